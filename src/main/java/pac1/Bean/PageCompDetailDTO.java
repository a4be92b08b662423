package pac1.Bean;

import java.util.HashMap;
import java.util.Map;
import java.util.LinkedHashMap;

/**
 * One component row of the page component details.
 */
public class PageCompDetailDTO {
  /** Every column of the row, by header. */
  private LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();
  private String avgDownloadTime;
  private double pageRespTimePercent;

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing text column leaves its field null, a missing or blank number column gives 0.
   */
  public PageCompDetailDTO(String[] var, HashMap<String, Integer> hm) {
    this.avgDownloadTime = col(var, hm, "avgDownloadTime");
    this.pageRespTimePercent = Double.parseDouble(num(col(var, hm, "pageRespTimePercent")));
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      row.put(e.getKey(), e.getValue() < var.length ? var[e.getValue()] : null);
    }
  }

  /** A blank or "-" column counts as 0. */
  private static String num(String value) {
    return (value == null || value.trim().isEmpty() || value.trim().equals("-")) ? "0" : value.trim();
  }

  private static String col(String[] var, HashMap<String, Integer> hm, String name) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      if (e.getKey().trim().equalsIgnoreCase(name) && e.getValue() < var.length) {
        return var[e.getValue()];
      }
    }
    return null;
  }

  public String getAvgDownloadTime() {
    return avgDownloadTime;
  }

  public void setAvgDownloadTime(String avgDownloadTime) {
    this.avgDownloadTime = avgDownloadTime;
  }

  public double getPageRespTimePercent() {
    return pageRespTimePercent;
  }

  public void setPageRespTimePercent(double pageRespTimePercent) {
    this.pageRespTimePercent = pageRespTimePercent;
  }

}
