/*
 * Carries the inputs of a drill-down menu request on top of the fields inherited from BaseRequest,
 * as a mutable bean whose accessors only read and write fields, with no checks. Two ids start at
 * -1 and the tag context starts null. Every other field keeps Java's default of null or false
 * until a setter runs.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.tsdb.dto.common.BaseRequest;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.web.dto.FavNameCtx;

public class DrillDownMenuReq extends BaseRequest {

  private String panelNum;
  private String selectedGraph;
  private String ggv;
  private boolean compare;
  private String trCompare;
  private String measurementList;
  private boolean geoMap;
  private FavNameCtx favNameCtx;
  private String hmMenuheirarchy;

  /**
   * Returns -1 when setMgId was never called, because the field initializer below sets that value
   * in place of Java's default of 0; getMetricId behaves the same way.
   */
  public int getMgId() {
    return mgId;
  }

  public void setMgId(int mgId) {
    this.mgId = mgId;
  }

  public String getMgName() {
    return mgName;
  }

  public void setMgName(String mgName) {
    this.mgName = mgName;
  }

  public int getMetricId() {
    return metricId;
  }

  public void setMetricId(int metricId) {
    this.metricId = metricId;
  }

  public String getMetricName() {
    return metricName;
  }

  public void setMetricName(String metricName) {
    this.metricName = metricName;
  }

  /**
   * Field initializers run in declaration order before any constructor body, so placing them after
   * the accessors does not change the defaults.
   */
  private GTagsContext gTags = null;
  private int mgId = -1;
  private String mgName;
  private int metricId = -1;
  private String metricName;

  public String getSelectedGraph() {
    return selectedGraph;
  }

  public void setSelectedGraph(String selectedGraph) {
    this.selectedGraph = selectedGraph;
  }

  public String getGgv() {
    return ggv;
  }

  public void setGgv(String ggv) {
    this.ggv = ggv;
  }

  public String getMeasurementList() {
    return measurementList;
  }

  public void setMeasurementList(String measurementList) {
    this.measurementList = measurementList;
  }

  public boolean isGeoMap() {
    return geoMap;
  }

  public void setGeoMap(boolean geoMap) {
    this.geoMap = geoMap;
  }

  public FavNameCtx getFavNameCtx() {
    return favNameCtx;
  }

  public void setFavNameCtx(FavNameCtx favNameCtx) {
    this.favNameCtx = favNameCtx;
  }

  public String getPanelNum() {
    return panelNum;
  }

  public void setPanelNum(String panelNum) {
    this.panelNum = panelNum;
  }

  public boolean isCompare() {
    return compare;
  }

  /**
   * Setting compare leaves trCompare untouched, and nothing in this class keeps the flag and that
   * string in step.
   */
  public void setCompare(boolean compare) {
    this.compare = compare;
  }

  public String getTrCompare() {
    return trCompare;
  }

  public void setTrCompare(String trCompare) {
    this.trCompare = trCompare;
  }

  public String getHmMenuheirarchy() {
    return hmMenuheirarchy;
  }

  public void setHmMenuheirarchy(String hmMenuheirarchy) {
    this.hmMenuheirarchy = hmMenuheirarchy;
  }

  /**
   * The lowercase g after get is part of the accessor name. Bean-style tooling derives the
   * property name from it, so renaming either accessor changes that name.
   */
  public GTagsContext getgTags() {
    return gTags;
  }

  public void setgTags(GTagsContext gTags) {
    this.gTags = gTags;
  }


}
