/*
 * View state built from TSDB context objects: the subject, the measure and the global tags, plus
 * menu hierarchy, origin, parent menu, a vector flag and an id. Most strings default to empty, but
 * parentMenuName, gTags, subject and measure start as null, so readers must check those four
 * before use.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;

public class State {

  private SubjectContext subject;
  private MeasureCtx measure;
  /**
   * Empty-string defaults mean these fields return "" rather than null until set.
   */
  private String menuHierarchy = "";
  private String openFrom = "";
  private String parentMenuName = null;
  private boolean vector;
  private String id = "";
  private GTagsContext gTags = null;

  /**
   * The accessor names have a lowercase g after get/set, matching the field name gTags.
   */
  public GTagsContext getgTags() {
    return gTags;
  }

  public void setgTags(GTagsContext gTags) {
    this.gTags = gTags;
  }

  public SubjectContext getSubject() {
    return subject;
  }

  public void setSubject(SubjectContext subject) {
    this.subject = subject;
  }

  public MeasureCtx getMeasure() {
    return measure;
  }

  public void setMeasure(MeasureCtx measure) {
    this.measure = measure;
  }

  public String getMenuHierarchy() {
    return menuHierarchy;
  }

  public void setMenuHierarchy(String menuHierarchy) {
    this.menuHierarchy = menuHierarchy;
  }

  public String getOpenFrom() {
    return openFrom;
  }

  public void setOpenFrom(String openFrom) {
    this.openFrom = openFrom;
  }

  public String getParentMenuName() {
    return parentMenuName;
  }

  public void setParentMenuName(String parentMenuName) {
    this.parentMenuName = parentMenuName;
  }

  public boolean isVector() {
    return vector;
  }

  public void setVector(boolean vector) {
    this.vector = vector;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
