/*
 * Holds a set of numeric and text settings, each as a boxed Integer or a String, filled through
 * setters and read back through getters. Every field starts null, and no setter validates ranges,
 * so a port, timeout, interval or count can be negative, zero or null as far as this class cares.
 * toString lists each field in declaration order with its value.
 */
package com.dorrerio.web.dto;

public class SystemInfo {

  /**
   * Integer rather than int means an unset value is null, not 0; code that unboxes a getter result
   * into an int, for example int t = getControllerTimeout(), throws NullPointerException when the
   * setter was never called.
   */
  private Integer controllerTimeout;
  private Integer nodeJsPort;
  private Integer controllerNodeInstances;
  private Integer nodeHealthTime;
  private Integer nodeServerTimeOut;
  private Integer nodeHealthReqTimeOut;
  /**
   * useProxy and the enable fields are Integers, not booleans, so they can hold any int or null;
   * this class gives no meaning to particular numbers, and any reading of them as switches happens
   * in callers.
   */
  private Integer useProxy;
  private Integer enableCompressTool;
  private Integer headersTimeout;
  private Integer keepAliveTimeout;
  private Integer reqFreeSocketTimeout;
  private Integer enableRedisCache;
  private Integer enableNodeJsAgent;
  /**
   * redisIP is kept as a plain String that nothing here parses or checks, and redisPort beside it
   * accepts any Integer, including null.
   */
  private String redisIP;
  private Integer redisPort;
  private Integer redisTtl;
  private Integer redisCachingThreshold;
  /**
   * baseUrlForNF is stored as given, with no parsing or slash handling, so callers that join paths
   * onto it get exactly the text that was set.
   */
  private String baseUrlForNF;
  private Integer recoveryInterval;
  private Integer healthCheckInterval;
  private Integer enableTerminal;
  private Integer enableScheduler;
  private Integer enableNodeServer;
  /**
   * controllerProtocol is free text; no set of accepted values is enforced here.
   */
  private String controllerProtocol;

  public Integer getControllerTimeout() {
    return controllerTimeout;
  }

  public void setControllerTimeout(Integer controllerTimeout) {
    this.controllerTimeout = controllerTimeout;
  }

  /**
   * Returns the stored Integer as is, which may be null; compare with equals or unbox after a null
   * check, since == on two Integer objects compares references for values outside the small cached
   * range of -128 to 127.
   */
  public Integer getNodeJsPort() {
    return nodeJsPort;
  }

  public void setNodeJsPort(Integer nodeJsPort) {
    this.nodeJsPort = nodeJsPort;
  }

  public Integer getControllerNodeInstances() {
    return controllerNodeInstances;
  }

  public void setControllerNodeInstances(Integer controllerNodeInstances) {
    this.controllerNodeInstances = controllerNodeInstances;
  }

  public Integer getNodeHealthTime() {
    return nodeHealthTime;
  }

  public void setNodeHealthTime(Integer nodeHealthTime) {
    this.nodeHealthTime = nodeHealthTime;
  }

  public Integer getNodeServerTimeOut() {
    return nodeServerTimeOut;
  }

  public void setNodeServerTimeOut(Integer nodeServerTimeOut) {
    this.nodeServerTimeOut = nodeServerTimeOut;
  }

  public Integer getNodeHealthReqTimeOut() {
    return nodeHealthReqTimeOut;
  }

  public void setNodeHealthReqTimeOut(Integer nodeHealthReqTimeOut) {
    this.nodeHealthReqTimeOut = nodeHealthReqTimeOut;
  }

  public Integer getUseProxy() {
    return useProxy;
  }

  public void setUseProxy(Integer useProxy) {
    this.useProxy = useProxy;
  }

  public Integer getEnableCompressTool() {
    return enableCompressTool;
  }

  public void setEnableCompressTool(Integer enableCompressTool) {
    this.enableCompressTool = enableCompressTool;
  }

  public Integer getHeadersTimeout() {
    return headersTimeout;
  }

  public void setHeadersTimeout(Integer headersTimeout) {
    this.headersTimeout = headersTimeout;
  }

  public Integer getKeepAliveTimeout() {
    return keepAliveTimeout;
  }

  public void setKeepAliveTimeout(Integer keepAliveTimeout) {
    this.keepAliveTimeout = keepAliveTimeout;
  }

  public Integer getReqFreeSocketTimeout() {
    return reqFreeSocketTimeout;
  }

  public void setReqFreeSocketTimeout(Integer reqFreeSocketTimeout) {
    this.reqFreeSocketTimeout = reqFreeSocketTimeout;
  }

  public Integer getEnableRedisCache() {
    return enableRedisCache;
  }

  public void setEnableRedisCache(Integer enableRedisCache) {
    this.enableRedisCache = enableRedisCache;
  }

  public Integer getEnableNodeJsAgent() {
    return enableNodeJsAgent;
  }

  public void setEnableNodeJsAgent(Integer enableNodeJsAgent) {
    this.enableNodeJsAgent = enableNodeJsAgent;
  }

  public String getRedisIP() {
    return redisIP;
  }

  public void setRedisIP(String redisIP) {
    this.redisIP = redisIP;
  }

  public Integer getRedisPort() {
    return redisPort;
  }

  public void setRedisPort(Integer redisPort) {
    this.redisPort = redisPort;
  }

  /**
   * redisTtl and redisCachingThreshold follow the same rule: null until set, any int accepted, and
   * no unit attached in this class.
   */
  public Integer getRedisTtl() {
    return redisTtl;
  }

  public void setRedisTtl(Integer redisTtl) {
    this.redisTtl = redisTtl;
  }

  public Integer getRedisCachingThreshold() {
    return redisCachingThreshold;
  }

  public void setRedisCachingThreshold(Integer redisCachingThreshold) {
    this.redisCachingThreshold = redisCachingThreshold;
  }

  public String getBaseUrlForNF() {
    return baseUrlForNF;
  }

  public void setBaseUrlForNF(String baseUrlForNF) {
    this.baseUrlForNF = baseUrlForNF;
  }

  /**
   * recoveryInterval and healthCheckInterval carry no unit in this class; whatever number the
   * setter receives is returned unchanged.
   */
  public Integer getRecoveryInterval() {
    return recoveryInterval;
  }

  public void setRecoveryInterval(Integer recoveryInterval) {
    this.recoveryInterval = recoveryInterval;
  }

  public Integer getHealthCheckInterval() {
    return healthCheckInterval;
  }

  public void setHealthCheckInterval(Integer healthCheckInterval) {
    this.healthCheckInterval = healthCheckInterval;
  }

  public Integer getEnableTerminal() {
    return enableTerminal;
  }

  public void setEnableTerminal(Integer enableTerminal) {
    this.enableTerminal = enableTerminal;
  }

  public Integer getEnableScheduler() {
    return enableScheduler;
  }

  public void setEnableScheduler(Integer enableScheduler) {
    this.enableScheduler = enableScheduler;
  }

  public Integer getEnableNodeServer() {
    return enableNodeServer;
  }

  public void setEnableNodeServer(Integer enableNodeServer) {
    this.enableNodeServer = enableNodeServer;
  }

  public String getControllerProtocol() {
    return controllerProtocol;
  }

  public void setControllerProtocol(String controllerProtocol) {
    this.controllerProtocol = controllerProtocol;
  }

  /**
   * StringBuilder.append(Object) writes null fields as the text null, so a fresh instance prints
   * every field as null; String fields are not quoted, so a String holding the text null looks the
   * same.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("SystemInfo [controllerTimeout=");
    builder.append(controllerTimeout);
    builder.append(", nodeJsPort=");
    builder.append(nodeJsPort);
    builder.append(", controllerNodeInstances=");
    builder.append(controllerNodeInstances);
    builder.append(", nodeHealthTime=");
    builder.append(nodeHealthTime);
    builder.append(", nodeServerTimeOut=");
    builder.append(nodeServerTimeOut);
    builder.append(", nodeHealthReqTimeOut=");
    builder.append(nodeHealthReqTimeOut);
    builder.append(", useProxy=");
    builder.append(useProxy);
    builder.append(", enableCompressTool=");
    builder.append(enableCompressTool);
    builder.append(", headersTimeout=");
    builder.append(headersTimeout);
    builder.append(", keepAliveTimeout=");
    builder.append(keepAliveTimeout);
    builder.append(", reqFreeSocketTimeout=");
    builder.append(reqFreeSocketTimeout);
    builder.append(", enableRedisCache=");
    builder.append(enableRedisCache);
    builder.append(", enableNodeJsAgent=");
    builder.append(enableNodeJsAgent);
    builder.append(", redisIP=");
    builder.append(redisIP);
    builder.append(", redisPort=");
    builder.append(redisPort);
    builder.append(", redisTtl=");
    builder.append(redisTtl);
    builder.append(", redisCachingThreshold=");
    builder.append(redisCachingThreshold);
    builder.append(", baseUrlForNF=");
    builder.append(baseUrlForNF);
    builder.append(", recoveryInterval=");
    builder.append(recoveryInterval);
    builder.append(", healthCheckInterval=");
    builder.append(healthCheckInterval);
    builder.append(", enableTerminal=");
    builder.append(enableTerminal);
    builder.append(", enableScheduler=");
    builder.append(enableScheduler);
    builder.append(", enableNodeServer=");
    builder.append(enableNodeServer);
    builder.append(", controllerProtocol=");
    builder.append(controllerProtocol);
    builder.append("]");
    return builder.toString();
  }

}
