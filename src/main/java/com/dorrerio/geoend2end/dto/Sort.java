package com.dorrerio.geoend2end.dto;

/**
 * The sort order of the top transactions table (read from the store view's top transactions file).
 */
public class Sort {
}
