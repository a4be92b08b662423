package com.dorrerio.tsdb.dto.SLO;

import com.dorrerio.tsdb.dto.common.BaseResponse;

public class SLOSummaryResponseDTO extends BaseResponse {
}
