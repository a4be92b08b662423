package com.dorrerio.acl.dto;

public enum GroupByName {
}
