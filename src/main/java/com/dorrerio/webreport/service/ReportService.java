/*
 * Declares the report operations offered to callers, grouped by the request they take. Generation,
 * charting, image copying, page data, notes, dashboard generation and PDF or Word download all
 * take a ReportGenerationRequestDTO. Listing, deleting, compare edit-mode info and the favourite
 * template list take a ReportRequestDTO. The coverage methods form a separate family: they return
 * nested types of CoverageReportResponse and take a SaveCoverageDataDTO, string identifiers or
 * nothing.
 */
package com.dorrerio.webreport.service;

import com.dorrerio.webreport.dto.SaveCoverageDataDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.ReportRequestDTO;
import com.dorrerio.webreport.dto.response.CommonReportDataDTO;
import com.dorrerio.webreport.dto.response.CoverageReportResponse;
import com.dorrerio.webreport.dto.response.ReportGenerationResponseDTO;
import com.dorrerio.webreport.dto.response.ReportResponseDTO;

import java.util.List;

/**
 * ReportService
 */
public interface ReportService {

	/**
	 * generateReport
	 * @param reportGenerationRequestDTO
	 * @return ReportGenerationResponseDTO
	 */
	public ReportGenerationResponseDTO generateReport(ReportGenerationRequestDTO reportGenerationRequestDTO);

	/**
	 * getAvailableReports
	 * @param reportRequestDTO
	 * @return ReportResponseDTO
	 */
	public ReportResponseDTO getAvailableReports(ReportRequestDTO reportRequestDTO);

	/**
	 * getCompareEditModeInfo
	 * @param reportRequestDTO
	 * @return ReportResponseDTO
	 */
	public ReportResponseDTO getCompareEditModeInfo(ReportRequestDTO reportRequestDTO);

	/**
	 * deleteReport
	 * @param reportRequestDTO
	 * @return ReportResponseDTO
	 */
	public ReportResponseDTO deleteReport(ReportRequestDTO reportRequestDTO);

	/**
	 * getTemplateFavList
	 * @param reportRequestDTO
	 * @return ReportResponseDTO
	 */
	public ReportResponseDTO getTemplateFavList(ReportRequestDTO reportRequestDTO);

	/**
	 * Interface members are implicitly public, so declarations without the public modifier, like
	 * this one, are just as visible to callers and implementers.
	 */
	ReportResponseDTO getParsedMetricSource(ReportGenerationRequestDTO reportGenerationRequestDTO);

	ReportResponseDTO getChartAndReportData(ReportGenerationRequestDTO reportGenerationRequestDTO);

	/**
	 * createChartAndReport
	 * @param reportGenerationRequestDTO
	 * @return ReportGenerationResponseDTO
	 */
	public ReportGenerationResponseDTO createChartAndReport(ReportGenerationRequestDTO reportGenerationRequestDTO);

	/**
	 * Returns the same ReportGenerationResponseDTO type as generateReport and
	 * createChartAndReport, whereas the neighbouring data queries return ReportResponseDTO.
	 */
	ReportGenerationResponseDTO generateChart(ReportGenerationRequestDTO reportGenerationRequestDTO);

	ReportResponseDTO copyImages(ReportGenerationRequestDTO reportGenerationRequestDTO);

	/**
	 * Only the three argument-free queries use specialised response types (AppListResponse,
	 * NewAppListResponse and ReportHistory); every other coverage method returns
	 * CoverageReportResponse.Base.
	 */
	public CoverageReportResponse.AppListResponse getApplicationList();

	public CoverageReportResponse.NewAppListResponse getNewApplicationList();

	public CoverageReportResponse.ReportHistory getCoverageReportHistory();

	public CoverageReportResponse.Base startCoverageReportRunner(SaveCoverageDataDTO covDTO);

	public CoverageReportResponse.Base stopCoverageReportRunner(SaveCoverageDataDTO digIODTO);

	/**
	 * Takes a list of uuid strings rather than a SaveCoverageDataDTO, unlike the start and stop
	 * calls above.
	 */
	public CoverageReportResponse.Base deleteCoverageReportRunner(List<String> uuidList);

	public CoverageReportResponse.Base saveCoverageData(SaveCoverageDataDTO covDTO);

	public CoverageReportResponse.Base getCoverageDataByApplicationName(SaveCoverageDataDTO saveCoverageDataDTO);

	public CoverageReportResponse.Base updateCoverageData(SaveCoverageDataDTO saveCoverageDataDTO);

	public CoverageReportResponse.Base deleteCoverageData(SaveCoverageDataDTO saveCoverageDataDTO);

	public CoverageReportResponse.Base codecovAnalyzer(SaveCoverageDataDTO codecovDTO);

	CoverageReportResponse.Base startCoverageByApplicationName(String applicationName);

	CoverageReportResponse.Base stopCoverageByUuid(String appName, String uuId);

	CoverageReportResponse.Base updateCoverageNotes(SaveCoverageDataDTO saveCoverageDataDTO);

	public CoverageReportResponse.Base getLogsByUuid(SaveCoverageDataDTO covDTO);

	/**
	 * The only method returning CommonReportDataDTO; the dashboard and download methods after it
	 * return ReportGenerationResponseDTO.
	 */
	public CommonReportDataDTO getReportPagesData(ReportGenerationRequestDTO rptGenInput);

	public ReportResponseDTO setNoteData(ReportGenerationRequestDTO rptGenInput);

	public ReportGenerationResponseDTO generateReportFromDashBoard(ReportGenerationRequestDTO rptGenInput);

	public ReportGenerationResponseDTO downloadPdfReport(ReportGenerationRequestDTO rptGenInput);

	public ReportGenerationResponseDTO downloadWordReport(ReportGenerationRequestDTO rptGenInput);
}
