package com.dorrerio.accesscontrol.asynctask.impl;

import com.dorrerio.accesscontrol.asynctask.dto.TaskUpdate;
import com.dorrerio.accesscontrol.asynctask.enums.Status;
import com.dorrerio.accesscontrol.asynctask.service.AsyncJobClient;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

/**
 * Keeps the progress of jobs in the config DB collection async_jobs: one document per jobId with
 * totalTasks, status and tasks.<taskNo> = {name, description, status, time, details}. Without a
 * job id nothing is recorded.
 */
public class AsyncJobClientImpl implements AsyncJobClient {
  private static final Logger logger = LogManager.getLogger(AsyncJobClientImpl.class);
  public static final String COLLECTION = "async_jobs";

  @Override
  public void updateTotalTasks(String jobId, int totalTasks) {
    JSONObject set = new JSONObject();
    set.put("totalTasks", totalTasks);
    set(jobId, set);
  }

  @Override
  public void updateTask(String jobId, TaskUpdate update) {
    JSONObject task = new JSONObject();
    task.put("name", update.getName());
    task.put("description", update.getDescription());
    task.put("status", update.getStatus().name());
    task.put("time", update.getTime());
    task.put("details", update.getDetails());
    JSONObject set = new JSONObject();
    set.put("tasks." + update.getTaskNo(), task);
    set(jobId, set);
  }

  @Override
  public void updateOverallJobStatus(String jobId, Status status) {
    JSONObject set = new JSONObject();
    set.put("status", status.name());
    set(jobId, set);
  }

  private static void set(String jobId, JSONObject properties) {
    if (jobId == null || jobId.isEmpty()) {
      logger.debug("No job id: progress {} not recorded", properties);
      return;
    }
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    JSONObject filter = new JSONObject();
    filter.put("jobId", jobId);
    if (repository.getDocumentId(COLLECTION, filter.toJSONString(), null) == null) {
      JSONObject job = new JSONObject();
      job.put("jobId", jobId);
      job.put("status", Status.STARTED.name());
      job.put("tasks", new JSONObject());
      repository.insert(COLLECTION, job.toJSONString(), null);
    }
    JSONObject result = repository.update(COLLECTION, null, filter, properties);
    if (!Boolean.TRUE.equals(result.get("status"))) {
      logger.error("Cannot record progress of job {}: {}", jobId, result.get("msg"));
    }
  }
}
