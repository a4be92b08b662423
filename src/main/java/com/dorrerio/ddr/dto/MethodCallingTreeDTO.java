/*
 * Builds one display row of a method call tree from a split record. The constructor reads each
 * column through a map from column name to array index, and puts placeholders in place of absent
 * or sentinel values. Display state is built in steps that overwrite one another: colorCallouts
 * picks a callout class and match id from the method name, then later checks on timestamp,
 * database names, wall time, async flag and exit type replace or extend that class. A final switch
 * turns the resulting class string into one or two background colors. Repeat statistics live in a
 * RepeatDataParams object that getRepeatObj creates or updates.
 */
package com.dorrerio.ddr.dto;

import java.util.HashMap;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DrillDownQueryUtils;
import pac1.Bean.ExecutionDateTime;

public class MethodCallingTreeDTO {
    private static final Logger logger = LogManager.getLogger(MethodCallingTreeDTO.class);
    String lineNumber;
    String methodName;
    String wallTime;
    int level;
    String fqm;
    String methodId;
    String pageName;
    String timeStamp;
    String className;
    String methodArgument;
    String returnValue;
    String subType;
    String pacName;
    String cpuTime;
    String tierName;
    String serverName;
    String appName;
    String threadId;
    String threadName;
    String startTime;
    String api;
    String seqNo;
    String waitTime;
    String syncTime;
    String ioTime;
    String suspensionTime;
    String instanceType;
    String percentage;
    String asyncCall;
    String queryParameter;
    String queueTime;
    String selfTime;
    String keyLine;
    public int repeatedMethodCount; 
    /**
     * After setRepeatObj(MethodCallingTreeDTO) runs, both rows refer to the same RepeatDataParams
     * instance rather than separate copies.
     */
    RepeatDataParams repeatObj;
    String sourceNetwork;
    String destNetwork;

    public String getLineNumber() {
        return lineNumber;
    }

     public RepeatDataParams getRepeatObj() {
        return repeatObj;
    } 

    public void setRepeatObj(RepeatDataParams repeatObj) {
        this.repeatObj = repeatObj;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getWallTime() {
        return wallTime;
    }

    public void setWallTime(String wallTime) {
        this.wallTime = wallTime;
    }

    public String getFqm() {
        return fqm;
    }

    public void setFqm(String fqm) {
        this.fqm = fqm;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodArgument() {
        return methodArgument;
    }

    public void setMethodArgument(String methodArgument) {
        this.methodArgument = methodArgument;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getPacName() {
        return pacName;
    }

    public void setPacName(String pacName) {
        this.pacName = pacName;
    }

    public String getCpuTime() {
        return cpuTime;
    }

    public void setCpuTime(String cpuTime) {
        this.cpuTime = cpuTime;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public String getIoTime() {
        return ioTime;
    }

    public void setIoTime(String ioTime) {
        this.ioTime = ioTime;
    }

    public String getSuspensionTime() {
        return suspensionTime;
    }

    public void setSuspensionTime(String suspensionTime) {
        this.suspensionTime = suspensionTime;
    }

    public String getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(String instanceType) {
        this.instanceType = instanceType;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getAsyncCall() {
        return asyncCall;
    }

    public void setAsyncCall(String asyncCall) {
        this.asyncCall = asyncCall;
    }

    public String getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(String queueTime) {
        this.queueTime = queueTime;
    }

    public String getSelfTime() {
        return selfTime;
    }

    public void setSelfTime(String selfTime) {
        this.selfTime = selfTime;
    }

    public int getRepeatedMethodCount() {
        return repeatedMethodCount;
    }

    public void setRepeatedMethodCount(int repeatedMethodCount) {
        this.repeatedMethodCount = repeatedMethodCount;
    }

    public String getSourceNetwork() {
        return sourceNetwork;
    }

    public void setSourceNetwork(String sourceNetwork) {
        this.sourceNetwork = sourceNetwork;
    }

    public String getDestNetwork() {
        return destNetwork;
    }

    public void setDestNetwork(String destNetwork) {
        this.destNetwork = destNetwork;
    }

    public String getShowMethodColor() {
        return showMethodColor;
    }

    public void setShowMethodColor(String showMethodColor) {
        this.showMethodColor = showMethodColor;
    }

    public String getEventIdLight() {
        return eventIdLight;
    }

    public void setEventIdLight(String eventIdLight) {
        this.eventIdLight = eventIdLight;
    }

    public String getEventIdDark() {
        return eventIdDark;
    }

    public void setEventIdDark(String eventIdDark) {
        this.eventIdDark = eventIdDark;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getKeyLine() {
        return keyLine;
    }

    /**
     * Set by colorCallouts and by the database-name check in the constructor. Because it is
     * transient, Java serialization skips it, as it does eventId and callOutSeqNo.
     */
    transient boolean calloutType = false;
    /**
     * Holds a comma-joined class string such as "restCallout,highlightWallTime". The constructor's
     * switch maps this string to the severity colors. It stays empty when no rule applies.
     */
    String showMethodColor = "";
    private String eventIdLight;
    private String eventIdDark;
    
    /**
     * Filled from the method_exit_type column. The value "3" selects class eventIdLight and "4"
     * selects eventIdDark.
     */
    private transient String eventId;
    /**
     * Set in one of three ways: from seqNo or callOutSeqNo in colorCallouts, or from the text
     * after the colon in an async flag such as "1:77".
     */
    private String asyncToBeMatchedId;
    private transient String callOutSeqNo;
    private String dynLogFlag;
    private String entrySeqNum;

    public boolean getCalloutType() {
        return calloutType;
    }

    public void setCalloutType(boolean calloutType) {
        this.calloutType = calloutType;
    }

    public void setKeyLine(String keyLine) {
        this.keyLine = keyLine;
    }
    
    public int getLevel() {
        return level;
    }
 
    public void setLevel(int level) {
        this.level = level;
    }
    
   /**
    * Copies only the other row's repeatObj reference; no other field is copied.
    */
   public void setRepeatObj(MethodCallingTreeDTO obj) {
       repeatObj = obj.repeatObj;
   }
   
   /**
    * Both fields stay empty unless the constructor's switch matches the class exactly. The second
    * field is set only for combined classes.
    */
   String severityBgColorField = "";
   String severityBgColorField2 = "";
    
   /**
    * Leaves every String field null except showMethodColor and the two severity fields, which
    * start as "". calloutType starts false.
    */
   public MethodCallingTreeDTO() {
     
   }
    
    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
    
    public String getMethodId() {
        return methodId;
    }

    public void setMethodId(String methodId) {
        this.methodId = methodId;
    }
    
    public String getAsyncToBeMatchedId() {
        return asyncToBeMatchedId;
    }

    public void setAsyncToBeMatchedId(String asyncToBeMatchedId) {
        this.asyncToBeMatchedId = asyncToBeMatchedId;
    }
    
    /**
     * On the first call it replaces repeatObj with a new RepeatDataParams built from dObj. On
     * later calls it returns the result of updating the existing object. A later call needs
     * repeatObj to be already set, either by a first-time call or by a setter; otherwise it
     * dereferences null.
     */
    public RepeatDataParams getRepeatObj(MethodCallingTreeDTO dObj,boolean isFirstTime) {
        if(isFirstTime)
        {
            repeatObj = new RepeatDataParams(dObj,true);
            return repeatObj;
        }
     return repeatObj.updateDataCounters(dObj);
    }     
    
    /**
     * Here arr is one split record, hm gives each column's index within it, and i is the
     * zero-based row position. A column missing from hm gets a placeholder: "NA", "-", "0.0" for
     * timeStamp, or -1 for level.
     */
    public MethodCallingTreeDTO(String[] arr, HashMap<String, Integer> hm, String thresholdWallTime,int i) {
        try {
          // Line numbers are one-based: a row at i = 0 gets "1".
          lineNumber = (i+1)+"";
          methodName = hm.get("methodName") == null ? "NA" : arr[hm.get("methodName")];
          seqNo = hm.get("seqNo") == null ? "NA" : arr[hm.get("seqNo")];
          callOutSeqNo = hm.get("Callout_SeqNo") == null ? "NA" : arr[hm.get("Callout_SeqNo")];
          dynLogFlag = hm.get("DynLogFlag") == null ? "NA" : arr[hm.get("DynLogFlag")];
          entrySeqNum = hm.get("EntrySeqNo") == null ? "NA" : arr[hm.get("EntrySeqNo")];
          // Must run before the rename below. colorCallouts relies on the "Asynchronous Thread
          // Call New" and "Old" prefixes to choose its branch, and the rename removes them.
          showMethodColor = colorCallouts(methodName,seqNo,callOutSeqNo);
          if(methodName.startsWith("Asynchronous Thread Call New") || methodName.startsWith("Asynchronous Thread Call Old")) //Display just 'Thread Call' without any id.
              methodName = "Thread Call"; 
          logger.debug(className + " show MethodColor:{}", showMethodColor);
          logger.debug(className + " callOutType value: {}", calloutType);
          // Wall time uses "-1.0" as its absent value. Most other time columns use "-1".
          wallTime = hm.get("wallTime") == null || (hm.get("wallTime") != null && arr[hm.get("wallTime")].equals("-1.0")) ? "-" : arr[hm.get("wallTime")];
          // A non-integer level throws NumberFormatException, which ends construction at this
          // point.
          level = hm.get("level") == null ? -1 : Integer.parseInt(arr[hm.get("level")]);
          fqm = hm.get("fqm") == null ? "NA" : arr[hm.get("fqm")];
          methodId = hm.get("methodId") == null ? "NA" : arr[hm.get("methodId")];
          pageName = hm.get("pageName") == null ? "NA" : arr[hm.get("pageName")];
          // A missing column gives "0.0". A present "-" is kept as "-". Any other value is copied
          // as is.
          if(hm.get("timeStamp") == null || !arr[hm.get("timeStamp")].equals("-"))
              timeStamp = hm.get("timeStamp") == null ? "0.0" : arr[hm.get("timeStamp")];
          else
              timeStamp = "-";
          
          // For example, a timestamp of "-9.0" parses to -9. It becomes "0", and the class becomes
          // unInstrumented, replacing whatever colorCallouts chose.
          if(timeStamp != "-" && Double.parseDouble(timeStamp) == -9)
          {
              timeStamp = "0";
              showMethodColor = "unInstrumented";
          }
          logger.debug(className + " callOutType value: {}", calloutType);
          className = hm.get("className") == null ? "NA" : arr[hm.get("className")];
          methodArgument = hm.get("methodArgument") == null ? "NA" : DrillDownQueryUtils.decodeHTMLEncoding(arr[hm.get("methodArgument")]);
          returnValue = hm.get("returnValue") == null ? "-" : arr[hm.get("returnValue")];
          // Covers a null element in arr at the mapped index.
          if(returnValue == null)
              returnValue = "-";
          subType = hm.get("subType") == null ? "NA" : arr[hm.get("subType")];
          pacName = hm.get("pacName") == null ? "NA" : arr[hm.get("pacName")];
          cpuTime = hm.get("cpuTime") == null || (hm.get("cpuTime") != null && arr[hm.get("cpuTime")].equals("-1")) ? "-" : arr[hm.get("cpuTime")];
          tierName = hm.get("tierName") == null ? "NA" : arr[hm.get("tierName")];
          serverName = hm.get("serverName") == null ? "NA" : arr[hm.get("serverName")];
          appName = hm.get("appName") == null ? "NA" : arr[hm.get("appName")];
          threadId = hm.get("threadId") == null || (hm.get("threadId") != null && "-1".equals(arr[hm.get("threadId")])) ? "-" : arr[hm.get("threadId")];
          logger.debug(className + " threadId--:{}", threadId);
          threadName = hm.get("threadName") == null || (hm.get("threadName") != null && "-1".equals(arr[hm.get("threadName")])) ? "-" : arr[hm.get("threadName")];
          startTime = hm.get("startTime") == null ? "NA" : arr[hm.get("startTime")];
          // A non-empty value other than "NA" must parse as a long; otherwise construction stops
          // here and later fields keep their defaults.
          if(!"".equals(startTime) && !"NA".equals(startTime))
              startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss:SS", TimeZone.getDefault());
          api = hm.get("api") == null ? "NA" : arr[hm.get("api")];
          // Replaces the class for these names. A JDBC name ending in "_error" is therefore marked
          // highlightWallTime whatever its wall time.
          if (methodName.startsWith("Mongo DB Call ") || (methodName.startsWith("JDBC Call") && methodName.endsWith("_error"))) {
            showMethodColor = ",highlightWallTime";
            calloutType = true;
          }
          // These time columns use "-1" as an absent value and show it as "-". The threadId and
          // threadName columns above do the same.
          waitTime = hm.get("waitTime") == null || (hm.get("waitTime") != null && arr[hm.get("waitTime")].equals("-1")) ? "-" : arr[hm.get("waitTime")];
          syncTime = hm.get("syncTime") == null || (hm.get("syncTime") != null && arr[hm.get("syncTime")].equals("-1")) ? "-" : arr[hm.get("syncTime")];
          ioTime = hm.get("ioTime") == null || (hm.get("ioTime") != null && arr[hm.get("ioTime")].equals("-1")) ? "-" : arr[hm.get("ioTime")];
          suspensionTime = hm.get("suspensionTime") == null || (hm.get("suspensionTime") != null && arr[hm.get("suspensionTime")].equals("-1")) ? "-" : arr[hm.get("suspensionTime")];
          instanceType = hm.get("instanceType") == null ? "NA" : arr[hm.get("instanceType")];
          percentage = hm.get("percentage") == null ? "NA" : arr[hm.get("percentage")];
          selfTime = hm.get("selfTime") == null ? "NA" : arr[hm.get("selfTime")];
          queueTime = hm.get("queueTime") == null ? "NA" : arr[hm.get("queueTime")];
          logger.debug(className + " method _exit _type : {}", hm.get("method_exit_type"));
          eventId = hm.get("method_exit_type") == null ? "NA" : arr[hm.get("method_exit_type")];  
          logger.debug(className + " method exit type in eventId : {}", eventId);
          asyncCall = hm.get("asyncCall") == null ? "NA" : arr[hm.get("asyncCall")];
          // If wallTime is "-" or the threshold is not numeric, parsing throws here and the error
          // is swallowed, so the row is simply not highlighted. Example: wall time "120.5" against
          // threshold "100" turns "restCallout" into "restCallout,highlightWallTime".
          try{
            if (Double.parseDouble(wallTime) >= Double.parseDouble(thresholdWallTime)) {
              showMethodColor = showMethodColor + ",highlightWallTime";
            }
          }catch(Exception e){              
          }
          // A thread id of "0" is shown as "-", the same as "-1".
          if (threadId.equals("0")) {
            threadId = "-";
          }
          // Example: asyncCall "1:77" gives methodName "X(Async Id:77)", match id "77", display
          // text "Async Invocation" and class "asynCall". That class discards any highlight set
          // earlier. A value that starts with "1" but has no colon throws at index 1 and ends
          // construction.
          if(asyncCall.startsWith("1")){       //For Async Type Calls
            String[] splittedValues = asyncCall.split(":");            
            methodName = methodName+"(Async Id:"+splittedValues[1]+")";
            asyncCall = "Async Invocation";
            asyncToBeMatchedId = splittedValues[1];
            showMethodColor = "asynCall";
          }
          else{
            asyncCall="-";
          }          
          // The network columns use the same "-1" absent value as the time columns.
          sourceNetwork = hm.get("SourceNetwork") == null || (hm.get("SourceNetwork") != null && arr[hm.get("SourceNetwork")].equals("-1")) ? "-" : arr[hm.get("SourceNetwork")];
          destNetwork = hm.get("DestNetwork") == null || (hm.get("DestNetwork") != null && arr[hm.get("DestNetwork")].equals("-1")) ? "-" : arr[hm.get("DestNetwork")];
          // The exit type is checked last, so it overrides async, callout and highlight classes
          // alike.
          if (eventId.equals("3")) { 
             showMethodColor = "eventIdLight";
          }
          else if(eventId.equals("4"))
             showMethodColor = "eventIdDark";  
          // Only exact strings match. Any combination not listed falls through to default and
          // leaves both color fields empty.
          switch (showMethodColor) {
            case "unInstrumented":
              severityBgColorField = "#BEBEBE";//light
              break;         
            case "httpOrthreadCallout":
              severityBgColorField = "#337ABA";//blue
              break;               
            case "restCallout":
              severityBgColorField = "#70D6C9";//sky
              break;
            case ",highlightWallTime":
              severityBgColorField = "#D7D7D7";//dark dark light
              break;
            case "restCallout,highlightWallTime":
              severityBgColorField = "#70D6C9";//sky
              severityBgColorField2 = "#D7D7D7";//dark dark light
              break;
            case "httpOrthreadCallout,highlightWallTime":
              severityBgColorField = "#337ABA";//blue
              severityBgColorField2 = "#D7D7D7";//dark dark light
              break;              
            case ",highlightWallTime,hghtDiffElapsedTime":
              severityBgColorField = "#D7D7D7";//dark dark light
              severityBgColorField2 = "#5F5F5F";//dark
              break;
            case "asynCall,hghtDiffElapsedTime":
              severityBgColorField = "#337ABA";//blue
              severityBgColorField2 = "#5F5F5F";//dark
              break;
            case ",hghtDiffElapsedTime":
              severityBgColorField = "#5F5F5F";//dark
              break;
            case "eventIdLight":
              severityBgColorField = "#F8E062";//yellow
              break;
            case "eventIdDark":
              severityBgColorField = "#B7EF80";//green
              break;
            case "asynCall":
              severityBgColorField = "#337ABA";//blue
              break;
            case "asynCall,highlightWallTime":
              severityBgColorField = "#337ABA";//blue
              severityBgColorField2 = "#D7D7D7";//dark dark light
              break;
            case "asynCallOutCase":
              severityBgColorField = "#337ABA";//blue
              break;
            default:
              break;
               }
          // This column is read at a fixed index of 33 rather than through hm. Values of three
          // characters or fewer become "NA". Since this step runs last, a shorter array fails only
          // after every color is already set.
          queryParameter = arr[33].length()>3?arr[33]:"NA";
        } catch (Exception e) {
          // The exception is logged but not rethrown. The object is still created, with every
          // field after the failing step left at its default.
          logger.error(className, "", "", "", "Exception:", e);
        } 
    }
     
    /**
     * Tests prefixes in order, and the first match wins. As side effects it sets calloutType and,
     * for async branches, asyncToBeMatchedId. Only the class string is returned.
     */
    private String colorCallouts(String methodName, String seqNo, String callOutSeqNo) {
      String color = ""; 
      logger.debug(className + " methodName: {}", methodName);
      if (methodName.startsWith("HTTP Call") || methodName.startsWith(" Call") || methodName.startsWith("SOCKET Call") || methodName.startsWith("Asynchronous Thread Call Old")) {
        color = "httpOrthreadCallout";
        calloutType = true;
      } else if (methodName.startsWith("JMS Call") || methodName.startsWith("JDBC Call") || methodName.startsWith("DB Call") || methodName.startsWith("Mongo DB Call ") || methodName.startsWith("Redis Call") || methodName.startsWith("Exception :") || methodName.startsWith("Dynamo Call")) {
        color = "restCallout";
        calloutType =true;
      } else if (methodName.startsWith("Async Call Start")) {
        color = "asynCallOutCase";
        // The match id is taken after the last dot: seqNo "2.5.9" gives "9". A seqNo with no dot
        // gives lastIndexOf -1, so the whole string is used.
        asyncToBeMatchedId = seqNo.substring(seqNo.lastIndexOf(".")+1, seqNo.length());
        calloutType = true;
      } else if (methodName.startsWith("Async Call End")) {
        color = "asynCallOutCase";
        asyncToBeMatchedId = callOutSeqNo;
        calloutType = true;
      } else if (methodName.startsWith("Asynchronous Thread Call New")) {
        color = "asynCall";
        // Appends ".1" to seqNo: "4.2" gives "4.2.1".
        asyncToBeMatchedId = seqNo+".1";
        calloutType = false;
      } else if(callOutSeqNo != null && callOutSeqNo.length() > 1){
        color = "asynCall";
        asyncToBeMatchedId = callOutSeqNo;
        calloutType = false;
      } else {
        calloutType = false;
      }
      return color;
    }
      
  @Override
  public String toString() {
      return "TimeStamp "+timeStamp+", Level "+level+", method Name----"+methodName +"-repeatedMethd acount----"+ repeatedMethodCount;
  }
  
  /**
   * Returns false for any listed prefix, or for a name containing "Async Id", which the
   * constructor appends to async rows. This list differs from colorCallouts': MEMCACHE, Cassandra
   * and ADO.NET appear only here, while SOCKET, DB Call and the Async Call Start/End names appear
   * only there.
   */
  boolean isNotCalloutType(String method)
  {
      if(method.startsWith("HTTP Call"))
          return false;
      if(method.startsWith("MEMCACHE Call "))
          return false;
      if(method.startsWith("JDBC Call"))
          return false;
      if(method.startsWith("Cassandra Call "))
          return false;
      if(method.startsWith("Mongo DB Call ")) 
          return false;
      if(method.startsWith("ADO.NET Call "))
          return false;
      if(method.startsWith("Redis Call"))
          return false;
      if(method.startsWith("JMS Call"))
          return false;
      if(method.startsWith("Asynchronous Thread Call New"))
          return false;
      if(method.startsWith("Exception :"))
          return false;
      if(method.indexOf("Async Id") != -1)
          return false;
      if(method.startsWith("Dynamo Call"))
          return false;
      
      
      return true;
  }

  public String getSeverityBgColorField() {
    return severityBgColorField;
  }

  public void setSeverityBgColorField(String severityBgColorField) {
    this.severityBgColorField = severityBgColorField;
  }

  public String getSeverityBgColorField2() {
    return severityBgColorField2;
  }

  public void setSeverityBgColorField2(String severityBgColorField2) {
    this.severityBgColorField2 = severityBgColorField2;
  }
  
}
