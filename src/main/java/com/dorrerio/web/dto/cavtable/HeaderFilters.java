/*
 * Holds one filter setting whose defaults are set in the constructor, which Jackson calls before
 * it applies the JSON keys that are present.
 */
package com.dorrerio.web.dto.cavtable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HeaderFilters {

    private Boolean isFilter;
    private String type;
    private Boolean dropdown;

    public Boolean getDropdown() {
        return dropdown;
    }

    public void setDropdown(Boolean dropdown) {
        this.dropdown = dropdown;
    }
    
    /**
     * Jackson uses this no-argument constructor, so a key missing from the JSON keeps its default;
     * {} gives isFilter true, type contains and dropdown false. An explicit null in the JSON still
     * overwrites the default with null.
     */
    public HeaderFilters() {
        this.isFilter = true;
        this.type = "contains";
        this.dropdown = false;
    }

    public Boolean getIsFilter() {
        return isFilter;
    }

    public void setIsFilter(Boolean isFilter) {
        this.isFilter = isFilter;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HeaderFilters [isFilter=");
        builder.append(isFilter);
        builder.append(", type=");
        builder.append(type);
         builder.append(", dropdown=");
        builder.append(dropdown);
        builder.append("]");
        return builder.toString();
    }
}
