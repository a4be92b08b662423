package com.dorrerio.webreport.dto;

/** One task of a report schedule; carried through the scheduler request and response. */
public class SchedulerTaskInfoDTO {
}
