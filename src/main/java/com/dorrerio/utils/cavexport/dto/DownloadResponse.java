package com.dorrerio.utils.cavexport.dto;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * Result of a download: the path of the written file and the status of the request. T is the
 * row type of the data that was downloaded.
 */
public class DownloadResponse<T> {

  private String path;
  private Status status;

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }
}
