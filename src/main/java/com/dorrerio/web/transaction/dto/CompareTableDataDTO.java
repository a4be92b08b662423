/*
 * Response for a transaction comparison table. It carries the column definitions, the row data
 * maps, grid display flags, an error code and message, the selected graph time and transaction
 * detail window data, on top of BaseResponse. Equality and hashing look only at selectedGraphTime,
 * columnDef and compDataMapList, so two objects that differ only in flags, category, error fields
 * or tdWinData are equal.
 */
package com.dorrerio.web.transaction.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Objects;

public class CompareTableDataDTO extends BaseResponse {

    /**
     * 0 by default; per the field comment below, a value other than ok comes with errorMessage
     * set.
     */
    private int errorCode = 0;
    private String errorMessage = null; //in case of error, errorcode != ok and error message = message 
    private String selectedGraphTime = null; //graph selected time
    private TransDetailWinDataDTO tdWinData = null; //transaction detail window data
    /**
     * Display flags default to tree row header visible, sorting on, grid menu off and grouping
     * off.
     */
    private boolean treeRowHeaderAlwaysVisible = true;
    /**
     * Default header template path, used unless a caller replaces it.
     */
    private String headerTemplate = "modules/views/txCompare.html";
    private LinkedList<CategoryDTO> category = null;
    private boolean enableGridMenu = false;
    private boolean enableSorting = true;
    private boolean isGroupingEnable = false;
    /**
     * Ordered list of maps with string values; LinkedHashMap keeps each map's keys in insertion
     * order.
     */
    private LinkedList<LinkedHashMap<String, String>> columnDef = null;
    /**
     * List of ordered maps with Object values; null until set, and it takes part in equals and
     * hashCode.
     */
    private ArrayList<LinkedHashMap<String, Object>> compDataMapList = null;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSelectedGraphTime() {
        return selectedGraphTime;
    }

    public void setSelectedGraphTime(String selectedGraphTime) {
        this.selectedGraphTime = selectedGraphTime;
    }

    public TransDetailWinDataDTO getTdWinData() {
        return tdWinData;
    }

    public void setTdWinData(TransDetailWinDataDTO tdWinData) {
        this.tdWinData = tdWinData;
    }

    public boolean isTreeRowHeaderAlwaysVisible() {
        return treeRowHeaderAlwaysVisible;
    }

    public void setTreeRowHeaderAlwaysVisible(boolean treeRowHeaderAlwaysVisible) {
        this.treeRowHeaderAlwaysVisible = treeRowHeaderAlwaysVisible;
    }

    public String getHeaderTemplate() {
        return headerTemplate;
    }

    public void setHeaderTemplate(String headerTemplate) {
        this.headerTemplate = headerTemplate;
    }

    public LinkedList<CategoryDTO> getCategory() {
        return category;
    }

    public void setCategory(LinkedList<CategoryDTO> category) {
        this.category = category;
    }

    public boolean isEnableGridMenu() {
        return enableGridMenu;
    }

    public void setEnableGridMenu(boolean enableGridMenu) {
        this.enableGridMenu = enableGridMenu;
    }

    public boolean isEnableSorting() {
        return enableSorting;
    }

    public void setEnableSorting(boolean enableSorting) {
        this.enableSorting = enableSorting;
    }

    /**
     * Because the getter is named isIsGroupingEnable, JavaBeans introspection sees the property as
     * isGroupingEnable.
     */
    public boolean isIsGroupingEnable() {
        return isGroupingEnable;
    }

    public void setIsGroupingEnable(boolean isGroupingEnable) {
        this.isGroupingEnable = isGroupingEnable;
    }

    public LinkedList<LinkedHashMap<String, String>> getColumnDef() {
        return columnDef;
    }

    public void setColumnDef(LinkedList<LinkedHashMap<String, String>> columnDef) {
        this.columnDef = columnDef;
    }

    public ArrayList<LinkedHashMap<String, Object>> getCompDataMapList() {
        return compDataMapList;
    }

    public void setCompDataMapList(ArrayList<LinkedHashMap<String, Object>> compDataMapList) {
        this.compDataMapList = compDataMapList;
    }

    /**
     * Uses the same three fields as equals; if one method changes, change the other to match, or
     * hash-based collections will misbehave.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 47 * hash + Objects.hashCode(this.selectedGraphTime);
        hash = 47 * hash + Objects.hashCode(this.columnDef);
        hash = 47 * hash + Objects.hashCode(this.compDataMapList);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means an instance of a subclass is never equal to one of this
        // class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CompareTableDataDTO other = (CompareTableDataDTO) obj;
        if (!Objects.equals(this.selectedGraphTime, other.selectedGraphTime)) {
            return false;
        }
        if (!Objects.equals(this.columnDef, other.columnDef)) {
            return false;
        }
        if (!Objects.equals(this.compDataMapList, other.compDataMapList)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // tdWinData is left out; the lists and maps print through their own toString, so output
        // can be long.
        return "CompareTableDataDTO{" + "errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", selectedGraphTime=" + selectedGraphTime + ", treeRowHeaderAlwaysVisible=" + treeRowHeaderAlwaysVisible + ", headerTemplate=" + headerTemplate + ", category=" + category + ", enableGridMenu=" + enableGridMenu + ", enableSorting=" + enableSorting + ", isGroupingEnable=" + isGroupingEnable + ", columnDef=" + columnDef + ", compDataMapList=" + compDataMapList + '}';
    }

    
}
