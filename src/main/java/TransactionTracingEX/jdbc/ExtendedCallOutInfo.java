package TransactionTracingEX.jdbc;

/**
 * One callout record of a flow path sequence blob, field by field as the record carries them.
 */
public class ExtendedCallOutInfo {
  private String prevFPT;
  private String callOutType;
  private String seqNo;
  private String callReSeqNo;
  private String backendID;
  private String backendType;
  private String backendSubType;
  private String startTime;
  private long absoluteStartTime;
  private String duration;
  private String statusCode;
  private String asyncFlag;
  private String resourceID;
  private String senderNWDelay;
  private String receiveNWDelay;
  private String minDur;
  private String maxDur;
  private String totalDur;
  private String count;
  private String errorCount;

  public String getPrevFPT() {
    return prevFPT;
  }

  public void setPrevFPT(String prevFPT) {
    this.prevFPT = prevFPT;
  }

  public String getCallOutType() {
    return callOutType;
  }

  public void setCallOutType(String callOutType) {
    this.callOutType = callOutType;
  }

  public String getSeqNo() {
    return seqNo;
  }

  public void setSeqNo(String seqNo) {
    this.seqNo = seqNo;
  }

  public String getCallReSeqNo() {
    return callReSeqNo;
  }

  public void setCallReSeqNo(String callReSeqNo) {
    this.callReSeqNo = callReSeqNo;
  }

  public String getBackendID() {
    return backendID;
  }

  public void setBackendID(String backendID) {
    this.backendID = backendID;
  }

  public String getBackendType() {
    return backendType;
  }

  public void setBackendType(String backendType) {
    this.backendType = backendType;
  }

  public String getBackendSubType() {
    return backendSubType;
  }

  public void setBackendSubType(String backendSubType) {
    this.backendSubType = backendSubType;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public long getAbsoluteStartTime() {
    return absoluteStartTime;
  }

  public void setAbsoluteStartTime(long absoluteStartTime) {
    this.absoluteStartTime = absoluteStartTime;
  }

  public String getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getAsyncFlag() {
    return asyncFlag;
  }

  public void setAsyncFlag(String asyncFlag) {
    this.asyncFlag = asyncFlag;
  }

  public String getResourceID() {
    return resourceID;
  }

  public void setResourceID(String resourceID) {
    this.resourceID = resourceID;
  }

  public String getSenderNWDelay() {
    return senderNWDelay;
  }

  public void setSenderNWDelay(String senderNWDelay) {
    this.senderNWDelay = senderNWDelay;
  }

  public String getReceiveNWDelay() {
    return receiveNWDelay;
  }

  public void setReceiveNWDelay(String receiveNWDelay) {
    this.receiveNWDelay = receiveNWDelay;
  }

  public String getMinDur() {
    return minDur;
  }

  public void setMinDur(String minDur) {
    this.minDur = minDur;
  }

  public String getMaxDur() {
    return maxDur;
  }

  public void setMaxDur(String maxDur) {
    this.maxDur = maxDur;
  }

  public String getTotalDur() {
    return totalDur;
  }

  public void setTotalDur(String totalDur) {
    this.totalDur = totalDur;
  }

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public String getErrorCount() {
    return errorCount;
  }

  public void setErrorCount(String errorCount) {
    this.errorCount = errorCount;
  }

}
