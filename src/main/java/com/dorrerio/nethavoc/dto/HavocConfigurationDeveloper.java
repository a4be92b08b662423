package com.dorrerio.nethavoc.dto;

public class HavocConfigurationDeveloper
{
  /**
   * Boxed Long, null until set; unboxing an unset value throws NullPointerException.
   */
  private Long debugMode;

  /**
   * @return the debugMode
   */
  public Long getDebugMode() {
    return debugMode;
  }

  /**
   * @param debugMode the debugMode to set
   */
  public void setDebugMode(Long debugMode) {
    this.debugMode = debugMode;
  }
  
  
}
