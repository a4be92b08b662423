/*
 * Builds job-statistics DTOs for a database-monitoring view in three ways: stored job stats
 * fetched through SupportServiceProcessor, a job's run history over a window given in weeks, and
 * live job rows parsed from the comma-separated text returned by a server-admin command. Each
 * method creates its own DTO, fills it, and most failures inside it are logged and recorded on the
 * DTO as an error code or status rather than thrown. The live path first picks a screen name from
 * the database type, then maps each row's columns by position into MsSQLJobsStats, with a
 * different column layout for MSSQL, MYSQL and ORACLE. The class keeps no state between calls
 * apart from its logger.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.JobHistoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.utils.CommonUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

public class MsSqlBatchJobsDataHandler {

	private static final Logger logger = LogManager.getLogger(MsSqlBatchJobsDataHandler.class);

	/**
	 * The week array is put on the DTO before SupportServiceProcessor fills the job stats, and the
	 * time zone and fetch time are stamped afterwards. A non-numeric progress-interval property
	 * makes parseLong throw, which the outer catch turns into setExceptionStatus. A failure in the
	 * processor call sets error 405 instead.
	 */
	public JobStatDTO getBatchJobDataFromDB(CommonParams commonParams) {

		JobStatDTO jobStatDTO = new JobStatDTO();

		logger.trace("Method Called. msSqlCacheDAO = {}");
		try {

			long currentTime = System.currentTimeMillis();
			String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"); // in seconds
			// The property is in seconds, so the default "60" gives 60000 ms.
			long progressInterval = Long.parseLong(sqlQueryProgressInterval) * 1000; // convert it into milliseconds
			logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);
			try {

				SupportServiceProcessor supportServiceProcessor = new SupportServiceProcessor();
				String[] arrBatchJobPerWeek = DBMonUtility.getArrOfWeek();
				jobStatDTO.setArrWeek(arrBatchJobPerWeek);
				supportServiceProcessor.getDBDataForJobStat(commonParams, jobStatDTO);
				// This uses the JVM default zone, whereas the server-admin path formats dates in
				// the zone from commonParams.
				jobStatDTO.setTimeZoneId(TimeZone.getDefault().getID());
				jobStatDTO.setTimeStampForJobStat(System.currentTimeMillis());
				
			} catch (Exception e) {
				logger.error("error while fetching data. Resaon:", e);
				jobStatDTO.setError(405, "Exception Occurred");
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Resaon:", e);
			CommonUtility.setExceptionStatus(jobStatDTO);
		}

		return jobStatDTO;
	}

	/**
	 * historyIntervalInDays actually carries a count of weeks, such as "2 Week", and is turned
	 * into a day count before the processor query. The panel data left on the DTO afterwards
	 * decides whether it is marked available or not available.
	 */
	public JobHistoryStatDTO getSqlHistoryJobStatTableData(CommonParams commonParams, String jobId, String historyIntervalInDays) {
		JobHistoryStatDTO jobHistoryStatDTO = new JobHistoryStatDTO();
		try {
			logger.debug("Method Called. historyIntervalInDays = {}, JobId : {}", historyIntervalInDays, jobId);

			long currentTime = System.currentTimeMillis();
			String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"); // in seconds
			long progressInterval = Long.parseLong(sqlQueryProgressInterval) * 1000; // convert it into milliseconds

			logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);
			try {
				SupportServiceProcessor supportServiceProcessor = new SupportServiceProcessor();
				// A null or empty interval falls back to one week, which becomes 7 days below.
				if (historyIntervalInDays == null || historyIntervalInDays.isEmpty()) {
					historyIntervalInDays = "1 Week";
				}
				// algorithm for convert the 'number of week' into days
				if (historyIntervalInDays.contains(" Week")) {
					// 1 week = 7 days
					historyIntervalInDays = historyIntervalInDays.substring(0, historyIntervalInDays.indexOf("Week") - 1);
				}
				// For "2 Week", the substring ends one character before "Week", which leaves "2",
				// so the result is 14 days. Input without " Week", such as "3", is still
				// multiplied by 7 and gives 21. Text like "3 days" makes parseInt throw, and the
				// inner catch sets error 405.
				int historyInterval = Integer.parseInt(historyIntervalInDays) * 7;
				supportServiceProcessor.getDBDataForJobHistoryStat(commonParams, jobHistoryStatDTO, jobId, historyInterval);
				jobHistoryStatDTO.setTimeZoneId(TimeZone.getDefault().getID());
				//check whether Job History data is avialable or not
				if((jobHistoryStatDTO.getPanelData() == null ))
					CommonUtility.setStatusDataNotAvailable(jobHistoryStatDTO);
			        else
			        	CommonUtility.setStatusDataAvailable(jobHistoryStatDTO);
				
				
				logger.debug("currentTime = {}, progressInterval = {}", currentTime, progressInterval);
				return jobHistoryStatDTO;
			} catch (Exception e) {
				logger.error("error while fetching data. Resaon:", e);
				jobHistoryStatDTO.setError(405, "Exception Occurred");
				return jobHistoryStatDTO;
			}
		} catch (Exception e) {
			logger.error("error while fetching data. Resaon:", e);
			CommonUtility.setExceptionStatus(jobHistoryStatDTO);
			return jobHistoryStatDTO;
		}
	}
	/**
	 * Fetches live job rows by running a server-admin screen command and converts each
	 * comma-separated line into a MsSQLJobsStats object. Rows that cannot be parsed are dropped
	 * one at a time, so a single bad line does not lose the whole list.
	 */
	public JobStatDTO getBatchJobDataFromServerAdmin(CommonParams commonParams,  long timeOut) {

		logger.debug("Method Called, Getting Real Time Data");

		JobStatDTO jobStatDTO = new JobStatDTO();
		
		long progressInterval = commonParams.getRealTimeProgressInterval();
		
		/*  
			SQL - agent_job_stats_v2
			MySQL - event_stats
			Oracle - job_stats  
		*/
		
		String screenType;
		// MSSQL maps to agent_job_stats_v2 and MYSQL to event_stats. Any other type, including
		// ORACLE, falls to job_stats.
		if(commonParams.getDbType().equals("MSSQL"))
			screenType = "agent_job_stats_v2";
		else if(commonParams.getDbType().equals("MYSQL"))
			screenType = "event_stats";
		else
			screenType = "job_stats";
			
		// A null result is treated as no data. An empty list is not: it leads to an empty stats
		// list with no error set.
		List<String> arrBatchJobDataFromServerAdmin = NsuServerUtility.runNsuServerAdminCmd(commonParams,screenType , timeOut,progressInterval );
		// A single timestamp is taken once and shared by every row and by the table end time, so
		// all rows show the same fetch moment.
		long timeStamp = System.currentTimeMillis();
		try {
			if(arrBatchJobDataFromServerAdmin == null)
			{
				// no data was returned by the server admin command
				jobStatDTO.setSqlJobStats(null );
				jobStatDTO.setError(101, "Data Not Available.");
			}
			else
			{
				logger.debug("Size of arrBatchJobDataFromServerAdmin = {}", arrBatchJobDataFromServerAdmin.size());
				ArrayList<MsSQLJobsStats> statsData = new ArrayList<MsSQLJobsStats>();

				String arrBatchJobPerWeek[] = DBMonUtility.getArrOfWeek();
				jobStatDTO.setArrWeek(arrBatchJobPerWeek);

				logger.debug("ArrayBatchJobPerWeek is {} ", arrBatchJobPerWeek);
				
				for(int i=0; i < arrBatchJobDataFromServerAdmin.size(); i++)
				{
					try
					{
						MsSQLJobsStats msSQLJobStats = new MsSQLJobsStats();
						logger.trace("i = {}, Value = {}", i, arrBatchJobDataFromServerAdmin.get(i));
						// Passing -1 keeps trailing empty fields so the column indexes stay fixed.
						// For example, "a,b,," splits into 4 elements, where the default split
						// would give 2.
						String[] jobStatData = arrBatchJobDataFromServerAdmin.get(i).split(",", -1);
				
						// Lines with 10 or fewer fields are skipped without any log. The MSSQL
						// branch reads up to index 13, MYSQL up to 21 and ORACLE up to 24. A line
						// longer than 10 fields but shorter than that throws an index exception,
						// which the per-row catch logs before dropping the row.
						if(jobStatData.length > 10)
						{
							if(commonParams.getDbType().equals("MSSQL"))
							{	
								msSQLJobStats.setJobId(jobStatData[0]);
								msSQLJobStats.setJobName(DBMonUtility.urlDecoder(jobStatData[1]));
								msSQLJobStats.setJobCategory(jobStatData[2]);
								msSQLJobStats.setEnabled(jobStatData[3]);
								msSQLJobStats.setLastRunOutCome(DBMonUtility.parseShortVal(jobStatData[4]));
								msSQLJobStats.setCurrentStatus(DBMonUtility.parseShortVal(jobStatData[5]));
								msSQLJobStats.setSessionId(DBMonUtility.parseLongVal(jobStatData[6]));
								// The cast binds before the multiplication, so fractional seconds
								// are cut off before converting to milliseconds. For example,
								// "12.7" becomes 12 and then 12000 ms.
								msSQLJobStats.setLastRunDate(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[7]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
								msSQLJobStats.setLastRunFinish(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[8]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
								msSQLJobStats.setCurrentDuration(DBMonUtility.parseLongVal(jobStatData[9]));
								msSQLJobStats.setLastRunDuration(DBMonUtility.parseLongVal(jobStatData[10]));
								// A field equal to -123456789 is stored verbatim instead of being
								// formatted as a date.
								if(!jobStatData[11].equals("-123456789"))
									msSQLJobStats.setNextRunTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[11])  * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
								else
									msSQLJobStats.setNextRunTime(jobStatData[11]);
								msSQLJobStats.setDescription(DBMonUtility.urlDecoder(jobStatData[12]));
								msSQLJobStats.setServerName(jobStatData[13]);
								msSQLJobStats.setTimestamp(timeStamp);
							}
							else if(commonParams.getDbType().equals("MYSQL"))
							{
								
								msSQLJobStats.setSchemaName(jobStatData[0]);
								msSQLJobStats.setJobName(jobStatData[1]);
								msSQLJobStats.setDefiner(jobStatData[2]);
								msSQLJobStats.setTimeZone(jobStatData[3]);
								msSQLJobStats.setJobCategory(jobStatData[4]);
								msSQLJobStats.setExecuteAt(jobStatData[5]);
								// Fields 6 and 7 are joined with a single space into one interval
								// string.
								String interval = jobStatData[6] + " " +jobStatData[7]; 
								msSQLJobStats.setInterval(interval);
								msSQLJobStats.setSqlMode(jobStatData[8]);
								// In this branch a "NaN" field means the setter is never called,
								// so the property keeps its default. The ORACLE branch stores
								// "NaN" verbatim instead.
								if(!jobStatData[9].equals("NaN"))
									msSQLJobStats.setStarts(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[9]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
								if(!jobStatData[10].equals("NaN"))
									msSQLJobStats.setLastRunFinish(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[10]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
								msSQLJobStats.setStatus(jobStatData[11]);
								msSQLJobStats.setOnCompletion(jobStatData[12]);
								if(!jobStatData[13].equals("NaN"))
									msSQLJobStats.setCreated(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[13]) * 1000 , TimeZone.getTimeZone(commonParams.getTimezone())));
								if(!jobStatData[14].equals("NaN"))
									msSQLJobStats.setLastAltered(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[14]) * 1000 , TimeZone.getTimeZone(commonParams.getTimezone())));
								if(!jobStatData[15].equals("NaN"))
									msSQLJobStats.setLastRunDate(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[15]) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
								msSQLJobStats.setEventComment(jobStatData[16]);
								msSQLJobStats.setOriginator(DBMonUtility.parseDoubleVal(jobStatData[17]));
								// The description comes from field 21, and fields 18 to 20 are not
								// read in this branch.
								msSQLJobStats.setDescription(DBMonUtility.urlDecoder(jobStatData[21]));
							}
							else if(commonParams.getDbType().equals("ORACLE"))
							{		
								// Field 1 is not read for ORACLE, and the fields below are mapped
								// out of index order.
								msSQLJobStats.setJobId(jobStatData[0]);
								msSQLJobStats.setJobCategory(jobStatData[2]);
								if(!jobStatData[3].equals("NaN"))
									msSQLJobStats.setStarts(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[3]) * 1000 , TimeZone.getTimeZone(commonParams.getTimezone())));
								else
									msSQLJobStats.setStarts(jobStatData[3]);
								if(!jobStatData[15].equals("NaN"))
									msSQLJobStats.setLastRunDate(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[15]) * 1000 , TimeZone.getTimeZone(commonParams.getTimezone())));
								else
									msSQLJobStats.setLastRunDate(jobStatData[15]);

								if(!jobStatData[16].equals("NaN"))
									msSQLJobStats.setNextRunTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[16]) * 1000 , TimeZone.getTimeZone(commonParams.getTimezone())));
								else
									msSQLJobStats.setNextRunTime(jobStatData[16]);	
								if(!jobStatData[20].equals("NaN"))
									msSQLJobStats.setLastRunFinish(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(jobStatData[20]) * 1000 , TimeZone.getTimeZone(commonParams.getTimezone())));
								else
									msSQLJobStats.setLastRunFinish(jobStatData[20]);

								msSQLJobStats.setInterval(jobStatData[4]);
								msSQLJobStats.setDescription(jobStatData[5]);
								msSQLJobStats.setEnabled(jobStatData[6]);
								msSQLJobStats.setAutoDrop(jobStatData[7]);
								msSQLJobStats.setRestartAble(jobStatData[8]);
								msSQLJobStats.setStatus(jobStatData[9]);
								msSQLJobStats.setJobPriority(DBMonUtility.parseLongVal(jobStatData[10]));
								msSQLJobStats.setRunCount(DBMonUtility.parseLongVal(jobStatData[11]));
								msSQLJobStats.setFailureCount(DBMonUtility.parseLongVal(jobStatData[12]));
								msSQLJobStats.setMaxFailures(DBMonUtility.parseLongVal(jobStatData[13]));
								msSQLJobStats.setRetryCount(DBMonUtility.parseLongVal(jobStatData[14]));
								msSQLJobStats.setLoggingLevel(jobStatData[17]);
								msSQLJobStats.setSystem(jobStatData[18]);
								msSQLJobStats.setJobCreater(jobStatData[19]);
								msSQLJobStats.setComments(jobStatData[21]);
								msSQLJobStats.setJobAction(jobStatData[24]);

							}
							// Every row that reaches this point gets the raw and formatted fetch
							// time. That includes rows for a database type matching none of the
							// three branches, which carry only these two values.
							msSQLJobStats.setTimestamp(timeStamp);
							msSQLJobStats.setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
							statsData.add(msSQLJobStats);
						}
					}
					catch(Exception e)
					{	
						// The exception ends only the current row. The loop goes on with the next
						// line, and the failed row is not added.
						logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
					}	
				}	
				
				logger.debug("Size of statsData = {}", statsData.size());
				// The list is set even when every row was skipped, so callers can get an empty
				// list with no error code.
				jobStatDTO.setSqlJobStats(statsData);
				jobStatDTO.setTimeStampForJobStat(timeStamp);
			}
				// This runs in both the null and the non-null case, so the table range is always
				// set here. Its start is "0" and its end is the formatted fetch time in the
				// caller's zone.
				String[] arrStartAndEndTime = new String[2];
				arrStartAndEndTime[0] = "0";
				arrStartAndEndTime[1] = ExecutionDateTime.getDateInFormattedString(timeStamp, TimeZone.getTimeZone(commonParams.getTimezone()));
				jobStatDTO.setArrStartAndEndTimeForTable(arrStartAndEndTime);
			
		} catch (Exception e) {
			logger.error("error while fetching data. Resaon:", e);
			// Only failures after the command returned reach this catch, and they are reported as
			// error 405.
			jobStatDTO.setError(405, "Exception Occurred");
		}
			
		return jobStatDTO;

	}

}
