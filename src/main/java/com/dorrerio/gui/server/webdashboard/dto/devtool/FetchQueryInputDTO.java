package com.dorrerio.gui.server.webdashboard.dto.devtool;

import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;

/**
 * A metrics fetch of the developer tools: the test run and the data context of the time-series store.
 */
public class FetchQueryInputDTO {

  private String testRun;
  private DataContextRequestDTO query;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public DataContextRequestDTO getQuery() {
    return query;
  }

  public void setQuery(DataContextRequestDTO query) {
    this.query = query;
  }
}
