/*
 * Wraps one String, cmdArgs, which is null until setCmdArgs runs.
 */
package com.dorrerio.ddr.dto;

public class FPCallOutDTO {
    
  private String cmdArgs;

   public String getCmdArgs() {
    return cmdArgs;
  }

  public void setCmdArgs(String cmdArgs) {
    this.cmdArgs = cmdArgs;
  }

    
  
}
