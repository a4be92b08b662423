package com.dorrerio.web.utils;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

public class DataUtils {

  /**
   * Shared by all requests. getGraphUniqueKeyDTOForNewDashboard grows its vector mapping.
   */
  public static GraphNames graphNames;
  /**
   * When true, derived graphs are not expanded into their component graphs.
   */
  public static boolean isMultiDc = false;
  String producName = null;
  private static final Logger logger = LogManager.getLogger(DataUtils.class);
  private static void fillPanelGraphTimeSettings(WebDashboardPanelIDataDTO webdashboardPanelDataDto, PanelJsonInfo panelJsonInfoObj, int testRun, TestRunDataType testRunDataTypeObj, int interval, DashboardDataRequestDTO ddReqDTO)
  {
    try {
      String graphTimeForCurView = null;
      String producName = null;
      if (producName == null) {
        producName = WebFavoriteUtils.getProductName();
      }

      // Short product codes are matched without regard to case and mapped to the full names
      // checked below.
      if (producName != null && producName.equalsIgnoreCase("NS")) {
        producName = "netstorm";
      } else if (producName != null && producName.equalsIgnoreCase("NC")) {
        producName = "netcloud";
      }

      boolean isNonContinuousMode = producName.equals("netcloud") || producName.equals("netstorm");
      // panelPreset holds the preset as read before any default below. Only a "Specified..."
      // preset replaces it with the request's preset label.
      String panelPreset = panelJsonInfoObj.getPreset();
      if (panelJsonInfoObj.getPreset() == null) {
        panelJsonInfoObj.setPreset(GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy()));
      }
      if (panelJsonInfoObj.getViewBy() == null) {
        panelJsonInfoObj.setViewBy(GlobalTimebarUtils.getViewByLabel(ddReqDTO.getTsdbCtx().getDuration().getViewBy()));

      }
      if (panelJsonInfoObj.getPreset() != null && panelJsonInfoObj.getPreset().startsWith("Specified")) {
        panelPreset = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      }
      boolean isPresetAvailInPresetOpt = ViewByUtils.isSelectedPresetPresentInPresetOpt(panelPreset, producName, interval);
      //this condition is for non continuous mode with elapsed time format
      if (isNonContinuousMode && panelJsonInfoObj.getTimeFormat() != null && panelJsonInfoObj.getTimeFormat().toLowerCase().equals("elapsed")) {
        graphTimeForCurView = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      } else if (ddReqDTO.getTsdbCtx().getDuration() != null && isPresetAvailInPresetOpt) {
        /*
         * The current panel preset is present in the preset options, so the graph time key is built from it
         */
        graphTimeForCurView = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      } else {
        // If the preset is not among the available options, the label comes from the test run and
        // is also stored on the panel.
        graphTimeForCurView = new CommonUtils().getGraphTimeLabel(testRun, testRunDataTypeObj).trim();
        panelJsonInfoObj.setGraphTimeLabel(graphTimeForCurView);
      }

      if (ddReqDTO.getTsdbCtx().getDuration() != null) {
        webdashboardPanelDataDto.setViewByLabel(GlobalTimebarUtils.getViewByLabel(ddReqDTO.getTsdbCtx().getDuration().getViewBy()));
      } else {
        webdashboardPanelDataDto.setViewByLabel("Auto");
      }
      webdashboardPanelDataDto.setGraphTimeLabel(GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset()));
      webdashboardPanelDataDto.setGraphTime(GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy()));

    } catch (Exception e) {
      
      logger.error("Exception in fillPanelGraphTimeSettings-", e);
    }
  }
  
  public static WebUpdateReqParamDTO getWebUpdateReqParamDTO(DashboardDataRequestDTO ddReqDTO) {
    WebUpdateReqParamDTO webDashboardParamDTO = new WebUpdateReqParamDTO();
    // -1 marks a request that has no widget.
    webDashboardParamDTO.setPanelNumber(ddReqDTO.getWidget() == null ? -1 : ddReqDTO.getWidget().getWidgetIndex());
    webDashboardParamDTO.setTestRun(String.valueOf(ddReqDTO.getTsdbCtx().getTr()));
    webDashboardParamDTO.setClientConnectionKey(ddReqDTO.getTsdbCtx().getCctx().getCck());
    webDashboardParamDTO.setUserName(ddReqDTO.getTsdbCtx().getCctx().getU());
    webDashboardParamDTO.setProdType("NetDiagnostics");
    webDashboardParamDTO.setGraphTimeKey(GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy())); //graphTimeKey is formed using preset and viewby
    webDashboardParamDTO.setAvgCount(String.valueOf(ddReqDTO.getTsdbCtx().getAvgCount()));
    webDashboardParamDTO.setAvgCounter(String.valueOf(ddReqDTO.getTsdbCtx().getAvgCounter()));
    webDashboardParamDTO.setMultiDc(ddReqDTO.isMultiDc());
    webDashboardParamDTO.setGraphTimeMode(String.valueOf(1));
    // The data-source fields are set only when that context is present. Otherwise they keep the
    // DTO's defaults.
    if(ddReqDTO.getDataSourceCtx() != null) {
      webDashboardParamDTO.setNfWidgetQuery(ddReqDTO.getDataSourceCtx().getNfWidgetQuery());
      webDashboardParamDTO.setNfIndexPattern(ddReqDTO.getDataSourceCtx().getNfIndexPattern());
      webDashboardParamDTO.setQueryHostPortValue(ddReqDTO.getDataSourceCtx().getQueryHostPortValue());
      webDashboardParamDTO.setTabularWidget(ddReqDTO.getDataSourceCtx().isTabularWidget());
    }
    return webDashboardParamDTO;
  }
  
  /**
   * Returns null when no data type matches or when any step fails. Failures are logged, not
   * thrown.
   */
  public static TimeBasedTestRunData getDataForFavoritePanel(WebDashboardDataDTO webDashboardDTO, int panelNumber, DashboardDataRequestDTO ddReqDTO) {
    TimeBasedTestRunData timeBasedTestRunData = null;

    try {
      TimeSettings timeSettings = getTimeSettingForPanel(ddReqDTO);
      WebFavoriteRequestHandler webFavReqHandlerObj = new WebFavoriteRequestHandler();
      TestRunDataType testRunDataTypeObj = null;
      // A start time with no end time is resolved by data key alone, whatever the preset. Only
      // moving presets are resolved by preset.
      if (ddReqDTO.getTsdbCtx().getDuration().getSt() > 0 && ddReqDTO.getTsdbCtx().getDuration().getEt() == 0) {
        testRunDataTypeObj = webFavReqHandlerObj.getTestRunDataTypeForGranularityByDataKey(timeSettings.getGraphTimeKey(), timeSettings.getViewByInSec());
      } else {

        if (webFavReqHandlerObj.isMovingTestRunDataType(timeSettings.getPreset())) {
          testRunDataTypeObj = webFavReqHandlerObj.getTestRunDataTypeForGranularityByPreset(timeSettings.getGraphTimeKey(), timeSettings.getViewByInSec(), timeSettings.getPreset());
        } else {
          testRunDataTypeObj = webFavReqHandlerObj.getTestRunDataTypeForGranularityByDataKey(timeSettings.getGraphTimeKey(), timeSettings.getViewByInSec());
        }
      }

      // No data type for this time key means no data, and the caller gets null.
      if (testRunDataTypeObj == null) {
        return timeBasedTestRunData;
      }

      // The view-by resolution overrides the data type's own resolution only when it is non-empty.
      if (timeSettings.getViewByString() != null && !timeSettings.getViewByString().equals("")) {
        testRunDataTypeObj.setResolutionString(timeSettings.getViewByString());
      }

      ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = getGraphUniqueKeyDTOForNewDashboard((byte) ModuleDebugLevel.webDashboardLogs, graphNames, panelNumber, ddReqDTO.getWidget().getGraphs().getWidgetGraphs());
      DerivedDataDTO derivedDataDTO = getDTOForDerivedGraphsForNewDashboard((byte) ModuleDebugLevel.webDashboardLogs, ddReqDTO.getWidget().getGraphs().getWidgetGraphs(), panelNumber);
      WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
      timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, testRunDataTypeObj, ddReqDTO.getTsdbCtx().getTr(), arrGraphUniqueKeyDTO, derivedDataDTO);

    } catch (Exception e) {
      
      logger.error("Exception in getDataForFavoritePanel-", e);
    }
    return timeBasedTestRunData;
  }

  /**
   * Returns null for a null array or on any exception. Entries that are null are skipped.
   */
  public static ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOForNewDashboard(int i, GraphNames graphNameObject, int panelNumber, PanelGraphJsonInfo[] panelGraphJsonInfos) {
    try {
      // The HashSet removes a key that is shared by several formulas or widget graphs. It does not
      // keep input order.
      HashSet<GraphUniqueKeyDTO> allAvalGraphDTOList = new HashSet<GraphUniqueKeyDTO>();
      PanelGraphJsonInfo arrPanelGraphJsonInfo[] = panelGraphJsonInfos;
      if (arrPanelGraphJsonInfo == null) {
        return null;
      }

      for (int j = 0; j < arrPanelGraphJsonInfo.length; j++) {
        PanelGraphJsonInfo panelGraphJsonInfo = arrPanelGraphJsonInfo[j];
        if (panelGraphJsonInfo != null) {
          String derivedGraphName;


          // Any entry with a formula is marked derived on the caller's array, so later readers of
          // the same widget see it as derived too.
          if (panelGraphJsonInfo.getDerFormula() != null) {
            panelGraphJsonInfo.setDerived(true);
          }
          // Outside multi-DC, a derived graph adds the keys of the graphs its formula uses, not a
          // key of its own. In multi-DC it is handled below like a plain graph, through its own
          // key.
          if (panelGraphJsonInfo.isDerived() && !isMultiDc) {
            derivedGraphName = panelGraphJsonInfo.getDerGraphName();
            String derivedFormula = panelGraphJsonInfo.getDerFormula();
            ArrayList<GraphUniqueKeyDTO> derGraphKeyDTOList = AutoActiveHandler.getExpressionGraphNumbers(derivedFormula, graphNameObject);
            if (derGraphKeyDTOList != null) {
              for (int k = 0; k < derGraphKeyDTOList.size(); k++) {
                allAvalGraphDTOList.add(derGraphKeyDTOList.get(k));//HashSet avoids duplicates
              }
            }
          } else {

            GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphJsonInfo.getGraphUniqueKeyDTO();
            if (graphNameObject != null && graphUniqueKeyDTO.getDataSourceType() == 0 && graphUniqueKeyDTO.getVectorNameIdx() <= 0) {
              // A vector name with no index yet takes the next value of the shared counter in
              // graphNames, and the counter then advances. This changes graphNames for later
              // calls, so the same name keeps its index and input order decides which new name
              // gets which index.
              Integer vectorNameIdx = (Integer) graphNameObject.getVectorMappingIndxMap().get(graphUniqueKeyDTO.getVectorName());
              if (vectorNameIdx == null) {
                vectorNameIdx = graphNameObject.getVectorMapCounter();
                //Now increase the vector map counter
                graphNameObject.addVectorMapCounter();
              }

              //Set the vector map index
              graphUniqueKeyDTO.setVectorNameIdx(vectorNameIdx);
              TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNameObject, graphUniqueKeyDTO, graphUniqueKeyDTO.getGraphDataIndex());

            }
            panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
            allAvalGraphDTOList.add(graphUniqueKeyDTO);
          }
        }
      }
      ArrayList<GraphUniqueKeyDTO> arrList = new ArrayList<GraphUniqueKeyDTO>(allAvalGraphDTOList);
      return (ArrayList<GraphUniqueKeyDTO>) DeepCopy.copy(arrList, "GraphDTOList");
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Without widget graphs, an empty DTO is returned. Any exception returns null without logging.
   */
  public static DerivedDataDTO getDTOForDerivedGraphsForNewDashboard(byte debugLevel, PanelGraphJsonInfo[] widgetGraphs, int panelNumber) {
    try {
      DerivedDataDTO derivedDataDTOObj = new DerivedDataDTO();
      ArrayList<Integer> arrDerivedGraphNumbers = new ArrayList();
      ArrayList<String> arrDerivedGraphName = new ArrayList();
      ArrayList<String> arrDerivedGraphFormula = new ArrayList();
      ArrayList<String> arrPatternFormula = new ArrayList();
      ArrayList<String> arrPattern = new ArrayList();
      ArrayList<Integer> arrGroupId = new ArrayList();
      ArrayList<Integer> arrGraphId = new ArrayList();


      if (widgetGraphs != null) {
        PanelGraphJsonInfo[] arrGraphJsonInfo = widgetGraphs;
        if (arrGraphJsonInfo == null) {
          return null;
        }


        for (int k = 0; k < arrGraphJsonInfo.length; k++) {
          if (arrGraphJsonInfo[k] != null) {
            if (arrGraphJsonInfo[k].getDerFormula() != null) {
              arrGraphJsonInfo[k].setDerived(true);
            }
            // This must use the same derived and isMultiDc test as
            // getGraphUniqueKeyDTOForNewDashboard, so the formulas collected here match the
            // component keys collected there.
            if (arrGraphJsonInfo[k].isDerived() && !isMultiDc) {
              int derivedGraphNum = arrGraphJsonInfo[k].getDerGraphNumber();
              String derivedGraphName = arrGraphJsonInfo[k].getDerGraphName();
              String derivedFormula = arrGraphJsonInfo[k].getDerFormula();
              String patternFormula = arrGraphJsonInfo[k].getPatternFormula();
              String pattern = arrGraphJsonInfo[k].getPattern();
              int groupId = arrGraphJsonInfo[k].getGroupId();
              int graphId = arrGraphJsonInfo[k].getGraphId();
              // These arrays run in parallel. Index n in each one describes the same derived
              // graph, so entries are always added together, one set per derived graph.
              arrDerivedGraphNumbers.add(derivedGraphNum);
              arrDerivedGraphName.add(derivedGraphName);
              arrDerivedGraphFormula.add(derivedFormula);
              arrPatternFormula.add(patternFormula);
              arrPattern.add(pattern);
              arrGroupId.add(groupId);
              arrGraphId.add(graphId);
            }
          }
        }
        derivedDataDTOObj.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumbers));
        derivedDataDTOObj.setArrDerivedGraphFormula(arrDerivedGraphFormula.toArray(new String[arrDerivedGraphFormula.size()]));
        derivedDataDTOObj.setArrDerivedGraphName(arrDerivedGraphName.toArray(new String[arrDerivedGraphName.size()]));
        derivedDataDTOObj.setArrPatternFormula(arrPatternFormula.toArray(new String[arrPatternFormula.size()]));
        derivedDataDTOObj.setArrPattern(arrPattern.toArray(new String[arrPattern.size()]));
      }
      return (DerivedDataDTO) DeepCopy.copy(derivedDataDTOObj, "DerivedDataDTO");
    } catch (Exception e) {
      return null;
    }
  }
  
  private static TimeSettings getTimeSettingForPanel(DashboardDataRequestDTO ddReqDTO)
  {
    try {
      CommonUtils webFavReqHandlerObj = new CommonUtils();
      String graphTime = "";
      int viewByInSec = -1;
      String viewByString = "";
      String graphTimeLabel = "";
      String selectedPreset = "";
      String timeFormat = "";
      TimeSettings favGlobalTimeSettings = new TimeSettings();

      // With no duration, graphTime stays "", viewByInSec stays -1 and selectedPreset stays "",
      // which is not null, so the fallback below is skipped.
      if (ddReqDTO.getTsdbCtx().getDuration() != null) {
        graphTime = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
        viewByInSec = ddReqDTO.getTsdbCtx().getDuration().getViewBy();
        viewByString = GlobalTimebarUtils.getViewByUsingId(ddReqDTO.getTsdbCtx().getDuration().getViewBy());
        selectedPreset = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset());
        graphTimeLabel = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset());
        timeFormat = null;
        favGlobalTimeSettings.setAllArgs(graphTime, viewByInSec, viewByString, selectedPreset, graphTimeLabel, timeFormat);
      }

      // A failure while working out the fallback preset is ignored. The settings set above are
      // then returned.
      try {
        // selectedPreset is null only when the preset ID has no label. graphTimeLabel came from
        // the same call, so it is null too and is always rebuilt from the test run here.
        if (selectedPreset == null) {
          if (graphTimeLabel == null || graphTimeLabel.length() == 0) {
            graphTimeLabel = webFavReqHandlerObj.getGraphTimeLabel(ddReqDTO.getTsdbCtx().getTr(), webFavReqHandlerObj.getTestRunDataTypeForGranularityByDataKey(graphTime, -1));
          }
          // A phase label such as one starting with "stab" maps to "Specified Phase". Otherwise a
          // key without the SPECIFIED_ prefix uses its label as the preset, and a SPECIFIED_ key
          // becomes "Custom".
          if (graphTimeLabel != null && (graphTimeLabel.toLowerCase().startsWith("start") || graphTimeLabel.toLowerCase().startsWith("ramp") ||
                  graphTimeLabel.toLowerCase().startsWith("stab") || graphTimeLabel.toLowerCase().startsWith("duration"))) {

            selectedPreset = "Specified Phase";
          } else if (!graphTime.startsWith("SPECIFIED_")) {
            selectedPreset = graphTimeLabel;
          } else {
            selectedPreset = "Custom";
          }

        }
        favGlobalTimeSettings.setAllArgs(graphTime, viewByInSec, viewByString, selectedPreset, graphTimeLabel, timeFormat);
        return favGlobalTimeSettings;
      } catch (Exception e)
      {
      }
      return favGlobalTimeSettings;
    } catch (Exception e) {
      logger.error("Exception in getTimeSettingForPanel-", e);
      return null;
    }
  }

}
