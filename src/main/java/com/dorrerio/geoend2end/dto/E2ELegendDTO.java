/*
 * Legend slot of E2EMainDataDTO; it declares no fields or methods.
 */
package com.dorrerio.geoend2end.dto;

public class E2ELegendDTO {

}
