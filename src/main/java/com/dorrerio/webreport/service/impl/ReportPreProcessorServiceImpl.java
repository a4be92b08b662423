/*
 * Runs report pre-processing as a chain of steps, parsing, then fetching data, then either
 * building DTOs or saving state, where each step runs only if the previous one returned code 200.
 * Three entry points share the first two steps and differ only in what follows. Intermediate
 * results such as response maps, time lists, sheet times and status maps are held in fields and
 * exposed through getters and setters. The steps themselves currently report 200 OK and leave
 * those fields untouched.
 */
package com.dorrerio.webreport.service.impl;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.response.ReportTSDBStatusDTO;
import com.dorrerio.webreport.service.ReportPreProcessorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ReportPreProcessorServiceImpl implements ReportPreProcessorService {
  private ReportGenerationRequestDTO rptGenReqDTO = null;
  // chart data
  private ReportChartDataDTO[] reportChartDataDTO = null;
  // charter Table Data
  private ReportLowerPaneDataDTO[] reportLowerPaneDataDTO = null;
  
  /**
   * None of these fields is written by the step methods; they change only through their setters,
   * so callers fill and read them through the accessors.
   */
  private HashMap<String, DataResponseDTO> responseObjMap = null;
  private ArrayList<String> startEndTimeList = null;
  private LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> timeWiseDataFilterWiseDataResDTOMap = null;
  
  private LinkedHashMap<Integer, String> sheetWiseTime = null;
  private LinkedHashMap<String, ReportTSDBStatusDTO> statusMap = null;

  private String finalReportTimePeriod = null;
  
  public String getFinalReportTimePeriod() {
    return finalReportTimePeriod;
  }

  public void setFinalReportTimePeriod(String finalReportTimePeriod) {
    this.finalReportTimePeriod = finalReportTimePeriod;
  }

  /**
   * Only the request is stored; the chart, table and map fields stay null until a setter assigns
   * them.
   */
  public ReportPreProcessorServiceImpl(ReportGenerationRequestDTO rptGenReqDTO) {

	setRptGenReqDTO(rptGenReqDTO);
  }
  
  /**
   * A non-200 result stops the chain and is returned unchanged; for example, if parsing returns
   * 200 and getData returns another code, createDTO is skipped and getData's status is returned.
   */
  public Status startPreProcessing() {
    
    Status reportStatus = null;

    // parsing must return a non-null Status, because its code is read directly on the next line.
    reportStatus = parsing();
    
    // if parsing is ok then only go for getData()
    if(reportStatus.getCode() == 200)
      reportStatus = getData();

    // if data is ok then create the DTOs
    if(reportStatus.getCode() == 200)
      reportStatus = createDTO();
    
    return reportStatus;
  }

  /**
   * Same gating as startPreProcessing, but the chain ends after getData and no DTOs are built.
   */
  public Status startPreProcessingMultiCluster() {
    
    Status reportStatus = null;

    reportStatus = parsing();
    
    // if parsing is ok then only go for getData()
    if(reportStatus.getCode() == 200)
      reportStatus = getData();

    return reportStatus;
  }
  
  /**
   * saveState returns nothing, so the status returned here is the one from getData, or from
   * parsing if that step already failed.
   */
  public Status startPreProcessingExcelMultiCluster() {
	    
    Status reportStatus = null;

    reportStatus = parsing();

    // if parsing is ok then only go for getData()
    if(reportStatus.getCode() == 200)
      reportStatus = getData();

    // if data is ok then save the state
    if(reportStatus.getCode() == 200)
      saveState();

    return reportStatus;
  }
  
  @Override
  public Status parsing() {
    // Reports success with code 200 and message OK without examining the request.
    return new Status(200, "OK");
  }

  @Override
  public Status getData() {
    // Reports code 200 with message OK; no response or time data is loaded into the fields.
    return new Status(200, "OK");
  }

  @Override
  public void saveState() {
	  
  }
  
  @Override
  public Status createDTO() {
    // Reports code 200 with message OK; the chart and table arrays remain as last set.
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
  
  public HashMap<String, DataResponseDTO> getResponseObjMap() {
    return responseObjMap;
  }
  
  public void setResponseObjMap(HashMap<String, DataResponseDTO> responseObjMap) {
    this.responseObjMap = responseObjMap;
  }
  
  public ArrayList<String> getStartEndTimeList() {
    return startEndTimeList;
  }
  
  public void setStartEndTimeList(ArrayList<String> startEndTimeList) {
    this.startEndTimeList = startEndTimeList;
  }
  
  public LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> getTimeWiseDataFilterWiseDataResDTOMap() {
    return timeWiseDataFilterWiseDataResDTOMap;
  }
  
  public void setTimeWiseDataFilterWiseDataResDTOMap(LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> timeWiseDataFilterWiseDataResDTOMap) {
    this.timeWiseDataFilterWiseDataResDTOMap = timeWiseDataFilterWiseDataResDTOMap;
  }
  
  public LinkedHashMap<Integer, String> getSheetWiseTime() {
    return sheetWiseTime;
  }
  
  public void setSheetWiseTime(LinkedHashMap<Integer, String> sheetWiseTime) {
    this.sheetWiseTime = sheetWiseTime;
  }
  
  public LinkedHashMap<String, ReportTSDBStatusDTO> getStatusMap() {
    return statusMap;
  }

  public void setStatusMap(LinkedHashMap<String, ReportTSDBStatusDTO> statusMap) {
    this.statusMap = statusMap;
  }
}
