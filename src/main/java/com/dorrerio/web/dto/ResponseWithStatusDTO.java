package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;

/**
 * A response that carries any data along with the status and timings of BaseResponse.
 */
public class ResponseWithStatusDTO extends BaseResponse
{
  private Object data;

  public Object getData()
  {
    return data;
  }

  public void setData(Object data)
  {
    this.data = data;
  }
}
