/*
 * Holds the state of a paged, sortable, searchable popup table: its search, sort and paging
 * settings, column headers, rows and a backend id. Plain getters and setters expose each field.
 * copy() builds a new instance whose settings and headers are copied through their own copy()
 * methods, while the rows and the backend id are left unset.
 */
package com.dorrerio.ddr.dto;

import java.util.ArrayList;

public class IndBtPopupData 
{
  
    private SearchInTable search;
    private SortOnTable sort;
    private Paginator paginator;
    private ArrayList<TableHeaders> headers;
    private ArrayList<IndBtPopupResp> data;
    private String backendId;
    
    public String getBackendId() {
      return backendId;
    }
  
    public void setBackendId(String backendId) {
      this.backendId = backendId;
    }
    
    /**
     * A null source field is skipped rather than copied, so it stays null in the new instance.
     */
    public IndBtPopupData copy()
    {
        IndBtPopupData indPopupDataObj = new IndBtPopupData();
        if(search != null)
            indPopupDataObj.setSearch(search.copy());
        if(sort != null)
            indPopupDataObj.setSort(sort.copy());
        if(paginator != null)
            indPopupDataObj.setPaginator(paginator.copy());
        if(headers != null)
        {
            // A fresh list means adding or removing headers on the copy leaves this instance's
            // list unchanged. A null element in headers would throw a NullPointerException at
            // obj.copy().
            ArrayList<TableHeaders> tableHeaderlist = new ArrayList<TableHeaders>();
            for (TableHeaders obj : headers) 
            {
                tableHeaderlist.add(obj.copy());
            }
            indPopupDataObj.setHeaders(tableHeaderlist);
        }

        return indPopupDataObj;        
    }
  
    public SearchInTable getSearch() {
      return search;
    }
  
    public void setSearch(SearchInTable search) {
      this.search = search;
    }
  
    public SortOnTable getSort() {
      return sort;
    }
  
    public void setSort(SortOnTable sort) {
      this.sort = sort;
    }
  
    public Paginator getPaginator() {
      return paginator;
    }
  
    public void setPaginator(Paginator paginator) {
      this.paginator = paginator;
    }
  
    public ArrayList<TableHeaders> getHeaders() {
      return headers;
    }
  
    public void setHeaders(ArrayList<TableHeaders> headers) {
      this.headers = headers;
    }
  
    public ArrayList<IndBtPopupResp> getData() {
      return data;
    }
  
    public void setData(ArrayList<IndBtPopupResp> data) {
      this.data = data;
    }

}
