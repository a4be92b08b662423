/*
 * Describes one panel of an exception report table: a Paginator, a table filter flag, a label with
 * its value, a collapsed flag, a list of TableHeaders and the panel's data. Fields are set and
 * read through plain accessors with no checks, and both flags default to false.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class ExceptionPanels
{

  
  private Paginator paginator;
  private boolean tableFilter;
  private String label; 
  private String valueOfLabel; 
  private boolean collapsed;  
  private List<TableHeaders> headers;
  /**
   * data is typed as Object, so any value can be stored, and readers must know its real type
   * before they use it.
   */
  private Object data;

  public Paginator getPaginator()
  {
    return paginator;
  }

  public void setPaginator(Paginator paginator)
  {
    this.paginator = paginator;
  }

  public boolean isTableFilter()
  {
    return tableFilter;
  }

  public void setTableFilter(boolean tableFilter)
  {
    this.tableFilter = tableFilter;
  }

  public String getLabel()
  {
    return label;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public String getValueOfLabel()
  {
    return valueOfLabel;
  }

  public void setValueOfLabel(String valueOfLabel)
  {
    this.valueOfLabel = valueOfLabel;
  }

  public boolean isCollapsed()
  {
    return collapsed;
  }

  public void setCollapsed(boolean collapsed)
  {
    this.collapsed = collapsed;
  }

  public List<TableHeaders> getHeaders()
  {
    return headers;
  }

  public void setHeaders(List<TableHeaders> headers)
  {
    this.headers = headers;
  }

  public Object getData()
  {
    return data;
  }

  public void setData(Object data)
  {
    this.data = data;
  }

}
