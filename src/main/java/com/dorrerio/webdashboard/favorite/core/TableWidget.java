package com.dorrerio.webdashboard.favorite.core;

/** Grid options of a tabular widget of a favorite: its column definitions. */
public class TableWidget {

  private TableWidgetColumnDef[] columnDefs;

  public TableWidgetColumnDef[] getColumnDefs() {
    return columnDefs;
  }

  public void setArrTableWidgetColumnDef(TableWidgetColumnDef[] columnDefs) {
    this.columnDefs = columnDefs;
  }
}
