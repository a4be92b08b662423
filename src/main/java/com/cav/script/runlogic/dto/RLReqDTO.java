package com.cav.script.runlogic.dto;

import com.cav.script.dto.BaseRequest;

/**
 * A script (project/subproject/name) and one of its runlogics (rl; empty for the default one).
 */
public class RLReqDTO extends BaseRequest {
  private String script;
  private String rl;

  public String getScript() {
    return script;
  }

  public void setScript(String script) {
    this.script = script;
  }

  public String getRl() {
    return rl;
  }

  public void setRl(String rl) {
    this.rl = rl;
  }
}
