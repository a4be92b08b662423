/*
 * Declares lookups for support-service status, batch-job tables and job history. Every method
 * takes a CommonParams.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.businesslogic.dto.JobHistoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SupportServiceDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

public interface SupportServices
{
	SupportServiceDTO getSupportServiceData(CommonParams model);

	JobStatDTO getSqlBatchJobStatTableData(CommonParams model);

	/**
	 * The history lookup also takes a job name and an aggregationMetric string, so it fetches one
	 * job at a time.
	 */
	JobHistoryStatDTO getSqlHistoryJobStatTableData(CommonParams model, String jobName, String aggregationMetric);
}
