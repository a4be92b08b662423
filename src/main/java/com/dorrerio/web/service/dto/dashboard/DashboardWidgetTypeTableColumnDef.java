/*
 * Describes one column of a table widget through nine string properties: field, width, minimum
 * width, data attribute name, header class, type, display name, header tooltip and cell filter.
 * Every value, including the widths, is kept as a string, so no number parsing or checking happens
 * here. Each setter stores its argument directly, and toString lists all nine in declaration
 * order.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DashboardWidgetTypeTableColumnDef {
	
	private String field;
	/**
	 * Widths are strings, so values such as 100 and 100px are both kept verbatim; how they are
	 * read is left to the code that consumes them.
	 */
	private String width;
	private String minWidth;
	private String dataAttrName;
	private String headerCellClass;
	/**
	 * A String here, unlike the numeric type fields in the other widget configs, so any text is
	 * accepted.
	 */
	private String type;
	private String displayName;
	private String headerTooltip;
	private String cellFilter;
	
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getMinWidth() {
		return minWidth;
	}
	public void setMinWidth(String minWidth) {
		this.minWidth = minWidth;
	}
	public String getDataAttrName() {
		return dataAttrName;
	}
	public void setDataAttrName(String dataAttrName) {
		this.dataAttrName = dataAttrName;
	}
	public String getHeaderCellClass() {
		return headerCellClass;
	}
	public void setHeaderCellClass(String headerCellClass) {
		this.headerCellClass = headerCellClass;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getHeaderTooltip() {
		return headerTooltip;
	}
	public void setHeaderTooltip(String headerTooltip) {
		this.headerTooltip = headerTooltip;
	}
	public String getCellFilter() {
		return cellFilter;
	}
	public void setCellFilter(String cellFilter) {
		this.cellFilter = cellFilter;
	}
	/**
	 * Appends all nine fields in declaration order; any property not yet set prints as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DashboardWidgetTypeTableColumnDef [field=");
		builder.append(field);
		builder.append(", width=");
		builder.append(width);
		builder.append(", minWidth=");
		builder.append(minWidth);
		builder.append(", dataAttrName=");
		builder.append(dataAttrName);
		builder.append(", headerCellClass=");
		builder.append(headerCellClass);
		builder.append(", type=");
		builder.append(type);
		builder.append(", displayName=");
		builder.append(displayName);
		builder.append(", headerTooltip=");
		builder.append(headerTooltip);
		builder.append(", cellFilter=");
		builder.append(cellFilter);
		builder.append("]");
		return builder.toString();
	}
	
	
}
