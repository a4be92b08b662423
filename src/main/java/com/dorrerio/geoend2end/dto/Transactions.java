/*
 * Table template for top transactions, holding sort settings, column headers, row data and a
 * filter flag. The service parses it from topTrans.json with Gson, or builds an empty one when
 * that file is absent. An empty one has null lists and tableFilter false.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class Transactions
{
  private Sort sort;
  private List<GeoMapTableHeaders> headers;
  private List<TopTransactionFields> data;
  /**
   * A primitive, so it reads false when the JSON leaves it out.
   */
  private boolean tableFilter;


  public Sort getSort()
  {
    return sort;
  }

  public void setSort(Sort sort)
  {
    this.sort = sort;
  }

  public List<GeoMapTableHeaders> getHeaders()
  {
    return headers;
  }

  public void setHeaders(List<GeoMapTableHeaders> headers)
  {
    this.headers = headers;
  }

  public List<TopTransactionFields> getData()
  {
    return data;
  }

  public void setData(List<TopTransactionFields> data)
  {
    this.data = data;
  }

  public boolean isTableFilter()
  {
    return tableFilter;
  }

  public void setTableFilter(boolean tableFilter)
  {
    this.tableFilter = tableFilter;
  }
}
