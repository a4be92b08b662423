package com.dorrerio.tsdb.dto.common;

public class GroupByTagsDTO {
}
