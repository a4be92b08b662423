package com.dorrerio.geoend2end.dto;

/**
 * An option of the manage flow map menu.
 */
public class E2EFlowmapOptionsDTO {
}
