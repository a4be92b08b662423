package com.dorrerio.gui.server.kpi.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.execDashboard.ExtendedTierInfo;

/**
 * Answers a transaction information request: checks the test run and window asked for and gives
 * the test run's data for that window.
 */
public class TransInfoServiceHandler {
  private static final Logger logger = LogManager.getLogger(TransInfoServiceHandler.class);
  private final TransInfoQueryParam queryParam;
  private int testRun = -1;

  public TransInfoServiceHandler(TransInfoQueryParam queryParam, TransInfoJSONDataDTO transInfo) {
    this.queryParam = queryParam;
    try {
      if (queryParam.getTestRun() != null)
        testRun = Integer.parseInt(queryParam.getTestRun().trim());
    } catch (NumberFormatException e) {
      transInfo.setError("Test run must be a number: " + queryParam.getTestRun());
    }
  }

  /** The metric group of the business transaction statistics. */
  public String getStr_tx_stats_group_id() {
    return String.valueOf(ExtendedTierInfo.BUSINESS_TRANS_GROUPID);
  }

  /**
   * The test run's data for the window asked for (start and end as MM/dd/yyyy HH:mm:ss, else the
   * whole run), its samples read from the time-series store in buckets of viewBy seconds (the answer's
   * viewBy when the request gave none); null with an error when the test run does not run here.
   */
  public TimeBasedTestRunData processRequestAndGetTBTRD(TransInfoJSONDataDTO transInfo) {
    TestRunData testRunData = DashboardServerStartup.nsListener == null ? null : DashboardServerStartup.nsListener.getTestRunData(testRun, "transInfo");
    if (testRunData == null) {
      transInfo.setError("Test run " + testRun + " is not running.");
      return null;
    }
    String key = "WholeScenario";
    Duration duration = new Duration();
    if (queryParam.getStartTime() != null && queryParam.getEndTime() != null) {
      long st = ExecutionDateTime.convertFormattedDateToMilliscond(queryParam.getStartTime(), "MM/dd/yyyy HH:mm:ss", java.util.TimeZone.getDefault());
      long et = ExecutionDateTime.convertFormattedDateToMilliscond(queryParam.getEndTime(), "MM/dd/yyyy HH:mm:ss", java.util.TimeZone.getDefault());
      key = "SPECIFIED_TIME_" + st + "_" + et;
      duration.setSt(st);
      duration.setEt(et);
    }
    if (queryParam.getViewBy() != null && queryParam.getViewBy().trim().matches("\\d+"))
      duration.setViewBy(Integer.parseInt(queryParam.getViewBy().trim()));
    TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(testRunData, new CommonUtils().getTestRunDataTypeForGranularityByDataKey(key, -1), testRunData.graphNames);
    DataResponseDTO data = new TSDBAdapter().getDataDTO(storeRequest(duration));
    if (data.getGrpData() != null) {
      tbtrd.addStoreData(data.getGrpData().getMFrequency().get(0));
      if (transInfo.getViewBy() == null)
        transInfo.setViewBy(String.valueOf(data.getGrpData().getMFrequency().get(0).getTsDetail().getFrequency()));
    }
    return tbtrd;
  }

  /** The store request for the samples of every metric of the test run in the window (the whole run without one). */
  private DataContextRequestDTO storeRequest(Duration duration) {
    GroupRequestDTO groups = new GroupRequestDTO();
    groups.setTr(testRun);
    groups.setReqMetrics((byte) 1);
    List<GraphContext> gCtx = new ArrayList<GraphContext>();
    for (GroupDescriptionCtx group : new TSDBAdapter().getGroupDTO(groups).getGroup())
      for (GraphDescriptionCtx graph : group.getGraph()) {
        MeasureCtx measure = new MeasureCtx();
        measure.setMgId(group.getMgId());
        measure.setMetricId(graph.getMetricId());
        GraphContext ctx = new GraphContext();
        ctx.setMeasure(measure);
        gCtx.add(ctx);
      }
    DataContext dataCtx = new DataContext();
    dataCtx.setgCtx(gCtx.toArray(new GraphContext[0]));
    DataContextRequestDTO request = new DataContextRequestDTO();
    request.setTr(testRun);
    request.setDuration(duration);
    request.setDataCtx(dataCtx);
    return request;
  }

  /** The renaming of the tiers (the default flow map's), actual name to name shown. */
  public HashMap<String, String> getTierMappingInfo() {
    HashMap<String, String> mapping = new HashMap<String, String>();
    File file = new File(Config.getWorkPath() + "/webapps/.flowmaps/default/TierMapping.properties");
    if (file.exists()) {
      Properties p = new Properties();
      try (InputStream in = new FileInputStream(file)) {
        p.load(in);
        for (String name : p.stringPropertyNames())
          mapping.put(name, p.getProperty(name));
      } catch (Exception e) {
        logger.error("Unable to read {}", file, e);
      }
    }
    return mapping;
  }

  /** Completes the answer with the window of the data when the request gave none. */
  public void getTransJSONDataDTO(TimeBasedTestRunData tbtrd, TransInfoJSONDataDTO transInfo, HashMap<String, String> tierMapping) {
    long[] ts = tbtrd.getTimeStampArray();
    if (transInfo.getStartDate() == null && ts.length > 0)
      transInfo.setStartDate(ExecutionDateTime.convertDateTimeStampToFormattedString(ts[0], "MM/dd/yyyy HH:mm:ss", null));
    if (transInfo.getEndDate() == null && ts.length > 0)
      transInfo.setEndDate(ExecutionDateTime.convertDateTimeStampToFormattedString(ts[ts.length - 1], "MM/dd/yyyy HH:mm:ss", null));
  }
}
