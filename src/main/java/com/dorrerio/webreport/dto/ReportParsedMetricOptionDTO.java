/*
 * Collects a parsed report request: a filter, one ReportSetParsedInfo per report set, group index
 * and enable lists, a dashboard context, a column total and a boolean flag. toString nests each
 * set's own output by way of the list's toString.
 */
package com.dorrerio.webreport.dto;

import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;

import java.util.ArrayList;

public class ReportParsedMetricOptionDTO
{
  private Filter ft = null;
  /**
   * The set list starts as an empty list so entries can be added at once, but the setter accepts
   * null, in which case toString skips it.
   */
  private ArrayList<ReportSetParsedInfo> reportSetParsedInfoList = new ArrayList<ReportSetParsedInfo>();
  private boolean rptFrmAlert = false;
  /**
   * totalCol starts at -1 and is not part of the toString output.
   */
  private int totalCol = -1;
  private DashboardDTO favDetailCtx = null; 
  /**
   * Both group lists start null and are appended to toString unconditionally, so an unset list
   * prints as "null".
   */
  private ArrayList<ArrayList<Integer>> groupIndexList = null;
  private ArrayList<Boolean> groupEnableList = null;
  
  public DashboardDTO getFavDetailCtx()
  {
    return favDetailCtx;
  }
  public void setFavDetailCtx(DashboardDTO favDetailCtx)
  {
    this.favDetailCtx = favDetailCtx;
  }
  public ArrayList<ArrayList<Integer>> getGroupIndexList()
  {
    return groupIndexList;
  }
  public void setGroupIndexList(ArrayList<ArrayList<Integer>> groupIndexList)
  {
    this.groupIndexList = groupIndexList;
  }
  public ArrayList<Boolean> getGroupEnableList()
  {
    return groupEnableList;
  }
  public void setGroupEnableList(ArrayList<Boolean> groupEnableList)
  {
    this.groupEnableList = groupEnableList;
  }
  public Filter getFt()
  {
    return ft;
  }
  public void setFt(Filter ft)
  {
    this.ft = ft;
  }
  public boolean isRptFrmAlert()
  {
    return rptFrmAlert;
  }
  public void setRptFrmAlert(boolean rptFrmAlert)
  {
    this.rptFrmAlert = rptFrmAlert;
  }
  public ArrayList<ReportSetParsedInfo> getReportSetParsedInfoList()
  {
    return reportSetParsedInfoList;
  }
  public void setReportSetParsedInfoList(ArrayList<ReportSetParsedInfo> reportSetParsedInfoList)
  {
    this.reportSetParsedInfoList = reportSetParsedInfoList;
  }
  @Override
  public String toString()
  {
   StringBuilder sb = new StringBuilder(); 
   // The opening "ReportParsedMetricOptionDTO [ft=" is written only together with ft, so with ft
   // null the result begins at the next present field; with all defaults it reads
   // ",reportSetParsedInfoList=[],groupIndexList=null,groupEnableList=null,rptFrmAlert=false]".
   if(ft != null) 
   {
    sb.append("ReportParsedMetricOptionDTO [ft=");
    sb.append(ft.toString());
   }
   
   if(reportSetParsedInfoList != null)
   {
    sb.append(",reportSetParsedInfoList=");
    sb.append(reportSetParsedInfoList.toString()); 
   }
   
   if(favDetailCtx != null)
   {
    sb.append(",favDetailCtx=");
    sb.append(favDetailCtx.toString()); 
   }
   
   sb.append(",groupIndexList=");
   sb.append(groupIndexList);
   sb.append(",groupEnableList=");
   sb.append(groupEnableList);
   sb.append(",rptFrmAlert=");
   sb.append(rptFrmAlert);
   sb.append("]");  
   return sb.toString(); 
  }
  public int getTotalCol()
  {
    return totalCol;
  }
  public void setTotalCol(int totalCol)
  {
    this.totalCol = totalCol;
  }
}
