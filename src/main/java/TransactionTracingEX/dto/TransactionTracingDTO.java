package TransactionTracingEX.dto;

/**
 * One flow path row of the transaction tracing tables.
 */
public class TransactionTracingDTO {
  private String tierName;
  private int tierId;
  private String serverName;
  private int serverId;
  private String appName;
  private int appId;
  private String urlName;
  private int urlIndex;
  private String flowPathInstance;
  private String previousFlowPathInstance;
  private String startTime;
  private String startTimeInMs;
  private long fpDuration;
  private int methodscount;
  private String urlQueryParmStr;
  private int statusCode;
  private int threadID;
  private String beginSeqNum;
  private String correlationid;
  private String flowpathType;
  private int exceptionCount;
  private String instanceType;
  private String callOutType;
  private String flowPathSequenceBlob;

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public int getTierId() {
    return tierId;
  }

  public void setTierId(int tierId) {
    this.tierId = tierId;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public int getServerId() {
    return serverId;
  }

  public void setServerId(int serverId) {
    this.serverId = serverId;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public int getAppId() {
    return appId;
  }

  public void setAppId(int appId) {
    this.appId = appId;
  }

  public String getUrlName() {
    return urlName;
  }

  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }

  public int getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(int urlIndex) {
    this.urlIndex = urlIndex;
  }

  public String getFlowPathInstance() {
    return flowPathInstance;
  }

  public void setFlowPathInstance(String flowPathInstance) {
    this.flowPathInstance = flowPathInstance;
  }

  public String getPreviousFlowPathInstance() {
    return previousFlowPathInstance;
  }

  public void setPreviousFlowPathInstance(String previousFlowPathInstance) {
    this.previousFlowPathInstance = previousFlowPathInstance;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getStartTimeInMs() {
    return startTimeInMs;
  }

  public void setStartTimeInMs(String startTimeInMs) {
    this.startTimeInMs = startTimeInMs;
  }

  public long getFpDuration() {
    return fpDuration;
  }

  public void setFpDuration(long fpDuration) {
    this.fpDuration = fpDuration;
  }

  public int getMethodscount() {
    return methodscount;
  }

  public void setMethodscount(int methodscount) {
    this.methodscount = methodscount;
  }

  public String getUrlQueryParmStr() {
    return urlQueryParmStr;
  }

  public void setUrlQueryParmStr(String urlQueryParmStr) {
    this.urlQueryParmStr = urlQueryParmStr;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public int getThreadID() {
    return threadID;
  }

  public void setThreadID(int threadID) {
    this.threadID = threadID;
  }

  public String getBeginSeqNum() {
    return beginSeqNum;
  }

  public void setBeginSeqNum(String beginSeqNum) {
    this.beginSeqNum = beginSeqNum;
  }

  public String getCorrelationid() {
    return correlationid;
  }

  public void setCorrelationid(String correlationid) {
    this.correlationid = correlationid;
  }

  public String getFlowpathType() {
    return flowpathType;
  }

  public void setFlowpathType(String flowpathType) {
    this.flowpathType = flowpathType;
  }

  public int getExceptionCount() {
    return exceptionCount;
  }

  public void setExceptionCount(int exceptionCount) {
    this.exceptionCount = exceptionCount;
  }

  public String getInstanceType() {
    return instanceType;
  }

  public void setInstanceType(String instanceType) {
    this.instanceType = instanceType;
  }

  public String getCallOutType() {
    return callOutType;
  }

  public void setCallOutType(String callOutType) {
    this.callOutType = callOutType;
  }

  public String getFlowPathSequenceBlob() {
    return flowPathSequenceBlob;
  }

  public void setFlowPathSequenceBlob(String flowPathSequenceBlob) {
    this.flowPathSequenceBlob = flowPathSequenceBlob;
  }

}
