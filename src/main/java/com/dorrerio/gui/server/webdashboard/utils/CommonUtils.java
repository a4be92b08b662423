package com.dorrerio.gui.server.webdashboard.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.google.gson.Gson;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;

/**
 * Test-run, graph-time, favorite and file helpers of the dashboards.
 */
public class CommonUtils {

  private static final Logger logger = LogManager.getLogger(CommonUtils.class);

  /** Date format of the start time of a test run. */
  private static final String TEST_RUN_DATE_FORMAT = "MM/dd/yy HH:mm:ss";

  /** Token check results. */
  private static final int TOKEN_VALID = 0;
  private static final int TOKEN_MISSING = 1;
  private static final int TOKEN_INVALID = 2;

  /** View-by choices (s) offered for a time span, at most this many samples each. */
  private static final int[] VIEW_BY_CHOICES = { 60, 300, 600, 900, 1800, 3600, 10800, 21600, 43200, 86400 };
  private static final long MAX_SAMPLES_PER_VIEW_BY = 1440;

  // ---- test runs ----

  public boolean isTestRunning(int testRun) {
    return DashboardServerStartup.nsListener.isRunningTestRun(testRun);
  }

  /** True when the test run tr (a number) runs now. */
  public boolean checkstatusNetstorm(String userName, String tr) {
    try {
      return isTestRunning(Integer.parseInt(tr.trim()));
    } catch (RuntimeException e) {
      logger.error("Invalid test run {} asked by {}", tr, userName);
      return false;
    }
  }

  /** Start time of the test run, as MM/dd/yy HH:mm:ss. */
  public String getTestRunStartTime(int testRun, String clientConnectionKey) {
    return Scenario.getTestRunStartTime(testRun);
  }

  public int getTestRunPartitionType(int testRun, String clientConnectionKey) {
    return TestRunDataType.getTestRunPartitionType(testRun);
  }

  /** Duration (ms) of the test run. */
  public long getTestRunDuration(int testRun, int partitionType, String clientConnectionKey) {
    return new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, partitionType);
  }

  /** Epoch time (ms) of a date (MM/dd/yy HH:mm:ss); without a date, of the start of the test run. */
  public static long getEpocTime(String dateTime, String testRun) {
    String date = dateTime != null ? dateTime : Scenario.getTestRunStartTime(Integer.parseInt(testRun.trim()));
    return ExecutionDateTime.convertFormattedDateToMilliscond(date, TEST_RUN_DATE_FORMAT, null);
  }

  /** Graph names of the test run: those of the running test, else those of its report data. */
  public GraphNames createGraphNameObj(int testRun) {
    TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(testRun, "webdashboard");
    if (testRunData != null) {
      return testRunData.graphNames;
    }
    return new ReportData(testRun).createGraphNamesObj();
  }

  /** Graph names of the graphs discontinued between start and end (ms). */
  public GraphNames getGraphNamesForDisconinuedGraph(int testRun, long start, long end) {
    return new DiscontinuedGraphDataHandler(testRun).getGraphNamesObjectForDeletedVectors(start, end);
  }

  // ---- graph time ----

  /**
   * The data type of a graph-time key: "WholeScenario_&lt;interval&gt;" or empty (type 0),
   * "Last_&lt;minutes&gt;_.._&lt;interval&gt;" (type 1) or
   * "SPECIFIED_TIME_&lt;from&gt;_&lt;to&gt;_&lt;interval&gt;" (type 2). The interval of the key is used
   * when granularity is -1; a key that does not parse gives type 0.
   */
  public TestRunDataType getTestRunDataTypeForGranularityByDataKey(String dataKey, int granularity) {
    TestRunDataType dataType;
    String key = dataKey == null ? "" : dataKey.trim();
    try {
      String[] parts = rptUtilsBean.split(key, "_");
      if (key.startsWith("SPECIFIED_TIME_")) {
        if (granularity == -1 && parts.length > 4) {
          granularity = Integer.parseInt(parts[4]);
        }
        dataType = new TestRunDataType(2, granularity, -1, parts[2], parts[3], false, false);
      } else if (key.startsWith("Last_")) {
        if (granularity == -1 && parts.length > 3) {
          granularity = Integer.parseInt(parts[3]);
        }
        dataType = new TestRunDataType(1, granularity, Integer.parseInt(parts[1].trim()), "NA", "NA", false, false);
      } else {
        if (granularity == -1 && key.startsWith("WholeScenario") && parts.length > 1) {
          granularity = Integer.parseInt(parts[1]);
        }
        dataType = new TestRunDataType(0, granularity, -1, "NA", "NA", false, false);
      }
    } catch (RuntimeException e) {
      dataType = new TestRunDataType(0, granularity, -1, "NA", "NA", false, false);
    }
    long start = 0;
    long end = 0;
    if (PartitionInfoUtils.isNumeric(dataType.getStartDateTime()) && PartitionInfoUtils.isNumeric(dataType.getEndDateTime())) {
      start = Long.parseLong(dataType.getStartDateTime());
      end = Long.parseLong(dataType.getEndDateTime());
    } else if (!"NA".equals(dataType.getStartDateTime()) && !"NA".equals(dataType.getEndDateTime())) {
      start = ExecutionDateTime.convertFormattedDateToMilliscond(dataType.getStartDateTime(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
      end = ExecutionDateTime.convertFormattedDateToMilliscond(dataType.getEndDateTime(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
    }
    dataType.setStartTimeInMillis(start);
    dataType.setEndTimeInMillis(end);
    return dataType;
  }

  /** Label of a graph time: "Whole Scenario", "Last N Minutes" or "Specified Time (from - to)". */
  public String getGraphTimeLabel(int testRun, TestRunDataType dataType) {
    if (dataType.getType() == 1) {
      return "Last " + dataType.getLastNMinutesValue() + " Minutes";
    }
    if (dataType.getType() == 2) {
      return "Specified Time (" + dataType.getStartDateTime() + " - " + dataType.getEndDateTime() + ")";
    }
    return "Whole Scenario";
  }

  /** Start and end (ms) of a graph time of the test run. */
  public Long[] getStartEndTimeForDiscontinueGraphs(int testRun, String graphTimeKey) {
    TestRunDataType dataType = getTestRunDataTypeForGranularityByDataKey(graphTimeKey, -1);
    long testStart = getEpocTime(null, String.valueOf(testRun));
    long testEnd = testStart + getTestRunDuration(testRun, getTestRunPartitionType(testRun, null), null);
    if (dataType.getType() == 2) {
      return new Long[] { dataType.getStartTimeInMillis(), dataType.getEndTimeInMillis() };
    }
    if (dataType.getType() == 1) {
      return new Long[] { Math.max(testStart, testEnd - dataType.getLastNMinutesValue() * 60000L), testEnd };
    }
    return new Long[] { testStart, testEnd };
  }

  /** Start and end (ms) of a preset of the global time bar for a test run that does not run. */
  public long[] getStartAndEndTimeOfflineMode(int testRun, String preset) {
    long[] times = GlobalTimebarUtils.getTimeForGlobalTimebar(preset, testRun, false, null, 0, 0, false);
    return new long[] { times[1], times[2] };
  }

  /** View-by intervals (s) that give at least one and at most 1440 samples over the preset's span. */
  public ArrayList<String> getBestViewByList(String preset, boolean includeCurrentData, boolean running, String graphTimeLabel, int minSamples, int testRun, String clientConnectionKey, String selectedViewBy) {
    long[] times = GlobalTimebarUtils.getTimeForGlobalTimebar(preset, includeCurrentData, running, 0L, 0L, testRun);
    long spanSeconds = Math.max(0, (times[2] - times[1]) / 1000);
    ArrayList<String> viewBys = new ArrayList<String>();
    for (int viewBy : VIEW_BY_CHOICES) {
      long samples = spanSeconds / viewBy;
      if (samples >= Math.max(1, minSamples) && samples <= MAX_SAMPLES_PER_VIEW_BY) {
        viewBys.add(String.valueOf(viewBy));
      }
    }
    logger.debug("View-bys for {} ({}): {}", preset, graphTimeLabel, viewBys);
    return viewBys;
  }

  // ---- panels ----

  /** Largest sample of a graph (no-data samples and NaN left out), 0 when there is none. */
  public double getmaxValueForGraphScaling(double[] data) {
    double max = 0;
    if (data != null) {
      for (double value : data) {
        if (!Double.isNaN(value) && value != -1.23456789E08 && value > max) {
          max = value;
        }
      }
    }
    return max;
  }

  /** Marks the panel data filtered when the panel has sample filters. */
  public void applyGraphSampleFilterOnPanelData(PanelJsonInfo panel, WebDashboardPanelIDataDTO panelData) {
    panelData.setFilterEnable(panel.getArrGraphSampleFilterDTO() != null && !panel.getArrGraphSampleFilterDTO().isEmpty());
  }

  /** Panels of each page (page sizes in pageInfo) ordered by their row, then column. */
  public PanelJsonInfo[] sortPanelArrayBasedOnRowAndCol(PanelJsonInfo[] panels, ArrayList<Integer> pageInfo) {
    if (panels == null) {
      return null;
    }
    PanelJsonInfo[] sorted = panels.clone();
    Comparator<PanelJsonInfo> byPlace = Comparator.comparingInt((PanelJsonInfo panel) -> panel.getWidget() == null ? 0 : panel.getWidget().getRow())
        .thenComparingInt(panel -> panel.getWidget() == null ? 0 : panel.getWidget().getCol());
    int from = 0;
    if (pageInfo != null) {
      for (Integer pageSize : pageInfo) {
        int to = Math.min(sorted.length, from + (pageSize == null ? 0 : pageSize));
        Arrays.sort(sorted, from, to, byPlace);
        from = to;
      }
    }
    Arrays.sort(sorted, from, sorted.length, byPlace);
    return sorted;
  }

  /** True when the selected panel of the client's favorite shows a derived graph. */
  public boolean isDerivedGraphAvailOnPanel(String selectedPanel, String clientConnectionKey) {
    WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
    if (client == null || client.getFavoriteJsonDTO() == null || selectedPanel == null) {
      return false;
    }
    FavoriteJsonDTO favorite = client.getFavoriteJsonDTO();
    int panelIndex = Integer.parseInt(selectedPanel.trim());
    if (favorite.getPanelArr() == null || panelIndex < 0 || panelIndex >= favorite.getPanelArr().length) {
      return false;
    }
    PanelGraphJsonInfo[] graphs = favorite.getPanelArr()[panelIndex].getPanelGraphArr();
    if (graphs != null) {
      for (PanelGraphJsonInfo graph : graphs) {
        if (graph != null && graph.isDerived()) {
          return true;
        }
      }
    }
    return false;
  }

  /** The privileges of the user for a component's feature; null when the user has none. */
  public static HashMap<String, Integer> getPrivilegesForModule(int logLevel, String userName, String component, String feature) {
    AccessPrivileges privileges = DashboardServerStartup.accessControlList.getAccessPrivilegesForUser(userName);
    return privileges == null ? null : privileges.getPrivileges(component, feature);
  }

  // ---- dashboard configuration ----

  /** File of the dashboard settings. */
  private static File configFile() {
    return new File(Config.getWorkPath() + "/webapps/sys/webdashboard/webdashboard.conf");
  }

  /** Writes the dashboard settings to their file, keeping its other lines; false when it cannot be written. */
  public boolean writeValueInConfigFile(WDConfigurationDTO config) {
    File file = configFile();
    Properties properties = new Properties();
    if (file.isFile()) {
      try (InputStream in = new FileInputStream(file)) {
        properties.load(in);
      } catch (IOException e) {
        logger.error("Dashboard settings could not be read from {}", file, e);
        return false;
      }
    }
    if (config.getFavoriteSetting() != null) {
      properties.setProperty("favoriteSetting", config.getFavoriteSetting());
    }
    if (config.getLoadCompareSettingWithFav() != null) {
      properties.setProperty("loadCompareSettingWithFav", config.getLoadCompareSettingWithFav());
    }
    if (config.getQueryHostPortValue() != null) {
      properties.setProperty("queryHostPortValue", config.getQueryHostPortValue());
    }
    properties.setProperty("queryTimeout", String.valueOf(config.getQueryTimeout()));
    properties.setProperty("monochromaticColorEnable", String.valueOf(config.isMonochromaticColorEnable()));
    file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file)) {
      properties.store(out, "Dashboard settings");
      return true;
    } catch (IOException e) {
      logger.error("Dashboard settings could not be written to {}", file, e);
      return false;
    }
  }

  /** Makes the settings the ones the running dashboards use. */
  public void updateValuesInMemory(WDConfigurationDTO config) {
    DashboardServerStartup.webDashboard.getWebDashboardConfig().setWebDashboardConfigDTO(config);
  }

  // ---- tokens ----

  /** 0 when the token is valid, 1 when it is missing, 2 when it is invalid or expired. */
  public static int decryptgeneratedToken(String token) {
    if (token == null || token.trim().isEmpty()) {
      return TOKEN_MISSING;
    }
    return new CommonUtils().getDecrptedToken(token) == null ? TOKEN_INVALID : TOKEN_VALID;
  }

  public static String getErrorMessageForToken(int tokenStatus) {
    switch (tokenStatus) {
      case TOKEN_VALID:
        return "Token is valid.";
      case TOKEN_MISSING:
        return "Please provide the token.";
      default:
        return "Token is invalid or expired. Please generate a new token.";
    }
  }

  /** The user of a valid token, null when the token is not valid. */
  public String getDecrptedToken(String token) {
    return pac1.Bean.acl.main.RestAPITokenValidation.getCavTokenUser(token, false);
  }

  // ---- files ----

  /** Removes the other images of a tier (files named after the tier) in the dashboard images. */
  public static void deleteExtraFiles(String tierName, String keptFileName) {
    File dir = new File(Config.getWorkPath() + "/webapps/dashboard/images/");
    String base = tierName.contains(".") ? tierName.substring(0, tierName.lastIndexOf('.')) : tierName;
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (File file : files) {
      String name = file.getName();
      if (!name.equals(keptFileName) && name.startsWith(base + ".") && !file.delete()) {
        logger.error("Image {} could not be removed", file);
      }
    }
  }

  /** The object as JSON. */
  public static String readJsonAndConvertToString(Object object) {
    return new Gson().toJson(object);
  }

  /** The JSON file read as an object of the class of target; target itself when it cannot be read. */
  public static Object readJsonFileAndMapToClass(Object target, String path) {
    try {
      String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
      Object read = new Gson().fromJson(json, target.getClass());
      return read == null ? target : read;
    } catch (IOException | RuntimeException e) {
      logger.error("JSON file {} could not be read", path, e);
      return target;
    }
  }
}
