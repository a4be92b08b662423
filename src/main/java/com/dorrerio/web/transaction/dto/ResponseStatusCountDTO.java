/*
 * Parameters for a response-status count request: app and client ids, a Duration, a Cctx, the test
 * run, a graph group with graph ids, a data filter and the summary kinds to return.
 */
package com.dorrerio.web.transaction.dto;

import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Cctx;

public class ResponseStatusCountDTO {

    /**
     * The ids and graph group default to -1 and the object fields to null, so code reading them
     * must handle these values when they were never set.
     */
    private int appId = -1;
    private int clientId = -1;
    private Duration duration = null;
    private Cctx cctx = null;
    private String testRun = "";
    private int groupIdForGraph = -1;
    /**
     * Graph ids are kept as short values, so each must fit in -32768 to 32767.
     */
    private short[] graphId = null;
    private int[] dataFilter = null;
    /**
     * Defaults to the two summaries "avg" and "last"; the getter and setter pass the array itself,
     * so a caller changing its elements changes this object's array too.
     */
    private String[] summaryDataArr = {"avg", "last"};

    public String[] getSummaryDataArr() {
        return summaryDataArr;
    }

    public void setSummaryDataArr(String[] summaryDataArr) {
        this.summaryDataArr = summaryDataArr;
    }

    public String getTestRun() {
        return testRun;
    }

    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }

    public int[] getDataFilter() {
        return dataFilter;
    }

    public void setDataFilter(int[] dataFilter) {
        this.dataFilter = dataFilter;
    }

    public short[] getGraphId() {
        return graphId;
    }

    public void setGraphId(short[] graphId) {
        this.graphId = graphId;
    }

    public int getGroupIdForGraph() {
        return groupIdForGraph;
    }

    public void setGroupIdForGraph(int groupIdForGraph) {
        this.groupIdForGraph = groupIdForGraph;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public Cctx getCctx() {
        return cctx;
    }

    public void setCctx(Cctx cctx) {
        this.cctx = cctx;
    }

}
