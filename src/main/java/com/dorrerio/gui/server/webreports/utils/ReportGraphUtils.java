package com.dorrerio.gui.server.webreports.utils;

import java.util.Vector;

/** Helpers of the tabular report writers. */
public class ReportGraphUtils {
  /** Top/Bottom filter of the report being written (operator and count), null when none is applied. */
  private static String filterValueOperator = null;
  private static String filterValueFrom = null;

  public static String getFilterValueOperator() {
    return filterValueOperator;
  }

  public static String getFilterValueFrom() {
    return filterValueFrom;
  }

  /** The non-empty lines of the builder. */
  public static Vector<String> convertStringBuilderToVector(StringBuilder sb) {
    Vector<String> vec = new Vector<String>();
    for (String line : sb.toString().split("\n")) {
      if (line.length() > 0)
        vec.add(line);
    }
    return vec;
  }

  /** Whether the text is a number (commas allowed as thousands separators). */
  public static boolean isNumeric(String str) {
    if (str == null)
      return false;
    try {
      Double.parseDouble(str.replace(",", "").trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
