package com.dorrerio.acl.dto;

/**
 * Settings for one column, held in the cols list of AuditLogHeadersDTO. Every setter stores its
 * value as given, with no checks.
 */
public class AuditLogColsDTO {

	private String label;
	private String valueField;
	private String classes;
	private boolean selected;
	/**
	 * filter may be null. toString then prints "null" for it.
	 */
	private AuditLogFilterDTO filter;
	/**
	 * The field is named isSort, but its accessors are isSort and setSort. Field-based reflection
	 * therefore sees "isSort", while JavaBeans introspection sees a property "sort".
	 */
	private boolean isSort;
	private boolean iconField;
	/**
	 * width is a free-form string. Nothing here checks its format.
	 */
	private String width;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the valueField
	 */
	public String getValueField() {
		return valueField;
	}

	/**
	 * @param valueField
	 *          the valueField to set
	 */
	public void setValueField(String valueField) {
		this.valueField = valueField;
	}

	/**
	 * @return the classes
	 */
	public String getClasses() {
		return classes;
	}

	/**
	 * @param classes
	 *          the classes to set
	 */
	public void setClasses(String classes) {
		this.classes = classes;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param selected
	 *          the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return the filter
	 */
	public AuditLogFilterDTO getFilter() {
		return filter;
	}

	/**
	 * @param filter
	 *          the filter to set
	 */
	public void setFilter(AuditLogFilterDTO filter) {
		this.filter = filter;
	}

	/**
	 * @return the isSort
	 */
	public boolean isSort() {
		return isSort;
	}

	/**
	 * @param isSort
	 *          the isSort to set
	 */
	public void setSort(boolean isSort) {
		this.isSort = isSort;
	}

	/**
	 * @return the iconField
	 */
	public boolean isIconField() {
		return iconField;
	}

	/**
	 * @param iconField
	 *          the iconField to set
	 */
	public void setIconField(boolean iconField) {
		this.iconField = iconField;
	}

	
	/**
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Lists every field and renders filter through its own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("AuditLogColsDTO [label=");
		builder.append(label);
		builder.append(", valueField=");
		builder.append(valueField);
		builder.append(", classes=");
		builder.append(classes);
		builder.append(", selected=");
		builder.append(selected);
		builder.append(", filter=");
		builder.append(filter);
		builder.append(", isSort=");
		builder.append(isSort);
		builder.append(", iconField=");
		builder.append(iconField);
		builder.append(", width=");
		builder.append(width);
		builder.append("]");
		return builder.toString();
	}

}
