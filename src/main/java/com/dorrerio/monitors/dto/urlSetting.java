package com.dorrerio.monitors.dto;

/**
 * One URL setting of a REST monitor, as the UI sends it.
 */
public class urlSetting {


}
