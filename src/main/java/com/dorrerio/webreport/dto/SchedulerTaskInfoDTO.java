package com.dorrerio.webreport.dto;

import java.util.LinkedHashMap;

/**
 * One task of a report schedule. The report code only carries the tasks from the scheduler request
 * to its response, so each is kept as sent (name to value).
 */
public class SchedulerTaskInfoDTO extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
