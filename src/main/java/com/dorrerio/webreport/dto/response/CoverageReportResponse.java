package com.dorrerio.webreport.dto.response;

import java.util.List;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.webreport.dto.CoverageReportAppDTO;
import com.dorrerio.webreport.dto.SaveCoverageDataDTO;

/** Answers of the coverage report jobs. */
public class CoverageReportResponse {

  public static class AppListResponse {
    private Status status = new Status(200, "OK");
    private List<CoverageReportAppDTO> appList;

    public Status getStatus() {
      return status;
    }

    public void setStatus(Status status) {
      this.status = status;
    }

    public List<CoverageReportAppDTO> getAppList() {
      return appList;
    }

    public void setAppList(List<CoverageReportAppDTO> appList) {
      this.appList = appList;
    }

  }

  public static class NewAppListResponse {
    private Status status = new Status(200, "OK");
    private List<SaveCoverageDataDTO> appList;

    public Status getStatus() {
      return status;
    }

    public void setStatus(Status status) {
      this.status = status;
    }

    public List<SaveCoverageDataDTO> getAppList() {
      return appList;
    }

    public void setAppList(List<SaveCoverageDataDTO> appList) {
      this.appList = appList;
    }

  }

  public static class ReportHistory {
    private Status status = new Status(200, "OK");
    private List<SaveCoverageDataDTO> reportHistory;

    public Status getStatus() {
      return status;
    }

    public void setStatus(Status status) {
      this.status = status;
    }

    public List<SaveCoverageDataDTO> getReportHistory() {
      return reportHistory;
    }

    public void setReportHistory(List<SaveCoverageDataDTO> reportHistory) {
      this.reportHistory = reportHistory;
    }

  }

  public static class Base {
    private Status status = new Status(200, "OK");
    private boolean success;
    private String message;
    private Object data;

    public Status getStatus() {
      return status;
    }

    public void setStatus(Status status) {
      this.status = status;
    }

    public boolean isSuccess() {
      return success;
    }

    public void setSuccess(boolean success) {
      this.success = success;
    }

    public String getMessage() {
      return message;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public Object getData() {
      return data;
    }

    public void setData(Object data) {
      this.data = data;
    }

    public static Base success(Object data) {
      Base base = new Base();
      base.setSuccess(true);
      base.setData(data);
      return base;
    }

    public static Base failure(String message) {
      Base base = new Base();
      base.setSuccess(false);
      base.setMessage(message);
      return base;
    }
  }

}
