/*
 * Builds one ungrouped row from a string array and a map of column name to array index, using "NA"
 * for columns the map lacks. Each constructor copies the raw start timestamp and duration into
 * hsTimeInMs and hsDurationInMs. It then overwrites the display fields with a formatted date, a
 * seconds.milliseconds duration, a tooltip built from that duration, and an hh:mm:ss elapsed time
 * from a reference time. The constructors differ in the timestamp column name, whether names are
 * read, and which argument is the reference. Two getter pairs read the same field.
 */
package com.dorrerio.ddr.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.TimeZone;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class ASNoGroupingDTO {
  
  private String tierid;
  private String serverid;
  private String appid;
  private String threadid;
  private String threadname;
  private String hotspotstarttimestamp;
  private String hotspotduration;
  private String threadstate;
  private String threadpriority;
  private String threadstackdepth;
  private String FlowPathInstance;
  private String toolTipTextForHsDur;
  private String hsTimeInMs;
  private String hsDurationInMs;  
  private String hotspotElapsedTime;
  /**
   * Both constructors reassign this; the initial value survives only when reading the InstanceType
   * column throws.
   */
  private String instanceType = "java";
  
  private String tierName; 
  private String serverName; 
  private String appName; 
  
  
  public ASNoGroupingDTO (String[] arr, HashMap<String, Integer> hm, String testRun, long trStartTime) 
  {
    // An index beyond the end of arr throws ArrayIndexOutOfBoundsException out of the constructor;
    // only the InstanceType read is guarded.
    tierid = hm.get("tierid") == null ? "NA" : arr[hm.get("tierid")];
    serverid = hm.get("serverid") == null ? "NA" : arr[hm.get("serverid")];
    appid = hm.get("appid") == null ? "NA" : arr[hm.get("appid")];
    threadid = hm.get("threadid") == null ? "NA" : arr[hm.get("threadid")];
    threadname = hm.get("threadname") == null ? "NA" : arr[hm.get("threadname")];
    hotspotstarttimestamp = hm.get("hotspotstarttimestamp") == null ? "NA" : arr[hm.get("hotspotstarttimestamp")];
    // The raw millisecond value is saved before the field is overwritten with the formatted date
    // below, because the elapsed time is computed from it.
    hsTimeInMs = hotspotstarttimestamp;
    hotspotduration = hm.get("hotspotduration") == null ? "NA" : arr[hm.get("hotspotduration")];
    // Same pattern: hsDurationInMs keeps the raw milliseconds while hotspotduration becomes
    // display text.
    hsDurationInMs = hotspotduration;
    threadstate = hm.get("threadstate") == null ? "NA" : arr[hm.get("threadstate")];
    threadpriority = hm.get("threadpriority") == null ? "NA" : arr[hm.get("threadpriority")];
    threadstackdepth = hm.get("threadstackdepth") == null ? "NA" : arr[hm.get("threadstackdepth")];
    FlowPathInstance = hm.get("FlowPathInstance") == null ? "NA" : arr[hm.get("FlowPathInstance")];
    
    // Not guarded: a missing column ("NA") or a non-numeric timestamp makes Long.parseLong throw
    // NumberFormatException out of the constructor. The date uses the JVM default time zone.
    hotspotstarttimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(hotspotstarttimestamp), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    hotspotduration = getHsDurationInSsMsFormat(hotspotduration);
    // The tooltip parses the formatted duration, so this must follow the formatting step.
    toolTipTextForHsDur = generateTooltipForHotspotDuration(hotspotduration);
    // Uses the saved raw value, not the formatted date, with trStartTime as the reference.
    hotspotElapsedTime = getElapsedTime(hsTimeInMs, testRun, trStartTime);
    try{
      // A column index past the end of arr is swallowed, leaving the "java" default.
      instanceType = hm.get("InstanceType")==null? "java":arr[hm.get("InstanceType")];
    }catch(Exception ignore){}
  }
  
  /**
   * Reads the start timestamp from "HotSpotStartTimeStamp" rather than "hotspotstarttimestamp",
   * and also fills the tier, server and app names. cavEpochDiff (ms) is the point the elapsed time is
   * measured from.
   */
  public ASNoGroupingDTO (String[] arr, HashMap<String, Integer> hm, String testRun, long cavEpochDiff,  String FPToHS ) 
  {
    tierid = hm.get("tierid") == null ? "NA" : arr[hm.get("tierid")];
    serverid = hm.get("serverid") == null ? "NA" : arr[hm.get("serverid")];
    appid = hm.get("appid") == null ? "NA" : arr[hm.get("appid")];
    
    threadid = hm.get("threadid") == null ? "NA" : arr[hm.get("threadid")];
    threadname = hm.get("threadname") == null ? "NA" : arr[hm.get("threadname")];
    hotspotstarttimestamp = hm.get("HotSpotStartTimeStamp") == null ? "NA" : arr[hm.get("HotSpotStartTimeStamp")];
    hsTimeInMs = hotspotstarttimestamp;
    hotspotduration = hm.get("hotspotduration") == null ? "NA" : arr[hm.get("hotspotduration")];
    hsDurationInMs = hotspotduration;
    
    threadstate =  hm.get("threadstate") == null ? "NA" : arr[hm.get("threadstate")];
    threadpriority =  hm.get("threadpriority") == null ? "NA" : arr[hm.get("threadpriority")];
    threadstackdepth = hm.get("threadstackdepth") == null ? "NA" : arr[hm.get("threadstackdepth")];
    this.tierName = hm.get("TierName") == null ? "NA" : arr[hm.get("TierName")];
    this.serverName = hm.get("ServerName") == null ? "NA" : arr[hm.get("ServerName")];
    this.appName = hm.get("AppName") == null ? "NA" : arr[hm.get("AppName")];
    this.FlowPathInstance = hm.get("FlowPathInstance") == null ? "NA" : arr[hm.get("FlowPathInstance")];
    
    // As in the first constructor, a missing or non-numeric timestamp throws here.
    hotspotstarttimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(hotspotstarttimestamp), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    hotspotduration = getHsDurationInSsMsFormat(hotspotduration);
    toolTipTextForHsDur = generateTooltipForHotspotDuration(hotspotduration);
    hotspotElapsedTime = getElapsedTime(hsTimeInMs, testRun, cavEpochDiff);
    
    try{
      instanceType = hm.get("InstanceType")==null? "java":arr[hm.get("InstanceType")];
    }catch(Exception ignore){}
  }
  
  private String getHsDurationInSsMsFormat(String time) 
  {
    try {
      long milisecond;
      long seconds;
      String ss;
      String ms;
      
      // Unlike the grouped row's formatter, a dot is not handled, so "12.5" fails to parse and
      // gives "00.00".
      long absoluteTimeStamp = Long.parseLong(time); // should be ms
      milisecond = (absoluteTimeStamp % 1000);
      // Example: 65007 gives 7 ms and 65 seconds, so "65.007"; 3042 gives "03.042".
      seconds = ((absoluteTimeStamp - milisecond) / 1000);
      
      ms = "" + milisecond;
      ss = "" + seconds;
      
      if (milisecond < 10) {
        ms = "00" + milisecond;
      }
      else if (milisecond < 100) {
        ms = "0" + milisecond;
      }
      // Seconds are padded to two digits and milliseconds to three; seconds of 100 or more show in
      // full.
      if (seconds < 10) {
        ss = "0" + seconds;
      }
      return ss + "." + ms;
    } catch (Exception ex) {
      return "00.00";
    }
  }
  
  
   private String generateTooltipForHotspotDuration(String cellText)
  {

    try {
      // Commas are removed so thousands separators do not break parsing; text not split into
      // exactly two parts returns empty.
      String text = cellText.replace(",", "");
      long ss;
      long ms;
      long hh;
      long mm;
      String tooltip = "";
      String head;
      
      String[] arrTempData = rptUtilsBean.strToArrayData(text,".");
      if(arrTempData.length != 2)
        return "";
      
      ss = Long.parseLong(arrTempData[0].toString());
      ms = Long.parseLong(arrTempData[1].toString());
      
      // Example: "65.007" gives 0 hours, 1 minute, 5 seconds and 7 ms.
      hh = ss / 3600;
      mm = (ss % 3600) / 60;
      ss = ss % 3600 % 60;
      

      // Zero units are skipped, so "3600.000" lists only "1 hour(s)".
      if (hh > 0) {
        if (tooltip.trim().equals("")) {
          tooltip = "" + hh + " hour(s)";
        } else {
          tooltip = tooltip + "," + hh + " hour(s)";
        }
      }

      if (mm > 0) {
        if (tooltip.trim().equals("")) {
          tooltip = "" + mm + " minute(s)";
        } else {
          tooltip = tooltip + "," + mm + " minute(s)";
        }
      }

      if (ss > 0) {
        if (tooltip.trim().equals("")) {
          tooltip = "" + ss + " second(s)";
        } else {
          tooltip = tooltip + "," + ss + " second(s)";
        }
      }

      if (ms > 0) {
        if (tooltip.trim().equals("")) {
          tooltip = "" + ms + " milisecond(s)";
        } else {
          tooltip = tooltip + "," + ms + " milisecond(s)";
        }
      }

      // The prefix is added even when every unit is zero, so "00.000" returns "Hotspot duration is
      // " with nothing after it. The prefix has no comma, so the replacement below still acts on
      // the units.
      tooltip = "Hotspot duration is " + tooltip;
      
      // Turns the last comma into " and", so "65.007" ends as "Hotspot duration is 1 minute(s),5
      // second(s) and 7 milisecond(s)".
      int index = tooltip.lastIndexOf(",");
      if(index!=-1)
      {
        head = tooltip.substring(0, index);
        String newName = head + " and " + tooltip.substring(index + 1);
        tooltip = newName; 
      }
      
      return tooltip;
    } catch (Exception ex) {
      // Non-numeric parts give an empty tooltip.
      return "";
    }
  }
  
  private String getElapsedTime(String absoluteTime, String testRun, long trSTartTimeStamp) 
  {
    //returns the distance between the time stamp and the start time as hh:mm:ss
    long milisecond;
    long leftTime;
    long hours;
    long minutes;
    String strHours;
    String strMinutes;
    String strSeconds;
    try {
      // Long.decode, unlike parseLong, also reads a leading 0x or # as hex and a leading 0 as
      // octal.
      long absoluteTimeStamp = Long.decode(absoluteTime); // should be in ms
      // Takes the absolute difference, so a timestamp before the reference still gives a positive
      // span.
      if(absoluteTimeStamp >= trSTartTimeStamp)
        absoluteTimeStamp = (absoluteTimeStamp - trSTartTimeStamp);
      else
        absoluteTimeStamp = (trSTartTimeStamp - absoluteTimeStamp);
     
      milisecond = (absoluteTimeStamp % 1000);
      leftTime =  ((absoluteTimeStamp - milisecond) / 1000);
      
      // Example: timestamp 5,000,000 with reference 1,000,000 leaves 4,000,000 ms, which is 4000
      // seconds: 1 hour, 6 minutes and 40 seconds, shown as "01:06:40". Milliseconds are dropped.
      hours = leftTime/3600;
      leftTime = leftTime%3600;
      minutes = leftTime/60;
      leftTime = leftTime%60;
      
      
      strHours = "" + hours;
      strMinutes = "" + minutes;
      strSeconds = "" + leftTime;
      
      // Each unit is padded to two digits; hours of 100 or more show in full and are not wrapped
      // into days.
      if (hours < 10) {
        strHours = "0" + hours;
      }
      if (minutes < 10) {
        strMinutes = "0" + minutes;
      }
      if (leftTime < 10) {
        strSeconds = "0" + leftTime;
      }
      
      return (strHours+":"+strMinutes+":"+strSeconds);
    } catch (Exception e) {
      // Any failure, such as text that is not a number, prints the stack trace and returns
      // "00:00:00".
      e.printStackTrace();
      return "00:00:00";
    }
  }

  public String getTierid() {
    return tierid;
  }

  public void setTierid(String tierid) {
    this.tierid = tierid;
  }

  public String getServerid() {
    return serverid;
  }

  public void setServerid(String serverid) {
    this.serverid = serverid;
  }

  public String getAppid() {
    return appid;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public String getThreadid() {
    return threadid;
  }

  public void setThreadid(String threadid) {
    this.threadid = threadid;
  }

  public String getThreadname() {
    return threadname;
  }

  public void setThreadname(String threadname) {
    this.threadname = threadname;
  }

  public String getHotspotstarttimestamp() {
    return hotspotstarttimestamp;
  }

  public void setHotspotstarttimestamp(String hotspotstarttimestamp) {
    this.hotspotstarttimestamp = hotspotstarttimestamp;
  }

  public String getHotspotduration() {
    return hotspotduration;
  }

  public void setHotspotduration(String hotspotduration) {
    this.hotspotduration = hotspotduration;
  }

  public String getThreadstate() {
    return threadstate;
  }

  public void setThreadstate(String threadstate) {
    this.threadstate = threadstate;
  }

  public String getThreadpriority() {
    return threadpriority;
  }

  public void setThreadpriority(String threadpriority) {
    this.threadpriority = threadpriority;
  }

  @JsonProperty
  public String getThreadstackdepth() {
    return threadstackdepth;
  }

  public void setThreadstackdepth(String threadstackdepth) {
    this.threadstackdepth = threadstackdepth;
  }

  /**
   * @return the FlowPathInstance
   */
  public String getFlowPathInstance() {
    return FlowPathInstance;
  }

  /**
   * @param FlowPathInstance the FlowPathInstance to set
   */
  public void setFlowPathInstance(String FlowPathInstance) {
    this.FlowPathInstance = FlowPathInstance;
  }

  /**
   * @return the toolTipTextForHsDur
   */
  public String getToolTipTextForHsDur() {
    return toolTipTextForHsDur;
  }

  /**
   * @param toolTipTextForHsDur the toolTipTextForHsDur to set
   */
  public void setToolTipTextForHsDur(String toolTipTextForHsDur) {
    this.toolTipTextForHsDur = toolTipTextForHsDur;
  }

  /**
   * @return the hsTimeInMs
   */
  public String getHsTimeInMs() {
    // Raw start timestamp in milliseconds, as opposed to the formatted date from
    // getHotspotstarttimestamp.
    return hsTimeInMs;
  }

  /**
   * @param hsTimeInMs the hsTimeInMs to set
   */
  public void setHsTimeInMs(String hsTimeInMs) {
    this.hsTimeInMs = hsTimeInMs;
  }

  /**
   * @return the hsDurationInMs
   */
  public String getHsDurationInMs() {
    // Raw duration in milliseconds, as opposed to the seconds.milliseconds text from
    // getHotspotduration.
    return hsDurationInMs;
  }

  /**
   * @param hsDurationInMs the hsDurationInMs to set
   */
  public void setHsDurationInMs(String hsDurationInMs) {
    this.hsDurationInMs = hsDurationInMs;
  }

  /**
   * @return the hotspotElapsedTime
   */
  public String getHotspotElapsedTime() {
    return hotspotElapsedTime;
  }

  /**
   * @param hotspotElapsedTime the hotspotElapsedTime to set
   */
  public void setHotspotElapsedTime(String hotspotElapsedTime) {
    this.hotspotElapsedTime = hotspotElapsedTime;
  }

  /**
   * @return the instanceType
   */
  public String getInstanceType() {
    return instanceType;
  }

  /**
   * @param instanceType the instanceType to set
   */
  public void setInstanceType(String instanceType) {
    this.instanceType = instanceType;
  }

/**
 * @return the tierName
 */
public String getTierName() {
    // Tier, server and app names are set only by the constructor that takes FPToHS; the other
    // constructor leaves them null.
    return tierName;
}

/**
 * @param tierName the tierName to set
 */
public void setTierName(String tierName) {
    this.tierName = tierName;
}

/**
 * @return the serverName
 */
public String getServerName() {
    return serverName;
}

/**
 * @param serverName the serverName to set
 */
public void setServerName(String serverName) {
    this.serverName = serverName;
}

/**
 * @return the appName
 */
public String getAppName() {
    return appName;
}

/**
 * @param appName the appName to set
 */
public void setAppName(String appName) {
    this.appName = appName;
}

    /**
     * @return the threadState
     */
    public String getThreadState() {
        // Returns the same field as getThreadstate.
        return threadstate;
    }

    /**
     * @return the threadStackDepth
     */
    @JsonIgnore
    public String getthreadstackdepth() {
        return threadstackdepth;
    }
}
