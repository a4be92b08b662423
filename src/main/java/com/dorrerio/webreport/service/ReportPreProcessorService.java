package com.dorrerio.webreport.service;

import com.dorrerio.tsdb.dto.common.Status;

/**
 * Data stage of report generation. Every step except saveState returns a Status.
 */
public interface ReportPreProcessorService {

	/*Parse all the report parameters*/
	public Status parsing();

	public Status getData();

	public void saveState();

	/*create DTO*/
	public Status createDTO();
}
