package com.dorrerio.geoend2end.dto;

/**
 * The font style of a legend item's checkbox label.
 */
public class ItemCheckboxStyle extends ItemStyle {
}
