package com.dorrerio.webdashboard.compare.dto;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * A graph of a compare: its key, chart type, and derived formula if derived.
 */
public class CompareGraphInfo {

  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private byte chartType;
  private boolean derived;
  private String derFormula;

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO() {
    return graphUniqueKeyDTO;
  }

  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO) {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
  }

  public byte getChartType() {
    return chartType;
  }

  public void setChartType(byte chartType) {
    this.chartType = chartType;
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

}
