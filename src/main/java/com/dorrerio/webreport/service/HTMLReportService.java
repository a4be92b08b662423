/*
 * Declares one operation, generateCICDReport, which maps an HtmlReportRequestDTO to an
 * HtmlReportResponseDTO.
 */
package com.dorrerio.webreport.service;

import com.dorrerio.webreport.dto.request.HtmlReportRequestDTO;
import com.dorrerio.webreport.dto.response.HtmlReportResponseDTO;

public interface HTMLReportService {

	public HtmlReportResponseDTO generateCICDReport(HtmlReportRequestDTO htmlRequestDto);
}
