/*
 * A node of a session timing tree table. Each node holds a data payload, an expanded flag and an
 * optional list of child nodes.
 */
package com.dorrerio.ddr.dto;

import java.util.ArrayList;

public class SessionTimingTreeTableDTO{
  /**
   * Created eagerly, so a new node never has null data unless setData(null) is called.
   */
  SessionTimingTreeTableDataDTO data = new SessionTimingTreeTableDataDTO();
  boolean expanded = false;
  
  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  /**
   * Null until setChildren is called, so a leaf may have null rather than an empty list. Check for
   * null before iterating or adding.
   */
  ArrayList<SessionTimingTreeTableDTO> children = null;
  
  public SessionTimingTreeTableDataDTO getData() {
    return data;
  }
  public void setData(SessionTimingTreeTableDataDTO data) {
    this.data = data;
  }
  public ArrayList<SessionTimingTreeTableDTO> getChildren() {
    return children;
  }
  public void setChildren(ArrayList<SessionTimingTreeTableDTO> children) {
    this.children = children;
  }
}
