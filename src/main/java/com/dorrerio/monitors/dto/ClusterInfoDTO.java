/*
 * Holds the connection details of one cluster entry: a name, a Tomcat IP and port, a protocol
 * string and tr. None of the fields have initializers, so the strings start as null and tomcatPort
 * starts at 0. The setters accept any value without checking it.
 */
package com.dorrerio.monitors.dto;

public class ClusterInfoDTO {

  private String cname;
  private String tomcatIP;
  private int tomcatPort;
  private String protocol;
  private String tr;

  public String getCname() {
    return cname;
  }

  public void setCname(String cname) {
    this.cname = cname;
  }

  public String getTomcatIP() {
    return tomcatIP;
  }

  public void setTomcatIP(String tomcatIP) {
    this.tomcatIP = tomcatIP;
  }

  public int getTomcatPort() {
    return tomcatPort;
  }

  public void setTomcatPort(int tomcatPort) {
    this.tomcatPort = tomcatPort;
  }

  public String getProtocol() {
    return protocol;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public String getTr() {
    return tr;
  }

  public void setTr(String tr) {
    this.tr = tr;
  }

  @Override
  public String toString() {
    // Unset strings print as null and an unset port prints as 0.
    return "ClusterInfoDTO [cname=" + cname + ", tomcatIP=" + tomcatIP + ", tomcatPort=" + tomcatPort + ", protocol="
        + protocol + ", tr=" + tr + "]";
  }

}
