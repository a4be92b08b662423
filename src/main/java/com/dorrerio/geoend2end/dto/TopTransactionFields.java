package com.dorrerio.geoend2end.dto;

/**
 * A row of the top transactions table (read from the store view's top transactions file).
 */
public class TopTransactionFields {
}
