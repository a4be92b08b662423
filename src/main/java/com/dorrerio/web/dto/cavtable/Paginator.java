/*
 * Holds paging numbers and two flags as a bean bound by Jackson; it stores values only and
 * computes nothing. Every field is a wrapper type, so missing JSON keys leave them null.
 */
package com.dorrerio.web.dto.cavtable;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Paginator {

    /**
     * Nothing here checks that first, rows and totalRecords are non-negative or consistent with
     * one another, or that rows appears in rowsPerPageOptions. Callers must handle null and
     * out-of-range values.
     */
    private Long first;
    private Long rows;
    /**
     * Jackson fills this from a JSON array as an ArrayList of Long, so [10,25,50] becomes three
     * Long elements. An absent key leaves null, not an empty list.
     */
    private List<Long> rowsPerPageOptions;
    private Boolean showCurrentPageReport;
    private Long totalRecords;
    private Boolean lazy;

    public Long getFirst() {
        return first;
    }

    public void setFirst(Long first) {
        this.first = first;
    }

    public Long getRows() {
        return rows;
    }

    public void setRows(Long rows) {
        this.rows = rows;
    }

    public List<Long> getRowsPerPageOptions() {
        return rowsPerPageOptions;
    }

    public void setRowsPerPageOptions(List<Long> rowsPerPageOptions) {
        this.rowsPerPageOptions = rowsPerPageOptions;
    }

    public Boolean getShowCurrentPageReport() {
        return showCurrentPageReport;
    }

    public void setShowCurrentPageReport(Boolean showCurrentPageReport) {
        this.showCurrentPageReport = showCurrentPageReport;
    }

    public Long getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Long totalRecords) {
        this.totalRecords = totalRecords;
    }

    public Boolean getLazy() {
        return lazy;
    }

    public void setLazy(Boolean lazy) {
        this.lazy = lazy;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Paginator [first=");
        builder.append(first);
        builder.append(", rows=");
        builder.append(rows);
        builder.append(", rowsPerPageOptions=");
        builder.append(rowsPerPageOptions);
        builder.append(", showCurrentPageReport=");
        builder.append(showCurrentPageReport);
        builder.append(", totalRecords=");
        builder.append(totalRecords);
        builder.append(", lazy=");
        builder.append(lazy);
        builder.append("]");
        return builder.toString();
    }
}
