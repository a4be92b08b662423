package com.dorrerio.tsdb.dto.ingestion;

public class TsdbIngestionRequestDto {
}
