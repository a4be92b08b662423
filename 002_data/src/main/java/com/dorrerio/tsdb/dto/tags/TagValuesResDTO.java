package com.dorrerio.tsdb.dto.tags;

public class TagValuesResDTO {
}
