package com.dorrerio.tsdb.dto.ingestion;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class TsdbIngestionRequestDto extends BaseRequest {
}
