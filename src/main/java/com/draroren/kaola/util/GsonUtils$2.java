/*
 * TypeToken subclass declared raw, with no type argument.
 */
package com.draroren.kaola.util;

import com.google.gson.reflect.TypeToken;

class GsonUtils$2
  extends TypeToken {}
