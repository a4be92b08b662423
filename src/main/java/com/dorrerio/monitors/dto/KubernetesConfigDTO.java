package com.dorrerio.monitors.dto;

/**
 * One Kubernetes cluster profile: API node and port, proxy and token settings.
 */
public class KubernetesConfigDTO {

  private int id;
  private String clusterName = "";
  private String nodeIP = "";
  private int port;
  private boolean agent;
  private boolean active;
  private String activeStatus = "";
  private boolean enabledChaos;
  private boolean useProxy;
  private boolean useProxyCred;
  private String pUrl = "";
  private String pUser = "";
  private String pPwd = "";
  private int tokenType;
  private String tokenVal = "";

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getClusterName() {
    return clusterName;
  }

  public void setClusterName(String clusterName) {
    this.clusterName = clusterName;
  }

  public String getNodeIP() {
    return nodeIP;
  }

  public void setNodeIP(String nodeIP) {
    this.nodeIP = nodeIP;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public boolean isAgent() {
    return agent;
  }

  public void setAgent(boolean agent) {
    this.agent = agent;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public String getActiveStatus() {
    return activeStatus;
  }

  public void setActiveStatus(String activeStatus) {
    this.activeStatus = activeStatus;
  }

  public boolean isEnabledChaos() {
    return enabledChaos;
  }

  public void setEnabledChaos(boolean enabledChaos) {
    this.enabledChaos = enabledChaos;
  }

  public boolean isUseProxy() {
    return useProxy;
  }

  public void setUseProxy(boolean useProxy) {
    this.useProxy = useProxy;
  }

  public boolean isUseProxyCred() {
    return useProxyCred;
  }

  public void setUseProxyCred(boolean useProxyCred) {
    this.useProxyCred = useProxyCred;
  }

  public String getpUrl() {
    return pUrl;
  }

  public void setpUrl(String pUrl) {
    this.pUrl = pUrl;
  }

  public String getpUser() {
    return pUser;
  }

  public void setpUser(String pUser) {
    this.pUser = pUser;
  }

  public String getpPwd() {
    return pPwd;
  }

  public void setpPwd(String pPwd) {
    this.pPwd = pPwd;
  }

  public int getTokenType() {
    return tokenType;
  }

  public void setTokenType(int tokenType) {
    this.tokenType = tokenType;
  }

  public String getTokenVal() {
    return tokenVal;
  }

  public void setTokenVal(String tokenVal) {
    this.tokenVal = tokenVal;
  }

  /** Clusters are the same when their names are: a cluster is replaced or removed by its name. */
  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(clusterName);
  }

  @Override
  public boolean equals(Object obj) {
    return obj != null && getClass() == obj.getClass() && java.util.Objects.equals(clusterName, ((KubernetesConfigDTO) obj).clusterName);
  }
}
