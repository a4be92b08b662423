package com.dorrerio.slo.dto;

/**
 * SLO config of the time-scale type (type code 2): the base fields only.
 */
public class TimeScaleSloConfigDTO extends SloConfigDTO {
}
