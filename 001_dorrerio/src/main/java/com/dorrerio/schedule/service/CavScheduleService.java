package com.dorrerio.schedule.service;

import java.util.List;
import java.util.Map;

/**
 * The scheduled tasks of the task manager.
 */
public interface CavScheduleService {

  /**
   * queryParameters: "taskType" names the task type, "source" the field and its current value,
   * "target" the field and its new value. Returns the number of tasks changed, -1 on failure.
   */
  long updateScheduleTask(Map<String, List<String>> queryParameters);
}
