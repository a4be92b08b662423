/*
 * Describes one grid column as plain data: CSS class names, an HTML cell template, sizing strings,
 * filter and grouping settings, and tree-aggregation options. Most fields start with defaults, so
 * only the properties that differ need setting. Equality and hashing depend on the column key and
 * header text alone, so column instances can be used in sets and maps by identity of the column
 * rather than by its styling. The fields are mutable with no locking.
 */
package com.dorrerio.web.transaction.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

public class TableColumnDTO 
{
  private String cellClass = "grid-align";
  /**
   * The {{ COL_FIELD }} markers are kept as literal text and no Java code here substitutes them;
   * whatever renders the template must fill them in for each cell.
   */
  private String cellTemplate = "<div class=\"textColor\" title = \"{{COL_FIELD}}\" tooltip-placement=\"bottom\"  border-bottom-color=\"grey\">{{ COL_FIELD }}</div>";
  
  
  private String field = null;
  private String displayName = null;
  private boolean enableColumnResizing = true;
  private boolean enableFiltering = false;
  /**
   * Null until set, so a caller that iterates filters must check for null first; each map's
   * insertion order is kept.
   */
  private ArrayList<LinkedHashMap<String, String>> filters = null; //for filtering box at header column
  private String headerCellClass = "grid-align-center";
  /**
   * Width values are strings, not numbers, so non-numeric forms such as the default "*" for width
   * can pass through unchanged.
   */
  private String minWidth = "10";
  private String width = "*";
  /**
   * Null by default, like filters, headerTooltip and both aggregation strings, so readers must
   * handle an absent value.
   */
  private HashMap<String,Integer> grouping = null;  // group related columns
  private String headerTooltip = null;
  private String treeAggregationType = null;
  private String statusCode = null;
  
  /**
   * Holds a function as a string; this class never checks or runs it.
   */
  private String customTreeAggregationFinalizerFn = null;
  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getCellClass() {
    return cellClass;
  }

  public void setCellClass(String cellClass) {
    this.cellClass = cellClass;
  }

  public String getCellTemplate() {
    return cellTemplate;
  }

  public void setCellTemplate(String cellTemplate) {
    this.cellTemplate = cellTemplate;
  }

  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public boolean isEnableColumnResizing() {
    return enableColumnResizing;
  }

  public boolean isEnableFiltering() {
    return enableFiltering;
  }

  public void setEnableFiltering(boolean enableFiltering) {
    this.enableFiltering = enableFiltering;
  }

  public ArrayList<LinkedHashMap<String, String>> getFilters() {
    return filters;
  }

  public void setFilters(ArrayList<LinkedHashMap<String, String>> filters) {
    this.filters = filters;
  }
  
  public void setEnableColumnResizing(boolean enableColumnResizing) {
    this.enableColumnResizing = enableColumnResizing;
  }

  public String getHeaderCellClass() {
    return headerCellClass;
  }

  public void setHeaderCellClass(String headerCellClass) {
    this.headerCellClass = headerCellClass;
  }

  public String getMinWidth() {
    return minWidth;
  }

  public void setMinWidth(String minWidth) {
    this.minWidth = minWidth;
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public HashMap<String,Integer> getGrouping() {
    return grouping;
  }

  public void setGrouping(HashMap<String,Integer> grouping) {
    this.grouping = grouping;
  }

  public String getHeaderTooltip() {
    return headerTooltip;
  }

  public void setHeaderTooltip(String headerTooltip) {
    this.headerTooltip = headerTooltip;
  }

  /**
   * @return the treeAggregationType
   */
  public String getTreeAggregationType() {
    return treeAggregationType;
  }

  /**
   * @param treeAggregationType the treeAggregationType to set
   */
  public void setTreeAggregationType(String treeAggregationType) {
    this.treeAggregationType = treeAggregationType;
  }

  /**
   * @return the customTreeAggregationFinalizerFn
   */
  public String getCustomTreeAggregationFinalizerFn() {
    return customTreeAggregationFinalizerFn;
  }

  /**
   * @param customTreeAggregationFinalizerFn the customTreeAggregationFinalizerFn to set
   */
  public void setCustomTreeAggregationFinalizerFn(String customTreeAggregationFinalizerFn) {
    this.customTreeAggregationFinalizerFn = customTreeAggregationFinalizerFn;
  }

  /**
   * Built only from field and displayName, matching equals so equal columns hash alike; with both
   * null the result is 13 * (13 * 5 + 0) + 0 = 845.
   */
  @Override
  public int hashCode() {
    int hash = 5;
    hash = 13 * hash + Objects.hashCode(this.field);
    hash = 13 * hash + Objects.hashCode(this.displayName);
    return hash;
  }

  /**
   * Two columns with the same field and displayName are equal even if their widths, templates,
   * filters or status codes differ, so a set keeps only the first of such columns. A subclass
   * instance never equals a plain instance because the classes are compared exactly.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final TableColumnDTO other = (TableColumnDTO) obj;
    if (!Objects.equals(this.field, other.field)) {
      return false;
    }
    if (!Objects.equals(this.displayName, other.displayName)) {
      return false;
    }
    return true;
  }

  /**
   * Prints every property except statusCode.
   */
  @Override
  public String toString() {
    return "TableColumnDTO{" + "cellClass=" + cellClass + ", cellTemplate=" + cellTemplate + ", field=" + field + ", displayName=" + displayName + ", enableColumnResizing=" + enableColumnResizing + ", enableFiltering=" + enableFiltering + ", filters=" + filters + ", headerCellClass=" + headerCellClass + ", minWidth=" + minWidth + ", width=" + width + ", grouping=" + grouping + ", headerTooltip=" + headerTooltip + ", treeAggregationType=" + treeAggregationType + ", customTreeAggregationFinalizerFn=" + customTreeAggregationFinalizerFn + '}';
  }
  
  
}
