/*
 * Holds the sampled job table: job stats rows with their capture timestamp, a time-zone ID, an
 * error code, a two-slot string array for the table, and rewind and forward flags for paging
 * through time. A fresh instance has a null row list, timestamp 0, code 0, and allows rewind but
 * not forward.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.util.Arrays;
import java.util.List;

  public class SupportSeviceTableData
  {
    private List<MsSQLJobsStats> msSqlJobStats;
    private long timeStampForJobStat = 0;
    /**
     * Has the same Asia/Calcutta default as the graph data, but the two are separate fields, so
     * changing one leaves the other as it was.
     */
    private String timeZoneId = "Asia/Calcutta";
    private int errorcode;
    /**
     * Starts as two null slots, which toString prints as [null, null] until they are filled.
     */
    private String[] arrStartAndEndTimeForTable=new String[2];
    private boolean enableRewind=true;;
    private boolean enableForward=false;
    
    public List<MsSQLJobsStats> getMsSqlJobStats() 
    {
      return msSqlJobStats;
    }
    public void setMsSqlJobStats(List<MsSQLJobsStats> msSqlJobStats)
    {
      this.msSqlJobStats = msSqlJobStats;
    }
    public long getTimeStampForJobStat() {
      return timeStampForJobStat;
    }
    public void setTimeStampForJobStat(long timeStampForJobStat) {
      this.timeStampForJobStat = timeStampForJobStat;
    }
    public String getTimeZoneId() {
      return timeZoneId;
    }
    public void setTimeZoneId(String timeZoneId) {
      this.timeZoneId = timeZoneId;
    }
    public int getErrorcode() {
      return errorcode;
    }
    public void setErrorcode(int errorcode) {
      this.errorcode = errorcode;
    }
    public String[] getArrStartAndEndTimeForTable() {
      return arrStartAndEndTimeForTable;
    }
    public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
      this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
    }
    public boolean isEnableRewind()
    {
      return enableRewind;
    }
    public void setEnableRewind(boolean enableRewind)
    {
      this.enableRewind = enableRewind;
    }
    public boolean isEnableForward()
    {
      return enableForward;
    }
    public void setEnableForward(boolean enableForward) {
      this.enableForward = enableForward;
    }
    @Override
    public String toString() {
      return "SupportSeviceTableData [msSqlJobStats=" + msSqlJobStats + ", timeStampForJobStat=" + timeStampForJobStat
          + ", timeZoneId=" + timeZoneId + ", errorcode=" + errorcode + ", arrStartAndEndTimeForTable="
          + Arrays.toString(arrStartAndEndTimeForTable) + ", enableRewind=" + enableRewind + ", enableForward="
          + enableForward + "]";
    }
    
  }
