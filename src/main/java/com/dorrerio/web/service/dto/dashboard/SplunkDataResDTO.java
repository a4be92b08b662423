package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;

/**
 * The rows that a Splunk search answers, with the status.
 */
public class SplunkDataResDTO extends BaseResponse {

  private List<SplunkDataResultDTO> data;
  private boolean tableFilter;

  public List<SplunkDataResultDTO> getData() {
    return data;
  }

  public void setData(List<SplunkDataResultDTO> data) {
    this.data = data;
  }

  public boolean isTableFilter() {
    return tableFilter;
  }

  public void setTableFilter(boolean tableFilter) {
    this.tableFilter = tableFilter;
  }

}
