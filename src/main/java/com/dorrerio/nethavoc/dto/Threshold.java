package com.dorrerio.nethavoc.dto;

/**
 * Threshold of a havoc.
 */
public class Threshold {
}
