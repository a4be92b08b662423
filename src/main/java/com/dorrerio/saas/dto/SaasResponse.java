package com.dorrerio.saas.dto;

import java.util.List;

/**
 * Answer of a self-service job: its status, its data and, for deployments, the steps done.
 */
public class SaasResponse {
  private Status status;
  private Object data;
  private List<DeploymentStep> steps;

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public List<DeploymentStep> getSteps() {
    return steps;
  }

  public void setSteps(List<DeploymentStep> steps) {
    this.steps = steps;
  }
}
