/*
 * Holds the list of server entries for a run-command request, each a RunCommandBeanParam, through
 * a plain getter and setter; the list starts null and toString prints it within a fixed wrapper.
 */
package com.dorrerio.runcommand.dto;

import java.util.List;

public class RunCommandOnServerReqParam {
  private List<RunCommandBeanParam> serverInfo=null;

  public List<RunCommandBeanParam> getServerInfo() {
    return serverInfo;
  }

  public void setServerInfo(List<RunCommandBeanParam> serverInfo) {
    this.serverInfo = serverInfo;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("RunCommandOnServerReqParam [serverInfo=");
    builder.append(serverInfo);
    builder.append("]");
    return builder.toString();
  }
  
  
  
}
