package com.dorrerio.web.service.dto.dashboard;

public class DashboardWidgetTypeGraphGeomapSampleFilter {
}
