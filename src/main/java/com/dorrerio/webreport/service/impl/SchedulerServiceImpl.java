/*
 * Answers scheduler-side questions and requests for the web report service. Two flags are read
 * from configuration: TSDB from a config key and the scheduler from a system.json file under the
 * work path. A scheduler request is first converted into a report generation request, which is
 * either run through ReportServiceImpl to produce a scheduler response or completed with an Excel
 * template or parser. Every method catches and logs exceptions, returning either a partly filled
 * DTO or null instead of throwing.
 */
package com.dorrerio.webreport.service.impl;

import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.SchedulerRequestDTO;
import com.dorrerio.webreport.dto.response.ReportGenerationResponseDTO;
import com.dorrerio.webreport.dto.response.ReportResponseDTO;
import com.dorrerio.webreport.dto.response.SchedulerResponseDTO;
import com.dorrerio.webreport.service.SchedulerService;
import com.dorrerio.webreport.utility.ReportUtility;

import java.io.FileReader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.Reports.ReportUtils;

public class SchedulerServiceImpl implements SchedulerService{

  private static final Logger logger = LogManager.getLogger(SchedulerServiceImpl.class);

  /**
   * this method is used to get tsdb status that is enable from system or not
   */
  @Override
  public SchedulerResponseDTO getIsTSDBEnable() {

    SchedulerResponseDTO schedulerResponseDTO = new SchedulerResponseDTO();

    try {
      
      Boolean isEnable = false;

      // The value is compared as text, so only exactly "1" enables TSDB; "0", "2" or " 1" all give
      // false.
      String tsdbFlag =  Config.getIntValue("netstorm.execution.tsdb", "1");

      if(tsdbFlag.equals("1")) {
        isEnable = true;
      }
      else {
        isEnable = false;
      }

      schedulerResponseDTO.setTsdbEnable(isEnable);

      return schedulerResponseDTO;

    } catch (Exception e) {

      // On failure the DTO is returned without setTsdbEnable having been called.
      logger.error("Exception- ", e);

      return schedulerResponseDTO;
    }
  }
  /**
   * generates a report for a scheduler request
   */
  @Override
  public SchedulerResponseDTO generateReportFromScheduler(SchedulerRequestDTO schedulerRequestDTO) {
    try {
      logger.debug("generateReportFromScheduler method called");
      SchedulerResponseDTO schedulerResponseDTO = new SchedulerResponseDTO();

      ReportUtility reportUtility = new ReportUtility();
      // The scheduler request is turned into the generation request that both report generation
      // and the response builder below use.
      ReportGenerationRequestDTO reportGenerationRequestDTO = reportUtility.convertCRQToGenReqDTO(schedulerRequestDTO); 
      ReportServiceImpl rs = new ReportServiceImpl();
      ReportGenerationResponseDTO reportGenerationResponseDTO = new ReportGenerationResponseDTO();

      // generate report using tsdb service
      logger.debug("going to generate report from tsdb with enable");
      reportGenerationResponseDTO = rs.generateReport(reportGenerationRequestDTO);
      
      // The status from the generation response is passed separately, together with the original
      // request, to build the scheduler response.
      schedulerResponseDTO = reportUtility.createSchedulerResDTO(reportGenerationResponseDTO, reportGenerationRequestDTO, reportGenerationResponseDTO.getStatus());

      return schedulerResponseDTO;

    } catch (Exception e) {

      logger.error("Exception- ", e);

      // Any exception from conversion, generation or response building is logged and gives null,
      // so callers must handle a null result.
      return null;
    }
  }
  /**
   * get scheduler status
   */
  @Override
  public SchedulerResponseDTO getIsSchedulerEnable () {

    SchedulerResponseDTO schedulerResponseDTO = new SchedulerResponseDTO();
    
    try {

      boolean isSchedulerEnable = false;
      int schedulerEnableUpdate = 0;
      String workPath = Config.getWorkPath();
      // The file is located by appending a fixed relative path to the configured work path.
      workPath += "/nodeapps/IntegratedNodeServer/conf/system.json";
      
      //Create an object of JSONPasrser
      JSONParser parser = new JSONParser();
      
      Object obj;

      //Read json file
      try (FileReader reader = new FileReader(workPath)) {
        obj = parser.parse(reader);
      }

      //Create JSONObject with data read from JSON file
      JSONObject jsonObject =  (JSONObject)obj;
      
      if(jsonObject.get("enableScheduler") != null) {
        // The value is converted through toString and parseInt, so 1 or "1" gives 1, while "yes"
        // throws NumberFormatException and reaches the catch.
        schedulerEnableUpdate = Integer.parseInt(jsonObject.get("enableScheduler").toString());
        logger.debug("getIsSchedulerEnable enableScheduler : {}", jsonObject.get("enableScheduler"));
        // Any non-zero value, including a negative one, enables the scheduler; 0 leaves it
        // disabled.
        if(schedulerEnableUpdate != 0) {
          isSchedulerEnable = true;
        }
      }
      else {
        // A missing key leaves the scheduler disabled and only logs the absent (null) value.
        logger.debug("getIsSchedulerEnable enableScheduler : {}", jsonObject.get("enableScheduler"));
      }
      
      schedulerResponseDTO.setSchedulerEnable(isSchedulerEnable);
      
      return schedulerResponseDTO;

    } catch (Exception e) {
      
      logger.error("Exception- ", e);
      return schedulerResponseDTO;
    }
  }
  
  /**
   * get report generation dto from schduler report request dto
   */
  @Override
  public ReportGenerationRequestDTO getRptGenDTO(SchedulerRequestDTO schedulerRequestDTO) {
    
    // This empty DTO is returned only if the conversion below throws before assigning a result.
    ReportGenerationRequestDTO dto = new ReportGenerationRequestDTO();
    ReportResponseDTO reportResponseDTO;
    
    try {
     
    	ReportUtility reportUtility = new ReportUtility();
      
      dto = reportUtility.convertCRQToGenReqDTO(schedulerRequestDTO);
      
      // A null conversion result is returned directly, without looking up the metric source.
      if(dto == null)
        return null;
      
      ReportServiceImpl imp = new ReportServiceImpl();
      
      // The metric source is resolved from the converted request, and its result decides which
      // field is filled next.
      reportResponseDTO = imp.getParsedMetricSource(dto);
      
      // Excel reports receive the Excel template from the parsed metric source; every other report
      // type receives the parser instead.
      if(dto.getBasic().getrType() == ReportUtils.EXCEL_REPORT)
        dto.getMetric().setExcelTemplate(reportResponseDTO.getExcelTemplate());
      else
        dto.getMetric().setParser(reportResponseDTO.getParser());
        
    } catch (Exception e) {
      
      // Errors are logged and the DTO is still returned as far as it was built, possibly without a
      // template or parser set.
      logger.error("Exception- ", e);
    } 
    
    return dto;
  }
}
