/*
 * Carries one dashboard-wide rule as a mutable bean: subject and measure contexts, group tags, a
 * filter, a sort flag, a layout choice and an operation type. Each field has a plain getter and
 * setter with no validation, and toString prints every field on one bracketed line.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.LayoutRowCol;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;

public class DashboardGlobalRuleDTO {

  private SubjectContext subject;
  private MeasureCtx measure;
  private GTagsContext gTags;
  /**
   * sort starts false and ft starts explicitly null, so both keep these values until their setters
   * run.
   */
  private boolean sort = false;
  private Filter ft = null;
  /**
   * A byte, so layout values must fit in -128 to 127, and it starts at 0; it holds a number, not
   * the text values that DashboardLayoytType supplies.
   */
  private byte layoutType = 0;
  private LayoutRowCol layoutRowCol;
  /**
   * Starts at 0 like any unassigned short field.
   */
  private short opType;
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
  public boolean isSort() {
    return sort;
  }
  public void setSort(boolean sort) {
    this.sort = sort;
  }
  public Filter getFt() {
    return ft;
  }
  public void setFt(Filter ft) {
    this.ft = ft;
  }
  public byte getLayoutType() {
    return layoutType;
  }
  public void setLayoutType(byte layoutType) {
    this.layoutType = layoutType;
  }
  public short getOpType() {
    return opType;
  }
  public void setOpType(short opType) {
    this.opType = opType;
  }
  public LayoutRowCol getLayoutRowCol() {
    return layoutRowCol;
  }
  public void setLayoutRowCol(LayoutRowCol layoutRowCol) {
    this.layoutRowCol = layoutRowCol;
  }
  /**
   * The lower-case g after get keeps the JavaBeans-derived property name as gTags; an accessor
   * named getGTags would derive GTags instead.
   */
  public GTagsContext getgTags() {
    return gTags;
  }
  public void setgTags(GTagsContext gTags) {
    this.gTags = gTags;
  }
  
  /**
   * Lists the fields in a fixed order with gTags last rather than in declaration order; nested
   * objects print through their own toString, and null fields print as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardGlobalRuleDTO [subject=");
    builder.append(subject);
    builder.append(", measure=");
    builder.append(measure);
    builder.append(", sort=");
    builder.append(sort);
    builder.append(", ft=");
    builder.append(ft);
    builder.append(", layoutType=");
    builder.append(layoutType);
    builder.append(", opType=");
    builder.append(opType);
    builder.append(", layoutRowCol=");
    builder.append(layoutRowCol);
    builder.append(", gTags=");
    builder.append(gTags);
    builder.append("]");
    return builder.toString();
  }
}
