package com.dorrerio.webreport.dto.request;

public class ReportAlertDTO {
  private long alertSt;
  private long alertEt;
  private int chartType;
  private boolean seperateGraphForAlert;

  public long getAlertSt() {
    return alertSt;
  }

  public void setAlertSt(long alertSt) {
    this.alertSt = alertSt;
  }

  public long getAlertEt() {
    return alertEt;
  }

  public void setAlertEt(long alertEt) {
    this.alertEt = alertEt;
  }

  public int getChartType() {
    return chartType;
  }

  public void setChartType(int chartType) {
    this.chartType = chartType;
  }

  public boolean isSeperateGraphForAlert() {
    return seperateGraphForAlert;
  }

  public void setSeperateGraphForAlert(boolean seperateGraphForAlert) {
    this.seperateGraphForAlert = seperateGraphForAlert;
  }

}
