package com.dorrerio.accesscontrol.asynctask.dto;

import com.dorrerio.accesscontrol.asynctask.enums.Status;

import java.util.Map;

/**
 * The new state of task number taskNo of a job: its name, description, status, the time of the
 * change (epoch ms) and details (may be null).
 */
public class TaskUpdate {
  private String name;
  private String description;
  private int taskNo;
  private Status status;
  private long time;
  private Map<?, ?> details;

  public TaskUpdate(String name, String description, int taskNo, Status status, long time, Map<?, ?> details) {
    this.name = name;
    this.description = description;
    this.taskNo = taskNo;
    this.status = status;
    this.time = time;
    this.details = details;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public int getTaskNo() {
    return taskNo;
  }

  public Status getStatus() {
    return status;
  }

  public long getTime() {
    return time;
  }

  public Map<?, ?> getDetails() {
    return details;
  }
}
