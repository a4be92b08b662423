package com.dorrerio.tsdb.dto.data;

public class PinnedInfo {
}
