package com.dorrerio.gui.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.gui.server.startup.NetstormListener;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import pac1.Bean.Config;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.KPI.bean.DataCenterInfo;
import pac1.Bean.KPI.bean.GraphicalKPIViewInfo;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;

/**
 * Keeps the KPI view's data of the running test runs: the time windows asked for (by graph time
 * key), the tiers of the test run, the percentile data and the data centers read from
 * webapps/sys/KPI/dataCenters.properties under the work directory ("&lt;dc&gt;=protocol,ip,port,test
 * run" lines).
 */
public class KPIDataGenerator {
  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);

  private final NetstormListener listener;
  private final int logLevel;
  private ExtendedTierInfo extendedTierInfo;
  private final ExtendedGraphicalInfo extendedGraphicalInfo = new ExtendedGraphicalInfo();
  private final KpiViewConfig kpiViewInfoList = new KpiViewConfig();
  private final GraphicalKPIViewInfo graphicalKPIViewInfo = new GraphicalKPIViewInfo();
  private final HashMap<String, TimeBasedTestRunData> hmTBTRD = new HashMap<String, TimeBasedTestRunData>();
  private final HashMap<String, ExtendedTierInfo> hMapOfflineExtTierInfo = new HashMap<String, ExtendedTierInfo>();
  private final HashMap<String, PercentileDataDTO> percentileDataMap = new HashMap<String, PercentileDataDTO>();
  private LinkedHashMap<String, DataCenterInfo> hmKPIDataCenters = new LinkedHashMap<String, DataCenterInfo>();

  public KPIDataGenerator(NetstormListener listener, int logLevel) {
    this.listener = listener;
    this.logLevel = logLevel;
    getDataCentersFromConfiguration();
  }

  public ExtendedTierInfo getExtendedTierInfo() {
    return extendedTierInfo;
  }

  public void setExtendedTierInfo(ExtendedTierInfo extendedTierInfo) {
    this.extendedTierInfo = extendedTierInfo;
  }

  public ExtendedGraphicalInfo getExtendedGraphicalInfo() {
    return extendedGraphicalInfo;
  }

  public KpiViewConfig getKpiViewInfoList() {
    return kpiViewInfoList;
  }

  public GraphicalKPIViewInfo getGraphicalKPIViewInfo() {
    return graphicalKPIViewInfo;
  }

  /** The percentile data of the time windows, by "&lt;test run&gt;_&lt;window&gt;". */
  public HashMap<String, PercentileDataDTO> getPercentileDataMap() {
    return percentileDataMap;
  }

  /** The tiers of earlier (specified) windows, by "&lt;test run&gt;_&lt;graph time key&gt;". */
  public HashMap<String, ExtendedTierInfo> gethMapOfflineExtTierInfo() {
    return hMapOfflineExtTierInfo;
  }

  public LinkedHashMap<String, DataCenterInfo> getHmKPIDataCenters() {
    return hmKPIDataCenters;
  }

  /** Starts a new request: the windows kept for the previous one are dropped. */
  public synchronized void initNewTimeBasedRequest() {
    hmTBTRD.clear();
  }

  /**
   * The data of a test run for a time window, made the first time it is asked for and kept; null
   * when the test run does not run here. The window "last_day" is the last 1440 minutes.
   */
  public synchronized TimeBasedTestRunData checkCreateAndGetTBTRD(String graphTimeKey, int testRun, String resolution, ExtendedTierInfo extInfo, boolean create) {
    String key = testRun + "_" + graphTimeKey;
    TimeBasedTestRunData tbtrd = hmTBTRD.get(key);
    if (tbtrd != null || !create)
      return tbtrd;
    TestRunData testRunData = (listener == null) ? null : listener.getTestRunData(testRun, "KPI");
    if (testRunData == null) {
      logger.error("Test run {} is not running, no data for {}", testRun, graphTimeKey);
      return null;
    }
    String dataKey = "last_day".equalsIgnoreCase(graphTimeKey) ? "Last_1440_Minutes" : graphTimeKey;
    tbtrd = new TimeBasedTestRunData(testRunData, new CommonUtils().getTestRunDataTypeForGranularityByDataKey(dataKey, -1), testRunData.graphNames);
    hmTBTRD.put(key, tbtrd);
    return tbtrd;
  }

  /**
   * Drops the kept windows and, when full, also the tiers and percentile data; with reloadDC the
   * data centers are read again. Returns what was done.
   */
  public synchronized String reset(boolean full, boolean reloadDC, String testRun) {
    hmTBTRD.clear();
    if (full) {
      hMapOfflineExtTierInfo.clear();
      percentileDataMap.clear();
      extendedTierInfo = null;
    }
    if (reloadDC)
      getDataCentersFromConfiguration();
    return "KPI data reset" + (full ? " (full)" : "") + (reloadDC ? ", data centers reloaded" : "");
  }

  /** Reads the data centers again; returns their names, comma separated. */
  public synchronized String getDataCentersFromConfiguration() {
    LinkedHashMap<String, DataCenterInfo> dcs = new LinkedHashMap<String, DataCenterInfo>();
    File file = new File(Config.getWorkPath() + "/webapps/sys/KPI/dataCenters.properties");
    if (file.exists()) {
      Properties p = new Properties();
      try (InputStream in = new FileInputStream(file)) {
        p.load(in);
        for (String dc : p.stringPropertyNames()) {
          String[] f = p.getProperty(dc).split(",");
          if (f.length < 4) {
            logger.error("Bad data center line {}={}", dc, p.getProperty(dc));
            continue;
          }
          DataCenterInfo info = new DataCenterInfo();
          info.setProtocol(f[0].trim());
          info.setDataCenterIP(f[1].trim());
          info.setDataCenterPort(f[2].trim());
          info.setTestRunNo(f[3].trim());
          dcs.put(dc, info);
        }
      } catch (Exception e) {
        logger.error("Unable to read {}", file, e);
      }
    }
    hmKPIDataCenters = dcs;
    return String.join(",", dcs.keySet());
  }
}
