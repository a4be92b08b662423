package com.dorrerio.tsdb.dto.common;

public class PhaseListReqDTO extends BaseRequest {
}
