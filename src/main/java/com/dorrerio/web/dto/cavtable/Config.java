/*
 * Carries a set of settings as a plain bean that Jackson fills from JSON and that TableConfig
 * holds as its config property. Every value is a wrapper type or a reference, so a key missing
 * from the JSON leaves its field null rather than false or zero. Nothing here validates or
 * defaults a setting, and nothing links one setting to another. Each getter returns whatever the
 * last setter call or Jackson stored, and toString prints all twenty-five fields.
 */
package com.dorrerio.web.dto.cavtable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ignoreUnknown makes Jackson skip JSON keys that match no property here instead of failing. Extra
 * keys are dropped silently, and a misspelled key is ignored too, which leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Config {

    /**
     * These flags are Boolean objects, not boolean, so null means the key was absent. Using one
     * directly in a condition, as in if (config.getGlobalFilter()), unboxes it and throws
     * NullPointerException when it is null; Boolean.TRUE.equals(...) treats null as false.
     */
    private Boolean globalFilter;
    private Boolean toggleFilter;
    private Boolean toggleColumn;
    private Boolean masterCheckbox;
    private Boolean hidetableOption;
    private Boolean rowSelection;
    private Boolean rowActionSelection;    
    private Boolean download;
    private Boolean rowDraggable;
    private Boolean allboxChecked;
    /**
     * Plain strings stored unchecked, and null when the key is absent.
     */
    private String tableName;
    private String tableHeaderPath;
    private Boolean grouping;
    private Boolean hideColumnOptions;
    /**
     * The only Long setting. density and refresh are Integer, so a JSON number beyond the int
     * range fits here but makes Jackson fail when it binds that number to either of those two.
     */
    private Long autoRefreshInterval;
    /**
     * Holds a Boolean flag, not a time value.
     */
    private Boolean lastRefreshTime;
    private Integer density;
    private Integer refresh;
    /**
     * paginator is a Boolean flag here, not the Paginator object defined in this package.
     */
    private Boolean paginator;
    private Boolean colResizeEvent;
    private Boolean downloadInnerHTML;
    /**
     * Nested AclPermission that Jackson binds from a JSON object under the key acl. It stays null
     * when that key is absent.
     */
    private AclPermission acl;
    private Boolean colortd;
    private Boolean serialNumber;
    private Boolean showHideData;

    /**
     * Jackson derives each JSON key from the accessor name, here downloadInnerHTML. Renaming a
     * getter or setter therefore renames the key the client must send.
     */
    public Boolean getDownloadInnerHTML() {
        return downloadInnerHTML;
    }

    public void setDownloadInnerHTML(Boolean downloadInnerHTML) {
        this.downloadInnerHTML = downloadInnerHTML;
    }    
    
    public Boolean getColResizeEvent() {
        return colResizeEvent;
    }

    public void setColResizeEvent(Boolean colResizeEvent) {
        this.colResizeEvent = colResizeEvent;
    }    
    
    public Boolean getPaginator() {
        return paginator;
    }

    public void setPaginator(Boolean paginator) {
        this.paginator = paginator;
    }        
    
    public Integer getRefresh() {
        return refresh;
    }

    public void setRefresh(Integer refresh) {
        this.refresh = refresh;
    }    

    public Integer getDensity() {
        return density;
    }

    public void setDensity(Integer density) {
        this.density = density;
    }    
    
    public Boolean getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(Boolean lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }    
    
    public Boolean getGlobalFilter() {
        return globalFilter;
    }

    public void setGlobalFilter(Boolean globalFilter) {
        this.globalFilter = globalFilter;
    }

    public Boolean getToggleFilter() {
        return toggleFilter;
    }

    public void setToggleFilter(Boolean toggleFilter) {
        this.toggleFilter = toggleFilter;
    }

    public Boolean getToggleColumn() {
        return toggleColumn;
    }

    public void setToggleColumn(Boolean toggleColumn) {
        this.toggleColumn = toggleColumn;
    }

    public Boolean getMasterCheckbox() {
        return masterCheckbox;
    }

    public void setMasterCheckbox(Boolean masterCheckbox) {
        this.masterCheckbox = masterCheckbox;
    }

    public Boolean getHidetableOption() {
        return hidetableOption;
    }

    public void setHidetableOption(Boolean hidetableOption) {
        this.hidetableOption = hidetableOption;
    }

    public Boolean getRowSelection() {
        return rowSelection;
    }

    public void setRowSelection(Boolean rowSelection) {
        this.rowSelection = rowSelection;
    }

    public Boolean getRowActionSelection() {
        return rowActionSelection;
    }

    public void setRowActionSelection(Boolean rowActionSelection) {
        this.rowActionSelection = rowActionSelection;
    }

    public Boolean getDownload() {
        return download;
    }

    public void setDownload(Boolean download) {
        this.download = download;
    }

    public Boolean getRowDraggable() {
        return rowDraggable;
    }

    public void setRowDraggable(Boolean rowDraggable) {
        this.rowDraggable = rowDraggable;
    }

    public Boolean getAllboxChecked() {
        return allboxChecked;
    }

    public void setAllboxChecked(Boolean allboxChecked) {
        this.allboxChecked = allboxChecked;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableHeaderPath() {
        return tableHeaderPath;
    }

    public void setTableHeaderPath(String tableHeaderPath) {
        this.tableHeaderPath = tableHeaderPath;
    }

    public Boolean getGrouping() {
        return grouping;
    }

    public void setGrouping(Boolean grouping) {
        this.grouping = grouping;
    }

    public Boolean getHideColumnOptions() {
        return hideColumnOptions;
    }

    public void setHideColumnOptions(Boolean hideColumnOptions) {
        this.hideColumnOptions = hideColumnOptions;
    }

    public Long getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public void setAutoRefreshInterval(Long autoRefreshInterval) {
        this.autoRefreshInterval = autoRefreshInterval;
    }

    public AclPermission getAcl() {
        return acl;
    }

    public void setAcl(AclPermission acl) {
        this.acl = acl;
    }

    public Boolean getColortd() {
        return colortd;
    }

    public void setColortd(Boolean colortd) {
        this.colortd = colortd;
    }

    public Boolean getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Boolean serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Boolean getShowHideData() {
        return showHideData;
    }

    public void setShowHideData(Boolean showHideData) {
        this.showHideData = showHideData;
    }
    
    /**
     * Builds one line that lists every field in declaration order. StringBuilder.append prints a
     * null field as the text null, so a fresh Config prints Config [globalFilter=null,
     * toggleFilter=null, ...]. acl is printed through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Config [globalFilter=");
        builder.append(globalFilter);
        builder.append(", toggleFilter=");
        builder.append(toggleFilter);
        builder.append(", toggleColumn=");
        builder.append(toggleColumn);
        builder.append(", masterCheckbox=");
        builder.append(masterCheckbox);
        builder.append(", hidetableOption=");
        builder.append(hidetableOption);
        builder.append(", rowSelection=");
        builder.append(rowSelection);
        builder.append(", rowActionSelection=");
        builder.append(rowActionSelection);
        builder.append(", download=");
        builder.append(download);
        builder.append(", rowDraggable=");
        builder.append(rowDraggable);
        builder.append(", allboxChecked=");
        builder.append(allboxChecked);
        builder.append(", tableName=");
        builder.append(tableName);
        builder.append(", tableHeaderPath=");
        builder.append(tableHeaderPath);
        builder.append(", grouping=");
        builder.append(grouping);
        builder.append(", hideColumnOptions=");
        builder.append(hideColumnOptions);
        builder.append(", autoRefreshInterval=");
        builder.append(autoRefreshInterval);
        builder.append(", lastRefreshTime=");
        builder.append(lastRefreshTime);
        builder.append(", density=");
        builder.append(density);
        builder.append(", refresh=");
        builder.append(refresh);
        builder.append(", paginator=");
        builder.append(paginator);
        builder.append(", colResizeEvent=");
        builder.append(colResizeEvent);
        builder.append(", downloadInnerHTML=");
        builder.append(downloadInnerHTML);
        builder.append(", acl=");
        builder.append(acl);
         builder.append(", colortd=");
        builder.append(colortd);
        builder.append(", serialNumber=");
        builder.append(serialNumber);
        builder.append(", showHideData=");
        builder.append(showHideData);
        // A field added to the class is not printed unless it is also appended before this closing
        // bracket.
        builder.append("]");
        return builder.toString();
    }    
}
