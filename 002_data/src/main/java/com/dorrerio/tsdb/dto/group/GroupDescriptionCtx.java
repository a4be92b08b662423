package com.dorrerio.tsdb.dto.group;

public class GroupDescriptionCtx {
}
