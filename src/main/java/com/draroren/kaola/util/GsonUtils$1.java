/*
 * Gson type token that captures List<String> through its generic superclass.
 */
package com.draroren.kaola.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GsonUtils$1
  extends TypeToken<List<String>> {}
