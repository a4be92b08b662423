package pac1.Bean;

import java.util.Map;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One row of the URL report with its averages.
 */
public class URLReportDTO {
  /** Every column of the row, by header. */
  private LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();
  private String reportType;
  private String status;
  private String failuretype;
  private String errorname;
  private String min;
  private String average;
  private String max;
  private String median;
  private String eighty;
  private String ninety;
  private String ninetyFive;
  private String ninetyNine;
  private String startTime;
  private String responseTime;
  private String dnsLookUp;
  private String connectionTime;
  private String sslHandshake;
  private String requestSendTime;
  private String firstByteReceivedTime;
  private String contentDownloadTime;
  private String avgmin;
  private String avgaverage;
  private String avgmax;
  private String avgmedian;
  private String avgeighty;
  private String avgninety;
  private String avgninetyFive;
  private String avgninetyNine;
  private String avgstartTime;
  private String avgresponseTime;
  private String dnsLookUpAvg;
  private String connectionTimeAvg;
  private String sslHandshakeAvg;
  private String requestSendTimeAvg;
  private String firstByteReceivedTimeAvg;
  private String contentDownloadTimeAvg;
  private String dnsLookUpPct;
  private String connectionTimePct;
  private String sslHandshakePct;
  private String requestSendTimePct;
  private String firstByteReceivedTimePct;
  private String contentDownloadTimePct;

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing text column leaves its field null, a missing or blank number column gives 0.
   */
  public URLReportDTO(String[] var, HashMap<String, Integer> hm) {
    this.reportType = col(var, hm, "reportType");
    this.status = col(var, hm, "status");
    this.failuretype = col(var, hm, "failuretype");
    this.errorname = col(var, hm, "errorname");
    this.min = col(var, hm, "min");
    this.average = col(var, hm, "average");
    this.max = col(var, hm, "max");
    this.median = col(var, hm, "median");
    this.eighty = col(var, hm, "eighty");
    this.ninety = col(var, hm, "ninety");
    this.ninetyFive = col(var, hm, "ninetyFive");
    this.ninetyNine = col(var, hm, "ninetyNine");
    this.startTime = col(var, hm, "startTime");
    this.responseTime = col(var, hm, "responseTime");
    this.dnsLookUp = col(var, hm, "dnsLookUp");
    this.connectionTime = col(var, hm, "connectionTime");
    this.sslHandshake = col(var, hm, "sslHandshake");
    this.requestSendTime = col(var, hm, "requestSendTime");
    this.firstByteReceivedTime = col(var, hm, "firstByteReceivedTime");
    this.contentDownloadTime = col(var, hm, "contentDownloadTime");
    this.avgmin = col(var, hm, "avgmin");
    this.avgaverage = col(var, hm, "avgaverage");
    this.avgmax = col(var, hm, "avgmax");
    this.avgmedian = col(var, hm, "avgmedian");
    this.avgeighty = col(var, hm, "avgeighty");
    this.avgninety = col(var, hm, "avgninety");
    this.avgninetyFive = col(var, hm, "avgninetyFive");
    this.avgninetyNine = col(var, hm, "avgninetyNine");
    this.avgstartTime = col(var, hm, "avgstartTime");
    this.avgresponseTime = col(var, hm, "avgresponseTime");
    this.dnsLookUpAvg = col(var, hm, "dnsLookUpAvg");
    this.connectionTimeAvg = col(var, hm, "connectionTimeAvg");
    this.sslHandshakeAvg = col(var, hm, "sslHandshakeAvg");
    this.requestSendTimeAvg = col(var, hm, "requestSendTimeAvg");
    this.firstByteReceivedTimeAvg = col(var, hm, "firstByteReceivedTimeAvg");
    this.contentDownloadTimeAvg = col(var, hm, "contentDownloadTimeAvg");
    this.dnsLookUpPct = col(var, hm, "dnsLookUpPct");
    this.connectionTimePct = col(var, hm, "connectionTimePct");
    this.sslHandshakePct = col(var, hm, "sslHandshakePct");
    this.requestSendTimePct = col(var, hm, "requestSendTimePct");
    this.firstByteReceivedTimePct = col(var, hm, "firstByteReceivedTimePct");
    this.contentDownloadTimePct = col(var, hm, "contentDownloadTimePct");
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

  public URLReportDTO(String[] var, HashMap<String, Integer> hm, String reportType) {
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

  public String getFailuretype() {
    return failuretype;
  }

  public void setFailuretype(String failuretype) {
    this.failuretype = failuretype;
  }

  public String getErrorname() {
    return errorname;
  }

  public void setErrorname(String errorname) {
    this.errorname = errorname;
  }

  public String getMin() {
    return min;
  }

  public void setMin(String min) {
    this.min = min;
  }

  public String getAverage() {
    return average;
  }

  public void setAverage(String average) {
    this.average = average;
  }

  public String getMax() {
    return max;
  }

  public void setMax(String max) {
    this.max = max;
  }

  public String getMedian() {
    return median;
  }

  public void setMedian(String median) {
    this.median = median;
  }

  public String getEighty() {
    return eighty;
  }

  public void setEighty(String eighty) {
    this.eighty = eighty;
  }

  public String getNinety() {
    return ninety;
  }

  public void setNinety(String ninety) {
    this.ninety = ninety;
  }

  public String getNinetyFive() {
    return ninetyFive;
  }

  public void setNinetyFive(String ninetyFive) {
    this.ninetyFive = ninetyFive;
  }

  public String getNinetyNine() {
    return ninetyNine;
  }

  public void setNinetyNine(String ninetyNine) {
    this.ninetyNine = ninetyNine;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  public String getDnsLookUp() {
    return dnsLookUp;
  }

  public void setDnsLookUp(String dnsLookUp) {
    this.dnsLookUp = dnsLookUp;
  }

  public String getConnectionTime() {
    return connectionTime;
  }

  public void setConnectionTime(String connectionTime) {
    this.connectionTime = connectionTime;
  }

  public String getSslHandshake() {
    return sslHandshake;
  }

  public void setSslHandshake(String sslHandshake) {
    this.sslHandshake = sslHandshake;
  }

  public String getRequestSendTime() {
    return requestSendTime;
  }

  public void setRequestSendTime(String requestSendTime) {
    this.requestSendTime = requestSendTime;
  }

  public String getFirstByteReceivedTime() {
    return firstByteReceivedTime;
  }

  public void setFirstByteReceivedTime(String firstByteReceivedTime) {
    this.firstByteReceivedTime = firstByteReceivedTime;
  }

  public String getContentDownloadTime() {
    return contentDownloadTime;
  }

  public void setContentDownloadTime(String contentDownloadTime) {
    this.contentDownloadTime = contentDownloadTime;
  }

  public String getAvgmin() {
    return avgmin;
  }

  public void setAvgmin(String avgmin) {
    this.avgmin = avgmin;
  }

  public String getAvgaverage() {
    return avgaverage;
  }

  public void setAvgaverage(String avgaverage) {
    this.avgaverage = avgaverage;
  }

  public String getAvgmax() {
    return avgmax;
  }

  public void setAvgmax(String avgmax) {
    this.avgmax = avgmax;
  }

  public String getAvgmedian() {
    return avgmedian;
  }

  public void setAvgmedian(String avgmedian) {
    this.avgmedian = avgmedian;
  }

  public String getAvgeighty() {
    return avgeighty;
  }

  public void setAvgeighty(String avgeighty) {
    this.avgeighty = avgeighty;
  }

  public String getAvgninety() {
    return avgninety;
  }

  public void setAvgninety(String avgninety) {
    this.avgninety = avgninety;
  }

  public String getAvgninetyFive() {
    return avgninetyFive;
  }

  public void setAvgninetyFive(String avgninetyFive) {
    this.avgninetyFive = avgninetyFive;
  }

  public String getAvgninetyNine() {
    return avgninetyNine;
  }

  public void setAvgninetyNine(String avgninetyNine) {
    this.avgninetyNine = avgninetyNine;
  }

  public String getAvgstartTime() {
    return avgstartTime;
  }

  public void setAvgstartTime(String avgstartTime) {
    this.avgstartTime = avgstartTime;
  }

  public String getAvgresponseTime() {
    return avgresponseTime;
  }

  public void setAvgresponseTime(String avgresponseTime) {
    this.avgresponseTime = avgresponseTime;
  }

  public String getDnsLookUpAvg() {
    return dnsLookUpAvg;
  }

  public void setDnsLookUpAvg(String dnsLookUpAvg) {
    this.dnsLookUpAvg = dnsLookUpAvg;
  }

  public String getConnectionTimeAvg() {
    return connectionTimeAvg;
  }

  public void setConnectionTimeAvg(String connectionTimeAvg) {
    this.connectionTimeAvg = connectionTimeAvg;
  }

  public String getSslHandshakeAvg() {
    return sslHandshakeAvg;
  }

  public void setSslHandshakeAvg(String sslHandshakeAvg) {
    this.sslHandshakeAvg = sslHandshakeAvg;
  }

  public String getRequestSendTimeAvg() {
    return requestSendTimeAvg;
  }

  public void setRequestSendTimeAvg(String requestSendTimeAvg) {
    this.requestSendTimeAvg = requestSendTimeAvg;
  }

  public String getFirstByteReceivedTimeAvg() {
    return firstByteReceivedTimeAvg;
  }

  public void setFirstByteReceivedTimeAvg(String firstByteReceivedTimeAvg) {
    this.firstByteReceivedTimeAvg = firstByteReceivedTimeAvg;
  }

  public String getContentDownloadTimeAvg() {
    return contentDownloadTimeAvg;
  }

  public void setContentDownloadTimeAvg(String contentDownloadTimeAvg) {
    this.contentDownloadTimeAvg = contentDownloadTimeAvg;
  }

  public String getDnsLookUpPct() {
    return dnsLookUpPct;
  }

  public void setDnsLookUpPct(String dnsLookUpPct) {
    this.dnsLookUpPct = dnsLookUpPct;
  }

  public String getConnectionTimePct() {
    return connectionTimePct;
  }

  public void setConnectionTimePct(String connectionTimePct) {
    this.connectionTimePct = connectionTimePct;
  }

  public String getSslHandshakePct() {
    return sslHandshakePct;
  }

  public void setSslHandshakePct(String sslHandshakePct) {
    this.sslHandshakePct = sslHandshakePct;
  }

  public String getRequestSendTimePct() {
    return requestSendTimePct;
  }

  public void setRequestSendTimePct(String requestSendTimePct) {
    this.requestSendTimePct = requestSendTimePct;
  }

  public String getFirstByteReceivedTimePct() {
    return firstByteReceivedTimePct;
  }

  public void setFirstByteReceivedTimePct(String firstByteReceivedTimePct) {
    this.firstByteReceivedTimePct = firstByteReceivedTimePct;
  }

  public String getContentDownloadTimePct() {
    return contentDownloadTimePct;
  }

  public void setContentDownloadTimePct(String contentDownloadTimePct) {
    this.contentDownloadTimePct = contentDownloadTimePct;
  }

}
