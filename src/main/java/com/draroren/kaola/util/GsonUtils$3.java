/*
 * Gson type token that captures a list of String-keyed maps with Object values.
 */
package com.draroren.kaola.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class GsonUtils$3
  extends TypeToken<List<Map<String, Object>>> {}
