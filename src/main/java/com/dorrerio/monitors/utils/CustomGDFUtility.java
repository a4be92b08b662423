/*
 * Builds, stores, reads back and deletes graph definition (GDF) text for custom monitors, kept as
 * documents with a name and a data field in the cav_cust_gdf collection through one shared
 * repository. createGdf and createLogMonGdf write a header, one Group line and one Graph line per
 * metric as pipe-separated text, then insert it when objID is "-1" or update the first document
 * found under the monitor name. readGdf reverses this, parsing the stored text into a GdfInfo with
 * its MetricInfo list. Names are stored with runs of whitespace turned into underscores, so
 * lookups must use the same form.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.MetricInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mongodb.MongoTimeoutException;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class CustomGDFUtility {
  static String className = "CustomGDFUtulity";
  /**
   * Obtained once when the class loads and shared by every method, so all reads and writes go
   * through the same repository instance.
   */
  static CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  private static DateFormat simple = new SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS");

  /**
   * SimpleDateFormat is not thread-safe, so the shared formatter is locked while it formats; the
   * pattern yields text like "05 Mar 2024 14:07:09:123".
   */
  private static String formatDate(Date date) {
    synchronized (simple) {
      return simple.format(date);
    }
  }

  /**
   * Returns null only when the update path's result fails the check; if an exception is thrown,
   * the message goes into errMsg but gdfInfo is still returned, so callers must check errMsg as
   * well as the return value.
   */
  public static GdfInfo createGdf(GdfInfo gdfInfo, String userName, StringBuilder errMsg, String oldName, String gdfPrefix, String monName, String objID) {
    String methodName = "createGdf";
    StringBuilder strBuilder = new StringBuilder();
    ArrayList<MetricInfo> metricInfo = gdfInfo.getMetricInfo();
    JSONObject gdfJson = new JSONObject();
    StringBuilder gdfArrayBuilder = new StringBuilder();
    String seperator = "|";

    try {
      Log.debugLogAlways(className, methodName, "", "", "Method Called. gdfInfo - " + gdfInfo.toString());
      Date result = new Date(System.currentTimeMillis());
      gdfInfo.setmV(gdfInfo.getmV().trim());
      // Strips one trailing "Metric" or "Metrics" word before a single " Metrics" suffix is added,
      // so "CPU Metric" and "CPU" both become "CPU Metrics".
      int strIndex = gdfInfo.getmV().lastIndexOf(" ");
      if (strIndex > 1) {
        String mFirstName = gdfInfo.getmV().substring(0, strIndex);
        String mLastName = gdfInfo.getmV().substring(strIndex).trim();

        if (mLastName.equalsIgnoreCase("Metrics") || mLastName.equalsIgnoreCase("Metric"))
          gdfInfo.setmV(mFirstName.trim());
      }

      gdfInfo.setmV(gdfInfo.getmV().trim() + " Metrics");
      // Append header details
      gdfArrayBuilder.append("#LAST_MODIFIED_DATE ").append(formatDate(result)).append("\n");
      gdfArrayBuilder.append("#LAST_MODIFIED_BY ").append(userName).append("\n");

      // Append group details
      if (gdfInfo.getgD().trim().equals(""))
        gdfInfo.setgD("NA");

      // Append Header for GDF Data
      gdfArrayBuilder.append("#Graph|graphName|rptId|graphType|dataType|graphDataIndex|formula|numVectors|graphState|PDF_ID|Percentile_Data_Idx|future2|future3|GRAPH_DESCRIPTION").append("\n");
      gdfArrayBuilder.append("Info|3.1|1|-|-|-1|-1|-").append("\n");
      // Group line fields in order: group name, group id, group type, metric count, nV, mV, mD,
      // gD; readGdf reads them back from indexes 1 to 8.
      gdfArrayBuilder.append("Group").append(seperator).append(gdfInfo.getGrpN()).append(seperator).append(gdfInfo.getgI()).append(seperator).append(gdfInfo.getgT()).append(seperator).
          append(gdfInfo.getMetricInfo().size()).append(seperator).
          append(gdfInfo.getnV()).append(seperator).append(gdfInfo.getmV()).append(seperator).append(gdfInfo.getmD()).append(seperator).append(gdfInfo.getgD()).
          append("\n");

      Log.debugLogAlways(className, methodName, "", "", "Group Data - " + strBuilder.toString());

      // Append metric/Graph details
      for (int i = 0; i < metricInfo.size(); i++) {
        // Graph ids are renumbered from 1 in list order before each line is built, so any ids the
        // caller set are overwritten.
        metricInfo.get(i).setgId(i + 1);
        gdfArrayBuilder.append(metricInfo.get(i).createGraphData());
      }

      Log.debugLogAlways(className, methodName, "", "", "Going to create gdf in - ");
      // Gson without HTML escaping

      Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

      // Whitespace runs become underscores, so "My Mon  1" is stored as "My_Mon_1"; readers and
      // the existence check look it up in that form.
      gdfJson.put(MonCustContants.NAME, monName.trim().replaceAll("\\s+", "_"));
      gdfJson.put(MonCustContants.DATA, gdfArrayBuilder.toString());
      
      JSONObject jsonObject = new JSONObject();
      

      // "-1" marks a new monitor, so a new document is inserted; any other id updates the first
      // document whose name matches.
      if (objID.equals("-1")) {
        jsonObject = ddcrudRepository.insert("cav_cust_gdf", gson.toJson(gdfJson), null);
      } else {
        jsonObject.put(MonCustContants.NAME, monName.trim().replaceAll("\\s+", "_"));
        // The filter object is reused: it is cleared and replaced by the update result once a
        // match is found.
        JSONArray array = ddcrudRepository.findByFilter("cav_cust_gdf", jsonObject.toString(), null);
        if (MonUtils.isMongoJsonArrayPass(array, "MonName = " + monName + ", Method = " + methodName)) {
          JSONObject jsonObj = (JSONObject) array.get(0);
          String objId = MonUtils.getOID(jsonObj);
          jsonObject.clear();
          jsonObject = ddcrudRepository.update("cav_cust_gdf", objId, gson.toJson(gdfJson), null);
        }

        if (!MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + monName + ", Method = " + methodName)) {
          errMsg.append("ERROR - in creating gdf");
          return null;
        }
      }



      gdfInfo.setMetricInfo(metricInfo);
      Log.debugLogAlways(className, methodName, "", "", "gdfInfo object - " + gdfInfo.toString());
    } catch (Exception e) {
      errMsg.append("ERROR - " + e.getMessage());
      Log.stackTraceLog(className, methodName, "", "", "Error in creating GDF File - ", e);
    }
    return gdfInfo;
  }

  /**
   * Only MongoTimeoutException reaches the caller; any other failure is logged and yields null, as
   * does an empty monName or a failed lookup.
   */
  public static GdfInfo readGdf(String gdfFile, String monName) throws MongoTimeoutException {
    String methodName = "readGdf";
    try {
      GdfInfo gdfInfo = null;
      ArrayList<String[]> gdfDetails = new ArrayList<String[]>();
      Log.debugLogAlways(className, methodName, "", "", "Method Called monName = " + monName + ",gdfFile = " + gdfFile);
      if (monName.equals("")) {
        return null;
      }

      JSONObject jsonObject = new JSONObject();
      jsonObject.put(MonCustContants.NAME, monName);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_gdf", jsonObject.toJSONString(), null);
      if (!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monName + ", Method = " + methodName)) {
        return null;
      }
      JSONObject gdfJsonObj = (JSONObject) array.get(0);

      JSONParser parser = new JSONParser();
      JSONObject jsonObj = (JSONObject) parser.parse(gdfJsonObj.toString());

      // The stored text is split into lines and only lines beginning with "Group" or "Graph" are
      // kept; the "#Graph|graphName|..." column header starts with '#' and is skipped.
      String metricInfoArr = jsonObj.get("data").toString();

      String metricArr[] = metricInfoArr.split("\n");
      String str;
      for (int j = 0; j < metricArr.length; j++) {
        str = metricArr[j];
        Log.debugLogAlways(className, methodName, "", "", "Size of list containing gdf details - " + gdfDetails.size());
        while (str != null) {
          if (str.startsWith("Group") || str.startsWith("Graph")) {
            // Each kept line is turned into its pipe-separated fields, in the same order they were
            // written.
            String data[] = rptUtilsBean.strToArrayData(str, "|");
            gdfDetails.add(data);
          }

          str = null;
        }
      }
      String[] data;
      for (int i = 0; i < gdfDetails.size(); i++) {
        String unit = "";
        data = gdfDetails.get(i);
        Log.debugLog(className, methodName, "", "", "Graph Array Size - " + data.length);
        // The first kept line is read as the Group line, so the stored text must have its Group
        // line before any Graph line.
        if (i == 0) {
          gdfInfo = new GdfInfo();
          gdfInfo.setGrpN(data[1]);
          gdfInfo.setgI(Integer.parseInt(data[2]));
          gdfInfo.setgT(data[3]);
          gdfInfo.setnM(Integer.parseInt(data[4]));
          gdfInfo.setnV(Integer.parseInt(data[5]));
          gdfInfo.setmV(data[6]);
          gdfInfo.setmD(data[7]);
          gdfInfo.setgD(data[8]);

          Log.debugLogAlways(className, methodName, "", "", "Group Details - " + gdfInfo.toString());
        } else {
          MetricInfo metricInfo = new MetricInfo();
          // A unit in parentheses is split off the graph name: "Hits (Sec)" gives unit "Sec" and
          // name "Hits " with the space before the parenthesis kept.
          if (data[1].contains("(")) {
            int startLimit = data[1].indexOf("(");
            int endLimit = data[1].indexOf(")");

            unit = data[1].substring(startLimit + 1, endLimit);
            data[1] = data[1].substring(0, startLimit);
          }
          metricInfo.setGraphNm(data[1]);
          metricInfo.setgId(Integer.parseInt(data[2]));
          metricInfo.setgT(data[3]);
          metricInfo.setdT(data[4]);
          metricInfo.setgI(Integer.parseInt(data[5]));
          metricInfo.setfL(data[6]);
          metricInfo.setnV(data[7]);
          metricInfo.setgS(data[8]);
          metricInfo.setpI(data[9]);
          metricInfo.setpDI(data[10]);
          metricInfo.setF2(data[11]);

         // The part of the field from the marker up to the first comma is replaced everywhere by
         // the metric form; replaceAll reads that part as a regular expression.
         if (data[12].contains(MonCustContants.DERIVED_FORMULA_REPLACE_BY_G)) {

            int indexOfGroupNum = data[12].indexOf(MonCustContants.DERIVED_FORMULA_REPLACE_BY_G);
            int indexOfSeparator = data[12].indexOf(",");
            data[12] = data[12].replaceAll(data[12].substring(indexOfGroupNum, indexOfSeparator), MonCustContants.DERIVED_FORMULA_METRIC);
          }
          metricInfo.setF3(data[12]);
          metricInfo.setgD(data[13]);
          metricInfo.setUnit(unit);

          if (metricInfo != null && gdfInfo != null) {
            Log.debugLogAlways(className, methodName, "", "", "Graph Details - " + metricInfo.toString());
            gdfInfo.setMetricInfoInList(metricInfo);
          }
        }
      }

      return gdfInfo;
    } 
    catch (MongoTimeoutException e) {
      throw e;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Error in creating gdf - ", e);
      return null;
    }
  }

  /**
   * Returns true without writing anything when gdfInfo is null; false means errMsg may hold a
   * reason.
   */
  public static boolean createLogMonGdf(GdfInfo gdfInfo, String monType, StringBuilder errMsg, String userName,
      String objID, String oldGdfName) {
    String methodName = "createLogMonGdf";
    try {
      if (gdfInfo == null) {
        return true;
      }

      Log.debugLogAlways(className, methodName, "", "", " monType = " + monType + ",  userName - " + userName + ", id = " + objID);
      String monName = gdfInfo.getGrpN();
      int groupId = -1;
      StringBuilder str = new StringBuilder();
      JSONObject gdfJson = new JSONObject();
      StringBuilder gdfArrayBuilder = new StringBuilder();
      if (gdfInfo.getgI() == -1) {
        groupId = (int) MonUtils.getNewGrpId();
      }

      // Only a positive id from MonUtils.getNewGrpId lets the call go on; otherwise it returns
      // false and nothing is stored.
      if (groupId <= 0) {
        return false;
      }

      StringBuilder graphStr = new StringBuilder();

      // "logData" monitors get one graph per metric; every other type gets a rate and a cumulative
      // graph per metric that has a unit.
      if (monType.equalsIgnoreCase("logData")) {
        graphStr = getDataForLogDataGDF(gdfInfo.getMetricInfo());
      } else {
        graphStr = getDataForLogParserGDF(gdfInfo.getMetricInfo());
      }

      Date date = new Date(System.currentTimeMillis());

      gdfJson.put(MonCustContants.NAME, monName.trim().replaceAll("\\s+", "_"));
      gdfArrayBuilder.append("#LAST_MODIFIED_DATE ").append(formatDate(date)).append("\n");
      gdfArrayBuilder.append("#LAST_MODIFIED_BY ").append(userName).append("\n");
      gdfArrayBuilder.append("Info|3.1|1|-|-|-1|-1|-").append("\n");
      // The Group line's metric count is the number of graph lines built, which for the parser
      // form is twice the number of metrics with a unit.
      String[] dataArr = graphStr.toString().trim().split("\n");
      // Group type is always vector with nV 0 and mD "Tier>Server>Instance", while gD is copied
      // from the caller.
      gdfArrayBuilder.append(str.append("Group|").append(gdfInfo.getGrpN()).append("|").append(groupId).append("|vector|").append(dataArr.length).append("|0|").
          append(gdfInfo.getmV()).append("|Tier>Server>Instance|").append(gdfInfo.getgD())).append("\n");
      gdfArrayBuilder.append(graphStr);
      gdfJson.put(MonCustContants.DATA, gdfArrayBuilder.toString());


      // Gson without HTML escaping
      Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

      JSONObject jsonObject = new JSONObject();
      if (objID.equals("-1")) // for new monitor create new gdf
      {
        jsonObject = ddcrudRepository.insert("cav_cust_gdf", gson.toJson(gdfJson), null);
      } else {
        // A renamed monitor is looked up under its old name so its existing document is updated;
        // the name written is still the new one, set in gdfJson above.
        if (oldGdfName != null && !oldGdfName.equals(monName)) {
          monName = oldGdfName;
        }

          jsonObject.put(MonCustContants.NAME, monName.trim().replaceAll("\\s+", "_"));
        JSONArray array = ddcrudRepository.findByFilter("cav_cust_gdf", jsonObject.toString(), null);
        if (MonUtils.isMongoJsonArrayPass(array, "MonName = " + monName + ", Method = " + methodName)) {
          JSONObject jsonObj = (JSONObject) array.get(0);
          String objId = MonUtils.getOID(jsonObj);
          jsonObject.clear();
          jsonObject = ddcrudRepository.update("cav_cust_gdf", objId, gson.toJson(gdfJson), null);
        }

        if (!MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + monName + ", Method = " + methodName)) {
          errMsg.append("ERROR - in creating gdf");
          return false;
        }

        if (!MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + monName + ", Method = " + methodName)) {
          errMsg.append("ERROR - in creating gdf");
          return false;
        }
      }
      Log.debugLogAlways(className, methodName, "", "", "gdfInfo object - " + gdfInfo.toString());
    } catch (Exception e) {
      errMsg = errMsg.append("ERROR - " + e);
      Log.stackTraceLog(className, methodName, "", "", "Error in creating GDF File - ", e);
      return false;
    }
    return true;
  }

  /**
   * Builds one scalar graph line per metric with ids 1, 2, 3 in list order, each using the
   * metric's data type and its name as the description.
   */
  private static StringBuilder getDataForLogDataGDF(ArrayList<MetricInfo> list) {

    StringBuilder graphStr = new StringBuilder();

    int counter = 0;
    for (int i = 0; i < list.size(); i++) {
      MetricInfo metricInfo = list.get(i);
      String graphName = metricInfo.getGraphNm();
      counter = counter + 1;
      graphStr.append("Graph|").append(graphName).append("|").append(counter).append("|scalar|").append(metricInfo.getdT()).append("|0|-|0|A|-1|-1|NA|NA|").append(graphName).append("\n");
    }
    return graphStr;
  }

  /**
   * A metric named "Errors" with unit "PerMin" yields "Errors/Min" as a rate graph with id n and
   * "Total Errors" as a cumulative graph with id n+1; any non-null unit other than PerMin or Min
   * maps to Sec.
   */
  private static StringBuilder getDataForLogParserGDF(ArrayList<MetricInfo> list) {

    int counter = 0;
    String unit = "Sec";
    String unitMsg = "per second";
    StringBuilder graphStr = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
      MetricInfo metricInfo = list.get(i);
      String graphName = metricInfo.getGraphNm().trim();

      if (metricInfo.getUnit() != null) {
        if (metricInfo.getUnit().equalsIgnoreCase("PerMin") || metricInfo.getUnit().equalsIgnoreCase("Min")) {
          unitMsg = "per minute";
          unit = "Min";
        } else {
          unitMsg = "per second";
          unit = "Sec";
        }
      }

      // Metrics with a null unit add no lines and use no ids.
      if (metricInfo.getUnit() != null) {
        counter = counter + 1;
        graphStr.append("Graph|").append(graphName).append("/").append(unit).append("|").append(counter).append("|scalar|rate|0|-|0|A|-1|-1|NA|NA|Number of ").append(graphName).append(" ").append(unitMsg).append("\n");
        counter = counter + 1;
        graphStr.append("Graph|Total ").append(graphName).append("|").append(counter).append("|scalar|cumulative|0|-|0|A|-1|-1|NA|NA|Total number of ").append(graphName).append("  since start of the monitoring.")
            .append("\n");
      }
    }
    return graphStr;
  }

  /**
   * Normalizes the name the way the writers do, then returns true only for a non-empty result that
   * passes the Mongo check; errors also give false.
   */
  public static boolean checkIfGDFExists(String gdfName) {
    String methodName = "checkIfGDFExists";
    try {
      gdfName = gdfName.trim().replaceAll("\\s+", "_");

      JSONObject jsonObject = new JSONObject();
      jsonObject.put(MonCustContants.NAME, gdfName);
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_gdf", jsonObject.toJSONString(), null);
      if (array != null && !array.isEmpty()) {
        if (MonUtils.isMongoJsonArrayPass(array, "Gdf Name = " + gdfName + ", Method = " + methodName)) {
          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Error in checking GDF File - ", e);
      return false;
    }
  }
  
  /**
   * The name is used exactly as passed, without the whitespace-to-underscore step, so callers must
   * supply the stored form.
   */
  public static boolean deleteGdfByName(String gdfName) {
    String methodName = "deleteGdfByName";
    try {
    
    JSONObject jsonObject = new JSONObject();
    jsonObject.put(MonCustContants.NAME, gdfName);
    JSONObject object = ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toJSONString(), null);
    if(MonUtils.isMongoJsonObjectPass(object, "Gdf Name = " + gdfName + ", Method = " + methodName))
    {
      return true;
    }else
    {
      return false;
    }
    }
    catch(Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Error in creating GDF File - ", e);
      return false;
    }
  }  
}
