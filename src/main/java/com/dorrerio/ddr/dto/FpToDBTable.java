/*
 * Bundles a table for output: a header list, a list of FpToDBRespData rows, a Paginator, a
 * tableFilter flag and two String fields named for background colours.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class FpToDBTable
{
   private List<TableHeaders> headers;
   private List<FpToDBRespData> data;
   private Paginator paginator;
   private boolean tableFilter;
   private String rowBgColorField;
   private String severityBgColorField;
   
    public List<TableHeaders> getHeaders()
    {
      return headers;
    }
    public void setHeaders(List<TableHeaders> headers)
    {
      this.headers = headers;
    }
    public List<FpToDBRespData> getData()
    {
      return data;
    }
    /**
     * The setter keeps the list reference it is given, so adding to or removing from that list
     * later changes the rows this table returns.
     */
    public void setData(List<FpToDBRespData> data)
    {
      this.data = data;
    }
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
    /**
     * tableFilter is a boolean that defaults to false and is read through isTableFilter.
     */
    public void setTableFilter(boolean tableFilter)
    {
      this.tableFilter = tableFilter;
    }
    public String getRowBgColorField()
    {
      return rowBgColorField;
    }
    public void setRowBgColorField(String rowBgColorField)
    {
      this.rowBgColorField = rowBgColorField;
    }
    public String getSeverityBgColorField()
    {
      return severityBgColorField;
    }
    public void setSeverityBgColorField(String severityBgColorField)
    {
      this.severityBgColorField = severityBgColorField;
    }
    
    
}
