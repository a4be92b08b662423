package com.dorrerio.web.service.dto.dashboard;

/**
 * A result row of a Splunk search.
 */
public class SplunkCmdFileDataResponseDTO {

  private SplunkDataResultDTO result;

  public SplunkDataResultDTO getResult() {
    return result;
  }

  public void setResult(SplunkDataResultDTO result) {
    this.result = result;
  }

}
