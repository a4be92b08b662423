/*
 * Holds the display, data-source, query, filter, drill-down and overlay settings of one dashboard
 * widget as a mutable bean that callers fill and read through its getters and setters. The two
 * methods with logic build on the same fields. copyDashboardWidgetSettings makes a new instance
 * that shares most object references with the source but rebuilds the x-axis plot band and plot
 * line lists element by element. toString writes a bracketed name=value list of the fields it
 * appends.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.webdashboard.favorite.core.GraphSampleFilterDTO;
import com.dorrerio.webdashboard.favorite.utils.AlertOverlaySeverityDTO;

import java.util.ArrayList;

public class DashboardWidgetSettings {

  private boolean monochromatic;
  
  /**
   * Starts as the type string of the METRIC constant, so a new instance, including one created
   * inside copyDashboardWidgetSettings, reports a metric source until a setter or the copy
   * overwrites it.
   */
  private String dataSourceType = DashboardDataSourceType.METRIC.type();
  
  private DashboardBaselineCompareConfig baselineCompare;
  
  private DashboardWidgetSettingType types;
  
  private DashboardWidgetCaptionConfig caption;
  
  private String graphStatsType;
  
  private DashboardWidgetFilterConfig widgetFilter;
  
  /**
   * Held as the caller's list reference: the setter stores it as given and the copy shares the
   * same list, so adding to it through one object is seen by the other.
   */
  private ArrayList<GraphSampleFilterDTO> graphFilter;
  
  private DashboardMultiDialConfig multiDial;
  
  private boolean blank;
  
  private boolean alertOverlay;
  
  private boolean freezeWidget;
  
  private AlertOverlaySeverityDTO alertOverlayInfo;
  
  private DashboardViewBy viewBy;
  
  private DashboardGraphTime dashboardGraphTime;
  
  private ChildDashboardInfo link;
  
  private boolean widgetDrillDown = false;
  private String selectedFavLevel;
  /**
   * Name and relative path start as empty strings but the label starts as null, so a fresh
   * instance returns "" from getPanelFavName and null from getPanelFavLabel.
   */
  private String panelFavName="";
  private String panelFavLabel= null;
  private String panelFavRelativePath = "";
  private boolean parametrization = false;
  
  private boolean drillDownExpand = true;//to decide whether to expand all the graphs when drillDown happens
  
  
  /**
   * Kept as a byte, so only values from -128 to 127 can be stored; it starts at 0 and the copy
   * passes the value across unchanged.
   */
  private byte chartType = 0;
  
  /**
   * The two x-axis lists stay null until set, and the copy keeps them null rather than turning
   * them into empty lists.
   */
  private ArrayList<PlotLines> plotLinesxAxis;
  
  private ArrayList<PlotBands> plotBandsxAxis;
  
  /**
   * Explicitly null until set; the copy assigns the same list reference instead of building a new
   * one.
   */
  private ArrayList<Integer> dataFilter = null;
  
  /**
   * These three query strings start empty, are reported by toString, but are not assigned in
   * copyDashboardWidgetSettings, so a copy holds empty strings for them whatever the source holds.
   */
  private String nfIndexPattern = "";
  
  private String nfWidgetQuery = "";
  
  private String queryHostPortValue = "";
  
  /**
   * Like databaseType, viewType and e2eSubjectFilter below, this is not assigned in
   * copyDashboardWidgetSettings, so a copy holds null here.
   */
  private String dbSourceUIType;

  
  private String workflowQuery = "";
  
  private WidgetQueryBuilderData queryBuilderData;
  
  private WidgetTextQueryData textQueryData;
  
  private String databaseType;
  
  private OverlayAlert overlayAlert;
  private WidgetLinkSettings widgetLink;
 
  private String viewType;

  private String e2eSubjectFilter;
  
  private String e2eTagFilter;
  
  /**
   * Defaults to false and is not carried by the copy, so a copied instance always starts with this
   * flag cleared.
   */
  private boolean filterChanged;
  
  private String appliedTagFilter;
  

  

  public String getDatabaseType() {
    return this.databaseType;
  }

  public void setDatabaseType(String databaseType) {
    this.databaseType = databaseType;
  }

  public String getDbSourceUIType() {
    return dbSourceUIType;
  }

  public void setDbSourceUIType(String dbSourceUIType) {
    this.dbSourceUIType = dbSourceUIType;
  }

  public WidgetTextQueryData getTextQueryData() {
    return textQueryData;
  }

  public void setTextQueryData(WidgetTextQueryData textQueryData) {
    this.textQueryData = textQueryData;
  }

  public WidgetQueryBuilderData getQueryBuilderData() {
    return queryBuilderData;
  }

  public void setQueryBuilderData(WidgetQueryBuilderData queryBuilderData) {
    this.queryBuilderData = queryBuilderData;
  }

  public String getWorkflowQuery() {
    return workflowQuery;
  }

  public void setWorkflowQuery(String workflowQuery) {
    this.workflowQuery = workflowQuery;
  }

  public String getViewType() {
    return viewType;
  }

  public void setViewType(String viewType) {
    this.viewType = viewType;
  }


  public String getAppliedTagFilter() {
    return appliedTagFilter;
  }

  public void setAppliedTagFilter(String appliedTagFilter) {
    this.appliedTagFilter = appliedTagFilter;
  }

  public boolean isFilterChanged() {
    return filterChanged;
  }

  public void setFilterChanged(boolean filterChanged) {
    this.filterChanged = filterChanged;
  }

  public String getE2eSubjectFilter() {
    return e2eSubjectFilter;
  }

  public void setE2eSubjectFilter(String e2eSubjectFilter) {
    this.e2eSubjectFilter = e2eSubjectFilter;
  }

  public String getE2eTagFilter() {
    return e2eTagFilter;
  }

  public void setE2eTagFilter(String e2eTagFilter) {
    this.e2eTagFilter = e2eTagFilter;
  }

  /**
   * Returns a new instance with most fields set by direct assignment, so object-valued settings
   * such as caption, widgetFilter and graphFilter are the same objects in both instances, and a
   * change made through one is visible through the other. Only the two plot lists get new
   * containers. A field added to the class must be assigned here to reach the copy; otherwise it
   * keeps its declared default.
   */
  public DashboardWidgetSettings copyDashboardWidgetSettings(){
    // The new object first takes every declared default, including the METRIC data source and
    // drillDownExpand true; each assignment below then overwrites one of them.
    DashboardWidgetSettings dashboardWidgetSettings = new DashboardWidgetSettings();
    dashboardWidgetSettings.alertOverlay = this.alertOverlay;
    dashboardWidgetSettings.freezeWidget = this.freezeWidget;
    dashboardWidgetSettings.alertOverlayInfo = this.alertOverlayInfo;
    dashboardWidgetSettings.baselineCompare = this.baselineCompare;
    dashboardWidgetSettings.blank = this.blank;
    dashboardWidgetSettings.caption = this.caption;
    dashboardWidgetSettings.chartType = this.chartType;
    dashboardWidgetSettings.dashboardGraphTime = this.dashboardGraphTime;
    dashboardWidgetSettings.dataFilter = this.dataFilter;
    dashboardWidgetSettings.dataSourceType = this.dataSourceType;
    dashboardWidgetSettings.graphFilter = this.graphFilter;
    dashboardWidgetSettings.graphStatsType = this.graphStatsType;
    dashboardWidgetSettings.link = this.link;
    dashboardWidgetSettings.monochromatic = this.monochromatic;
    dashboardWidgetSettings.multiDial = this.multiDial;
    dashboardWidgetSettings.panelFavName = this.panelFavName;
    dashboardWidgetSettings.panelFavRelativePath = this.panelFavRelativePath;
    dashboardWidgetSettings.parametrization = this.parametrization;
    dashboardWidgetSettings.drillDownExpand = this.drillDownExpand;
    dashboardWidgetSettings.overlayAlert = this.overlayAlert;
    dashboardWidgetSettings.queryBuilderData = this.queryBuilderData;
    dashboardWidgetSettings.textQueryData = this.textQueryData;
    dashboardWidgetSettings.workflowQuery = this.workflowQuery;
    dashboardWidgetSettings.widgetLink = this.widgetLink;
    dashboardWidgetSettings.panelFavLabel = this.panelFavLabel;
    dashboardWidgetSettings.e2eTagFilter = this.e2eTagFilter;
    dashboardWidgetSettings.appliedTagFilter = this.appliedTagFilter;
    
    // Skipping a null source list keeps the copy's list null, so callers that check for null see
    // the same state in both objects.
    if (this.plotBandsxAxis != null) {
      // Initial capacity 0 only sizes the empty backing array; the list grows as each band is
      // added.
      ArrayList<PlotBands> plotBandsxAxis = new ArrayList<PlotBands>(0);
      for (PlotBands plotBands : this.plotBandsxAxis) {
        // Each element is replaced by the result of its own copyPlotBands call, and the order is
        // kept. A null element in the source list would raise NullPointerException here and abort
        // the whole copy.
        plotBandsxAxis.add(plotBands.copyPlotBands());
      }
      // The setter is used here, while the other fields are written directly; both store the new
      // list into the copy.
      dashboardWidgetSettings.setPlotBandsxAxis(plotBandsxAxis);
    }
    
    if (this.plotLinesxAxis != null) {
      ArrayList<PlotLines> plotLinesxAxis = new ArrayList<PlotLines>(0);
      for (PlotLines plotLines : this.plotLinesxAxis) {
        // Same scheme as the bands: a new list filled with the results of copyPlotLines in source
        // order, with the same NullPointerException on a null element.
        plotLinesxAxis.add(plotLines.copyPlotLines());
      }
      dashboardWidgetSettings.setPlotLinesxAxis(plotLinesxAxis);
    }
    
    // These remaining direct assignments again share references for types, viewBy and
    // widgetFilter, while the String and boolean values are passed across unchanged.
    dashboardWidgetSettings.selectedFavLevel = this.selectedFavLevel;
    dashboardWidgetSettings.types = this.types;
    dashboardWidgetSettings.viewBy = this.viewBy;
    dashboardWidgetSettings.widgetDrillDown = this.widgetDrillDown;
    dashboardWidgetSettings.widgetFilter = this.widgetFilter;
    
    return dashboardWidgetSettings;
  }

  public boolean isMonochromatic() {
    return monochromatic;
  }

  public void setMonochromatic(boolean monochromatic) {
    this.monochromatic = monochromatic;
  }

  public String getDataSourceType() {
    return dataSourceType;
  }

  public void setDataSourceType(String dataSourceType) {
    this.dataSourceType = dataSourceType;
  }

  public DashboardBaselineCompareConfig getBaselineCompare() {
    return baselineCompare;
  }

  public void setBaselineCompare(DashboardBaselineCompareConfig baselineCompare) {
    this.baselineCompare = baselineCompare;
  }

  public DashboardWidgetSettingType getTypes() {
    return types;
  }

  public void setTypes(DashboardWidgetSettingType types) {
    this.types = types;
  }

  public DashboardWidgetCaptionConfig getCaption() {
    return caption;
  }

  public void setCaption(DashboardWidgetCaptionConfig caption) {
    this.caption = caption;
  }

  public String getGraphStatsType() {
    return graphStatsType;
  }

  public void setGraphStatsType(String graphStatsType) {
    this.graphStatsType = graphStatsType;
  }
  
  public DashboardMultiDialConfig getMultiDial() {
    return multiDial;
  }

  public void setMultiDial(DashboardMultiDialConfig multiDial) {
    this.multiDial = multiDial;
  }
  
  public boolean isBlank() {
    return blank;
  }

  public void setBlank(boolean blank) {
    this.blank = blank;
  }
  
  public boolean isFreezeWidget() {
    return freezeWidget;
  }

  public void setFreezeWidget(boolean freezeWidget) {
    this.freezeWidget = freezeWidget;
  }
  
  public boolean isAlertOverlay() {
    return alertOverlay;
  }

  public void setAlertOverlay(boolean alertOverlay) {
    this.alertOverlay = alertOverlay;
  }
  
  public AlertOverlaySeverityDTO getAlertOverlayInfo() {
    return alertOverlayInfo;
  }

  public void setAlertOverlayInfo(AlertOverlaySeverityDTO alertOverlayInfo) {
    this.alertOverlayInfo = alertOverlayInfo;
  }
  
  public DashboardViewBy getViewBy() {
    return viewBy;
  }

  public void setViewBy(DashboardViewBy viewBy) {
    this.viewBy = viewBy;
  }
  
  public ChildDashboardInfo getLink() {
    return link;
  }

  public void setLink(ChildDashboardInfo link) {
    this.link = link;
  } 
  
  public DashboardGraphTime getDashboardGraphTime() {
    return dashboardGraphTime;
  }
  
  public void setDashboardGraphTime(DashboardGraphTime dashboardGraphTime) {
    this.dashboardGraphTime = dashboardGraphTime;
  }
  
  public DashboardWidgetFilterConfig getWidgetFilter() {
    return widgetFilter;
  }

  public void setWidgetFilter(DashboardWidgetFilterConfig widgetFilter) {
    this.widgetFilter = widgetFilter;
  }
  
  public boolean isWidgetDrillDown() {
    return widgetDrillDown;
  }

  public void setWidgetDrillDown(boolean widgetDrillDown) {
    this.widgetDrillDown = widgetDrillDown;
  }
  
  public String getSelectedFavLevel() {
    return selectedFavLevel;
  }

  public void setSelectedFavLevel(String selectedFavLevel) {
    this.selectedFavLevel = selectedFavLevel;
  }
  
  public String getPanelFavName() {
    return panelFavName;
  }

  public void setPanelFavName(String panelFavName) {
    this.panelFavName = panelFavName;
  } 
    
  public String getPanelFavRelativePath() {
    return panelFavRelativePath;
  }

  public void setPanelFavRelativePath(String panelFavRelativePath) {
    this.panelFavRelativePath = panelFavRelativePath;
  }
  
  public boolean isParametrization() {
    return parametrization;
  }

  public void setParametrization(boolean parametrization) {
    this.parametrization = parametrization;
  }
  
  /**
   * Returns the stored list itself rather than a copy, so changes made through the returned list
   * alter this object's settings.
   */
  public ArrayList<GraphSampleFilterDTO> getGraphFilter() {
    return graphFilter;
  }

  /**
   * Stores the reference as given; null is accepted and later shows as "null" in toString.
   */
  public void setGraphFilter(ArrayList<GraphSampleFilterDTO> graphFilter) {
    this.graphFilter = graphFilter;
  }
  
  public byte getChartType() {
    return chartType;
  }

  public void setChartType(byte chartType) {
    this.chartType = chartType;
  }
  
  public ArrayList<Integer> getDataFilter() {
    return dataFilter;
  }

  public void setDataFilter(ArrayList<Integer> dataFilter) {
    this.dataFilter = dataFilter;
  }

  public ArrayList<PlotLines> getPlotLinesxAxis() {
    return plotLinesxAxis;
  }

  public void setPlotLinesxAxis(ArrayList<PlotLines> plotLinesxAxis) {
    this.plotLinesxAxis = plotLinesxAxis;
  }

  public ArrayList<PlotBands> getPlotBandsxAxis() {
    return plotBandsxAxis;
  }

  /**
   * The copy method uses this setter to install its rebuilt list, so extra logic added here would
   * also run during copying.
   */
  public void setPlotBandsxAxis(ArrayList<PlotBands> plotBandsxAxis) {
    this.plotBandsxAxis = plotBandsxAxis;
  }
  
  
  public String getNfIndexPattern() {
    return nfIndexPattern;
  }

  public String getNfWidgetQuery() {
    return nfWidgetQuery;
  }

  public String getQueryHostPortValue() {
    return queryHostPortValue;
  }

  public void setNfIndexPattern(String nfIndexPattern) {
    this.nfIndexPattern = nfIndexPattern;
  }

  public void setNfWidgetQuery(String nfWidgetQuery) {
    this.nfWidgetQuery = nfWidgetQuery;
  }

  public void setQueryHostPortValue(String queryHostPortValue) {
    this.queryHostPortValue = queryHostPortValue;
  }

  public OverlayAlert getOverlayAlert() {
    return overlayAlert;
  }

  public void setOverlayAlert(OverlayAlert overlayAlert) {
    this.overlayAlert = overlayAlert;
  }

  public WidgetLinkSettings getWidgetLink() {
    return widgetLink;
  }

  public void setWidgetLink(WidgetLinkSettings widgetLink) {
    this.widgetLink = widgetLink;
  }

  public String getPanelFavLabel() {
    return panelFavLabel;
  }

  public void setPanelFavLabel(String panelFavLabel) {
    this.panelFavLabel = panelFavLabel;
  }
  
  
  public boolean isDrillDownExpand() {
    return drillDownExpand;
  }

  public void setDrillDownExpand(boolean drillDownExpand) {
    this.drillDownExpand = drillDownExpand;
  }

  @Override
  public String toString() {
    // Builds "DashboardWidgetSettings [name=value, ...]" in the order of the appends below. Fields
    // that are not appended, such as the query builder data, workflow query, widget link and the
    // e2e filters, never appear in the text.
    StringBuilder str = new StringBuilder();
    
    str.append("DashboardWidgetSettings [monochromatic=");
    str.append(monochromatic);
    
    str.append(", dataSourceType=");
    str.append(dataSourceType);
    
    str.append(", baselineCompare=");
    // StringBuilder.append(Object) goes through String.valueOf, so a null setting prints as the
    // word "null", and a set one prints whatever its own toString returns.
    str.append(baselineCompare);
    
    str.append(", types=");
    str.append(types);
    
    str.append(", caption=");
    str.append(caption);
    
    str.append(", graphStatsType=");
    str.append(graphStatsType);

    str.append(", widgetFilter=");
    str.append(widgetFilter);

    str.append(", graphFilter=");
    // A list prints through ArrayList's toString, for example "[a, b]", with each element rendered
    // by its own toString.
    str.append(graphFilter);
    
    str.append(", multiDial=");
    str.append(multiDial);
    
    str.append(", blank=");
    str.append(blank);
    
    // The comma is appended without a following space here, so this entry comes out as
    // ",freezeWidget=false" while the other entries use ", name=value".
    str.append(","); 
    str.append("freezeWidget=");
    str.append(freezeWidget);
    
    str.append(", alertOverlay=");
    str.append(alertOverlay);
    
    str.append(", alertOverlayInfo=");
    str.append(alertOverlayInfo);
    
    str.append(", viewBy=");
    str.append(viewBy);
    
    str.append(", dashboardGraphTime=");
    str.append(dashboardGraphTime);

    str.append(", link=");
    str.append(link);

    str.append(", widgetDrillDown=");
    str.append(widgetDrillDown);

    str.append(", selectedFavLevel=");
    str.append(selectedFavLevel);
    
    str.append(", panelFavName=");
    str.append(panelFavName);
    
    str.append(", panelFavRelativePath=");
    str.append(panelFavRelativePath);
    
    str.append(", parametrization=");
    str.append(parametrization);
    
    str.append(", drillDownExpand=");
    str.append(drillDownExpand);

    str.append(", chartType=");
    // The byte prints as a signed decimal number, for example 0 for a new instance.
    str.append(chartType);
    
    str.append(", plotLinesxAxis=");
    str.append(plotLinesxAxis);
    
    str.append(", plotBandsxAxis=");
    str.append(plotBandsxAxis);
    
    str.append(", dataFilter=");
    // When the list has not been set this prints "dataFilter=null", and an empty list prints
    // "dataFilter=[]", so the two states can be told apart in the output.
    str.append(dataFilter);
    
    str.append(", nfIndexPattern=");
    str.append(nfIndexPattern);
    
    str.append(", nfWidgetQuery=");
    str.append(nfWidgetQuery);
    
    str.append(", queryHostPortValue=");
    str.append(queryHostPortValue);
    
    str.append(", overlayAlert=");
    str.append(overlayAlert);
    
    // Closes the bracket opened in the first append; overlayAlert is the last entry written.
    str.append("]");
    
    return str.toString();
  }
  
}
