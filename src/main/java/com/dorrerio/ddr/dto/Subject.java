package com.dorrerio.ddr.dto;

/**
 * The subject of a drill-down request: the same tags as an alert subject.
 */
public class Subject extends com.dorrerio.web.dto.alert.Subject {
}
