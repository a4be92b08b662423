package com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs;

import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;

/**
 * A graph-data query: the data context of the time-series store.
 */
public class QueryInputDTO {

  private DataContextRequestDTO query;

  public DataContextRequestDTO getQuery() {
    return query;
  }

  public void setQuery(DataContextRequestDTO query) {
    this.query = query;
  }
}
