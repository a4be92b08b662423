/*
 * Groups the request bodies for coverage report calls as nested classes that share the Base type,
 * which adds nothing to BaseRequest. Each subclass carries one SaveCoverageDataDTO under its own
 * property name, report or newConfigData.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.common.BaseRequest;
import com.dorrerio.webreport.dto.SaveCoverageDataDTO;

public class CoverageReportRequest {

  /**
   * Common parent for the nested requests, so any of them can be passed where one shared type is
   * expected.
   */
  public static class Base extends BaseRequest{
    
  }
  
  public static class StartStopCoverageReport extends Base {

    private SaveCoverageDataDTO report;

    public SaveCoverageDataDTO getReport() {
      return report;
    }

    public void setReport(SaveCoverageDataDTO report) {
      this.report = report;
    }

  }

  public static class SaveNewConfigData extends Base {

    private SaveCoverageDataDTO newConfigData;

    public SaveCoverageDataDTO getNewConfigData() {
      return newConfigData;
    }

    public void setNewConfigData(SaveCoverageDataDTO newConfigData) {
      this.newConfigData = newConfigData;
    }

  }

}
