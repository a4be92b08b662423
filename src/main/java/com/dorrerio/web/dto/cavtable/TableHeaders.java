/*
 * Jackson-bound wrapper around a list of table header columns; cols stays null until set.
 */
package com.dorrerio.web.dto.cavtable;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ignoreUnknown = true lets incoming JSON carry extra properties without failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TableHeaders
{
  private List<TableHeaderCols> cols; 
  
  public TableHeaders() {}

  public List<TableHeaderCols> getCols() {
    return cols;
  }

  public void setCols(List<TableHeaderCols> cols) {
    this.cols = cols;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TableHeaders [cols=");
    builder.append(cols);
    builder.append("]");
    return builder.toString();
  }
  

}
