package com.dorrerio.tsdb.dto.ingestion;

import com.dorrerio.tsdb.dto.common.BaseResponse;

public class TsdbIngestionResponseDto extends BaseResponse {
}
