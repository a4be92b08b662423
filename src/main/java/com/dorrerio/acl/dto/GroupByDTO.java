package com.dorrerio.acl.dto;

public class GroupByDTO {
}
