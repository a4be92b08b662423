/*
 * Builds the audit-log view for the dashboard. It resolves the requested time window, loads
 * activity logs through AuditLogProcessorV2, and merges in the currently active users and
 * sessions, which it reads as JSON from the "userSessionInfo" servlet context attribute. A feature
 * permission value of 0 for "Show AuditLog For All" limits the logs to the requesting user.
 * Exceptions are logged and the partly filled DTO is returned rather than rethrown.
 */
package com.dorrerio.acl.utils;

import com.dorrerio.acl.dto.ActiveSessionsDTO;
import com.dorrerio.acl.dto.ActiveUsersDTO;
import com.dorrerio.acl.dto.AuditLogDtoV2;
import com.dorrerio.acl.dto.AuditLogRequestDTO;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;
import javax.ws.rs.core.Context;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.dto.UserActivityLogs;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;
import pac1.Bean.rptUtilsBean;

public class AuditLogServiceUtils {
	private static final Logger logger = LogManager.getLogger(AuditLogServiceUtils.class);
	
	/**
	 * Fills one AuditLogDtoV2 in order: time window, user logs, LOB/environment names, active
	 * users and sessions, and finally the sorted logs or error code 119 when the processor yields
	 * no user map.
	 */
	public AuditLogDtoV2 getDefaultLogsForUser(AuditLogRequestDTO reqDto, @Context ServletContext context){
		AuditLogDtoV2 auditLogDTO = new AuditLogDtoV2();
		 try {
		        String userIcon = "icons8 icons8-user";
		        String userToFilter = null;
		        AccessControlList acl = DashboardServerStartup.accessControlList;
		        String userName = reqDto.getCctx().getU();
		        AccessPrivileges  previleges = acl.getAccessPrivilegesForUser(userName);
		        int permission = previleges.getFeatureAccessibility("ProductUI", "Show AuditLog For All");
		        // A null userToFilter lets the processor load every user's activity; any non-zero
		        // permission keeps it null.
		        if(permission == 0){userToFilter = userName;}

		        long[] timeArray = null;
		        // Only index 1 (start) and index 2 (end) of the returned array are read below, as
		        // epoch milliseconds.
		        timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(reqDto.getSp(), reqDto.getTr(),reqDto.isRunning(),reqDto.getCctx().getProdType(),reqDto.getSt(),reqDto.getDuration(),reqDto.isCmt());
		        String selectedLabel = GlobalTimebarUtils.getGraphTimeLabel(reqDto.getSp());

		        TimeZone time_zone = null;
		        if (reqDto.getZoneId() != null) {
		            time_zone = TimeZone.getTimeZone(reqDto.getZoneId());
		        } else {
		            time_zone = TimeZone.getDefault();
		        }
		        // The response dates use the caller's zone, or the server default when no zone id
		        // is sent, and carry no milliseconds.
		        String resEndDate = ExecutionDateTime.convertDateTimeStampToFormattedString(timeArray[2], "MM-dd-yyyy HH:mm:ss", time_zone);
		        String resStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(timeArray[1], "MM-dd-yyyy HH:mm:ss", time_zone);

		        // The processor gets a second pair of dates in the server's default zone with
		        // milliseconds, so the lookup window does not depend on the caller's zone.
		        String endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(timeArray[2], "MM-dd-yyyy HH:mm:ss SSS", TimeZone.getDefault());
		        String startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(timeArray[1], "MM-dd-yyyy HH:mm:ss SSS", TimeZone.getDefault());

		        ArrayList<UserActivityLogs> activityLogs = new ArrayList<>();
		        AuditLogProcessorV2 auditLogProcessor = new AuditLogProcessorV2(startDate, endDate);

		        HashMap<String, UniqueUserInfo> uniqueUserHm = null;
		        uniqueUserHm = auditLogProcessor.fillAllUsersActivityLogs(auditLogDTO, reqDto.getModule(), userToFilter);
		        auditLogProcessor.getLOBAndEnvName(auditLogDTO);

		        // Start | Fetching Active user list
		        String strUserSessionInfo = (String) context.getAttribute("userSessionInfo");
		        // If the attribute is absent, the getter call two lines down fails and control
		        // goes to the catch block, so the DTO comes back without logs.
		        UserSessionInfo userSessionInfo = new Gson().fromJson(strUserSessionInfo, UserSessionInfo.class);
		        logger.debug("strUserSessionInfo is {} ", strUserSessionInfo);
		        ConcurrentHashMap<String, UniqueUserInfo> activeUserHm = userSessionInfo.getHmUniqueUserInfo();
		        ArrayList<String> arrUserMarkdeDel = new ArrayList<>();
		        ArrayList<String> activeUsers = new ArrayList<>();
		        ArrayList<String> loginTime = new ArrayList<>();
		        ArrayList<ActiveUsersDTO> mdg = new ArrayList<>();
		        ArrayList<ActiveSessionsDTO> activeSession = new ArrayList<>();
		        if (activeUserHm != null) {
		            Iterator<Map.Entry<String, UniqueUserInfo>> itrMap = activeUserHm.entrySet().iterator();
		            while (itrMap.hasNext()) {
		                ActiveSessionsDTO session = new ActiveSessionsDTO();
		                Map.Entry<String, UniqueUserInfo> entry = itrMap.next();

		                String pKey = entry.getKey();
		                UniqueUserInfo uniqueUserInfo = entry.getValue();
		                if (uniqueUserInfo.isMarkedDel()) {
		                    arrUserMarkdeDel.add(pKey);
		                }
		                if (activeUsers == null && loginTime == null) {
		                    activeUsers = new ArrayList<String>();
		                    loginTime = new ArrayList<String>();
		                    activeUsers.add(uniqueUserInfo.getName());
		                    loginTime.add(uniqueUserInfo.getLoginTime());

		                    logger.debug("active user name is {} and its login time {} ", uniqueUserInfo.getName(), uniqueUserInfo.getLoginTime());
		                } else {
		                    // Users are listed once per name, keeping the login time of the first
		                    // non-deleted entry met; marked-deleted entries never enter this list.
		                    String activeUserName = uniqueUserInfo.getName();
		                    String loginUserTime = uniqueUserInfo.getLoginTime();
		                    logger.debug("activeUserName {} and its loginUserTime {} ,isMarkedDel {} ", activeUserName, loginUserTime, uniqueUserInfo.isMarkedDel());
		                    if (!activeUsers.contains(activeUserName) && !uniqueUserInfo.isMarkedDel()) {
		                        logger.debug("active user name is {} and its login time {} with unique entry ", activeUserName, loginUserTime);
		                        activeUsers.add(activeUserName);
		                        loginTime.add(loginUserTime);
		                    }
		                }
		                // Every map entry becomes a session row under its map key, including those
		                // marked deleted.
		                session.setLabel(pKey);
		                session.setTime(uniqueUserInfo.getLoginTime());
		                activeSession.add(session);
		            }

		            // activeUsers and loginTime are parallel lists, so index i pairs a name with
		            // its login time.
		            for (int i = 0; i < activeUsers.size(); i++) {
		                ActiveUsersDTO dd = new ActiveUsersDTO();
		                dd.setLabel(activeUsers.get(i));
		                dd.setTime(loginTime.get(i));
		                dd.setIcon(userIcon);
		                mdg.add(dd);
		            }
		            auditLogDTO.setActiveSessionDTO(activeSession);
		            auditLogDTO.setActiveUserDTO(mdg);
		            // Marked-deleted entries are subtracted from the session count, e.g. 5 entries
		            // with 2 marked deleted give 3, while the user list below still holds all 5
		            // keys.
		            auditLogDTO.setNumberOfActiveSessions(activeUserHm.size() - arrUserMarkdeDel.size());
		            auditLogDTO.setActiveUserList(new ArrayList<>(activeUserHm.keySet()));
		            auditLogDTO.setActiveUsers(activeUsers.size());
		        }

		        auditLogDTO.setSelectedLabel(selectedLabel);
		        auditLogDTO.setStartDate(resStartDate);
		        auditLogDTO.setEndDate(resEndDate);

		        if (uniqueUserHm != null) {
		            activityLogs = auditLogProcessor.getUserActivitiesForUsers(uniqueUserHm, activityLogs);
		            auditLogDTO.setModuleList(auditLogProcessor.getModuleList());
		            // UserActivityLogs serves as its own comparator here.
		            Collections.sort(activityLogs, new UserActivityLogs());
		            auditLogDTO.setLogs(activityLogs);

		            // The audit entry for opening the log is written only on this success path,
		            // with the server-zone dates.
		            if (reqDto.isDumpInAuditLogFile()) {
		                CavAuditLogger.log(3, userName, reqDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Audit Log"), ActivityName.AUDIT_LOG.getActivityName(), "Audit Log opened for time period - " + startDate + " to " + endDate);
		            }
		            return auditLogDTO;
		        } else {
		            auditLogDTO.setErrorCode(119);
		            return auditLogDTO;
		        }
		    } catch (Exception e) {
		        logger.error("Exception in old response -{}",e);
		    }
		 return auditLogDTO;
	}
}
