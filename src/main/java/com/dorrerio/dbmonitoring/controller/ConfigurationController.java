/*
 * REST endpoints at the root path that feed the DB monitoring UI. loadUI returns the tab layout
 * read from a JSON file under the work path. Both source-list endpoints write an audit-log entry
 * and then call Database.getAvailableSqlDbSource. The newer loadDBSourceList merges those sources
 * with the monitor configs held in DBMonitoringCache, keeping only configs for the request's test
 * run, and marks which sources have a matching config. Most failures are logged and returned as
 * error-code JSON rather than thrown.
 */
package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.businesslogic.Database;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBSourceMeta;
import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.MonitorConfig;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

@Path("")
public class ConfigurationController {
	private static final Logger logger = LogManager.getLogger(ConfigurationController.class);

	@POST
	@Path(value = "/loadUI")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public JSONArray getUIDetails(CommonParams commonParams) {
		// A missing file, a parse error, or a root that is not an array all land in the catch, and
		// the client gets an empty array.
		try {
			long startTime = System.currentTimeMillis();
			logger.debug("Method Called. commonParams = {}", commonParams);
			JSONParser jsonParser = new JSONParser();
			JSONArray jsonArr = new JSONArray();
			//index.html screen has tabs and their corresponding order
			File file = new File(Config.getWorkPath() + "/webapps/UnifiedDashboard/config/dbMonitoringUI.json");
			// Try-with-resources closes the reader even when parsing throws.
			try (FileReader fileObj = new FileReader(file)) {
				if (fileObj != null) {
					// The cast needs a JSON array at the root; an object root throws
					// ClassCastException and the reply becomes [].
					jsonArr = (JSONArray) jsonParser.parse(fileObj);
				}
			}
			long endTime = System.currentTimeMillis();
			logger.info("<serviceName>loadUI</serviceName>" + "<Execution> {} ms</Execution> <dbName>NA</dbName>",
					(endTime-startTime));
			return jsonArr;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return new JSONArray();
		}
	}
  
	@POST
	@Path(value = "/loadDBSourceList-old")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Object getDbSources1(CommonParams commonParams) {
		List<DBSourceMeta> sourceList = null;
		// getCctx() is read here, before the outer try, so an exception from this line is not
		// turned into the 405 reply.
		String productKey = commonParams.getCctx().getPk();
		try {
			long startTime = System.currentTimeMillis();
			// Write in audit Log
			try {
				if (commonParams.getCctx().getPk() != null) {
					// The first ':'-separated part of the product key goes in as a separate
					// argument; for example "abc:xyz" passes "abc".
					CavAuditLogger.log(3, rptUtilsBean.split(productKey, ":")[0], productKey,
							rptUtilsBean.getModuleNameForAuditLog("DBMonitoring", null, "Open"),
							ActivityName.DBMONITORING_OPEN.getActivityName(),
							"DBMonitoring is Loaded Successfully");
				}
			} catch (Exception e) {
				logger.error("Error while updating Audit Log, ProductKey: {} Reason: {}", productKey, e.getMessage(),
						e);
			}

			sourceList = Database.getAvailableSqlDbSource(commonParams);
			long endTime = System.currentTimeMillis();
			logger.info("<serviceName>getSqlDbSource</serviceName>" + "<Execution> {} ms</Execution> <dbName>NA</dbName>",
					(endTime - startTime));
			// The return type is Object, so the client gets either the list or a string: a null or
			// empty list gives ErrorCode 101, and an exception gives 405.
			if (sourceList == null || sourceList.size() < 1) {
				return "{\"ErrorCode\":101}";
			} else {
				return sourceList;
			}
		} catch (Exception e) {
			logger.error("error while fetching DB sources Reason:", e);
		}
		return "{\"ErrorCode\":405}";
	}
	
	/**
	 * This API return the List of DataBasource
	 */
	@POST
	@Path(value = "/loadDBSourceList")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDataSource(CommonParams commonParams) {
		// Ends up holding either dbSourceList, or ErrorCode with an optional msg.
		JSONObject returnObj = new JSONObject();
		String dataSourceKey = "dbSourceList";
		String statusCode = "ErrorCode";
		String message = "msg";
		try {
			String productKey = commonParams.getCctx().getPk();
			long startTime = System.currentTimeMillis();
			// Write in audit Log
			try {
				if (commonParams.getCctx().getPk() != null) {
					CavAuditLogger.log(3, rptUtilsBean.split(productKey, ":")[0], productKey,
							rptUtilsBean.getModuleNameForAuditLog("DBMonitoring", null, "Open"),
							ActivityName.DBMONITORING_OPEN.getActivityName(), "DBMonitoring is Loaded Successfully");
				}
			} catch (Exception e) {
				logger.error("Error while updating Audit Log, ProductKey: {} Reason: {}", productKey, e.getMessage(),
						e);
			}
			// On the first call in the process this also starts the change-stream listener.
			DBMonitoringCache dbMonCache = DBMonitoringCache.getInstance();
			List<DBSourceMeta> sourceList = Database.getAvailableSqlDbSource(commonParams);
			logger.debug("SourceList is  {} ", sourceList);
			if (sourceList == null || sourceList.size() < 1) {
				returnObj.put(statusCode, 405);
				returnObj.put(message, "DB Monitoring is not configured");
				// The body carries ErrorCode 405 while the HTTP status is 500.
				return Response.ok(ServiceUtils.convertTOJSON(returnObj), MediaType.APPLICATION_JSON).status(500)
						.build();
			}
			List<MonitorConfig> list = null;
			// An empty cache counts as unloaded, so while no configs exist the list is fetched
			// again on every request.
			if (dbMonCache.getMonitorConfigList().size() == 0) {
				list = DBMonUtility.getAndSaveMonList();
			} else {
				list = dbMonCache.getMonitorConfigList();
			}
			// Keeps configs whose trNum equals the request's tr as text; tr 1234 keeps trNum
			// "1234". A null trNum throws, and the request ends in the 405 reply.
			list = list.stream().filter(data -> data.getTrNum().equals(String.valueOf(commonParams.getTr())))
					.collect(Collectors.toList());
			logger.debug("MonitorConfigList {} ", list);
			List<MonitorConfig> monitorConfigList = new ArrayList<MonitorConfig>();
			// For the first time
			if (list.isEmpty()) {
				sourceList.forEach(data -> monitorConfigList.add(new MonitorConfig(data, null, false)));
				returnObj.put(dataSourceKey, monitorConfigList);
			}
			// matching DataSources in Meta and conf List
			else {
				// Output follows sourceList order. A config that matches no source is dropped.
				for (DBSourceMeta sourcedb : sourceList) {
					String globalId = String.valueOf(sourcedb.getGlobalId());
					String serverName = sourcedb.getServerName();
					String dbmsId = String.valueOf(sourcedb.getDbmsId());
					boolean matchFound = false;
					// The first config whose globalId, server name and dbmsId all match, compared
					// as strings, supplies the subject and sets the flag true. Later configs that
					// would also match are ignored.
					for (MonitorConfig configJson : list) {
						if (globalId.equals(configJson.getGlobalId()) && serverName.equals(configJson.getDataSource())
								&& dbmsId.equals(configJson.getDbmsId())) {
							monitorConfigList.add(new MonitorConfig(sourcedb, configJson.getSubject(), true)); 
							matchFound = true;
							break;
						}
					}
					if (matchFound != true) {
						monitorConfigList.add(new MonitorConfig(sourcedb, null, false));
					}
				}
				returnObj.put(dataSourceKey, monitorConfigList);
			}
			logger.debug("ReturnObj {} ", returnObj);
			long endTime = System.currentTimeMillis();
			logger.info(
					"<serviceName>loadDBSourceList</serviceName>" + "<Execution> {} ms</Execution> <dbName>NA</dbName>",
					(endTime - startTime));
		} catch (Exception e) {
			logger.error("Exception Occured : ", e);
			// Unlike the empty-source case, no msg is added here; the body has only ErrorCode 405.
			returnObj.put(statusCode, 405);
			return Response.ok(ServiceUtils.convertTOJSON(returnObj), MediaType.APPLICATION_JSON).status(500).build();
		}
		// Success is sent with HTTP 200.
		return Response.ok(ServiceUtils.convertTOJSON(returnObj), MediaType.APPLICATION_JSON).build();
	}
}
