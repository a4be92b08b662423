package com.dorrerio.script.dto;

/**
 * Whether a script operation succeeded, and its output (the lines of the tool it ran).
 */
public class ScriptCommonResponseDTO {
  private boolean status;
  private Object output;

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public Object getOutput() {
    return output;
  }

  public void setOutput(Object output) {
    this.output = output;
  }
}
