package com.dorrerio.nethavoc.dto;

/**
 * Sampling of an attack configuration.
 */
public class AttackConfigurationSampling {
}
