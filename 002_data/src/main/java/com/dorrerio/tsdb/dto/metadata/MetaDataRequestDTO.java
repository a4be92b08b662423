package com.dorrerio.tsdb.dto.metadata;

public class MetaDataRequestDTO {
}
