package com.dorrerio.schedule.service;

import java.util.List;
import java.util.Map;

import com.dorrerio.schedule.schedule.CavSchedulePreviewRes;
import com.dorrerio.schedule.schedule.CavScheduleQueryParam;

/**
 * The scheduled tasks of the task manager.
 */
public interface CavScheduleService {

  /**
   * queryParameters: "taskType" names the task type, "source" the field and its current value,
   * "target" the field and its new value. Returns the number of tasks changed, -1 on failure.
   */
  long updateScheduleTask(Map<String, List<String>> queryParameters);

  /**
   * The windows of the non business hours schedule param.getId() between param.getSt() and
   * param.getEt() (epoch ms), each cut to that span; read in zoneId, or in the schedule's own zone
   * when zoneId is null.
   */
  CavSchedulePreviewRes getPreviewList(CavScheduleQueryParam param, String zoneId);
}
