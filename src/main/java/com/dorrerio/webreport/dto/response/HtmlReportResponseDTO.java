package com.dorrerio.webreport.dto.response;

import com.dorrerio.tsdb.dto.common.Status;

public class HtmlReportResponseDTO {
  private Status status = new Status();
  private String reportStatus;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public String getReportStatus() {
    return reportStatus;
  }

  public void setReportStatus(String reportStatus) {
    this.reportStatus = reportStatus;
  }

}
