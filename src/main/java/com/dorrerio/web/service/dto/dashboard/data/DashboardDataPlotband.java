package com.dorrerio.web.service.dto.dashboard.data;

public class DashboardDataPlotband {
}
