package com.dorrerio.geoend2end.dto;

/**
 * A filter of the good/bad store table (read from the store view's good/bad store file).
 */
public class TableFilterFields {
}
