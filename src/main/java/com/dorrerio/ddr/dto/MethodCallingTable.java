/*
 * A plain holder for one call-tree result set: a tree table, a data table, repeated-method rows
 * with their counts, a repeated-callout table, and total self and queue times. Fields are public
 * and also have getters and setters. Nothing here computes, checks or links the values; callers
 * fill each part independently.
 */
package com.dorrerio.ddr.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MethodCallingTable {
 
    public TreeTable treeTable;
    public DataTable dataTable;
    /**
     * A LinkedHashMap, so iterating it returns keys in the order they were first inserted. Each
     * key maps to a list of MethodCallingTreeDTO rows.
     */
    public LinkedHashMap<String,ArrayList<MethodCallingTreeDTO>> repeatMethodsData;  
    /**
     * Also insertion-ordered. Its keys are not tied to repeatMethodsData by this class.
     */
    public LinkedHashMap<String,Integer> repeatMethodsCount;
    public RepeatedCalloutTable repeatedCalloutTable; 
    /**
     * Stored as given by the setter; no totals are summed here.
     */
    public double totalSelfTime;
    public double totalQueueTime;
    public TreeTable getTreeTable() {
        return treeTable;
    }

    public void setTreeTable(TreeTable treeTable) {
        this.treeTable = treeTable;
    }

    public DataTable getDataTable() {
        return dataTable;
    }

    public void setDataTable(DataTable dataTable) {
        this.dataTable = dataTable;
    }

    public LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>> getRepeatMethodsData() {
        return repeatMethodsData;
    }

    public void setRepeatMethodsData(LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>> repeatMethodsData) {
        this.repeatMethodsData = repeatMethodsData;
    }

    public LinkedHashMap<String, Integer> getRepeatMethodsCount() {
        return repeatMethodsCount;
    }

    public void setRepeatMethodsCount(LinkedHashMap<String, Integer> repeatMethodsCount) {
        this.repeatMethodsCount = repeatMethodsCount;
    }

    public RepeatedCalloutTable getRepeatedCalloutTable() {
        return repeatedCalloutTable;
    }

    public void setRepeatedCalloutTable(RepeatedCalloutTable repeatedCalloutTable) {
        this.repeatedCalloutTable = repeatedCalloutTable;
    }

    public double getTotalSelfTime() {
        return totalSelfTime;
    }

    public void setTotalSelfTime(double totalSelfTime) {
        this.totalSelfTime = totalSelfTime;
    }

    public double getTotalQueueTime() {
        return totalQueueTime;
    }

    public void setTotalQueueTime(double totalQueueTime) {
        this.totalQueueTime = totalQueueTime;
    }

}
