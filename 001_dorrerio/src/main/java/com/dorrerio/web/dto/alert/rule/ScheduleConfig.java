package com.dorrerio.web.dto.alert.rule;

public class ScheduleConfig {
}
