/*
 * Bundles the pieces of a transaction trend response: a TransactionTrendTable for tabular data, a
 * TransactionTrendSpecifiedTime for the time menu, and a list of HighChart objects. Each part is
 * set independently and may be null; nothing links the charts to the table rows.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.utils.graphs.HighChart;

import java.util.List;

public class TransactionTrendData {
    private TransactionTrendTable tableData;
    
    private TransactionTrendSpecifiedTime specifiedTime;
    
    private List<HighChart> charts;

    public TransactionTrendTable getTableData() {
        return tableData;
    }

    public void setTableData(TransactionTrendTable tableData) {
        this.tableData = tableData;
    }

    public TransactionTrendSpecifiedTime getSpecifiedTime() {
        return specifiedTime;
    }

    public void setSpecifiedTime(TransactionTrendSpecifiedTime specifiedTime) {
        this.specifiedTime = specifiedTime;
    }

    public List<HighChart> getCharts() {
        return charts;
    }

    public void setCharts(List<HighChart> charts) {
        this.charts = charts;
    }    
}
