/*
 * Turns numeric alert severities into labels, builds a short event message, and loads alert table
 * data from a JSON file with Gson.
 */
package com.dorrerio.utils;

import com.dorrerio.web.dto.alert.TableData;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.FileReader;

import pac1.Bean.multiConditionAlert.ActiveAlerts;

public class AlertUtils
{

  /**
   * Codes 1, 2, 3 and 5 map to LOW, MEDIUM, HIGH and NAN; every other code, 0 and 4 included,
   * gives INFO, and a null argument throws on unboxing.
   */
  public static String getSeverity(Byte severity)
  {
    String sev = "INFO";

    if (severity == 1)
    {
      sev = "LOW";
    }
    else if (severity == 2)
    {
      sev = "MEDIUM";
    }
    else if (severity == 3)
    {
      sev = "HIGH";
    }
    else if (severity == 5)
    {
      sev = "NAN";
    }

    return sev;
  }

  public static String getEventMessage(ActiveAlerts activeAlerts)
  {
    return "Spike in " + activeAlerts.getVectorName();
  }

  public static TableData getAlertTableDataFromJsonFile(String fileName)
  {
    try
    {
      TableData alertTableData = new TableData();
      alertTableData = CommonUtility.readJsonFileAndMapToClass(alertTableData, fileName);

      return alertTableData;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Gson reads into obj's runtime class. A null obj or any read failure is printed, and the passed
   * obj comes back unchanged.
   */
  public static <T> T readJsonFileAndMapToClass(T obj, String filePath)
  {

    try
    {
      Gson gson = new Gson();
      try (JsonReader reader = new JsonReader(new FileReader(filePath)))
      {
        obj = (T) gson.fromJson(reader, obj.getClass());
      }

    }
    catch (Exception e)
    {
      System.out.println(e);
    }

    return obj;

  }

}
