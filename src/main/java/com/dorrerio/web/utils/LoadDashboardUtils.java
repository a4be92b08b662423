/*
 * Turns a saved favorite and a dashboard load request into the widget list of a DashboardDTO.
 * updateDataForDashboard picks the graph time and view by, fills in a missing layout, orders
 * panels, builds a GraphNames object through getGraphNameObj, applies rules and page info, then
 * calls loadCommonDashboardData, which settles graph time, view by, compare data and errors on a
 * WebDashboardDataDTO. When that DTO carries no error, getDashboardWidget maps each panel to a
 * DashboardWidget, building its data context with getDataContext or, for widget rules,
 * getDataCtxForWidgetRule. The FavoriteJsonDTO is changed in place throughout, and the static
 * DashboardServerStartup.webDashboard supplies configuration and test run state.
 */
package com.dorrerio.web.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardWidgetDataReqHandler;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webdashboard.utils.SavedCompareInfoValidationUtils;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.CorrelatedContext;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricDataFilter;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardBaselineCompareConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardContextRules;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardDataSourceType;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.web.service.dto.dashboard.DashboardGraphTime;
import com.dorrerio.web.service.dto.dashboard.DashboardMultiDialConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardViewBy;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetCaptionConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetFilterConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetLayout;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetSettingType;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetSettings;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetType;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeDataConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeFileConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeGraphConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeGraphGeomapConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeGraphGeomapSampleFilter;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeImageConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableColumnDef;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTextConfig;
import com.dorrerio.webdashboard.compare.dto.CompareBean;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.GraphSampleFilterDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.favorite.core.TableWidgetColumnDef;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import com.dorrerio.webdashboard.tree.dto.MetaDataInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.dashboard.data.DiscontinuedGraphDataHandler;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no instance fields, only static constants and a logger, so every method works on its
 * arguments and the static server objects alone.
 */
public class LoadDashboardUtils {

	private final static Logger logger = LogManager.getLogger(LoadDashboardUtils.class);
	/**
	 * Config key read once per load in updateDataForDashboard; its value, read with ON as the
	 * second argument, is passed on to getDashboardWidget as fromTSDB.
	 */
	private final static String TSDB_FLAG = "netstorm.execution.tsdb";
	private final static String OFF = "0";
	private final static String ON = "1";

	/**
	 * Fills dashboard for one load request. Graph time values come from the selected panel when
	 * the favorite keeps per-panel time (graph time mode 1) and a panel index is set, otherwise
	 * from the favorite itself. On success the widgets are set; if loadCommonDashboardData reports
	 * an error code, only a status built from that code is set. Any exception is only logged, so
	 * dashboard may be left without widgets or status.
	 */
	public void updateDataForDashboard(DashboardLoadRequestDTO dashboardLoadRequestDTO, FavoriteJsonDTO favoriteJsonDTO, DashboardDTO dashboard) {

		try {
			long start = System.currentTimeMillis();
			logger.debug("Method Called. DTO ={} ", dashboardLoadRequestDTO);
			int testRun = dashboardLoadRequestDTO.getTr();
			WebDashboard webDashboard = DashboardServerStartup.webDashboard;
			ComparedJSONDTO compJsonDto = null;
			boolean isCompared = false;
			int selPanelIndex = -1;
			boolean isDisabled = false;
			// get Global / independent panel that will be fetched or
			// loaded
			String reqSelPanelIndex = "-1";
			// Because reqSelPanelIndex is set to -1 just above, selPanelIndex stays -1 here and
			// the global values of the favorite are read below; any other non-numeric text would
			// make parseInt throw into the outer catch.
			if (reqSelPanelIndex != null && !reqSelPanelIndex.equals("undefined"))
			{

				selPanelIndex = Integer.parseInt(reqSelPanelIndex);
			}

			// Any compare context in the request marks the load as compared;
			// loadCommonDashboardData then builds compare data even when the compare-with-favorite
			// setting is off.
			if (dashboardLoadRequestDTO.getCompareCtx() != null) {
				isCompared = true;
			}
			/* fetched favorite parameters */
			String curAppGraphTime = null;
			String curAppViewBy = null;
			String curAppViewByStr = null;
			String curAppGrphTimeLabel = null;
			String curAppPreset = null;
			String timeFormat = null;

			// Graph time mode 1 means the panel keeps its own time window; only then are the
			// panel's values read, and compJsonDto stays null on that path.
			if (selPanelIndex != -1 && favoriteJsonDTO.getGraphTimeMode() == 1) // single panel SET
			{
				curAppGraphTime = favoriteJsonDTO.getPanelArr()[selPanelIndex].getGraphTime();
				curAppViewBy = favoriteJsonDTO.getPanelArr()[selPanelIndex].getViewBy();
				curAppViewByStr = favoriteJsonDTO.getPanelArr()[selPanelIndex].getStrResolution();
				curAppGrphTimeLabel = favoriteJsonDTO.getPanelArr()[selPanelIndex].getGraphTimeLabel();
				curAppPreset = favoriteJsonDTO.getPanelArr()[selPanelIndex].getPreset();
				timeFormat = favoriteJsonDTO.getPanelArr()[selPanelIndex].getTimeFormat();
			} else// Global SET
			{
				curAppGraphTime = favoriteJsonDTO.getGraphTime();
				curAppViewBy = favoriteJsonDTO.getViewBy();
				curAppViewByStr = favoriteJsonDTO.getStrResolution();
				curAppGrphTimeLabel = favoriteJsonDTO.getGraphTimeLabel();
				curAppPreset = favoriteJsonDTO.getPreset();
				timeFormat = favoriteJsonDTO.getTimeFormat();
				compJsonDto = favoriteJsonDTO.getCompareJsonDTO();

				if (isDisabled && compJsonDto != null) {
					compJsonDto.setTrendCompare(false);
				}

			}

			WebDashboardDataRequestHandler webDashboardDataReqHandler = new WebDashboardDataRequestHandler();

			// Set before getLayoutDataInFavorite is called below, so that call sees the multi data
			// centre mode.
			if (dashboardLoadRequestDTO.isMultiDc()) {
				webDashboardDataReqHandler.setMultiDCEnv(true);
			}

			String favNameWithRelPath = dashboardLoadRequestDTO.getFavCtx().getFavNameCtx().getPath();
			String favName = dashboardLoadRequestDTO.getFavCtx().getFavNameCtx().getName();

			logger.debug("inappropriate reqSelPanelIndex ={}, favNameWithRelPath = {},favName ={} ", selPanelIndex, favNameWithRelPath, favName);

			String favoriteName = favoriteJsonDTO.getFavName();
			String favRelPath = favoriteJsonDTO.getFavRelPath();
			// The joined path is used only in the log line that follows.
			favRelPath = favRelPath + "/" + favoriteName;
			logger.debug("Loading Favorite ={},  at relative path = {},isCompared ={} ", favoriteName, favRelPath, isCompared);

			// A favorite saved without layout info gets one from the configured layout file,
			// looked up by its layout id and favorite name; the favorite returned by
			// getLayoutDataInFavorite is the one used from here on.
			if (favoriteJsonDTO.getLayoutInfo() == null) {
				DashboardLayoutDTO dashboardLayoutData = JsonUtils.getDashobardLayout(webDashboard.getWebDashboardConfig().getLayoutName(), favoriteJsonDTO.getLayoutId() + "", favoriteName);
				// if no layout data is found, fall back to the default layout with layout id 1
				if (dashboardLayoutData == null) {
					dashboardLayoutData = JsonUtils.getDashobardLayout(webDashboard.getWebDashboardConfig().getLayoutName(), "1");
				}
				// For a favorite which does not contain layout info
				favoriteJsonDTO = webDashboardDataReqHandler.getLayoutDataInFavorite(dashboardLayoutData, null, favoriteJsonDTO);
			}

			// Rule types 0 and 2 have their panels reordered by row and column using the page
			// info, so the index-based page lookup and y stacking in getDashboardWidget see them
			// in grid order.
			if (favoriteJsonDTO.getRuleType() == 0 || favoriteJsonDTO.getRuleType() == 2) {
				CommonUtils commonUtils = new CommonUtils();
				PanelJsonInfo[] panelJsonInfos = commonUtils.sortPanelArrayBasedOnRowAndCol(favoriteJsonDTO.getPanelArr(), favoriteJsonDTO.getPageInfo());
				favoriteJsonDTO.setPanelArr(panelJsonInfos);
			}
			logger.debug("userName ={},  testRun = {},isCompared ={} ", dashboardLoadRequestDTO.getCctx().getU(), testRun, isCompared);
			// get Webdashboard configuration dto
			WDConfigurationDTO webDashboardConfigDTO = null;
			// A null configuration sends the check below to its else branch, which keeps the
			// favorite's own graph time.
			webDashboardConfigDTO = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();

			// ///////// CONDITION FOR DATA VIEW //////////
			
			String graphTimeKey = favoriteJsonDTO.getGraphTime();
			// With the favorite setting off, graphTimeKey comes, in order, from the previously
			// applied values, then the external request's key for copylink, jenkins, ndconfigurl
			// or alert, then WholeScenario for NS or NC, then the configured data view.
			// graphTimeKey only sets the discontinued-graph time window in getGraphNameObj.
			if (webDashboardConfigDTO != null && webDashboardConfigDTO.getFavoriteSetting() != null && webDashboardConfigDTO.getFavoriteSetting().toLowerCase().equals("off")) {
				String requestFrom = "";
				if (dashboardLoadRequestDTO.getFavCtx().getExtFavCtx() != null) {
					requestFrom = dashboardLoadRequestDTO.getFavCtx().getExtFavCtx().getRequestFrom();
				}

				if (curAppGraphTime != null && curAppViewBy != null && curAppViewByStr != null && curAppGrphTimeLabel != null && curAppPreset != null) {
					// setting is off and previously configured values exist
					graphTimeKey = curAppGraphTime;
				} else {
					// call from copylink || jenkins || ndconfigurl || alert
					if (requestFrom.toLowerCase().equals("copylink") || requestFrom.toLowerCase().equals("jenkins") || (requestFrom.toLowerCase().equals("ndconfigurl")) || (requestFrom.toLowerCase().equals("alert"))) {
						// With no external context requestFrom stays empty, so this branch is
						// reached only when getExtFavCtx is non-null.
						graphTimeKey = dashboardLoadRequestDTO.getFavCtx().getExtFavCtx().getGraphTimeKey();
					}
					else if (dashboardLoadRequestDTO.getCctx().getProdType().trim().equals("NS") || dashboardLoadRequestDTO.getCctx().getProdType().trim().equals("NC")) {
						graphTimeKey = "WholeScenario";

					} else {
						graphTimeKey = DashboardServerStartup.webDashboard.getDashboardConfig().getDataView();
					}

				}
			} else {

				graphTimeKey = favoriteJsonDTO.getGraphTime();
			}
			// ////// END DATA VIEW //////////
			// ///////// FETCH PANEL ARRAY /////////
			PanelJsonInfo[] oldPanelJsonInfo = favoriteJsonDTO.getPanelArr();
			// ///////// END FETCH PANEL ARRAY //////////

			// ///////// FETCH GRAPH NAMES OBJECT //////////

			GraphNames graphNameObj = getGraphNameObj(testRun, favoriteJsonDTO.getGraphTime(), favoriteJsonDTO.isShowDiscontinuedGraphs(), graphTimeKey);
			// Built on the same GraphNames object, so rule handling here and graph lookups in
			// getDashboardWidget resolve names from one source.
			WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler(graphNameObj);
			webFavoriteRequestHandler.setUserName(dashboardLoadRequestDTO.getCctx().getU());
			webFavoriteRequestHandler.modifyFavoriteJsonDTOByDerivedAllRule(favoriteJsonDTO);
			// ////// END FETCH GRAPH NAMES OBJ //////////

			// ((((((((((((((((((((((( OVERRIDE INDEPENDENT PANEL CHANGES )))))))))))))))))))))))))))))
			String fromTSDB = Config.getIntValue(TSDB_FLAG, ON);
			// modify the panel json info in the favorite data consisting of
			// overriden changes made to a panel

			// A favorite with widget rule is not modified by the saved rule.
			if (favoriteJsonDTO.getRuleType() == 2) {
				logger.debug("Favorite has the widget rule = {} ");
			} else {
				webFavoriteRequestHandler.modifyFavoriteJsonDTOBySavedRule(favoriteJsonDTO, testRun, -1);
			}

			// this is saved rule
			if (favoriteJsonDTO.getRuleType() == 1) {
				// Rebuilds page info from the first entry, taken as the page size, and the panel
				// count after the saved rule ran. Example: page size 4 with 8 panels gives [4, 4];
				// with 3 panels it gives [4], the page size rather than the panel count. A page
				// size of 0 divides by zero and ends in the outer catch.
				ArrayList<Integer> pageInfo = new ArrayList<Integer>();
				int totalWidgets = favoriteJsonDTO.getPageInfo().get(0);
				int totalPanels = favoriteJsonDTO.getPanelArr().length;
				if (totalPanels < totalWidgets) {
					pageInfo.add(totalWidgets);
				} else {
					int totalPages = 0;
					if (totalPanels % totalWidgets == 0) {
						totalPages = totalPanels / totalWidgets;
						for (int i = 0; i < totalPages; i++) {
							pageInfo.add(totalWidgets);
						}
					} else {
						/*
						 * if 14 panels, then wdgetGridSize = 4, pgaes = 14/4 + 1 = 4 first 3 pages with 4 panels and 4 page with 2 panels
						 */
						totalPages = (totalPanels / totalWidgets) + 1;
						// in page info, last item is for number of panels at the last page
						for (int i = 0; i < totalPages; i++) {
							if (i == totalPages - 1) {
								pageInfo.add(totalPanels % totalWidgets);
							} else {
								pageInfo.add(totalWidgets);
							}
						}
					}
				}
				favoriteJsonDTO.setPageInfo(pageInfo);
				// numOfPanels is kept equal to the array length; updatePanelJsonInfoForScaling
				// walks the panels by this count.
				favoriteJsonDTO.setNumOfPanels(totalPanels);
			}

			// ((((((((((((((((((((((( CREATE WEBDASHBOARD DATA)))))))))))))))))))))))))))))))))))))))))))))
			WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
			// CALL FUNCTION TO fetch common data for Load
			loadCommonDashboardData(dashboardLoadRequestDTO.getCctx().getU(), testRun, favoriteJsonDTO, isCompared, isDisabled, webDashboardConfigDTO, oldPanelJsonInfo, graphNameObj, dashboardLoadRequestDTO, webFavoriteRequestHandler, curAppGraphTime, curAppViewBy, curAppViewByStr, curAppGrphTimeLabel, curAppPreset, timeFormat, webDashboardDataDTO);

			// Any positive code, including the 299 compare warning, yields a status instead of
			// widgets.
			if (webDashboardDataDTO.getErrorCode() > 0) {
				dashboard.setStatus(DataUtils.getStatusObject(webDashboardDataDTO.getErrorCode(), ""));
			}
			else {

				// Uses favoriteJsonDTO as changed by the rules and by loadCommonDashboardData, so
				// graph time and view by reflect the values settled there.
				dashboard.setWidgets(getDashboardWidget(favoriteJsonDTO, graphNameObj, fromTSDB, dashboardLoadRequestDTO.isMultiDc(), dashboardLoadRequestDTO.getDerivedMasterName(), dashboardLoadRequestDTO.getTr()));
			}

			long end = System.currentTimeMillis();
			logger.debug("updateDataForDashboard() time taken = " + (end - start) + " msec");

		} catch (Exception e) {
			// Nothing is set on dashboard here, so the caller sees only what was set before the
			// failure.
			logger.error("Error in getting Unique Panel Graphs , Exception = {}", e);
		}
	}

	/**
	 * Resolves the favorite's graph time, view by and preset from the favorite setting, the
	 * request source and the test run. It then applies rule-based filtering and saved compare
	 * data, and rebuilds the page info. Results are written into favJsonDTOObj and
	 * webDashboardDataDTO. Any exception is logged and ends the method with error code
	 * EXCEPTION_OCCURRED_CODE on webDashboardDataDTO.
	 */
	private void loadCommonDashboardData(String userName, int testRun, FavoriteJsonDTO favJsonDTOObj, boolean isCompared, boolean isDisabled, WDConfigurationDTO webDashboardConfigDTO, PanelJsonInfo[] oldPanelJsonInfo, GraphNames graphNamesObj,

			DashboardLoadRequestDTO dashboardLoadRequestDTO, WebFavoriteRequestHandler webFavoriteRequestHandler, String curAppGraphTime, String curAppViewBy, String curAppViewByStr, String curAppGrphTimeLabel, String curAppPreset, String timeFormat,
			WebDashboardDataDTO webDashboardDataDTO) {
		try {
			logger.debug("userName ={},testRun = {},isCompared ={},isDisabled={},curAppGraphTime={},curAppViewBy={},curAppViewByStr={},curAppGrphTimeLabel={},curAppPreset={},timeFormat={} ", userName, testRun, isCompared, isDisabled, curAppGraphTime, curAppViewBy, curAppViewByStr, curAppGrphTimeLabel, curAppPreset, timeFormat);

			// The new instance is stored in the static field, so every later request uses it as
			// well.
			if (DashboardServerStartup.webDashboard == null) {
				// should never be null, created here only for safety
				logger.error("DashboardServerStartup.webDashboard is null. So creating ... ={}");
				DashboardServerStartup.webDashboard = new WebDashboard(null);
			}
			String graphTime = null;
			String viewBy = null;
			/** Check For Online/Offline Test Run */
			boolean isOnlineTest = false;
			// A test run counts as online only if the listener exists and reports it as running;
			// online runs are later marked running on the favorite unless a SPECIFIED time is set.
			if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null) {
				if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun)) {
					isOnlineTest = true;
				}
			}
			// Now Get All GraphDTO List for this test Run and This Favorite
			logger.debug("getting All GraphDTO list for FavName ={},at relativePath = {},productName ={}", favJsonDTOObj.getFavName(), favJsonDTOObj.getFavRelPath(), dashboardLoadRequestDTO.getCctx().getProdType());
			// Reassigning the parameter changes only this method's reference; the caller's
			// GraphNames and the one inside webFavoriteRequestHandler stay as they were.
			if (graphNamesObj == null || graphNamesObj.getTestRun() != testRun) {
				// create graphNamesObj when it is missing or belongs to another test run
				graphNamesObj = new CommonUtils().createGraphNameObj(testRun);
			}

			/** Get Favorite Settings : "ON/OFF" using Configuration file */

			boolean isFavoriteSettingOn = false;
			byte isCallFromCopyOrAlert = 0;
			// The setting is lower-cased before comparing, so ON or On also count; a null
			// configuration or setting leaves it off.
			if (webDashboardConfigDTO != null && webDashboardConfigDTO.getFavoriteSetting() != null && webDashboardConfigDTO.getFavoriteSetting().toLowerCase().equals("on"))
			{
				isFavoriteSettingOn = true;

			}

			String requestFrom = "";
			if (dashboardLoadRequestDTO.getFavCtx().getExtFavCtx() != null) {
				requestFrom = dashboardLoadRequestDTO.getFavCtx().getExtFavCtx().getRequestFrom();
			}

			String productName = dashboardLoadRequestDTO.getCctx().getProdType();
			String client_Connection_key = dashboardLoadRequestDTO.getCctx().getCck();
			CommonUtils commonUtils = new CommonUtils();

			// Requests from a copied link, jenkins, alert or ndconfigurl are flagged here; such
			// requests never take the independent-window branch below, even with the favorite
			// setting on.
			if (requestFrom != null && (requestFrom.toLowerCase().equals("copylink") || requestFrom.toLowerCase().equals("jenkins") || requestFrom.toLowerCase().equals("alert") || (requestFrom.toLowerCase().equals("ndconfigurl")))) {
				isCallFromCopyOrAlert = 1;

			}

			// Check Favorite Setting is "ON" or "OFF" ,if Setting is "ON"
			// then found GraphtimeMode=1 then
			// Here we need to give data for update_mode because Now current
			// window is independent and
			// is maintaining
			// it's own graphtime mode, if graphtimeMode = 1 then it's current
			// independent window has
			// different graphtime mode window as global
			if (isFavoriteSettingOn && isCallFromCopyOrAlert == 0 && favJsonDTOObj.getGraphTimeMode() == 1) {
				// In this branch graphTime and viewBy stay null and none of the view-by, rule or
				// compare steps below run; only the page info at the end is rebuilt.
				WebDashboardWidgetDataReqHandler wdWidgetDataReqHandler = null;
				if (dashboardLoadRequestDTO.isMultiDc()) {
					wdWidgetDataReqHandler = new WebDashboardWidgetDataReqHandler(productName, true);
				} else {
					wdWidgetDataReqHandler = new WebDashboardWidgetDataReqHandler(productName);
				}
			} else {
				// From here on the favorite is handled as one global time window.
				favJsonDTOObj.setGraphTimeMode((byte) 0);

				String viewByString = "";
				// Fetch favorite graphTime or viewBy if setting is
				// Off
				graphTime = favJsonDTOObj.getGraphTime();
				viewBy = favJsonDTOObj.getViewBy();
				viewByString = favJsonDTOObj.getStrResolution();
				// Scaled down by 1000, and the comparisons with 60 and 3600 below read it as
				// seconds. It feeds the alert view by, the default data view check and the auto
				// view-by fallback.
				int progressInterval = Scenario.getProgressInterval(testRun) / 1000;
				logger.debug("Favorite graphTime ={}, ViewBy= {},viewByString ={},productName={}", graphTime, viewBy, viewByString, productName);
				// Check for Viewby Auto, that viewBy is "Auto" then
				// we have to give -1 viewby
				if (viewBy != null && viewBy.equalsIgnoreCase("auto")) {
					viewBy = "-1";
					viewByString = "";
				}

				// Check for favorite setting is Off then we have to
				// give either current or
				// previous or dataview time
				if (!isFavoriteSettingOn) {

					logger.debug("Favroite Setting is Off, CurGraphTime = {},curAppViewBy={},curAppViewByStr={},curAppGrphTimeLabel={},curAppPreset={},timeFormat={} ", curAppGraphTime, curAppViewBy, curAppViewByStr, curAppGrphTimeLabel, curAppPreset, timeFormat);
					// check favoriteSettings is Off and previous
					// configured values exist

					if (curAppGraphTime != null && curAppViewBy != null && curAppViewByStr != null && curAppGrphTimeLabel != null && curAppPreset != null) {
						graphTime = curAppGraphTime;
						favJsonDTOObj.setGraphTime(curAppGraphTime);

						// The favorite keeps the text Auto while the local viewBy becomes -1 for
						// the parse further down.
						if (curAppViewBy.toLowerCase().equals("auto")) {
							viewBy = "-1";
							favJsonDTOObj.setViewBy(curAppViewBy);

						} else {
							viewBy = curAppViewBy;
							favJsonDTOObj.setViewBy(viewBy);
						}
						favJsonDTOObj.setStrResolution(curAppViewByStr);
						favJsonDTOObj.setGraphTimeLabel(curAppGrphTimeLabel);
						favJsonDTOObj.setPreset(curAppPreset);
						// Time format is copied only for NS and NC products.
						if (productName.trim().equals("NS") || productName.trim().equals("NC")) {
							favJsonDTOObj.setTimeFormat(timeFormat);
						}
					}
					else {
						logger.debug(" loading favorite with defaultDataView defined in config.ini requestFrom = {} ", requestFrom);
						// Copylink, jenkins and ndconfigurl take the external graph time key but
						// keep the favorite's own view by and resolution text.
						if (requestFrom.toLowerCase().equals("copylink") || requestFrom.toLowerCase().equals("jenkins") || (requestFrom.toLowerCase().equals("ndconfigurl"))) {
							graphTime = dashboardLoadRequestDTO.getFavCtx().getExtFavCtx().getGraphTimeKey();
							viewBy = favJsonDTOObj.getViewBy();
							viewByString = favJsonDTOObj.getStrResolution();
						} else if (requestFrom.toLowerCase().equals("alert")) {
							graphTime = dashboardLoadRequestDTO.getFavCtx().getExtFavCtx().getGraphTimeKey();
							// Alert view by equals the progress interval. Example: an interval of
							// 10 gives view by 10 and Second; 120 gives Minute. At 3600 or more
							// the favorite's resolution text is kept.
							viewBy = "" + progressInterval ;
							
							if (progressInterval < 60) {
								viewByString = "Second";
							} else if (progressInterval < 3600) {
								viewByString = "Minute";
							}

						}
						// This Code Will work For NS Tests
						else if (productName.trim().equals("NS") || productName.trim().equals("NC")) {
							graphTime = "WholeScenario";
							viewBy = "-1";
							viewByString = "";
						} else {
							// Products other than NS and NC use the configured data view when a
							// dashboard configuration exists.
							if (DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getDashboardConfig() != null) {
								graphTime = DashboardServerStartup.webDashboard.getDashboardConfig().getDataView();
								int defViewBy = webFavoriteRequestHandler.getViewByFromDefaultDataViewIfAval(graphTime);

								// The data view's own view by is used only when it is a whole
								// multiple of the progress interval. Example: 300 with an interval
								// of 60 gives 300 and Minute; 90 with 60 takes the else branch and
								// Auto. An interval of 0 makes the modulo throw, which ends in the
								// outer catch.
								if (defViewBy != -1 && (defViewBy % progressInterval == 0 )) {
									viewBy = "" + defViewBy;
									if (defViewBy < 60) {
										viewByString = "Second";
										
									} else if (defViewBy < 3600) {
										viewByString = "Minute";
									}
									favJsonDTOObj.setGraphTime(graphTime);

								} else {
									graphTime = webFavoriteRequestHandler.getGraphTimeKeyFromDefaultDataViewIfAval(graphTime).trim();
									favJsonDTOObj.setGraphTime(graphTime);
									viewBy = "-1";
									viewByString = "";

								}
							} else {
								// Without a dashboard configuration the window falls back to the
								// last 60 minutes, and view by keeps the favorite's value.
								graphTime = "Last_60_Minutes";
								favJsonDTOObj.setGraphTime(graphTime);
							}
						}
						// The label is derived from the settled graph time with granularity -1 and
						// then copied into the preset below, so preset and label match.
						favJsonDTOObj.setGraphTimeLabel(commonUtils.getGraphTimeLabel(testRun, commonUtils.getTestRunDataTypeForGranularityByDataKey(graphTime, -1)));

						// -1 is stored back as Auto, so the favorite holds Auto rather than the
						// internal marker.
						if (viewBy != null && !viewBy.equals("-1")) {
							favJsonDTOObj.setViewBy(viewBy);
						} else {
							favJsonDTOObj.setViewBy("Auto");
						}
						favJsonDTOObj.setGraphTime(graphTime);
						favJsonDTOObj.setStrResolution(viewByString);
						favJsonDTOObj.setPreset(favJsonDTOObj.getGraphTimeLabel());
					}

					// A SPECIFIED graph time is a fixed window and is marked not running;
					// otherwise an online test is marked running, and an offline test keeps its
					// saved flag.
					if (favJsonDTOObj.getGraphTime().startsWith("SPECIFIED")) {
						favJsonDTOObj.setRunning(false);
					} else if (isOnlineTest) {
						favJsonDTOObj.setRunning(true);
					}

				}

				// @@@@@@@@@@ First Handling for products other than NS/NC @@@@@@@@@

				if (!productName.trim().equals("NS") && !productName.trim().equals("NC")) {
					// condition to get the data for whole scenario
					if (graphTime.startsWith("WholeScenario")) {
						graphTime = "Last_240_Minutes";
						viewBy = "-1";
						viewByString = "";
						// For UI.
						favJsonDTOObj.setPreset("Last 4 Hours");
						favJsonDTOObj.setGraphTimeLabel("Last 4 Hours");
						favJsonDTOObj.setGraphTime(graphTime);
						
						if (isOnlineTest) {
							favJsonDTOObj.setRunning(true);
						}
					}
				}
				// @@@@@@@@@@@@@@ Second Handling for "ND" Auto ViewBy Condition @@@@@@@@@@@@@@@@@@@@@@@

				if (!productName.trim().equals("NS") && !productName.trim().equals("NC")) {
					// Only Code for Auto ViewBy Case
					if (viewBy.equals("-1") || viewBy.toLowerCase().equals("auto")) {
						// for a Last_ preset, pick the best view by using the test run start time, partition type and duration

						int granularity = -1;
						String testStartTime = commonUtils.getTestRunStartTime(testRun, client_Connection_key);
						int testRun_Partition_Type = commonUtils.getTestRunPartitionType(testRun, client_Connection_key);
						// Start time, partition type and duration of the test run are passed to
						// SelectedPresetWinData, which builds the list of suitable view by
						// choices.
						long testDuration = commonUtils.getTestRunDuration(testRun, commonUtils.getTestRunPartitionType(testRun, client_Connection_key), client_Connection_key);

						if (favJsonDTOObj.getGraphTime().startsWith("Last_")) {
							String[] graphTimeKeyArr = rptUtilsBean.split(favJsonDTOObj.getGraphTime(), "_");
							int lastNMinutes = Integer.parseInt(graphTimeKeyArr[1].trim());

							if (lastNMinutes <= 86400000L) {
								String graphTimeLabel = null;
								// A label carried from earlier settings is reused; otherwise it is
								// built from a data type made with lastNMinutes.
								if (favJsonDTOObj.getGraphTimeLabel() != null && !favJsonDTOObj.getGraphTimeLabel().equals("")) {
									graphTimeLabel = favJsonDTOObj.getGraphTimeLabel();
								} else {
									// greaphtimeLabel not receiving from earlier window configuration
									graphTimeLabel = commonUtils.getGraphTimeLabel(testRun, new TestRunDataType(1, -1, lastNMinutes, "NA", "NA", false, false));
								}
								SelectedPresetWinData selectPresetWinData;

								int progessInterval = -1;
								// The interval stored in GraphNames is preferred; a value of 0 or
								// less falls back to the Scenario progress interval as returned,
								// without the division by 1000 used for progressInterval.
								if (graphNamesObj.getInterval() <= 0) {
									logger.error(" error in getting interval from graphName object,so read interval from Scenario & progessInterval  = {} ", progessInterval);
									progessInterval = Scenario.getProgressInterval(testRun);

								} else {
									progessInterval = graphNamesObj.getInterval();
									logger.debug("fetching progess interval from GraphNames object : progessInterval = {} ", progessInterval);
								}
								selectPresetWinData = new SelectedPresetWinData(graphTimeLabel, favJsonDTOObj.isIncludeCurrentData(), favJsonDTOObj.isRunning(), null, null, isOnlineTest, testDuration, testStartTime, testRun_Partition_Type, progessInterval, productName, testRun);
								logger.debug("BestViewbyList = {},for GraphTimeKey ={}, graphTimeLabel ={}, progessInterval={}", selectPresetWinData.getBestDefViewByListFromGetter(), favJsonDTOObj.getGraphTime(), graphTimeLabel, progessInterval);

								if (selectPresetWinData.getBestDefViewByListFromGetter() != null && selectPresetWinData.getBestDefViewByListFromGetter().size() != 0) {
									// Now get the threshold value
									String bestViewBy = selectPresetWinData.getBestDefViewByListFromGetter().get(selectPresetWinData.getBestDefViewByListFromGetter().size() - 1);
									String[] arrOfViewByAnUnit = rptUtilsBean.split(bestViewBy, " ");
									if (arrOfViewByAnUnit != null) {
										int resolution = Integer.parseInt(arrOfViewByAnUnit[0].trim());

										if (bestViewBy.toLowerCase().contains("sec")) {
											granularity = resolution;
											viewByString = "Second";
										} else if (bestViewBy.toLowerCase().contains("min")) {
											granularity = resolution * 60;
											viewByString = "Minute";
										} else if (bestViewBy.toLowerCase().contains("hour")) {
											granularity = resolution * 60 * 60;
											viewByString = "Hour";
										} else if (bestViewBy.toLowerCase().contains("day")) {
											granularity = resolution * 60 * 60 * 24;
											viewByString = "Day";
										} else if (bestViewBy.toLowerCase().contains("week")) {
											granularity = resolution * 60 * 60 * 24 * 7;
											viewByString = "Week";
										}
									}
								}

								else {

									// With no best list the progress interval in seconds becomes
									// the granularity, e.g. 60 gives Minute and 3600 gives Hour.
									granularity = progressInterval;
									if (granularity < 60) {
										viewByString = "Second";
									} else if (granularity < 3600) {
										viewByString = "Minute";
									} else {
										viewByString = "Hour";
									}

								}
								// The granularity is appended to the key, so Last_240_Minutes with
								// 300 becomes Last_240_Minutes_300, and view by is stored as the
								// same number.
								graphTime = favJsonDTOObj.getGraphTime() + "_" + granularity;
								favJsonDTOObj.setGraphTime(graphTime);
								favJsonDTOObj.setGraphTimeLabel(graphTimeLabel);
								viewBy = "" + granularity;
								favJsonDTOObj.setViewBy(viewBy);
								favJsonDTOObj.setStrResolution(viewByString);

							}

							if (isOnlineTest) {
								favJsonDTOObj.setRunning(true);
							}

						}

					}

				}

				TestRunDataType testRunDataTypeObj = null;
				// Moving presets take the data type from the preset, others from the data key.
				// viewBy must be numeric here, which is why Auto was turned into -1 earlier; any
				// other text throws and ends in the outer catch.
				if (webFavoriteRequestHandler.isMovingTestRunDataType(favJsonDTOObj.getPreset())) {
					testRunDataTypeObj = webFavoriteRequestHandler.getTestRunDataTypeForGranularityByPreset(graphTime, Integer.parseInt(viewBy), favJsonDTOObj.getPreset());
				} else {
					testRunDataTypeObj = webFavoriteRequestHandler.getTestRunDataTypeForGranularityByDataKey(graphTime, Integer.parseInt(viewBy));
				}

				// The resolution text settled above travels on the data type into rule filtering.
				testRunDataTypeObj.setResolutionString(viewByString);

				logger.debug("Getting timeBasedTestRunDataObj for dataKey = {} ", graphTime);
				TestRunData testRunData = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboard");

				if (testRunData != null && testRunData.testCtrlData.isPaused()) {
				}

				// Rule type 1 recomputes the panel graphs from the rule for this time window, then
				// rebuilds page info with the old first entry as page size and passes the old
				// panels and the first page's size to updateWidgetOnPanel.
				if (favJsonDTOObj.getRuleType() == 1) {
					// set data for Filter
					webFavoriteRequestHandler.filterGraphAndUpdateFav(favJsonDTOObj, webDashboardDataDTO, testRun, testRunDataTypeObj, -1);

					// set page info i.e total pages, page size
					// set elements in panel array as per page size
					int totalWidgets = favJsonDTOObj.getPageInfo().get(0);
					ArrayList<Integer> pageInfo = webFavoriteRequestHandler.getNewPageInfo(favJsonDTOObj.getPanelArr().length, totalWidgets);
					favJsonDTOObj.setPageInfo(pageInfo);

					// now update new values on the panels
					webFavoriteRequestHandler.updateWidgetOnPanel(oldPanelJsonInfo, pageInfo.get(0), favJsonDTOObj);
				}

				// Slots filled by validateCompareInfo, as read below: a CompareBean, a Boolean for
				// setToUpdateComp and a StringBuilder of messages. Without saved time-based
				// compare data all three stay null.
				Object[] returnObj = new Object[3];
				if (favJsonDTOObj.getCompareJsonDTO() != null && favJsonDTOObj.getCompareJsonDTO().getArrTimeBasedCompareData() != null) {
					SavedCompareInfoValidationUtils saveCompInfoValidUtility = new SavedCompareInfoValidationUtils();
					returnObj = saveCompInfoValidUtility.validateCompareInfo(favJsonDTOObj, testRun, client_Connection_key);
				}
				CompareBean compareBean = null;
				// The null check covers validateCompareInfo returning null.
				if (returnObj != null) {
					compareBean = (CompareBean) returnObj[0];
				}
				String errorMsg = null;

				// saved compare info with at most one data set is not valid for compare
				if (compareBean != null && compareBean.getCompareWinTableDTO().size() <= 1) {
					if (favJsonDTOObj.getCompareJsonDTO() != null && favJsonDTOObj.getCompareJsonDTO().getArrTimeBasedCompareData() != null) {
						favJsonDTOObj.getCompareJsonDTO().setArrTimeBasedCompareData(null);
					}
					// make the return object to null when there is no need to compare
					returnObj[0] = null;
					errorMsg = "Favorite containing compare information is not valid for compare.";
				}
				// Compare data is built when the compare-with-favorite setting equals on exactly,
				// matched case-sensitively unlike the favorite setting, or the request asked for
				// compare, and the bean survived the check above and compare is not disabled.
				if ((webDashboardConfigDTO.getLoadCompareSettingWithFav().equals("on") || isCompared) && returnObj != null && returnObj[0] != null && !isDisabled) {

					// create the compare data by using compare bean
					compareBean.setClientConnectionKey(client_Connection_key);
					// The bean is tied to this request's client key and test run before init
					// builds the compare data.
					compareBean.setTestRun(testRun);
					WebDashboardCompareData webDashboardCompData = new WebDashboardCompareData();
					compareBean.setIsTrendCompare(favJsonDTOObj.getCompareJsonDTO().isTrendCompare());
					WebDashboardDataDTO webDashboardCompDataDTO = webDashboardCompData.init(compareBean);
					webDashboardDataDTO.setClientConnectionKey(webDashboardCompDataDTO.getClientConnectionKey());
					webDashboardDataDTO.setIsTrendCompareData(webDashboardCompDataDTO.getIsTrendCompareData());
					webDashboardDataDTO.setRefreshPanelGraphs(webDashboardCompDataDTO.isRefreshPanelGraphs());
					webDashboardDataDTO.setToUpdateComp((Boolean) returnObj[1]);

					if (favJsonDTOObj.getGraphTimeLabel() == null) {
						// set graphTimeLabel as it is required for Default Viewby List
						String graphTimeForCurView = commonUtils.getGraphTimeLabel(testRun, commonUtils.getTestRunDataTypeForGranularityByDataKey(favJsonDTOObj.getGraphTime(), -1));
						webDashboardDataDTO.setGraphTimeLabel(graphTimeForCurView);
					} else {
						webDashboardDataDTO.setGraphTimeLabel(favJsonDTOObj.getGraphTimeLabel());
					}

					// The best view by list uses the favorite's preset and label as they stand
					// after the steps above.
					webDashboardDataDTO.setBestViewByList(new CommonUtils().getBestViewByList(favJsonDTOObj.getPreset(), favJsonDTOObj.isIncludeCurrentData(), favJsonDTOObj.isRunning(), favJsonDTOObj.getGraphTimeLabel(), 1, testRun, client_Connection_key, null));

					// Slot 2 holds messages for compare entries that failed validation; a
					// non-empty message makes the load report 299.
					StringBuilder invalidMsg = (StringBuilder) returnObj[2];

					// If 299 was already set, these messages are appended on a new line; otherwise
					// 299 is set with them alone. An empty builder leaves the code untouched.
					if (webDashboardDataDTO.getErrorCode() == 299 && invalidMsg.length() > 0) {
						String errMsg = webDashboardDataDTO.getErrorMessage() + System.lineSeparator() + invalidMsg.toString();
						webDashboardDataDTO.setErrorMessage(errMsg);
					} else if (invalidMsg.length() > 0) {
						webDashboardDataDTO.setErrorCode(299);
						String errMsg = invalidMsg.toString();
						webDashboardDataDTO.setErrorMessage(errMsg);
					}

				} else {
					if (isDisabled) {
						// compare is disabled, so reset the scale-by selected graph of each panel to NA
						updatePanelJsonInfoForScaling(favJsonDTOObj);
					}

					WebDashboardDataRequestHandler wDBReqHandler = new WebDashboardDataRequestHandler();
					if (dashboardLoadRequestDTO.isMultiDc()) {
						wDBReqHandler.setMultiDCEnv(true);
					}

					// An earlier error with a compare message is turned into 299 with that message
					// appended on a new line. Without an earlier error, a compare message alone also gives 299.
					if (webDashboardDataDTO.getErrorCode() > 0 && errorMsg != null) {
						String msg = webDashboardDataDTO.getErrorMessage() + System.lineSeparator() + errorMsg;
						webDashboardDataDTO.setErrorCode(299);
						webDashboardDataDTO.setErrorMessage(msg);
					} else if (errorMsg != null) {
						webDashboardDataDTO.setErrorCode(299);
						webDashboardDataDTO.setErrorMessage(errorMsg);
					}
				}
			}

			// page info is still required by the UI side
			if (favJsonDTOObj.getRuleType() == 1 || favJsonDTOObj.getRuleType() == 3) {
				ArrayList<Integer> pageInfo = new ArrayList<Integer>();
				int totalWidgets = favJsonDTOObj.getPageInfo().get(0);
				int totalPanels = favJsonDTOObj.getPanelArr().length;
				if (totalPanels < totalWidgets) {
					pageInfo.add(totalPanels);
				} else {
					int totalPages = 0;
					if (totalPanels % totalWidgets == 0) {
						totalPages = totalPanels / totalWidgets;
						for (int i = 0; i < totalPages; i++) {
							pageInfo.add(totalWidgets);
						}
					} else {
						/*
						 * if 14 panels, then wdgetGridSize = 4, pgaes = 14/4 + 1 = 4 first 3 pages with 4 panels and 4 page with 2 panels
						 */
						totalPages = (totalPanels / totalWidgets) + 1;
						// in page info, last item is for number of panels at the last page
						for (int i = 0; i < totalPages; i++) {
							if (i == totalPages - 1) {
								pageInfo.add(totalPanels % totalWidgets);
							} else {
								pageInfo.add(totalWidgets);
							}
						}
					}
				}
				favJsonDTOObj.setPageInfo(pageInfo);
			}
			long end = System.currentTimeMillis();

		} catch (Exception e) {
			// The error code is the only signal back to updateDataForDashboard, which then sets a
			// status instead of widgets.
			logger.error("Error in loading common dashboard data, Exception = {}", e);
			webDashboardDataDTO.setErrorCode(DashboardErrorCodes.EXCEPTION_OCCURRED_CODE);
		}
	}

	/**
	 * Returns the graph names for a test run. With discontinued graphs shown, names of deleted
	 * vectors are looked up in a cache per test run and timeKey, searched within the window from
	 * favGraphTime when missing, and merged with freshly built current names. Otherwise fresh
	 * names are built and handed to updateGraphNamesObjForNF. An exception before the names are
	 * assigned yields null.
	 */
	public GraphNames getGraphNameObj(int testRun, String timeKey, boolean isShowDiscontinuedGraphs, String favGraphTime) {
		long start = System.currentTimeMillis();
		GraphNames graphNames = null;
		CommonUtils commonUtils = new CommonUtils();
		logger.debug("Method Called. test run ={} ", testRun);
		try {

			logger.debug("isShowDiscontinuedGraphs ={}, timeKey = {} ", isShowDiscontinuedGraphs, timeKey);
			if (isShowDiscontinuedGraphs) {
				// Start and end of the window searched for deleted vectors, taken from
				// favGraphTime.
				Long startEndTime[] = commonUtils.getStartEndTimeForDiscontinueGraphs(testRun, favGraphTime);
				// get cached copy of dist graphNames
				GraphNames deletedGraphNames = DashboardServerStartup.webDashboard.getCachedDistGraphNames(testRun, timeKey);
				GraphNames mergedGraphNames = null;
				GraphNames currGraphNames = null;
				// A cache hit still rebuilds the current names, so the current part is always
				// fresh while the deleted part is reused as cached.
				if (deletedGraphNames != null) {
					currGraphNames = commonUtils.createGraphNameObj(testRun);
					mergedGraphNames = GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(ModuleDebugLevel.testRunDataLog, currGraphNames, deletedGraphNames);
					return mergedGraphNames;
				}

				DiscontinuedGraphDataHandler dataHandler = null;
				// An online run reads live TestRunData; any failure there is ignored and the
				// offline constructor below is used instead.
				if (DashboardServerStartup.nsListener.isRunningTestRun(testRun)) {
					logger.debug("TestRun ={}", testRun + " is in online mode. Searching Discontinued Graphs from cached data.");
					try {
						TestRunData testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRun, "webdashboard");
						dataHandler = new DiscontinuedGraphDataHandler(testRun, null, testRunDataObj);
					} catch (Exception e) {
					}
				}
				if (dataHandler == null) {
					dataHandler = new DiscontinuedGraphDataHandler(testRun);
				}
				deletedGraphNames = dataHandler.getGraphNamesObjectForDeletedVectors(startEndTime[0], startEndTime[1]);
				currGraphNames = dataHandler.getCurrentGraphNames();
				// No deleted vectors means nothing is cached or merged and the current names are
				// returned alone, so the next call searches again.
				if (deletedGraphNames == null) {
					return currGraphNames;
				}
				// Now cache deletedGraphNames
				DashboardServerStartup.webDashboard.cacheDistGraphNames(testRun, timeKey, deletedGraphNames);

				mergedGraphNames = GraphNameRequestHandler.mergeDiscontinuedDataInGraphNames(ModuleDebugLevel.testRunDataLog, currGraphNames, deletedGraphNames);
				graphNames = mergedGraphNames;
			} else {
				// Without discontinued graphs the names are built fresh on every call.
				graphNames = new CommonUtils().createGraphNameObj(testRun);
				DashboardServerStartup.webDashboard.updateGraphNamesObjForNF(graphNames);
			}

			long end = System.currentTimeMillis();

		} catch (Exception e) {
		}

		return graphNames;
	}

	/**
	 * Sets the scale-by graph of the first numOfPanels panels to NA. A count above the array
	 * length throws inside the loop and the exception is swallowed, leaving the earlier panels
	 * already changed. A null favorite does nothing.
	 */
	public void updatePanelJsonInfoForScaling(FavoriteJsonDTO favJsonDTO) {

		try {
			if (favJsonDTO != null) {
				for (int i = 0; i < favJsonDTO.getNumOfPanels(); i++) {
					PanelJsonInfo panelJsonInfo = favJsonDTO.getPanelArr()[i];
					// for each panel send sgsn as NA
					panelJsonInfo.setScaleBySelectedGraph("NA");
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Returns a one-entry map from key to the milliseconds elapsed since startTime, e.g. a start
	 * 250 ms ago gives key mapped to 250.
	 */
	public static HashMap<String, Long> getResponseTime(String key, long startTime) {
		HashMap<String, Long> rsMap = new HashMap<>();
		try {
			rsMap.put(key, System.currentTimeMillis() - startTime);
		} catch (Exception e) {
		}
		return rsMap;
	}

	/**
	 * Maps each panel of the favorite to a DashboardWidget in array order. Panels without a widget
	 * object are skipped, and a panel whose mapping throws is logged and dropped, so the list can
	 * be shorter than the panel array. panelIndex advances only for panels that reach
	 * setWidgetIndex and feeds the page lookup, y stacking and drill-down link. A null panel array
	 * gives an empty list.
	 */
	public List<DashboardWidget> getDashboardWidget(FavoriteJsonDTO favoriteJsonDTO, GraphNames graphNameObj, String fromTSDB, boolean multiDc, String derivedMasterName, int testRun) {
		List<DashboardWidget> widgetList = new ArrayList<>();
		if (favoriteJsonDTO.getPanelArr() != null) {
			// State carried across panels: pageCount is the 0-based page reached so far, prevPage
			// the page of the last stacked panel, and lastRowY the y that the current row is
			// stacked under.
			int panelIndex = 0;
			int prevPage = 0;
			int pageCount = 0;
			int lastRowY = 0;
			logger.debug("availablePanel={}", favoriteJsonDTO.getPanelArr().length);
			for (PanelJsonInfo panel : favoriteJsonDTO.getPanelArr()) {
				try {
					DashboardWidget widget = new DashboardWidget();
					widget.setId(panel.getPanelCaption());
					widget.setName(panel.getPanelCaption());
					widget.setDescription(panel.getPanelCaption());
					if (panel.getWidget() != null) {
						// Widget type codes from the saved favorite; 4 and any unknown code fall
						// to GRAPH.
						switch (panel.getWidget().getWidgetType()) {

						case 1:
							widget.setType(DashboardWidgetType.GRAPH.type());
							break;
						case 2:
							widget.setType(DashboardWidgetType.DATA.type());
							break;
						case 3:
							widget.setType(DashboardWidgetType.TABULAR.type());
							break;
						case 5:
							widget.setType(DashboardWidgetType.SYSTEM_HEALTH.type());
							break;
						case 6:
							widget.setType(DashboardWidgetType.LABEL.type());
							break;
						case 7:
							widget.setType(DashboardWidgetType.IMAGE.type());
							break;
						case 8:
							widget.setType(DashboardWidgetType.UNDEFINED.type());
							break;
						case 9:
							widget.setType(DashboardWidgetType.FILE.type());
							break;

						default:
							widget.setType(DashboardWidgetType.GRAPH.type());
							break;
						}

						// The grid position is copied as saved, column to x, row to y and sizes to
						// cols and rows; y may be replaced below when page info exists.
						DashboardWidgetLayout layout = new DashboardWidgetLayout();
						layout.setX(panel.getWidget().getCol());

						layout.setCols(panel.getWidget().getSizeX());

						layout.setY(panel.getWidget().getRow());

						layout.setRows(panel.getWidget().getSizeY());
						if (favoriteJsonDTO.getPageInfo() != null) {
							// find the page of the current panel
							int panelCount = 0;
							// pageInfo lists panels per page. The loop adds page sizes up to
							// pageCount and moves to the next page while panelIndex is at or past
							// the running total, leaving panelCount as the number of panels up to
							// and including this panel's page. Example with [4, 4, 2]: panel 4
							// moves pageCount to 1 with panelCount 8; panel 8 moves it to 2 with
							// panelCount 10.
							for (int i = 0; i < favoriteJsonDTO.getPageInfo().size(); i++) {
								if (pageCount >= i) {
									panelCount += favoriteJsonDTO.getPageInfo().get(i);
								}

								if (i >= pageCount) {
									if (panelIndex >= panelCount) {
										pageCount += 1;
									} else {
										break;
									}
								}
							}

							// update y position
							if (pageCount > 0 && panelIndex <= panelCount && widgetList.size() > 0) {
								// Panels on later pages are laid out below the earlier ones. When
								// the page changes or the saved row differs from the previous
								// panel's saved row, the base becomes the y of the last widget;
								// the panel then sits below the previous widget by its row count.
								// Example: previous widget at y 2 with 2 rows on a new page gives
								// y 4, and a following panel in the same saved row also gets y 4.
								// This relies on widgetList positions matching panelIndex.
								if (prevPage != pageCount || (widgetList.size() > 0 && favoriteJsonDTO.getPanelArr()[panelIndex - 1].getWidget().getRow() != layout.getY())) {
									lastRowY = widgetList.get(widgetList.size() - 1).getLayout().getY();
								}
								layout.setY(lastRowY + widgetList.get(panelIndex - 1).getLayout().getRows());
								if (prevPage != pageCount) {
									prevPage = pageCount;
								}
							}
						}

						widget.setLayout(layout);
						widget.setRuleType(favoriteJsonDTO.getRuleType());
						// //// Panel Settings ///////
						DashboardWidgetSettings settings = new DashboardWidgetSettings();
						// A missing data source type counts as metric; any value other than Metric
						// is a log source.
						if (panel.getDataSourceType() == null || panel.getDataSourceType().equals("Metric")) {
							settings.setDataSourceType(DashboardDataSourceType.METRIC.type());
						} else {
							settings.setDataSourceType(DashboardDataSourceType.LOG.type());
						}
						// baseline compare
						DashboardBaselineCompareConfig baselineCompareConfig = new DashboardBaselineCompareConfig();
						baselineCompareConfig.setCritical(panel.getbCritical());
						baselineCompareConfig.setMajor(panel.getbMajor());
						baselineCompareConfig.setMinor(panel.getbMinor());
						baselineCompareConfig.setEnabled(panel.isCompareBaselineEnable());
						baselineCompareConfig.setTrendMode(panel.getTrendMode());
						settings.setBaselineCompare(baselineCompareConfig);
						// The data filter codes depend on the chart type; see getDtypeArr.
						settings.setDataFilter(getDtypeArr(panel.getChartType(), panel.getGraphStatsType()));
						// setting for widget graphtime/preset
						DashboardGraphTime graphTime = new DashboardGraphTime();
						// The favorite's numeric view by feeds the graph time id; Auto, or any
						// text containing it, uses 60. Other non-numeric text throws and drops
						// this panel.
						int oldViewBy=60;
						if(!favoriteJsonDTO.getViewBy().contains("Auto"))
						 oldViewBy=Integer.valueOf(favoriteJsonDTO.getViewBy());
						graphTime.setId(GlobalTimebarUtils.getGraphTimeKeyID(favoriteJsonDTO.getGraphTimeLabel(), favoriteJsonDTO.getGraphTime(), oldViewBy));
						graphTime.setName(favoriteJsonDTO.getGraphTimeLabel());
						settings.setDashboardGraphTime(graphTime);
						DashboardViewBy favViewBy = new DashboardViewBy();
						// getBestViewBy rounds the favorite's view by to one of the coarse levels
						// it returns.
						favViewBy.setSelected(getBestViewBy(favoriteJsonDTO.getViewBy()));
						settings.setViewBy(favViewBy);
						settings.setSelectedFavLevel(panel.getSelectedFavLevel());
						settings.setChartType(panel.getChartType());
						// //// graph//////
						DashboardWidgetSettingType dwsTypes = new DashboardWidgetSettingType();
						if (panel.getWidget().getWidgetType() == 1) {
							DashboardWidgetTypeGraphConfig graphConfig = new DashboardWidgetTypeGraphConfig();
							graphConfig.setType(panel.getChartType());
							// These chart types get percentile points from the configured list.
							// Each entry must parse as a byte with no spaces, so a value above 127
							// or a list like 50, 80 with a space makes this panel throw and be
							// dropped.
							if (panel.getChartType() == 7 || panel.getChartType() == 36 || panel.getChartType() == 37 || panel.getChartType() == 38
									|| panel.getChartType() == 39 || panel.getChartType() == 40 || panel.getChartType() == 41 || panel.getChartType() == 42
									|| panel.getChartType() == 43 || panel.getChartType() == 44 || panel.getChartType() == 59 || panel.getChartType() == 60
									|| panel.getChartType() == 81 || panel.getChartType() == 89 || panel.getChartType() == 99 || panel.getChartType() == 57) {
								
								//set percentile
								String[] pctvalues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99").split(",");
								int[] arrPct = new int[pctvalues.length];
								int ctr=0;
								for(String pct: pctvalues) {
									arrPct[ctr++] = Byte.valueOf(pct);
								}
								graphConfig.setArrPct(arrPct);
							}
							DashboardWidgetTypeGraphGeomapConfig geomap = new DashboardWidgetTypeGraphGeomapConfig();
							if (panel.getGeoMapExtendedFilterDTO() != null) {
								DashboardWidgetTypeGraphGeomapSampleFilter extendedFilter = new DashboardWidgetTypeGraphGeomapSampleFilter();
								geomap.setExtendedFilter(extendedFilter);
							}
							geomap.setRedToGreen(panel.isColorBandRedToGreen());
							graphConfig.setGeomap(geomap);
							graphConfig.setGridLineWidth(panel.getWidget().getGridLineWidth());
							graphConfig.setxAxis(panel.getWidget().isxAxis());
							graphConfig.setyAxis(panel.getWidget().isyAxis());
							graphConfig.setUnderline(panel.getWidget().isUnderline());
							graphConfig.setItalic(panel.getWidget().isItalic());
							graphConfig.setBold(panel.getWidget().isBold());
							graphConfig.setIconSelected(panel.getWidget().getIconSelected());
							graphConfig.setDisplayWidgetFontColor(panel.getWidget().getDisplayWidgetFontColor());
							graphConfig.setBgColor(panel.getWidget().getBackgroundColor());
							graphConfig.setIconColor(panel.getWidget().getIconColor());
							graphConfig.setDisplayWidgetFontFamily(panel.getWidget().getDisplayWidgetFontFamily());
							graphConfig.setShowLegends(panel.isShowLegen());
							graphConfig.setShowLegendOnWidget(panel.isShowLegendOnWidget());
							graphConfig.setShowChartValue(panel.isShowChartValue());
							graphConfig.setPrimaryYAxisLabel(panel.getPrimaryYAxisLabel());
							graphConfig.setSecondaryYAxisLabel(panel.getSecondaryYAxisLabel());
							graphConfig.setLegendAlignmentOnWidget(panel.getShowLegendPosition());
							graphConfig.setPctOrSlabValue(panel.getPctOrSlabValue());
							graphConfig.setDialMeterExp(panel.getDial_Meter_Exp());
							dwsTypes.setGraph(graphConfig);
						}
						// //////// data////////
						else if (panel.getWidget().getWidgetType() == 2) {
							DashboardWidgetTypeDataConfig dataConfig = new DashboardWidgetTypeDataConfig();
							dataConfig.setPrefix(panel.getWidget().getDataWidget().getPrefix());
							dataConfig.setSuffix(panel.getWidget().getDataWidget().getSuffix());
							dwsTypes.setData(dataConfig);
						}
						// /////// tabular widget/////
						else if (panel.getWidget().getWidgetType() == 3) {
							DashboardWidgetTypeTableConfig tableConfig = new DashboardWidgetTypeTableConfig();
							tableConfig.setBgColor(panel.getWidget().getBackgroundColor());
							tableConfig.setUnderline(panel.getWidget().isUnderline());
							tableConfig.setItalic(panel.getWidget().isItalic());
							tableConfig.setBold(panel.getWidget().isBold());
							tableConfig.setDisplayWidgetFontColor(panel.getWidget().getDisplayWidgetFontColor());
							tableConfig.setBgColor(panel.getWidget().getBackgroundColor());
							tableConfig.setIconColor(panel.getWidget().getIconColor());
							tableConfig.setDisplayWidgetFontFamily(panel.getWidget().getDisplayWidgetFontFamily());
							List<DashboardWidgetTypeTableColumnDef> columnDefList = new ArrayList<>();
							// Column paths are rewritten for the widget's data: graphName reads
							// the metric name, gGV reads a subject tag through a templated path,
							// and any other attribute reads from summary, e.g. avg becomes
							// summary.avg.
							for (TableWidgetColumnDef column : panel.getWidget().getGridOptions().getColumnDefs()) {
								DashboardWidgetTypeTableColumnDef columnDef = new DashboardWidgetTypeTableColumnDef();

								if ("graphName".equals(column.getDataAttrName())) {
									columnDef.setField("measure.metric");
								} else if ("gGV".equals(column.getDataAttrName())) {
									columnDef.setField("grpData.{mFrequency}.{data}" + ".subject.tags.sName");
								} else {
									columnDef.setField("summary." + column.getDataAttrName());
								}
								columnDef.setWidth(column.getWidth());
								columnDef.setMinWidth(column.getMinWidth());
								columnDef.setHeaderCellClass(column.getHeaderCellClass());
								columnDef.setType(column.getType());
								columnDef.setDisplayName(column.getDisplayName());
								columnDef.setHeaderTooltip(column.getHeaderTooltip());
								columnDef.setCellFilter(column.getCellFilter());
								columnDefList.add(columnDef);
							}
							tableConfig.setCols(columnDefList);
							dwsTypes.setTable(tableConfig);
						}
						// ////// label widgets////////
						else if (panel.getWidget().getWidgetType() == 6) {
							DashboardWidgetTypeTextConfig textConfig = new DashboardWidgetTypeTextConfig();
							textConfig.setText(panel.getWidget().getTextWidget().getText());
							textConfig.setBold(panel.getWidget().getTextWidget().getBold());
							textConfig.setItalic(panel.getWidget().getTextWidget().getItalic());
							textConfig.setBgColor(panel.getWidget().getBackgroundColor());
							textConfig.setUnderline(panel.getWidget().getTextWidget().getUnderline());
							textConfig.setFontSize(panel.getWidget().getTextWidget().getFontSize());
							textConfig.setFontFamily(panel.getWidget().getTextWidget().getFontFamily());
							textConfig.setFontColor(panel.getWidget().getTextWidget().getFontColor());
							textConfig.setRotate(panel.getWidget().getTextWidget().getRotate());
							textConfig.setIconColor(panel.getWidget().getIconColor());
							dwsTypes.setText(textConfig);
						} else if (panel.getWidget().getWidgetType() == 7) {
							DashboardWidgetTypeImageConfig imageConfig = new DashboardWidgetTypeImageConfig();
							imageConfig.setImgPath(panel.getWidget().getImageWidget().getImgPath());
							imageConfig.setImageTitle(panel.getWidget().getImageWidget().getImageTitle());
							imageConfig.setEditCaption(panel.getWidget().getImageWidget().isEditCaption());
							dwsTypes.setImage(imageConfig);
						} else if (panel.getWidget().getWidgetType() == 9) {
							DashboardWidgetTypeFileConfig fileConfig = new DashboardWidgetTypeFileConfig();
							fileConfig.setFilePath(panel.getWidget().getFileImportWidgetDTO().getFilePath());
							fileConfig.setDelimiter(panel.getWidget().getFileImportWidgetDTO().getDelimiter());
							fileConfig.setFileWidgetTitle(panel.getWidget().getFileImportWidgetDTO().getFileWidgetTitle());
							fileConfig.setUserName(panel.getWidget().getFileImportWidgetDTO().getUserName());
							fileConfig.setBgColor(panel.getWidget().getBackgroundColor());
							dwsTypes.setFile(fileConfig);
						}

						settings.setTypes(dwsTypes);

						// /////// caption config/////////
						DashboardWidgetCaptionConfig widgetCaptionConfig = new DashboardWidgetCaptionConfig();
						widgetCaptionConfig.setCaption(panel.getPanelCaption());
						widgetCaptionConfig.setOverriden(panel.isCaptionOverridden());
						settings.setCaption(widgetCaptionConfig);
						// NA is sent as stats type 0; a null stats type throws here and the panel
						// is dropped.
						String graphStatsType = panel.getGraphStatsType();
						if (graphStatsType.equals("NA")) {
							graphStatsType = "0";
						}
						settings.setGraphStatsType(graphStatsType);
						// /////// widget setting filter Rule/////////
						if (panel.getFilterByValue() != null) {
							DashboardWidgetFilterConfig widgetFilerConfig = new DashboardWidgetFilterConfig();
							widgetFilerConfig.setCriteria(panel.getFilterByValue().getFilterByCriteria());
							widgetFilerConfig.setEnabled(panel.getFilterByValue().getEnableFilter());
							widgetFilerConfig.setOperator(panel.getFilterByValue().getFilterOperator());
							widgetFilerConfig.setFirstValue(panel.getFilterByValue().getFilterValue());
							widgetFilerConfig.setSecondValue(panel.getFilterByValue().getFilterSecondValue());
							widgetFilerConfig.setInclude(panel.getFilterByValue().getIsInclude());
							settings.setWidgetFilter(widgetFilerConfig);
						}
						// /////// widget rule/////////
						if (panel.getWidgetRuleInfo() != null && panel.getWidgetRuleInfo().getFilterByValue() != null) {
							DashboardWidgetFilterConfig widgetFilerConfig = new DashboardWidgetFilterConfig();
							widgetFilerConfig.setCriteria(panel.getWidgetRuleInfo().getFilterByValue().getFilterByCriteria());
							widgetFilerConfig.setEnabled(panel.getWidgetRuleInfo().getFilterByValue().getEnableFilter());
							widgetFilerConfig.setOperator(panel.getWidgetRuleInfo().getFilterByValue().getFilterOperator());
							widgetFilerConfig.setFirstValue(panel.getWidgetRuleInfo().getFilterByValue().getFilterValue());
							widgetFilerConfig.setSecondValue(panel.getWidgetRuleInfo().getFilterByValue().getFilterSecondValue());
							widgetFilerConfig.setInclude(panel.getWidgetRuleInfo().getFilterByValue().getIsInclude());
							settings.setWidgetFilter(widgetFilerConfig);
						}
						// /////// global Rule/////////
						if (favoriteJsonDTO.getGlobalRuleInfo() != null) {
							DashboardWidgetFilterConfig widgetFilerConfig = new DashboardWidgetFilterConfig();
							widgetFilerConfig.setCriteria(favoriteJsonDTO.getGlobalRuleInfo().getFilterByValue().getFilterByCriteria());
							widgetFilerConfig.setEnabled(favoriteJsonDTO.getGlobalRuleInfo().getFilterByValue().getEnableFilter());
							widgetFilerConfig.setOperator(favoriteJsonDTO.getGlobalRuleInfo().getFilterByValue().getFilterOperator());
							widgetFilerConfig.setFirstValue(favoriteJsonDTO.getGlobalRuleInfo().getFilterByValue().getFilterValue());
							widgetFilerConfig.setSecondValue(favoriteJsonDTO.getGlobalRuleInfo().getFilterByValue().getFilterSecondValue());
							widgetFilerConfig.setInclude(favoriteJsonDTO.getGlobalRuleInfo().getFilterByValue().getIsInclude());
							settings.setWidgetFilter(widgetFilerConfig);
						}
						// The raw sample filters are passed through as the graph filter setting,
						// next to the MetricDataFilter form built by getDataContext.
						settings.setGraphFilter(panel.getArrGraphSampleFilterDTO());
						// multi dial config
						DashboardMultiDialConfig mudtiDialConfig = new DashboardMultiDialConfig();
						mudtiDialConfig.setEnabled(panel.isEnableMultiDial());
						mudtiDialConfig.setCount(Integer.valueOf(panel.getMultiDialCount()));
						settings.setMultiDial(mudtiDialConfig);
						// view by
						DashboardViewBy viewBySetting = new DashboardViewBy();
						viewBySetting.setSelected(getBestViewBy(panel.getViewBy()));
						List<DashboardGraphTime> dgTimeList = new ArrayList<>();
						if (panel.getViewByList() != null) {
							for (String viewBy : panel.getViewByList()) {
								DashboardGraphTime dgTime = new DashboardGraphTime();
								dgTime.setId(viewBy);
								dgTime.setName(viewBy);
								dgTimeList.add(dgTime);
							}
						}
						// Overwrites the favorite-level view by set earlier, so the widget carries
						// the panel's own rounded view by.
						settings.setViewBy(viewBySetting);

						// check widget drill down
						settings.setLink(DashboardUtils.getChieldDashboardLink(favoriteJsonDTO.getFavName(), favoriteJsonDTO.getFavRelPath(), panelIndex));
						settings.setWidgetDrillDown(panel.isCheckWidget());
						settings.setSelectedFavLevel(panel.getSelectedFavLevel());
						settings.setPanelFavName(panel.getPanelFavName());
						settings.setPanelFavRelativePath(panel.getPanelFavRelativePath());
						widget.setSettings(settings);

						if (multiDc) {
							// Multi data centre loads update derived graph data of the favorite
							// for this panel, keyed by derivedMasterName and the test run joined
							// by a colon, such as name:1234.
							String derivedMasterNam = derivedMasterName + ":" + testRun;
							System.out.println("derivedMasterNam----" + derivedMasterNam);
							DerivedGraphOperations.updateDerivedFavDataForPanel(favoriteJsonDTO, graphNameObj, derivedMasterNam, panel.getCurPanelIndex());
						}

						widget.setDataAttrName(panel.getWidget().getDataAttrName());
						// Rule type 2 panels with a widget rule get a single graph context built
						// from the rule; all others get one graph context per panel graph.
						if (favoriteJsonDTO.getRuleType() == 2 && panel.getWidgetRuleInfo() != null) {
							logger.debug("TSDB flag is true and widget Rule is applied so making the data CTX for TSDB = {} ");
							widget.setDataCtx(getDataCtxForWidgetRule(panel, graphNameObj));

						} else {
							widget.setDataCtx(getDataContext(panel, graphNameObj));
						}
						widget.setScaleMode(panel.getScaleMode());

						// this index is used as identifier for performing drill down to next level and clone
						// operation
						widget.setWidgetIndex(panelIndex++);
						widget.setInclude(panel.isIncludeCurrentData());
						widget.setIcon("");
						widget.setIconTooltip("Advance Settings");
						// rules
						DashboardContextRules dashboardContextRules = new DashboardContextRules();
						dashboardContextRules.setWidgetRule(panel.getWidgetRuleInfo());
						if(panel.getPanelGraphArr()!=null) {
							// Each panel graph's global metric id is reset to -1 and its color
							// cleared on the favorite's own objects, so the change stays on the
							// favorite after this call.
							for (int i = 0; i < panel.getPanelGraphArr().length; i++) {
								String glbMetricId = panel.getPanelGraphArr()[i].getGroupId() + "-" + panel.getPanelGraphArr()[i].getGraphId()
										+ "-" + panel.getPanelGraphArr()[i].getVecName();
								
								panel.getPanelGraphArr()[i].setGlbMetricId("-1");
								if(panel.getPanelGraphArr()[i].getColor()!=null)
									panel.getPanelGraphArr()[i].setColor(null);									
								dashboardContextRules.setWidgetGraphs(panel.getPanelGraphArr());
							}	
						}
						widget.setGraphs(dashboardContextRules);
						widget.setGraphSettings(new HashMap<>());
						widgetList.add(widget);
					}

				} catch (Exception e) {
					logger.error("Exception - ", e);
				}
			}
		}
		return widgetList;
	}

	/**
	 * Maps a view by to the level of the group it falls in by matching ViewByMapping values: Auto
	 * gives 600, and members of the listed groups give 1, 10, 60, 600, 3600, 14400 or 86400. Text
	 * that does not parse is matched as 0; anything matching no group is returned unchanged.
	 */
	public static String getBestViewBy(String viewBy) {
		try {
			long start = System.currentTimeMillis();

			if ("Auto".equals(viewBy)) {
				return "600";
			}
			int bestViewBy = -1;
			try {
				bestViewBy = Integer.parseInt(viewBy);
			} catch (NumberFormatException e) {
				logger.debug("getBestViewBy() = " + viewBy);
				bestViewBy = 0;
			}

			if (bestViewBy == ViewByMapping._1_Sec.value()) {
				return "1";
			} else if (bestViewBy == ViewByMapping._10_Sec.value() || bestViewBy == ViewByMapping._30_Sec.value()) {
				return "10";
			} else if (bestViewBy == ViewByMapping._1_Min.value() || bestViewBy == ViewByMapping._2_Min.value() || bestViewBy == ViewByMapping._4_Min.value() || bestViewBy == ViewByMapping._5_Min.value()) {
				return "60";
			} else if (bestViewBy == ViewByMapping._10_Min.value() || bestViewBy == ViewByMapping._15_Min.value() || bestViewBy == ViewByMapping._30_Min.value()) {
				return "600";
			} else if (bestViewBy == ViewByMapping._1_Hour.value() || bestViewBy == ViewByMapping._2_Hours.value()) {
				return "3600";
			} else if (bestViewBy == ViewByMapping._4_Hours.value() || bestViewBy == ViewByMapping._6_Hours.value() || bestViewBy == ViewByMapping._12_Hours.value()) {
				return "14400";
			} else if (bestViewBy == ViewByMapping._1_Day.value() || bestViewBy == ViewByMapping._2_Days.value() || bestViewBy == ViewByMapping._3_Days.value() || bestViewBy == ViewByMapping._1_Week.value() || bestViewBy == ViewByMapping._2_Weeks.value()
					|| bestViewBy == ViewByMapping._3_Weeks.value() || bestViewBy == ViewByMapping._1_Month.value() || bestViewBy == ViewByMapping._2_Months.value() || bestViewBy == ViewByMapping._3_Months.value()) {
				return "86400";
			}
			long end = System.currentTimeMillis();
			logger.debug("getBestViewBy() = " + (end - start) + " msec");
		} catch (Exception e) {
			logger.error("Error in getting viewBy , Exception = {}", e);
		}
		return viewBy;
	}

	/**
	 * Maps a stats code to a field name: 0 avg, 1 min, 2 max, 3 count, 4 sumcount, 5 sumsqaure,
	 * anything else avg. Only the first comma-separated code counts because the loop returns at
	 * once, so 2,0 gives max.
	 */
	private String getFieldNameBasedOnGraphStats(String graphStatsType) {
		String[] graphType = graphStatsType.split(",");
		for (String gType : graphType) {
		return gType.equals("0") ? "avg": 
			gType.equals("1") ? "min" : 
				gType.equals("2") ? "max"	: 
					gType.equals("3") ? "count"	: 
						gType.equals("4") ? "sumcount"	: 
							gType.equals("5") ? "sumsqaure" : "avg";
		}
		return "avg";
	}

	/**
	 * Removes repeated panel graphs by group id, graph id and vector name, keeping the first of
	 * each in original order and dropping null entries. If nothing remains, or on error, the input
	 * array is returned. Example: graphs keyed 1-2-a, 1-2-a and 1-3-a become two.
	 */
	private PanelGraphJsonInfo[] getUniquePanelGraphs(PanelGraphJsonInfo[] panelGraphArr) {
		try {
			StringBuilder str = new StringBuilder();
			LinkedHashMap<String, PanelGraphJsonInfo> uniqueMap = new LinkedHashMap<>();
			for (PanelGraphJsonInfo panelGraphs : panelGraphArr) {
				if (panelGraphs != null) {
					String ggv = str.append(panelGraphs.getGroupId()).append("-").append(panelGraphs.getGraphId()).append("-").append(panelGraphs.getVecName()).toString();
					if (uniqueMap.get(ggv) == null) {
						uniqueMap.put(ggv, panelGraphs);
					}
					// The builder is shared across iterations, so it is cleared after each key is
					// built.
					str.setLength(0);
				}
			}
			if (uniqueMap.size() <= 0)
				return panelGraphArr;
			else {
				PanelGraphJsonInfo[] panelGraphJsonInfos = new PanelGraphJsonInfo[uniqueMap.size()];
				int counter = 0;
				for (Map.Entry<String, PanelGraphJsonInfo> entry : uniqueMap.entrySet()) {
					panelGraphJsonInfos[counter++] = entry.getValue();
				}
				return panelGraphJsonInfos;
			}
		} catch (Exception e) {
			logger.error("Error in getting Unique Panel Graphs , Exception = {}", e);
			return panelGraphArr;
		}
	}

	/**
	 * Builds the context for a widget-rule panel: one graph context from getGraphCtx plus the
	 * rule's filter. The filter is set whenever the rule has a FilterByValue but is filled only
	 * when that filter is enabled. Returns null on any exception.
	 */
	private DataContext getDataCtxForWidgetRule(PanelJsonInfo panel, GraphNames graphNameObj) {
		DataContext dataCtx = null;
		try {
			dataCtx = new DataContext();
			// set subject & measure ctx
			dataCtx.setgCtx(getGraphCtx(panel, graphNameObj));
			// set filter
			if (panel.getWidgetRuleInfo() != null) {
				FilterByValue filterFromPanel = panel.getWidgetRuleInfo().getFilterByValue();
				Filter filter = new Filter();
				if (filterFromPanel != null) {
					if (filterFromPanel.getEnableFilter()) {
						filter.setIn(filterFromPanel.getIsInclude());
						filter.setOpt(filterFromPanel.getFilterOperator());
						filter.setTyp(null);
						filter.setVal1(filterFromPanel.getFilterValue());
						filter.setVal2(filterFromPanel.getFilterSecondValue());
					}
					dataCtx.setFt(filter);
				}
			}
			return dataCtx;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Always returns a one-element array whose element stays null when the panel has no widget
	 * rule. The graph id is parsed from text, with -1 on failure, and measure fields stay empty
	 * when graphNameObj is null. Each metadata entry of the rule becomes a subject tag with its
	 * mode from getMode.
	 */
	private GraphContext[] getGraphCtx(PanelJsonInfo panel, GraphNames graphNameObj) {
		GraphContext[] graphCtx = new GraphContext[1];
		SubjectContext subjectCtx = new SubjectContext();
		try {
			MeasureCtx msrCtx = new MeasureCtx();
			RuleInfo widgetRuleInfo = panel.getWidgetRuleInfo();
			if (widgetRuleInfo != null) {
				graphCtx[0] = new GraphContext();
				int groupId = widgetRuleInfo.getGroupId();
				int graphId = -1;
				try {
					graphId = Integer.parseInt(widgetRuleInfo.getGraphId());
				} catch (Exception e) {
					graphId = -1;
				}
				graphCtx[0].setGlbMetricId("-1");
				// update measurement values
				if (graphNameObj != null) {
					msrCtx.setMetric(graphNameObj.getGraphNameByGroupIdGraphId(groupId, graphId));
					msrCtx.setMetricId(graphId);
					msrCtx.setMg(graphNameObj.getGroupNameByGroupId(groupId));
					msrCtx.setMgId(groupId);
					msrCtx.setMgType(graphNameObj.getMetricsNameByGroupId(groupId));
					msrCtx.setMgTypeId(-1);
					if (widgetRuleInfo.isGraphShowTogether()) {
						// 128 marks show-together; getMode adds the same bit to the tag modes.
						msrCtx.setShowTogether((short) 128);
					} else
						msrCtx.setShowTogether((short) 0);
				}

				// update subject values
				ArrayList<SubjectTags> tagList = new ArrayList<SubjectTags>();
				// iterate over meta data & update subject tag array & set it to subject
				if (widgetRuleInfo.getMetaDataInfoList() != null && widgetRuleInfo.getMetaDataInfoList().size() > 0) {
					for (int i = 0; i < widgetRuleInfo.getMetaDataInfoList().size(); i++) {
						MetaDataInfo metaDataInfo = widgetRuleInfo.getMetaDataInfoList().get(i);
						SubjectTags subTag = new SubjectTags();
						subTag.setKey(metaDataInfo.getMetaData());
						subTag.setValue(metaDataInfo.getOperatorValue());
						subTag.setMode(getMode(metaDataInfo.getOperatorName(), metaDataInfo.getIsShowTogether()));
						tagList.add(subTag);
					}
				}

				subjectCtx.setTags(tagList);
				PanelGraphJsonInfo[] panelGraphArr = panel.getPanelGraphArr();
				// The data centre comes from the first panel graph, or empty text when there are
				// none.
				graphCtx[0].setDataCenter(panelGraphArr == null || panelGraphArr.length == 0 ? "" : panelGraphArr[0].getDataCenterName());
				graphCtx[0].setMeasure(msrCtx);
				graphCtx[0].setSubject(subjectCtx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return graphCtx;
	}

	/**
	 * Encodes the operator as a mode: same 1, all 2, pattern 4, with 128 added when graphs show
	 * together, e.g. pattern together gives 132. Unknown operators give 0 without reading the
	 * flag; a null flag for a known operator fails on unboxing, and a null operator fails at once.
	 */
	private short getMode(String operatorName, Boolean showGraphTogether) {
		if (operatorName.equalsIgnoreCase("all")) {
			if (showGraphTogether)
				return 130;
			else
				return 2;
		} else if (operatorName.equalsIgnoreCase("same")) {
			if (showGraphTogether)
				return 129;
			else
				return 1;
		} else if (operatorName.equalsIgnoreCase("pattern")) {
			if (showGraphTogether)
				return 132;
			else
				return 4;
		}
		return 0;
	}
	
	/**
	 * Lists the data filter codes for a chart type: 7 for the latest-value types, 8 for the
	 * summarized ones, 9 for 61 and 62, 10 for 85 to 87, and 0 to 5 for every other type.
	 * graphStatsType is split before the try, so a null value throws to the caller.
	 */
	public ArrayList<Integer> getDtypeArr(byte type, String graphStatsType){
		String[] dType = graphStatsType.split(",");
		ArrayList<Integer> dataFilter = new ArrayList<>();
		try {
			if (type == 7 || type == 44 || type == 59 || type == 39 || type == 42 || type == 41 || type == 36
					|| type == 43 || type == 40 || type == 60 || type == 37 || type == 38 || type == 81 || type == 89) {
				dataFilter.add(7);//latest
				return dataFilter;

			}else if (type == 45 || type == 46 || type == 55 || type == 48 || type == 49 || type == 51 || type == 50
					|| type == 54 || type == 47 || type == 52 || type == 53 || type == 82 || type == 8 || type == 90) {
				dataFilter.add(8);//summarized
				return dataFilter;
			}else if(graphStatsType != null || !graphStatsType.equals("NA")) {
				
				if (type != 86 && type != 87 && type != 85) {
					if(type == 62 || type == 61)
						dataFilter.add(9);//correlate
					else {
						dataFilter.add(0);
						dataFilter.add(1);
						dataFilter.add(2);
						dataFilter.add(3);
						dataFilter.add(4);
						dataFilter.add(5);
					}
				} else {
					dataFilter.add(10);//Threshold
				}
			}
			return dataFilter;
		} catch (Exception e) {
			logger.error("Exception-", e);
		}
		return dataFilter;
	}

	/**
	 * Builds one graph context per panel graph, in array order, into an array sized by
	 * getNumOfGraphs; if that is smaller than the graph count, the exception is logged and the
	 * context is returned without graphs. Non-derived graphs without a vector name are skipped and
	 * leave a null slot. After the graphs it adds sample filters, a correlated context from the
	 * dial meter expression and the panel filter. Any exception is logged and what was built is
	 * returned.
	 */
	public DataContext getDataContext(PanelJsonInfo panel, GraphNames graphNamesObj) {
		DataContext dataContext = new DataContext();
		try {
			GraphContext graph[] = null;
			if (panel.getPanelGraphArr() != null) {
				graph = new GraphContext[panel.getNumOfGraphs()];
				int graphIdx = -1;
				String derivedFormula = null;
				for (PanelGraphJsonInfo panelGraphJsonInfo : panel.getPanelGraphArr()) {
					graphIdx++;
					MeasureCtx measure = new MeasureCtx();
					ArrayList<SubjectTags> sub = new ArrayList<SubjectTags>();
					// Derived graphs have no group or graph id, so both are -1 and names come from
					// the derived fields; the pattern formula replaces the original formula when a
					// pattern is set.
					if (panelGraphJsonInfo.isDerived()) {
						derivedFormula = panelGraphJsonInfo.getOriginalFormula();
						if (panelGraphJsonInfo.getPattern() != null) {
							derivedFormula = panelGraphJsonInfo.getDerFormula();
						}
						measure.setMgId(-1);
						measure.setMetricId(-1);
						measure.setMetric(panelGraphJsonInfo.getDerGraphName());
						measure.setMg(panelGraphJsonInfo.getDerGroupName());
						measure.setMgType("");
						measure.setMgTypeId(-1);
						ArrayList<SubjectTags> subList = new ArrayList<>();
						// No metadata gives one empty tag; otherwise each >-separated metadata
						// part becomes a tag key with no value, e.g. Tier>Server gives two tags.
						if (panelGraphJsonInfo.getMetaDataInfo() == null) {
							sub.add(new SubjectTags(null, null, (short) 1, null, null, null));
						} else {
							String[] metaDataInfo = panelGraphJsonInfo.getMetaDataInfo().split(">");
							String[] hierarchy = null;
							if (metaDataInfo.length > 0 && metaDataInfo.length > 0) {
								String metaDataDerived = "null";
								for (int k = 0; k < metaDataInfo.length; k++) {
									if (k >= metaDataInfo.length) {
										metaDataDerived = "null";
										hierarchy[k] = "null";
									} else {
										metaDataDerived = metaDataInfo[k];
									}
									sub.add(new SubjectTags(metaDataDerived, null, (short) 1, null, null, null));
								}
							}
						}
					} else if (panelGraphJsonInfo.getGroupId() == KPIGraphConstraints.PLANNED_GROUP_ID && !panelGraphJsonInfo.isDerived()) {
						updateMetricInformation(measure, panelGraphJsonInfo.getGroupId(), panelGraphJsonInfo.getGraphId(), getKPIMetricName(panelGraphJsonInfo.getGraphId()), getKPIMetricGroupName(panelGraphJsonInfo.getGroupId()), "Application Metrics", -1);
						String vecName = panelGraphJsonInfo.getVecName();
						if (vecName == null) {
							continue;
						}
						String[] value = vecName.split(">");

						for (int k = 0; k < value.length; k++) {
							sub.add(new SubjectTags(KPIGraphConstraints.PLANNED_GROUP_META_DATA[k], value[k], (short) 1, null, null, null));
						}

					} else {
						// A null GraphNames leaves the measure empty, and the subject falls back
						// to one NA tag below.
						if (graphNamesObj != null) {
							updateMetricInformation(measure, panelGraphJsonInfo.getGroupId(), panelGraphJsonInfo.getGraphId(), graphNamesObj.getGraphNameByGroupIdGraphId(panelGraphJsonInfo.getGroupId(), panelGraphJsonInfo.getGraphId()),
									graphNamesObj.getGroupNameByGroupId(panelGraphJsonInfo.getGroupId()), graphNamesObj.getMetricsNameByGroupId(panelGraphJsonInfo.getGroupId()), -1);
						}

						String vecName = panelGraphJsonInfo.getVecName();
						if (vecName == null) {
							continue;
						}
						String[] value = vecName.split(">");
						String hierarchy = graphNamesObj == null ? null : graphNamesObj.getHirarchicalComponentByGroupId(panelGraphJsonInfo.getGroupId());

						// Vector parts are paired with hierarchy levels by position; parts beyond
						// the hierarchy get the text null as key and value. Example: hierarchy
						// Tier>Server with vector T1>S1>I1 gives Tier=T1, Server=S1 and null=null.
						// An empty vector name adds no tags.
						if (hierarchy != null) {
							String[] hierarchyArr = hierarchy.split(">");
							if (hierarchyArr.length > 0 && vecName.length() > 0) {
								String metaData = "null";
								for (int k = 0; k < value.length; k++) {
									if (k >= hierarchyArr.length) {
										metaData = "null";
										value[k] = "null";
									} else {
										metaData = hierarchyArr[k];
									}
									sub.add(new SubjectTags(metaData, value[k], (short) 1, null, null, null));
								}
							}
						} else {
							sub.add(new SubjectTags("NA", "NA", (short) 1, null, null, null));
						}
					}

					SubjectContext subject = new SubjectContext();
					subject.setTags(sub);
					GraphContext graphCtx = new GraphContext();
					graphCtx.setGlbMetricId("-1");
					graphCtx.setMeasure(measure);
					graphCtx.setSubject(subject);
					graphCtx.setDerivedFormula(derivedFormula);
					graphCtx.setDataCenter(panelGraphJsonInfo.getDataCenterName());
					// Every panel sample filter is turned into a MetricDataFilter for each graph,
					// and the list built for the last graph is the one kept on the context.
					ArrayList<MetricDataFilter> metricDataFilterList = new ArrayList<>();
					ArrayList<GraphSampleFilterDTO> graphSampleFilterDTO = panel.getArrGraphSampleFilterDTO();
					if (graphSampleFilterDTO != null && graphSampleFilterDTO.size() > 0) {
						for (int j = 0; j < graphSampleFilterDTO.size(); j++) {
							Filter sampleFilter = new Filter();
							sampleFilter.setOpt(graphSampleFilterDTO.get(j).getFilterBasedOn());
							sampleFilter.setTyp(null);
							sampleFilter.setVal1(graphSampleFilterDTO.get(j).getFilterValue1());
							sampleFilter.setVal2(graphSampleFilterDTO.get(j).getFilterValue2());
							MeasureCtx sampleMeasure = new MeasureCtx();
							sampleMeasure.setMetric(graphSampleFilterDTO.get(j).getGraphName());
							sampleMeasure.setMgId(graphSampleFilterDTO.get(j).getGroupId());
							sampleMeasure.setMetricId(graphSampleFilterDTO.get(j).getGraphid());
							MetricDataFilter metricDataFilter = null;
							metricDataFilter = new MetricDataFilter(null, sampleMeasure, "NA", sampleFilter);
							metricDataFilterList.add(metricDataFilter);
						}
						dataContext.setMetricDataFilter(metricDataFilterList);
					}
					// graphIdx also counts skipped graphs, so each context sits at the same
					// position as its entry in panelGraphArr.
					graph[graphIdx] = graphCtx;

				}
			}
			if (graph != null) {
				dataContext.setgCtx(graph);
				CorrelatedContext corellatedCtx = new CorrelatedContext();
				// The expression is split on underscores as min_max_buckets_baselineIndex or
				// min_max_>_buckets_baselineIndex. Example: 0_100_>_5_1 gives min 0, max 100, 5
				// buckets and baseline graph 1. Too few parts or non-numbers throw, and the
				// context is returned with its graphs already set.
				String expression = panel.getDial_Meter_Exp();
				if (expression != null) {
					if (expression.trim().length() > 0) {
						String[] expressionValue = expression.split("_");
						corellatedCtx.setMinValue(Double.parseDouble(expressionValue[0]));
						corellatedCtx.setMaxValue(Double.parseDouble(expressionValue[1]));
						if (expressionValue[2].equals(">")) {
							corellatedCtx.setTotalBucket(Integer.parseInt(expressionValue[3]));
							corellatedCtx.setBaseLineGraphIndex(Integer.parseInt(expressionValue[4]));
						} else {
							corellatedCtx.setTotalBucket(Integer.parseInt(expressionValue[2]));
							corellatedCtx.setBaseLineGraphIndex(Integer.parseInt(expressionValue[3]));
						}
						dataContext.setCorellatedCtx(corellatedCtx);
					}
				}
			}
			// The panel filter is set whenever the panel has one, but its fields are filled only
			// when it is enabled, so a disabled filter is sent empty.
			FilterByValue filterFromPanel = panel.getFilterByValue();
			Filter filter = new Filter();
			if (filterFromPanel != null) {
				if (filterFromPanel.getEnableFilter()) {
					filter.setIn(filterFromPanel.getIsInclude());
					filter.setOpt(filterFromPanel.getFilterOperator());
					filter.setTyp(null);
					filter.setVal1(filterFromPanel.getFilterValue());
					filter.setVal2(filterFromPanel.getFilterSecondValue());
				}
				dataContext.setFt(filter);
			}
		} catch (Exception e) {
			logger.error("getting error . So creating ... =", e);
		}

		return dataContext;
	}
	/**
	 * Fills all six measure fields in one call, so the planned KPI and GraphNames branches of
	 * getDataContext set the measure the same way.
	 */
	private void updateMetricInformation(MeasureCtx measure, int mgId, int mId, String metric, String metricGroup, String metricType, int mgTypeId) {
		measure.setMgId(mgId);
		measure.setMetricId(mId);
		measure.setMetric(metric);
		measure.setMg(metricGroup);
		measure.setMgType(metricType);
		measure.setMgTypeId(mgTypeId);
	}

	/**
	 * The same group name is returned for any id.
	 */
	private String getKPIMetricGroupName(int groupId) {
		if (groupId == KPIGraphConstraints.PLANNED_GROUP_ID) {
			return "Planned Order/Revenue";
		}
		return "Planned Order/Revenue";
	}

	/**
	 * Maps the planned KPI graph ids to display names; an unknown id gives empty text.
	 */
	private String getKPIMetricName(int grapId) {
		if (KPIGraphConstraints.PLANNED_ORDERS_OVERALL == grapId) {
			return "Overall Planned Order";
		} else if (KPIGraphConstraints.PLANNED_ORDERS_WEBSTORE == grapId) {
			return "Webstore Planned Order";
		} else if (KPIGraphConstraints.PLANNED_ORDERS_MOBILE == grapId) {
			return "Mobile Planned Order";
		} else if (KPIGraphConstraints.PLANNED_ORDERS_TABLET == grapId) {
			return "Tablet Planned Order";
		} else if (KPIGraphConstraints.PLANNED_ORDERS_IPHONE == grapId) {
			return "Iphone Planned Order";
		} else if (KPIGraphConstraints.PLANNED_ORDERS_ANDRIOD == grapId) {
			return "Andriod Planned Order";
		} else if (KPIGraphConstraints.PLANNED_ORDERS_KIOSK == grapId) {
			return "Kiosk Planned Order";
		} else if (KPIGraphConstraints.PLANNED_ORDERS_CSC == grapId) {
			return "CSC Planned Order";
		} else if (KPIGraphConstraints.PLANNED_REVENUE_OVERALL == grapId) {
			return "Overall Planned Revenue";
		} else if (KPIGraphConstraints.PLANNED_REVENUE_WEBSTORE == grapId) {
			return "Webstore Planned Revenue";
		} else if (KPIGraphConstraints.PLANNED_REVENUE_MOBILE == grapId) {
			return "Mobile Planned Revenue";
		} else if (KPIGraphConstraints.PLANNED_REVENUE_TABLET == grapId) {
			return "Tablet Planned Revenue";
		}
		else if (KPIGraphConstraints.PLANNED_REVENUE_IPHONE == grapId) {
			return "Iphone Planned Revenue";
		} else if (KPIGraphConstraints.PLANNED_REVENUE_ANDRIOD == grapId) {
			return "Andriod Planned Revenue";
		} else if (KPIGraphConstraints.PLANNED_REVENUE_KIOSK == grapId) {
			return "Kiosk Planned Revenue";
		} else if (KPIGraphConstraints.PLANNED_REVENUE_CSC == grapId) {
			return "CSC Planned Revenue";
		} else if (KPIGraphConstraints.PLANNED_ORDERS_COMBINED_MOBILES == grapId) {
			return "Combined Mobile Planned Order";
		} else if (KPIGraphConstraints.PLANNED_REVENUE_COMBINED_MOBILES == grapId) {
			return "Combined Mobile Planned Revenue";
		}
		return "";
	}
	
}
