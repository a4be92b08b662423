/*
 * Converts old-format web dashboard panel data into the new dashboard model, builds per-panel data
 * responses for the client, and keeps dashboard, layout, mapping and default-dashboard settings in
 * files and a document store. mapOldDashboardToNew drives the conversion by calling
 * getDashboardLayout and then getDashboardWidget, and the widget pass looks up child dashboard
 * links in the mapping config that the static initializer loads once at class load. Dashboard
 * mapping entries live in the UDCache map; mapDashboardData, deleteMapData and deleteDir change
 * that map, and writeDashboardMappingData rewrites the whole mapping file from it. Default
 * dashboard names are resolved through a chain: per-user settings, system settings, a per-product
 * default, and finally a check that the name exists in the store, with a fixed default as
 * fallback. The JSON read helpers return null and the write helpers return false on failure,
 * logging the exception instead of throwing it.
 */
package com.dorrerio.web.utils;

import com.dorrerio.acl.dto.LoginResponse;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManager;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.geoend2end.dto.EDDataNetworkTopology;
import com.dorrerio.gui.server.webdashboard.dto.AlertDetailDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataReqHandlerForSelectedPanel;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.FavNameCtx;
import com.dorrerio.web.dto.UpdateDashboardReqDTO;
import com.dorrerio.web.service.dto.dashboard.ChildDashboardInfo;
import com.dorrerio.web.service.dto.dashboard.ChildDashboardMapping;
import com.dorrerio.web.service.dto.dashboard.ChildDashboardMappingConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardBaselineCompareConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardDataSourceType;
import com.dorrerio.web.service.dto.dashboard.DashboardError;
import com.dorrerio.web.service.dto.dashboard.DashboardGalleryLayoutConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardGraphTime;
import com.dorrerio.web.service.dto.dashboard.DashboardGridLayoutConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardGridType;
import com.dorrerio.web.service.dto.dashboard.DashboardLayoutDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardLayoytType;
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
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeImageConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableColumnDef;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTextConfig;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataAlert;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataAlertOverlay;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataAxis;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataCompare;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataGraphs;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataResponse;
import com.dorrerio.webdashboard.compare.dto.CompareDataDTO;
import com.dorrerio.webdashboard.favorite.core.TableWidgetColumnDef;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.PropFileData;
import pac1.Bean.Scenario;
import pac1.Bean.UserProp;
import pac1.Bean.rptUtilsBean;

public class DashboardUtils {

  private static final Logger logger = LogManager.getLogger(DashboardUtils.class);
  /**
   * Child dashboard mapping config shared by every call of getChieldDashboardLink; it starts as an
   * empty instance and is replaced by the static initializer below.
   */
  static private ChildDashboardMappingConfig cdmConfig = new ChildDashboardMappingConfig();

  static {
    // Runs once when the class is loaded and stores whatever readJsonFileAndMapToClass returns; if
    // that is null or holds no mappings, getChieldDashboardLink returns null for every panel
    // instead of failing.
    cdmConfig = CommonUtility.readJsonFileAndMapToClass(cdmConfig, ConfigFileNames.CHILD_DASHBOARD_MAPPING.getAbsolutePath());
  }

  /**
   * Get relative path of new dashboard.
   */
  public static String getRelPathForDashboard(String favAbsPath, boolean isMultiDc) {
    try {
      // The single-DC favorites directory is the default base; multi-DC callers switch to the
      // multi-DC directory, and the result is expressed relative to whichever base was chosen.
      String base = WebFavoriteUtils.getJSONFavoritePath();

      if (isMultiDc) {
        base = WebFavoriteUtils.getJSONFavoritePathForMultiDC();
      }
      // URI relativize strips the base prefix: base /fav and file /fav/team/sales.json give
      // team/sales.json. If the file is not under the base, relativize returns the file URI
      // unchanged, so its full path comes back.
      String favRelPath = new File(base).toURI().relativize(new File(favAbsPath).toURI()).getPath();
      // String.replace removes every ".json" occurrence, not only the suffix, so team/sales.json
      // becomes team/sales; getRelPathForNewDashboard, by contrast, keeps the extension.
      favRelPath = favRelPath.replace(".json", "");
      return favRelPath;
    } catch (Exception e) {
      // Any failure, such as a null path or a favorites-path lookup that throws, is reported as
      // null, so callers must check for it.
      return null;
    }
  }

  /**
   * Copies one panel's data DTO into the client response field by field; the only decisions are
   * the axis choice, the optional alert, compare, error and view-by blocks, and the view-by ids.
   * The input must be non-null, and when a view-by list is present the selected view-by label must
   * be non-null too.
   */
  public static DashboardDataResponse fillDashboardDataResponse(WebDashboardPanelIDataDTO wdPanelDataDTO) {
    DashboardDataResponse responseObj = new DashboardDataResponse();

    DashboardDataAxis axis = new DashboardDataAxis();
    // Timestamps win as the x axis, with buckets kept as a separate series; when there are no
    // timestamps the buckets themselves become x, and with neither the axis is left empty but
    // still attached.
    if (wdPanelDataDTO.getArrTimeStamp() != null) {
      axis.setX(wdPanelDataDTO.getArrTimeStamp());
      if (wdPanelDataDTO.getArrTimestampBuckets() != null) {
        axis.setxBuckets(wdPanelDataDTO.getArrTimestampBuckets());
      } 
    } else if (wdPanelDataDTO.getArrTimestampBuckets() != null) {
      axis.setX(wdPanelDataDTO.getArrTimestampBuckets());
    }
    responseObj.setAxis(axis);

    // The alert window is attached only for a positive start time; the end time is copied as is,
    // even when it is zero.
    if (wdPanelDataDTO.getAlertSTime() > 0) {
      DashboardDataAlert alertPTs = new DashboardDataAlert();
      alertPTs.setStart(wdPanelDataDTO.getAlertSTime());
      alertPTs.setEnd(wdPanelDataDTO.getAlertETime());
      responseObj.setAlert(alertPTs);
    }

    if (wdPanelDataDTO.getCompareDataDTO() != null) {
      // The result array has the same length as the source, and each compare entry maps to one
      // DashboardDataCompare at the same position.
      DashboardDataCompare[] arrDdCompare = new DashboardDataCompare[wdPanelDataDTO.getCompareDataDTO().length];
      int count = 0;
      for (CompareDataDTO wdCompareDTO : wdPanelDataDTO.getCompareDataDTO()) {
        DashboardDataCompare compareData = new DashboardDataCompare();
        compareData.setMeasurementName(wdCompareDTO.getMeasurementName());
        compareData.setLastSampleTime(wdCompareDTO.getLastSampleTime());
        compareData.setAvgCount(wdCompareDTO.getAvgCount());
        compareData.setAvgCounter(wdCompareDTO.getAvgCounter());
        compareData.setLastAvgSampleTime(wdCompareDTO.getLastAvgSampleTime());
        compareData.setRefreshPanelGraphs(wdCompareDTO.isRefreshPanelGraphs());
        compareData.setMovingGraph(wdCompareDTO.isMovingGraph());
        compareData.setArrZoomedTimeStamp(wdCompareDTO.getArrZoomedTimeStamp());
        compareData.setTrStartTime(wdCompareDTO.getTrStartTime());
        arrDdCompare[count++] = compareData;
      }
      responseObj.setCompare(arrDdCompare);
    }

    responseObj.setAvgCount(wdPanelDataDTO.getAvgCount());
    responseObj.setAvgCounter(wdPanelDataDTO.getAvgCounter());

    // Only positive error codes produce an error block, and the code is sent as its decimal
    // string, so 102 becomes "102".
    if (wdPanelDataDTO.getErrorCode() > 0) {
      DashboardError error = new DashboardError();
      error.setCode(String.valueOf(wdPanelDataDTO.getErrorCode()));
      responseObj.setError(error);
    }
    responseObj.setExternalFilePath(wdPanelDataDTO.getExternalFilePath());
    responseObj.setGdfVersion(wdPanelDataDTO.getGdfVersion());
    responseObj.setActivePartitionName(wdPanelDataDTO.getActivePartitionName());
    responseObj.setDashboardGraphTime(wdPanelDataDTO.getGraphTime());
    responseObj.setDashboardGraphTimeLabel(wdPanelDataDTO.getGraphTimeLabel());
    responseObj.setLastAvgSampleTime(wdPanelDataDTO.getLastAvgSampleTime());
    responseObj.setLastSampleTime(wdPanelDataDTO.getLastSampleTime());
    responseObj.setMapData(wdPanelDataDTO.getMapData());
    responseObj.setNumGraphs(wdPanelDataDTO.getNumGraphs());

    if (wdPanelDataDTO.getPanelGraphs() != null) {
      // The array is sized to the source length but null source entries are skipped, so filled
      // entries are packed at the front and the tail stays null: sources [g0, null, g2] give [G0,
      // G2, null].
      DashboardDataGraphs[] arrGraphs = new DashboardDataGraphs[wdPanelDataDTO.getPanelGraphs().length];
      int count = 0;
      for (PanelGraphDataDTO pgDataDTO : wdPanelDataDTO.getPanelGraphs()) {
        if (pgDataDTO != null) {
          DashboardDataGraphs graphs = new DashboardDataGraphs();
          graphs.setName(pgDataDTO.getGraphName());
          graphs.setData(pgDataDTO.getGraphData());
          graphs.setMin(pgDataDTO.getMin());
          graphs.setMax(pgDataDTO.getMax());
          graphs.setAvg(pgDataDTO.getAvg());
          graphs.setStdDev(pgDataDTO.getStdDev());
          graphs.setLastSample(pgDataDTO.getLastSample());
          graphs.setSampleCount(pgDataDTO.getSampleCount());
          graphs.setGgv(pgDataDTO.getGGV());
          graphs.setGraphColor(pgDataDTO.getGraphColor());
          graphs.setSlabName(pgDataDTO.getSlabName());
          graphs.setWeightedScaleValue(pgDataDTO.getWeightedScaleValue());
          graphs.setScaleInterval(pgDataDTO.getScaleInterval());
          graphs.setMapKey(pgDataDTO.getMapKey());
          graphs.setPercentChange(pgDataDTO.getPercentChange());
          graphs.setVisible(pgDataDTO.isVisible());
          graphs.setSelected(pgDataDTO.isSelected());
          graphs.setDerived(pgDataDTO.isDerived());
          graphs.setGraphStatType(pgDataDTO.getGraphStatType());
          graphs.setPctFailure(pgDataDTO.getPctFailure());
          graphs.setGraphFieldInfo(pgDataDTO.getGraphFieldInfo());
          graphs.setDataSourceType(pgDataDTO.getDataSourceType());
          graphs.setGeoMapGraphInfoDTOs(pgDataDTO.getGeoMapGraphInfoDTOs());
          graphs.setScaleFactor(pgDataDTO.getScaleFactor());
          graphs.setGraphMaxValueForScaling(pgDataDTO.getGraphMaxValueForScaling());
          graphs.setDerivedArithmeticMultiDcProperty(pgDataDTO.getDerivedArithmeticMultiDcProperty());
          graphs.setBaselineGraph(pgDataDTO.isBaselineGraph());
          graphs.setCompareBaselineGraph(pgDataDTO.isCompareBaselineGraph());
          graphs.setWebGraph(pgDataDTO.getWebGraphDTO());
          graphs.setDialGraphExp(pgDataDTO.getDialGraphExp());
          // alert overlay
          if(pgDataDTO.getAlertHistoryDataDTOForOverlay() != null)
          {
            // The overlay keeps the source nesting: one inner list per source alert list, with
            // each alert copied field by field in the same order.
            ArrayList<ArrayList<DashboardDataAlertOverlay>> resOverlayList = new ArrayList<ArrayList<DashboardDataAlertOverlay>>();
            for(ArrayList<AlertDetailDTO> alertOverlayList : pgDataDTO.getAlertHistoryDataDTOForOverlay().getArrAlertDetailDTO())
            {
            	ArrayList<DashboardDataAlertOverlay> resOverlay = new ArrayList<DashboardDataAlertOverlay>();
            	
            	for(AlertDetailDTO alertOverlay : alertOverlayList)
            	{
                DashboardDataAlertOverlay overlay = new DashboardDataAlertOverlay();
                overlay.setSerialNum(alertOverlay.getSerialNum());
                overlay.setAlertValue(alertOverlay.getAlertValue());
                overlay.setRuleName(alertOverlay.getRuleName());
                overlay.setRuleDesc(alertOverlay.getRuleDesc());
                overlay.setAlertType(alertOverlay.getAlertType());
                overlay.setSeverity(alertOverlay.getSeverity());
                overlay.setAlertTime(alertOverlay.getAlertTime());
                overlay.setAlertMsg(alertOverlay.getAlertMsg());
                overlay.setStartTime(alertOverlay.getStartTime());
                overlay.setEndTime(alertOverlay.getEndTime());
                overlay.setGroupName(alertOverlay.getGroupName());
                overlay.setGroupId(alertOverlay.getGroupId());
                overlay.setGraphNames(alertOverlay.getGraphNames());
                overlay.setGraphId(alertOverlay.getGraphId());
                overlay.setMetaData(alertOverlay.getMetaData());
                overlay.setVectorName(alertOverlay.getVectorName());
                overlay.setTmpTimeStamp(alertOverlay.getTmpTimeStamp());
                overlay.setMcsatisfiedggv(alertOverlay.getMcsatisfiedggv());
                
                resOverlay.add(overlay);
            	}
            	resOverlayList.add(resOverlay);
            }
            graphs.setAlertHistoryDataDTOForOverlay(resOverlayList);
          }
          // alert overlay end
          arrGraphs[count++] = graphs;
        }
      }
      responseObj.setGraphs(arrGraphs);
    }
    responseObj.setRefreshInterval(wdPanelDataDTO.getPanelRefreshInterval());
    responseObj.setPctOrSlabValue(wdPanelDataDTO.getPctOrSlabValue());
    responseObj.setScaleBySelectedGraph(wdPanelDataDTO.getScaleBySelectedGraph());
    responseObj.setScaleGraphIndex(wdPanelDataDTO.getScaleGraphIndex());
    responseObj.setTotalSamples(wdPanelDataDTO.getTotalSamples());

    // Each view-by label becomes an id through ViewByMapping by prefixing an underscore and
    // replacing spaces with underscores, so "1 Min" looks up the constant named _1_Min.
    // Enum.valueOf throws IllegalArgumentException for a label with no such constant, and nothing
    // in this method catches it.
    if (wdPanelDataDTO.getViewByList() != null) {
      DashboardViewBy dViewBy = new DashboardViewBy();
      List<DashboardGraphTime> gtList = new ArrayList<>();
      boolean isSeleectedViewByAvailable = false;
      for (String viewBy : wdPanelDataDTO.getViewByList()) {
        DashboardGraphTime gt = new DashboardGraphTime();
        gt.setId(String.valueOf(ViewByMapping.valueOf("_" + viewBy.replaceAll(" ", "_")).value()));
        gt.setName(viewBy);
        if (wdPanelDataDTO.getViewByLabel().equals(viewBy)) {
          isSeleectedViewByAvailable = true;
        }
        gtList.add(gt);
      }
      if (isSeleectedViewByAvailable == false) {
        DashboardGraphTime gt = new DashboardGraphTime();
        gt.setId(String.valueOf(ViewByMapping.valueOf("_" + wdPanelDataDTO.getViewByLabel().replaceAll(" ", "_")).value()));
        gt.setName(wdPanelDataDTO.getViewByLabel());
        gtList.add(gt);
      }
      // For "Auto" no selected id is set, so the client receives a view-by object with no
      // selection.
      if(!wdPanelDataDTO.getViewByLabel().equals("Auto")) {
      String val = String.valueOf(ViewByMapping.valueOf("_" + wdPanelDataDTO.getViewByLabel().replaceAll(" ", "_")).value());
      dViewBy.setSelected(val);
      }
      responseObj.setViewBy(dViewBy);
    }
    responseObj.setCheckWidget(wdPanelDataDTO.isCheckWidget());
    responseObj.setBtSplitInfo(wdPanelDataDTO.getBtSplitInfo());
    return responseObj;
  }

  /**
   * Get new updated object of Dashboard Widget.
   */
  public static WebDashboardPanelIDataDTO getWebDashboardObject(WebUpdateReqParamDTO webDashboardParamDTO) {
    // Builds the panel data for one widget refresh and never returns null: every failure path
    // returns a fresh DTO that carries an error code instead of data.
    WebDashboardPanelIDataDTO webDashboardPanelDataDTO = null;
    try {
      // A missing request yields dashboard code 111 converted to its TSDB form; the panel number
      // stays unset because there is no request to read it from.
      if (webDashboardParamDTO == null) {
        System.out.println("Error in Getting Query Paramaters for Web Dashboard.");
        webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
        webDashboardPanelDataDTO.setErrorCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(111));
        return webDashboardPanelDataDTO;
      }
      // Negative panel numbers are rejected with code 115, which is stored as is, without the
      // conversion the other error paths apply.
      if (webDashboardParamDTO.getPanelNumber() <= -1) {
        System.out.println("Error in getting panel number ");
        webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
        webDashboardPanelDataDTO.setErrorCode(115);
        return webDashboardPanelDataDTO;
      }
      // A compare bean switches to the compare handler, with null as its third argument; otherwise
      // the selected-panel handler fetches data from the last sample time onward.
      if (webDashboardParamDTO.getCompareBean() != null) {
        webDashboardPanelDataDTO = new WebDashboardCompareDataRequestHandler().getComparePanelData(webDashboardParamDTO.getCompareBean(), webDashboardParamDTO.getPanelNumber(), null);
      } else {
        //call dashboard data from tsdb server to get each panel data
        webDashboardPanelDataDTO = new WebDashboardDataReqHandlerForSelectedPanel().getPanelDataFromLastSampleTime(webDashboardParamDTO);
      }
      // A handler that returns null yields converted code 102 and keeps the requested panel number
      // so the client can tell which widget failed.
      if (webDashboardPanelDataDTO == null) {
        webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
        webDashboardPanelDataDTO.setPanelNumber(webDashboardParamDTO.getPanelNumber());
        webDashboardPanelDataDTO.setErrorCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(102));
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception from either handler becomes converted code 103, again tagged with the panel
      // number; the request is non-null here because the null case returned earlier.
      webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
      webDashboardPanelDataDTO.setPanelNumber(webDashboardParamDTO.getPanelNumber());
      webDashboardPanelDataDTO.setErrorCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(103));
    }

    return webDashboardPanelDataDTO;
  }

  /**
   * Builds a new-model DashboardDTO from an old-format dashboard: layout and widgets first, then
   * the global graph time, view-by, updater and the public and trend-compare flags.
   */
  public static DashboardDTO mapOldDashboardToNew(WebDashboardDataDTO webDashboardDTO) {
    DashboardDTO dashboard = new DashboardDTO();

    FavNameCtx favNameCtx = new FavNameCtx();
    favNameCtx.setName(webDashboardDTO.getFavoriteName());
    favNameCtx.setPath(webDashboardDTO.getFavRelPath());
    
    // getDashboardWidget reads the dashboard's view-by label before the Auto replacement below, so
    // during widget conversion that label may still be Auto; Auto panels then fall back to 1 Min
    // on their own.
    dashboard.setLayout(getDashboardLayout(webDashboardDTO));
    dashboard.setWidgets(getDashboardWidget(webDashboardDTO));

    DashboardGraphTime graphTime = new DashboardGraphTime();
    System.out.println("ViewBy - " + webDashboardDTO.getViewByLabel());
    // The input DTO is changed in place: an Auto view-by becomes 1 Min so it can be mapped to a
    // ViewByMapping value, and the caller sees that change afterwards.
    if (webDashboardDTO.getViewByLabel().equals("Auto")) {
      webDashboardDTO.setViewByLabel("1 Min");
    }
    // Same label-to-constant rule as elsewhere: "1 Min" is looked up as _1_Min, and an unknown
    // label throws.
    int oldViewBy = ViewByMapping.valueOf("_" + webDashboardDTO.getViewByLabel().replaceAll(" ", "_")).value();
    // The graph time id comes from the graph time label, passed as both of the first two
    // arguments, combined with the numeric view-by value.
    graphTime.setId(GlobalTimebarUtils.getGraphTimeKeyID(webDashboardDTO.getGraphTimeLabel(), webDashboardDTO.getGraphTimeLabel(), oldViewBy));
    graphTime.setName(webDashboardDTO.getGraphTimeLabel());
    dashboard.setDashboardGraphTime(graphTime);

    DashboardViewBy viewBy = new DashboardViewBy();
    viewBy.setSelected(String.valueOf(oldViewBy));
    dashboard.setViewBy(viewBy);
    dashboard.setUpdatedBy(webDashboardDTO.getUpdateBy());
    dashboard.setPublic(webDashboardDTO.getIsPublic());
    dashboard.setTrendCompareData(webDashboardDTO.getIsTrendCompareData());
    return dashboard;
  }

  /**
   * Converts each old panel into a DashboardWidget with layout, type, settings and child link.
   * Panels without a widget object are skipped and do not advance panelIndex, so widget indexes
   * count converted panels only.
   */
  public static List<DashboardWidget> getDashboardWidget(WebDashboardDataDTO webDashboardDTO) {
    DashboardWidget widget = null;
    DashboardWidgetSettings settings = null;
    List<DashboardWidget> widgetList = new ArrayList<DashboardWidget>();
    if (webDashboardDTO.getPanelData() != null) {
      // panelIndex is the position of the next widget in widgetList; pageCount is the zero-based
      // page the current panel falls on and carries over between panels; prevPage is the page of
      // the previous widget; lastRowY is the Y that rows on a later page stack from.
      int panelIndex = 0;
      int prevPage = 0;
      int pageCount = 0;
      int lastRowY = 0;
      for (WebDashboardPanelIDataDTO panel : webDashboardDTO.getPanelData()) {
        widget = new DashboardWidget();

        widget.setId(panel.getPanelCaption());
        widget.setName(panel.getPanelCaption());
        widget.setDescription(panel.getPanelCaption());

        if (panel.getWidget() != null) {
          // Codes without a case, such as 4 or 8, fall back to the graph type, yet they get no
          // type-specific config below because that block tests the raw code.
          switch (panel.getWidget().getWidgetType()) {
            case 1://Graph
              widget.setType(DashboardWidgetType.GRAPH.type());
              break;
            case 2://Data
              widget.setType(DashboardWidgetType.DATA.type());
              break;
            case 3://Tabular
              widget.setType(DashboardWidgetType.TABULAR.type());
              break;
            case 5://system health
              widget.setType(DashboardWidgetType.SYSTEM_HEALTH.type());
              break;
            case 6://Label
              widget.setType(DashboardWidgetType.LABEL.type());
              break;
            case 7://Image
              widget.setType(DashboardWidgetType.IMAGE.type());
              break;
            case 9://File
              widget.setType(DashboardWidgetType.FILE.type());
              break;
            default:
              widget.setType(DashboardWidgetType.GRAPH.type());
              break;
          }

          // Old grid fields map directly: column to x, sizeX to cols, row to y, sizeY to rows; y
          // may be rewritten below for panels on later pages.
          DashboardWidgetLayout layout = new DashboardWidgetLayout();
          layout.setX(panel.getWidget().getCol());
          layout.setCols(panel.getWidget().getSizeX());
          layout.setY(panel.getWidget().getRow());
          layout.setRows(panel.getWidget().getSizeY());

          // pageInfo holds the panel count of each page. The loop adds page counts up to the
          // current page and advances pageCount until panelIndex falls inside the running total.
          // With pageInfo [3, 2] and panelIndex 4: i=0 gives total 3, 4 is not below 3, so
          // pageCount becomes 1; i=1 gives total 5, 4 is below 5, so the loop stops with pageCount
          // 1.
          if (webDashboardDTO.getPageInfo() != null) {
            int panelCount = 0;
            for (int i = 0; i < webDashboardDTO.getPageInfo().size(); i++) {
              if (pageCount >= i) {
                panelCount += webDashboardDTO.getPageInfo().get(i);
              }
              if (i >= pageCount) {
                //If the panel falls within the panels counted so far, its page is found
                //Else value of page count will be incremented
                if (panelIndex < panelCount) {
                  break;
                }
                pageCount++;
              }
            }
            //if page count and panel count has some values and panelIndex has some value
            if (pageCount > 0 && panelIndex <= panelCount) {
              //If previous row Y and current row Y is not same then y plus previous last element height
              if (widgetList.size() > 0) //if page changed then uses previous last added index y
              {
                // Only panels past the first page that are not the first widget are restacked,
                // flattening pages into one vertical grid. When the page changes or the old row
                // differs from the previous panel's row, the base Y moves to the last added
                // widget's Y; the new Y is that base plus the previous widget's height. A previous
                // widget at y 10 with 4 rows puts this panel at y 14.
                if (prevPage != pageCount || webDashboardDTO.getPanelData()[panelIndex - 1].getWidget().getRow() != layout.getY()) {
                  lastRowY = widgetList.get(widgetList.size() - 1).getLayout().getY();
                }
                layout.setY(lastRowY + widgetList.get(panelIndex - 1).getLayout().getRows());
                // prevPage is updated only after Y is computed, so the page-change test above
                // compares against the previous widget's page.
                if (prevPage != pageCount) {
                  prevPage = pageCount;
                }
              }
            }
          }
          widget.setLayout(layout);

          settings = new DashboardWidgetSettings();

          // Any non-null data source type other than "Metric" is treated as a log source; a null
          // type counts as metric.
          if (panel.getDataSourceType() != null && !panel.getDataSourceType().equals("Metric")) {
            settings.setDataSourceType(DashboardDataSourceType.LOG.type());
          } else {
            settings.setDataSourceType(DashboardDataSourceType.METRIC.type());
          }

          DashboardBaselineCompareConfig baselineCompareConfig = new DashboardBaselineCompareConfig();
          baselineCompareConfig.setCritical(panel.getbCritical());
          baselineCompareConfig.setMajor(panel.getbMajor());
          baselineCompareConfig.setMinor(panel.getbMinor());
          baselineCompareConfig.setEnabled(panel.isCompareBaselineEnable());
          baselineCompareConfig.setTrendMode(panel.getTrendMode());

          settings.setBaselineCompare(baselineCompareConfig);
          // The chart type goes through its string form into a byte, so a value outside -128 to
          // 127 throws NumberFormatException, which this method does not catch.
          settings.setChartType(Byte.parseByte(panel.getChartType() + ""));
          DashboardWidgetSettingType dwsTypes = new DashboardWidgetSettingType();
          //need to check if widget type is graph 
          if (panel.getWidget().getWidgetType() == 1) {
            DashboardWidgetTypeGraphConfig graphConfig = new DashboardWidgetTypeGraphConfig();

            graphConfig.setType(panel.getChartType());
            // Only these chart type codes receive percentile values; other graph widgets leave the
            // percentile array unset.
            if (panel.getChartType() == 7
              || panel.getChartType() == 36
              || panel.getChartType() == 37
              || panel.getChartType() == 38
              || panel.getChartType() == 39
              || panel.getChartType() == 40
              || panel.getChartType() == 41
              || panel.getChartType() == 42
              || panel.getChartType() == 43
              || panel.getChartType() == 44
              || panel.getChartType() == 59
              || panel.getChartType() == 60
              || panel.getChartType() == 81
              || panel.getChartType() == 89
              || panel.getChartType() == 99
              || panel.getChartType() == 57
              ) {
              /**
               * Set pct[] value.
               */
              String[] pctvalues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99").split(",");
              // Each configured percentile is parsed with Byte.valueOf and widened to int, so the
              // fallback list 50,80,90,95,99 gives [50, 80, 90, 95, 99]; an entry with spaces or
              // above 127 throws.
              int[] arrPct = new int[pctvalues.length];
              int ctr = 0;
              for (String pct : pctvalues) {
                arrPct[ctr++] = Byte.valueOf(pct);
              }
              graphConfig.setArrPct(arrPct);
            }
            // Display styling comes from the old widget object, while legend and axis-label
            // settings come from the panel itself.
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

            graphConfig.setShowLegends(panel.isShowLegends());
            graphConfig.setShowLegendOnWidget(panel.isShowLegendOnWidget());
            graphConfig.setShowChartValue(panel.isShowChartValue());
            graphConfig.setPrimaryYAxisLabel(panel.getPrimaryYAxisLabel());
            graphConfig.setSecondaryYAxisLabel(panel.getSecondaryYAxisLabel());
            graphConfig.setLegendAlignmentOnWidget(panel.getLegendAlignmentOnWidget());
            
            // The favorite level is carried over only for graph widgets.
            settings.setSelectedFavLevel(panel.getSelectedFavLevel());

            dwsTypes.setGraph(graphConfig);
          } else if (panel.getWidget().getWidgetType() == 2) //Widget Type = Data i.e 2
          {
            // Data widgets take font color, prefix and suffix from the old data widget object,
            // which must be non-null for type 2.
            DashboardWidgetTypeDataConfig dataConfig = new DashboardWidgetTypeDataConfig();
            
            dataConfig.setFontColor(panel.getWidget().getDataWidget().getFontColor());
            dataConfig.setPrefix(panel.getWidget().getDataWidget().getPrefix());
            dataConfig.setSuffix(panel.getWidget().getDataWidget().getSuffix());
            
            if (!panel.getWidget().getDataWidget().getDecimalConverter().equals("") 
                  && !panel.getWidget().getDataWidget().getDecimalConverter().equals(null)) 
            {
              Integer.parseInt(panel.getWidget().getDataWidget().getDecimalConverter());
            }
            else 
            {
            	// -1 marks the data widget case where no decimal converter is set
            	int decimalUptoValue = -1;
            }
            dwsTypes.setData(dataConfig);
          } else if (panel.getWidget().getWidgetType() == 3) //Widget Type = 3  Tabular
          {
            DashboardWidgetTypeTableConfig tableConfig = new DashboardWidgetTypeTableConfig();
            tableConfig.setBgColor(panel.getWidget().getBackgroundColor());
            List<DashboardWidgetTypeTableColumnDef> columnDefList = new ArrayList<>();
            // The old widget must carry grid options with column definitions; each column becomes
            // one new column definition in the same order.
            for (TableWidgetColumnDef column : panel.getWidget().getGridOptions().getColumnDefs()) {
              DashboardWidgetTypeTableColumnDef columnDef = new DashboardWidgetTypeTableColumnDef();

              // Old attribute names are renamed to the new row fields: "graphName" and "Vector
              // Name" both become "name", "gGV" becomes "ggv", and any other name is kept.
              if ("graphName".equals(column.getDataAttrName()) || "Vector Name".equals(column.getDataAttrName())) {
                columnDef.setField("name");
              } else if ("gGV".equals(column.getDataAttrName())) {
                columnDef.setField("ggv");
              } else {
                columnDef.setField(column.getDataAttrName());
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
          } else if (panel.getWidget().getWidgetType() == 6) //Widget Type = Label
          {
            // Label widgets copy text and font styling from the old text widget; only the
            // background comes from the widget itself.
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

            dwsTypes.setText(textConfig);
          } else if (panel.getWidget().getWidgetType() == 7) //Widget Type = 7 = Image
          {
            // Image widgets keep path, title and caption-edit flag; the old image widget must be
            // non-null for type 7.
            DashboardWidgetTypeImageConfig imageConfig = new DashboardWidgetTypeImageConfig();

            imageConfig.setImgPath(panel.getWidget().getImageWidget().getImgPath());  //could be null if no data is available
            imageConfig.setImageTitle(panel.getWidget().getImageWidget().getImageTitle());
            imageConfig.setEditCaption(panel.getWidget().getImageWidget().isEditCaption());

            dwsTypes.setImage(imageConfig);
          } else if (panel.getWidget().getWidgetType() == 9)//Widget Type = File
          {
            // File widgets keep path, delimiter, title and user name from the import DTO, plus the
            // widget background.
            DashboardWidgetTypeFileConfig fileConfig = new DashboardWidgetTypeFileConfig();
            fileConfig.setFilePath(panel.getWidget().getFileImportWidgetDTO().getFilePath());
            fileConfig.setDelimiter(panel.getWidget().getFileImportWidgetDTO().getDelimiter());
            fileConfig.setFileWidgetTitle(panel.getWidget().getFileImportWidgetDTO().getFileWidgetTitle());
            fileConfig.setUserName(panel.getWidget().getFileImportWidgetDTO().getUserName());
            fileConfig.setBgColor(panel.getWidget().getBackgroundColor()); 

            dwsTypes.setFile(fileConfig);
          }
          // Type 5 and unmatched codes reach this line with an empty type holder, since none of
          // the branches above fill it for them.
          settings.setTypes(dwsTypes);

          DashboardWidgetCaptionConfig widgetCaptionConfig = new DashboardWidgetCaptionConfig();
          // Caption text and whether it was overridden come from the panel, not from the widget
          // object.
          widgetCaptionConfig.setCaption(panel.getPanelCaption());
          widgetCaptionConfig.setOverriden(panel.isPanelCaptionOveridden());
          settings.setCaption(widgetCaptionConfig);
          settings.setGraphStatsType(panel.getGraphStatsType());

          //setting filter data comes form web panel data model(old dashboard model)
          DashboardWidgetFilterConfig widgetFilerConfig = new DashboardWidgetFilterConfig();
          // Filter criteria, operator, values and the enabled flag are copied unchanged from the
          // old panel model.
          widgetFilerConfig.setCriteria(panel.getFilterCriteria());
          widgetFilerConfig.setEnabled(panel.isFilterEnable());
          widgetFilerConfig.setOperator(panel.getFilterOperator());
          widgetFilerConfig.setFirstValue(panel.getFirstFilterValue());
          widgetFilerConfig.setSecondValue(panel.getSecondFilterValue());
          settings.setWidgetFilter(widgetFilerConfig);

          DashboardMultiDialConfig mudtiDialConfig = new DashboardMultiDialConfig();
          mudtiDialConfig.setEnabled(panel.isEnableMultiDial());
          mudtiDialConfig.setCount(Integer.valueOf(panel.getMultiDialCount()));
          settings.setMultiDial(mudtiDialConfig);

          DashboardViewBy viewBySetting = new DashboardViewBy();
          // An Auto panel takes the dashboard's view-by unless that is Auto too, in which case it
          // uses 1 Min; the panel DTO is changed in place.
          if(panel.getViewByLabel().contains("Auto")) 
          {
              if(!webDashboardDTO.getViewByLabel().contains("Auto")) 
              {
                  panel.setViewByLabel(webDashboardDTO.getViewByLabel());

              } else
              {
                panel.setViewByLabel("1 Min");
              }
            
          }
          // The resolved label is looked up as a ViewByMapping constant and its numeric value
          // stored as text; an unknown label throws here.
          int oldViewBy = ViewByMapping.valueOf("_" + panel.getViewByLabel().replaceAll(" ", "_")).value();
          viewBySetting.setSelected(String.valueOf(oldViewBy));

          List<DashboardGraphTime> dgTimeList = new ArrayList<DashboardGraphTime>();
          boolean isSeleectedViewByAvailable = false;
          if (panel.getViewByList() != null) {
            DashboardGraphTime dgTime;
            for (String viewBy : panel.getViewByList()) {
              dgTime = new DashboardGraphTime();
              dgTime.setId(viewBy);
              dgTime.setName(viewBy);
              dgTimeList.add(dgTime);
              
             if (panel.getViewByLabel().equals(viewBy)) {
                isSeleectedViewByAvailable = true;
              }
            }
            
            if (isSeleectedViewByAvailable == false) 
            {
            	DashboardGraphTime gt = new DashboardGraphTime();
            	gt.setId(String.valueOf(ViewByMapping.valueOf("_"+panel.getViewByLabel().replaceAll(" ", "_")).value()));
            	gt.setName(panel.getViewByLabel());
            	dgTimeList.add(gt);
            }
          }
          settings.setViewBy(viewBySetting);

          // The child link is looked up with this widget's index before it is incremented, so the
          // first converted panel uses mapping slot 0.
          settings.setLink(getChieldDashboardLink(webDashboardDTO.getFavoriteName(), webDashboardDTO.getFavRelPath(), panelIndex));

          widget.setSettings(settings);
          widget.setDataAttrName(panel.getWidget().getDataAttrName());
          widget.setScaleMode(panel.getScaleMode());

          // Post-increment: the widget gets the current index and the counter moves on for the
          // following panel.
          widget.setWidgetIndex(panelIndex++);
          widget.setInclude(panel.isInclude());

          // Every converted widget starts with no icon and the same tooltip text.
          widget.setIcon("");
          widget.setIconTooltip("Advance Settings");
          widgetList.add(widget);
        }
      }
    }
    return widgetList;
  }
  
  /**
   * Maps a few icon names to fixed icon class strings and returns any other name unchanged;
   * "trending_up" gives the increase class. A null name throws because equals is called on it.
   */
  public static String dataImageName(String imgName)
  {
	  String ImageDisplayName = "";
	  if(imgName.equals("assessment"))
	  {
		  ImageDisplayName = "icons8 icons8-power-bi";
	  }
	  else if(imgName.equals("trending_down"))
	  {
		  ImageDisplayName = "icons8 icons8-decrease";

	  }
	  else if(imgName.equals("trending_up"))
	  {
		  ImageDisplayName = "icons8 icons8-increase";
	  }
	  else if(imgName.equals("play_for_work"))
	  {
		  ImageDisplayName = "icons8 icons8-download";
	  }
	  else if(imgName.equals("copyright"))
	  {
		  ImageDisplayName = "icons8 icons8-copyright";

	  }
	  else if(imgName.equals("add_to_photos"))
	  {
		  ImageDisplayName = "icons8 icons8-add-new";

	  }
	  else
	  {
		  ImageDisplayName = imgName;
	  }
	  
	  return ImageDisplayName;
  }

  /**
   * Builds the grid layout for a converted dashboard from the old layout info.
   */
  public static DashboardLayoutDTO getDashboardLayout(WebDashboardDataDTO webDashboardDTO) {
    DashboardLayoutDTO layout = new DashboardLayoutDTO();

    // Both id and name derive from the favorite name, so a favorite called Sales gets
    // Layout_Sales.
    String layoutName = "Layout_" + webDashboardDTO.getFavoriteName();
    layout.setId(layoutName);
    layout.setType(DashboardLayoytType.GRID.type());
    layout.setCategory("Default");
    layout.setName(layoutName);
    layout.setIcon(null);
    DashboardGridLayoutConfig gridLayoutConfig = new DashboardGridLayoutConfig();
    // Without layout info the layout is returned with neither grid nor gallery config set.
    if (webDashboardDTO.getLayoutInfo() == null) {
      return layout;
    }
    gridLayoutConfig.setCols(webDashboardDTO.getLayoutInfo().getColumns());
    // Rows are fixed at -1; only columns and row height come from the old layout.
    gridLayoutConfig.setRow(-1);
    gridLayoutConfig.setRowHeight(webDashboardDTO.getLayoutInfo().getRowHeight());
    // Fit-to-screen maps to the fit grid type; anything else scrolls vertically.
    if (webDashboardDTO.getLayoutInfo().isFitToScreen()) {
      gridLayoutConfig.setGridType(DashboardGridType.FIT.type());
    } else {
      gridLayoutConfig.setGridType(DashboardGridType.SCROLLVERTICAL.type());
    }
    layout.setConfigGrid(gridLayoutConfig);

    DashboardGalleryLayoutConfig galaryLayoutConfig = new DashboardGalleryLayoutConfig();
    // When layout info exists the gallery config is always attached and always disabled.
    galaryLayoutConfig.setEnable(false);
    layout.setConfigGallery(galaryLayoutConfig);

    return layout;
  }

  /**
   * Converts data from UpdateDashboardReqDTO to GraphTimeBeanParam so the same dashboard data fetch can be used.
   */
  public static GraphTimeBeanParam getGraphTimeBeanParamFromUpdateDashboardReqDTO(UpdateDashboardReqDTO updateDashboardReqDTO) {
    // Builds the bean the existing dashboard data fetch expects from an update request, turning
    // the global time bar key into a preset name plus date and time strings.
    GraphTimeBeanParam graphTimeBeanObj = new GraphTimeBeanParam();
    graphTimeBeanObj.setTestRun(updateDashboardReqDTO.getTr());
    graphTimeBeanObj.setClient_connection_key(updateDashboardReqDTO.getCck());
    graphTimeBeanObj.setUserName(updateDashboardReqDTO.getU());
    graphTimeBeanObj.setProductKey(updateDashboardReqDTO.getPk());
    // The per-panel update flag is fixed at 1, and the running, online and include-current flags
    // are passed as the strings "true" or "false".
    graphTimeBeanObj.setUpdateWidgetPerPanel(1);
    graphTimeBeanObj.setIsRunning(String.valueOf(updateDashboardReqDTO.isRunning()));
    graphTimeBeanObj.setIsOnline(String.valueOf(updateDashboardReqDTO.isOnline()));
    graphTimeBeanObj.setIsIncludeCurrentData(String.valueOf(updateDashboardReqDTO.isIncludeCurrentData()));
    graphTimeBeanObj.setShowDiscontinuedGraphs(updateDashboardReqDTO.isShowDiscontinuedGraphs());
    graphTimeBeanObj.setCompared(updateDashboardReqDTO.isCompare());
    graphTimeBeanObj.setProductName("netdiagnostics");

    /**
     * Convert graph time from GlobalTimeBar format to GraphTimeBeanParam bean format.
     */
    String selectedPreset = "";
    String startDate = "";
    String startTime = "";
    String endDate = "";
    String endTime = "";
    String eventDay = null;
    String eventYear = null;

    // The graph time key must be non-null because equals is called on it.
    String graphTimeKeyId = updateDashboardReqDTO.getGraphTimeKey();
    // The whole test is the window of the request's test run.
    if (graphTimeKeyId.equals("WS")) {
      // The test run string is trimmed and parsed, with -1 when absent; a non-numeric value
      // throws. Elements 1 and 2 of the result are the start and end, so a window of 1000 to 2000
      // becomes the key SPECIFIED_TIME_1000_2000.
      long wholeTest[] = GlobalTimebarUtils.getTimeForGlobalTimebar(graphTimeKeyId, updateDashboardReqDTO.getTr() == null ? -1 : Integer.parseInt(updateDashboardReqDTO.getTr().trim()), updateDashboardReqDTO.isRunning(), "NDE", 0, true);
      graphTimeKeyId = "SPECIFIED_TIME_" + wholeTest[1] + "_" + wholeTest[2];
    }
    // The key, possibly rewritten above, is resolved to a preset name or a specified-time key for
    // the requested view-by.
    String graphTimeKey = GlobalTimebarUtils.selectedPresetBasedOnID(graphTimeKeyId, updateDashboardReqDTO.getViewBy());

    // Splitting SPECIFIED_TIME_<start>_<end> on underscores gives four parts, so the start and end
    // timestamps sit at indexes 2 and 3.
    if (graphTimeKey.startsWith("SPECIFIED_TIME_")) {
      String[] arrGTKey = graphTimeKey.split("_");
      selectedPreset = "Custom";
      // Each timestamp is formatted as MM/dd/yyyy HH:mm and then split on the space into a date
      // part and a time part for the bean.
      String startDataTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(arrGTKey[2]), "MM/dd/yyyy HH:mm", null);
      String endDataTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(arrGTKey[3]), "MM/dd/yyyy HH:mm", null);

      String[] arrStartDataTime = startDataTime.split(" ");
      String[] arrEndDataTime = endDataTime.split(" ");

      startDate = arrStartDataTime[0];
      startTime = arrStartDataTime[1];
      endDate = arrEndDataTime[0];
      endTime = arrEndDataTime[1];
    } else if (graphTimeKey.equals("Today") || graphTimeKey.equals("This Week") || graphTimeKey.equals("This Month") || graphTimeKey.equals("This Year")) {
      long dates[] = GlobalTimebarUtils.getTimeForGlobalTimebar(updateDashboardReqDTO.getGraphTimeKey());
      String startDataTime = ExecutionDateTime.convertDateTimeStampToFormattedString(dates[1], "MM/dd/yyyy HH:mm", null);
      String endDataTime = ExecutionDateTime.convertDateTimeStampToFormattedString(dates[2], "MM/dd/yyyy HH:mm", null);

      String[] arrStartDataTime = startDataTime.split(" ");
      String[] arrEndDataTime = endDataTime.split(" ");

      startDate = arrStartDataTime[0];
      startTime = arrStartDataTime[1];
      endDate = arrEndDataTime[0];
      endTime = arrEndDataTime[1];
      selectedPreset = graphTimeKey;
    } else if (graphTimeKey.equals("Last 7 Days") || graphTimeKey.equals("Last 30 Days") || graphTimeKey.equals("Last 90 Days")) {
      // Rolling-day presets also pass the include-current-data and running flags, so the end of
      // the window can depend on them.
      long dates[] = GlobalTimebarUtils.getTimeForGlobalTimebar(updateDashboardReqDTO.getGraphTimeKey(), updateDashboardReqDTO.isIncludeCurrentData(), updateDashboardReqDTO.isRunning(), 0L, 0L, 0);
      String startDataTime = ExecutionDateTime.convertDateTimeStampToFormattedString(dates[1], "MM/dd/yyyy HH:mm", null);
      String endDataTime = ExecutionDateTime.convertDateTimeStampToFormattedString(dates[2], "MM/dd/yyyy HH:mm", null);

      String[] arrStartDataTime = startDataTime.split(" ");
      String[] arrEndDataTime = endDataTime.split(" ");

      startDate = arrStartDataTime[0];
      startTime = arrStartDataTime[1];
      endDate = arrEndDataTime[0];
      endTime = arrEndDataTime[1];
      selectedPreset = graphTimeKey;
    } else {
      // Any other preset is passed by name with empty date and time strings, leaving the window to
      // the fetch side.
      selectedPreset = graphTimeKey;
    }
    /**
     * End converting of graph time.
     */

    graphTimeBeanObj.setSelectedPreset(selectedPreset);
    graphTimeBeanObj.setStartDate(startDate);
    graphTimeBeanObj.setStartTime(startTime);
    graphTimeBeanObj.setEndDate(endDate);
    graphTimeBeanObj.setEndTime(endTime);
    // Event day and year are always null here.
    graphTimeBeanObj.setEventDay(eventDay);
    graphTimeBeanObj.setEventYear(eventYear);
    // View-by is sent both as the value derived from its id and as its label.
    graphTimeBeanObj.setViewBy(GlobalTimebarUtils.getViewByUsingId(updateDashboardReqDTO.getViewBy()));
    graphTimeBeanObj.setViewByValue(GlobalTimebarUtils.getViewByLabel(updateDashboardReqDTO.getViewBy()));

    return graphTimeBeanObj;
  }

  /**
   * Caps at three decimals: 5 gives dec_3, 2 gives dec_2, 1 gives dec_1, and 0 or any negative
   * value such as -1 gives num_en_us.
   */
  public static String convertDecimalToFormatter(int decimalUptoValue) {
    String formattedValue = "";
    if (decimalUptoValue >= 3) {
      formattedValue = "dec_3";
    } else if (decimalUptoValue == 2) {
      formattedValue = "dec_2";
    } else if (decimalUptoValue == 1) {
      formattedValue = "dec_1";
    } else {
      formattedValue = "num_en_us";
    }
    return formattedValue;
  }
	
  /**
   * Returns the child dashboard that the mapping config assigns to a panel, or null. An entry
   * matches only when both its name and path equal the arguments and its list has an entry at
   * panelIndex with a non-empty name; the first such entry wins. Any exception, for example from a
   * mapping with a null name or path, is logged and the result found so far is returned.
   */
  public static ChildDashboardInfo getChieldDashboardLink(String dashboardName, String currentDashboardPath, int panelIndex) {
    ChildDashboardInfo mappedDashboard = null;
    try {
			if (cdmConfig == null || cdmConfig.getDashboardMappings() == null) {
				return null;
			}
			for (ChildDashboardMapping cdMaping : cdmConfig.getDashboardMappings()) {
				if (cdMaping.getName().equals(dashboardName) && cdMaping.getPath().equals(currentDashboardPath)) {
					// The size check keeps get(panelIndex) in range; a list of three dashboards
					// covers panel indexes 0 to 2 only.
					if (cdMaping.getDashboards() != null && cdMaping.getDashboards().size() > panelIndex) {
						if (cdMaping.getDashboards().get(panelIndex).getName().length() > 0) {
							if (cdMaping.getDashboards().get(panelIndex).getName().length() > 0) {
								mappedDashboard = cdMaping.getDashboards().get(panelIndex);
								break;
							}
						}
					}
				}
			}
    } catch (Exception e) {
      logger.error("Exception = ", e);
    }
    logger.debug("mappedDashboard = {}", mappedDashboard);
    return mappedDashboard;
  }
	
  /**
   * Gives the path relative to the default dashboard root, keeping the .json extension, or null on
   * any failure; a file outside the root comes back as its full path.
   */
  public static String getRelPathForNewDashboard(String favAbsPath, boolean isMultiDc) {
    try {
      logger.debug("inside getRel");
      String base = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + "/" + ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.fileName();

      return new File(base).toURI().relativize(new File(favAbsPath).toURI()).getPath();
    } catch (Exception e) {
      return null;
    }
  }
	
  /**
   * Reads a dashboard file whose top-level object wraps the DTO under "dashboardJsonDTO", the
   * shape writeDashboardJson produces. A missing file or read error returns null, and so does a
   * file without that key.
   */
  public static DashboardDTO readDashboardJsonFile(String dashboardFilePath) {
    try {
      long startProcessTime = System.currentTimeMillis();
      DashboardDTO dashboardJsonDTO = null;
      JsonParser parser = new JsonParser();
      File file = new File(dashboardFilePath);
      FileReader fileReader = new FileReader(file);
      JsonReader jsonReader = new JsonReader(fileReader);
      JsonObject dashboardObj = null;
      try {
				// A parse error, or a top level that is not an object, is logged here and leaves
				// dashboardObj null, so the method returns null rather than throwing.
				dashboardObj = (JsonObject) parser.parse(jsonReader);
      } catch (Exception e) {
				logger.error("Exception = ", e);
			}
      jsonReader.close();
			if (dashboardObj != null && dashboardObj.get("dashboardJsonDTO") != null) {
				JsonObject dashboardJsonobj = dashboardObj.get("dashboardJsonDTO").getAsJsonObject();
				// Gson binds the inner object to DashboardDTO; fields absent from the JSON are
				// left as the constructed object has them.
				dashboardJsonDTO = new Gson().fromJson(dashboardJsonobj, DashboardDTO.class);
      }
      long endProcessTime = System.currentTimeMillis();
      logger.debug("readDashboardJsonFile() time taken = " + (endProcessTime - startProcessTime) + " msec.");
      return dashboardJsonDTO;
    } catch (Exception e) {
      logger.error("Exception = ", e);
      return null;
    }
  }
	
  /**
   * Searches every .json file under the default dashboard root, recursively, for one with the same
   * absolute path as the argument. A relative argument is resolved against the process working
   * directory by getAbsolutePath, so it matches only if that resolution lands on the same file.
   */
  public static boolean isDashboardAlreadyPresent(String dashboardRelPath) {
    boolean isDashboardAval = false;
    try {
			String base = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + "/" + ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.fileName();
			String[] extensions = {"json"};
			File fileObj = null;
      fileObj = new File(base);
      List<File> files = (List<File>) FileUtils.listFiles(fileObj, extensions, true);

      File fileDashboardNameWithRelPath = new File(dashboardRelPath);
			for (File file : files) {
				if (file.exists()) {
					if (file.getAbsolutePath().equals(fileDashboardNameWithRelPath.getAbsolutePath())) {
						isDashboardAval = true;
						break;
					}
				} else {
					logger.error("fileObj is null. May be favorites directory is not available.");
				}
			}
    } catch (Exception e) {
      logger.error("Exception = ", e);
    }
    return isDashboardAval;
  }
  
  /**
   * Stores a dashboard in two places: the dashboard_list collection, only when no document with
   * the same favorite name exists yet, and the given file, which is overwritten. Returns false if
   * any step before the permission change throws.
   */
  public static boolean writeDashboardJson(DashboardDTO dashboardJsonObj, String dashboardFilePathToWrite) {
		try {
			String collectionName = "dashboard_list";
		    long startProcessTime = System.currentTimeMillis();
			logger.debug("inside saveUpdate DTO{}", dashboardJsonObj);
			CrudRepository crudRepository = getCrudRepoForDashboard();
			JSONObject filterJsonObj = new JSONObject();
		    JSONObject addObject= new JSONObject();
		    // The global favorite context must be non-null; its favorite name is the lookup key
		    // for an existing document.
		    filterJsonObj.put("globalFavCtx.favName", dashboardJsonObj.getGlobalFavCtx().getFavName());
		    JSONArray prevDocument = crudRepository.findByFilter(collectionName, filterJsonObj.toString(),null);
			// An existing document is left as it is; in that case only the file below reflects the
			// new content.
			if(prevDocument.size()==0) 
			{
		    addObject = crudRepository.insert(collectionName,ServiceUtils.convertTOJSON(dashboardJsonObj),null);
			}
			// The file is written whether or not the insert happened, wrapped under
			// "dashboardJsonDTO" so readDashboardJsonFile can find it.
			FileWriter writer = new FileWriter(dashboardFilePathToWrite);
			try {
			Gson gson = new GsonBuilder().setPrettyPrinting().create();

			JsonObject dashboardJSON = new JsonObject();
			dashboardJSON.add("dashboardJsonDTO", new Gson().toJsonTree(dashboardJsonObj, DashboardDTO.class));
			gson.toJson(dashboardJSON, writer);
			writer.flush();
			} finally {
			writer.close();
			}

			try {
				// A failed permission change is logged and ignored, so the method still returns
				// true.
				rptUtilsBean.changeFilePerm(dashboardFilePathToWrite, "appuser", "appuser", "775");
			} catch (Exception e) {
				logger.error("Exception = ", e);
			}

	  long endProcessTime = System.currentTimeMillis();
      return true;
    } catch (Exception e) {
      logger.error("Exception = ", e);
      return false;
    }
  }

  
  //this function use for custom layout
  public static boolean writeCustomLayoutJson(DashboardLayoutDTO customLayoutObj, String customFilePathToWrite) {
    // Overwrites the file with the layout wrapped under "layoutJsonDTO", the key
    // readLayoutJsonFile expects; any write failure returns false.
    try {
      long startProcessTime = System.currentTimeMillis();

      FileWriter writer = new FileWriter(customFilePathToWrite);
      try {
      Gson gson = new GsonBuilder().setPrettyPrinting().create();

      JsonObject ObjTowrite = new JsonObject();
      ObjTowrite.add("layoutJsonDTO", new Gson().toJsonTree(customLayoutObj, DashboardLayoutDTO.class));
      gson.toJson(ObjTowrite, writer);

      writer.flush();
      } finally {
      writer.close();
      }

	  long endProcessTime = System.currentTimeMillis();
      return true;
    } catch (Exception e) {
      logger.error("Exception = ", e);
      return false;
    }
  }
  
  /**
   * Decides whether the dashboard may be saved from the caller's privileges, and fills tierObj
   * with each distinct tier named in graph subjects, so the caller also gets the tier list. A
   * missing DTO, a null or empty privilege map, or a missing widget list gives false.
   */
  public static boolean isDashboardEligibleToAddOrUpdate(ArrayList<String> tierObj,HashMap<String, Integer> privilages,DashboardDTO dashboardJsonDTO) {
	  boolean isAllow = true;
	  
	  try
	    {
		  long st = System.currentTimeMillis();
		  DashboardDTO favoriteJsonDTO = dashboardJsonDTO;

		  if (favoriteJsonDTO == null)
			  return false;
		  
		  List<DashboardWidget> widgetInfo = favoriteJsonDTO.getWidgets();
		  if (privilages == null || privilages.size() == 0)
			  return false;
		  
		  if (widgetInfo == null)
			  return false;
		  
		  for (int i = 0; i < widgetInfo.size(); i++)
		  {
			  DashboardWidget widget = widgetInfo.get(i);
			  if (widget == null)
				  continue;
			  
			  DataContext context = widget.getDataCtx();
			  if (context == null)
				  continue;
			  
			  for (GraphContext graphContextArr : context.getgCtx())
			  {
				  // Derived graphs and graphs without a subject carry no tier to check and are
				  // skipped.
				  if (graphContextArr.getDerivedFormula() != null || graphContextArr.getSubject() == null)
					  continue;
				  
				  String value = null;
				  String key = null;
				  for (SubjectTags tag : graphContextArr.getSubject().getTags())
				  {
					  value = tag.getValue();
					  key = tag.getKey();
					  // Only tags keyed "Tier" count. A tier whose privilege is missing or not
					  // above 4 denies the save; with privileges {TierA: 6}, TierA passes and
					  // TierB denies.
					  if (key != null && key.equals("Tier"))
					  {
						  if (!tierObj.contains(value))
							  tierObj.add(value);
						  
						  Integer perm = privilages.get(value);
						  // continue here only moves to the next tag; a denial does not stop the
						  // scan, so all tiers are still collected.
						  if (perm != null && perm > 4)
							  continue;
						  else
							  isAllow = false;
					  }
				  }
			  }// end of graph context for loop					
			  // A privilege above 4 for "All" overrides any denial, checked after each widget that
			  // has a data context. The map must then contain "All": a missing entry unboxes null,
			  // throws, and the catch returns false.
			  if (privilages.get("All") > 4)
				  isAllow = true;
		  }

		  return isAllow;
	    }
	    catch(Exception e)
	    {
	      return false;
	    }
  }
  
  /**
   * Deletes a dashboard file or a directory tree of them, honouring ownership in the mapping
   * cache. A file whose mapping is in no-access or read mode and has an owner other than userName
   * is kept; otherwise the file is deleted and its mapping removed from UDCache. Directories are
   * removed only once empty, so a kept file keeps its directory.
   */
  public static boolean deleteDir(File file , String dashboardPath , String userName)
  {
    try
    {
      boolean isSuccess=false;
      if (!file.isDirectory())
      {
        String fileName=file.getName();
        // The mapping key is the file name without .json plus dashboardPath, which is passed
        // unchanged into every level of the recursion.
        fileName=fileName.replace(".json", "").trim();
        boolean isToDeleteDashboard = true;
        DashboardMapping map = UDCache.getMappingDashboards().get(new DashboardMappingKey(fileName.replace(".json", "").trim() , dashboardPath));
        if(map!=null && (map.getAccess() == DashboardOperations.NO_ACCESS.value() || map.getAccess() == DashboardOperations.READ_MODE.value()) && map.getOwner()!=null)
        {
          if(!map.getOwner().equals(userName))
            isToDeleteDashboard=false;
        } 
        // A file with no mapping is deleted here; the block below then runs too, and its
        // short-circuit OR skips a second delete when this one succeeded.
        if(map == null)
        {
        	isSuccess = file.delete();
        } 
        if(isToDeleteDashboard)
        {
          isSuccess = isSuccess || file.delete();
         // Only the in-memory cache changes here; the mapping file is rewritten by
         // writeDashboardMappingData.
         HashMap<DashboardMappingKey, DashboardMapping> hmap= UDCache.getMappingDashboards();
          hmap.remove(new DashboardMappingKey(fileName,dashboardPath));
          UDCache.setMappingDashboards(hmap);
        }
        
        return isSuccess;
      }
      // An empty directory is removed directly. file.list() returns null when the path cannot be
      // listed, which throws here and leads to false.
      if (file.list().length == 0)
      {
        isSuccess = file.delete();
        
        return isSuccess;

      }
      else
      {

        // Children are deleted first and their results ignored; the directory itself goes only if
        // nothing remains afterwards, and the return value reflects just that last delete.
        String files[] = file.list();

        for (String temp : files)
        {

          File fileDelete = new File(file, temp);

          boolean isDashboardList=deleteDir(fileDelete , dashboardPath , userName);
        }

        if (file.list().length == 0)
        {

          isSuccess = file.delete();

        }
      }
      return isSuccess;
    }catch (Exception e)
    {
      logger.error("deleteDir", "", "", "Exception = ", e);
      return false;
    }
  }
  
  //this function use to read layout data
  public static DashboardLayoutDTO readLayoutJsonFile(String dashboardFilePath) {
    // Mirrors readDashboardJsonFile for layouts: the DTO must sit under "layoutJsonDTO", and a
    // missing file, parse error or missing key gives null.
    try {
      long startProcessTime = System.currentTimeMillis();
      DashboardLayoutDTO layoutJsonDTO = null;
      JsonParser parser = new JsonParser();
      File file = new File(dashboardFilePath);
      FileReader fileReader = new FileReader(file);
      JsonReader jsonReader = new JsonReader(fileReader);
      JsonObject layoutObj = null;
      try {
        layoutObj = (JsonObject) parser.parse(jsonReader);
      } catch (Exception e) {
        logger.error("Exception = ", e);
      }

      jsonReader.close();
      if (layoutObj != null && layoutObj.get("layoutJsonDTO") != null) {
        JsonObject layoutJsonobj = layoutObj.get("layoutJsonDTO").getAsJsonObject();
        layoutJsonDTO = new Gson().fromJson(layoutJsonobj, DashboardLayoutDTO.class);
      }
      long endProcessTime = System.currentTimeMillis();
      return layoutJsonDTO;
    } catch (Exception e) {
      logger.error("Exception = ", e);
      return null;
    }
  }
  /**
   * Records or replaces the mapping entry for one dashboard in UDCache, keyed by its name and
   * path, then rewrites the whole mapping file. tierObj is stored with the entry.
   */
  public static boolean mapDashboardData(DashboardLoadRequestDTO updatedDashboardDTO,ArrayList<String> tierObj)
  {
    try
    { 
      String dashboardMappingFilePath = ConfigFileNames.DASHBOARD_MAPPING.getDashboardPath() + "/" + ConfigFileNames.DASHBOARD_MAPPING.fileName();
      File fileObj = new File(dashboardMappingFilePath);
      // An empty mapping file is created first if none exists, before the cache is written out
      // below.
      if(!fileObj.exists())
        fileObj.createNewFile();
      // The favorite context and its detail and name parts must all be non-null; a null anywhere
      // throws and the method returns false.
      String owner = updatedDashboardDTO.getFavCtx().getFavDetailCtx().getOwner();
      String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
      String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath();
      String creationDate = updatedDashboardDTO.getFavCtx().getFavDetailCtx().getCreatedDate();
      int access = updatedDashboardDTO.getFavCtx().getFavDetailCtx().getReadWriteMode();
      String sharedStatus = Boolean.toString(updatedDashboardDTO.getFavCtx().getFavDetailCtx().isPublic());
      String description = updatedDashboardDTO.getFavCtx().getFavDetailCtx().getDescription();
          boolean fromTemplate=false;
          // Any non-null template marks the dashboard as created from a template.
          if(updatedDashboardDTO.getFavCtx().getFavDetailCtx().getTemplate()!=null)
          fromTemplate = true;
      DashboardMappingContainer mapping=null;
    HashMap<DashboardMappingKey, DashboardMapping> hmap= UDCache.getMappingDashboards();
        // put replaces an earlier entry with the same name and path, so saving a dashboard again
        // refreshes its owner, access, tiers and description.
        hmap.put(new DashboardMappingKey(dashboardName , dashboardPath),new DashboardMapping(dashboardName,dashboardPath,owner,creationDate,sharedStatus,0 , access , tierObj , fromTemplate , description));
    UDCache.setMappingDashboards(hmap);
      // The result is that of the full rewrite, so a write failure reports false even though the
      // cache has already changed.
      return writeDashboardMappingData();
    }
    catch(Exception e)
    { 
      logger.error("Exception - {}", e);
      return false;
    }
    
  }
  
  /**
   * Writes every cached mapping to the mapping file in one container, leaving out null fields; the
   * list follows HashMap iteration order, so entry order in the file is not stable.
   */
  public static boolean writeDashboardMappingData()
  {
    try
    {
      String dashboardMappingFilePath = ConfigFileNames.DASHBOARD_MAPPING.getDashboardPath() + "/" + ConfigFileNames.DASHBOARD_MAPPING.fileName();
      DashboardMappingContainer mapcontObj=new DashboardMappingContainer();
      ArrayList<DashboardMapping> listOfValues = new ArrayList<DashboardMapping>(UDCache.getMappingDashboards().values());
      mapcontObj.setMapping(listOfValues);
      return CommonUtility.writeDataByExcludingFieldsWithNullValue(mapcontObj, dashboardMappingFilePath);
    }
    catch(Exception e)
    {
      logger.error("Exception - {}", e);
      return false;
    }
  }
    /**
     * Removes one mapping from the cache and rewrites the file; removing a key that is not present
     * still rewrites the file and can return true.
     */
    public static boolean deleteMapData(String dashboardName,String dashboardPath)
  {
    try
    {
    HashMap<DashboardMappingKey, DashboardMapping> hmap= UDCache.getMappingDashboards();
      hmap.remove(new DashboardMappingKey(dashboardName , dashboardPath));
      UDCache.setMappingDashboards(hmap);
      return writeDashboardMappingData();
    }catch(Exception e)
    {
      return false;
    }
  }
  
  /**
   * Stores a user's default dashboard in the user settings collection, keyed by user name: the
   * first matching document is updated by its id, otherwise a new one is inserted. Returns true
   * only when the store answers with a status that parses as true.
   */
  public static boolean updateUserPropForUserDefault(String userName, String projectName,String subProjectName, String dashboardName)
  {
	  boolean isUpdated = false;
	    CrudRepository crudRepository = null;
	    JSONArray userSettingsRes = null;
	    JSONObject filterJsonObj = null;
	    JSONObject insertJsonObj = null;
	    JSONObject addResObject = null;
	    JSONObject prevuserSettingsRes = null;
		try {
			
			crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
		      filterJsonObj = new JSONObject();
		      filterJsonObj.put("userName", userName);
		      insertJsonObj = new JSONObject();
		      insertJsonObj.put("dashboardName", dashboardName);
		      insertJsonObj.put("userName", userName);

		      addResObject= new JSONObject();
		      userSettingsRes = crudRepository.findByFilter(ConfigFileNames.USER_CONF_SETTINGS.fileName(), filterJsonObj.toString(), null);
		      if (userSettingsRes != null && !userSettingsRes.isEmpty()) {
		              ObjectMapper userSettingmapper=new ObjectMapper();
		              prevuserSettingsRes =  (JSONObject)userSettingsRes.get(0);
		              JSONObject idObject = (JSONObject) prevuserSettingsRes.get("_id");
		              // The document id is read from the nested "$oid" field of "_id"; a document
		              // without it throws and the method returns false.
		              String userSettingID = idObject.get("$oid").toString();
		              addResObject = crudRepository.update(ConfigFileNames.USER_CONF_SETTINGS.fileName(),userSettingID, insertJsonObj.toJSONString(), null);
		          } else {
		        	  addResObject = crudRepository.insert(ConfigFileNames.USER_CONF_SETTINGS.fileName(), insertJsonObj.toJSONString(), null);
		      }
		      	      
		      // A response without a status field throws here and is reported as false by the
		      // catch.
		      if(Boolean.parseBoolean(addResObject.get("status").toString())){
		    	  isUpdated = true;
		      }
		      
		      return isUpdated;	
		} catch (Exception e) {
			logger.error("updateUserPropForUserDefault", "", "", "Exception = ", e);
			return isUpdated;
		}
	    
  }
	
	/**
	 * Sets the project default in the system property file as a line FAVORITE project/subproject
	 * name. A new file first gets the All/All line for the default profile; otherwise any earlier
	 * line for the same project and subproject is dropped and the new one appended last.
	 */
	public static boolean updateSystemPropForProjectDefault(String userName, String projectName,String subProjectName, String projectDefault) {
		try {
			String dataLine = "";
			String propDirPath = ConfigFileNames.DEFAULT_FAVORITE_NAME.getPropFilePath();
			boolean updateFileFlag = true;

			File fileObj = new File(propDirPath + ConfigFileNames.SYSTEM_PROP_FILE.fileName() 
              + ConfigFileNames.PROP_FILE_EXTN.fileName());
			boolean systemFileCreationFlag = false;
			// For a new file there is nothing to filter, so updateFileFlag turns false and both
			// lines below are appended without rereading.
			if (!fileObj.exists()) {
				fileObj.createNewFile();
				systemFileCreationFlag = true;
				updateFileFlag = false;
			}

			if (systemFileCreationFlag) {
				dataLine = "FAVORITE All/All " + ConfigFileNames.DEFAULT_PROFILE_NAME.fileName();
				if (updateFileInfo(fileObj, dataLine, projectName, subProjectName, updateFileFlag)) {
					logger.debug("updateSystemPropForProjectDefault", "", "", "File " + fileObj.getAbsolutePath() + " updated successfully with data line = " + dataLine);
				} else {
					logger.debug("updateSystemPropForProjectDefault", "", "", "Error occur while updating file " + fileObj.getAbsolutePath() + " with data line = " + dataLine);
				}
			}

			// For project Retail, subproject Web and dashboard Sales this builds FAVORITE
			// Retail/Web Sales.
			dataLine = "FAVORITE " + projectName + "/" + subProjectName + " " + projectDefault;

			if (updateFileInfo(fileObj, dataLine, projectName, subProjectName, updateFileFlag)) {
				return true;
			} else {
				logger.debug("updateSystemPropForProjectDefault", "", "", "Error occur while updating file " + fileObj.getAbsolutePath() + " with data line = " + dataLine);
				return false;
			}

		} catch (Exception e) {
			logger.error("updateSystemPropForProjectDefault", "", "", "Exception = ", e);
		}
		return false;

	}
	
	public static boolean removeSystemPropForProjectDefault(String userName, String projectName,String subProjectName, String projectDefault) 
	{
		try {
			String propDirPath = ConfigFileNames.DEFAULT_FAVORITE_NAME.getPropFilePath();

			// The path is built exactly as in updateSystemPropForProjectDefault, so both methods
			// target the same file.
			File fileObj = new File(propDirPath + ConfigFileNames.SYSTEM_PROP_FILE.fileName() + ConfigFileNames.PROP_FILE_EXTN.fileName());
			if(!fileObj.exists())
			{
				return false;
			}
			
			// Rewrites the system prop file without this project's line. Returns false when the
			// file does not exist.
			return updateFileInfo(fileObj, null, projectName, subProjectName, true);
		} catch (Exception e) {
			logger.error("removeSystemPropForProjectDefault", "", "", "Exception = ", e);
		}
		return false;
	}

	/**
	 * Removes a user's default by deleting the file named <user>_unified plus the property
	 * extension in the property directory, creating that directory first if it is missing. Returns
	 * false when the file is absent.
	 */
	public static boolean removeUserPropForUserDefault(String userName, String projectName,String subProjectName, String userDefaultFavorite)
  {
    	try {
			String propDirPath = ConfigFileNames.DEFAULT_FAVORITE_NAME.getPropFilePath();
			File objFile = new File(propDirPath);
			if (!objFile.exists()) {
				logger.debug("updateUserPropForUserDefault", "", "", "User Property directory not exist going to create Properties directory.");
				objFile.mkdirs();
			}
			File fileObj = new File(propDirPath + userName +"_unified"+ ConfigFileNames.PROP_FILE_EXTN.fileName());
			if(!fileObj.exists())
			{
				return false;
			}
			
			fileObj.delete();
			return true;
		} catch (Exception e) {
			logger.error("removeUserPropForUserDefault", "", "", "Exception = ", e);
		}
		return false;
	}
	
	/**
	 * Rewrites or appends to a property file. With updateFileFlag it keeps every non-FAVORITE
	 * line, drops the line for projName/subProjName, and writes the rest back followed by
	 * dataLine; without it, dataLine is simply appended to the current content.
	 */
	private static boolean updateFileInfo(File fileObj, String dataLine, String projName, String subProjName,
			boolean updateFileFlag) {
		try {
			Vector<String> vecFileData = new Vector<>();

			if (updateFileFlag) {
				FileInputStream fis = new FileInputStream(fileObj);
				BufferedReader br = new BufferedReader(new InputStreamReader(fis));
				try {

				String strLine = "";
				String[] arrData = null;
				while ((strLine = br.readLine()) != null) {
					// FAVORITE lines survive only when they split into exactly three tokens and
					// name another project or subproject; FAVORITE lines of any other shape are
					// dropped as well.
					if (strLine.trim().startsWith("FAVORITE")) {
						arrData = rptUtilsBean.strToArrayData(strLine.trim(), " ");
						if (arrData.length == 3) {
							arrData = rptUtilsBean.strToArrayData(arrData[1], "/");
							// FAVORITE Retail/Web Sales is dropped when projName is Retail and
							// subProjName is Web, and kept for Retail with App.
							if (arrData[0].equals(projName) && arrData[1].equals(subProjName)) {
								continue;
							} else {
								vecFileData.add(strLine);
							}
						}
					} else {
						vecFileData.add(strLine);
					}
				}
				} finally {
				br.close();
				fis.close();
				}

				// The file is deleted and recreated so that the append below starts from empty.
				// The kept lines are then written back, followed by dataLine (when given) as the last line.
				if (!fileObj.delete()) {
					logger.error("updatePropFiles", "", "", "Error in deleting " + fileObj.getAbsolutePath() + " file.");
				}
				if (!fileObj.createNewFile()) {
					logger.error("updatePropFiles", "", "", "Error in creating " + fileObj.getAbsolutePath() + " file.");
				}
			}

			// Append mode: after the recreate above the file starts empty, while without
			// updateFileFlag the existing lines stay and only dataLine is added.
			FileOutputStream fout = new FileOutputStream(fileObj, true);
			PrintStream printStream = new PrintStream(fout);
			for (int i = 0; i < vecFileData.size(); i++) {
				printStream.println(vecFileData.get(i).toString());
			}
			if (dataLine != null) {
				printStream.println(dataLine);
			}

			printStream.close();
			fout.close();
			return true;
		} catch (Exception e) {
			logger.error("updateFileInfo", "", "", "Exception - ", e);
		}
		return false;
	}
  
  /**
  * Method will be used for finding dashboard default from scenario file
  * params : loginUserName - Name of logged in user
  *        : testRun - Test Run Number
  *        : productName - Product Name
  *        : projName - Project Name
  *        : subProjName - SubProject Name
  *        : privilages - Hashmap of Manage project
  * @return loginFavoriteName
  */
   public static String getScenarioDefaultFav(String loginUserName , int testRun ,String productName,String projName, String subProjName, HashMap<String,Integer> privilages, LoginResponse loginResponse)
   {
	   // Returns the scenario's FAVORITE value when it is set, not NA, and found in the store,
	   // recording it on the login response's test run; otherwise returns an empty string. The
	   // keyword lookup runs outside the try, so an exception there reaches the caller.
	   String loginFavoriteName = "";
	   boolean isFavFromScen = false;
   
       String[] favKeyInScen = Scenario.getKeywordValues("FAVORITE", testRun);
       try 
       {
	       // Only the first keyword value is considered; an empty array or a first value of "" or
	       // "NA" means there is no scenario default.
	       if ( favKeyInScen != null && favKeyInScen.length != 0 && (! favKeyInScen[0].equals("")) && (! favKeyInScen[0].equals("NA"))) 
	       {
	            // Verify if the dashboard name specified in the Scenario exists in MongoDB
	            if (CommonUtility.checkDashboardPresentInMongo(favKeyInScen[0])) 
	            {
	                isFavFromScen = true;
	            }
	            else 
	            {
	              logger.error("No dashboards found with the name: {}", favKeyInScen[0]);
	            }
	        }
	   }	
       catch (Exception e) 
       {
	        logger.error("Exception while load scenario default dashboard: {}", e.getMessage(), e);
	   }
       
       // using favoriteName from scenario
       if(isFavFromScen)
       {
	       loginFavoriteName = favKeyInScen[0];
	       if((loginResponse != null) && (loginResponse.getTestRun() != null))
	       {
		       loginResponse.getTestRun().setScenarioFav(loginFavoriteName);
		   }
	   }
	   
	   return loginFavoriteName;
   }
  
  /**
  * Method will be used for showing user favorite
  * params : loginUserName - Name of logged in user
  *        : testRun - Test Run Number
  *        : productName - Product Name
  *        : projName - Project Name
  *        : subProjName - SubProject Name
  *        : privilages - Hashmap of Manage project
  * @return loginFavoriteName
  */
   public static String getUserFavorite(String loginUserName , int testRun ,String productName,String projName, String subProjName, HashMap<String,Integer> privilages, LoginResponse loginResponse)
   {
     // Resolves the dashboard to show at login. The user's settings document is tried first, then
     // system settings, then the per-product default, and the result is finally checked against
     // the store, falling back to the fixed default if absent.
     boolean isNetCloudDirAval = false;
     String loginFavoriteName = "NDEDefault";
  
     try
     {
       // Generator info other than "0:0" sets the directory flag that getDefaultFavorite uses in
       // its second product branch.
       if(loginResponse != null && loginResponse.getTestRun() != null && !loginResponse.getTestRun().getGeneratorInfo().equalsIgnoreCase("0:0"))
         isNetCloudDirAval = true;
       
       int enable_Show_Group_Data = -1;
       // Group-based test runs select the group variant of the product default.
       if((loginResponse != null) && (loginResponse.getTestRun() != null) && loginResponse.getTestRun().isGroupBased())
    	   enable_Show_Group_Data = 1;
      
      // loginResponse and its client context must be non-null here; otherwise the exception is
      // caught and the initial name is returned.
      loginFavoriteName = findUserSystemDefaultDashboard(loginResponse.getCctx().getU(),ConfigFileNames.USER_CONF_SETTINGS.fileName());
      if (loginFavoriteName == null){
    	  loginFavoriteName = findUserSystemDefaultDashboard(loginResponse.getCctx().getU(),ConfigFileNames.SYSTEM_SETTINGS.fileName());
      }
      if (loginFavoriteName == null){
    	  loginFavoriteName = getDefaultFavorite(productName,isNetCloudDirAval,enable_Show_Group_Data);
      }
      
      // The product default was already checked inside getDefaultFavorite; repeating the check
      // here covers names that came from the settings collections.
      loginFavoriteName = getAvailableFavName(loginFavoriteName);

      return loginFavoriteName;
      
     }
    catch(Exception e)
    {
        logger.error("Exception while fetching getUserFavorite: {}",e.getMessage(), e);
    }
   return loginFavoriteName; 
  
   }
   
  /**
  * Method will be used for showing system favorite
  * params : loginUserName - Name of logged in user
  *        : testRun - Test Run Number
  *        : productName - Product Name
  *        : projName - Project Name
  *        : subProjName - SubProject Name
  *        : privilages - Hashmap of Manage project
  * @return loginFavoriteName
  */ 
   
  public static String getSystemFavorite(String loginUserName , int testRun ,String productName,String projName, String subProjName, HashMap<String,Integer> privilages)
  {
    // Finds the system default for a project: the SHOW_GROUP_DATA keyword picks the group variant,
    // the system entry in the user property data maps project and subproject to a dashboard, and a
    // missing file falls back to the product default.
    boolean isNetCloudDirAval = WebFavoriteUtils.isNetCloudDirAval(testRun);
    int enable_Show_Group_Data = -1;
    
    String systemFavorite = "/dashboards/system/NDEDefault.json";
    try 
    {
        // The first keyword value is trimmed and parsed as an int; an unparsable value or any
        // lookup failure leaves -1, which selects no group variant.
        String[] arrOfKey = Scenario.getKeywordValues("SHOW_GROUP_DATA", testRun);
        if (arrOfKey != null && arrOfKey.length != 0 && !arrOfKey[0].equals("")) 
        {
            enable_Show_Group_Data = Integer.parseInt(arrOfKey[0].trim());
        }

    } catch (Exception e) {
        enable_Show_Group_Data = -1;
        logger.error("FavoriteTreeJson const.", "", "", "Exception is coming while reading SHOW_GROUP_DATA keyword for TR= " + testRun);
    }
      
      // The property data is read fresh on each call with multi-DC off, and the system property
      // file's entry is looked up by its file name.
      UserProp objUserProp = new UserProp(true);
      objUserProp.setMultiDCEnv(false);
      objUserProp.readFile();
      HashMap<String, PropFileData> hashMapUserProp = objUserProp.getHashMapObject();
      PropFileData objPropFileData = hashMapUserProp.get(ConfigFileNames.SYSTEM_PROP_FILE.fileName() );
      
      if(objPropFileData == null)
      {
          systemFavorite = getDefaultFavorite(productName,isNetCloudDirAval,enable_Show_Group_Data); 
      }
      else{
    	  // The matched name is then checked on disk and replaced by the product default if its
    	  // file is missing.
    	  systemFavorite =  getFavoriteNameByProjSubProj(objPropFileData,productName,isNetCloudDirAval,enable_Show_Group_Data,projName,subProjName);
    	  systemFavorite =  getUserProjectDefaultFile(systemFavorite,productName,isNetCloudDirAval,enable_Show_Group_Data);
      }
      int pos=systemFavorite.lastIndexOf("/");
      String dashboardName=systemFavorite.substring(pos+1);
      String path=systemFavorite.substring(0,pos);
      if(dashboardName.endsWith(".json"))
          dashboardName=dashboardName.replace(".json", "").trim();
      boolean isToAddFav=true;
          
      if(!isToAddFav)
      {
        systemFavorite = getDefaultFavorite(productName,isNetCloudDirAval,enable_Show_Group_Data); 
         return systemFavorite;
      }
      
    return systemFavorite; 
  }
   
 /**
  * Looks up the dashboard for a project and subproject in parallel lists, where index i of each
  * list describes one FAVORITE line. An unknown project falls back to the All/All row, and when
  * several rows match the last one wins. No match keeps the fixed initial path; an empty match or
  * any exception uses the product default.
  */
 private static String getFavoriteNameByProjSubProj(PropFileData objectPropFileData,String productName,boolean isNetCloudDirAval, int enable_Show_Group_Data,String projName,String subProjName)
 {
     String loginFavoriteName = "/dashboards/system/NDEDefault.json";
  
     try
     {
      ArrayList<String> projectNamesList = objectPropFileData.getProjectNamesList();
      ArrayList<String> subProjectNamesList = objectPropFileData.getSubProjectNamesList();
      ArrayList<String> favoriteNamesList = objectPropFileData.getFavoriteNamesList();
      int index = projectNamesList.indexOf(projName);
      String projectName = "All";
      String subProjectName = "All";
      // With projects [All, Retail], subprojects [All, Web] and favorites [a, b], project Other is
      // replaced by All/All and yields a.
      if (index == -1) {
        projName = projectName;
        subProjName = subProjectName;
      }
      if ((projectNamesList != null) && (subProjectNamesList != null) && (favoriteNamesList != null))
      {
        for (int ii = 0; ii < projectNamesList.size(); ii++)
        {
          if ((projectNamesList.get(ii).toString().equals(projName)) && (subProjectNamesList.get(ii).toString().equals(subProjName))) {
            loginFavoriteName = favoriteNamesList.get(ii).toString();
          }
        }
      }
      if ((loginFavoriteName == null) || (loginFavoriteName.equals(""))) {
            loginFavoriteName = getDefaultFavorite(productName,isNetCloudDirAval,enable_Show_Group_Data); 
      }
      return loginFavoriteName;
    }
    catch (Exception e)
    {
        logger.error("getFavoriteNameByProjSubProj", "", "", "Exception - ", e);
        loginFavoriteName = getDefaultFavorite(productName,isNetCloudDirAval,enable_Show_Group_Data); 
        return loginFavoriteName;
    }
  }
   
   
 /**
  * Chooses the per-product default dashboard path under the system root. Each branch accepts a
  * short code or a full product name, compared ignoring case; a positive group flag selects the
  * group file where one exists, and an unknown product gets DEFAULT_FAVORITE_NAME. The result is
  * then checked against the store. productName must be non-null.
  */
 public static String getDefaultFavorite(String productName,boolean isNetCloudDirAval, int enable_Show_Group_Data) 
 {
     String loginfavoriteName = null;
     if(productName.equalsIgnoreCase("NV") || productName.toLowerCase().equals("netvision"))
     {
         loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NV_FAVORITE_NAME.fileName();
     }
     else if(productName.equalsIgnoreCase("NC") || productName.toLowerCase().equals("netcloud"))
     {
         // Without the directory flag this product uses the same files as the next branch.
         if(isNetCloudDirAval)
         {
             if (enable_Show_Group_Data > 0) 
             {
               loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NETCLOUD_GROUP_FAVORITE_NAME.fileName();
             } 
             else 
             {
               loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NETCLOUD_FAVORITE_NAME.fileName();
             }
         }
         else{
             if (enable_Show_Group_Data > 0) {
              loginfavoriteName =  ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NS_GROUP_FAVORITE_NAME.fileName();
            } else {
              loginfavoriteName =  ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NS_FAVORITE_NAME.fileName();
            }
         }
     }
     else if( productName.equalsIgnoreCase("NS") || productName.toLowerCase().equals("netstorm"))
     {  
          if (enable_Show_Group_Data > 0) 
            {
              loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NS_GROUP_FAVORITE_NAME.fileName();
            } 
            else 
            {
              loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() +ConfigFileNames.DEFAULT_NS_FAVORITE_NAME.fileName();
            }
     }
      
     else if(productName.equalsIgnoreCase("NDE") || productName.toLowerCase().equals("netdiagnostics"))
     {
          if (enable_Show_Group_Data > 0) 
            {
              loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NDE_GROUP_FAVORITE_NAME.fileName();
            } 
            else 
            {
              loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NDE_FAVORITE_NAME.fileName();
            }
     }
     
     else if(productName.toLowerCase().equals("netocean")||productName.toLowerCase().trim().equals("no"))
     {
         // This branch reuses the group file of the third branch when grouping is on, and its own
         // file otherwise.
         if (enable_Show_Group_Data > 0) 
            {
              loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NS_GROUP_FAVORITE_NAME.fileName();
            } 
            else 
            {
              loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NO_FAVORITE_NAME.fileName();
            }
     }
     else if(productName.equalsIgnoreCase("NCH") || productName.toLowerCase().equals("netchannel"))
     {
    	 loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NCH_FAVORITE_NAME.fileName();
     }
     else
     {
    	 loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_FAVORITE_NAME.fileName(); 
     }
    loginfavoriteName = getAvailableFavName(loginfavoriteName);
  
     return loginfavoriteName; 

 }
 
 
 /**
  * Returns the name unchanged when the store has a dashboard by that name, otherwise the fixed
  * default path built from DEFAULT_NDE_FAVORITE_NAME. If the check throws, the name is returned
  * unchanged.
  */
 private static String getAvailableFavName(String loginfavoriteName) {

     try {
  
    	 if(CommonUtility.checkDashboardPresentInMongo(loginfavoriteName))
        	 return loginfavoriteName;
    	 else
    	 {
    		 loginfavoriteName = ConfigFileNames.DEFAULT_SYSTEM_DIR_ROOT_PATH.fileName() + ConfigFileNames.DEFAULT_NDE_FAVORITE_NAME.fileName();
    		 return loginfavoriteName; 
    	 }
        
     } catch (Exception e) {
         logger.error("Exception while reading the user_settings collection from MongoDB: {}", e.getMessage(), e);

     }
  
      return loginfavoriteName; 
}


/**
   * check file is available or not . if no file available then return the default favorite
   */
 public static String getUserProjectDefaultFile(String dashboardPath,String productName,boolean isNetCloudDirAval, int enable_Show_Group_Data)
 {
     // Keeps the given path when its file exists under the dashboard root, otherwise returns the
     // product default. The path is appended to the root without a separator, so it should start
     // with a slash, as in /dashboards/system/NDEDefault.json.
     String loginFavoriteNameWithPath = dashboardPath;
     //Check Default View
     String fileRootPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath;
     File fileObj = new File(fileRootPath);  
     if(! fileObj.exists())
          loginFavoriteNameWithPath = getDefaultFavorite(productName,isNetCloudDirAval,enable_Show_Group_Data); 

   return loginFavoriteNameWithPath;
   
 }
  
/** Reads the favorite property file; its data is saved to a PropFileData object
 * since the same structure is used further in code.
 * Response : PropFileData Object
 */ 
 public static PropFileData getUserObjectForFav(String fileName)
 {  
    // Parses <work path>/webapps/sys/properties/<fileName>.prop into PropFileData, or returns null
    // if the file is missing. Lines are trimmed, and only those starting with FAVORITE or SEQUENCE
    // are used; blank and other lines are skipped.
    File file = null;
    FileInputStream fis = null;
    BufferedReader br = null;
    PropFileData objPropFileData = null;
    
    try
    {
      String filePath = Config.getWorkPath() + "/webapps/sys/properties/";

      file = new File(filePath + fileName + ".prop");
      if(! file.exists())
          return null; 
      fis = new FileInputStream(file);
      br = new BufferedReader(new InputStreamReader(fis));

      objPropFileData = new PropFileData();
      String strLine = null;

      while ((strLine = br.readLine()) != null) 
      {
        strLine = strLine.trim();

        if (strLine.length() == 0) 
          continue;

        if (!((strLine.startsWith("FAVORITE")) || (strLine.startsWith("SEQUENCE")))) 
          continue;

        if (strLine.startsWith("SEQUENCE")) 
        {
          try 
          {
            // A SEQUENCE line must split on @@SEQ@@ into exactly two parts; the second becomes the
            // sequence, otherwise the sequence is cleared. A later SEQUENCE line replaces an
            // earlier one.
            String[] menuOption = strLine.split("@@SEQ@@");
            if ((menuOption != null) && (menuOption.length == 2))
              objPropFileData.setSequence(menuOption[1]);
            else
              objPropFileData.setSequence(null);
          }
          catch (Exception e)
          {
            objPropFileData.setSequence(null);
          }
        }
        else
        {
          try 
          {
            // A parsed FAVORITE line adds one element to each of the three parallel lists at the
            // same index; a line with fewer than three tokens adds nothing.
            String[] data = getFavoriteData(strLine);
            if (data != null) {
              objPropFileData.projectNamesList.add(data[0]);
              objPropFileData.subProjectNamesList.add(data[1]);
              objPropFileData.favoriteNamesList.add(data[2]);
            }
          }
          catch (Exception e)
          {
          }
        }
      }
      // The streams are closed and nulled here so the finally block, which also closes them, does
      // not close them twice.
      try
      {
        if (br != null)
          br.close(); 
      } catch (Exception e) {
      } 
      br = null;
      try {
        if (fis != null)
          fis.close();
      } catch (Exception e) {
      } 
      fis = null;
    }
    catch (Exception e)
    {
      // A read error is printed and whatever was parsed so far is returned, or null if the error
      // came before the object was created.
      System.out.println(e.getMessage());
    }
    finally {
      try {
        if (br != null)
          br.close();
      } catch (Exception e) {
      } 
      br = null;
      try {
        if (fis != null)
          fis.close();
      } catch (Exception e) {
      } 
      fis = null;
    } 
    
    return objPropFileData;
 }
  
  /**
   * Splits a FAVORITE line on single spaces into project, subproject and favorite name: FAVORITE
   * Retail/Web /dashboards/x.json gives [Retail, Web, /dashboards/x.json]. Fewer than three tokens
   * gives null, and tokens after the third are ignored.
   */
  private static String[] getFavoriteData(String getLine) 
  {
    try 
    {
      String[] favoriteData = new String[3];
      String[] tempData = getLine.split(" ");
      if ((tempData == null) || (tempData.length < 3))
        return null;
      try
      {
        String[] tempProject = rptUtilsBean.strToArrayData(tempData[1], "/");
        // If the second token does not yield exactly two parts, the array is still returned, with
        // all three entries null.
        if ((tempProject != null) && (tempProject.length == 2))
        {
          favoriteData[0] = tempProject[0];
          favoriteData[1] = tempProject[1];
          favoriteData[2] = tempData[2];
        }
        return favoriteData;
      }
      catch (Exception e) {}
      return null;
    } 
    catch (Exception e) 
    {
    }

    return null;
  }
  
  
   /**
    * Opens the repository for the database named by the network topology; any failure is printed
    * and null is returned, so callers such as writeDashboardJson fail on first use and report
    * false.
    */
   public static CrudRepository getCrudRepoForDashboard() 
   {
      CrudRepository crudRepository = null;
      try {
          String dbName = EDDataNetworkTopology.getDBName();
          DBManager dbManager = DBManagerFactory.getDBManagerInstance(dbName);
          crudRepository = dbManager.getRepository();

      } catch (Exception e) {
          e.printStackTrace();

      }

      return crudRepository;
  }
   
   /**
    * Reads the "defaultDashboard" field of the first matching settings document. The system
    * settings collection is read without a filter, so its first document applies to every user;
    * any other collection is filtered by user name. Returns null when nothing matches, the field
    * is absent, or the read fails.
    */
   public static String findUserSystemDefaultDashboard(String userName, String collectionName)
   {
       String dashboardName = null;
       try 
       {
           CrudRepository crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
           JSONArray userSettingsRes = new JSONArray();
           if(collectionName.equals(ConfigFileNames.SYSTEM_SETTINGS.fileName()))
           {
               userSettingsRes = crudRepository.find(collectionName, null);
           }
           else
           {
               JSONObject filterJsonObj = new JSONObject();
               filterJsonObj.put("userName", userName);
               userSettingsRes = crudRepository.findByFilter(collectionName, filterJsonObj.toString(), null);
           }
   
           if (userSettingsRes != null && !userSettingsRes.isEmpty()) {
               JSONObject prevuserSettingsRes =  (JSONObject)userSettingsRes.get(0);
               dashboardName = (String) prevuserSettingsRes.get("defaultDashboard");
           }
           return dashboardName;
       } catch (Exception e) {
           logger.error("Exception while reading the user_settings collection from MongoDB: {}", e.getMessage(), e);
           return dashboardName;
       }
   }

}
