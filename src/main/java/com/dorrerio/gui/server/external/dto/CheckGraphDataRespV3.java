package com.dorrerio.gui.server.external.dto;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * Whether the asked graph exists, with its group and graph ids.
 */
public class CheckGraphDataRespV3 {

  private Status status;
  private boolean dataAvailable;
  private int groupId;
  private int graphId;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public boolean isDataAvailable() {
    return dataAvailable;
  }

  public void setDataAvailable(boolean dataAvailable) {
    this.dataAvailable = dataAvailable;
  }

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public int getGraphId() {
    return graphId;
  }

  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }
}
