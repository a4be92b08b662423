package com.dorrerio.webreport.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.FileBean;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/*
 * Builds report data maps from tables, reads files, and formats think time and
 * session pacing settings for the performance summary.
 */
public class ReportDataUtility {

  private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
  static Pattern p;

  /**
   * Converts network timing rows into maps, skipping "Total" rows.
   * @param data
   * @return List<Map<String, Object>>
   */
  private static List<Map<String, Object>> fillNetworkTimingData(String data[][]) {
    List<Map<String, Object>> tmpNetData = new ArrayList<Map<String, Object>>();
    for (String row[] : data) {
      if (row[0] != null && row[0].startsWith("Total")) {
        continue;
      }
      // Column 2 is not copied, and each row needs at least 23 entries. A row with a null name is
      // kept.
      Map<String, Object> pageNetTimeData = new HashMap<String, Object>();
      pageNetTimeData.put("pageName", row[0]);
      pageNetTimeData.put("avg", row[1]);
      pageNetTimeData.put("min", row[3]);
      pageNetTimeData.put("max", row[4]);
      pageNetTimeData.put("ctAvg", row[5]);
      pageNetTimeData.put("ctMin", row[6]);
      pageNetTimeData.put("ctMax", row[7]);
      pageNetTimeData.put("stAvg", row[8]);
      pageNetTimeData.put("stMin", row[9]);
      pageNetTimeData.put("stMax", row[10]);
      pageNetTimeData.put("rbtAvg", row[11]);
      pageNetTimeData.put("rbtMin", row[12]);
      pageNetTimeData.put("rbtMax", row[13]);
      pageNetTimeData.put("rtAvg", row[14]);
      pageNetTimeData.put("rtMin", row[15]);
      pageNetTimeData.put("rtMax", row[16]);
      pageNetTimeData.put("tfAvg", row[17]);
      pageNetTimeData.put("tfMin", row[18]);
      pageNetTimeData.put("tfMax", row[19]);
      pageNetTimeData.put("tlAvg", row[20]);
      pageNetTimeData.put("tlMin", row[21]);
      pageNetTimeData.put("tlMax", row[22]);
      tmpNetData.add(pageNetTimeData);
    }
    return tmpNetData;
  }

  /**
   * Converts bandwidth rows into maps, skipping "Total" rows.
   * @param data
   * @return List<Map<String, Object>>
   */
  private static List<Map<String, Object>> fillBandwidthData(String data[][]) {
    List<Map<String, Object>> tmpBandWidth = new ArrayList<Map<String, Object>>();
    for (String row[] : data) {
      if (row[0] != null && row[0].startsWith("Total")) {
        continue;
      }
      // Column 2 is not copied, and each row needs at least 18 entries.
      Map<String, Object> pageBandWidth = new HashMap<String, Object>();
      pageBandWidth.put("pageName", row[0]);
      pageBandWidth.put("total", row[1]);
      pageBandWidth.put("oneS", row[3]);
      pageBandWidth.put("oneMin", row[4]);
      pageBandWidth.put("oneH", row[5]);
      pageBandWidth.put("oneD", row[6]);
      pageBandWidth.put("avg", row[7]);
      pageBandWidth.put("min", row[8]);
      pageBandWidth.put("max", row[9]);

      pageBandWidth.put("totalRec", row[10]);
      pageBandWidth.put("oneSRec", row[11]);
      pageBandWidth.put("oneMinRec", row[12]);
      pageBandWidth.put("oneHRec", row[13]);
      pageBandWidth.put("oneDRec", row[14]);
      pageBandWidth.put("avgRec", row[15]);
      pageBandWidth.put("minRec", row[16]);
      pageBandWidth.put("maxRec", row[17]);

      tmpBandWidth.add(pageBandWidth);
    }
    return tmpBandWidth;
  }

  /**
   * Converts overview rows into maps, skipping "Total" rows.
   * @param data
   * @return List<Map<String, Object>>
   */
  private static List<Map<String, Object>> fillOverViewData(String data[][]) {
    List<Map<String, Object>> tmpOverViewData = new ArrayList<Map<String, Object>>();
    for (String row[] : data) {
      if (row[0] != null && row[0].startsWith("Total")) {
        continue;
      }
      Map<String, Object> pageOverViewData = new HashMap<String, Object>();
      pageOverViewData.put("pageName", row[0]);
      pageOverViewData.put("total", row[1]);
      pageOverViewData.put("oneS", row[3]);
      pageOverViewData.put("oneH", row[4]);
      pageOverViewData.put("oneD", row[5]);

      pageOverViewData.put("totalError", row[6]);
      pageOverViewData.put("percentage", row[7]);
      pageOverViewData.put("avg", row[8]);
      pageOverViewData.put("min", row[9]);
      pageOverViewData.put("max", row[10]);
      // A row whose name contains "Total" but does not start with it gets "-" for the deviation
      // and percentile columns.
      pageOverViewData.put("stdDev", row[0].contains("Total") ? "-" : row[11]);
      pageOverViewData.put("p50", row[0].contains("Total") ? "-" : row[12]);
      pageOverViewData.put("p80", row[0].contains("Total") ? "-" : row[13]);
      pageOverViewData.put("p90", row[0].contains("Total") ? "-" : row[14]);
      pageOverViewData.put("p95", row[0].contains("Total") ? "-" : row[15]);
      pageOverViewData.put("p99", row[0].contains("Total") ? "-" : row[16]);

      // Only columns 17, 19, 21 and 23 are read, so each row needs at least 24 entries.
      pageOverViewData.put("less1k", row[17]);
      pageOverViewData.put("less3k", row[19]);
      pageOverViewData.put("less5k", row[21]);
      pageOverViewData.put("grt5k", row[23]);
      tmpOverViewData.add(pageOverViewData);
    }
    return tmpOverViewData;
  }

  public static ArrayList<String> getContentFromFile(String path) {
    ArrayList<String> contentArr = null;
    File file = null;
    FileReader fileread = null;
    BufferedReader buffread = null;
    String line = null;
    try {
      if (ReportUtility.debugLevel > 0) logger.debug("getContentFromFile path = " + path);
      file = new File(path);
      // A missing file or a failure before the list is created returns null. A failure while
      // reading returns the lines read so far, and an empty file returns an empty list.
      if (file.exists()) {
        contentArr = new ArrayList<String>();
        fileread = new FileReader(path);
        buffread = new BufferedReader(fileread);

        while ((line = buffread.readLine()) != null) {
          contentArr.add(line);
        }
        if (contentArr.isEmpty()) {
          logger.error("getContentFromFile file is empty and size of contentArr is -" + contentArr.size());
        }
      } else {
        logger.error("getContentFromFile path - " + path + " is not exists");
      }
    } catch (Exception e) {
      logger.error("getContentFromFile Exception -" + e);
    } finally {
      try {
        // Closing the BufferedReader also closes the FileReader it wraps, so only one close is
        // needed.
        if (buffread != null) buffread.close();
        else if (fileread != null) fileread.close();
      } catch (Exception e) {
        logger.error("getContentFromFile Exception -" + e);
      }
      file = null;
      fileread = null;
      buffread = null;
      line = null;
    }

    return contentArr;

  }

  /**
   * This method get schedule DURATION in format Time
   * @param testRunNumber
   * @param userName
   * @return
   */
  public static String getDurationPhaseTime(int testRunNumber, String userName) {

    Properties p = new Properties();
    String scenarioName = Scenario.getScenarioName(testRunNumber);
    // Only the last path segment of the scenario name is used; "a/b/c" for run 1234 gives
    // "TestRun/1234/c".
    String s[] = scenarioName.split("/");
    String scenName = "TestRun/" + testRunNumber + "/" + s[s.length - 1];
    StringBuffer errMsg = new StringBuffer();
    FileBean fileBean = new FileBean("2", userName, 156);
    scenName = openScenByMode(fileBean, "2", scenName, String.valueOf(testRunNumber));
    p = fileBean.getKeyValues(scenName, errMsg);

    String scheduleStr = p.getProperty("SCHEDULE");
    String[] scheduleArr = scheduleStr.split("\\|");
    String time = null;
    for (int i = 0; i < scheduleArr.length; i++) {
      String[] schArr = scheduleArr[i].trim().split(" ");
      // Each schedule entry needs at least three space-separated tokens. The first DURATION entry
      // decides the result, and null is returned when there is none.
      if (schArr[2].equals("DURATION")) {
        if (schArr[3].equals("TIME")) {
          time = schArr[4];
          break;
        } else if (schArr[3].equals("SESSIONS")) {
          int session = Integer.parseInt(schArr[4]);
          // The check holds only when the session count is between -59 and 59, so just those
          // values give a time, read as minutes; 5 gives "00:05:00", 45 gives "00:45:00", and 90
          // leaves the result null.
          if (session % 60 == session) {
            time = "00:" + (session >= 10 ? session : ("0" + session)) + ":00";
          }
          break;

        }

      }

    }
    return time;

  }

  public static HashMap<String, String[][]> getOverviewDataForPerformanceSummary(int testRunNumber, String userName) {
    Properties p = new Properties();
    // Any missing property or malformed entry throws inside this block, and the method then
    // returns null instead of a partial map.
    try {
      String scenarioName = Scenario.getScenarioName(testRunNumber);
      String s[] = scenarioName.split("/");
      String scenName = "TestRun/" + testRunNumber + "/" + s[s.length - 1];
      StringBuffer errMsg = new StringBuffer();
      FileBean fileBean = new FileBean("2", userName, 156);
      scenName = openScenByMode(fileBean, "2", scenName, String.valueOf(testRunNumber));
      p = fileBean.getKeyValues(scenName, errMsg);

      HashMap<String, String[][]> reportData = new HashMap<String, String[][]>();

      String STYPE[][] = new String[1][1];
      STYPE[0][0] = p.getProperty("STYPE");
      reportData.put("STYPE", STYPE);

      String StypeForMixedMode = STYPE[0][0];
      int columnStype = 0;
      // MIXED_MODE adds one column to every schedule row and shifts the phase columns right by
      // one.
      if (StypeForMixedMode.equals("MIXED_MODE"))
        columnStype = 1;
      //for simple schedule type 
      if (p.getProperty("SCHEDULE_TYPE").equals("SIMPLE")) {
        String sgrpString = p.getProperty("SGRP");
        String[] sgrpStringArr = sgrpString.split("\\|");

        String[][] scheduleArr = new String[sgrpStringArr.length][];
        for (int j = 0; j < sgrpStringArr.length; j++) {
          String[] schInnerArr = new String[12 + columnStype];
          String sgrpDataArr[] = sgrpStringArr[j].split(" ");

          groupInfoArr(schInnerArr, sgrpDataArr, p, sgrpStringArr);

          String[] phaseDataArr = new String[sgrpDataArr.length];
          if (p.getProperty("SCHEDULE_BY").equals("GROUP")) {
            phaseDataArr = getPhaseData(schInnerArr[0], p);
          } else {
            phaseDataArr = getPhaseData("ALL", p);
          }

          for (int k = 0; k < phaseDataArr.length; k++) {
            // Phase values start after the group columns, one column later in MIXED_MODE; with
            // columnStype 0 and five phase values they fill indexes 6 to 10.
            schInnerArr[6 + columnStype + k] = phaseDataArr[k];
          }

          // Session pacing goes into the last slot after the phase values are written, so the last
          // slot always holds pacing even if a phase value landed there first.
          schInnerArr[(schInnerArr.length - 1)] = getGroupWiseSessionPacing(sgrpDataArr, p);

          scheduleArr[j] = schInnerArr;

        }

        reportData.put("SCHEDULE", scheduleArr);

      } else if (p.getProperty("SCHEDULE_TYPE").equals("ADVANCED")) {
        String sgrpString = p.getProperty("SGRP");
        String[] sgrpStringArr = sgrpString.split("\\|");

        String[][] scheduleArr = new String[sgrpStringArr.length][];

        HashMap<String, String[]> phaseData = new HashMap<String, String[]>();
        boolean isGroup = false;
        if (p.getProperty("SCHEDULE_BY").equals("GROUP"))
          isGroup = true;
        for (int i = 0; i < sgrpStringArr.length; i++) {
          String[] schInnerArr = new String[7 + columnStype];
          String sgrpDataArr[] = sgrpStringArr[i].split(" ");

          groupInfoArr(schInnerArr, sgrpDataArr, p, sgrpStringArr);
          schInnerArr[(schInnerArr.length - 1)] = getGroupWiseSessionPacing(sgrpDataArr, p);
          scheduleArr[i] = schInnerArr;
          if (isGroup)
            phaseData.put(schInnerArr[0], getPhaseData(schInnerArr[0], p));
        }
        if (!isGroup)
          phaseData.put("ALL", getPhaseData("ALL", p));
        reportData.put("SCHEDULE", scheduleArr);

        Set<String> keys = phaseData.keySet();
        Iterator itr = keys.iterator();

        String key;
        while (itr.hasNext()) {
          key = (String) itr.next();
          String phase2DArr[][] = { phaseData.get(key) };
          // Each group's phase values are stored as a single-row table under the group name, or
          // under "ALL" when scheduling is not by group.
          reportData.put(key, phase2DArr);
        }

      }

      //For page think time and override think time

      String pageThinkTime = p.getProperty("G_PAGE_THINK_TIME");
      String pageOverrideThinkTime = p.getProperty("G_OVERRIDE_RECORDED_THINK_TIME");

      // A mutable list is needed because entries are replaced and removed below.
      ArrayList<String> pageThinkTimeList = strArrtoArrayList(pageThinkTime.split("\\|"));
      ArrayList<String> pageOverrideThinkTimeList = strArrtoArrayList(pageOverrideThinkTime.split("\\|"));

      for (int i = 0; i < pageThinkTimeList.size(); i++) {
        String[] thinkTimeTmpArr = pageThinkTimeList.get(i).split(" ");
        float fromPageThinkTime = 0;
        float toPageThinkTime = 0;
        if (thinkTimeTmpArr[2].equals("1") || thinkTimeTmpArr[2].equals("2")) {
          // Milliseconds become seconds as a float string, so 2500 becomes "2.5" and 2000 becomes
          // "2.0". Types 0 and 4 keep their values unchanged.
          fromPageThinkTime = Float.parseFloat(thinkTimeTmpArr[3]) / 1000;

          thinkTimeTmpArr[3] = String.valueOf(fromPageThinkTime);
        } else if (thinkTimeTmpArr[2].equals("3")) {
          fromPageThinkTime = Float.parseFloat(thinkTimeTmpArr[3]) / 1000;
          toPageThinkTime = Float.parseFloat(thinkTimeTmpArr[4]) / 1000;
          thinkTimeTmpArr[3] = String.valueOf(fromPageThinkTime);
          thinkTimeTmpArr[4] = String.valueOf(toPageThinkTime);
        }
        pageThinkTimeList.set(i, rptUtilsBean.strArrayToStr(thinkTimeTmpArr, " "));

        for (int j = 0; j < pageOverrideThinkTimeList.size(); j++) {

          String[] overrideThinkTimeTmpArr = pageOverrideThinkTimeList.get(j).split(" ");
          // An override entry is dropped when it names the same group and page as a page think
          // time entry whose type is not 0, or whose type is 0 while the override type is 0 or 1.
          // So an override survives only where no such match exists.
          if ((thinkTimeTmpArr[0].equals(overrideThinkTimeTmpArr[0]) && thinkTimeTmpArr[1].equals(overrideThinkTimeTmpArr[1])
              && !thinkTimeTmpArr[2].equals("0"))
              || ((thinkTimeTmpArr[0].equals(overrideThinkTimeTmpArr[0]) && thinkTimeTmpArr[1].equals(overrideThinkTimeTmpArr[1])
                  && thinkTimeTmpArr[2].equals("0")
                  && ((overrideThinkTimeTmpArr[2].equals("0") || overrideThinkTimeTmpArr[2].equals("1")))))) {
            // Only the first matching override is removed per page, and the break also keeps the
            // loop from stepping past the entry shifted into this index.
            pageOverrideThinkTimeList.remove(j);
            break;

          }
        }
      }

      //Made pageThinkTime in sentence
      for (int k = 0; k < pageThinkTimeList.size(); k++) {
        String[] tmpArr = pageThinkTimeList.get(k).split(" ");
        String parseStr = tmpArr[0] + " " + tmpArr[1] + " ";
        // Only type 3 carries a second bound, so it is the only type expected past four tokens. An
        // unknown type leaves just the group and page prefix.
        if (tmpArr.length <= 4) {
          if (tmpArr[2].equals("0")) {
            parseStr += "No page think time";
          } else if (tmpArr[2].equals("1")) {
            parseStr += "Random (Internet type distribution) think time with median of " + tmpArr[3] + " seconds";
          } else if (tmpArr[2].equals("2")) {
            parseStr += "Constant think time of " + tmpArr[3] + " seconds";
          } else if (tmpArr[2].equals("4")) {
            parseStr += "Custom think time returned by C method " + tmpArr[3];
          }
        } else {
          if (tmpArr[2].equals("3")) {
            parseStr += "Random (Uniform distribution) think time from " + tmpArr[3] + " to " + tmpArr[4] + " seconds";
          }
        }

        pageThinkTimeList.set(k, parseStr);
      }

      //set page overrideThinktime in sentence
      for (int index = 0; index < pageOverrideThinkTimeList.size(); index++) {
        String[] tmpOverArr = pageOverrideThinkTimeList.get(index).split(" ");
        String parseOverStr = tmpOverArr[0] + " " + tmpOverArr[1] + " ";

        if (tmpOverArr.length <= 4) {
          // An override with only the group and page tokens means the recorded think time is used
          // as is.
          if (tmpOverArr.length > 2) {

            if (tmpOverArr[2].equals("0")) {
              parseOverStr += "Use recorded think time";
            } else if (tmpOverArr[2].equals("2")) {
              parseOverStr += "Use recorded think time multiplied by " + tmpOverArr[3];
            }
          } else {
            parseOverStr += "Use recorded think time";
          }
        } else {
          if (tmpOverArr[2].equals("3")) {
            parseOverStr += "Used random percentage of recorded think time from minimum " + tmpOverArr[3] + "% to " + tmpOverArr[4] + "%";
          }
        }
        pageOverrideThinkTimeList.set(index, parseOverStr);

      }

      // Remaining override sentences follow all page think time sentences.
      pageThinkTimeList.addAll(pageOverrideThinkTimeList);
      String pageThinkTimeTmpArr[] = rptUtilsBean.convertArrayListToStrArray(pageThinkTimeList);

      String pageThinkTimeInnerArr[] = null;
      String pageThinkTimeArr[][] = new String[pageThinkTimeTmpArr.length][];

      for (int i = 0; i < pageThinkTimeArr.length; i++) {
        // Each finished sentence is split back on spaces, so a row holds the group and page as its
        // first two tokens followed by the sentence words one per cell.
        pageThinkTimeInnerArr = pageThinkTimeTmpArr[i].split(" ");
        pageThinkTimeArr[i] = pageThinkTimeInnerArr;
      }
      reportData.put("PAGE_THINK_TIME", pageThinkTimeArr);

      return reportData;
    } catch (Exception e) {
      logger.error("Exception-", e);
    }
    return null;
  }

  /**
   * This method display groups wise session pacing on performance summary sub-page
   * @param sgrpDataArr
   * @param p
   * @return String
   */
  public static String getGroupWiseSessionPacing(String sgrpDataArr[], Properties p) {
    String sesPacingStr = p.getProperty("G_SESSION_PACING");
    String[] sesPacingArr = sesPacingStr.split("\\|");

    String result = "";

    for (int i = 0; i < sesPacingArr.length; i++) {
      String[] dataArr = sesPacingArr[i].split(" ");
      // An exact group entry ends the search, while an "ALL" entry keeps searching, so a later
      // exact entry replaces the "ALL" text. An "ALL" entry after the exact one is never reached.
      // The result is empty when nothing matches.
      if (dataArr[0].equals(sgrpDataArr[0]) || dataArr[0].equals("ALL")) {
        if (dataArr[1].equals("0")) {
          result = "As soon as previous session ends";
        }

        else if (dataArr[1].equals("1")) {
          result = "After the previous session ends ";
          int time;
          if (dataArr[2].equals("0")) {
            // Integer division truncates the milliseconds, so 2500 becomes 2 seconds.
            time = Integer.parseInt(dataArr[3]) / 1000;
            result += "with fixed delay of " + time + " seconds";
          } else if (dataArr[2].equals("1")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            result += "with a random (Internet type distribution) average delay of " + time + " seconds";
          } else if (dataArr[2].equals("2")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            int toTime = Integer.parseInt(dataArr[4]) / 1000;
            result += "with a random (Uniform  distribution) delay of " + time + " to " + toTime + " seconds";
          }

        }

        else if (dataArr[1].equals("2")) {
          result = "Once every interval ";
          int time;
          if (dataArr[2].equals("0")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            result += "at fixed intervals of " + time + " seconds";
          } else if (dataArr[2].equals("1")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            result += "at random (Internet type distribution) average intervals of " + time + " seconds";
          } else if (dataArr[2].equals("2")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            int toTime = Integer.parseInt(dataArr[4]) / 1000;
            result += "at random (Uniform distribution) intervals of " + time + " to " + toTime + " seconds";
          }

        }

        if (dataArr[0].equals(sgrpDataArr[0]))
          break;
      }

    }
    return result;

  }

  /**
   * Returns a growable list that callers can add to and remove from.
   */
  public static ArrayList<String> strArrtoArrayList(String arr[]) {
    ArrayList<String> arrList = new ArrayList<String>();
    for (int i = 0; i < arr.length; i++) {
      arrList.add(arr[i]);
    }
    return arrList;
  }
}
