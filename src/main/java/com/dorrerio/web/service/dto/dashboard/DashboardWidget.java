/*
 * Mutable holder for one dashboard widget: its identity, display type (starting from the graph
 * type), layout and settings objects, data source context, scale options for the left and right y
 * axes, graph selection rules with per-graph settings, and attached comparison, pinned and dial
 * data. It has only accessors and a toString, with no checks, so any mix of values can be stored
 * and the setters can be called in any order. The left axis uses primitive fields with fixed
 * defaults. Most right-axis and marker options are boxed and start as null.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.PinnedInfo;
import com.dorrerio.web.dto.CompareDataTable;
import com.dorrerio.web.dto.WidgetWiseInfo;

import java.util.HashMap;

public class DashboardWidget {
  //Unique widget id
  private String id;
  // View Name
  private String name;
  // View Description
  private String description;
  // widget type (graph/text/table/grid/image)
  private String type = DashboardWidgetType.GRAPH.type();
  // widget layout details
  private DashboardWidgetLayout layout;
  // widget settings
  private DashboardWidgetSettings settings;

  // Widget data source settings
  public DataContext dataCtx;

  //Widget name : dataAttrnam + "_" + id ;   :  #Linux_13
  private String dataAttrName;

  /* scale mode
   * 0 - default
   * 1 - user trend data
   * 2 - user fixed scale
   *  */
  private int scaleMode;
  /**
   * A primitive flag, so a new widget starts with it false.
   */
  private boolean hideWidget;
  /**
   * Kept as an int rather than a boolean; the setter accepts any value.
   */
  private int expandable;
  //used for finding default and overridden value of scaleMode. Here true means we need to set correct & to be refresh default scaleMode of this widget
  private boolean defaultScale;

  /**
   * Starts as an empty string rather than null, so a new widget reports an empty tab name, but the
   * setter can still store null.
   */
  private String tabName="";
  
  //scale related to selected row
  private String scaleBySelectedGraph;
  //used for user fixed scale
  private double baseScaleValue;

  //used for finding the index of widget
  private int widgetIndex;

  //it for from phase 
  private boolean include;

  // widget icon
  private String icon;
  // widget icon tooltip

  private String iconTooltip;
  
  
  public boolean isDefaultScale() {
    return defaultScale;
  }
  public void setDefaultScale(boolean defaultScale) {
    this.defaultScale = defaultScale;
  }
  public boolean isHideWidget() {
    return hideWidget;
  }

  public void setHideWidget(boolean hideWidget) {
    this.hideWidget = hideWidget;
  }

  public int getExpandable() {
    return expandable;
  }

  public void setExpandable(int expandable) {
    this.expandable = expandable;
  }

  
  /* Widget graph selection Rule type
   * 0 - auto
   * 1 - manual
   *  */
  private byte ruleType=0;
  
  /**
   * The rule object is stored and returned as the same reference, so changes made through the
   * getter show up in this widget.
   */
  private DashboardContextRules graphs;
  
  /**
   * Null until a map is set; the getter hands back the live map, so callers that add or remove
   * entries change this widget's graph settings directly.
   */
  private HashMap<String, WidgetGraphSettings> graphSettings;
  
  private CompareDataTable compareData;
  
  private WidgetWiseInfo widgetWiseInfo;
  
  //indicate the name of dial meter name use for refernce
  private String dialMeterName;

  private PinnedInfo pinnedInfo;
  // Y axis min max value
  private Double minY;
  /**
   * minY and maxY are boxed, so null can be told apart from an explicit bound of 0.0.
   */
  private Double maxY;
  /**
   * Defaults to true on the left axis, and being primitive it can never be null.
   */
  private boolean includeZero=true; ;

  // right y axis min max value
  private Double minYRightAxis;
  private Double maxYRightAxis;
  /**
   * Also defaults to true, but as a Boolean the setter can store null, which the left-axis flag
   * cannot hold.
   */
  private Boolean includeZeroRightAxis=true;
  /**
   * Both axis scale strings are stored as given; nothing here checks that they are one of the two
   * values named in the comment.
   */
  private String  rightYAxisscale;// it will take values log or linear
  private String  leftYAxisscale;// it will take values log or linear
  

  /**
   * Null until set, unlike the primitive scaleMode, which starts at 0, the default mode.
   */
  private Integer scaleModeRightAxis;

  // enable or disable marker
  private Boolean enableMarker;
  
  
  /**
   * Boxed, so it stays null until set, separate from the scaleBySelectedGraph string.
   */
  private Boolean scaleRelatedToRow;
  
  
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }
  public DashboardWidgetLayout getLayout() {
    return layout;
  }
  public void setLayout(DashboardWidgetLayout layout) {
    this.layout = layout;
  }
  public DashboardWidgetSettings getSettings() {
    return settings;
  }
  public void setSettings(DashboardWidgetSettings settings) {
    this.settings = settings;
  }
  public String getDataAttrName() {
    return dataAttrName;
  }
  public void setDataAttrName(String dataAttrName) {
    this.dataAttrName = dataAttrName;
  }

  /**
   * The comment on the field lists modes 0 to 2, but the setter does not check the range, so any
   * int can come back.
   */
  public int getScaleMode() {
    return scaleMode;
  }
  public void setScaleMode(int scaleMode) {
    this.scaleMode = scaleMode;
  }
  public double getBaseScaleValue() {
    return baseScaleValue;
  }
  public void setBaseScaleValue(double baseScaleValue) {
    this.baseScaleValue = baseScaleValue;
  }
  public int getWidgetIndex() {
    return widgetIndex;
  }
  public void setWidgetIndex(int widgetIndex) {
    this.widgetIndex = widgetIndex;
  }

  public boolean isInclude(){
    return include;
  }

  public void setInclude(boolean include){ 
    this.include=include;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getIconTooltip() {
    return iconTooltip;
  }

  public void setIconTooltip(String iconTooltip) {
    this.iconTooltip = iconTooltip;
  }

  /**
   * The field is also public, so its value can change without going through this setter.
   */
  public DataContext getDataCtx() {
    return dataCtx;
  }
  public void setDataCtx(DataContext dataCtx) {
    this.dataCtx = dataCtx;
  }

  public String getScaleBySelectedGraph() {
    return scaleBySelectedGraph;
  }
  public void setScaleBySelectedGraph(String scaleBySelectedGraph) {
    this.scaleBySelectedGraph = scaleBySelectedGraph;
  }
  
  public DashboardContextRules getGraphs() {
    return graphs;
  }
  public void setGraphs(DashboardContextRules graphs) {
    this.graphs = graphs;
  }

  public byte getRuleType() {
    return ruleType;
  }
  public void setRuleType(byte ruleType) {
    this.ruleType = ruleType;
  }
  public HashMap<String, WidgetGraphSettings> getGraphSettings() {
    return graphSettings;
  }
  public void setGraphSettings(HashMap<String, WidgetGraphSettings> graphSettings) {
    this.graphSettings = graphSettings;
  }
  public CompareDataTable getCompareData() {
    return compareData;
  }
  public void setCompareData(CompareDataTable compareData) {
    this.compareData = compareData;
  }
  public WidgetWiseInfo getWidgetWiseInfo() {
    return widgetWiseInfo;
  }
  public void setWidgetWiseInfo(WidgetWiseInfo widgetWiseInfo) {
    this.widgetWiseInfo = widgetWiseInfo;
  }
  public String getDialMeterName() {
    return dialMeterName;
  }
  public void setDialMeterName(String dialMeterName) {
    this.dialMeterName = dialMeterName;
  }
  public PinnedInfo getPinnedInfo() {
    return pinnedInfo;
  }
  public void setPinnedInfo(PinnedInfo pinnedInfo) {
    this.pinnedInfo = pinnedInfo;
  }
  public String getTabName() {
    return tabName;
  }
  public void setTabName(String tabName) {
    this.tabName = tabName;
  }
  
  // get set methods for min max ordinate value
  public Double getMinY() {
    return minY;
  }
  public void setMinY(Double minY) {
    this.minY= minY;
  }
  public Double getMaxY() {
    return maxY;
  }
  public void setMaxY(Double maxY) {
    this.maxY=maxY;
  }
  public boolean isIncludeZero() {
    return includeZero;
  }
  public void setIncludeZero(boolean includeZero) {
    this.includeZero = includeZero;
  }
  
  
   // for right y axis get and set Methods
  public Double getMinYRightAxis() {
    return minYRightAxis;
  }
  /**
   * The parameter is named minY but writes only the right-axis minimum; the left-axis minY is
   * untouched.
   */
  public void setMinYRightAxis(Double minY) {
    this.minYRightAxis= minY;
  }
  public Double getMaxYRightAxis() {
    return maxYRightAxis;
  }
  public void setMaxYRightAxis(Double maxY) {
    this.maxYRightAxis=maxY;
  }
  /**
   * Returns a Boolean that may be null after a null was set; unboxing that result into a boolean
   * would throw a NullPointerException.
   */
  public Boolean  getIncludeZeroRightAxis() {
    return includeZeroRightAxis;
  }
  public void setIncludeZeroRightAxis(Boolean includeZero) {
    this.includeZeroRightAxis = includeZero;
  }
  
  public String getRightYAxisscale() {
    return rightYAxisscale;
  }
  public void setRightYAxisscale(String rightYAxisscale) {
    this.rightYAxisscale = rightYAxisscale;
  }

  
  public String getLeftYAxisscale() {
    return leftYAxisscale;
  }
  public void setLeftYAxisscale(String leftYAxisscale) {
    this.leftYAxisscale = leftYAxisscale;
  }

  
  
 
  public Integer getScaleModeRightAxis() {
    return scaleModeRightAxis;
  }
  /**
   * Writes only the right-axis mode; the primitive scaleMode used for the main axis is untouched.
   */
  public void setScaleModeRightAxis(Integer scaleMode) {
    this.scaleModeRightAxis = scaleMode;
  }

  
  
  /**
   * @return the enableMarker
   */
  public Boolean getEnableMarker() {
    return enableMarker;
  }
  /**
   * @param enableMarker the enableMarker to set
   */
  public void setEnableMarker(Boolean enableMarker) {
    this.enableMarker = enableMarker;
  }
  
 
  public Boolean getScaleRelatedToRow() {
    return scaleRelatedToRow;
  }

  
  public void setScaleRelatedToRow(Boolean scaleRelatedToRow) {
    this.scaleRelatedToRow = scaleRelatedToRow;
  }

  /**
   * Lists every field of the widget. Nested objects print through their own toString, null fields
   * print as "null", and the HashMap's entry order is not fixed. For example, a new instance
   * prints id=null, tabName= with nothing after the equals sign, includeZero=true and ruleType=0.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardWidget [id=");
    builder.append(id);
    builder.append(", name=");
    builder.append(name);
    builder.append(", description=");
    builder.append(description);
    builder.append(", type=");
    builder.append(type);
    builder.append(", layout=");
    builder.append(layout);
    builder.append(", settings=");
    builder.append(settings);
    builder.append(", dataCtx=");
    builder.append(dataCtx);
    builder.append(", dataAttrName=");
    builder.append(dataAttrName);
    builder.append(", scaleMode=");
    builder.append(scaleMode);
    builder.append(", hideWidget=");
    builder.append(hideWidget);
    builder.append(", expandable=");
    builder.append(expandable);
    builder.append(", defaultScale=");
    builder.append(defaultScale);
    builder.append(", tabName=");
    builder.append(tabName);
    builder.append(", scaleBySelectedGraph=");
    builder.append(scaleBySelectedGraph);
    builder.append(", baseScaleValue=");
    builder.append(baseScaleValue);
    builder.append(", widgetIndex=");
    builder.append(widgetIndex);
    builder.append(", include=");
    builder.append(include);
    builder.append(", icon=");
    builder.append(icon);
    builder.append(", iconTooltip=");
    builder.append(iconTooltip);
    builder.append(", ruleType=");
    builder.append(ruleType);
    builder.append(", graphs=");
    builder.append(graphs);
    builder.append(", graphSettings=");
    builder.append(graphSettings);
    builder.append(", compareData=");
    builder.append(compareData);
    builder.append(", widgetWiseInfo=");
    builder.append(widgetWiseInfo);
    builder.append(", dialMeterName=");
    builder.append(dialMeterName);
    builder.append(", pinnedInfo=");
    builder.append(pinnedInfo);
    builder.append(", minY=");
    builder.append(minY);
    builder.append(", maxY=");
    builder.append(maxY);
    builder.append(", includeZero=");
    builder.append(includeZero);
    builder.append(", minYRightAxis=");
    builder.append(minYRightAxis);
    builder.append(", maxYRightAxis=");
    builder.append(maxYRightAxis);
    builder.append(", includeZeroRightAxis=");
    builder.append(includeZeroRightAxis);
    builder.append(", rightYAxisscale=");
    builder.append(rightYAxisscale);
    builder.append(", leftYAxisscale=");
    builder.append(leftYAxisscale);
    builder.append(", scaleModeRightAxis=");
    builder.append(scaleModeRightAxis);
    builder.append(", enableMarker=");
    builder.append(enableMarker);
    builder.append(", scaleRelatedToRow=");
    builder.append(scaleRelatedToRow);
    builder.append("]");
    return builder.toString();
  }
  
  
}
