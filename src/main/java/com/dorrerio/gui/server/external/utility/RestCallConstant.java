package com.dorrerio.gui.server.external.utility;

/**
 * Constants of the requests made to the time-series store.
 */
public class RestCallConstant {
  /** Application and client id of requests made by the server itself. */
  public static final String defaultID = "default";
  /** Names of the variables of a derived expression, used in turn. */
  public static final String[] componentName = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
  /** After this many variables the names start again. */
  public static final int reachMaxiMum = componentName.length;
}
