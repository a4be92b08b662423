package com.dorrerio.tsdb.dto.SLO;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class SLOSummaryRequestDTO extends BaseRequest {
}
