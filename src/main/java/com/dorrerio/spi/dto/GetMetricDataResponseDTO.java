package com.dorrerio.spi.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;
import java.util.Map;

/**
 * The metric series that a cloud data source answers for a time range, with the status.
 */
public class GetMetricDataResponseDTO extends BaseResponse {

  private List<Map<String, Object>> data;

  public List<Map<String, Object>> getData() {
    return data;
  }

  public void setData(List<Map<String, Object>> data) {
    this.data = data;
  }

}
