package com.dorrerio.schedule.task.report;

import com.dorrerio.webreport.dto.SchedulerCRQDTO;
import com.dorrerio.webreport.dto.request.CompareOptionDTO;

/** The report request of a scheduled report task: the settings of SchedulerCRQDTO plus the summary texts, author, report type and compare settings. */
public class CavSchedulerReportCRQDTO extends SchedulerCRQDTO {
  private String exeSum;
  private String conSum;
  private String authName;
  private boolean serverSignatureApplied;
  private String reportType;
  private boolean engineHealthEnabled = true;
  private CompareOptionDTO compareDTOForScheduler;

  public String getExeSum() {
    return exeSum;
  }

  public void setExeSum(String exeSum) {
    this.exeSum = exeSum;
  }

  public String getConSum() {
    return conSum;
  }

  public void setConSum(String conSum) {
    this.conSum = conSum;
  }

  public String getAuthName() {
    return authName;
  }

  public void setAuthName(String authName) {
    this.authName = authName;
  }

  public boolean isServerSignatureApplied() {
    return serverSignatureApplied;
  }

  public void setServerSignatureApplied(boolean serverSignatureApplied) {
    this.serverSignatureApplied = serverSignatureApplied;
  }

  public String getReportType() {
    return reportType;
  }

  public void setReportType(String reportType) {
    this.reportType = reportType;
  }

  public boolean isEngineHealthEnabled() {
    return engineHealthEnabled;
  }

  public void setEngineHealthEnabled(boolean engineHealthEnabled) {
    this.engineHealthEnabled = engineHealthEnabled;
  }

  public CompareOptionDTO getCompareDTOForScheduler() {
    return compareDTOForScheduler;
  }

  public void setCompareDTOForScheduler(CompareOptionDTO compareDTOForScheduler) {
    this.compareDTOForScheduler = compareDTOForScheduler;
  }

  public boolean isAddGraphImageInSchMailBody() {
    return getAddGraphImageInSchMailBody();
  }
}
