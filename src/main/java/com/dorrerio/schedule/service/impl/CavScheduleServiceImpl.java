package com.dorrerio.schedule.service.impl;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.schedule.schedule.CavSchedulePreview;
import com.dorrerio.schedule.schedule.CavSchedulePreviewRes;
import com.dorrerio.schedule.schedule.CavScheduleQueryParam;
import com.dorrerio.schedule.service.CavScheduleService;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;

/**
 * Scheduled tasks kept in the config DB collection cav_schedule_tasks, one document per task with
 * its "taskType" and its settings (for a report task "crq", the report request). Non business
 * hours schedules are the documents of non_business_hours: on each of the "days" (1 = Monday ...
 * 7 = Sunday) from "startTime" to "endTime" ("HH:mm"; an end not after the start runs into the next
 * day) in "zoneId", unless "enable" is false.
 */
public class CavScheduleServiceImpl implements CavScheduleService {

  public static final String TASK_COLLECTION = "cav_schedule_tasks";
  public static final String NON_BUSINESS_HOURS_COLLECTION = "non_business_hours";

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

  @Override
  public CavSchedulePreviewRes getPreviewList(CavScheduleQueryParam param, String zoneId) {
    CavSchedulePreviewRes res = new CavSchedulePreviewRes();
    List<CavSchedulePreview> windows = new ArrayList<CavSchedulePreview>();
    res.setSchedule(windows);
    JSONObject schedule = DBManagerFactory.getDBManagerInstance().getRepository().findById(NON_BUSINESS_HOURS_COLLECTION, param.getId(), null);
    if (schedule == null || Boolean.FALSE.equals(schedule.get("enable")) || schedule.get("days") == null) {
      return res;
    }
    Object scheduleZone = schedule.get("zoneId");
    ZoneId zone = ZoneId.of(zoneId != null ? zoneId : scheduleZone != null ? scheduleZone.toString() : ZoneId.systemDefault().getId());
    LocalTime from = LocalTime.parse(schedule.get("startTime").toString());
    LocalTime to = LocalTime.parse(schedule.get("endTime").toString());
    List<Integer> days = new ArrayList<Integer>();
    for (Object day : (List<?>) schedule.get("days")) {
      days.add(((Number) day).intValue());
    }
    long st = param.getSt();
    long et = param.getEt();
    LocalDate last = Instant.ofEpochMilli(et).atZone(zone).toLocalDate();
    // The day before the window is looked at too, for a window that runs past midnight into it.
    for (LocalDate date = Instant.ofEpochMilli(st).atZone(zone).toLocalDate().minusDays(1); !date.isAfter(last); date = date.plusDays(1)) {
      if (!days.contains(date.getDayOfWeek().getValue())) {
        continue;
      }
      long start = date.atTime(from).atZone(zone).toInstant().toEpochMilli();
      long end = (to.isAfter(from) ? date : date.plusDays(1)).atTime(to).atZone(zone).toInstant().toEpochMilli();
      if (end > st && start < et) {
        CavSchedulePreview window = new CavSchedulePreview();
        window.setSt(Math.max(start, st));
        window.setEt(Math.min(end, et));
        windows.add(window);
      }
    }
    return res;
  }
}
