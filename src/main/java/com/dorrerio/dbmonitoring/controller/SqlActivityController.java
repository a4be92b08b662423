/*
 * Serves POST endpoints under /sqlactivity that read SQL activity data through one
 * SqlActivityService: execution statistics, execution plans, blocking and lock sessions, session
 * data, I/O file statistics and deadlocks, each returned as compressed JSON. The JSON endpoints
 * share one sequence: empty DTO, DBMonUtility.isValid, service call, an optional emptiness check,
 * response-time stamp, log line and response. A failed validation gives 404 and an empty result
 * gives 500, both with the DTO as body. The plan download endpoint builds a file name from the
 * database type, the isActual flag and the selected SQL id, checks it with isPlainFileName, lets
 * the service write the file and streams that file back as an attachment.
 */
package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.businesslogic.dto.BlockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.DeadLockDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ExecutionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.IoFileStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.LockStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MsSqlPlanDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SessionStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.SqlActivityService;
import com.dorrerio.dbmonitoring.service.impl.SqlActivityServiceImpl;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;

import java.io.File;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/sqlactivity")
public class SqlActivityController {

	private static final Logger logger = LogManager.getLogger(SqlActivityController.class); 
	/**
	 * A single service instance is created with the controller and used by every endpoint.
	 */
	SqlActivityService sqlActivityService = new SqlActivityServiceImpl();

	@POST
	@Path("/executionStats")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getQueryExecuterData(CommonParams commonParams){
		// Only the 404 response uses this empty DTO; on the normal path the service result
		// replaces it.
		ExecutionStatDTO sqlExecutorDTO = new ExecutionStatDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, sqlExecutorDTO)) {
			logger.error("Error in Getting Query Paramaters for Execution Stats.");
			// status(404) overrides the 200 set by Response.ok while keeping the DTO JSON as the
			// entity.
			return Response.ok(ServiceUtils.convertTOJSON(sqlExecutorDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		sqlExecutorDTO = sqlActivityService.getDataForSystemQueryExecution(commonParams); 
		// A null or zero-size executor list counts as no data and yields 500.
		if(sqlExecutorDTO.getSqlExecutorList() == null || sqlExecutorDTO.getSqlExecutorList().size() < 1){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(sqlExecutorDTO), MediaType.APPLICATION_JSON).status(500).build();
		}
		CommonUtility.setTomcatResponseTime(startTime, sqlExecutorDTO);
		// The elapsed time is read from the clock again, so the log can show a slightly larger
		// value than the DTO.
		logger.info("User Name= {}, Test Run = {},<serviceName>executionStats</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime),commonParams.getDataSourceName());
		return Response.ok(ServiceUtils.convertTOJSON(sqlExecutorDTO), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/executionPlan/{planHandle}")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getQueryPlanData(CommonParams commonParams, @PathParam("planHandle") String planHandle ) {
		MsSqlPlanDTO msSqlPlanDTO = new MsSqlPlanDTO();
		// Logs the whole parameter object through its string form, at debug level only.
		logger.debug("Method Called Sql Activity @@. commonParams = {}" , commonParams);
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, msSqlPlanDTO)) {
			logger.error("Error in Getting Query Paramaters for Execution Stats.");
			return Response.ok(ServiceUtils.convertTOJSON(msSqlPlanDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		msSqlPlanDTO = sqlActivityService.getDBQueryPlanData(commonParams, planHandle);
		// No emptiness check comes before this, so any plan result is returned with status 200.
		CommonUtility.setTomcatResponseTime(startTime, msSqlPlanDTO);
		// The dbName slot holds the database type here, not the data source name.
		logger.info("User Name= {}, Test Run = {},<serviceName>executionPlan</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime),commonParams.getDbType());
		return Response.ok(ServiceUtils.convertTOJSON(msSqlPlanDTO), MediaType.APPLICATION_JSON).build();
	}
	
	/**
	 * Returns the saved plan file as a text/plain attachment. A name that fails isPlainFileName
	 * gives 400 before the service is called. A plan file that the service could not save, or any
	 * exception, is logged and the method returns 500.
	 */
	@POST
	@Path("/executionPlan/downloadPlan/{isActual}")
	@Produces(MediaType.TEXT_PLAIN)
	public Response downloadQueryPlan(CommonParams commonParams,  @PathParam("isActual") Boolean isActual){
		try {
			long  startTime = System.currentTimeMillis();
			// A null flag is treated as false, which puts 0 into the file name.
			if(isActual == null)
				isActual = false;
			logger.debug("commonParams = {} , isActual= {}", commonParams, isActual);
			ResponseBuilder response = null;
			File file = null;
			// Any database type other than MYSQL or ORACLE keeps .xml; a null type throws at
			// equals and the catch below turns it into 500.
			String fileExtension = ".xml";
			if(commonParams.getDbType().equals("MYSQL")){
				fileExtension = ".json";
			}else if(commonParams.getDbType().equals("ORACLE")){
				fileExtension = ".csv";
			}
			// Example: isActual true, type MYSQL and SQL id abc give "_DBQueryPlan_1abc.json"; a
			// null SQL id is concatenated as the text "null".
			String fileName = "_DBQueryPlan_" + (isActual ? 1 : 0) + commonParams.getSelectedSqlId() + fileExtension;
			// The check runs before the service is called, so an id such as "../x" never reaches
			// file saving and the client gets 400.
			if(!isPlainFileName(fileName)) {
				logger.error("Invalid sql id for query plan download.");
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
			// The same name is later put into the Content-Disposition header, so the saved file
			// and the downloaded name match.
			file = sqlActivityService.saveQueryDataInFile(commonParams, fileName, isActual);
			if(file == null) {
				logger.error("Query plan file could not be saved.");
				return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
			}

			// The File itself is the entity, so the runtime writes its content as the text/plain
			// body; unlike the other endpoints this one has no @Compress.
			response = Response.ok(file);
			// The name sits inside double quotes; isPlainFileName has already rejected quotes, CR
			// and LF, so the name cannot close the quoted value or start a new header line.
			response.header("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
			logger.info("<serviceName>downloadPlan</serviceName><Execution> {}  ms</Execution> <dbName> {} </dbName>", (System.currentTimeMillis() - startTime) , commonParams.getDbType());
			return response.build();
		}catch(Exception e) {
			logger.error("error while fetching data. Reason: ", e);
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
		}
	}

	/**
	 * Returns true only when the name has no directory part, meaning File.getName returns the same
	 * string, and it contains no slash, backslash, double quote, CR or LF. The explicit slash and
	 * backslash checks hold on any platform, whatever separator File uses; for example "a/b" gives
	 * getName "b" and fails both tests, and "a\"b" fails on the quote.
	 */
	private static boolean isPlainFileName(String name) {
		return name.equals(new File(name).getName())
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.indexOf('"') < 0 && name.indexOf('\r') < 0 && name.indexOf('\n') < 0;
	}
	
	@POST
	@Path("/blockingSession")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getSQLQueryBlockingStats(CommonParams commonParams) {
		BlockStatDTO blockStatDTO = new BlockStatDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, blockStatDTO)) {
			logger.error("Error in Getting Query Paramaters for Blocking Session.");
			return Response.ok(ServiceUtils.convertTOJSON(blockStatDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		blockStatDTO = sqlActivityService.getSQLQueryBlockingStats(commonParams);
		// 500 is returned only when both sources are missing: the blocking status map is null or
		// has no keys and the total blocked processes value is null; either one alone is enough
		// for 200.
		if((blockStatDTO.getBlockingStatusDTO() == null || blockStatDTO.getBlockingStatusDTO().keySet().isEmpty()) && blockStatDTO.getTotalBlockedProcessesWithTime() == null){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(blockStatDTO), MediaType.APPLICATION_JSON).status(500).build();
		}
		CommonUtility.setTomcatResponseTime(startTime, blockStatDTO);
		logger.info("User Name= {}, Test Run = {},<serviceName>blockingSession</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime),commonParams.getDataSourceName());
		return Response.ok(ServiceUtils.convertTOJSON(blockStatDTO), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/lockSession")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getDbLockData(CommonParams commonParams){
		LockStatDTO lockStatDTO = new LockStatDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, lockStatDTO)) {
			logger.error("Error in Getting Query Paramaters for Lock Stats.");
			return Response.ok(ServiceUtils.convertTOJSON(lockStatDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		lockStatDTO = sqlActivityService.getSqlLockStatData(commonParams);
		// Here the time is stamped before the emptiness check, so a 500 response from this
		// endpoint also carries the response time.
		CommonUtility.setTomcatResponseTime(startTime, lockStatDTO);
		// As with blocking, 500 needs both an empty or null lock list and a null panel data value.
		if((lockStatDTO.getLockStats() == null || lockStatDTO.getLockStats().size() < 1) && lockStatDTO.getPanelDataForLockStat() == null){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(lockStatDTO), MediaType.APPLICATION_JSON).status(500).build();
		}
		logger.info("User Name= {}, Test Run = {},<serviceName>lockSession</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), System.currentTimeMillis() - startTime,commonParams.getDbType());
		return Response.ok(ServiceUtils.convertTOJSON(lockStatDTO), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/sessionData")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getSessionData(CommonParams commonParams){
		SessionStatDTO sessionDto = new SessionStatDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, sessionDto)) {
			logger.error("Error in Getting Query Paramaters for Session Stats.");
			return Response.ok(ServiceUtils.convertTOJSON(sessionDto), MediaType.APPLICATION_JSON).status(404).build();
		}

		sessionDto = sqlActivityService.getSessionData(commonParams);
		// A null or empty session list yields 500 with the DTO as body.
		if(sessionDto.getSession() == null || sessionDto.getSession().size() < 1){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(sessionDto), MediaType.APPLICATION_JSON).status(500).build();
		}
		CommonUtility.setTomcatResponseTime(startTime, sessionDto);
		logger.info("User Name= {}, Test Run = {},<serviceName>sessionData</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), System.currentTimeMillis() - startTime, commonParams.getDbType());
		return Response.ok(ServiceUtils.convertTOJSON(sessionDto), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/ioFileStat")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getIOFileStatData(CommonParams commonParams){
		IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, ioFileStatDTO)) {
			logger.error("Error in Getting Query Paramaters for IO Files Stats.");
			return Response.ok(ServiceUtils.convertTOJSON(ioFileStatDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		ioFileStatDTO = sqlActivityService.getSqlIOFileStatData(commonParams);
		// A null or empty I/O file stats list counts as no data and yields 500.
		if(ioFileStatDTO.getSqlIOFileStats() == null || ioFileStatDTO.getSqlIOFileStats().size() < 1){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(ioFileStatDTO), MediaType.APPLICATION_JSON).status(500).build();
		}
		CommonUtility.setTomcatResponseTime(startTime, ioFileStatDTO);
		logger.info("User Name= {}, Test Run = {},<serviceName>ioFileStat</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), System.currentTimeMillis() - startTime, commonParams.getDbType());
		return Response.ok(ServiceUtils.convertTOJSON(ioFileStatDTO), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("/ioFileStatGraphData")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getIOFileStatsGraphData(CommonParams commonParams){
		// Uses the same DTO type and the same emptiness test as ioFileStat but a different service
		// method, and declares no @Consumes.
		IoFileStatDTO ioFileStatDTO = new IoFileStatDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, ioFileStatDTO)) {
			logger.error("Error in Getting Query Paramaters forIO File Stat Graph Data");
			return Response.ok(ServiceUtils.convertTOJSON(ioFileStatDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		ioFileStatDTO = sqlActivityService.getIOFileStatsGraphData(commonParams);
		// The graph data is judged by the same list as the table data, so an empty list gives 500
		// here too.
		if(ioFileStatDTO.getSqlIOFileStats() == null || ioFileStatDTO.getSqlIOFileStats().size() < 1){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(ioFileStatDTO), MediaType.APPLICATION_JSON).status(500).build();
		}
		CommonUtility.setTomcatResponseTime(startTime, ioFileStatDTO);
		logger.info("User Name= {}, Test Run = {},<serviceName>ioFileStatGraphData</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), System.currentTimeMillis() - startTime, commonParams.getDbType());
		return Response.ok(ServiceUtils.convertTOJSON(ioFileStatDTO), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/deadLock")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getDeadLockData(CommonParams commonParams){
		DeadLockDTO deadLockDto = new DeadLockDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, deadLockDto)) {
			logger.error("Error in Getting Query Paramaters for DeadLock Stats.");
			return Response.ok(ServiceUtils.convertTOJSON(deadLockDto), MediaType.APPLICATION_JSON).status(404).build();
		}

		deadLockDto = sqlActivityService.getDeadLockData(commonParams);
		// A null or empty deadlock list yields 500; otherwise the time is stamped and the DTO is
		// returned with 200.
		if(deadLockDto.getDeadlock() == null || deadLockDto.getDeadlock().size() < 1){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(deadLockDto), MediaType.APPLICATION_JSON).status(500).build();
		}
		CommonUtility.setTomcatResponseTime(startTime, deadLockDto);
		logger.info("User Name= {}, Test Run = {},<serviceName>deadLock</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), System.currentTimeMillis() - startTime,commonParams.getDbType());
		return Response.ok(ServiceUtils.convertTOJSON(deadLockDto), MediaType.APPLICATION_JSON).build();
	}
}
