/*
 * Holds an index, a session name and an optional page name; the two-argument constructor leaves
 * pageName null.
 */
package com.dorrerio.ddr.dto;

public class PageScriptDTO {
  
  String index, sessionName, pageName;

  public PageScriptDTO(String index, String sessionName)
  {
    this.index = index;
    this.sessionName = sessionName;
  }

  public PageScriptDTO(String index, String sessionName, String pageName)
  {
    this.index = index;
    this.sessionName = sessionName;
    this.pageName = pageName;
  }
}
