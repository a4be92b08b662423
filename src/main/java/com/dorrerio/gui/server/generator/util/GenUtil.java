package com.dorrerio.gui.server.generator.util;

import com.google.gson.Gson;

/** JSON helpers of the generator requests. */
public class GenUtil {

  /** The object as JSON ("null" for null). */
  public static String getJson(Object obj) {
    return new Gson().toJson(obj);
  }
}
