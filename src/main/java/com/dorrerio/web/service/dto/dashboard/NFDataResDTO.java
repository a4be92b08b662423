package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;

/**
 * The log rows that a log search answers, the follow limit, with the status.
 */
public class NFDataResDTO extends BaseResponse {

  private List<NFDataResultDTO> data;
  private boolean tableFilter;
  private int followStreamLimit;

  public List<NFDataResultDTO> getData() {
    return data;
  }

  public void setData(List<NFDataResultDTO> data) {
    this.data = data;
  }

  public boolean isTableFilter() {
    return tableFilter;
  }

  public void setTableFilter(boolean tableFilter) {
    this.tableFilter = tableFilter;
  }

  public int getFollowStreamLimit() {
    return followStreamLimit;
  }

  public void setFollowStreamLimit(int followStreamLimit) {
    this.followStreamLimit = followStreamLimit;
  }

}
