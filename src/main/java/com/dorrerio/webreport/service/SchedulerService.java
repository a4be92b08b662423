/*
 * Declares the scheduler operations: running a report from a SchedulerRequestDTO, querying two
 * enable flags, and turning a scheduler request into a ReportGenerationRequestDTO.
 */
package com.dorrerio.webreport.service;

import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.SchedulerRequestDTO;
import com.dorrerio.webreport.dto.response.SchedulerResponseDTO;

public interface SchedulerService {

	SchedulerResponseDTO generateReportFromScheduler(SchedulerRequestDTO request);

	SchedulerResponseDTO getIsTSDBEnable();

	SchedulerResponseDTO getIsSchedulerEnable();

	ReportGenerationRequestDTO getRptGenDTO(SchedulerRequestDTO request);
}
