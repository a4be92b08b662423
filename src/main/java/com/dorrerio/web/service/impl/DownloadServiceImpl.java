/*
 * Turns download requests into exported files and writes audit entries for alert and event
 * downloads. The request-based downloadData first checks the request. It then resolves the names
 * in skipColumn to column indexes and hands the request and those indexes to DownloadExportUtils.
 * Its status codes are 101 for missing input, 102 for a null result, 103 for an exception and 152
 * for success. The list-based downloadData reads a table header definition, builds header and row
 * arrays from the list elements by reflection, wraps them in a new DownloadRequest and passes it
 * to the request-based method. Audit messages are chosen by the suffix of the request title.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.cavexport.DownloadExportUtils;
import com.dorrerio.utils.cavexport.dto.DownloadResponse;
import com.dorrerio.web.controller.CommonController;
import com.dorrerio.web.dto.DownloadRequest;
import com.dorrerio.web.dto.cavtable.IconDefination;
import com.dorrerio.web.dto.cavtable.TableData;
import com.dorrerio.web.dto.cavtable.TableHeaderCols;
import com.dorrerio.web.dto.cavtable.TableHeaders;
import com.dorrerio.web.service.DownloadService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class DownloadServiceImpl implements DownloadService {

	private static final Logger log = LogManager.getLogger(DownloadServiceImpl.class);
	
	/**
	 * Returns the response from DownloadExportUtils with its status replaced. A response that has
	 * no path but has a status whose code is not 103 is returned with that status unchanged, and
	 * any exception yields the local response with status 103.
	 */
	@Override
	public <T> DownloadResponse<T> downloadData(DownloadRequest downloadReq) {

		DownloadResponse<T> response = new DownloadResponse<>();
		try {
			
			// Titles that start with ALERT or contain EVENTS are audited at up to two points: once
			// before the export, and once after it as failed or succeeded.
			if(downloadReq.getTitle() != null && (downloadReq.getTitle().startsWith("ALERT") || downloadReq.getTitle().contains("EVENTS"))) {
				logToAudit(downloadReq);
			}
			
			log.debug("Request Parameters for downloadData {}", ServiceUtils.convertTOJSON(downloadReq));
			// Header and row data are both required; without them the method returns status 101
			// and the export utilities are never called.
			if (downloadReq == null || downloadReq.getRowData() == null || downloadReq.getHeader() == null) {
				log.error("Error in getting query parameter of showDescription");
				response.setStatus(new Status(101, "Please send valid data for download"));
				return response;
			}

			// The converted tables are used here only to look up column positions for skipColumn;
			// the export call below receives the request itself.
			ArrayList<String[][]> arrValueList = new DownloadExportUtils().convertDataInRequiredDormat(
					downloadReq.getHeader(), downloadReq.getRowData(), downloadReq.getForReport());

			String skipIndex = null;
			// skipColumn is a comma-separated list of header names. With no list the empty string
			// is passed on, while a list with no matching names gives null from getSkipIndex.
			if(downloadReq.getSkipColumn() != null) {
				String[] skipCol = downloadReq.getSkipColumn().split(",");
				skipIndex = getSkipIndex(skipCol, arrValueList);
			}else {
				skipIndex = "";
			}

			// Replaces the response object built above, so anything set on the earlier object is
			// not carried over.
			response = new DownloadExportUtils().downloadData(downloadReq , skipIndex);
			if (response == null) {
				log.error("Error in creating data.");
				response = new DownloadResponse<>();
				response.setStatus(new Status(102, "Error in creating data"));
				if(downloadReq.getTitle() != null && (downloadReq.getTitle().startsWith("ALERT") || downloadReq.getTitle().contains("EVENTS"))) {
					logToAuditFailed(downloadReq, response.getStatus());
				}
			} else if(response.getPath() == null && response.getStatus() != null) {
				if(response.getStatus().getCode() == 103) {
					response.setStatus(new Status(103, "Exception in Download Data"));
					if(downloadReq.getTitle() != null && (downloadReq.getTitle().startsWith("ALERT") || downloadReq.getTitle().contains("EVENTS"))) {
						logToAuditFailed(downloadReq, response.getStatus());
					}
				}
			} else {
				// Any response with a path, or with neither a path nor a status, is treated as
				// success.
				response.setStatus(new Status(152, "Data Downloaded Successfully"));
				if(downloadReq.getTitle() != null && (downloadReq.getTitle().startsWith("ALERT") || downloadReq.getTitle().contains("EVENTS"))) {
					logToAuditSuccess(downloadReq);
				}
			}
			return response;
		} catch (Exception e) {
			log.error("Exception in Download show Description Data: ", e);
			response.setStatus(new Status(103, "Exception in Download Data"));
			return response;
		}
	}

	/**
	 * Writes the pre-download audit entry with first argument 3, the user and pk from the
	 * request's Cctx, and a module and activity picked from the title suffix. The first matching
	 * suffix in the chain wins, and a title ending in none of them logs nothing.
	 */
	private static void logToAudit(DownloadRequest downloadReq){
		if(downloadReq.getTitle().startsWith("ALERT") || downloadReq.getTitle().contains("EVENTS")){
			if(downloadReq.getTitle().endsWith("EVENTS")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.EVENT_DOWNLOAD.getActivityName(), "Active Events are going to download on '" + downloadReq.getType() + "' format");
			}else if(downloadReq.getTitle().endsWith("DETAIL")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.EVENT_DOWNLOAD.getActivityName(), "History Events are going to download on '" + downloadReq.getType() + "' format");
			}else if(downloadReq.getTitle().endsWith("RULES")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DOWNLOAD.getActivityName(), "Alert Rules are going to download on '" + downloadReq.getType() + "' format");
			}else if(downloadReq.getTitle().endsWith("MAINTENANCE")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.ALERT_MAINTENANCE_DOWNLOAD.getActivityName(), "Alert Maintenances are going to download on '" + downloadReq.getType() + "' format");
			}else if(downloadReq.getTitle().endsWith("ACTION")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_ACTION_DOWNLOAD.getActivityName(), "Alert Actions are going to download on '" + downloadReq.getType() + "' format");
			}else if(downloadReq.getTitle().endsWith("ACTION_HISTORY")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_ACTION_HISTORY_DOWNLOAD.getActivityName(), "Alert Action History are going to download on '" + downloadReq.getType() + "' format");
			}
		}
	}
	
	/**
	 * Uses the same suffix-to-module mapping as logToAudit and appends the status message directly
	 * after "due to", with no space between them.
	 */
	private static void logToAuditFailed(DownloadRequest downloadReq, Status status){
		if(downloadReq.getTitle().startsWith("ALERT") || downloadReq.getTitle().contains("EVENTS")){
			if(downloadReq.getTitle().endsWith("EVENTS")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.EVENT_DOWNLOAD.getActivityName(), "Active Events download failed due to" + status.getMsg());
			}else if(downloadReq.getTitle().endsWith("DETAIL")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.EVENT_DOWNLOAD.getActivityName(), "History Events download failed due to" + status.getMsg());
			}else if(downloadReq.getTitle().endsWith("RULES")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DOWNLOAD.getActivityName(), "Alert Rules download failed due to" + status.getMsg());
			}else if(downloadReq.getTitle().endsWith("MAINTENANCE")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.ALERT_MAINTENANCE_DOWNLOAD.getActivityName(), "Alert Maintenances download failed due to" + status.getMsg());
			}else if(downloadReq.getTitle().endsWith("ACTION")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_ACTION_DOWNLOAD.getActivityName(), "Alert Actions download failed due to" + status.getMsg());
			}else if(downloadReq.getTitle().endsWith("ACTION_HISTORY")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_ACTION_HISTORY_DOWNLOAD.getActivityName(), "Alert Action History download failed due to" + status.getMsg());
			}
		}
	}
	
	/**
	 * Success counterpart of logToAudit, using the same suffix mapping with fixed success
	 * messages.
	 */
	private static void logToAuditSuccess(DownloadRequest downloadReq){
		if(downloadReq.getTitle().startsWith("ALERT") || downloadReq.getTitle().contains("EVENTS")){
			if(downloadReq.getTitle().endsWith("EVENTS")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.EVENT_DOWNLOAD.getActivityName(), "Active Events are downloaded successfully");
			}
			if(downloadReq.getTitle().endsWith("DETAIL")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.EVENT_DOWNLOAD.getActivityName(), "History Events are downloaded successfully");
			}else if(downloadReq.getTitle().endsWith("RULES")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_RULE_DOWNLOAD.getActivityName(), "Alert Rules are downloaded successfully");
			}else if(downloadReq.getTitle().endsWith("MAINTENANCE")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"), ActivityName.ALERT_MAINTENANCE_DOWNLOAD.getActivityName(), "Alert Maintenances are downloaded successfully");
			}else if(downloadReq.getTitle().endsWith("ACTION")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_ACTION_DOWNLOAD.getActivityName(), "Alert Actions are downloaded successfully");
			}else if(downloadReq.getTitle().endsWith("ACTION_HISTORY")){
				CavAuditLogger.log(3, downloadReq.getCctx().getU(), downloadReq.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Rule"), ActivityName.ALERT_ACTION_HISTORY_DOWNLOAD.getActivityName(), "Alert Action History are downloaded successfully");
			}
		}
	}
	
	/**
	 * Maps each skip name to the position of its first case-insensitive match in the first row of
	 * the first table, joining positions with '|' in the order the names are given. Example: names
	 * Name,age against header ID,NAME,AGE give "1|2". Names with no match are dropped. If none
	 * match, or an empty data list makes the lookup throw, the result is null.
	 */
	private String getSkipIndex(String[] skipCol, ArrayList<String[][]> data) {

		try {
			String skipIndex = null;
			int j;
			for (int i = 0; i < skipCol.length; i++) {
				j = 0;
				while (j < data.get(0)[0].length) {
					if (skipCol[i].equalsIgnoreCase(data.get(0)[0][j])) {
						if (skipIndex == null) {
							skipIndex = j + "";
						} else {
							skipIndex = skipIndex + "|" + j;
						}
						// Stops at the first matching column, so a name that appears twice in the
						// header yields a single index.
						break;

					}
					j = j + 1;
				}
			}
			return skipIndex;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Each element's class must itself declare String fields named scenarioName and user, plus one
	 * field for each column key. getDeclaredField does not see inherited fields, and the values
	 * are cast to String. A missing field, a wrong type or an empty list ends in the status 500
	 * response.
	 */
	@Override
	public <T> DownloadResponse<T> downloadData(List<T> dataList, String headerRelativePath, String reportType) {

		try {
			//Get columns header
			TableData tableData = new CommonController().getTableheaderInfo(headerRelativePath);

			ArrayList<String> header = new ArrayList<>();
			ArrayList<String[]> rowData = new ArrayList<>();
			String[] row = null;

			Iterator<T> itr = dataList.iterator();
			T data;
			boolean firstRow = true;
			
			//Add title related details
			T firstData = dataList.get(0);
			// The scenario name and user come from the first element only and are used solely in
			// the report title.
			Field scenarioNameField = firstData.getClass().getDeclaredField("scenarioName");
			scenarioNameField.setAccessible(true);
			String scenarioName = (String) scenarioNameField.get(firstData);
			Field userField = firstData.getClass().getDeclaredField("user");
			userField.setAccessible(true);
			String user = (String) userField.get(firstData);
			
			while (itr.hasNext()) {
				data = itr.next();

				// Only the first header group of the table definition supplies columns; each row
				// gets one cell per column, in that group's order.
				row = new String[tableData.getHeaders().get(0).getCols().size()];
				Iterator<TableHeaderCols> colItr = tableData.getHeaders().get(0).getCols().iterator();
				int idx = 0;
				TableHeaderCols tableHeaderCols;
				while (colItr.hasNext()) {
					tableHeaderCols = colItr.next();
					Field field = data.getClass().getDeclaredField(tableHeaderCols.getKey());
					field.setAccessible(true);

					//Change column type date also
					if (tableHeaderCols.getType() == 2) {
						String value = (String) field.get(data);
						field.set(data, ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(value),
								"MM/dd/yyyy HH:mm:ss", null));
					}
					
					//Change column type Icon also
					if(tableHeaderCols.getType() == 8) {
						List<IconDefination> colDefination = tableHeaderCols.getDefinition();
						if(colDefination != null){
							Iterator<IconDefination> colDefinationItr = colDefination.iterator();
							while(colDefinationItr.hasNext()){
								IconDefination defination = colDefinationItr.next();
								if(field.get(data) != null && ((field.get(data)).equals(defination.getValue()))){
									field.set(data, defination.getLabel());
								}
							}
						}
					}

					// Labels are collected only while the first element is processed, so the
					// header ends up with one entry per column.
					if (firstRow)
						header.add(tableHeaderCols.getLabel());

					row[idx] = (String) field.get(data);
					idx++;
				}
				firstRow = false;
				rowData.add(row);
			}

			
			DownloadRequest downloadDataDTO = new DownloadRequest();
			
			// This title does not start with ALERT and contains EVENTS only if the scenario name
			// or user does, so in most cases no audit entries are written for this path.
			downloadDataDTO.setTitle("NetHavoc Scenario Report (Scenario Name: " + scenarioName + ", Run By: " + user + ")");
			downloadDataDTO.setForReport("accountSummary");
			downloadDataDTO.setTimeZone(TimeZone.getDefault().getID());
			downloadDataDTO.setType(reportType);
			downloadDataDTO.setHeader(header);
			downloadDataDTO.setRowData(rowData);

			// The Cctx carries empty user and pk values and a fixed cck, so any audit entry from
			// this path would have an empty user.
			Cctx cctx = new Cctx();
			cctx.setCck("cctx");
			cctx.setPk("");
			cctx.setProdType("");
			cctx.setU("");
			downloadDataDTO.setCctx(cctx);

			// Delegating reuses the checks, export and status mapping of the request-based method,
			// and its status codes are returned as they are.
			return downloadData(downloadDataDTO);

		} catch (Exception e) {
			// Only failures raised while building the header and rows reach this block, because
			// the delegated call catches its own exceptions. They are reported as code 500 with
			// the exception message as the detailed message.
			log.error("Unable to generate report due to Internal Server Error: ", e);

			DownloadResponse<T> response = new DownloadResponse<>();
			Status status = new Status();
			status.setCode(500);
			status.setMsg("Unable to generate report due to Internal Server Error");
			status.setDetailedMsg(e.getMessage());
			response.setStatus(status);

			return response;
		}

	}
}
