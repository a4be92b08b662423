package com.dorrerio.ddr.dto;

/**
 * One flow path row of the flow path report.
 */
public class FlowpathRespData {
  private String id;
  private String tierId;
  private String tierName;
  private String serverId;
  private String serverName;
  private String appId;
  private String appName;
  private String applicationName;
  private String businessTransaction;
  private String url;
  private String startTime;
  private String startTimeInMs;
  private String category;
  private String catagoryName;
  private String methods;
  private String responseTime;
  private String cpu;
  private String totalCpuTime;
  private String callOuts;
  private String dbCallouts;
  private String status;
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
  private String urlIndex;
  private String waitTime;
  private String dynamicLoggingFlag;
  private String traceRequest;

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

  public String getBusinessTransaction() {
    return businessTransaction;
  }

  public void setBusinessTransaction(String businessTransaction) {
    this.businessTransaction = businessTransaction;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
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

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getCatagoryName() {
    return catagoryName;
  }

  public void setCatagoryName(String catagoryName) {
    this.catagoryName = catagoryName;
  }

  public String getMethods() {
    return methods;
  }

  public void setMethods(String methods) {
    this.methods = methods;
  }

  public String getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  public String getCpu() {
    return cpu;
  }

  public void setCpu(String cpu) {
    this.cpu = cpu;
  }

  public String getTotalCpuTime() {
    return totalCpuTime;
  }

  public void setTotalCpuTime(String totalCpuTime) {
    this.totalCpuTime = totalCpuTime;
  }

  public String getCallOuts() {
    return callOuts;
  }

  public void setCallOuts(String callOuts) {
    this.callOuts = callOuts;
  }

  public String getDbCallouts() {
    return dbCallouts;
  }

  public void setDbCallouts(String dbCallouts) {
    this.dbCallouts = dbCallouts;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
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

  public void setInstance_Type(String instance_Type) {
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

  public void setQTimeInMS(String QTimeInMS) {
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

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }

  public String getWaitTime() {
    return waitTime;
  }

  public void setWaitTime(String waitTime) {
    this.waitTime = waitTime;
  }

  public String getDynamicLoggingFlag() {
    return dynamicLoggingFlag;
  }

  public void setDynamicLoggingFlag(String dynamicLoggingFlag) {
    this.dynamicLoggingFlag = dynamicLoggingFlag;
  }

  public String getTraceRequest() {
    return traceRequest;
  }

  public void setTraceRequest(String traceRequest) {
    this.traceRequest = traceRequest;
  }

}
