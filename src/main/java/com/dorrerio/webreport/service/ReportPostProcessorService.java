package com.dorrerio.webreport.service;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * Output stage of report generation. Both steps return a Status for the caller.
 */
public interface ReportPostProcessorService {

	public Status createChart();
	
	/* Write the report in respective format */
	public Status writeReport();
}
