/*
 * Builds one grouped row from a string array and a map of column name to array index, putting "NA"
 * where the map has no entry. Min, Max and Average are then rewritten as seconds.milliseconds
 * text. A readable tooltip is built from each formatted value and from the raw Variance.
 * Formatting must come before the tooltips because the tooltips parse the formatted text. The
 * second constructor ignores its row and fills only the thread state.
 */
package com.dorrerio.ddr.dto;

import java.util.HashMap;

import pac1.Bean.rptUtilsBean;

public class ASGroupDTO {
  
  private String CompareST;
  private String STSignature;
  private String CompareDepth;
  private String DisplayName;
  private String TopMethods; 
  private String Count; 
  private String Min; 
  private String Max; 
  private String Average; 
  private String Variance; 
  private String Tierid; 
  private String Serverid; 
  private String Appid; 
  private String MinDepth; 
  private String MaxDepth; 
  private String MinToolTip;
  private String MaxToolTip;
  private String AvgToolTip;
  private String VmrToolTip;
  private String threadState;
  private String threadStackDepth;
  
  

  public ASGroupDTO(String[] arr, HashMap<String, Integer> hm) {
    
    // An index in the map beyond the end of arr throws ArrayIndexOutOfBoundsException out of the
    // constructor.
    CompareST = hm.get("CompareST") == null ? "NA" : arr[hm.get("CompareST")];
    STSignature = hm.get("STSignature") == null ? "NA" : arr[hm.get("STSignature")];
    CompareDepth = hm.get("CompareDepth") == null ? "NA" : arr[hm.get("CompareDepth")];
    DisplayName = hm.get("DisplayName") == null ? "NA" : arr[hm.get("DisplayName")];
    TopMethods = hm.get("TopMethods") == null ? "NA" : arr[hm.get("TopMethods")];
    Count = hm.get("Count") == null ? "NA" : arr[hm.get("Count")];
    Min = hm.get("Min") == null ? "NA" : arr[hm.get("Min")];
    Max = hm.get("Max") == null ? "NA" : arr[hm.get("Max")];
    Average = hm.get("Average") == null ? "NA" : arr[hm.get("Average")];
    Variance = hm.get("Variance") == null ? "NA" : arr[hm.get("Variance")];
    Tierid = hm.get("Tierid") == null ? "NA" : arr[hm.get("Tierid")];
    Serverid = hm.get("Serverid") == null ? "NA" : arr[hm.get("Serverid")];
    Appid = hm.get("Appid") == null ? "NA" : arr[hm.get("Appid")];
    MinDepth = hm.get("MinDepth") == null ? "NA" : arr[hm.get("MinDepth")];
    MaxDepth = hm.get("MaxDepth") == null ? "NA" : arr[hm.get("MaxDepth")];
    
    // A value that does not parse, including "NA", comes back as "00.00", which later yields an
    // empty tooltip because every unit is zero.
    Min = getDurationsInSpecifiedFormatTime(Min);
    Max = getDurationsInSpecifiedFormatTime(Max);
    Average = getDurationsInSpecifiedFormatTime(Average);
    
    MinToolTip = generateTooltipForHotspotDuration(Min);
    MaxToolTip = generateTooltipForHotspotDuration(Max);
    AvgToolTip = generateTooltipForHotspotDuration(Average);
    // Variance is not reformatted, so its tooltip reads the raw text; text that does not split
    // into exactly two parts gives an empty tooltip.
    VmrToolTip = generateTooltipForHotspotDuration(Variance);
  }
   /**
    * Builds an entry that only carries the thread state; the stack depth stays empty.
    */
   public ASGroupDTO(String[] arr, HashMap<String, Integer> hm, String testRun, long cavEpochDiff, String fpToHS) {
     // The array, map, test run and epoch arguments are not read here, and every other field stays
     // null.
     this.threadState = fpToHS;
     this.threadStackDepth = "";
   }

    /**
     * @return the threadState
     */
    public String getThreadState() {
        return threadState;
    }

    /**
     * @return the threadStackDepth
     */
    public String getThreadStackDepth() {
        return threadStackDepth;
    }

    /**
     * @param threadStackDepth the threadStackDepth to set
     */
    public void setThreadStackDepth(String threadStackDepth) {
        this.threadStackDepth = threadStackDepth;
    }

    /**
     * @param threadState the threadState to set
     */
    public void setThreadState(String threadState) {
        this.threadState = threadState;
    }
    
    /**
     * this method returns the duration as seconds.milliseconds
     */
  private String getDurationsInSpecifiedFormatTime(String time)
  {

    try 
    {
      long milisecond;
      long seconds;
      String ss;
      String ms;
      String[] arrTempData = new String[2];
      long absoluteTimeStamp;
      String tmp;
      
      // When the value has a dot, the part before it is used unless it is "0", in which case the
      // part after it is taken as the millisecond count. Parts 12 and 5 give 12; parts 0 and 250
      // give 250.
      if(time.indexOf(".")!=-1)
      {
        arrTempData = rptUtilsBean.strToArrayData(time,".");
        if(!arrTempData[0].toString().trim().equals("0"))
        {
          time = arrTempData[0].toString();
        }
        else
        {
          time = arrTempData[1].toString();
        }
      }
      
      // Example: 1234 gives 234 ms and 1 second, so "1.234"; 5 gives "0.005". Seconds are not
      // padded here, and any parse failure returns "00.00".
      absoluteTimeStamp = Long.parseLong(time); // should be ms
      milisecond = (absoluteTimeStamp % 1000);
      seconds = ((absoluteTimeStamp - milisecond) / 1000);
      
      ms = "" + milisecond;
      ss = "" + seconds;
      
      // Pads milliseconds to three digits, so 7 becomes "007" and 42 becomes "042".
      if (milisecond < 10) {
        ms = "00" + milisecond;
      }
      else if (milisecond < 100) {
        ms = "0" + milisecond;
      }
      tmp =  ss + "." + ms;
      
      return tmp;
    } catch (Exception ex) {
      return "00.00";
    }
  }

  private String generateTooltipForHotspotDuration(String cellText)
  {

    try {
      // Commas are stripped so a value with thousands separators still parses.
      String text = cellText.replace(",", "");
      long ss;
      long ms;
      long hh;
      long mm;
      String tooltip = "";
      
      String[] arrTempData = rptUtilsBean.strToArrayData(text,".");
      // Anything not split into exactly one seconds part and one milliseconds part gets an empty
      // tooltip.
      if(arrTempData.length != 2)
        return "";
      
      ss = Long.parseLong(arrTempData[0].toString());
      ms = Long.parseLong(arrTempData[1].toString());
      
      // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
      hh = ss / 3600;
      mm = (ss % 3600) / 60;
      ss = ss % 3600 % 60;

      // Units equal to zero are left out. The millisecond part is read as an integer, so "1.050"
      // counts 50.
      if (hh > 0) {
        if (tooltip.trim().equals("")) {
          tooltip = hh + " hour(s)";
        } else {
          tooltip = tooltip + "," + hh + " hour(s)";
        }
      }

      if (mm > 0) {
        if (tooltip.trim().equals("")) {
          tooltip = mm + " minute(s)";
        } else {
          tooltip = tooltip + "," + mm + " minute(s)";
        }
      }

      if (ss > 0) {
        if (tooltip.trim().equals("")) {
          tooltip = ss + " second(s)";
        } else {
          tooltip = tooltip + "," + ss + " second(s)";
        }
      }

      if (ms > 0) {
        if (tooltip.trim().equals("")) {
          tooltip = ms + " milisecond(s)";
        } else {
          tooltip = tooltip + "," + ms + " milisecond(s)";
        }
      }

      // The last comma becomes " and", so "1 hour(s),2 minute(s),5 second(s)" turns into "1
      // hour(s),2 minute(s) and 5 second(s)". When every unit is zero the result is empty.
      int index = tooltip.lastIndexOf(",");
      if(index!=-1)
      {
        String newName = tooltip.substring(0, index) + " and " + tooltip.substring(index + 1);
        tooltip = newName; 
      }
      
      return tooltip;
    } catch (Exception ex) {
      // A part that is not a number yields an empty tooltip rather than an error.
      return "";
    }
  }
}
