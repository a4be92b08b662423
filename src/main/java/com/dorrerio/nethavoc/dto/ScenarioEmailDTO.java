package com.dorrerio.nethavoc.dto;

/**
 * Mail settings of a scenario.
 */
public class ScenarioEmailDTO {
}
