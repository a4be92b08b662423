package com.dorrerio.gui.server.webdashboard.utils;

import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Config;

/**
 * Limits the number of external API requests served at the same time (setting
 * "maxConcurrentAPIRequests", default 10).
 */
public class APIThreadManagerUtils {
  private static final ConcurrentHashMap<String, String> entries = new ConcurrentHashMap<String, String>();

  /**
   * Registers a request; returns an error message, without registering it, when the limit is
   * reached, else null.
   */
  public static synchronized String addThreadEntry(String requestEntry, String requestInfo) {
    int max = 10;
    try {
      String value = Config.getValue("maxConcurrentAPIRequests");
      if (value != null && !value.trim().isEmpty())
        max = Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      max = 10;
    }
    if (entries.size() >= max)
      return "Too many requests are being served (" + entries.size() + "), please try again later.";
    entries.put(requestEntry, requestInfo);
    return null;
  }

  /** Unregisters a request. */
  public static void deleteThreadEntry(String requestEntry) {
    entries.remove(requestEntry);
  }
}
