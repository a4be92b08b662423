/*
 * Carries one TempDB response: a list of MsSqlTempDBDataDTO rows for the table, a PanelData array
 * for the graph, separate start and end time arrays for each, and a timestamp-keyed map of TempDB
 * data. The other fields hold sampling and averaging state (last sample time, average count and
 * counter, last averaged sample time), a graph time string and the rewind and forward flags. No
 * method here computes anything; callers read and write every field through its getter and setter.
 * Each setter stores the reference it is given, so lists, maps and arrays stay shared with the
 * caller.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Name:    MsSqlTempDBTableWithGraphData
 * Purpose: This Class holds the TempDB Table data in List format for the table and another PanelData array for the graph.
 *          This class is internally used by ResultMsSqlTempDBData class
 */

public class MsSqlTempDBTableWithGraphData 
{
    /**
     * Stays null until set, unlike the two time arrays, which exist from construction.
     */
    private ArrayList<MsSqlTempDBDataDTO> sqlDBStatusDataDTO;
    private long timeStampForTempDBStat = 0;
    private PanelData[] panelData = null;
    private int errorCode = 0;
    /**
     * Default zone id, kept until a setter call replaces it.
     */
    private String timeZoneId = "Asia/Calcutta";
    /**
     * Created with two null slots, so callers can fill index 0 and 1 without allocating an array;
     * a setter may replace it with an array of any length.
     */
    private String[] arrStartAndEndTimeForTable = new String[2];
    private String[] arrStartAndEndTimeForGraph = new String[2];
    /**
     * Insertion-ordered, so entries come back in the order they were put; null until set.
     */
    private LinkedHashMap<String, Object> tempDBDataWithTimestamp;
    private long lastSampleTime = 0;         //hold current sampleTime
    /**
     * Both avgCount and avgCounter start at 1 rather than 0, and nothing in this class changes
     * them except their setters.
     */
    private long avgCount = 1;
    private long avgCounter = 1;
    private long lastAvgSampleTime = 0;
    private String graphTime = null;

    public ArrayList<MsSqlTempDBDataDTO> getSqlDBStatusDataDTO() {
        return sqlDBStatusDataDTO;
    }

    public void setSqlDBStatusDataDTO(ArrayList<MsSqlTempDBDataDTO> sqlDBStatusDataDTO) {
        this.sqlDBStatusDataDTO = sqlDBStatusDataDTO;
    }

    public long getTimeStampForTempDBStat() {
        return timeStampForTempDBStat;
    }

    public void setTimeStampForTempDBStat(long timeStampForTempDBStat) {
        this.timeStampForTempDBStat = timeStampForTempDBStat;
    }

    public PanelData[] getPanelData() {
        return panelData;
    }

    public void setPanelData(PanelData[] panelData) {
        this.panelData = panelData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String[] getArrStartAndEndTimeForTable() {
        return arrStartAndEndTimeForTable;
    }

    public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
        this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
    }

    public String[] getArrStartAndEndTimeForGraph() {
        return arrStartAndEndTimeForGraph;
    }

    public void setArrStartAndEndTimeForGraph(String[] arrStartAndEndTimeForGraph) {
        this.arrStartAndEndTimeForGraph = arrStartAndEndTimeForGraph;
    }

    public LinkedHashMap<String, Object> geTempDBDataWithTimestamp() {
        return tempDBDataWithTimestamp;
    }

    public void setTempDBDataWithTimestamp(LinkedHashMap<String, Object> tempDBDataWithTimestamp) {
        this.tempDBDataWithTimestamp = tempDBDataWithTimestamp;
    }

    public long getLastSampleTime() {
        return lastSampleTime;
    }

    public void setLastSampleTime(long lastSampleTime) {
        this.lastSampleTime = lastSampleTime;
    }

    public long getAvgCount() {
        return avgCount;
    }

    public void setAvgCount(long avgCount) {
        this.avgCount = avgCount;
    }

    public long getAvgCounter() {
        return avgCounter;
    }

    public void setAvgCounter(long avgCounter) {
        this.avgCounter = avgCounter;
    }

    public long getLastAvgSampleTime() {
        return lastAvgSampleTime;
    }

    public void setLastAvgSampleTime(long lastAvgSampleTime) {
        this.lastAvgSampleTime = lastAvgSampleTime;
    }

    public String getGraphTime() {
        return graphTime;
    }

    public void setGraphTime(String graphTime) {
        this.graphTime = graphTime;
    }

    /**
     * By default rewinding is allowed and moving forward is not, until a caller changes either
     * flag.
     */
    private boolean enableRewind = true;
    private boolean enableForward = false;

     public boolean isEnableRewind() {
         return enableRewind;
     }

     public void setEnableRewind(boolean enableRewind) {
         this.enableRewind = enableRewind;
     }

     public boolean isEnableForward() {
         return enableForward;
     }

     public void setEnableForward(boolean enableForward) {
         this.enableForward = enableForward;
     }

     
    @Override
    public String toString() {
        // Arrays are printed by content through Arrays.toString; enableRewind and enableForward
        // are left out of the output.
        return "MsSqlTempDBTableWithGraphData [sqlDBStatusDataDTO=" + sqlDBStatusDataDTO + ", timeStampForTempDBStat="
                + timeStampForTempDBStat + ", panelData=" + Arrays.toString(panelData) + ", errorCode=" + errorCode
                + ", timeZoneId=" + timeZoneId + ", arrStartAndEndTimeForTable="
                + Arrays.toString(arrStartAndEndTimeForTable) + ", arrStartAndEndTimeForGraph="
                + Arrays.toString(arrStartAndEndTimeForGraph) + ", tempDBDataWithTimestamp=" + tempDBDataWithTimestamp
                + ", lastSampleTime=" + lastSampleTime + ", avgCount=" + avgCount + ", avgCounter=" + avgCounter
                + ", lastAvgSampleTime=" + lastAvgSampleTime + ", graphTime=" + graphTime + "]";
    }

    

    
}
