package com.dorrerio.acl.utils;

import com.dorrerio.acl.dto.AuditLogDtoV2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;

import pac1.Bean.AuditLog.dto.UserActivityLogs;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.acl.dto.UniqueUserInfo;

public class AuditLogProcessorV2 {
  private static final String className = "AuditLogProcessor";
  
  String startDate, endDate;
  String logFilePath;
  boolean checkDateFormat = true;
  String dateTimeFormat = "MM-dd-yyyy HH:mm:ss SSS";
  String oldDateTimeFormat = "MM-dd-yyyy HH:mm";
  String dateFormat = "MM-dd-yyyy";
  //This variable is used to check if filters for the module name is applied
  private String module = null;
  //This variable is used to check if filters for the user is applied
  private String userToFilter = null;
  
  public static final byte TIME_PERIOD = 0;
  public static final byte LOG_PRIORITY = 1;
  public static final byte USER_NAME = 2;
  public static final byte PRODUCT_KEY = 3;
  public static final byte PRODUCT_MODULE = 4;
  public static final byte USER_ACTIVITY = 5;
  public static final byte DESCRIPTION = 6;
  public static final byte RESPONSE_TIME = 7;
  
  public static final int START_TIME_BACK_IN_HOURS = 24;
  public static final String Audit_Log_Back_Time_In_Days = "auditLogbackTimeInDays";
  
  //This array list contains the names of modules for which atleast one activity 
  //has been performed by the user which has come up in the search log
  private ArrayList<String> moduleList = null;
  //This hashmap contains object of each unique user. This object is used for forming the json
  private HashMap<String, UniqueUserInfo> hmUniqueUser = null;
  
  public AuditLogProcessorV2(String startDate, String endDate) {
    this.startDate = startDate;
    this.endDate = endDate;
    logFilePath = Config.getWorkPath() +  "/.productLogs/.auditLogs/";
  }
  
  public String getStartDate() {
    return startDate;
  }
  
  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }
  
  public String getEndDate() {
    return endDate;
  }
  
  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }
  
  /**
   * This method is used for the home page. The function fills all the activities in the hmUniqueUser object that come up in the given time period
   * Firstly,it searches for those files based on the given time frame then it fills it in the object and merges all the logs details in one object 
   */
  public HashMap<String, UniqueUserInfo> fillAllUsersActivityLogs(AuditLogDtoV2 auditLogDTO, String module, String userToFilter) {
		try {
			ArrayList<String> sortedFilesList = getSortedFileListPresentInLogDir();

			// If back time is required
			boolean isTimeBackReq = true;
			// A value of 0 disables the back-time widening. A non-integer value throws here, and
			// the outer catch then makes the method return null.
			int auditLogbackTimeInDays = Integer.parseInt(Config.getIntValue(Audit_Log_Back_Time_In_Days, "0"));
			if (auditLogbackTimeInDays == 0)
				isTimeBackReq = false;

			ArrayList<String> reqFilesList = getListOfFilesToRead(sortedFilesList, startDate, endDate, isTimeBackReq);

			ArrayList<UserActivityLogs> logsList = auditLogDTO.getLogs();
			// This is the DTO's own list, so modules added here show up in the DTO. If the DTO has
			// none, getUsersListAndFiles creates a new list that is not attached to the DTO.
			moduleList = auditLogDTO.getModuleList();
			this.module = module;
			this.userToFilter = userToFilter;
			if (logsList == null) {
				logsList = new ArrayList<UserActivityLogs>();
				auditLogDTO.setLogs(logsList);
			}
			// No matching files gives null, not an empty map.
			if (reqFilesList == null || reqFilesList.size() == 0) {
				Log.errorLog(className, "getListOfFilesToRead", "", "", "sortedFilesList is null, no audit logs are present");
				return null;
			}

			for (int i = 0; i < reqFilesList.size(); i++) {
				BufferedReader reader = new BufferedReader(new FileReader(logFilePath + "/" + reqFilesList.get(i)));
				readLogFile(reader);
				reader.close();
			}
			// The map stays null when no line passed the time and filter checks.
			if (hmUniqueUser == null)
				return null;

			Set<Entry<String, UniqueUserInfo>> map = hmUniqueUser.entrySet();
			UniqueUserInfo info = null;
			Entry<String, UniqueUserInfo> entry = null;

			long dateTimeInMills;

			String tmpStartDate = startDate;
			String tmpEndDate = endDate;

			String chkStartDate = startDate;
			String chkEndDate = endDate;

			boolean isToSearchForLogin = false;

			Iterator<Entry<String, UniqueUserInfo>> iterator = map.iterator();

			while (iterator.hasNext()) {
				entry = iterator.next();
				info = entry.getValue();
				// The else-if means a session missing both login and logout only widens the start.
				if (info.getLoginTime() == null) {
					dateTimeInMills = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, dateTimeFormat, java.util.TimeZone.getDefault());
					isToSearchForLogin = true;
					// Every session without a login yields the same value, because it is derived
					// from startDate alone, so it is computed once.
					if (startDate.equals(tmpStartDate))
						tmpStartDate = getStartEndDateTimeActivity(dateTimeInMills, isToSearchForLogin);
				} else if (info.getLogoutTime() == null) {
					dateTimeInMills = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, dateTimeFormat, java.util.TimeZone.getDefault());
					isToSearchForLogin = false;
					if (endDate.equals(tmpEndDate))
						tmpEndDate = getStartEndDateTimeActivity(dateTimeInMills, isToSearchForLogin);
				}
			}

			// A second pass reads only the extra span the lookup added. It runs only if at least
			// one session lacks a login or logout, and fillcompleteSessions adds lines only to
			// sessions already in the map, so no new sessions appear.
			if (!startDate.equals(tmpStartDate) || !endDate.equals(tmpEndDate)) {
				reqFilesList = getListOfFilesToRead(sortedFilesList, tmpStartDate, tmpEndDate, false);
				if (!startDate.equals(tmpStartDate)) {
					// The extra backward span runs from the new start up to the original start, so
					// the window read in the first pass is not read again.
					endDate = chkStartDate;
					startDate = tmpStartDate;
					for (int i = 0; i < reqFilesList.size(); i++)
						readAndFillActivityLogs(reqFilesList.get(i));
				}
				if (!chkEndDate.equals(tmpEndDate)) {
					startDate = chkEndDate;
					endDate = tmpEndDate;
					for (int i = 0; i < reqFilesList.size(); i++)
						readAndFillActivityLogs(reqFilesList.get(i));
				}
			}
		} catch (Exception e) {
			// Any failure discards partial results and the method returns null.
			hmUniqueUser = null;
			e.printStackTrace();
		}
		
		return hmUniqueUser;
	}

  /**
   * Reads the given log file and adds activities of sessions already present in the hmUniqueUser hashmap
   * whose login or logout is missing
   * @param fileName
   */
  private void readAndFillActivityLogs(String fileName) {
    try {
      BufferedReader reader = new BufferedReader(new FileReader(logFilePath + "/" + fileName));
      readUserActivities(reader);
      reader.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Reads the log entries within the current time frame that match the applied filters
   * @param reader
   */
  private void readUserActivities(BufferedReader reader) {
    try {
      String sCurrentLine = null;
      String[] fields = null;
      boolean flag = true;

      while ((sCurrentLine = reader.readLine()) != null) {
        fields = sCurrentLine.split("\\|");

        // Time may be logged in seconds; otherwise it is already formatted
        try {
          fields[TIME_PERIOD] = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(fields[TIME_PERIOD]) * 1000, dateTimeFormat, null);
        } catch (Exception e) {
          // already formatted
        }

        if (ExecutionDateTime.compareDatetime(startDate, fields[TIME_PERIOD], dateTimeFormat) <= 0 && ExecutionDateTime.compareDatetime(endDate, fields[TIME_PERIOD], dateTimeFormat) >= 0 &&
        checkIfUserFilterApplied(fields) && checkIfModuleFilterApplied(fields)) {
          fillcompleteSessions(fields);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Adds the activity to the session in the hmUniqueUser hashmap if that session is missing its login or logout time
   * @param fields
   */
  
  private void fillcompleteSessions(String[] fields) {
    try {
      UniqueUserInfo sessionInfo = hmUniqueUser.get(fields[PRODUCT_KEY]);
      if (sessionInfo != null) {
        ArrayList<UserActivityLogs> activityLogs = sessionInfo.getLogs();
        if ((fields[PRODUCT_KEY] == null) || (fields[PRODUCT_KEY].equalsIgnoreCase("null"))) {
          String dateStr = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", java.util.TimeZone.getDefault());
          // The substitute key has a host part, so split(":")[1] below finds an IP.
          fields[AuditLogProcessorV2.PRODUCT_KEY] = "System:127.0.0.1:" + dateStr;
        }
        if ((fields[USER_NAME] == null) || (fields[USER_NAME].equalsIgnoreCase("null"))) {
          fields[USER_NAME] = "System";
        }
        // Activities are added only to sessions still missing a login or a logout.
        if (sessionInfo.getLoginTime() == null || sessionInfo.getLogoutTime() == null) {
          String description = "NA";
          if (fields.length > DESCRIPTION) {
            description = fields[DESCRIPTION];
            description = URLDecoder.decode(description, "UTF-8");
          }

          UserActivityLogs activity = new UserActivityLogs();
          String activityModule = fields[PRODUCT_MODULE];

          activity.setActivityTime(fields[TIME_PERIOD]);
          activity.setUserName(fields[USER_NAME]);
          activity.setSessionId(fields[PRODUCT_KEY]);
          activity.setModuleName(activityModule);
          activity.setActivityName(fields[USER_ACTIVITY]);
          // A key without ':' throws here, and the catch skips this line.
          activity.setIp(fields[PRODUCT_KEY].split(":")[1]);
          activity.setResponseTime(fields.length > RESPONSE_TIME ? fields[RESPONSE_TIME] : "NA");
          // This cuts at the first '[' and drops the character before it, so "Saved [TOPO x]"
          // becomes "Saved".
          if (description.contains("[TOPO"))
            description = description.substring(0, Math.max(0, description.indexOf("[") - 1));
          activity.setDescription(description);

          if (moduleList.contains(activityModule) == false) {
            moduleList.add(activityModule);
          }

          activityLogs.add(activity);
        }
        // The list is re-sorted after each line with the UserActivityLogs comparator, so
        // late-found activities take their time order.
        Collections.sort(activityLogs, new UserActivityLogs());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * This method is used to get the start and end date time of the backend activity the time that defined in the auditLogLookUpDuration keyword
   * @param dateTimeInMills
   * @param isToSearchForLogin
   * @return
   */
  private String getStartEndDateTimeActivity(long dateTimeInMills, boolean isToSearchForLogin) {
    String date = null;
    try {
      long endTimeForLogout = 0;
      int timeInMins = Integer.parseInt(Config.getIntValue("auditLogLookUpDuration", "0"));

      // The 60000L literal keeps the product in long arithmetic.
      long timeInMills = timeInMins * 60000L;
      // A missing login is looked for earlier and a missing logout later, by
      // auditLogLookUpDuration minutes. For example, 30 minutes moves the time by 1,800,000 ms.
      // With the default 0 the time is unchanged, so the caller sees an equal string and skips the
      // extra pass, provided startDate is in dateTimeFormat.
      if (isToSearchForLogin) endTimeForLogout = (dateTimeInMills - timeInMills);
      else endTimeForLogout = (dateTimeInMills + timeInMills); // Extending the end time by the lookup duration to complete the session.
      date = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeForLogout, dateTimeFormat, java.util.TimeZone.getDefault());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return date;

  }

  
  /**
   * Read a particular log file
   * @param reader
   */
  private void readLogFile(BufferedReader reader) {
    try {
      String sCurrentLine = null;
      String[] fields = null;

      while ((sCurrentLine = reader.readLine()) != null) {
        fields = sCurrentLine.split("\\|");

        // An empty line splits to a single empty field, which this skips.
        if (fields == null || fields.length <= 0 || fields[TIME_PERIOD].equals("")) continue;

        ExecutionDateTime.isValidDate(fields[TIME_PERIOD], dateTimeFormat);

        String stTime = fields[TIME_PERIOD];

        // Time may be logged in seconds; otherwise it is already formatted
        try {
          long startTime = Long.parseLong(stTime);
          startTime = startTime * 1000;
          stTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, dateTimeFormat, null);
        } catch (Exception e) {
          stTime = fields[TIME_PERIOD];
        }

        // The normalized time is written back, so the stored activity and the filters use the
        // formatted value.
        fields[TIME_PERIOD] = stTime;

        int st = ExecutionDateTime.compareDatetime(startDate, stTime, dateTimeFormat);
        int et = ExecutionDateTime.compareDatetime(endDate, stTime, dateTimeFormat);

        if (st <= 0 && et >= 0 && checkIfUserFilterApplied(fields) && checkIfModuleFilterApplied(fields)) {
          getUsersListAndFiles(fields);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fills the unique user map and the module list from a log entry
   *  @param fields
   */
  public void getUsersListAndFiles(String[] fields) {
    try {
      String activityTime = fields[TIME_PERIOD];
      String userName = fields[USER_NAME];
      String productKey = fields[PRODUCT_KEY];
      String moduleName = fields[PRODUCT_MODULE];
      String activityName = fields[USER_ACTIVITY];
      String description = "NA";
      String responseTime = "NA";

      // A description exists only from the seventh field on and is URL-decoded as UTF-8. A
      // response time needs an eighth field, and both otherwise stay "NA".
      if (fields.length > DESCRIPTION) {
        description = fields[DESCRIPTION];
        description = URLDecoder.decode(description, "UTF-8");
      }

      if (fields.length > RESPONSE_TIME) {
        responseTime = fields[RESPONSE_TIME];
      }

      if (moduleList == null) {
        moduleList = new ArrayList<String>();
      }
      if (moduleList.contains(moduleName) == false) {
        moduleList.add(moduleName);
      }

      if (hmUniqueUser == null) hmUniqueUser = new HashMap<String, UniqueUserInfo>();

      UniqueUserInfo uniqueUserInfo = hmUniqueUser.get(productKey);
      // Key, name and login time are set only from the first matching line seen for a product key. Files are
      // read oldest first, so a session whose earliest line in the window is not LOGIN keeps a
      // null login time, and that null triggers the backward search in fillAllUsersActivityLogs.
      if (uniqueUserInfo == null) {
        uniqueUserInfo = new UniqueUserInfo();
        uniqueUserInfo.setProductKey(productKey);
        uniqueUserInfo.setName(userName);
        hmUniqueUser.put(productKey, uniqueUserInfo);
        if (activityName.equalsIgnoreCase("LOGIN")) {
          uniqueUserInfo.setLoginTime(activityTime);
        }
      }
      if (activityName.equalsIgnoreCase("LOGOUT")) {
        uniqueUserInfo.setLogoutTime(activityTime);
      }
      uniqueUserInfo.setLastAccessTime(activityTime);

      ArrayList<UserActivityLogs> logs = uniqueUserInfo.getLogs();
      if (logs == null) {
        logs = new ArrayList<UserActivityLogs>();
        uniqueUserInfo.setLogs(logs);
      }

      UserActivityLogs activityLogs = new UserActivityLogs();
      activityLogs.setActivityName(activityName);
      activityLogs.setActivityTime(activityTime);
      // The IP is set only when a ':' appears after the first character.
      if (productKey.indexOf(":") > 0) {
        activityLogs.setIp(productKey.split(":")[1]);
      }
      activityLogs.setSessionId(productKey);
      activityLogs.setModuleName(moduleName);
      activityLogs.setUserName(userName);
      activityLogs.setResponseTime(responseTime);

      // Unlike fillcompleteSessions, any '[' trims the description here.
      if (description.contains("[")) {
        description = description.substring(0, Math.max(0, description.indexOf("[") - 1));
      }
      activityLogs.setDescription(description);
      logs.add(activityLogs);
    } catch (Exception e) {
      e.printStackTrace();
      Log.errorLog(className, "getUsersListAndFiles", "", "", "Error in Getting Users List and Files." + e);
    }
  }
  
  /**
 * @param sortedFilesList contains the sorted list of all the log files
 * @param startDate is the start date required for a particular activity to come up
 * @param endDate is the end date required for a particular activity to come up
 * @param isBackTimeRequired
 */
private ArrayList<String> getListOfFilesToRead(ArrayList<String> sortedFilesList, String startDate, String endDate, boolean isBackTimeRequired) {
  ArrayList<String> finalListOfFiles = null;
  try {
    finalListOfFiles = new ArrayList<String>();
    if (sortedFilesList == null) {
      Log.errorLog(className, "getListOfFilesToRead", "", "", "sortedFilesList is null, no audit logs are present");
      return null;
    }

    // Dates are expected as "<date> <time>". Only the date part picks files.
    String[] requestedStartDateTime = startDate.split(" ");
    String[] requestedEndDateTime = endDate.split(" ");

    String reqStartDate = requestedStartDateTime[0];
    String reqEndDate = requestedEndDateTime[0];

    if (isBackTimeRequired) {
      long reqStartDateinMilliSec = ExecutionDateTime.convertFormattedDateToMilliscond(reqStartDate, dateFormat, java.util.TimeZone.getDefault());

      int auditLogbackTimeInDays; // It is in Days
      try {
        auditLogbackTimeInDays = Integer.parseInt(Config.getIntValue(Audit_Log_Back_Time_In_Days, "3"));
        if (auditLogbackTimeInDays < 0) {
          auditLogbackTimeInDays = 3;
          Log.errorLog(className, "getListOfFilesToRead", "", "", "auditLogbackTimeInDays keyword value is negative hence setting to default value 3");
        }
      } catch (Exception e) {
        Log.errorLog(className, "getListOfFilesToRead", "", "", "auditLogbackTimeInDays keyword value is not valid integer");
        auditLogbackTimeInDays = 3;
      }

      // The start date moves back by whole days, so 3 days is 3 * 86,400,000 = 259,200,000 ms. The
      // 24L literal keeps this in long arithmetic.
      reqStartDateinMilliSec = reqStartDateinMilliSec - ((auditLogbackTimeInDays * 24L * 60 * 60 * 1000));
      reqStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(reqStartDateinMilliSec, dateFormat, java.util.TimeZone.getDefault());
    }

    String date;
    for (int i = 0; i < sortedFilesList.size(); i++) {
      String fileName = sortedFilesList.get(i);
      if (fileName.startsWith(".")) {
        if (ModuleDebugLevel.commonLogs > 1) Log.debugLogAlways(className, "getListOfFilesToRead", "", "", "Previous Day Start Date === " + reqStartDate + " actual Start Date = " + this.startDate + " , isBackTimeRequired = " + isBackTimeRequired + " before changed date = " + requestedStartDateTime[0] + " , file Name = " + fileName);
        // .auditLog is the currently running log file
        // It is included only if the current date matches the requested dates
        if (fileName.equals(".auditLog")) {
          long curDateTime = System.currentTimeMillis();
          String curDateTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(curDateTime, dateTimeFormat, java.util.TimeZone.getDefault());
          String[] curDateTimeArr = curDateTimeStr.split(" ");
          String curDate = curDateTimeArr[0];

          // The running file is matched against the possibly widened request dates first, then
          // against this instance's own dates.
          if (curDate.equals(reqStartDate) || curDate.equals(reqEndDate)) finalListOfFiles.add(sortedFilesList.get(i));
          else if (curDate.equals(this.startDate.split(" ")[0]) || curDate.equals(this.endDate.split(" ")[0])) finalListOfFiles.add(sortedFilesList.get(i));

          continue;
        }

        // A rotated file is named ".auditLog.<date> <time>". Splitting on "." gives an empty
        // string, "auditLog" and the suffix, so index 2 holds the date and time.
        String[] fileNameArr = fileName.split("\\.");

        String[] dateTimeArr = fileNameArr[2].split(" ");

        date = dateTimeArr[0];

        // Both date bounds are inclusive and compare the date part only.
        if (ExecutionDateTime.compareDatetime(date, reqStartDate, dateFormat) >= 0 && ExecutionDateTime.compareDatetime(date, reqEndDate, dateFormat) <= 0) {
          finalListOfFiles.add(sortedFilesList.get(i));
        }
      }
    }
  } catch (Exception e) {
    e.printStackTrace();
  }

  return finalListOfFiles;

}

 /**
  * This method is used to get the sorted files list among all the files present in the .auditLogs folder
  * @return
  */
 private ArrayList<String> getSortedFileListPresentInLogDir() {
   try {
     File folder = new File(logFilePath);
     if (!folder.exists()) {
       Log.errorLog(className, "getSortedFileListPresentInLogDir", "", "", "No Audit Log directory is Present!");
       return null;
     }
     File[] listOfFiless = folder.listFiles();
     // An empty directory gives null, not an empty list.
     if (listOfFiless.length == 0) {
       Log.errorLog(className, "getSortedFileListPresentInLogDir", "", "", "No Audit Logs are Present!");
       return null;
     }

     ArrayList<String> filesList = new ArrayList<String>();

     for (int i = 0; i < listOfFiless.length; i++) {
       if (listOfFiless[i].isFile()) {
         String name = listOfFiless[i].getName();
         if (name.startsWith(".auditLog")) {
           filesList.add(name);
         }
       }
     }

     int index = filesList.indexOf(".auditLog");
     // .auditLog has no date in its name, so keep it out of the sort
     if (index > -1)
       filesList.remove(index);

     sortFilesBasedOnDateAndTime(filesList);

     // If .auditLog exists, add it at the end of the list
     if (index > -1)
       filesList.add(".auditLog");

     return filesList;
   } catch (Exception e) {
     e.printStackTrace();
   }

   return null;
 }

  private void sortFilesBasedOnDateAndTime(List<String> list) {
    Collections.sort(list, new Comparator<String>() {
      public int compare(String s1, String s2) {

        // split takes a regex, so each "." matches any character. The pattern still leaves the
        // date suffix in parts[1]. Files are ordered by that date, oldest first.
        String parts1[] = s1.split(".auditLog.");
        String parts2[] = s2.split(".auditLog.");

        long dateTime1 = ExecutionDateTime.convertFormattedDateToMilliscond(parts1[1], dateFormat, java.util.TimeZone.getDefault());
        long dateTime2 = ExecutionDateTime.convertFormattedDateToMilliscond(parts2[1], dateFormat, java.util.TimeZone.getDefault());

        return Long.compare(dateTime1, dateTime2);
      }
    });
  }

  /**
   * This method is used to get all the activities performed by each user in the given hashmap, skipping activities whose user name is null or undefined
   * @param hashMap
   * @param activityLogs
   * @return
   */
  public ArrayList<UserActivityLogs> getUserActivitiesForUsers(HashMap<String, UniqueUserInfo> hashMap, ArrayList<UserActivityLogs> activityLogs) {
    try {
      Set<Entry<String, UniqueUserInfo>> map = hashMap.entrySet();
      UniqueUserInfo info = null;
      ArrayList<UserActivityLogs> acti;
      Entry<String, UniqueUserInfo> entry = null;
      Iterator<UserActivityLogs> iter;
      Iterator<Entry<String, UniqueUserInfo>> iterator = map.iterator();
      while (iterator.hasNext()) {
        entry = iterator.next();
        info = entry.getValue();
        acti = info.getLogs();
        iter = acti.iterator();
        while (iter.hasNext()) {
          UserActivityLogs actiUserName = iter.next();
          // iter.remove() deletes from each session's own log list, so the map passed in is
          // changed as well.
          if (actiUserName.getUserName().equalsIgnoreCase("null") || actiUserName.getUserName().equalsIgnoreCase("undefined")) iter.remove();
        }
        // The caller supplies the list to append to, and the same list is returned.
        activityLogs.addAll(acti);
      }
      return activityLogs;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  
  /**
   * Check if a user filter has been applied; if so, only activities of the filtered user are accepted
   * @return
   */
  private boolean checkIfUserFilterApplied(String[] fields) {
    boolean flag = false;
    // A null filter accepts every line. Otherwise the match is exact and case-sensitive.
    if (userToFilter == null) {
      flag = true;
    } else if (userToFilter.equals(fields[USER_NAME])) {
      flag = true;
    } else {
      flag = false;
    }
    return flag;
  }

  /**
   * Check if a module filter has been applied; if so, only activities of the filtered module are accepted
   *  @return
   */
  private boolean checkIfModuleFilterApplied(String[] fields) {
    boolean flag = false;
    if (module == null) {
      flag = true;
    } else if (module.equals(fields[PRODUCT_MODULE])) {
      flag = true;
    } else {
      flag = false;
    }
    return flag;
  }
  
  /**
   * This method is used to get the LOB and env name which is to be stored till the end so as to display on page
   * @param auditLogDTO is the object of class AuditLogDtoV2 in which LOB and env name is to be stored
   */
  public void getLOBAndEnvName(AuditLogDtoV2 auditLogDTO){
    try{
      String lobName = Config.getValue("netstorm.LOBName");
      // Missing or empty values leave the DTO field unchanged.
      if(lobName != null && !lobName.equalsIgnoreCase("")){
        auditLogDTO.setLobName(lobName);
        }
      String envName = Config.getValue("netstorm.ENVName");
      if(envName != null && !envName.equalsIgnoreCase("")){
      auditLogDTO.setEnvName(envName);
      }
      }
      catch(Exception e){
        e.printStackTrace();
      }
  }
  
  public  ArrayList<String> getModuleList() {
    return moduleList;
  }
}
