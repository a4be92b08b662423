package com.dorrerio.geoend2end.dto;

/**
 * The paging of a store view table, as the common table paginator.
 */
public class Paginator extends com.dorrerio.web.dto.cavtable.Paginator {
}
