/*
 * Declares, as abstract accessors only, the settings of an outgoing HTTP request: body, host and
 * port, base URL, user and password, connect and read timeouts, request type, protocol, and the
 * pHost, pPort, pUser, pPwd and hstHdr values, leaving storage to subclasses.
 */
package com.dorrerio.monitors.utils;

public abstract class HTTPRequest {

  public abstract String getBody();
  
  public abstract void setBody(String body);
  
  public abstract String getHost();

  public abstract void setHost(String host);
  
  public abstract int getPort();

  public abstract void setPort(int port);

  public abstract String getpHost();

  public abstract void setpHost(String pHost);

  public abstract int getpPort();

  public abstract void setpPort(int pPort);

  public abstract String getpUser();

  public abstract void setpUser(String pUser);

  public abstract String getpPwd();

  public abstract void setpPwd(String pPwd);

  public abstract String getBaseUrl();

  public abstract void setBaseUrl(String baseUrl);

  public abstract String getUser();

  public abstract void setUser(String user);

  public abstract String getPwd();

  public abstract void setPwd(String pwd);

  public abstract String getHstHdr();

  public abstract void setHstHdr(String hstHdr);

  public abstract int getUrlTimeout();

  public abstract void setUrlTimeout(int urlTimeout);

  public abstract int getUrlReadTimeout();

  public abstract void setUrlReadTimeout(int urlReadTimeout);

  public abstract String getReqType();

  public abstract void setReqType(String reqType);

  public abstract String getProtocol();

  public abstract void setProtocol(String protocol);

  /**
   * Being abstract, toString must be written by every concrete subclass.
   */
  @Override
  public abstract String toString();

  /**
   * Each subclass builds the full request URL from its stored parts; no shared implementation
   * exists here.
   */
  public abstract String getAbsoluteUrl();

  public abstract String getProxyUrl();

}
