package com.dorrerio.web.transaction.dto;

import com.dorrerio.web.transaction.utils.TrancsactionDetail;

import java.util.ArrayList;

/**
 * Holds running totals for one session. Most timing and size setters add to the stored value
 * instead of replacing it. transName, status, iteration and transData are plain replacements.
 */
public class SessionDataDTO
{
  private String transName = "";
  private long dnsTime;
  private long tcpTime;
  private long sslTime;
  /**
   * Stays "Passed" until setStatus replaces it. Nothing here changes it based on the timings.
   */
  private String status = "Passed";
  private long sentTime;
  private long firstByteTime;
  private long downloadTime;
  private double reqBodySize;
  private double reqSize;
  private double resBodySize;
  private double resSize;
  private int iteration;
  private long totalTime;
  private double reqHdrSize;
  private double resHdrSize;
  
  /**
   * Starts as an empty list, not null. The getter hands back this same list, so caller changes
   * show here. setTransData may store null.
   */
  private ArrayList<TransactionDataDTO> transData = new ArrayList<TransactionDataDTO>();

  /**
   * @return the transName
   */
  public String getTransName() {
    return transName;
  }

  /**
   * @param transName the transName to set
   */
  public void setTransName(String transName) {
    this.transName = transName;
  }

  /**
   * @return the dnsTime
   */
  public long getDnsTime() {
    return dnsTime;
  }

  /**
   * @param dnsTime the dnsTime to add
   */
  public void setDnsTime(long dnsTime) {
    // Adds to the total, so calling with 5 and then 7 leaves 12. Negative input lowers the total.
    // Only a new object starts again at zero.
    this.dnsTime+=dnsTime;
  }

  /**
   * @return the tcpTime
   */
  public long getTcpTime() {
    return tcpTime;
  }

  /**
   * @param tcpTime the tcpTime to add
   */
  public void setTcpTime(long tcpTime) {
   this.tcpTime+=tcpTime; 
  }

  /**
   * @return the sslTime
   */
  public long getSslTime() {
    return sslTime;
  }

  /**
   * @param sslTime the sslTime to add
   */
  public void setSslTime(long sslTime) {
    this.sslTime+=sslTime;
  }

  /**
   * @return the status
   */
  public String getStatus() {
    return status;
  }

  /**
   * @param status the status to set
   */
  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * @return the sentTime
   */
  public long getSentTime() {
    return sentTime;
  }

  /**
   * @param sentTime the sentTime to add
   */
  public void setSentTime(long sentTime) {
    this.sentTime+=sentTime;
  }

  /**
   * @return the firstByteTime
   */
  public long getFirstByteTime() {
    return firstByteTime;
  }

  /**
   * @param firstByteTime the firstByteTime to add
   */
  public void setFirstByteTime(long firstByteTime) {
    this.firstByteTime+=firstByteTime;
  }

  /**
   * @return the downloadTime
   */
  public long getDownloadTime() {
    return downloadTime;
  }

  /**
   * @param downloadTime the downloadTime to add
   */
  public void setDownloadTime(long downloadTime) {
    this.downloadTime+=downloadTime;
  }



  /**
   * @return the reqBodySize
   */
  public double getReqBodySize() {
    // The getter rounds again on read, on top of the rounding done when adding.
    return  TrancsactionDetail.round(reqBodySize,2);
  }

  /**
   * @param reqBodySize the reqBodySize to add
   */
  public void setReqBodySize(double reqBodySize) {
        // The sum is passed through TrancsactionDetail.round with 2 after each addition. The
        // stored total is therefore built from rounded partial sums, not from the raw inputs.
        this.reqBodySize=  TrancsactionDetail.round(this.reqBodySize+reqBodySize,2);
}

  /**
   * @return the reqSize
   */
  public double getReqSize() {
    return  TrancsactionDetail.round(reqSize,2);
  }

  /**
   * @param reqSize the reqSize to add
   */
  public void setReqSize(double reqSize) {
    this.reqSize=  TrancsactionDetail.round(this.reqSize+reqSize,2);
  }

  /**
   * @return the resBodySize
   */
  public double getResBodySize() {
      return  TrancsactionDetail.round(resBodySize,2);
  }

  /**
   * @param resBodySize the resBodySize to add
   */
  public void setResBodySize(double resBodySize) {
        this.resBodySize=  TrancsactionDetail.round(this.resBodySize+resBodySize,2);
  }

  /**
   * @return the resSize
   */
  public double getResSize() {
    return  TrancsactionDetail.round(resSize,2);
  }

  /**
   * @param resSize the resSize to add
   */
  public void setResSize(double resSize) {
    this.resSize=  TrancsactionDetail.round(this.resSize+resSize,2);
  }

  /**
   * @return the iteration
   */
  public int getIteration() {
    return iteration;
  }

  /**
   * @param iteration the iteration to set
   */
  public void setIteration(int iteration) {
    // Unlike the timing fields, iteration is replaced, not summed.
    this.iteration = iteration;
  }

  /**
   * @return the totalTime
   */
  public long getTotalTime() {
    return totalTime;
  }

  /**
   * @param totalTime the totalTime to add
   */
  public void setTotalTime(long totalTime) {
    // totalTime is its own accumulator. It is not derived from the DNS, TCP, SSL, send, first-byte
    // or download times.
    this.totalTime+=totalTime;
  }

  /**
   * @return the reqHdrSize
   */
  public double getReqHdrSize() {
     return  TrancsactionDetail.round(reqHdrSize,2);
  }

  /**
   * @param reqHdrSize the reqHdrSize to add
   */
  public void setReqHdrSize(double reqHdrSize) {
      this.reqHdrSize=  TrancsactionDetail.round(this.reqHdrSize+reqHdrSize,2);
  }

  /**
   * @return the resHdrSize
   */
  public double getResHdrSize() {
      return  TrancsactionDetail.round(resHdrSize,2);
  }

  /**
   * @param resHdrSize the resHdrSize to add
   */
  public void setResHdrSize(double resHdrSize) {
      this.resHdrSize=  TrancsactionDetail.round(this.resHdrSize+resHdrSize,2);
  }

  /**
   * @return the transData
   */
  public ArrayList<TransactionDataDTO> getTransData() {
    return transData;
  }

  /**
   * @param transData the transData to set
   */
  public void setTransData(ArrayList<TransactionDataDTO> transData) {
    this.transData = transData;
  }
  
}
