package com.dorrerio.accesscontrol.asynctask.service;

import com.dorrerio.accesscontrol.asynctask.dto.TaskUpdate;
import com.dorrerio.accesscontrol.asynctask.enums.Status;

/**
 * Records the progress of an asynchronous job (its tasks and overall status) under its job id.
 */
public interface AsyncJobClient {

  void updateTotalTasks(String jobId, int totalTasks);

  void updateTask(String jobId, TaskUpdate update);

  void updateOverallJobStatus(String jobId, Status status);
}
