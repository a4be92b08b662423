package com.dorrerio.acl.dto;

/**
 * One entry of the time zone list (timezone_list.json) offered at login.
 */
public class TimeZoneInfo extends TimeZoneValueDTO {
}
