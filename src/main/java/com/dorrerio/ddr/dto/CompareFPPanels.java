package com.dorrerio.ddr.dto;

import java.util.List;

/**
 * One panel of the flow path comparison.
 */
public class CompareFPPanels {
  private String label;
  private List<TableHeaders> headers;
  private List<DataRes> data;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public List<TableHeaders> getHeaders() {
    return headers;
  }

  public void setHeaders(List<TableHeaders> headers) {
    this.headers = headers;
  }

  public List<DataRes> getData() {
    return data;
  }

  public void setData(List<DataRes> data) {
    this.data = data;
  }

}
