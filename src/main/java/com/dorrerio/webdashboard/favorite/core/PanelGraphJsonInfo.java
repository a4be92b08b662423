package com.dorrerio.webdashboard.favorite.core;

import com.dorrerio.gui.server.webdashboard.dto.PanelGraphFieldInfoDTO;
import java.util.ArrayList;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One graph of a dashboard panel, as stored in the favorite; a derived graph carries its formula.
 */
public class PanelGraphJsonInfo {

  private int groupId;
  private int graphId;
  private String vecName;
  private String pattern;
  private String patternFormula;
  private String glbMetricId;
  private byte graphStatsType;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private String dataCenterName;
  private String metaDataInfo;
  private String color;
  private Double scaleFactor;
  private boolean selected;
  private boolean visible;
  private boolean derived;
  private String derFormula;
  private String originalFormula;
  private String derGraphName;
  private String derGraphDesc;
  private int derGraphNumber;
  private String derGroupName;
  private String derGroupDesc;
  private String derReportName;
  private String derivedArithmeticMultiDcProperty;
  private boolean groupBy;
  private String groupByMetaData;
  private boolean tavgSet;
  private ArrayList<PanelGraphFieldInfoDTO> arrPanelGraphFieldInfo;

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public int getGraphId() {
    return graphId;
  }

  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }

  public String getVecName() {
    return vecName;
  }

  public void setVecName(String vecName) {
    this.vecName = vecName;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public String getPatternFormula() {
    return patternFormula;
  }

  public void setPatternFormula(String patternFormula) {
    this.patternFormula = patternFormula;
  }

  public String getGlbMetricId() {
    return glbMetricId;
  }

  public void setGlbMetricId(String glbMetricId) {
    this.glbMetricId = glbMetricId;
  }

  public byte getGraphStatsType() {
    return graphStatsType;
  }

  public void setGraphStatsType(byte graphStatsType) {
    this.graphStatsType = graphStatsType;
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public String getDataCenterName() {
    return dataCenterName;
  }

  public void setDataCenterName(String dataCenterName) {
    this.dataCenterName = dataCenterName;
  }

  public String getMetaDataInfo() {
    return metaDataInfo;
  }

  public void setMetaDataInfo(String metaDataInfo) {
    this.metaDataInfo = metaDataInfo;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public Double getScaleFactor() {
    return scaleFactor;
  }

  public void setScaleFactor(Double scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isDerived() {
    return derived;
  }

  public void setDerived(boolean derived) {
    this.derived = derived;
  }

  public String getDerFormula() {
    return derFormula;
  }

  public void setDerFormula(String derFormula) {
    this.derFormula = derFormula;
  }

  public String getOriginalFormula() {
    return originalFormula;
  }

  public void setOriginalFormula(String originalFormula) {
    this.originalFormula = originalFormula;
  }

  public String getDerGraphName() {
    return derGraphName;
  }

  public void setDerGraphName(String derGraphName) {
    this.derGraphName = derGraphName;
  }

  public String getDerGraphDesc() {
    return derGraphDesc;
  }

  public void setDerGraphDesc(String derGraphDesc) {
    this.derGraphDesc = derGraphDesc;
  }

  public int getDerGraphNumber() {
    return derGraphNumber;
  }

  public void setDerGraphNumber(int derGraphNumber) {
    this.derGraphNumber = derGraphNumber;
  }

  public String getDerGroupName() {
    return derGroupName;
  }

  public void setDerGroupName(String derGroupName) {
    this.derGroupName = derGroupName;
  }

  public String getDerGroupDesc() {
    return derGroupDesc;
  }

  public void setDerGroupDesc(String derGroupDesc) {
    this.derGroupDesc = derGroupDesc;
  }

  public String getDerReportName() {
    return derReportName;
  }

  public void setDerReportName(String derReportName) {
    this.derReportName = derReportName;
  }

  public String getDerivedArithmeticMultiDcProperty() {
    return derivedArithmeticMultiDcProperty;
  }

  public void setDerivedArithmeticMultiDcProperty(String derivedArithmeticMultiDcProperty) {
    this.derivedArithmeticMultiDcProperty = derivedArithmeticMultiDcProperty;
  }

  public boolean isGroupBy() {
    return groupBy;
  }

  public void setGroupBy(boolean groupBy) {
    this.groupBy = groupBy;
  }

  public String getGroupByMetaData() {
    return groupByMetaData;
  }

  public void setGroupByMetaData(String groupByMetaData) {
    this.groupByMetaData = groupByMetaData;
  }

  public boolean getTavgSet() {
    return tavgSet;
  }

  public void setTavgSet(boolean tavgSet) {
    this.tavgSet = tavgSet;
  }

  public ArrayList<PanelGraphFieldInfoDTO> getArrPanelGraphFieldInfo() {
    return arrPanelGraphFieldInfo;
  }

  public void setArrPanelGraphFieldInfo(ArrayList<PanelGraphFieldInfoDTO> arrPanelGraphFieldInfo) {
    this.arrPanelGraphFieldInfo = arrPanelGraphFieldInfo;
  }
}
