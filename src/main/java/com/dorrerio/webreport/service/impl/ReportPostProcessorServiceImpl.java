/*
 * Holds a report request together with chart and table data arrays, all supplied to the
 * constructor, and runs post-processing as a chart step followed by a write step. Each step
 * reports its outcome as a Status, and both currently report success.
 */
package com.dorrerio.webreport.service.impl;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.service.ReportPostProcessorService;

public class ReportPostProcessorServiceImpl implements ReportPostProcessorService {
  
  private ReportGenerationRequestDTO rptGenReqDTO = null;
  // chart data
  private ReportChartDataDTO[] reportChartDataDTO = null;
  // charter Table Data
  private ReportLowerPaneDataDTO[] reportLowerPaneDataDTO = null;
  
  /**
   * Stores all three arguments through the setters, so later steps and callers see the same
   * request and array references that were passed in.
   */
  public ReportPostProcessorServiceImpl(ReportGenerationRequestDTO rptGenReqDTO, ReportChartDataDTO[] reportChartDataDTO, ReportLowerPaneDataDTO[] reportLowerPaneDataDTO) {
    setRptGenReqDTO(rptGenReqDTO);
    setReportChartDataDTO(reportChartDataDTO);
    setReportLowerPaneDataDTO(reportLowerPaneDataDTO);
  }
  
  /**
   * Runs createChart and then writeReport, always in that order; the returned status is the one
   * from writeReport, because the chart status is replaced without being inspected.
   */
  public Status startPostProcessing() {
    
    Status reportStatus = null;
    reportStatus = createChart();
    
    reportStatus = writeReport();
    
    return reportStatus;
  }
  
  @Override
  public Status createChart() {
    // Reports code 200 with message OK without reading any field.
    return new Status(200, "OK");
  }
  
  @Override
  public Status writeReport() {
    // Like createChart, this reports code 200 with message OK regardless of the stored data.
    return new Status(200, "OK");
  }
  
  public ReportGenerationRequestDTO getRptGenReqDTO() {
    return rptGenReqDTO;
  }
  
  public void setRptGenReqDTO(ReportGenerationRequestDTO rptGenReqDTO) {
    this.rptGenReqDTO = rptGenReqDTO;
  }
  
  public ReportChartDataDTO[] getReportChartDataDTO() {
    return reportChartDataDTO;
  }
  
  public void setReportChartDataDTO(ReportChartDataDTO[] reportChartDataDTO) {
    this.reportChartDataDTO = reportChartDataDTO;
  }
  
  public ReportLowerPaneDataDTO[] getReportLowerPaneDataDTO() {
    return reportLowerPaneDataDTO;
  }
  
  public void setReportLowerPaneDataDTO(ReportLowerPaneDataDTO[] reportLowerPaneDataDTO) {
    this.reportLowerPaneDataDTO = reportLowerPaneDataDTO;
  }
}
