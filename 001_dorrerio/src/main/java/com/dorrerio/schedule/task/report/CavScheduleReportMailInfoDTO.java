package com.dorrerio.schedule.task.report;

/** Mail settings of a scheduled report task; carried through the scheduler request and response. */
public class CavScheduleReportMailInfoDTO {
}
