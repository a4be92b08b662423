package pac1.Bean;

import java.util.Map;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One row of the page summary; the error name is looked up by the status code.
 */
public class PageSummaryDTO {
  /** Every column of the row, by header. */
  private LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();
  private String status;
  private String errorName;
  private String summaryByStatusFlag;
  private String summaryToSessionSummaryFlag;

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing text column leaves its field null, a missing or blank number column gives 0.
   */
  public PageSummaryDTO(String[] var, HashMap<String, Integer> hm) {
    this.status = col(var, hm, "status");
    this.errorName = col(var, hm, "errorName");
    this.summaryByStatusFlag = col(var, hm, "summaryByStatusFlag");
    this.summaryToSessionSummaryFlag = col(var, hm, "summaryToSessionSummaryFlag");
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

  public PageSummaryDTO(String[] var, HashMap<String, Integer> hm, String summaryByStatusFlag, String summaryToSessionSummaryFlag, HashMap<String, String> errorCodeMap) {
    this(var, hm);
    this.summaryByStatusFlag = summaryByStatusFlag;
    this.summaryToSessionSummaryFlag = summaryToSessionSummaryFlag;
    if (errorCodeMap != null && status != null) {
      errorName = errorCodeMap.get(status.trim());
    }
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getErrorName() {
    return errorName;
  }

  public void setErrorName(String errorName) {
    this.errorName = errorName;
  }

  public String getSummaryByStatusFlag() {
    return summaryByStatusFlag;
  }

  public void setSummaryByStatusFlag(String summaryByStatusFlag) {
    this.summaryByStatusFlag = summaryByStatusFlag;
  }

  public String getSummaryToSessionSummaryFlag() {
    return summaryToSessionSummaryFlag;
  }

  public void setSummaryToSessionSummaryFlag(String summaryToSessionSummaryFlag) {
    this.summaryToSessionSummaryFlag = summaryToSessionSummaryFlag;
  }

}
