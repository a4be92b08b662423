/*
 * Collects the many possible payloads of a report request in one response, on top of BaseResponse.
 * It holds generated report info, plain string lists, template favourites, compare edit state,
 * excel template and data, parsed metric options, data responses, sample window times, chart image
 * info and summary download data. Each field starts null, and a handler fills only the ones it
 * needs, so a reader must check for null before use. The getters return the stored collections and
 * arrays themselves rather than copies.
 */
package com.dorrerio.webreport.dto.response;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.webreport.dto.ReportInfoDTO;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ReportResponseDTO extends BaseResponse {

  private ArrayList<ReportInfoDTO> listGenRptInfo = null;
  private ArrayList<String> list = null;
  /**
   * Maps a string key to a list of rows, where each row is a string-to-string map.
   */
  private HashMap<String, ArrayList<HashMap<String, String>>> temFavList = null;
  /**
   * Holds the trend flag and measure list of a compare report, for reuse in edit mode.
   */
  private CompareEditModeDTO resuse = null;
  private String excelTemplate = null;
  private ReportParsedMetricOptionDTO parser = null;
  /**
   * A HashMap, so iterating it gives no set order, unlike excelData and sWTime below.
   */
  private HashMap<String, DataResponseDTO> responseObjMap = null;
  private ArrayList<String> sETList = null;
  /**
   * Two levels of LinkedHashMap: outer keys lead to inner maps of string to DataResponseDTO. Both
   * levels keep insertion order, so whatever reads it sees entries in the order they were put in.
   */
  private LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> excelData = null;
  /**
   * Integer keys in insertion order, not sorted order. For example, putting keys 3 then 1 gives 3,
   * 1 when iterated.
   */
  private LinkedHashMap<Integer, String> sWTime = null;
  private String finalReportTimePeriod = null; 
  /**
   * An array returned as is by its getter, so the caller shares the same elements.
   */
  private CompareReportChartImageInfoDTO[] compareChartViewData = null;
  private SummaryReportDownloadDTO summaryRptDownloadDTO = null;
  
  public SummaryReportDownloadDTO getSummaryRptDownloadDTO() {
    return summaryRptDownloadDTO;
  }
  
  public void setSummaryRptDownloadDTO(SummaryReportDownloadDTO summaryRptDownloadDTO) {
    this.summaryRptDownloadDTO = summaryRptDownloadDTO;
  }
  
  public CompareReportChartImageInfoDTO[] getCompareChartViewData() {
    return compareChartViewData;
  }

  public void setCompareChartViewData(CompareReportChartImageInfoDTO[] compareChartViewData) {
    this.compareChartViewData = compareChartViewData;
  }

  public String getFinalReportTimePeriod() {
    return finalReportTimePeriod;
  }

  public void setFinalReportTimePeriod(String finalReportTimePeriod) {
    this.finalReportTimePeriod = finalReportTimePeriod;
  }

  public ArrayList<ReportInfoDTO> getListGenRptInfo() {
    return listGenRptInfo;
  }

  public void setListGenRptInfo(ArrayList<ReportInfoDTO> listGenRptInfo) {
    this.listGenRptInfo = listGenRptInfo;
  }

  public ArrayList<String> getList() {
    return list;
  }

  public CompareEditModeDTO getResuse() {
    return resuse;
  }

  public void setResuse(CompareEditModeDTO resuse) {
    this.resuse = resuse;
  }

  public void setList(ArrayList<String> list) {
    this.list = list;
  }


  public HashMap<String, ArrayList<HashMap<String, String>>> getTemFavList() {
    return temFavList;
  }


  public void setTemFavList(HashMap<String, ArrayList<HashMap<String, String>>> temFavList) {
    this.temFavList = temFavList;
  }


  public String getExcelTemplate() {
    return excelTemplate;
  }


  public void setExcelTemplate(String excelTemplate) {
    this.excelTemplate = excelTemplate;
  }


  public ReportParsedMetricOptionDTO getParser() {
    return parser;
  }


  public void setParser(ReportParsedMetricOptionDTO parser) {
    this.parser = parser;
  }

  public HashMap<String, DataResponseDTO> getResponseObjMap() {
    return responseObjMap;
  }

  public void setResponseObjMap(HashMap<String, DataResponseDTO> responseObjMap) {
    this.responseObjMap = responseObjMap;
  }


  public ArrayList<String> getsETList() {
    return sETList;
  }


  public void setsETList(ArrayList<String> sETList) {
    this.sETList = sETList;
  }


  public LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> getExcelData() {
    return excelData;
  }


  public void setExcelData(LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> excelData) {
    this.excelData = excelData;
  }


  public LinkedHashMap<Integer, String> getsWTime() {
    return sWTime;
  }


  public void setsWTime(LinkedHashMap<Integer, String> sWTime) {
    this.sWTime = sWTime;
  }
  
  
}
