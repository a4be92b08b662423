package com.dorrerio.cluster.dto;

/**
 * Settings of the node servers of a multi-node setup.
 */
public class SystemInfo {

  private String baseUrlForNF;
  private Integer enableCompressTool;
  private Integer enableNodeJsAgent;
  private Integer enableNodeServer;
  private Integer enableRedisCache;
  private Integer enableScheduler;
  private Integer enableTerminal;
  private Integer headersTimeout;
  private Integer healthCheckInterval;
  private Integer keepAliveTimeout;
  private Integer nodeHealthReqTimeOut;
  private Integer nodeHealthTime;
  private Integer nodeInstances;
  private Integer nodeServerTimeOut;
  private Integer port;
  private Integer recoveryInterval;
  private Integer redisCachingThreshold;
  private String redisIP;
  private Integer redisPort;
  private Integer redisTtl;
  private Integer reqFreeSocketTimeout;
  private Integer timeout;
  private Integer useProxy;
  private boolean https;

  public String getBaseUrlForNF() {
    return baseUrlForNF;
  }

  public void setBaseUrlForNF(String baseUrlForNF) {
    this.baseUrlForNF = baseUrlForNF;
  }

  public Integer getEnableCompressTool() {
    return enableCompressTool;
  }

  public void setEnableCompressTool(Integer enableCompressTool) {
    this.enableCompressTool = enableCompressTool;
  }

  public Integer getEnableNodeJsAgent() {
    return enableNodeJsAgent;
  }

  public void setEnableNodeJsAgent(Integer enableNodeJsAgent) {
    this.enableNodeJsAgent = enableNodeJsAgent;
  }

  public Integer getEnableNodeServer() {
    return enableNodeServer;
  }

  public void setEnableNodeServer(Integer enableNodeServer) {
    this.enableNodeServer = enableNodeServer;
  }

  public Integer getEnableRedisCache() {
    return enableRedisCache;
  }

  public void setEnableRedisCache(Integer enableRedisCache) {
    this.enableRedisCache = enableRedisCache;
  }

  public Integer isEnableScheduler() {
    return enableScheduler;
  }

  public void setEnableScheduler(Integer enableScheduler) {
    this.enableScheduler = enableScheduler;
  }

  public Integer getEnableTerminal() {
    return enableTerminal;
  }

  public void setEnableTerminal(Integer enableTerminal) {
    this.enableTerminal = enableTerminal;
  }

  public Integer getHeadersTimeout() {
    return headersTimeout;
  }

  public void setHeadersTimeout(Integer headersTimeout) {
    this.headersTimeout = headersTimeout;
  }

  public Integer getHealthCheckInterval() {
    return healthCheckInterval;
  }

  public void setHealthCheckInterval(Integer healthCheckInterval) {
    this.healthCheckInterval = healthCheckInterval;
  }

  public Integer getKeepAliveTimeout() {
    return keepAliveTimeout;
  }

  public void setKeepAliveTimeout(Integer keepAliveTimeout) {
    this.keepAliveTimeout = keepAliveTimeout;
  }

  public Integer getNodeHealthReqTimeOut() {
    return nodeHealthReqTimeOut;
  }

  public void setNodeHealthReqTimeOut(Integer nodeHealthReqTimeOut) {
    this.nodeHealthReqTimeOut = nodeHealthReqTimeOut;
  }

  public Integer getNodeHealthTime() {
    return nodeHealthTime;
  }

  public void setNodeHealthTime(Integer nodeHealthTime) {
    this.nodeHealthTime = nodeHealthTime;
  }

  public Integer getNodeInstances() {
    return nodeInstances;
  }

  public void setNodeInstances(Integer nodeInstances) {
    this.nodeInstances = nodeInstances;
  }

  public Integer getNodeServerTimeOut() {
    return nodeServerTimeOut;
  }

  public void setNodeServerTimeOut(Integer nodeServerTimeOut) {
    this.nodeServerTimeOut = nodeServerTimeOut;
  }

  public Integer getPort() {
    return port;
  }

  public void setPort(Integer port) {
    this.port = port;
  }

  public Integer getRecoveryInterval() {
    return recoveryInterval;
  }

  public void setRecoveryInterval(Integer recoveryInterval) {
    this.recoveryInterval = recoveryInterval;
  }

  public Integer getRedisCachingThreshold() {
    return redisCachingThreshold;
  }

  public void setRedisCachingThreshold(Integer redisCachingThreshold) {
    this.redisCachingThreshold = redisCachingThreshold;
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

  public Integer getRedisTtl() {
    return redisTtl;
  }

  public void setRedisTtl(Integer redisTtl) {
    this.redisTtl = redisTtl;
  }

  public Integer getReqFreeSocketTimeout() {
    return reqFreeSocketTimeout;
  }

  public void setReqFreeSocketTimeout(Integer reqFreeSocketTimeout) {
    this.reqFreeSocketTimeout = reqFreeSocketTimeout;
  }

  public Integer getTimeout() {
    return timeout;
  }

  public void setTimeout(Integer timeout) {
    this.timeout = timeout;
  }

  public Integer isUseProxy() {
    return useProxy;
  }

  public void setUseProxy(Integer useProxy) {
    this.useProxy = useProxy;
  }

  public boolean isHttps() {
    return https;
  }

  public void setHttps(boolean https) {
    this.https = https;
  }

}
