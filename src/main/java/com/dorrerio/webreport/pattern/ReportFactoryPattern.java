/*
 * Chooses the processor object for a report generation request by the integer report type read
 * from the request's basic section, compared against ReportUtils constants. The first getReport
 * overload takes only the request and returns a ReportPreProcessorServiceImpl. The second also
 * receives chart and lower-pane data arrays and returns a ReportPostProcessorServiceImpl. Several
 * type codes share one class: HTML, Word, stats, custom PDF and hierarchical all map to
 * StatsReportDataProcessor in the first overload. Both overloads return null when no branch
 * matches or when anything throws, so callers must check for null.
 */
package com.dorrerio.webreport.pattern;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.processor.CompareReportDataProcessor;
import com.dorrerio.webreport.processor.CompareTabularReportProcessor;
import com.dorrerio.webreport.processor.ExcelReportProcessor;
import com.dorrerio.webreport.processor.HTMLReportProcessor;
import com.dorrerio.webreport.processor.HierarchicalReportProcessor;
import com.dorrerio.webreport.processor.StatsPDFReportProcessor;
import com.dorrerio.webreport.processor.StatsReportDataProcessor;
import com.dorrerio.webreport.processor.StatsTabularReportProcessor;
import com.dorrerio.webreport.processor.SummaryReportProcessor;
import com.dorrerio.webreport.processor.WordReportProcessor;
import com.dorrerio.webreport.service.impl.ReportPostProcessorServiceImpl;
import com.dorrerio.webreport.service.impl.ReportPreProcessorServiceImpl;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Reports.ReportUtils;

public class ReportFactoryPattern {
	private static final Logger logger = LogManager.getLogger(ReportFactoryPattern.class);

	/**
	 * Handles ten type codes. The five stats-style codes map to StatsReportDataProcessor, the
	 * three compare codes map to CompareReportDataProcessor, and SUMMARY_REPORT and EXCEL_REPORT
	 * each get their own processor.
	 */
	public ReportPreProcessorServiceImpl getReport(ReportGenerationRequestDTO rptGenReqDTO) {
		try {
			// A null request or a null basic section raises a NullPointerException here; the catch
			// below logs it and the method then returns null.
			int repType = rptGenReqDTO.getBasic().getrType();
			if (repType == ReportUtils.HTML_REPORT) 
				return new StatsReportDataProcessor(rptGenReqDTO);

			else if (repType == ReportUtils.WORD_REPORT) 
				return new StatsReportDataProcessor(rptGenReqDTO);

			else if(repType == ReportUtils.STATS_REPORT)
				return new StatsReportDataProcessor(rptGenReqDTO);

			else if(repType == ReportUtils.CUSTOM_PDF_REPORT)
				return new StatsReportDataProcessor(rptGenReqDTO);

			else if(repType == ReportUtils.HIERARCHICAL_REPORT)
				return new StatsReportDataProcessor(rptGenReqDTO);

			else if(repType == ReportUtils.COMPARE_REPORT) 
				return new CompareReportDataProcessor(rptGenReqDTO);

			else if(repType == ReportUtils.Cmp_WORD_Report) 
				return new CompareReportDataProcessor(rptGenReqDTO);

			else if(repType == ReportUtils.Cmp_HTML_Report)
				return new CompareReportDataProcessor(rptGenReqDTO);

			else if(repType == ReportUtils.SUMMARY_REPORT)
				return new SummaryReportProcessor(rptGenReqDTO);

			else if(repType == ReportUtils.EXCEL_REPORT)
				return new ExcelReportProcessor(rptGenReqDTO);

		} catch (Exception e) {
			logger.error("Exception :- ", e);
		}

		return null;
	}

	/**
	 * Covers eight type codes. SUMMARY_REPORT and EXCEL_REPORT have no branch here, so they fall
	 * through to null. HTML and compare-HTML share HTMLReportProcessor, and Word and compare-Word
	 * share WordReportProcessor. The two arrays are passed to the chosen constructor unchanged.
	 */
	public ReportPostProcessorServiceImpl getReport(ReportGenerationRequestDTO rptGenReqDTO, ReportChartDataDTO[] reportChartDataDTO, ReportLowerPaneDataDTO[] reportLowerPaneDataDTO) {
		try {
			int repType = rptGenReqDTO.getBasic().getrType();
			if (repType == ReportUtils.HTML_REPORT) 
				return new HTMLReportProcessor(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);

			else if(repType == ReportUtils.Cmp_HTML_Report)
				return new HTMLReportProcessor(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);

			else if (repType == ReportUtils.WORD_REPORT) 
				return new WordReportProcessor(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);

			else if(repType == ReportUtils.Cmp_WORD_Report) 
				return new WordReportProcessor(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);

			else if(repType == ReportUtils.STATS_REPORT)
				return new StatsTabularReportProcessor(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);

			else if(repType == ReportUtils.CUSTOM_PDF_REPORT)
				return new StatsPDFReportProcessor(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);

			else if(repType == ReportUtils.HIERARCHICAL_REPORT)
				return new HierarchicalReportProcessor(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);

			else if(repType == ReportUtils.COMPARE_REPORT)
				return new CompareTabularReportProcessor(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);

		} catch (Exception e) {
			logger.error("Exception :- ", e);
		}

		return null;
	}
}
