package pac1.Bean;

import java.util.Map;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One row of the transaction report.
 */
public class TransactionReportDTO {
  /** Every column of the row, by header. */
  private LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();
  private String reportType;
  private String status;
  private String statusType;
  private String failureType;
  private String failurevalue;
  private String pagename;
  private String object;

  public TransactionReportDTO() {
  }

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing text column leaves its field null, a missing or blank number column gives 0.
   */
  public TransactionReportDTO(String[] var, HashMap<String, Integer> hm) {
    this.reportType = col(var, hm, "reportType");
    this.status = col(var, hm, "status");
    this.statusType = col(var, hm, "statusType");
    this.failureType = col(var, hm, "failureType");
    this.failurevalue = col(var, hm, "failurevalue");
    this.pagename = col(var, hm, "pagename");
    this.object = col(var, hm, "object");
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      row.put(e.getKey(), e.getValue() < var.length ? var[e.getValue()] : null);
    }
  }

  private static String col(String[] var, HashMap<String, Integer> hm, String name) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      if (e.getKey().trim().equalsIgnoreCase(name) && e.getValue() < var.length) {
        return var[e.getValue()];
      }
    }
    return null;
  }

  public TransactionReportDTO(String[] var, HashMap<String, Integer> hm, String reportType) {
    this(var, hm);
    this.reportType = reportType;
  }

  public String getReportType() {
    return reportType;
  }

  public void setReportType(String reportType) {
    this.reportType = reportType;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStatusType() {
    return statusType;
  }

  public void setStatusType(String statusType) {
    this.statusType = statusType;
  }

  public String getFailureType() {
    return failureType;
  }

  public void setFailureType(String failureType) {
    this.failureType = failureType;
  }

  public String getFailurevalue() {
    return failurevalue;
  }

  public void setFailurevalue(String failurevalue) {
    this.failurevalue = failurevalue;
  }

  public String getPagename() {
    return pagename;
  }

  public void setPagename(String pagename) {
    this.pagename = pagename;
  }

  public String getObject() {
    return object;
  }

  public void setObject(String object) {
    this.object = object;
  }

}
