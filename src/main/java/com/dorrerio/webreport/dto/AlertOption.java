/*
 * Holds a start and end time pair as plain longs, with a toString that prints both for logging.
 */
package com.dorrerio.webreport.dto;

public class AlertOption
{

  /**
   * Both times start at -1 and stay there until a setter runs, so -1 is what a reader sees for a
   * time never assigned.
   */
  private long alertStarttime = -1;
  private long alertEndTime = -1;

  public long getAlertStarttime ()
  {
    return alertStarttime;
  }

  public void setAlertStarttime (long alertStarttime)
  {
    this.alertStarttime = alertStarttime;
  }

  public long getAlertEndTime ()
  {
    return alertEndTime;
  }

  public void setAlertEndTime (long alertEndTime)
  {
    this.alertEndTime = alertEndTime;
  }
  
  @Override
  public String toString ()
  {
   StringBuilder sb = new StringBuilder(); 
   sb.append("AlertOption [alertStarttime=");
   sb.append(alertStarttime);
   sb.append(",alertEndTime=");
   sb.append(alertEndTime);
   sb.append("]");  
   return sb.toString(); 
  }
  
}
