/*
 * Wraps the list of queries in a request, typed with the time-series QueryDTO class rather than
 * the QueryDTO class in this package.
 */
package com.dorrerio.dashboardDBMon.DTO;

import java.util.List;

public class RequestDTO {

  List<com.dorrerio.tsdb.dto.db.QueryDTO> queries;

  public List<com.dorrerio.tsdb.dto.db.QueryDTO> getQueries() {
    return queries;
  }

  public void setQueries(List<com.dorrerio.tsdb.dto.db.QueryDTO> queries) {
    this.queries = queries;
  }

  @Override
  public String toString() {
    return "RequestDTO [queries=" + queries + "]";
  }

}
