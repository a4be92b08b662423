package com.dorrerio.tsdb.dto.tags;

public class TagKeysReqDTO {
}
