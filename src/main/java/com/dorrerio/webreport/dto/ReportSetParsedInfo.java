/*
 * Bundles the five option groups of one report set, all null until set, and toString prints only
 * those present.
 */
package com.dorrerio.webreport.dto;

import com.dorrerio.web.service.dto.dashboard.DashboardWidget;

public class ReportSetParsedInfo
{
  private CommonOption comOpt = null;
  private TemplateOption tmpOpt = null;
  /**
   * Each field holds a single object reference, so one option object set on two infos is shared by
   * both.
   */
  private DashboardWidget widgetOpt = null;
  private ChartOption chartOpt = null;
  private AlertOption alertOpt = null;

  public CommonOption getComOpt()
  {
    return comOpt;
  }

  public void setComOpt(CommonOption comOpt)
  {
    this.comOpt = comOpt;
  }

  public TemplateOption getTmpOpt()
  {
    return tmpOpt;
  }

  public void setTmpOpt(TemplateOption tmpOpt)
  {
    this.tmpOpt = tmpOpt;
  }

  public DashboardWidget getWidgetOpt()
  {
    return widgetOpt;
  }

  public void setWidgetOpt(DashboardWidget widgetOpt)
  {
    this.widgetOpt = widgetOpt;
  }

  public ChartOption getChartOpt()
  {
    return chartOpt;
  }

  public void setChartOpt(ChartOption chartOpt)
  {
    this.chartOpt = chartOpt;
  }

  public AlertOption getAlertOpt()
  {
    return alertOpt;
  }

  public void setAlertOpt(AlertOption alertOpt)
  {
    this.alertOpt = alertOpt;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    // Only comOpt's branch writes the "ReportSetParsedInfo [" header, so each later part begins
    // with a comma whether or not the header came first; with only chartOpt set the output is
    // ",chartOpt=" plus its text and "]", and with nothing set it is just "]".
    if(comOpt != null) 
    {
     sb.append("ReportSetParsedInfo [comOpt=");
     sb.append(comOpt.toString());
    }
     
    if(tmpOpt != null)
    {
      sb.append(",tmpOpt=");
      sb.append(tmpOpt.toString());
    }
   
    if(widgetOpt != null)
    {
      sb.append(",widgetOpt=");
      sb.append(widgetOpt.toString()); 
    }
    
    if(chartOpt != null)
    {
      sb.append(",chartOpt=");
      sb.append(chartOpt.toString());
    }
   
    if(alertOpt != null)
    {
      sb.append(",alertOpt=");
      sb.append(alertOpt.toString());
    }
    
    sb.append("]");  
    return sb.toString(); 
  }
}
