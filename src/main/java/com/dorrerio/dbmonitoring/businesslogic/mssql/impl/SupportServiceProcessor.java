package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.JobHistoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobHistoryStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.dbmonitoring.dao.MsSqlBatchJobInterface;
import com.dorrerio.dbmonitoring.dao.impl.MsSqlBatchJobImpl;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.PanelData;
import com.dorrerio.dbmonitoring.model.PanelGraphData;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.utils.CommonUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.lang.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;

/**
 * Fills the MSSQL batch job DTOs for the job stat table and the job history graph. Failures never
 * propagate: they are logged, and the DTO is marked through CommonUtility.setExceptionStatus or
 * given error 101.
 */
public class SupportServiceProcessor {
	private static final Logger logger = LogManager.getLogger(SupportServiceProcessor.class);


	/**
	 * Stores the job rows for the request window, plus the window's start and end formatted in the
	 * request timezone. A null or empty result is still stored, and error 101 is set with it.
	 */
	public void getDBDataForJobStat(CommonParams commonParams, JobStatDTO jobStatDTO) {
		List<MsSQLJobsStats> dbJobData = null;
		MsSqlBatchJobInterface msSqlJob = null;
		String sqlQueryProgressInterval;
		try {

			// The window passed to the DAO comes from DBMonUtility. The display strings below come
			// from commonParams' duration instead.
			Long[] arrStartAndEndTimeForTableData = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);

			// progress interval sql configuration
			sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null,
					"netstorm.mssql.query.progressInterval",
					"60");
			logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
			// only validates that the configured value is numeric
			Long.parseLong(sqlQueryProgressInterval);

			// This is reached only when the progress interval parsed. A non-numeric setting throws
			// NumberFormatException, which skips the query and marks the DTO with an exception
			// status.
			msSqlJob = new MsSqlBatchJobImpl();
			dbJobData = msSqlJob.getMsSqlBatchJobsFromDB(commonParams, arrStartAndEndTimeForTableData);

			// setting dbJobData in JobStatDTO Object
			if (dbJobData != null && dbJobData.size() > 0) {
				jobStatDTO.setSqlJobStats(dbJobData);
			} else {
				// error code for the data not available
				jobStatDTO.setSqlJobStats(dbJobData);
				// The list may be null or empty here, so callers must check the error code rather
				// than the list.
				jobStatDTO.setError(101, "Data Not Available.");
				logger.error("Data Not Available.");
			}

			// setting start time and end time .
			String[] startAndEndTimeForTable = new String[2];
			// Display times are formatted from the request duration and timezone, not from the DB
			// window above.
			startAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(),
					TimeZone.getTimeZone(commonParams.getTimezone()));
			startAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(),
					TimeZone.getTimeZone(commonParams.getTimezone()));
			logger.debug("start time for display = {} , end time for display = {}", startAndEndTimeForTable[0],
					startAndEndTimeForTable[1]);

			jobStatDTO.setArrStartAndEndTimeForTable(startAndEndTimeForTable);

		} catch (Exception e) {
			logger.error("error while fetching data. Resaon : --", e);
			CommonUtility.setExceptionStatus(jobStatDTO);
		}
	}

	/**
	 * Loads one job's run history for the historyInterval window that ends at the request end
	 * time, then builds its graph. An interval of -1 sets only error 101, with no time strings and
	 * no query.
	 */
	public void getDBDataForJobHistoryStat(CommonParams commonParams, JobHistoryStatDTO jobHistoryStatDTO, String jobId,
			int historyInterval) {
		MsSqlBatchJobInterface msSqlJob = null;
		List<MsSQLJobHistoryStats> dbJobData = null;
		
		try {
			long endTime = commonParams.getDuration().getEt();
			// This is computed before the -1 check, so it also runs when the interval is -1.
			long startTime = DBMonUtility.getPreviousTimeInMillis(endTime, historyInterval);
			long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));

			if (historyInterval != -1) {
				logger.debug("start time for display with Epoc = {}, end time for display ={} Job ID: {}", startTime,
						endTime, jobId);

				// The DB takes seconds counted from unixEpochTime. For example, an end time of
				// 1,700,000,123,456 ms with unixEpochTime 1,000 gives 1,699,999,123, because
				// integer division drops the 456 ms.
				long endTimeForDB = (endTime / 1000) - unixEpochTime; // MSSQL date/time wise take number of
																						// second from 01 Jan 1970
																						// 000[hh:mm:ss] unix epoch
																						// time is take
				long startTimeForDB = (startTime / 1000) - unixEpochTime;// MSSQL date/time wise take number of
																						// second from 01 Jan 1970
																						// 000[hh:mm:ss] unix epoch
																						// time is take

				logger.debug("start time for display = {} , end time for display = {} JOBID: {}", startTimeForDB,
						endTimeForDB, jobId);

				msSqlJob = new MsSqlBatchJobImpl();
				dbJobData = msSqlJob.getMsSqlBatchHistoryJobsFromDB(commonParams, startTimeForDB, endTimeForDB, jobId);

				// setting dbJobData in JobStatDTO Object
				if (dbJobData != null && dbJobData.size() != 0) {
					jobHistoryStatDTO.setSqlJobHistoryStats(dbJobData);

					logger.debug("Going to calculate JobHistoryGraphData = ");
					// This must follow setSqlJobHistoryStats, because the graph is built from the
					// list stored on the DTO.
					calculateHistoryGraphData(jobHistoryStatDTO, unixEpochTime);

				} else {
					// With no data, the list is set to null, unlike getDBDataForJobStat, which
					// keeps the empty result.
					jobHistoryStatDTO.setSqlJobHistoryStats(null);
					// error code for the data not available
					jobHistoryStatDTO.setError(101, "Data Not Available.");
				}

				// setting start time and end time .
				String[] startAndEndTimeForTable = new String[2];
				startAndEndTimeForTable[0] = ExecutionDateTime.getDateInFormattedString(startTime,
						TimeZone.getTimeZone(commonParams.getTimezone()));
				startAndEndTimeForTable[1] = ExecutionDateTime.getDateInFormattedString(endTime,
						TimeZone.getTimeZone(commonParams.getTimezone()));
				jobHistoryStatDTO.setArrStartAndEndTime(startAndEndTimeForTable);
				logger.debug("start time for display = {} , end time for display = {}", startAndEndTimeForTable[0],
						startAndEndTimeForTable[1]);
				msSqlJob= null;
				// The finally block still runs after this return.
				return;

			} else {

				logger.error(" Interval is -1 for history data");
				jobHistoryStatDTO.setError(101, "Data Not Available.");

			}

		} catch (Exception e) {
			logger.error("error while fetching data. Resaon:{} -", e.getMessage(), e);
			CommonUtility.setExceptionStatus(jobHistoryStatDTO);
		} finally {
			msSqlJob = null;
			
		}
	}

	/**
	 * Builds a one-graph PanelData from the stored history rows and replaces any panel data
	 * already on the DTO. A null or empty list sets error 101 and leaves the panel data untouched.
	 */
	private void calculateHistoryGraphData(JobHistoryStatDTO jobHistoryStatDTO, long unixEpochTime) {
		logger.debug("Method Called");

		double[] graphDataArray;
		long[] arrTimestamp;
		try {
			ArrayList<Double> data;
			ArrayList<Long> timeStamp;
			Set<Long> timeSet;

			PanelData panelData = jobHistoryStatDTO.getPanelData();

			if (panelData == null) {
				panelData = new PanelData();
			}

			// variable for assigning values in bean at last
			PanelData tempPanelData = new PanelData();
			PanelGraphData panelGraph = new PanelGraphData();
			PanelGraphData[] panelGraphArr = new PanelGraphData[1];

			List<MsSQLJobHistoryStats> datalist = jobHistoryStatDTO.getSqlJobHistoryStats();

			if (datalist == null || datalist.isEmpty()) {
				// error code for the data not available
				jobHistoryStatDTO.setError(101, "Data Not Available.");
				return;
			}

			timeStamp = new ArrayList<Long>();
			data = new ArrayList<Double>();
			timeSet = new HashSet<Long>();

			for (int i = 0; i < datalist.size(); i++) {
				
				try {

					// time should be unique
					//when stepid is 0, it means for the whole job, but when stepId is !0 ,means for the job's specific steps.
					//only the whole job (stepId 0) is taken.
					if((datalist.get(i).getStepId()==null || datalist.get(i).getStepId()==0) &&  timeSet.add(datalist.get(i).getTimestamp())) {
						// read first, so that a row without run status adds no time either
						double runStatus = DBMonUtility.parseDoubleVal(datalist.get(i).getNumRunStatus().toString());
						// This adds unixEpochTime back and converts to ms, so a row time of
						// 1,699,999,123 with an offset of 1,000 becomes 1,700,000,123,000. Only
						// the first stepId-0 row for each timestamp is kept.
						timeStamp.add((datalist.get(i).getTimestamp() + unixEpochTime) * 1000); // time in millisecond wise

						data.add(runStatus);
					}

				} catch (Exception e) {
					// skipping this record as RunStatus is not available for this time
					logger.error("Skipping this record for jobId= {} time= {} runStatus= {} Error-",
							datalist.get(i).getJobId(), datalist.get(i).getTimestamp(),
							datalist.get(i).getNumRunStatus(), e.getMessage(), e);
				}
			}

			timeSet.clear();
			timeSet = null;

			// setting panel data
			tempPanelData.setChartType((byte) 0);
			tempPanelData.setNumOfGraphs(1);
			tempPanelData.setPanelCaption("SQL Batch Job Status");
			tempPanelData.setTimeFormat("");

			// Values keep the order of the rows, so index i here pairs with index i of
			// arrTimestamp.
			graphDataArray = ArrayUtils.toPrimitive(data.toArray(new Double[data.size()]));

			panelGraph.setGraphData(graphDataArray);
			// The name comes from the first row even when that row is a step row that was left out
			// of the graph.
			panelGraph.setGraphName(datalist.get(0).getJobName());

			arrTimestamp = ArrayUtils.toPrimitive(timeStamp.toArray(new Long[timeStamp.size()]));

			// setting values to panel data
			tempPanelData.setArrTimestamp(arrTimestamp);
			panelGraphArr[0] = panelGraph;
			tempPanelData.setPanelGraphArr(panelGraphArr);

			panelData = tempPanelData;

			logger.trace("tempPanelData = {}", tempPanelData);

			// setting the values to jobhistoryStat object
			jobHistoryStatDTO.setPanelData(panelData);

		} catch (Exception e) {
			logger.error("error while fetching data. Resaon:", e);
			CommonUtility.setExceptionStatus(jobHistoryStatDTO);
		}
	}

}
