package com.dorrerio.web.dto.alert.history.actionHistory;

import com.dorrerio.tsdb.dto.common.Status;
import java.util.List;

/**
 * The action history of an event, with its tagging and status.
 */
public class ActionHistoryResponse {

  private List<ActionHistory> actionsHistory;
  private String tagging;
  private Status status;

  public List<ActionHistory> getActionsHistory() {
    return actionsHistory;
  }

  public void setActionsHistory(List<ActionHistory> actionsHistory) {
    this.actionsHistory = actionsHistory;
  }

  public String getTagging() {
    return tagging;
  }

  public void setTagging(String tagging) {
    this.tagging = tagging;
  }

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

}
