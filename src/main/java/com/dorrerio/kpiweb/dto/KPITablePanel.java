package com.dorrerio.kpiweb.dto;

import java.util.List;

/**
 * A table panel of the KPI view and its columns; custom columns carry their own labels.
 */
public class KPITablePanel {
  private boolean customCol;
  private List<KPITableHeaders> headers;

  public boolean isCustomCol() {
    return customCol;
  }

  public List<KPITableHeaders> getHeaders() {
    return headers;
  }
}
