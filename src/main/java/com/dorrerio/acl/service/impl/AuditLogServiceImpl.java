/*
 * Builds the audit log screen response for one request. It checks that the audit log JSON config
 * exists, maps it into the response, and then loads the user's logs through AuditLogServiceUtils.
 * Summary fields and the active user and session series are copied into an AuditLogDataDTO. Each
 * raw activity log that passes the request's session, activity and module filters becomes an
 * AuditLoggerDTO tagged with a group-by label. Rows are sorted newest first, and the outcome is
 * reported as a Status code on the response, since exceptions are caught rather than thrown.
 */
package com.dorrerio.acl.service.impl;

import com.dorrerio.acl.dto.ActiveSessionsDTO;
import com.dorrerio.acl.dto.ActiveUsersDTO;
import com.dorrerio.acl.dto.AuditLogDataDTO;
import com.dorrerio.acl.dto.AuditLogDtoV2;
import com.dorrerio.acl.dto.AuditLogRequestDTO;
import com.dorrerio.acl.dto.AuditLogResponseDTO;
import com.dorrerio.acl.dto.AuditLoggerDTO;
import com.dorrerio.acl.dto.GroupByName;
import com.dorrerio.acl.service.AuditLogServices;
import com.dorrerio.acl.utils.AuditLogServiceUtils;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.web.utils.ConfigFileNames;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TimeZone;

import javax.servlet.ServletContext;
import javax.ws.rs.core.Context;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AuditLog.dto.UserActivityLogs;
import pac1.Bean.ExecutionDateTime;

public class AuditLogServiceImpl implements AuditLogServices {

	private static final Logger logger = LogManager.getLogger(AuditLogServiceImpl.class);
	/**
	 * Icon text set on every row built below; being public and static, it is shared by all
	 * instances and requests.
	 */
	public static String userName = "icons8 icons8-user";

	@Override
	public AuditLogResponseDTO getAuditLogData(AuditLogRequestDTO req, @Context ServletContext context) {

		AuditLogResponseDTO resDto = new AuditLogResponseDTO();
		try {
			long start = System.currentTimeMillis();
			Status status = new Status();
			File fileName = new File(ConfigFileNames.AUDIT_LOG.getAbsolutePath());
			resDto.setCctx(req.getCctx());
			if (!fileName.exists()) {
				status.setCode(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE);
				status.setMsg("Json File Not Found.");
				resDto.setStatus(status);
				return resDto;
			}
			
			//Deserializing data from JSON file
			resDto = DDRUtils.readJsonFileAndMapToClass(resDto, ConfigFileNames.AUDIT_LOG.getAbsolutePath());
			logger.debug("audit log json data ={}", resDto);
			// The read result replaces resDto, so when it is null a fresh response is built and
			// the cctx set earlier does not carry over.
			if (resDto == null) {
				resDto = new AuditLogResponseDTO();
				status.setCode(DashboardErrorCodes.EXCEPTION_WHILE_READING_JSON_CODE);
				status.setMsg("Exception While Reading JSON File.");
				resDto.setStatus(status);
				return resDto;
			}


			// resDto now holds what was read from the file, so the request's cctx is set again on
			// it.
			resDto.setCctx(req.getCctx());

			long startTime = System.currentTimeMillis();
			// Supplies everything used below: the raw logs, the active user and session series,
			// and the summary fields copied next.
			AuditLogDtoV2 logData = new AuditLogServiceUtils().getDefaultLogsForUser(req,context);
			long endTime = System.currentTimeMillis();
			logger.debug("AuditLog data from old method time taken = "+(endTime-startTime)+" msec");
			logger.debug("audit log data from old dto ={}", logData);
			// setting data to audit log data 
			AuditLogDataDTO dataDto = new AuditLogDataDTO();
			dataDto.setActiveUserList(logData.getActiveUserList());
			dataDto.setActiveUsers(logData.getActiveUsers());
			dataDto.setModuleList(logData.getModuleList());
			dataDto.setNumberOfActiveSessions(logData.getNumberOfActiveSessions());
			dataDto.setSelectedLabel(logData.getSelectedLabel());
			dataDto.setStartDate(logData.getStartDate());
			dataDto.setEndDate(logData.getEndDate());

			// sorting active users and active sessions on the basis of time
			ArrayList<ActiveUsersDTO> activeUsesrs =  new ArrayList<ActiveUsersDTO>();
			ArrayList<ActiveSessionsDTO> activeSessions =  new ArrayList<ActiveSessionsDTO>();
			// Returning here leaves dataDto unattached, so the caller gets only the file data, the
			// cctx and the not-available status.
			if(logData.getLogs()==null || logData.getLogs().size()==0) {
				status.setCode(DashboardErrorCodes.FOR_GIVEN_TIME_PERIOD_DATA_NOT_AVAILABLE_CODE);
				status.setMsg("Data Not Available In Given Time Period.");
				resDto.setStatus(status);
				return resDto;
			}
			long starter = System.currentTimeMillis();

			// The series are copied into new lists, so the sorts below reorder only these copies
			// and not the lists held by logData.
			for (int i = 0; i < logData.getActiveUserDTO().size(); i++) {
				ActiveUsersDTO users = new ActiveUsersDTO();
				users.setLabel(logData.getActiveUserDTO().get(i).getLabel());
				users.setTime(logData.getActiveUserDTO().get(i).getTime());
				users.setIcon(logData.getActiveUserDTO().get(i).getIcon());
				activeUsesrs.add(users);
			}
			Collections.sort(activeUsesrs,new ActiveUsersDTO());
			dataDto.setUsers(activeUsesrs);

			for (int i = 0; i < logData.getActiveSessionDTO().size(); i++) {
				ActiveSessionsDTO session = new ActiveSessionsDTO();
				session.setLabel(logData.getActiveSessionDTO().get(i).getLabel());
				session.setTime(logData.getActiveSessionDTO().get(i).getTime());
				activeSessions.add(session);
			}
			
		

			// sorting active sessions

			Collections.sort(activeSessions,new ActiveSessionsDTO());

			dataDto.setSession(activeSessions);

			// mapping activity logs
		
			ArrayList<AuditLoggerDTO> activeSessionLogs = new ArrayList<AuditLoggerDTO>();
			ArrayList<String> activityList = new ArrayList<>();
			String tmpGroupByValue="";

			// Stays null when the request gives no zone id; it is then passed as is when activity
			// times are formatted.
			TimeZone timeZone = null;
			if(req.getZoneId() != null){
				timeZone = TimeZone.getTimeZone(req.getZoneId());
			}

			// Each entry has its own try, so a bad entry is logged and only that entry is skipped.
			// Examples are a non-numeric response time, an unparsable date, or a null groupBy,
			// since a switch on a null String throws.
			for (int m = 0; m < logData.getLogs().size(); m++) {
				try {
					UserActivityLogs tmp = logData.getLogs().get(m);


					switch(req.getGroupBy()){
					case "ip" :
						tmpGroupByValue = tmp.getIp();
						// The literal text "null" is treated the same as a missing value, here and
						// in the other fallbacks.
						if(tmpGroupByValue==null || tmpGroupByValue.equalsIgnoreCase("null"))
							tmpGroupByValue = "127.0.0.1";
						break;
					case "userName" :
						tmpGroupByValue = tmp.getUserName();
						if(tmpGroupByValue==null || tmpGroupByValue.equalsIgnoreCase("null"))
							tmpGroupByValue = "System";
						break;

					case "activityName" :
						tmpGroupByValue = tmp.getActivityName();
						break;


					case "sessionId":
						tmpGroupByValue = tmp.getSessionId();
						if(tmpGroupByValue==null || tmpGroupByValue.equalsIgnoreCase("null")){
							String dateStr = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());

							tmpGroupByValue = "System"+":"+"127.0.0.1"+":"+dateStr;
						}
						break;
					case "moduleName" :
						tmpGroupByValue = tmp.getModuleName();
						break;

					case "activityTime" :
						long time = ExecutionDateTime.convertFormattedDateToMilliscond(tmp.getActivityTime(),"MM-dd-yyyy HH:mm:ss", null);
						String activityTime = ExecutionDateTime.convertDateTimeStampToFormattedString(time, "MM-dd-yyyy HH:mm:ss", timeZone);
						tmpGroupByValue = activityTime;
						break;

					case "responseTime":
						tmpGroupByValue = tmp.getResponseTime();
						break;

					default :
						tmpGroupByValue = tmp.getUserName();
						if(tmpGroupByValue==null || tmpGroupByValue.equalsIgnoreCase("null"))
							tmpGroupByValue = "System";
						break;

					}

					//filling non repeated activity name for data for filter goes one time only

					if(!activityList.contains(logData.getLogs().get(m).getActivityName()))
						activityList.add(logData.getLogs().get(m).getActivityName());


					// activityList is filled before any filter runs, so it offers every activity
					// name seen. When include is false, only logs whose session id appears in
					// activeUserList are kept.
					int index = -1;
					if(!req.isInclude()) {
						index = logData.getActiveUserList().indexOf(logData.getLogs().get(m).getSessionId());
						if(index<0) {
							continue;
						}
					}



					// A null or empty activity list means no activity filter; the module check
					// below follows the same rule.
					if(req.getActivity() != null && req.getActivity().size() != 0) {
						index = -1;
						index = req.getActivity().indexOf(logData.getLogs().get(m).getActivityName());
						if(index<0) {
							continue;
						}
					}
					if(req.getModules() != null && req.getModules().size() != 0) {
						index = -1;
						index = req.getModules().indexOf(logData.getLogs().get(m).getModuleName());
						if(index<0) {
							continue;
						}
					}
					AuditLoggerDTO auditlog = new AuditLoggerDTO();
					GroupByName groupName = new GroupByName();
					// Numbering uses the position in the unfiltered log list, so if only the first
					// and third logs pass, the rows are numbered 1 and 3.
					auditlog.setNo(String.valueOf(m+1));
					auditlog.setIcon(AuditLogServiceImpl.userName);
					auditlog.setActivity(logData.getLogs().get(m).getActivityName());
					String responseTime = logData.getLogs().get(m).getResponseTime();
					// "NA" maps to 0; any other non-numeric text makes parseInt throw, and the
					// entry is dropped by the catch below.
					auditlog.setResponseTime("NA".equals(responseTime) ? 0 : Integer.parseInt(responseTime));
					auditlog.setDescription(logData.getLogs().get(m).getDescription());
					String ipAddress = logData.getLogs().get(m).getIp();
					if(ipAddress == null || ipAddress.equalsIgnoreCase("null")){
						ipAddress = "127.0.0.1";
					}
					auditlog.setIpAddress(ipAddress);
					auditlog.setModule(logData.getLogs().get(m).getModuleName());

					String sessionId = logData.getLogs().get(m).getSessionId();
					// Uses the same fallback as the sessionId group-by, with its own clock read,
					// so the two labels can differ if a second passes.
					if(sessionId == null || sessionId.equalsIgnoreCase("null")){
						String dateStr = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());
						sessionId = "System"+":"+"127.0.0.1"+":"+dateStr;
					}
					auditlog.setSessionID(sessionId);

					// The parsed milliseconds are stored on the row and are the only key the final
					// sort uses.
					long timeInMillisec = ExecutionDateTime.convertFormattedDateToMilliscond(logData.getLogs().get(m).getActivityTime(),"MM-dd-yyyy HH:mm:ss", null);
					String startD = ExecutionDateTime.convertDateTimeStampToFormattedString(timeInMillisec, "MM-dd-yyyy HH:mm:ss", timeZone);
					auditlog.setTime(timeInMillisec);

					// This local shadows the static field, which is why the icon above is read
					// through the class name.
					String userName = logData.getLogs().get(m).getUserName();
					if(userName == null || userName.equalsIgnoreCase("null")){
						userName = "System";
					}

					auditlog.setUser(userName);
					groupName.setName(tmpGroupByValue);
					auditlog.setGroupData(groupName);


					activeSessionLogs.add(auditlog);
				}
				catch(Exception e) {
					logger.error("Exception -{}", e);
				}
			}

			// Sorting runs after all rows are built, so the numbers from the raw position no
			// longer follow display order.
			sortActiveSessionLogsBasedOnTime(activeSessionLogs);


			resDto.setData(activeSessionLogs);
			dataDto.setActivityList(activityList);
			resDto.setExtraLogsInfo(dataDto);

			long ender = System.currentTimeMillis();
			logger.debug("Else case time taken = "+(ender-starter)+" msec");


			// A result emptied by the filters still carries its extra info but reports the
			// not-available code instead of OK.
			if(resDto.getData().size() == 0) {
				status.setCode(DashboardErrorCodes.FOR_GIVEN_TIME_PERIOD_DATA_NOT_AVAILABLE_CODE);
				status.setMsg("Data Not Available In Given Time Period.");
			}else {
				status.setCode(DashboardErrorCodes.OK_CODE);
				status.setMsg("OK");
			}

			resDto.setStatus(status);
			long end = System.currentTimeMillis();
			logger.debug("getAuditLogData() time taken = "+(end-start)+" msec");

		}catch (Exception e) {
			logger.error("Exception -{}", e);
			// The cctx is set again because resDto may have been replaced by the file read before
			// the failure.
			resDto.setStatus(new Status(DashboardErrorCodes.EXCEPTION_OCCURRED_CODE, "Exception Occurred"));
			resDto.setCctx(req.getCctx());
		}

		return resDto;
	}

	//method used to sort active session logs on the basis of time
	private void sortActiveSessionLogsBasedOnTime(ArrayList<AuditLoggerDTO> list) {
		Collections.sort(list,new Comparator<AuditLoggerDTO>() {
			@Override
			public int compare(AuditLoggerDTO o1, AuditLoggerDTO o2) {
				long dateTime1 = o1.getTime();
				long dateTime2 = o2.getTime();
				// Arguments are swapped to sort newest first: for times 1000 and 2000,
				// compare(1000, 2000) is positive, so 2000 comes first.
				return Long.compare(dateTime2, dateTime1);
			}
		});
	}

}
