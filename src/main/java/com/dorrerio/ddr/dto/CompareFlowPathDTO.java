/*
 * Holds a command-argument string and a cache id as plain properties; neither value is checked or
 * parsed here.
 */
package com.dorrerio.ddr.dto;

public class CompareFlowPathDTO {

  private String cmdArgs;
  private String cacheId;

  public String getCmdArgs() {
    return cmdArgs;
  }

  public void setCmdArgs(String cmdArgs) {
    this.cmdArgs = cmdArgs;
  }

  public String getCacheId() {
    return cacheId;
  }

  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }
}
