package com.dorrerio.geoend2end.dto;

public class GeoMapTableCols {
}
