/*
 * Keeps HTTP request settings in plain fields and exposes them through overrides of the
 * HTTPRequest accessors, so code that works against HTTPRequest reads these values. Two methods
 * derive strings instead of returning a field: getProxyUrl joins proxy host and port, and
 * getAbsoluteUrl builds the request URL from protocol, host, port, mainBaseUrl and baseUrl.
 * Defaults describe a GET over https on port 443 with no proxy and 60000 for both timeouts.
 */
package com.dorrerio.monitors.dto;

import com.dorrerio.monitors.utils.HTTPRequest;

/**
 * This class contains http parameter.
 *
 */
public class HTTPParam extends HTTPRequest{
  
  private String body = null;

  private String host = "";

  private int port = 443;

  private String pHost = "";

  /**
   * -1 marks no proxy port; getProxyUrl needs both this and pHost set before it returns anything.
   */
  private int pPort = -1;

  private String pUser = "";

  private String pPwd = "";

  private String baseUrl = "";

  private String user = "";

  private String pwd = "";

  private String hstHdr = "";
    
  private int urlTimeout = 60000;

  private int urlReadTimeout = 60000;

  private String reqType = "GET";

  private String protocol = "https";
  
    /**
     * Empty by default; when set, getAbsoluteUrl places it between the port and baseUrl.
     */
    private String mainBaseUrl = "";

  @Override
  public String getProxyUrl()
  {
    // Both parts are required: pHost "proxy" with pPort 8080 gives "proxy:8080", while an empty
    // host or a port of -1 yields an empty string. pHost must not be null, since equals is called
    // on it.
    if(!pHost.equals("") && pPort != -1)
     return pHost+":"+pPort;
    else
      return "";
  }

  @Override
  public String getAbsoluteUrl()
  {
    // Only the exact lowercase "https" takes this branch; any other value, including "HTTPS", is
    // handled like plain http and defaults to port 80.
    if(protocol.equals("https"))
    {
       // A port of -1 is replaced with 443 and written back to the field, so later getPort calls
       // also return 443.
       if(port == -1)
      port = 443;
       // The result is protocol, "://", host, ":", port, then mainBaseUrl and baseUrl joined with
       // no separator, so each path must carry its own leading slash.
       if(!mainBaseUrl.equals(""))
         return protocol+"://"+host+":"+port+mainBaseUrl+baseUrl;
       else
         return protocol+"://"+host+":"+port+baseUrl;
    }
    else
    {
      // Same write-back as the https branch, with 80 as the default.
      if(port == -1)
      port = 80;
      if(!mainBaseUrl.equals(""))
       return protocol+"://"+host+":"+port+mainBaseUrl+baseUrl;
      else
        return protocol+"://"+host+":"+port+baseUrl;
    }
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public void setBody(String body) {
    this.body = body;
  }

  @Override
  public String getHost() {
    return host;
  }

  @Override
  public void setHost(String host) {
    this.host = host;
  }

  @Override
  public int getPort() {
    return port;
  }

  @Override
  public void setPort(int port) {
    this.port = port;
  }

  @Override
  public String getpHost() {
    return pHost;
  }

  @Override
  public void setpHost(String pHost) {
    this.pHost = pHost;
  }

  @Override
  public int getpPort() {
    return pPort;
  }

  @Override
  public void setpPort(int pPort) {
    this.pPort = pPort;
  }

  @Override
  public String getpUser() {
    return pUser;
  }

  @Override
  public void setpUser(String pUser) {
    this.pUser = pUser;
  }

  @Override
  public String getpPwd() {
    return pPwd;
  }

  @Override
  public void setpPwd(String pPwd) {
    this.pPwd = pPwd;
  }

  @Override
  public String getBaseUrl() {
    return baseUrl;
  }

  @Override
  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  @Override
  public String getUser() {
    return user;
  }

  @Override
  public void setUser(String user) {
    this.user = user;
  }

  @Override
  public String getPwd() {
    return pwd;
  }

  @Override
  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

  @Override
  public String getHstHdr() {
    return hstHdr;
  }

  @Override
  public void setHstHdr(String hstHdr) {
    this.hstHdr = hstHdr;
  }

  @Override
  public int getUrlTimeout() {
    return urlTimeout;
  }

  @Override
  public void setUrlTimeout(int urlTimeout) {
    this.urlTimeout = urlTimeout;
  }

  @Override
  public int getUrlReadTimeout() {
    return urlReadTimeout;
  }

  @Override
  public void setUrlReadTimeout(int urlReadTimeout) {
    this.urlReadTimeout = urlReadTimeout;
  }

  @Override
  public String getReqType() {
    return reqType;
  }

  @Override
  public void setReqType(String reqType) {
    this.reqType = reqType;
  }

  @Override
  public String getProtocol() {
    return protocol;
  }

  @Override
  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }



  @Override
  public String toString() {
    return "HTTPParam [body=" + body + ", host=" + host + ", port=" + port + ", pHost=" + pHost + ", pPort=" + pPort
        + ", pUser=" + pUser + ", pPwd=" + pPwd + ", baseUrl=" + baseUrl + ", user=" + user + ", pwd=" + pwd
        + ", hstHdr=" + hstHdr + ", urlTimeout=" + urlTimeout + ", urlReadTimeout=" + urlReadTimeout + ", reqType="
        + reqType + ", protocol=" + protocol + ", mainBaseUrl=" + mainBaseUrl + "]";
  }

  public String getMainBaseUrl() {
    return mainBaseUrl;
  }

  public void setMainBaseUrl(String mainBaseUrl) {
    this.mainBaseUrl = mainBaseUrl;
  }
}
