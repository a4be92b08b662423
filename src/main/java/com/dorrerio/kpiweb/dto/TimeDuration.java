package com.dorrerio.kpiweb.dto;

/**
 * The time window of the order revenue channels (read from the KPI view file).
 */
public class TimeDuration {
}
