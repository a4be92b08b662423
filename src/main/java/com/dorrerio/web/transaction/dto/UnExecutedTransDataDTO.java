/*
 * Holds the table of unexecuted transactions: a column list plus one row map per transaction with
 * string values. Columns start null while rows start as an empty list. equals and hashCode cover
 * exactly these two fields.
 */
package com.dorrerio.web.transaction.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class UnExecutedTransDataDTO {

    /**
     * Stays null until set, while the row list beside it starts non-null.
     */
    private ArrayList<TableColumnDTO> columnList = null;
    /**
     * Starts as an empty list with package access, so rows can be added through the getter or
     * directly within the package. Row values are strings only.
     */
    ArrayList<LinkedHashMap<String, String>> unExTransDataMapList = new ArrayList<LinkedHashMap<String, String>>();

    public ArrayList<TableColumnDTO> getColumnList() {
        return columnList;
    }

    public void setColumnList(ArrayList<TableColumnDTO> columnList) {
        this.columnList = columnList;
    }

    public ArrayList<LinkedHashMap<String, String>> getUnExTransDataMapList() {
        return unExTransDataMapList;
    }

    public void setUnExTransDataMapList(ArrayList<LinkedHashMap<String, String>> unExTransDataMapList) {
        this.unExTransDataMapList = unExTransDataMapList;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash + Objects.hashCode(this.columnList);
        hash = 59 * hash + Objects.hashCode(this.unExTransDataMapList);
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        final UnExecutedTransDataDTO other = (UnExecutedTransDataDTO) obj;
        if (!Objects.equals(this.columnList, other.columnList)) {
            return false;
        }
        if (!Objects.equals(this.unExTransDataMapList, other.unExTransDataMapList)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "UnExecutedTransDataDTO{" + "columnList=" + columnList + ", unExTransDataMapList=" + unExTransDataMapList + '}';
    }

}
