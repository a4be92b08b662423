/*
 * Describes one table of transaction trend data: paging and search settings, column headers, the
 * row payload, display options and a time window with zone and offset. It is a passive holder
 * whose getters and setters only read and write fields, so consistency between headers and data,
 * or between the two timestamps, is left to the code that fills it.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class TransactionTrendTable {
    private Paginator paginator;
    
    private SearchInTable search;
    
    private List<TableHeaders> headers;
    
    /**
     * Typed as Object so any row structure can be stored; readers must know the concrete type
     * placed here.
     */
    private Object data;
    
    private String severityBgColorField;
    
    /**
     * Defaults to false when never set.
     */
    private boolean tableFilter;
    
    /**
     * eventdaysJson and customDataOptions hold text that this class never parses, so malformed
     * content is stored without error.
     */
    private String eventdaysJson;

    private String timeZone;

    private int serverOffset;
    
    private String customDataOptions;

    /**
     * The two timestamps have package access, so classes in this package can read or write them
     * without the accessors; both start at 0 until set.
     */
    long startTimeStamp = 0l;

    long endTimeStamp = 0l;
    
    public long getStartTimeStamp() {
      return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
      this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
      return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
      this.endTimeStamp = endTimeStamp;
    }

    public int getServerOffset() {
      return serverOffset;
    }

    public void setServerOffset(int serverOffset) {
      this.serverOffset = serverOffset;
    }

    public String getTimeZone() {
      return timeZone;
    }

    public void setTimeZone(String timeZone) {
      this.timeZone = timeZone;
    }

    public String getEventdaysJson() {
      return eventdaysJson;
    }

    public void setEventdaysJson(String eventdaysJson) {
      this.eventdaysJson = eventdaysJson;
    }

    public String getCustomDataOptions() {
        return customDataOptions;
    }

    public void setCustomDataOptions(String customDataOptions) {
        this.customDataOptions = customDataOptions;
    }
    
    public Paginator getPaginator() {
        return paginator;
    }

    public void setPaginator(Paginator paginator) {
        this.paginator = paginator;
    }

    public SearchInTable getSearch() {
        return search;
    }

    public void setSearch(SearchInTable search) {
        this.search = search;
    }

    public boolean isTableFilter() {
        return tableFilter;
    }

    public void setTableFilter(boolean tableFilter) {
        this.tableFilter = tableFilter;
    }

    public List<TableHeaders> getHeaders() {
        return headers;
    }

    public void setHeaders(List<TableHeaders> headers) {
        this.headers = headers;
    }

    public String getSeverityBgColorField() {
        return severityBgColorField;
    }

    public void setSeverityBgColorField(String severityBgColorField) {
        this.severityBgColorField = severityBgColorField;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }    
}
