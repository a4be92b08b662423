/*
 * Holds job history rows with their capture timestamp, graph panel data, a time-zone ID, an error
 * code and a two-slot string array named for a start and end time.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.Arrays;
import java.util.List;

public class SupportServiceTableWithGraphData
{
  /**
   * The history list and the panel array both start null, so readers must check them before use.
   */
  private List<MsSQLJobHistoryStats> msSqlJobHistoryStats;
  private long timeStampForJobHistoryStat = 0;
  private PanelData[] panelData =  null;
  /**
   * Defaults to the IANA zone ID Asia/Calcutta; it is stored only as text, and nothing here parses
   * or checks it.
   */
  private String timeZoneId = "Asia/Calcutta";
  private int errorcode;
  /**
   * Created with two slots, both null until filled; the setter may replace it with an array of any
   * length, or with null.
   */
  private String[] arrStartAndEndTime=new String[2];
  
  public List<MsSQLJobHistoryStats> getMsSqlJobHistoryStats() 
  {
    return msSqlJobHistoryStats;
  }
  public void setMsSqlJobHistoryStats(List<MsSQLJobHistoryStats> msSqlJobHistoryStats) 
  {
    this.msSqlJobHistoryStats = msSqlJobHistoryStats;
  }
  public long getTimeStampForJobHistoryStat() 
  {
    return timeStampForJobHistoryStat;
  }
  public void setTimeStampForJobHistoryStat(long timeStampForJobHistoryStat) {
    this.timeStampForJobHistoryStat = timeStampForJobHistoryStat;
  }
  public PanelData[] getPanelData() 
  {
    return panelData;
  }
  public void setPanelData(PanelData[] panelData)
  {
    this.panelData = panelData;
  }
  public String getTimeZoneId() 
  {
    return timeZoneId;
  }
  public void setTimeZoneId(String timeZoneId)
  {
    this.timeZoneId = timeZoneId;
  }
  public int getErrorcode()
  {
    return errorcode;
  }
  public void setErrorcode(int errorcode) 
  {
    this.errorcode = errorcode;
  }
  public String[] getArrStartAndEndTime()
  {
    return arrStartAndEndTime;
  }
  public void setArrStartAndEndTime(String[] arrStartAndEndTime) {
    this.arrStartAndEndTime = arrStartAndEndTime;
  }
  /**
   * Uses Arrays.toString so array contents print instead of identity hashes; a null array prints
   * as null.
   */
  @Override
  public String toString() {
    return "SupportServiceTableWithGraphData [msSqlJobHistoryStats=" + msSqlJobHistoryStats
        + ", timeStampForJobHistoryStat=" + timeStampForJobHistoryStat + ", panelData=" + Arrays.toString(panelData)
        + ", timeZoneId=" + timeZoneId + ", errorcode=" + errorcode + ", arrStartAndEndTime="
        + Arrays.toString(arrStartAndEndTime) + "]";
  }
  
}
