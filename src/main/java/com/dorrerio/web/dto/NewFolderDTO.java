/*
 * Holds the new path, action, type and Cctx of a request, with plain accessors only. The action is
 * written through setAction but read through getActionc, so bean tools match the two by different
 * property names.
 */
package com.dorrerio.web.dto;

public class NewFolderDTO {
  
  private String newPath;
  private String action;
  private String type;
  private Cctx cctx;

  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }
  public String getNewPath() {
    return newPath;
  }
  public void setNewPath(String newPath) {
    this.newPath = newPath;
  }
  public String getActionc() {
    return action;
  }
  public void setAction(String action) {
    this.action = action;
  }

  public Cctx getCctx() {
    return cctx;
  }
  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }
  
  @Override
  public String toString() {
    return "NewFolderDTO [newPath=" + newPath + ", action=" + action + ", type=" + type + ", cctx=" + cctx + "]";
  }
}
