package pac1.Bean;

import java.util.Map;
import java.util.HashMap;

/**
 * One flow path row of the flow path query output; id is the row number.
 */
public class FlowPathCompDTO {
  private String id;
  private String tierId;
  private String tierName;
  private String serverId;
  private String serverName;
  private String appId;
  private String appName;
  private String applicationName;
  private String urlName;
  private String urlIndex;
  private String urlQueryParamStr;
  private String startTime;
  private String startTimeInMs;
  private String btCatagory;
  private String methodsCount;
  private String fpDuration;
  private String btCpuTime;
  private String totalCpuTime;
  private String callOutCount;
  private String dbCallCounts;
  private String statusCode;
  private String totalError;
  private String instance_Type;
  private String parentFlowpathInstance;
  private String prevFlowpathInstance;
  private String flowpathInstance;
  private String flowpathtype;
  private String QTimeInMS;
  private String coherenceCallOut;
  private String correlationId;
  private String iotime;
  private String jmsCallOut;
  private String ndSessionId;
  private String nvPageId;
  private String nvSessionId;
  private String orderId;
  private String selfResponseTime;
  private String storeId;
  private String suspensiontime;
  private String syncTime;
  private String terminalId;
  private String threadId;
  private String threadName;
  private String waitTime;
  private String dynamicLoggingFlag;
  private String traceRequest;

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing text column leaves its field null, a missing or blank number column gives 0.
   */
  public FlowPathCompDTO(String[] var, HashMap<String, Integer> hm) {
    this.id = col(var, hm, "id");
    this.tierId = col(var, hm, "tierId");
    this.tierName = col(var, hm, "tierName");
    this.serverId = col(var, hm, "serverId");
    this.serverName = col(var, hm, "serverName");
    this.appId = col(var, hm, "appId");
    this.appName = col(var, hm, "appName");
    this.applicationName = col(var, hm, "applicationName");
    this.urlName = col(var, hm, "urlName");
    this.urlIndex = col(var, hm, "urlIndex");
    this.urlQueryParamStr = col(var, hm, "urlQueryParamStr");
    this.startTime = col(var, hm, "startTime");
    this.startTimeInMs = col(var, hm, "startTimeInMs");
    this.btCatagory = col(var, hm, "btCatagory");
    this.methodsCount = col(var, hm, "methodsCount");
    this.fpDuration = col(var, hm, "fpDuration");
    this.btCpuTime = col(var, hm, "btCpuTime");
    this.totalCpuTime = col(var, hm, "totalCpuTime");
    this.callOutCount = col(var, hm, "callOutCount");
    this.dbCallCounts = col(var, hm, "dbCallCounts");
    this.statusCode = col(var, hm, "statusCode");
    this.totalError = col(var, hm, "totalError");
    this.instance_Type = col(var, hm, "instance_Type");
    this.parentFlowpathInstance = col(var, hm, "parentFlowpathInstance");
    this.prevFlowpathInstance = col(var, hm, "prevFlowpathInstance");
    this.flowpathInstance = col(var, hm, "flowpathInstance");
    this.flowpathtype = col(var, hm, "flowpathtype");
    this.QTimeInMS = col(var, hm, "QTimeInMS");
    this.coherenceCallOut = col(var, hm, "coherenceCallOut");
    this.correlationId = col(var, hm, "correlationId");
    this.iotime = col(var, hm, "iotime");
    this.jmsCallOut = col(var, hm, "jmsCallOut");
    this.ndSessionId = col(var, hm, "ndSessionId");
    this.nvPageId = col(var, hm, "nvPageId");
    this.nvSessionId = col(var, hm, "nvSessionId");
    this.orderId = col(var, hm, "orderId");
    this.selfResponseTime = col(var, hm, "selfResponseTime");
    this.storeId = col(var, hm, "storeId");
    this.suspensiontime = col(var, hm, "suspensiontime");
    this.syncTime = col(var, hm, "syncTime");
    this.terminalId = col(var, hm, "terminalId");
    this.threadId = col(var, hm, "threadId");
    this.threadName = col(var, hm, "threadName");
    this.waitTime = col(var, hm, "waitTime");
    this.dynamicLoggingFlag = col(var, hm, "dynamicLoggingFlag");
    this.traceRequest = col(var, hm, "traceRequest");
  }

  private static String col(String[] var, HashMap<String, Integer> hm, String name) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      if (e.getKey().trim().equalsIgnoreCase(name) && e.getValue() < var.length) {
        return var[e.getValue()];
      }
    }
    return null;
  }

  public FlowPathCompDTO(String[] var, HashMap<String, Integer> hm, int id) {
    this(var, hm);
    this.id = String.valueOf(id);
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTierId() {
    return tierId;
  }

  public void setTierId(String tierId) {
    this.tierId = tierId;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public void setApplicationName(String applicationName) {
    this.applicationName = applicationName;
  }

  public String getUrlName() {
    return urlName;
  }

  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }

  public String getUrlQueryParamStr() {
    return urlQueryParamStr;
  }

  public void setUrlQueryParamStr(String urlQueryParamStr) {
    this.urlQueryParamStr = urlQueryParamStr;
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

  public String getBtCatagory() {
    return btCatagory;
  }

  public void setBtCatagory(String btCatagory) {
    this.btCatagory = btCatagory;
  }

  public String getMethodsCount() {
    return methodsCount;
  }

  public void setMethodsCount(String methodsCount) {
    this.methodsCount = methodsCount;
  }

  public String getFpDuration() {
    return fpDuration;
  }

  public void setFpDuration(String fpDuration) {
    this.fpDuration = fpDuration;
  }

  public String getBtCpuTime() {
    return btCpuTime;
  }

  public void setBtCpuTime(String btCpuTime) {
    this.btCpuTime = btCpuTime;
  }

  public String getTotalCpuTime() {
    return totalCpuTime;
  }

  public void setTotalCpuTime(String totalCpuTime) {
    this.totalCpuTime = totalCpuTime;
  }

  public String getCallOutCount() {
    return callOutCount;
  }

  public void setCallOutCount(String callOutCount) {
    this.callOutCount = callOutCount;
  }

  public String getDbCallCounts() {
    return dbCallCounts;
  }

  public void setDbCallCounts(String dbCallCounts) {
    this.dbCallCounts = dbCallCounts;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getTotalError() {
    return totalError;
  }

  public void setTotalError(String totalError) {
    this.totalError = totalError;
  }

  public String getInstance_Type() {
    return instance_Type;
  }

  public void getInstance_Type(String instance_Type) {
    this.instance_Type = instance_Type;
  }

  public String getParentFlowpathInstance() {
    return parentFlowpathInstance;
  }

  public void setParentFlowpathInstance(String parentFlowpathInstance) {
    this.parentFlowpathInstance = parentFlowpathInstance;
  }

  public String getPrevFlowpathInstance() {
    return prevFlowpathInstance;
  }

  public void setPrevFlowpathInstance(String prevFlowpathInstance) {
    this.prevFlowpathInstance = prevFlowpathInstance;
  }

  public String getFlowpathInstance() {
    return flowpathInstance;
  }

  public void setFlowpathInstance(String flowpathInstance) {
    this.flowpathInstance = flowpathInstance;
  }

  public String getFlowpathtype() {
    return flowpathtype;
  }

  public void setFlowpathtype(String flowpathtype) {
    this.flowpathtype = flowpathtype;
  }

  public String getQTimeInMS() {
    return QTimeInMS;
  }

  public void getQTimeInMS(String QTimeInMS) {
    this.QTimeInMS = QTimeInMS;
  }

  public String getCoherenceCallOut() {
    return coherenceCallOut;
  }

  public void setCoherenceCallOut(String coherenceCallOut) {
    this.coherenceCallOut = coherenceCallOut;
  }

  public String getCorrelationId() {
    return correlationId;
  }

  public void setCorrelationId(String correlationId) {
    this.correlationId = correlationId;
  }

  public String getIotime() {
    return iotime;
  }

  public void setIotime(String iotime) {
    this.iotime = iotime;
  }

  public String getJmsCallOut() {
    return jmsCallOut;
  }

  public void setJmsCallOut(String jmsCallOut) {
    this.jmsCallOut = jmsCallOut;
  }

  public String getNdSessionId() {
    return ndSessionId;
  }

  public void setNdSessionId(String ndSessionId) {
    this.ndSessionId = ndSessionId;
  }

  public String getNvPageId() {
    return nvPageId;
  }

  public void setNvPageId(String nvPageId) {
    this.nvPageId = nvPageId;
  }

  public String getNvSessionId() {
    return nvSessionId;
  }

  public void setNvSessionId(String nvSessionId) {
    this.nvSessionId = nvSessionId;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getSelfResponseTime() {
    return selfResponseTime;
  }

  public void setSelfResponseTime(String selfResponseTime) {
    this.selfResponseTime = selfResponseTime;
  }

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public String getSuspensiontime() {
    return suspensiontime;
  }

  public void setSuspensiontime(String suspensiontime) {
    this.suspensiontime = suspensiontime;
  }

  public String getSyncTime() {
    return syncTime;
  }

  public void setSyncTime(String syncTime) {
    this.syncTime = syncTime;
  }

  public String getTerminalId() {
    return terminalId;
  }

  public void setTerminalId(String terminalId) {
    this.terminalId = terminalId;
  }

  public String getThreadId() {
    return threadId;
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  public String getThreadName() {
    return threadName;
  }

  public void setThreadName(String threadName) {
    this.threadName = threadName;
  }

  public String getWaitTime() {
    return waitTime;
  }

  public void setWaitTime(String waitTime) {
    this.waitTime = waitTime;
  }

  public String getdynamicLoggingFlag() {
    return dynamicLoggingFlag;
  }

  public void setdynamicLoggingFlag(String dynamicLoggingFlag) {
    this.dynamicLoggingFlag = dynamicLoggingFlag;
  }

  public String gettraceRequest() {
    return traceRequest;
  }

  public void settraceRequest(String traceRequest) {
    this.traceRequest = traceRequest;
  }

}
