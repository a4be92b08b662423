/*
 * Holds one table's data: a column list plus one ordered map per row. equals and hashCode cover
 * exactly these two fields, and both fields start null until set.
 */
package com.dorrerio.web.transaction.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class TransactionsTableDataDTO {

    /**
     * Stays null until set, so readers must handle a table with no column list.
     */
    private ArrayList<TableColumnDTO> columnList = null;
    /**
     * Each row is a LinkedHashMap, so its entries keep insertion order. Values are typed as
     * Object, so a single row can mix numbers and strings.
     */
    private ArrayList<LinkedHashMap<String, Object>> transDataMapList = null;

    public ArrayList<TableColumnDTO> getColumnList() {
        return columnList;
    }

    public void setColumnList(ArrayList<TableColumnDTO> columnList) {
        this.columnList = columnList;
    }

    public ArrayList<LinkedHashMap<String, Object>> getTransDataMapList() {
        return transDataMapList;
    }

    public void setTransDataMapList(ArrayList<LinkedHashMap<String, Object>> transDataMapList) {
        this.transDataMapList = transDataMapList;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 13 * hash + Objects.hashCode(this.columnList);
        hash = 13 * hash + Objects.hashCode(this.transDataMapList);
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
        final TransactionsTableDataDTO other = (TransactionsTableDataDTO) obj;
        if (!Objects.equals(this.columnList, other.columnList)) {
            return false;
        }
        if (!Objects.equals(this.transDataMapList, other.transDataMapList)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TransactionsTableDataDTO{" + "columnList=" + columnList + ", transDataMapList=" + transDataMapList + '}';
    }
}
