package com.dorrerio.web.service.impl;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.UpdateDashboardReqDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardBaselineCompareConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardDataSourceType;
import com.dorrerio.web.service.dto.dashboard.DashboardError;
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
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeImageConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableColumnDef;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTextConfig;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataResponse;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TableWidgetColumnDef;
import java.util.ArrayList;
import java.util.List;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;

/**
 * Converts saved favorite panels into dashboard widgets and adapts older dashboard data and layout
 * objects to the newer response types.
 */
public class DashboardServiceImpl implements DashboardService {
  private static final Logger logger = LogManager.getLogger (DashboardServiceImpl.class);

  /**
   * Returns one widget per panel that has a widget definition and converts without error. Panels
   * are handled in array order because pagination and placement depend on the widgets already
   * added. A null panel array yields an empty list.
   */
  public List<DashboardWidget> getDashboardWidget(FavoriteJsonDTO favoriteJsonDTO) {
    List<DashboardWidget> widgetList = new ArrayList<DashboardWidget>();

    if(favoriteJsonDTO.getPanelArr() != null) {
      int panelIndex = 0, prevPage = 0, pageCount = 0, lastRowY = 0;

      logger.debug("availablePanel={}", favoriteJsonDTO.getPanelArr().length);

      for (PanelJsonInfo panel : favoriteJsonDTO.getPanelArr()) {

        // A failure here drops only this panel and is logged. The loop then carries on with the
        // next panel, and panelIndex is not advanced for the dropped one.
        try {
          DashboardWidget widget = new DashboardWidget();
          widget.setId(panel.getPanelCaption());
          widget.setName(panel.getPanelCaption());
          widget.setDescription(panel.getPanelCaption());
          // Panels without a widget definition are skipped silently. They are not added and do not
          // advance panelIndex.
          if(panel.getWidget() != null)
          {
            switch (panel.getWidget().getWidgetType())
            {
              case 1: widget.setType(DashboardWidgetType.GRAPH.type());
                      break;
  
              case 2: widget.setType(DashboardWidgetType.DATA.type());
                      break;
  
              case 3: widget.setType(DashboardWidgetType.TABULAR.type());
                      break;
  
              case 5: widget.setType(DashboardWidgetType.SYSTEM_HEALTH.type());
                      break;

              case 6: widget.setType(DashboardWidgetType.LABEL.type());
                      break;

              case 7: widget.setType(DashboardWidgetType.IMAGE.type());
                      break;

              case 9: widget.setType(DashboardWidgetType.FILE.type());
                      break;
  
              default: // Default widget set to GRAPH type
                      widget.setType(DashboardWidgetType.GRAPH.type());
            }
            DashboardWidgetLayout layout = new DashboardWidgetLayout();
            layout.setX(panel.getWidget().getCol());
            layout.setCols(panel.getWidget().getSizeX());
  
            layout.setY(panel.getWidget().getRow());
            layout.setRows(panel.getWidget().getSizeY());
            // Paginated dashboard: stack widgets of later pages below the rows already placed
            if (favoriteJsonDTO.getPageInfo() != null)
            {
              // Each pageInfo entry is a panel count per page. The loop leaves pageCount at the
              // zero-based page holding panelIndex and panelCount at the running total through
              // that page. With pageInfo [3,2] and panelIndex 4, the result is pageCount 1 and
              // panelCount 5. With panelIndex 1, it is pageCount 0 and panelCount 3.
              int panelCount = 0;
              // pageCount lives outside the panel loop, so it only moves forward. Earlier pages
              // are never rescanned as the page for a later panel.
              for (int i = 0; i < favoriteJsonDTO.getPageInfo().size(); i++) {
                if (pageCount >= i) {
                  panelCount += favoriteJsonDTO.getPageInfo().get(i);
                }
                if (i >= pageCount) {
                  if (panelIndex < panelCount) {
                    break;
                  } else {
                    pageCount++;
                  }
                }
              }
              // Only widgets past the first page are moved, and the first page keeps its saved
              // rows. If panelIndex runs past the total of pageInfo, the layout is left as saved.
              if (pageCount > 0 && panelIndex <= panelCount) {
                if (widgetList.size() > 0) {
                  // A new Y base is taken when the page changes or the saved row differs from the
                  // previous panel's row. Panels sharing a saved row keep the same base, so they
                  // stay side by side.
                  if (prevPage != pageCount || (widgetList.size() > 0 && favoriteJsonDTO.getPanelArr()[panelIndex - 1].getWidget().getRow() != layout.getY())) {
                    lastRowY = widgetList.get(widgetList.size() - 1).getLayout().getY();
                  }
  
                  // Places the widget directly under the last added widget. If that widget is at
                  // y=4 with 2 rows and the page changes, the new widget lands at y=6.
                  layout.setY(lastRowY + widgetList.get(panelIndex - 1).getLayout().getRows());
                  // Recording the page makes later panels on this page that share a row reuse
                  // lastRowY instead of taking a new base.
                  if (prevPage != pageCount) {
                    prevPage = pageCount;
                  }
                }
              }
            }
  
            widget.setLayout(layout);
  
            DashboardWidgetSettings settings = new DashboardWidgetSettings();
            // Only null or the exact, case-sensitive "Metric" counts as metric, and any other
            // value is treated as log.
            if(panel.getDataSourceType() == null || panel.getDataSourceType().equals("Metric"))
            {
              settings.setDataSourceType(DashboardDataSourceType.METRIC.type());
            }
            else
            {
              settings.setDataSourceType(DashboardDataSourceType.LOG.type());
            }
            DashboardBaselineCompareConfig baselineCompareConfig = new DashboardBaselineCompareConfig();
            baselineCompareConfig.setCritical(panel.getbCritical());
            baselineCompareConfig.setMajor(panel.getbMajor());
            baselineCompareConfig.setMinor(panel.getbMinor());
            baselineCompareConfig.setEnabled(panel.isCompareBaselineEnable());
            baselineCompareConfig.setTrendMode(panel.getTrendMode());
            settings.setBaselineCompare(baselineCompareConfig);
            settings.setChartType(panel.getChartType());
            DashboardWidgetSettingType dwsTypes = new DashboardWidgetSettingType();
            // Type-specific settings use the raw widget type. Types without a branch here,
            // including 5 and those defaulted to GRAPH above, get no type-specific config.
            if(panel.getWidget().getWidgetType() == 1)
            {
              DashboardWidgetTypeGraphConfig graphConfig = new DashboardWidgetTypeGraphConfig();
              graphConfig.setType(panel.getChartType());
              // Percentile chart types need the configured percentile values
              if(panel.getChartType() == 7 ||panel.getChartType() == 36||panel.getChartType() ==37 ||panel.getChartType() ==38 ||panel.getChartType() ==39||panel.getChartType() ==40||panel.getChartType() ==41 ||panel.getChartType() ==42||panel.getChartType() ==43 ||panel.getChartType() ==44|| panel.getChartType() ==59 || panel.getChartType() ==60 ||panel.getChartType() ==81 ||panel.getChartType() ==89 ||panel.getChartType() ==99||panel.getChartType() ==57) {
                // The property is read as a comma-separated string. Each entry is parsed with
                // Byte.valueOf, so an entry outside -128..127, a non-number or one with
                // surrounding spaces throws. The catch then drops the whole panel.
                String[] pctvalues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99").split(",");
                int[] arrPct = new int[pctvalues.length];
                int ctr = 0;
                for (String pct : pctvalues) {
                  arrPct[ctr++] = Byte.valueOf(pct);
                }
                graphConfig.setArrPct(arrPct);
              }
              graphConfig.setGridLineWidth(panel.getWidget().getGridLineWidth());
              graphConfig.setxAxis(panel.getWidget().isxAxis());
              graphConfig.setyAxis(panel.getWidget().isxAxis());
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

              settings.setSelectedFavLevel(panel.getSelectedFavLevel());
              dwsTypes.setGraph(graphConfig);
            }
            else if(panel.getWidget().getWidgetType() == 2)
            {
              DashboardWidgetTypeDataConfig dataConfig = new DashboardWidgetTypeDataConfig();
              dataConfig.setFontColor(panel.getWidget().getDataWidget().getFontColor());
              dataConfig.setPrefix(panel.getWidget().getDataWidget().getPrefix());
              dataConfig.setSuffix(panel.getWidget().getDataWidget().getSuffix());
              dwsTypes.setData(dataConfig);
            }
            else if(panel.getWidget().getWidgetType() == 3)
            {
              DashboardWidgetTypeTableConfig tableConfig = new DashboardWidgetTypeTableConfig();
              tableConfig.setBgColor(panel.getWidget().getBackgroundColor());

              List<DashboardWidgetTypeTableColumnDef> columnDefList = new ArrayList<DashboardWidgetTypeTableColumnDef>();
              // A table panel needs grid options with a column list. A null here throws, and the
              // panel is dropped by the catch.
              for (TableWidgetColumnDef column : panel.getWidget().getGridOptions().getColumnDefs()) {
                DashboardWidgetTypeTableColumnDef columnDef = new DashboardWidgetTypeTableColumnDef();
                // "graphName" and "Vector Name" both map to the field "name", "gGV" maps to "ggv",
                // and any other attribute name passes through unchanged.
                if("graphName".equals(column.getDataAttrName()) || "Vector Name".equals(column.getDataAttrName()))
                  columnDef.setField("name");
                else if("gGV".equals(column.getDataAttrName())) {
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
            }
            else if(panel.getWidget().getWidgetType() == 6)
            {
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
            }
            else if(panel.getWidget().getWidgetType() == 7)
            {
              DashboardWidgetTypeImageConfig imageConfig = new DashboardWidgetTypeImageConfig();
              imageConfig.setImgPath(panel.getWidget().getImageWidget().getImgPath());
              imageConfig.setImageTitle(panel.getWidget().getImageWidget().getImageTitle());
              imageConfig.setEditCaption(panel.getWidget().getImageWidget().isEditCaption());
              dwsTypes.setImage(imageConfig);
            }
            else if(panel.getWidget().getWidgetType() == 9)
            {
              DashboardWidgetTypeFileConfig fileConfig = new DashboardWidgetTypeFileConfig();
              fileConfig.setFilePath(panel.getWidget().getFileImportWidgetDTO().getFilePath());
              fileConfig.setDelimiter(panel.getWidget().getFileImportWidgetDTO().getDelimiter());
              fileConfig.setFileWidgetTitle(panel.getWidget().getFileImportWidgetDTO().getFileWidgetTitle());
              fileConfig.setUserName(panel.getWidget().getFileImportWidgetDTO().getUserName());
              fileConfig.setBgColor(panel.getWidget().getBackgroundColor());
              dwsTypes.setFile(fileConfig);
            }
            settings.setTypes(dwsTypes);
  
            DashboardWidgetCaptionConfig widgetCaptionConfig = new DashboardWidgetCaptionConfig();
            widgetCaptionConfig.setCaption(panel.getPanelCaption());
            widgetCaptionConfig.setOverriden(panel.isCaptionOverridden());
            settings.setCaption(widgetCaptionConfig);
  
            settings.setGraphStatsType(panel.getGraphStatsType());
            // The widget filter is set only when the panel has filter values, otherwise the
            // settings keep their default.
            if(panel.getFilterByValue()!=null) {
              DashboardWidgetFilterConfig widgetFilerConfig = new DashboardWidgetFilterConfig();
              widgetFilerConfig.setCriteria(panel.getFilterByValue().getFilterByCriteria());
              widgetFilerConfig.setEnabled(panel.getFilterByValue().getEnableFilter());
              widgetFilerConfig.setOperator(panel.getFilterByValue().getFilterOperator());
              widgetFilerConfig.setFirstValue(panel.getFilterByValue().getFilterValue());
              widgetFilerConfig.setSecondValue(panel.getFilterByValue().getFilterSecondValue());

              settings.setWidgetFilter(widgetFilerConfig);
            }
            DashboardMultiDialConfig mudtiDialConfig = new DashboardMultiDialConfig();
            mudtiDialConfig.setEnabled(panel.isEnableMultiDial());
            mudtiDialConfig.setCount(panel.getMultiDialCount());
            settings.setMultiDial(mudtiDialConfig);
            settings.setGraphFilter(panel.getArrGraphSampleFilterDTO());

            DashboardViewBy viewBySetting = new DashboardViewBy();
            viewBySetting.setSelected(panel.getViewBy());
            List<DashboardGraphTime> dgTimeList = new ArrayList<DashboardGraphTime>();
   
            if(panel.getViewByList() != null) {

              for (String viewBy : panel.getViewByList()) {
                DashboardGraphTime dgTime = new DashboardGraphTime();
                dgTime.setId(viewBy);
                dgTime.setName(viewBy);
                dgTimeList.add(dgTime);
              }
           }

            settings.setViewBy(viewBySetting);

          widget.setRuleType(favoriteJsonDTO.getRuleType());
          // The link uses panelIndex before it is incremented below, so it matches this widget's
          // index.
          settings.setLink(DashboardUtils.getChieldDashboardLink(favoriteJsonDTO.getFavName(), favoriteJsonDTO.getFavRelPath(), panelIndex));
          widget.setSettings(settings);
  
          widget.setDataAttrName(panel.getWidget().getDataAttrName());
          widget.setScaleMode(panel.getScaleMode());
          // panelIndex counts only widgets actually added, so it equals widgetList.size() after
          // the add. The placement step relies on widgetList.get(panelIndex - 1) being the last
          // added widget.
          widget.setWidgetIndex(panelIndex++);
          widget.setInclude(panel.isIncludeCurrentData());
          widget.setIcon("");
          widget.setIconTooltip("Advance Settings");
          widgetList.add(widget);
                }
        }
        catch(Exception e)
        {
          logger.error("Exception - ", e);
        }
      }

    }
    return widgetList;
  
  }

  @Override
  public DashboardDataResponse mapOldDataInNewFormat(WebDashboardPanelIDataDTO ddReqDTO) {
    
    logger.debug("{}", ddReqDTO);

    DashboardDataResponse responseObj = DashboardUtils.fillDashboardDataResponse(ddReqDTO);
    // The utility may return null. An empty response is used so the error can still be attached.
    if (responseObj == null) {
      responseObj = new DashboardDataResponse();
    }
    
    // A null graph array and an empty one are both reported as missing data.
    if(responseObj.getGraphs() == null || responseObj.getGraphs().length == 0) {
      DashboardError error = new DashboardError();
      error.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(101) + "");
      error.setMsg("Data Not Available");
      
      responseObj.setError(error);
    }
    return responseObj;
  }

  @Override
  public String getGraphTimeKey(String selectedPresetId, int viewBy) {

    return GlobalTimebarUtils.graphTimeKey(selectedPresetId, viewBy);
  }

  public DashboardDTO mapOldDashboardLayoutToNewLayout(WebDashboardDataDTO webDashboardDTO) {
    return DashboardUtils.mapOldDashboardToNew(webDashboardDTO);
  }

  @Override
  public DashboardDTO updateAndGetDashboard(UpdateDashboardReqDTO updateDashboardReqDTO) {
    logger.info("{}", updateDashboardReqDTO);

    WebGraphTimeReqHandler requestHandler = new WebGraphTimeReqHandler();

    GraphTimeBeanParam graphTimeBeanObj = DashboardUtils.getGraphTimeBeanParamFromUpdateDashboardReqDTO(updateDashboardReqDTO);
    logger.debug("{}", graphTimeBeanObj);

    WebDashboardDataDTO webDashboardDTO =  requestHandler.getCurrentVisibleGraphsDataByGraphTimeAndViewBy(graphTimeBeanObj);

    return DashboardUtils.mapOldDashboardToNew(webDashboardDTO);
  }

  @Override
  public String getHealthFromAlert(DashboardDataRequestDTO req) {
    String res = null;
    res = "{\"critical\":50,\"major\":20,\"minor\":10}";
    return res;
  }
}
