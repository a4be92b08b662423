package com.dorrerio.geoend2end.dto;

import com.dorrerio.web.dto.cavtable.TableHeaderCols;

/**
 * A column of a geo map table, as a column of the common table.
 */
public class GeoMapTableCols extends TableHeaderCols {
}
