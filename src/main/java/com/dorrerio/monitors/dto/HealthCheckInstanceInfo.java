/*
 * Mutable settings for one health-check instance, holding separate groups of fields for ping,
 * socket and HTTP checks alongside target, tier and server names, response-search options and key
 * store and trust store settings. healthCheckType starts as "ping", and nothing here ties a group
 * of fields to a type or checks that the needed group is filled. Every member apart from toString
 * is a plain getter or setter, so values pass through unchanged.
 */
package com.dorrerio.monitors.dto;

public class HealthCheckInstanceInfo {
  private String instName = null;
  private String host = null;
  /**
   * The port is text here, while portForURL below is an Integer.
   */
  private String port = null;
  /**
   * Several settings start at -1: arguments and the HTTP timeouts as the string "-1", pingPkt,
   * PingTP and sockeTo as Integer, and pingIntrvl as a double; readers see -1 until a setter runs.
   */
  private String arguments = "-1";
  private Integer pingPkt = -1;
  private double pingIntrvl = -1;
  private Integer PingTP = -1;
  private Integer sockeTo = -1;
  /**
   * socketTP and the fields after it up to httpSc have no initializer, so the strings and the
   * Integer httpTP read null until set, and unboxing a null httpTP into an int throws
   * NullPointerException.
   */
  private String socketTP;
  private String url;
  private String user;
  private String pwd;
  private String httpUrl;
  private String httpUser;
  private String httpPwd;
  private Integer httpTP;
  private String httpSc;

  private String httpCTO = "-1";
  private String httpRTO = "-1";

  private boolean patternEnable;
  /**
   * tierName and serverName start empty, while instName and host start null, so an unset name and
   * an unset host need different checks.
   */
  private String tierName = "";
  private String serverName = "";
  private String healthCheckType = "ping";
  private boolean httpsEnable;
  /**
   * Boxed, so it reads null until set, unlike the primitive flags above that read false.
   */
  private Integer portForURL;
  
  private String mURL = "";
  private String  mHost= "";
  private String  mPort="";
  private String  mPro="";
  /**
   * The three interval fields are longs starting at 1, separate from the double pingIntrvl above,
   * which starts at -1.
   */
  private long pingInterval = 1;
  private long httpInterval = 1;
  private long sktInterval = 1;
  private String cntMatch = "0";
  
  /**
   * srchStr, srchPttrn and postMthd have no initializer and read null, while header starts empty.
   */
  private String srchStr;
  private String srchPttrn;
  /**
   * Starts as lowercase "get"; no case conversion happens here, so callers comparing it must match
   * that case.
   */
  private String method = "get";
  private String postMthd;
  private String header = "";
  /**
   * cert, availonMatch, patternEnable and httpsEnable are primitive booleans that read false until
   * set; the key store and trust store paths and passwords read null.
   */
  private boolean cert;
  private String keyStrFile;
  private String keyStrPwd;
  private String trstStrFile;
  private String trstStrPwd;
  private boolean availonMatch;

public boolean isAvailonMatch() {
  return availonMatch;
}

public void setAvailonMatch(boolean availonMatch) {
  this.availonMatch = availonMatch;
}

public long getPingInterval() {
  return pingInterval;
}

public void setPingInterval(long pingInterval) {
  this.pingInterval = pingInterval;
}

public long getHttpInterval() {
  return httpInterval;
}

public void setHttpInterval(long httpInterval) {
  this.httpInterval = httpInterval;
}

public long getSktInterval() {
  return sktInterval;
}

public void setSktInterval(long sktInterval) {
  this.sktInterval = sktInterval;
}

public String getCntMatch() {
  return cntMatch;
}

public void setCntMatch(String cntMatch) {
  this.cntMatch = cntMatch;
}

public String getSrchStr() {
  return srchStr;
}

public void setSrchStr(String srchStr) {
  this.srchStr = srchStr;
}

public String getSrchPttrn() {
  return srchPttrn;
}

public void setSrchPttrn(String srchPttrn) {
  this.srchPttrn = srchPttrn;
}

public String getMethod() {
  return method;
}

public void setMethod(String method) {
  this.method = method;
}

public String getPostMthd() {
  return postMthd;
}

public void setPostMthd(String postMthd) {
  this.postMthd = postMthd;
}

public String getHeader() {
  return header;
}

public void setHeader(String header) {
  this.header = header;
}

public String getKeyStrFile() {
  return keyStrFile;
}

public void setKeyStrFile(String keyStrFile) {
  this.keyStrFile = keyStrFile;
}

public String getKeyStrPwd() {
  return keyStrPwd;
}

public void setKeyStrPwd(String keyStrPwd) {
  this.keyStrPwd = keyStrPwd;
}

public boolean isCert() {
  return cert;
}

public void setCert(boolean cert) {
  this.cert = cert;
}

public String getTrstStrFile() {
  return trstStrFile;
}

public void setTrstStrFile(String trstStrFile) {
  this.trstStrFile = trstStrFile;
}

public String getTrstStrPwd() {
  return trstStrPwd;
}

public void setTrstStrPwd(String trstStrPwd) {
  this.trstStrPwd = trstStrPwd;
}

public String getmHost() {
  return mHost;
}

public void setmHost(String mHost) {
  this.mHost = mHost;
}

public String getmPort() {
  return mPort;
}

public void setmPort(String mPort) {
  this.mPort = mPort;
}

public String getmPro() {
  return mPro;
}

public void setmPro(String mPro) {
  this.mPro = mPro;
}
public boolean isPatternEnable() {
  return patternEnable;
}

public void setPatternEnable(boolean patternEnable) {
  this.patternEnable = patternEnable;
}

public String getTierName() {
  return tierName;
}

public void setTierName(String tierName) {
  this.tierName = tierName;
}

public String getServerName() {
  return serverName;
}

public void setServerName(String serverName) {
  this.serverName = serverName;
}

public String getHealthCheckType() {
  return healthCheckType;
}

public void setHealthCheckType(String healthCheckType) {
  this.healthCheckType = healthCheckType;
}

public Integer getPingTP() {
  return PingTP;
}

public void setPingTP(Integer pingTP) {
  // The field name starts with a capital letter, so the lowercase parameter does not shadow it and
  // no this prefix is needed.
  PingTP = pingTP;
}

public String getHttpCTO() {
  return httpCTO;
}

public void setHttpCTO(String httpCTO) {
  this.httpCTO = httpCTO;
}

public String getHttpRTO() {
  return httpRTO;
}

public void setHttpRTO(String httpRTO) {
  this.httpRTO = httpRTO;
}

public void setArguments(String arguments) {
  this.arguments = arguments;
}

public Integer getPingPkt() {
  return pingPkt;
}

public void setPingPkt(Integer pingPkt) {
  this.pingPkt = pingPkt;
}

public double getPingIntrvl() {
  return pingIntrvl;
}

public void setPingIntrvl(double pingIntrvl) {
  this.pingIntrvl = pingIntrvl;
}

public Integer getSockeTo() {
  return sockeTo;
}

public void setSockeTo(Integer sockeTo) {
  this.sockeTo = sockeTo;
}

public String getSocketTP() {
  return socketTP;
}

public void setSocketTP(String socketTP) {
  this.socketTP = socketTP;
}

public String getHttpUrl() {
  return httpUrl;
}

public void setHttpUrl(String httpUrl) {
  this.httpUrl = httpUrl;
}

public String getHttpUser() {
  return httpUser;
}

public void setHttpUser(String httpUser) {
  this.httpUser = httpUser;
}

public String getHttpPwd() {
  return httpPwd;
}

public void setHttpPwd(String httpPwd) {
  this.httpPwd = httpPwd;
}

public Integer getHttpTP() {
  return httpTP;
}

public void setHttpTP(Integer httpTP) {
  this.httpTP = httpTP;
}

public String getHttpSc() {
  return httpSc;
}

public void setHttpSc(String httpSc) {
  this.httpSc = httpSc;
}

public String getInstName() {
  return instName;
}

public void setInstName(String instName) {
  this.instName = instName;
}

public String getHost() {
  return host;
}

public void setHost(String host) {
  this.host = host;
}

public String getArguments() {
  return arguments;
}

public String getPort() {
  return port;
}

public void setPort(String port) {
  this.port = port;
}

public String getUrl() {
  return url;
}

public void setUrl(String url) {
  this.url = url;
}

public String getUser() {
  return user;
}

public void setUser(String user) {
  this.user = user;
}

public String getPwd() {
  return pwd;
}

public void setPwd(String pwd) {
  this.pwd = pwd;
}

public Integer getPortForURL() {
  return portForURL;
}

public void setPortForURL(Integer portForURL) {
  this.portForURL = portForURL;
}

public boolean isHttpsEnable() {
  return httpsEnable;
}

public void setHttpsEnable(boolean httpsEnable) {
  this.httpsEnable = httpsEnable;
}

/**
 * Prints the first group of fields twice, once directly and once through their getters, then
 * getClass, hashCode and Object's toString. httpsEnable, portForURL and every field declared after
 * them are absent, so the intervals, search settings and store paths never appear in this output.
 */
@Override
public String toString() {
  return "HealthCheckInstanceInfo [instName=" + instName + ", host=" + host + ", port=" + port + ", arguments="
      + arguments + ", pingPkt=" + pingPkt + ", pingIntrvl=" + pingIntrvl + ", PingTP=" + PingTP + ", sockeTo="
      + sockeTo + ", socketTP=" + socketTP + ", url=" + url + ", user=" + user + ", pwd=" + pwd + ", httpUrl="
      + httpUrl + ", httpUser=" + httpUser + ", httpPwd=" + httpPwd + ", httpTP=" + httpTP + ", httpSc=" + httpSc
      + ", httpCTO=" + httpCTO + ", httpRTO=" + httpRTO + ", tierName=" + tierName + ", serverName=" + serverName
      + ", healthCheckType=" + healthCheckType + ", isPatternEnable=" + patternEnable + ", isPatternEnable()="
      + isPatternEnable() + ", getTierName()=" + getTierName() + ", getServerName()=" + getServerName()
      + ", getHealthCheckType()=" + getHealthCheckType() + ", getPingTP()=" + getPingTP() + ", getHttpCTO()="
      + getHttpCTO() + ", getHttpRTO()=" + getHttpRTO() + ", getPingPkt()=" + getPingPkt() + ", getPingIntrvl()="
      + getPingIntrvl() + ", getSockeTo()=" + getSockeTo() + ", getSocketTP()=" + getSocketTP() + ", getHttpUrl()="
      + getHttpUrl() + ", getHttpUser()=" + getHttpUser() + ", getHttpPwd()=" + getHttpPwd() + ", getHttpTP()="
      + getHttpTP() + ", getHttpSc()=" + getHttpSc() + ", getInstName()=" + getInstName() + ", getHost()=" + getHost()
      + ", getArguments()=" + getArguments() + ", getPort()=" + getPort() + ", getUrl()=" + getUrl() + ", getUser()="
      + getUser() + ", getPwd()=" + getPwd() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
      + ", toString()=" + super.toString() + "]";
}

public String getmURL() {
  return mURL;
}

public void setmURL(String mURL) {
  this.mURL = mURL;
}
}
