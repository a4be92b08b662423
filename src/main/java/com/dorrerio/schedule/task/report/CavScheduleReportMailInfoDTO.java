package com.dorrerio.schedule.task.report;

import java.util.LinkedHashMap;

/**
 * Mail settings of a scheduled report task. The report code only carries them from the scheduler
 * request to its response, so they are kept as sent (name to value).
 */
public class CavScheduleReportMailInfoDTO extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
