/*
 * Gathers what one response carries for several SQL Server views. These are wait statistics with
 * per-category totals and a time series, session wait statistics, service status with per-service
 * time series, blocking status as a JSON object with a blocked-process graph, and database status
 * rows with their graphs. Each section pairs its data with its own long timestamp. One error code,
 * time zone id, database start and end time array, and pair of rewind and forward flags are shared
 * by all of them. The class only stores values; callers fill each section through its setter and
 * read it back through its getter, in any order.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * Name:SQLTableWithGraphDataDTO
 * Purpose: This Class holds the sql table data in List format for the tables along with the data for the graphs.
 */
public class SQLTableWithGraphDataDTO {

    /**
     * Starts as an empty list, as does sessionWaitStatsDTO, so readers get an empty list rather
     * than null when no wait data was set; a setter can still store null.
     */
    private List<MsSqlWaitStats> msSqlWaitStatsDTO = new ArrayList<>();
    /**
     * Each timestamp field starts at 0 until its section is filled.
     */
    private long timeStampForWaitStat = 0;
    private List<MsSQLSessionWaitStats> sessionWaitStatsDTO = new ArrayList<>();
    private long timeStampForSessionWaitStats = 0;

    /**
     * Insertion-ordered, so categories come back in the order they were added; null until set.
     */
    private LinkedHashMap<String, Double> categoryWithWaitTime;
    private LinkedHashMap<String, Object> waitTimeWithTime;

    /**
     * Null until set, unlike the wait and session wait lists.
     */
    private List<MsSQLMonitorServices> msSqlServiceStatusDTO;
    private long timeStampForServiceStat = 0;

    /**
     * Maps each service name to a list of maps from a Long key to a String value; both map levels
     * keep insertion order.
     */
    private LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> serviceNameWithTime;
    /**
     * A set, so a service name added twice is kept once, at its first-added position; starts
     * empty.
     */
    private LinkedHashSet<String> arrServiceNameList = new LinkedHashSet<String>();

    /**
     * Held as a json-simple JSONObject, which is a Map, rather than as a typed list like the other
     * sections.
     */
    private JSONObject msSqlBlockingStatusDTO;
    
    private long timeStampForBlockingStat = 0;
    
    private MsSQLBlockedGraphDTO totalBlockedProcessesWithTime;

    /**
     * Null until set; this class fixes no length for it.
     */
    private String[] arrStartAndEndTimeForDB;
    /**
     * Starts at 0 and changes only through the setter.
     */
    private int errorcode;
    /**
     * Default zone id, kept until a caller replaces it.
     */
    private String timeZoneId = "Asia/Calcutta";
    private ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTO;
    private DataBaseGraphDataDTO dbGraphs;
    private long timeStampForDataBase = 0;

    /**
     * By default rewind is allowed and forward is not.
     */
    private boolean enableRewind = true;
    private boolean enableForward = false;

    public String[] getArrStartAndEndTimeForDB() {
        return arrStartAndEndTimeForDB;
    }

    public void setArrStartAndEndTimeForDB(String[] arrStartAndEndTimeForDB) {
        this.arrStartAndEndTimeForDB = arrStartAndEndTimeForDB;
    }

    public ArrayList<SqlDBStatusDataDTO> getSqlDBStatusDataDTO() {
        return sqlDBStatusDataDTO;
    }

    public void setSqlDBStatusDataDTO(ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTO) {
        this.sqlDBStatusDataDTO = sqlDBStatusDataDTO;
    }

    public DataBaseGraphDataDTO getDbGraphs() {
        return dbGraphs;
    }

    public void setDbGraphs(DataBaseGraphDataDTO dbGraphs) {
        this.dbGraphs = dbGraphs;
    }

    /**
     * Returns the live set, so names added through it change this object.
     */
    public LinkedHashSet<String> getArrServiceNameList() {
        return arrServiceNameList;
    }

    public void setArrServiceNameList(LinkedHashSet<String> arrServiceNameList) {
        this.arrServiceNameList = arrServiceNameList;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
   
    public MsSQLBlockedGraphDTO getTotalBlockedProcessesWithTime() {
        return totalBlockedProcessesWithTime;
    }

    public void setTotalBlockedProcessesWithTime(MsSQLBlockedGraphDTO totalBlockedProcessesWithTime) {
        this.totalBlockedProcessesWithTime = totalBlockedProcessesWithTime;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    /**
     * Returns the stored list itself, so changes made to it show up here.
     */
    public List<MsSqlWaitStats> getMsSqlWaitStatsDTO() {
        return msSqlWaitStatsDTO;
    }

    public void setMsSqlWaitStatsDTO(List<MsSqlWaitStats> msSqlWaitStatsDTO) {
        this.msSqlWaitStatsDTO = msSqlWaitStatsDTO;
    }

    public List<MsSQLSessionWaitStats> getSessionWaitStatsDTO() {
        return this.sessionWaitStatsDTO;
    }

    public long getTimeStampForSessionWaitStats() {
        return this.timeStampForSessionWaitStats;
    }
    public void setSessionWaitStatsDTO(List<MsSQLSessionWaitStats> sessionWaitStatsDTO) {
        this.sessionWaitStatsDTO = sessionWaitStatsDTO;
    }
    
    public void setTimeStampForSessionWaitStats(long timeStampForSessionWaitStats) {
        this.timeStampForSessionWaitStats = timeStampForSessionWaitStats;
    }

    public LinkedHashMap<String, Double> getCategoryWithWaitTime() {
        return categoryWithWaitTime;
    }

    public void setCategoryWithWaitTime(LinkedHashMap<String, Double> categoryWithWaitTime) {
        this.categoryWithWaitTime = categoryWithWaitTime;
    }

    public List<MsSQLMonitorServices> getMsSqlServiceStatusDTO() {
        return msSqlServiceStatusDTO;
    }

    public void setMsSqlServiceStatusDTO(List<MsSQLMonitorServices> msSqlServiceStatusDTO) {
        this.msSqlServiceStatusDTO = msSqlServiceStatusDTO;
    }

    public LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> getServiceNameWithTime() {
        return serviceNameWithTime;
    }

    public void setServiceNameWithTime(LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> serviceNameWithTime) {
        this.serviceNameWithTime = serviceNameWithTime;
    }

    public JSONObject getMsSqlBlockingStatusDTO() {
        return msSqlBlockingStatusDTO;
    }

    public void setMsSqlBlockingStatusDTO(JSONObject msSqlBlockingStatusDTO) {
        this.msSqlBlockingStatusDTO = msSqlBlockingStatusDTO;
    }


    public long getTimeStampForWaitStat() {
        return timeStampForWaitStat;
    }

    public void setTimeStampForWaitStat(long timeStampForWaitStat) {
        this.timeStampForWaitStat = timeStampForWaitStat;
    }

    public long getTimeStampForServiceStat() {
        return timeStampForServiceStat;
    }

    public void setTimeStampForServiceStat(long timeStampForServiceStat) {
        this.timeStampForServiceStat = timeStampForServiceStat;
    }

    public long getTimeStampForBlockingStat() {
        return timeStampForBlockingStat;
    }

    public void setTimeStampForBlockingStat(long timeStampForBlockingStat) {
        this.timeStampForBlockingStat = timeStampForBlockingStat;
    }

    public LinkedHashMap<String, Object> getWaitTimeWithTime() {
        
        return waitTimeWithTime;
    }

    public void setWaitTimeWithTime(LinkedHashMap<String, Object> waitTimeWithTime) {
        this.waitTimeWithTime = waitTimeWithTime;
    }

    public long getTimeStampForDataBase() {
        return timeStampForDataBase;
    }

    public void setTimeStampForDataBase(long timeStampForDataBase) {
        this.timeStampForDataBase = timeStampForDataBase;
    }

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
      // Prints every field, expanding the date array through Arrays.toString and the collections
      // through their own toString.
      return "SQLTableWithGraphDataDTO [msSqlWaitStatsDTO=" + msSqlWaitStatsDTO + ", timeStampForWaitStat="
          + timeStampForWaitStat + ",sessionWaitStatsDTO=" + sessionWaitStatsDTO + ",timeStampForSessionWaitStats="
          + timeStampForSessionWaitStats + ", categoryWithWaitTime=" + categoryWithWaitTime + ", waitTimeWithTime="
          + waitTimeWithTime + ", msSqlServiceStatusDTO=" + msSqlServiceStatusDTO + ", timeStampForServiceStat="
          + timeStampForServiceStat + ", serviceNameWithTime=" + serviceNameWithTime + ", arrServiceNameList="
          + arrServiceNameList + ", msSqlBlockingStatusDTO=" + msSqlBlockingStatusDTO + ", timeStampForBlockingStat="
          + timeStampForBlockingStat + ", totalBlockedProcessesWithTime=" + totalBlockedProcessesWithTime
          + ", arrStartAndEndTimeForDB=" + Arrays.toString(arrStartAndEndTimeForDB) + ", errorcode=" + errorcode
          + ", timeZoneId=" + timeZoneId + ", sqlDBStatusDataDTO=" + sqlDBStatusDataDTO + ", dbGraphs=" + dbGraphs
          + ", timeStampForDataBase=" + timeStampForDataBase + ", enableRewind=" + enableRewind + ", enableForward="
          + enableForward + "]";
    }

    
}
