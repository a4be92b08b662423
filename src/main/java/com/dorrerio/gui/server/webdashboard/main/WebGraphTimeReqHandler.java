package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Changes of the graph time (preset) and view-by of the dashboards, and the test-run data of a
 * graph time.
 */
public class WebGraphTimeReqHandler {

  private static final Logger logger = LogManager.getLogger(WebGraphTimeReqHandler.class);

  /** Error code of a request whose dashboard client is not connected. */
  private static final int CLIENT_NOT_FOUND = 106;

  /** True when the data is asked for the metadata of the dashboards only. */
  private final boolean forMetaData;

  public WebGraphTimeReqHandler() {
    this(false);
  }

  public WebGraphTimeReqHandler(boolean forMetaData) {
    this.forMetaData = forMetaData;
  }

  /**
   * The test-run data of the graphs for a graph time: that of the running test run, null when
   * the test run does not run (no data is kept here for other test runs).
   */
  public TimeBasedTestRunData getTimeBasedTestRunDataByAppliedArgs(WebDashboardDataDTO webDashboardDTO, TestRunDataType testRunDataType, int testRun, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs, DerivedDataDTO derivedDataDTO) {
    TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(testRun, forMetaData ? "metadata" : "webdashboard");
    if (testRunData == null) {
      logger.debug("No data of test run {} for {} graphs", testRun, graphUniqueKeyDTOs == null ? 0 : graphUniqueKeyDTOs.size());
      return null;
    }
    return testRunData.getDefaultTimeBasedTestRunData();
  }

  /** Applies the graph time and view-by of the request to the client's dashboard. */
  public WebDashboardDataDTO getCurrentVisibleGraphsDataByGraphTimeAndViewBy(GraphTimeBeanParam params) {
    WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
    webDashboardDTO.setClientConnectionKey(params.getClient_connection_key());
    WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(params.getClient_connection_key());
    if (client == null || client.getFavoriteJsonDTO() == null) {
      webDashboardDTO.setErrorCode(CLIENT_NOT_FOUND);
      webDashboardDTO.setErrorMessage("Dashboard session not found.");
      return webDashboardDTO;
    }
    FavoriteJsonDTO favorite = client.getFavoriteJsonDTO();
    if (params.getSelectedPreset() != null) {
      favorite.setPreset(params.getSelectedPreset());
      // A custom window is named by its start and end (ms), as its graph time key is.
      favorite.setGraphTimeLabel(!"Custom".equals(params.getSelectedPreset()) ? params.getSelectedPreset() : "SPECIFIED_TIME_"
          + ExecutionDateTime.convertFormattedDateToMilliscond(params.getStartDate() + " " + params.getStartTime(), "MM/dd/yyyy HH:mm", null) + "_"
          + ExecutionDateTime.convertFormattedDateToMilliscond(params.getEndDate() + " " + params.getEndTime(), "MM/dd/yyyy HH:mm", null));
    }
    if (params.getViewBy() != null) {
      favorite.setViewBy(params.getViewBy());
    }
    favorite.setIncludeCurrentData(Boolean.parseBoolean(params.getIsIncludeCurrentData()));
    favorite.setShowDiscontinuedGraphs(params.isShowDiscontinuedGraphs());
    int testRun = params.getTestRun() == null ? -1 : Integer.parseInt(params.getTestRun().trim());
    webDashboardDTO = new WebDashboardDataRequestHandler().fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, client, testRun);
    webDashboardDTO.setViewByLabel(params.getViewByValue());
    return webDashboardDTO;
  }
}
