package com.dorrerio.dbmonitoring.service;

import com.dorrerio.dbmonitoring.businesslogic.dto.JobHistoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SupportServiceDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;

/**
 * Support services: the server services list, agent job details, and the history of one job,
 * identified by both jobid and jobName.
 */
public interface SupportServicesService 
{
	/**
	 * This method is used to get all Servers Services List.
	 * @param commonParams
	 * @return
	 */
	SupportServiceDTO getQuerySupportServices(CommonParams commonParams);

	/**
	 * This method is used to get all Agent Job details.
	 * @param commonParams
	 * @return
	 */
	JobStatDTO getBatchJobsData(CommonParams commonParams);

	/**
	 * This method is used to get Agent Jobs History Data for a job Id.
	 * @param commonParams
	 * @param jobid
	 * @param jobName
	 * @return
	 */
	JobHistoryStatDTO getBatchJobHistoryData(CommonParams commonParams, String jobid, String jobName);
}
