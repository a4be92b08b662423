package com.dorrerio.kpiweb.dto;

/**
 * A dashboard linked from the KPI view (read from the KPI view file).
 */
public class DashboardInfo {
}
