/*
 * Carries one page of audit log results back to the caller. It holds the pagination state, column
 * headers, the row list, grouping entries and a few display settings, alongside whatever
 * BaseResponse contributes. Each field is set and read on its own through plain accessors. Nothing
 * here checks that headers and rows line up or that the paginator matches the number of rows.
 */
package com.dorrerio.acl.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.ArrayList;

public class AuditLogResponseDTO extends BaseResponse {
    private AuditLogPaginatorDTO paginator;
    /**
     * The setters keep the list instance they are given, and the getters hand back that same
     * instance, so changing a returned list changes this response.
     */
    private ArrayList<AuditLogHeadersDTO> headers;
    private ArrayList<AuditLoggerDTO> data;
    private String iconsField;
    /**
     * Defaults to false until setTableFilter is called.
     */
    private boolean tableFilter;
    private AuditLogDataDTO  extraLogsInfo;
    private ArrayList<GroupByDTO> groupBy;
    
    public AuditLogPaginatorDTO getPaginator() {
        return paginator;
    }
    public void setPaginator(AuditLogPaginatorDTO paginator) {
        this.paginator = paginator;
    }
    public ArrayList<AuditLogHeadersDTO> getHeaders() {
        return headers;
    }
    public void setHeaders(ArrayList<AuditLogHeadersDTO> headers) {
        this.headers = headers;
    }
    public ArrayList<AuditLoggerDTO> getData() {
        return data;
    }
    public void setData(ArrayList<AuditLoggerDTO> data) {
        this.data = data;
    }
    public String getIconsField() {
        return iconsField;
    }
    public void setIconsField(String iconsField) {
        this.iconsField = iconsField;
    }
    public boolean isTableFilter() {
        return tableFilter;
    }
    public void setTableFilter(boolean tableFilter) {
        this.tableFilter = tableFilter;
    }
    public AuditLogDataDTO getExtraLogsInfo() {
        return extraLogsInfo;
    }
    public void setExtraLogsInfo(AuditLogDataDTO extraLogsInfo) {
        this.extraLogsInfo = extraLogsInfo;
    }
    public ArrayList<GroupByDTO> getGroupBy() {
        return groupBy;
    }
    public void setGroupBy(ArrayList<GroupByDTO> groupBy) {
        this.groupBy = groupBy;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AuditLogResponseDTO [paginator=");
        builder.append(paginator);
        builder.append(", headers=");
        builder.append(headers);
        builder.append(", data=");
        builder.append(data);
        builder.append(", iconsField=");
        builder.append(iconsField);
        builder.append(", tableFilter=");
        builder.append(tableFilter);
        builder.append(", extraLogsInfo=");
        builder.append(extraLogsInfo);
        builder.append(", groupBy=");
        builder.append(groupBy);
        builder.append("]");
        return builder.toString();
    }
}
