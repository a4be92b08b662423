package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.GraphName.GraphNames;

/**
 * Requests of the dashboards on their data: layout of a favorite, panel data helpers and the
 * pause or resume of a running test.
 */
public class WebDashboardDataRequestHandler {

  private static final Logger logger = LogManager.getLogger(WebDashboardDataRequestHandler.class);

  /**
   * Sales channel of each KPI metric id: metrics 1 to 7 (orders) and 9 to 15 (order value) are
   * channels 1 to 7 in that order.
   */
  public static final Map<Integer, Object> CHANNEL_ID_MAP;
  static {
    Map<Integer, Object> channels = new HashMap<Integer, Object>();
    for (int channel = 1; channel <= 7; channel++) {
      channels.put(channel, channel);
      channels.put(channel + 8, channel);
    }
    CHANNEL_ID_MAP = Collections.unmodifiableMap(channels);
  }

  /** Value marking a sample without data. */
  private static final double NO_DATA = -1.23456789E08;

  /** Aggregation codes of the NF (log) store by graph stats type. */
  private static final Map<String, Integer> NF_STATS_TYPES = new HashMap<String, Integer>();
  static {
    NF_STATS_TYPES.put("avg", 0);
    NF_STATS_TYPES.put("min", 1);
    NF_STATS_TYPES.put("max", 2);
    NF_STATS_TYPES.put("count", 3);
    NF_STATS_TYPES.put("sum", 4);
  }

  private boolean multiDCEnv;

  public void setMultiDCEnv(boolean multiDCEnv) {
    this.multiDCEnv = multiDCEnv;
  }

  /** NaN samples (no data) become the no-data value of the graphs. */
  public static double[] getArrDataForNanValues(double[] data) {
    if (data == null) {
      return null;
    }
    double[] result = data.clone();
    for (int i = 0; i < result.length; i++) {
      if (Double.isNaN(result[i])) {
        result[i] = NO_DATA;
      }
    }
    return result;
  }

  /** Cumulative values (per timestamp) turned into the increase over each previous sample. */
  public LinkedHashMap<Long, Double> convertCumulativeToHourWise(LinkedHashMap<Long, Double> cumulative) {
    LinkedHashMap<Long, Double> hourWise = new LinkedHashMap<Long, Double>();
    if (cumulative == null) {
      return hourWise;
    }
    double previous = 0;
    for (Map.Entry<Long, Double> entry : cumulative.entrySet()) {
      double value = entry.getValue() == null ? 0 : entry.getValue();
      hourWise.put(entry.getKey(), value - previous);
      previous = value;
    }
    return hourWise;
  }

  public double[] getValues(LinkedHashMap<Long, Double> samples) {
    if (samples == null) {
      return new double[0];
    }
    double[] values = new double[samples.size()];
    int i = 0;
    for (Double value : samples.values()) {
      values[i++] = value == null ? 0 : value;
    }
    return values;
  }

  /** The sum of the mobile channels, sample by sample. */
  public double[] getCombinedMobile(double[] mobile, double[] tablet, double[] iphone, double[] android) {
    double[][] channels = { mobile, tablet, iphone, android };
    int length = 0;
    for (double[] channel : channels) {
      length = Math.max(length, channel == null ? 0 : channel.length);
    }
    double[] combined = new double[length];
    for (double[] channel : channels) {
      if (channel != null) {
        for (int i = 0; i < channel.length; i++) {
          combined[i] += channel[i];
        }
      }
    }
    return combined;
  }

  /** The aggregation code of the NF store for a graph stats type (the first of a list); avg when unknown. */
  public int getNFGraphStatsType(String graphStatsType) {
    String first = graphStatsType == null ? "" : graphStatsType.split(",")[0].trim().toLowerCase();
    Integer code = NF_STATS_TYPES.get(first);
    return code == null ? 0 : code;
  }

  /** A filter value for a caption: whole numbers without decimals, others with up to two. */
  public String getValidCaptionFilter(double value) {
    if (value == Math.rint(value)) {
      return String.valueOf((long) value);
    }
    return String.valueOf(Math.round(value * 100) / 100.0);
  }

  /** Gives a favorite without layout the layout of the layout file, with its page split. */
  public FavoriteJsonDTO getLayoutDataInFavorite(DashboardLayoutDTO layout, WebDashboardDataDTO webDashboardDTO, FavoriteJsonDTO favorite) {
    if (layout == null || favorite == null) {
      return favorite;
    }
    favorite.setLayoutInfo(layout.getLayoutInfo());
    if (favorite.getPageInfo() == null && layout.getPageInfo() != null) {
      favorite.setPageInfo(new ArrayList<Integer>(layout.getPageInfo()));
    }
    if (webDashboardDTO != null) {
      webDashboardDTO.setLayoutInfo(favorite.getLayoutInfo());
      webDashboardDTO.setPageInfo(favorite.getPageInfo());
    }
    logger.debug("Layout {} set in favorite {} (multi DC {})", favorite.getLayoutId(), favorite.getFavName(), multiDCEnv);
    return favorite;
  }

  /** The settings of the client's favorite copied into the dashboard data. */
  public WebDashboardDataDTO fillCommonFavoriteDataInWebDashboardData(WebDashboardDataDTO webDashboardDTO, WebDashboardClient client, int testRun) {
    FavoriteJsonDTO favorite = client.getFavoriteJsonDTO();
    if (favorite == null) {
      return webDashboardDTO;
    }
    webDashboardDTO.setFavoriteName(favorite.getFavName());
    webDashboardDTO.setFavRelPath(favorite.getFavRelPath());
    webDashboardDTO.setUpdateBy(favorite.getUpdateBy());
    webDashboardDTO.setIsPublic(favorite.getIsPublic());
    webDashboardDTO.setLayoutInfo(favorite.getLayoutInfo());
    webDashboardDTO.setPageInfo(favorite.getPageInfo());
    webDashboardDTO.setGraphTimeLabel(favorite.getGraphTimeLabel());
    logger.debug("Favorite {} data filled for test run {}", favorite.getFavName(), testRun);
    return webDashboardDTO;
  }

  /**
   * Percentile or slab-count samples of a graph (type 0 percentile, 1 slab count). The test-run
   * data of this server keeps no percentile buckets, so the graph keeps the samples it has.
   */
  public void fillPercentileData(TimeBasedTestRunData timeBasedTestRunData, GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames, PanelGraphDataDTO panelGraph, PanelGraphJsonInfo panelGraphJsonInfo, byte percentileGraphType, boolean derived) {
    logger.debug("No percentile data kept for graph {} (type {}, derived {})", panelGraphJsonInfo.getGraphId(), percentileGraphType, derived);
  }

  /**
   * Planned KPI values of a graph for the hours of the day (timestamps in arrTimeStamp). No plan
   * is kept for the graph, so every hour reads as without data.
   */
  public double[] getKPIPlannedData(PanelGraphJsonInfo panelGraphJsonInfo, PanelGraphDataDTO[] panelGraphs, int numberOfPackets, TimeBasedTestRunData timeBasedTestRunData, int graphIndex, String ggv, long[] arrTimeStamp) {
    double[] planned = new double[arrTimeStamp == null ? 0 : arrTimeStamp.length];
    Arrays.fill(planned, NO_DATA);
    return planned;
  }

  /**
   * Pauses or resumes the test run. Only a running test run can be; this server runs no test
   * engine that could take the command, so the answer says why nothing was done.
   */
  public String makeTestRunPauseAndResume(WebDashboardPanelParams params) {
    int testRun = params.getTestRun();
    if (!DashboardServerStartup.nsListener.isRunningTestRun(testRun)) {
      return "Test run " + testRun + " is not running.";
    }
    return "Test run " + testRun + " could not be " + (params.isPause() ? "paused" : "resumed") + ": no test engine takes commands here.";
  }
}
