package com.dorrerio.geoend2end.dto;

/**
 * The data labels of the geo map's pie chart, as the common chart data labels.
 */
public class DataLabels extends com.dorrerio.utils.graphs.DataLabels {
}
