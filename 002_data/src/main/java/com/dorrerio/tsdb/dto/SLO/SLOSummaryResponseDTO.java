package com.dorrerio.tsdb.dto.SLO;

public class SLOSummaryResponseDTO {
}
