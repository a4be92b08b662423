package pac1.Bean.KPI.dto;

/** The answer of the transactions information request: its window and view, or the error (errorCode > 0). */
public class TransInfoJSONDataDTO {
  private String dc;
  private String startDate;
  private String endDate;
  private String viewBy;
  private String error;
  private int errorCode;

  public String getDc() {
    return dc;
  }

  public void setDc(String dc) {
    this.dc = dc;
  }

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public String getError() {
    return error;
  }

  /** Records the error; the answer then carries errorCode 1. */
  public void setError(String error) {
    this.error = error;
    this.errorCode = error == null ? 0 : 1;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
