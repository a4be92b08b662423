package com.dorrerio.web.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;

/**
 * A response that carries only the status of an operation.
 */
public class CommonStatusResponse extends BaseResponse
{
}
