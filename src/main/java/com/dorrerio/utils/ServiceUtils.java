/*
 * Turns objects into JSON strings with Gson and can round every Double to a set number of
 * decimals, using a DecimalFormat pattern built by digitAfterDecimalFormatter from a digit count.
 * It also reads a JSON file back into a string and builds a readable description of the drilldown
 * percentages from the scenario summary and its SGRP keyword lines. getMaxDecimalPlacesAfterDigit
 * finds the largest decimal-place setting in a dashboard request. The one piece of shared state is
 * the static pattern filled once from Config by getAndSetDigitAfterDecimalFormatter.
 */
package com.dorrerio.utils;

import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricOpSepc;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.FileReader;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.Scenario;

public class ServiceUtils {
  private static final Logger log = LogManager.getLogger();

  private static final String DIGIT_AFTER_DECIMAL_KEYWORD = "TSDB_DIGITS_AFTER_DECIMAL";
  private static final String DIGIT_AFTER_DECIMAL_KEYWORD_DEFAULT_VAL = "3";

  private static String digitsAfterDecimalFormatter = null;

  public static String convertTOJSON(Object obj) {
    // Passing -1 gives the pattern "NA", so this overload never rounds.
    return convertTOJSON(obj, -1);
  }

  /**
   * Example: a digit count of 2 gives "#.##", so 3.14159 becomes "3.15" with ceiling rounding and
   * is parsed back to the number 3.15. Any exception falls back to plain, unrounded serialization.
   */
  public static String convertTOJSON(Object obj, int digitAfterDecimal) {
    try {

      if (log.isDebugEnabled())
        log.debug("convertTOJSON method value of digitAfterDecimal :{}", digitAfterDecimal);
      String digitAferDecimalFormat = getDigitAfterDecimalFormatter(digitAfterDecimal);

      if (log.isDebugEnabled())
        log.debug("convertTOJSON method value of digitAferDecimalFormat :{}", digitAferDecimalFormat);
      if (digitAferDecimalFormat.equals("NA")) {
        // rounding is not required
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(obj);
      } else {
        // round doubles to the configured digits after decimal
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (Double src, Type typeOfSrc, JsonSerializationContext context) -> {
          // Locale.ROOT keeps '.' as the decimal separator so Double.parseDouble can read the
          // formatted text back in any default locale.
          DecimalFormat df = new DecimalFormat(digitAferDecimalFormat, DecimalFormatSymbols.getInstance(Locale.ROOT));
          df.setRoundingMode(RoundingMode.CEILING);
          JsonElement element = new JsonPrimitive(Double.parseDouble(df.format(src)));
          return element;
        });
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        return gson.toJson(obj);
      }
    } catch (Exception e) {
      log.error("Exception in method convertTOJSON - {}", e);
      Gson gson = new GsonBuilder().disableHtmlEscaping().create();
      return gson.toJson(obj);
    }
  }

  /**
   * This method will return the formatter for rounding precision of
   * digitAfterDecimal
   * 
   * @param digitAfterDecimal
   * @return
   */
  public static String getDigitAfterDecimalFormatter(int digitAfterDecimal) {
    String formatter = "#.###";// default formatter
    if (log.isDebugEnabled())
      log.debug("getDigitAfterDecimalFormatter method Called digitAfterDecimal = :{}", digitAfterDecimal);

    String format = digitAfterDecimalFormatter(digitAfterDecimal);

    if (format != null)
      formatter = format;

    return formatter;
  }

  /**
   * This method will get the digit After decimal from DIGIT_AFTER_DECIMAL_KEYWORD
   * and set the format for the value
   */

  public static void getAndSetDigitAfterDecimalFormatter() {
    int digitAfterDecimal = 3;// default val
    if (log.isDebugEnabled())
      log.debug("getAndSetDigitAfterDecimalFormatter method Called:{}");
    if (digitsAfterDecimalFormatter == null) {
      try {
        digitAfterDecimal = Integer.parseInt(Config.getIntValue(DIGIT_AFTER_DECIMAL_KEYWORD, DIGIT_AFTER_DECIMAL_KEYWORD_DEFAULT_VAL));
      } catch (Exception e) {
        log.error("Exception in method convertTOJSON - {}", e);
        digitAfterDecimal = 3;// default val
      }
    }
    if (log.isDebugEnabled())
      log.debug("getAndSetDigitAfterDecimalFormatter method value of digitAfterDecimal :{}", digitAfterDecimal);
    String format = digitAfterDecimalFormatter(digitAfterDecimal);

    if (format != null && digitsAfterDecimalFormatter == null)
      digitsAfterDecimalFormatter = format;
  }

/**
 * This method will return the digitAfterDecimalValStr as the formatter
 * for rouding
 * If the value is 3 then wil return #.###
 * @param digitAfterDecimalVal
 * @return
 */
  public static String digitAfterDecimalFormatter(int digitAfterDecimalVal) {

    String format = null;
    try {
      if (digitAfterDecimalVal <= 0) {
        // rounding is not required
        format = "NA";
      } else {
        for (int i = 1; i <= digitAfterDecimalVal; i++) {

          if (format == null)
            format = "#.#";
          else
            format = format + "#";
        }
      }
    } catch (Exception e) {
      log.error("Exception in method digitAfterDecimalFormatter - {}", e);
      format = "#.###";
    }
    return format;
  }

  public static String convertTOJSONByExcludingWithoutExposeAnnotation(Object obj) {
    // Only fields marked with Gson's @Expose annotation are written.
    Gson gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create();
    return gson.toJson(obj);

  }

  /**
   * The file is parsed and then written out again as compact JSON; a missing file or bad JSON
   * gives "[]", an empty JSON array.
   */
  public static String readJsonFileToString(String filePath) {

    JsonParser parser = new JsonParser();
    Object obj = null;
    try (FileReader reader = new FileReader(filePath)) {
      obj = parser.parse(reader);
      return obj.toString();

    } catch (Exception e) {
      e.printStackTrace();
    }

    return "[]";
  }

  /**
   * Drops one trailing semicolon and adds a lead-in; when the lookup fails, the text ends in "-1".
   */
  public static String getConfiguredDDRPctInScenario(int tr)
  {
    String npct = getConfiguredDrilDownPct(tr).trim();
    if(npct.endsWith(";"))
    {
      npct = npct.substring(0, npct.length() - 1);
    }
    
    
    return "Data is based on drilldown setting: " + npct;
  }
  
  // return -1 incase of any error
  public static String getConfiguredDrilDownPct(int tr)
  {
    String completeString = "";
    try
    {
      String[] drillDownPctFromSummary = Scenario.getValueFromSummaryTopByIdx(tr, 23).split(",");

      ArrayList<String[]> arrKeyWordValuesSGRP = Scenario.getKeywordValuesMoreThanOneExist("SGRP", tr, true);
      int msgMode = 0;
      String pct = "";
      if(drillDownPctFromSummary.length ==1)
      {
        String[] tmpArr = drillDownPctFromSummary[0].split(":");
        pct = (int)Float.parseFloat(tmpArr[1]) + "% for Normal Session; ";
        if(tmpArr.length > 2)
          pct += (int)Float.parseFloat(tmpArr[2]) + "% for Error Session; ";
        if(tmpArr.length > 3)
          pct += " and max last page count with values: " + (int)Float.parseFloat(tmpArr[3]);
        
        return pct;
      }

      // If the entries other than the one for all groups equal the number of SGRP lines, every
      // group has its own entry, so the last group is joined with "and" and no "others" part
      // follows; otherwise the "all" value is reported as "others", or 10 if there is no such
      // entry.
      if(drillDownPctFromSummary.length -1 == arrKeyWordValuesSGRP.size())
        msgMode = 2; // only All and Group
      else
        msgMode = 1; // All, Group and others
      
      // Each column of the first entry becomes one sentence: column 1 is normal sessions, column 2
      // is error sessions and column 3 is the max last page count, which has no "%". Example:
      // "ALL:10:20,G1:50:60,G2:30:40" with two SGRP lines gives "G1 - 50% and G2 - 30% for Normal
      // Session; " for column 1.
      for (int j = 1; j < drillDownPctFromSummary[0].split(":").length; j++)
      {
        pct = "";
        int groupCounter = 0;
        int allValue = 10;
        for (int i = 0; i < drillDownPctFromSummary.length; i++)
        {
          String keyValue[] = drillDownPctFromSummary[i].split(":");

          String grp = keyValue[0];
          int value = (int) Float.parseFloat(keyValue[j].trim());
          if (grp.equalsIgnoreCase("all"))
          {
            allValue = value;
          }
          else
          {
            // The post-increment counts the group before the next check runs, so for the second of
            // two groups groupCounter is already 2 when it is compared with the SGRP count.
            if (groupCounter++ == 0) // if it is first group
              pct += grp + " - " + value + (j != 3 ? "%" : "");
            else if (groupCounter == arrKeyWordValuesSGRP.size() && msgMode == 2) // if its last group
              pct += " and " + grp + " - " + value + (j != 3 ? "%" : "");
            else
              pct += ", " + grp + " - " + value + (j != 3 ? "%" : "");
          }
        }
        if (msgMode == 1)
          pct += " and others - " + allValue + (j != 3 ? "%" : "");

        switch (j)
        {
          case 1:
            completeString += pct + " for Normal Session; ";
            break;
          case 2:
            completeString += pct + " for Error Session; ";
            break;
          case 3 : //for MAx Last page count
            completeString += "and max last page count with values: " + pct; 
            break;
        }
      }
    }
    catch(Exception e)
    {
      // A non-numeric value or a missing column ends up here, and the method returns "-1".
      log.error("Exception = {}", e);
      completeString = "-1";
    }
    return completeString;
  }

  
  /**
   * This file will return maximum decimal places values
   * @param dashboardDataNewReqDTO
   * @return
   */
  public static int getMaxDecimalPlacesAfterDigit(DashboardDataRequestDTO dashboardDataNewReqDTO) {

    // Stays 0 when the request, its contexts or the graph array is null, or when no graph has a
    // metric spec; an exception, such as a null element in the graph array, returns 3 instead.
    int maxDecimalPlaces = 0;
    try {
      if (dashboardDataNewReqDTO != null && dashboardDataNewReqDTO.getTsdbCtx() != null
          && dashboardDataNewReqDTO.getTsdbCtx().getDataCtx() != null) {

        GraphContext[] gctx = dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getgCtx();
        if (gctx != null) {

          for (int i = 0; i < gctx.length; i++) {

            MetricOpSepc mOpSpec = gctx[i].getmOpSpec();
            if (mOpSpec != null) {
              int decimalPlaceValue = mOpSpec.getDecimalPlaces();

              if (maxDecimalPlaces < decimalPlaceValue) {
                maxDecimalPlaces = decimalPlaceValue;
              }
            }

          }
        }
      }
    } catch (Exception e) {
      return 3;
    }
    return maxDecimalPlaces;
  }
}
