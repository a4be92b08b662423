/*
 * Holds the settings and cell data for one Excel report as a mutable bean: the report view, the
 * template extension, an ordered set of tab time strings, a map from integer keys to lists of cell
 * entries, and zone and time-period strings. Callers fill it with setters and read it back with
 * getters. No method checks or copies its input, so a collection passed in or returned is the same
 * object the instance holds. The cell lists hold ExcelTemplateJsonDTO entries, and their own
 * toString is used when this object is printed.
 */
package com.dorrerio.webreport.dto.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public class ExcelDataJsonDTO 
{
  private String excelReportView = null;
  /**
   * This is the only field with a non-null default. It stays ".xls" unless setTemplateExtension is
   * called, and a null passed to that setter replaces it.
   */
  private String templateExtension = ".xls";
  /**
   * LinkedHashSet drops duplicate strings and iterates in the order they were first added.
   */
  private LinkedHashSet<String> tabWiseTime = null;
  private String aggTimeUnit = null;
  /**
   * LinkedHashMap keeps keys in insertion order. Putting an existing key replaces its whole list
   * rather than merging the entries.
   */
  private LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> totalCellInfoMap = null;
  private String formatedTimePeriodToShow = null;
  private ArrayList<Integer> keyList = null;
  private String zoneId = null;
  private String nbhName = null;

  public String getNbhName() {
    return nbhName;
  }
  
  public void setNbhName(String nbhName)
  {
    this.nbhName = nbhName;
  }
  
  public String getZoneId() {
    return zoneId;
  }

  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

  public ArrayList<Integer> getKeyList() {
    return keyList;
  }

  public void setKeyList(ArrayList<Integer> keyList) {
    this.keyList = keyList;
  }

  public String getFormatedTimePeriodToShow() {
    return formatedTimePeriodToShow;
  }

  public void setFormatedTimePeriodToShow(String formatedTimePeriodToShow) {
    this.formatedTimePeriodToShow = formatedTimePeriodToShow;
  }

  public String getExcelReportView() {
    return excelReportView;
  }

  public void setExcelReportView(String excelReportView) {
    this.excelReportView = excelReportView;
  }

  public String getTemplateExtension() {
    return templateExtension;
  }

  public void setTemplateExtension(String templateExtension) {
    this.templateExtension = templateExtension;
  }

  public LinkedHashSet<String> getTabWiseTime() {
    return tabWiseTime;
  }

  public void setTabWiseTime(LinkedHashSet<String> tabWiseTime) {
    this.tabWiseTime = tabWiseTime;
  }

  public String getAggTimeUnit() {
    return aggTimeUnit;
  }

  public void setAggTimeUnit(String aggTimeUnit) {
    this.aggTimeUnit = aggTimeUnit;
  }

  public LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> getTotalCellInfoMap() {
    return totalCellInfoMap;
  }

  public void setTotalCellInfoMap(LinkedHashMap<Integer, ArrayList<ExcelTemplateJsonDTO>> totalCellInfoMap) {
    this.totalCellInfoMap = totalCellInfoMap;
  }
  
  /**
   * Prints view, extension, time unit and zone even when null, showing them as "null". The tab set
   * and cell map appear only when set, and nbhName, keyList and formatedTimePeriodToShow are never
   * printed. A fresh instance prints "ExcelDataJsonDTO
   * [ExcelReportView=null,TemplateExtension=.xls,AggTimeUnit=null,ZoneID=null]".
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    
    sb.append("ExcelDataJsonDTO [");
    sb.append("ExcelReportView=");
    sb.append(excelReportView);
    sb.append(",TemplateExtension=");
    sb.append(templateExtension);
    
    if(tabWiseTime != null)
    {
      sb.append(",TabWiseTime=");
      sb.append(tabWiseTime.toString());
    }
    
    sb.append(",AggTimeUnit=");
    sb.append(aggTimeUnit);
    sb.append(",ZoneID=");
    sb.append(zoneId);
    
    if(totalCellInfoMap != null)
    {
      sb.append(",TotalCellInfoMap=");
      sb.append(totalCellInfoMap.toString());
    }
    
    sb.append("]");
    
    return sb.toString();
  }
}
