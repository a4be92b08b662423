/*
 * Carries the id of a query to cancel along with its Subject, as two plain properties with no
 * logic.
 */
package com.dorrerio.ddr.dto;

public class CancelQueryDTO {

  private String queryId;
  private Subject subject;
  
  public String getQueryId() {
    return queryId;
  }
  public void setQueryId(String queryId) {
    this.queryId = queryId;
  }
  public Subject getSubject() {
    return subject;
  }
  public void setSubject(Subject subject) {
    this.subject = subject;
  }
}
