package com.dorrerio.schedule.service.impl;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.schedule.service.CavScheduleService;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;

/**
 * Scheduled tasks kept in the config DB collection cav_schedule_tasks, one document per task with
 * its "taskType" and its settings (for a report task "crq", the report request).
 */
public class CavScheduleServiceImpl implements CavScheduleService {

  public static final String TASK_COLLECTION = "cav_schedule_tasks";

  private static final Logger logger = LogManager.getLogger(CavScheduleServiceImpl.class);

  @Override
  public long updateScheduleTask(Map<String, List<String>> queryParameters) {
    List<String> taskType = queryParameters.get("taskType");
    List<String> source = queryParameters.get("source");
    List<String> target = queryParameters.get("target");
    if (taskType == null || taskType.isEmpty() || source == null || source.size() < 2 || target == null || target.size() < 2) {
      logger.error("updateScheduleTask needs taskType, source [field, value] and target [field, value]: {}", queryParameters);
      return -1;
    }
    try {
      long changed = MongoCrudRepository.database(MongoCrudRepository.DEFAULT_DB_NAME).getCollection(TASK_COLLECTION)
          .updateMany(Filters.and(Filters.eq("taskType", taskType.get(0)), Filters.eq(source.get(0), source.get(1))),
              Updates.set(target.get(0), target.get(1)))
          .getModifiedCount();
      logger.info("{} scheduled task(s) of type {} changed from {}={} to {}={}", changed, taskType.get(0), source.get(0),
          source.get(1), target.get(0), target.get(1));
      return changed;
    } catch (Exception e) {
      logger.error("Error in updating scheduled tasks", e);
      return -1;
    }
  }
}
