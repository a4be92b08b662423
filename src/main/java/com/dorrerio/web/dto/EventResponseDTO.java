/*
 * Packages one paged response of event rows on top of BaseResponse: search and sort descriptors, a
 * paginator, header and filter lists, the EventAllDataDTO rows, four string settings and a
 * tableFilter flag. Setters store the references they receive, so a list passed in stays shared
 * with the caller and later changes to it appear in this response. Only toString reads the
 * inherited state, through getCctx and getStatus.
 */
package com.dorrerio.web.dto;

import com.dorrerio.acl.dto.AuditLogPaginatorDTO;
import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.ArrayList;

public class EventResponseDTO extends BaseResponse {

    /**
     * Both search and sort use FieldsDTO. All object fields start null and tableFilter starts
     * false, so a consumer must expect null for anything never set.
     */
    private FieldsDTO search;
    private FieldsDTO sort;
    private AuditLogPaginatorDTO paginator;
    private ArrayList<HeadersDTO> headers;
    private ArrayList<FiltersDTO> filters;
    private ArrayList<EventAllDataDTO> data;
    /**
     * These four settings are plain strings, separate from the per-row values in EventAllDataDTO
     * such as bilnk, read, severityColor and rowBgColor; nothing here links a name to a row field.
     */
    private String blinkField;
    private String readField;
    private String severityBgColorField;
    private String rowBgColorField;
    private boolean tableFilter;

    public FieldsDTO getSearch() {
        return search;
    }

    public void setSearch(FieldsDTO search) {
        this.search = search;
    }

    public FieldsDTO getSort() {
        return sort;
    }

    public void setSort(FieldsDTO sort) {
        this.sort = sort;
    }

    public ArrayList<HeadersDTO> getHeaders() {
        return headers;
    }

    public void setHeaders(ArrayList<HeadersDTO> headers) {
        this.headers = headers;
    }

    public ArrayList<FiltersDTO> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<FiltersDTO> filters) {
        this.filters = filters;
    }

    public ArrayList<EventAllDataDTO> getData() {
        return data;
    }

    /**
     * Keeps the given list itself rather than a copy; passing null leaves data null.
     */
    public void setData(ArrayList<EventAllDataDTO> data) {
        this.data = data;
    }

    public String getBlinkField() {
        return blinkField;
    }

    public void setBlinkField(String blinkField) {
        this.blinkField = blinkField;
    }

    public String getReadField() {
        return readField;
    }

    public void setReadField(String readField) {
        this.readField = readField;
    }

    public String getSeverityBgColorField() {
        return severityBgColorField;
    }

    public void setSeverityBgColorField(String severityBgColorField) {
        this.severityBgColorField = severityBgColorField;
    }

    public String getRowBgColorField() {
        return rowBgColorField;
    }

    public void setRowBgColorField(String rowBgColorField) {
        this.rowBgColorField = rowBgColorField;
    }

    public AuditLogPaginatorDTO getPaginator() {
        return paginator;
    }

    public void setPaginator(AuditLogPaginatorDTO paginator) {
        this.paginator = paginator;
    }

    public boolean isTableFilter() {
        return tableFilter;
    }

    public void setTableFilter(boolean tableFilter) {
        this.tableFilter = tableFilter;
    }

    /**
     * Appends each own field and then the inherited cctx and status, so the output also reflects
     * BaseResponse state. The data list prints through each row's own toString, which can make
     * this string long.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("EventResponseDTO [search=");
        builder.append(search);
        builder.append(", sort=");
        builder.append(sort);
        builder.append(", paginator=");
        builder.append(paginator);
        builder.append(", headers=");
        builder.append(headers);
        builder.append(", filters=");
        builder.append(filters);
        builder.append(", data=");
        builder.append(data);
        builder.append(", blinkField=");
        builder.append(blinkField);
        builder.append(", readField=");
        builder.append(readField);
        builder.append(", severityBgColorField=");
        builder.append(severityBgColorField);
        builder.append(", rowBgColorField=");
        builder.append(rowBgColorField);
        builder.append(", tableFilter=");
        builder.append(tableFilter);
        builder.append(", cctx=");
        builder.append(getCctx());
        builder.append(", status=");
        builder.append(getStatus());
        builder.append("]");
        return builder.toString();
    }
}
