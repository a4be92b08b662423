/*
 * Turns time-based graph data into the sample array a panel draws, choosing the source array by
 * the graph's stats type and formula, and for per-minute or per-second count graphs builds a
 * running total and fills the panel's min, max, average and last sample. It also finds the first
 * sample newer than a given timestamp and marks the panel with an error code when there is none.
 * It formats durations packed as HHMMSS and expands lock request mode codes into readable names.
 * The methods are static and independent, sharing only the logger.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.ConnectionLoginStat;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.PanelData;
import com.dorrerio.dbmonitoring.model.PanelGraphData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;

import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class DBActivityUtility {

	private static final Logger LOGGER = LogManager.getLogger(DBActivityUtility.class);


	/**
	 * Returns the array that matches gDTO's stats type, so callers get different lengths and
	 * meanings depending on the graph; any failure yields null.
	 */
	public static double[] getArrSamples(TimeBasedDTO timeBasedDTO, GraphUniqueKeyDTO gDTO, int dataItemCount, GraphNames graphNames, PanelGraphData panelGraphDataDTO)
	{
		try {

			byte graphStatsType = gDTO.getGraphStatsType(); //Average , Min, Max, Count

			double[] arrSampleData = null;

			if (graphStatsType == 4) { // sum count
				arrSampleData = timeBasedDTO.getArrSumCountData(dataItemCount);
			} else if (graphStatsType == 1) { // min
				arrSampleData = timeBasedDTO.getFilteredMinDataArray();

			} else if (graphStatsType == 2) { // max
				arrSampleData = timeBasedDTO.getArrMaxData();

			} else if (graphStatsType == 3) { // count
				// formula 5 = count per minute, 6 = count per second
				if (gDTO.getGraphFormula() == 5 || gDTO.getGraphFormula() == 6) {
					long[] arrCountData = timeBasedDTO.getArrCountData();
					double[] arrGraphSampleData = timeBasedDTO.getArrGraphSamplesData();

					arrSampleData = new double[arrGraphSampleData.length];
					try {
						// For example, an interval of 30000 gives 0.5, and formula 6 then scales
						// it to 30.
						double multiplier = graphNames.getInterval() / 60000.0;

						if (gDTO.getGraphFormula() == 6) {
							multiplier = multiplier * 60; // Convert to sec

						}
						
						// Cumulative sum, restarting after an empty or NaN sample
						for (int i = 0; i < arrGraphSampleData.length; i++) {
							
							if (i == 0) {
								arrSampleData[i] = (arrGraphSampleData[i]) * (arrCountData[i]) * multiplier;
							} else if(TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i - 1])) {
								arrSampleData[i] = (arrGraphSampleData[i]) * (arrCountData[i]) * multiplier;
							} else {
								arrSampleData[i] = arrSampleData[i - 1] + (arrGraphSampleData[i]) * (arrCountData[i]) * multiplier;
							}

						}
						
						if(panelGraphDataDTO != null) {
							// Min, max and sum are taken over only the first dataItemCount
							// entries, which can be fewer than the array length.
							panelGraphDataDTO.setMin(TimeBasedDataUtils.getMinValueFromArray(arrSampleData, dataItemCount));
							panelGraphDataDTO.setMax(TimeBasedDataUtils.getMaxValueFromArray(arrSampleData, dataItemCount));
							double sum = TimeBasedDataUtils.getSumOfDoubleArrayElements(arrSampleData, dataItemCount);
							
							panelGraphDataDTO.setAvg(sum / dataItemCount);
							// The last sample is reported as the maximum rather than as the final
							// array element.
							panelGraphDataDTO.setLastSample(panelGraphDataDTO.getMax());

						}
					} catch (Exception e) {
						// After this error the partly filled array is still returned, not null.
						LOGGER.error("Exception in calculating count data for Cumulative to Per Minute/Second graphs.", e);
					}

				} else {
					// Plain count graphs widen each long count to a double with no scaling.
					long[] arrCountData = timeBasedDTO.getArrCountData();
					arrSampleData = new double[arrCountData.length];
					for (int i = 0; i < arrCountData.length; i++) {
						arrSampleData[i] = (arrCountData[i]);
					}
				}

			} else // Average and Rate
			{
				arrSampleData = timeBasedDTO.getArrGraphSamplesData();
			}

			return arrSampleData;

		} catch (Exception e) {
			LOGGER.error("Exception : - {}", e.getMessage(), e);
			// Callers must handle null, which every exception in this method produces.
			return null;
		}
	}
	
	public static TimeBasedTestRunData getTBTRDByDataKeyForNewDataPacket(WebDashboard webDashboard, PanelData panelData, CommonParams commonParams, ConnectionLoginStat connectionLoginStat)
	{
		try
		{
			LOGGER.debug("Method Called. tesRun = {} , preset = {} ,commonParams = {}", commonParams.getTr(), commonParams.getDuration().getPreset(), commonParams);

			return null;

		}catch (Exception e)
		{LOGGER.error("Exception = {}" , e.getMessage(), e);
		panelData.setErrorCode(101);
		return null;
		}

	}
	
	/**
	 * Scans only the first totalSample timestamps for the first one strictly later than
	 * lastTimeStamp; with 100, 200, 300 and a last time of 200 it returns 2. Every -1 result also
	 * sets an error code on panelData.
	 */
	public static int getDataIndexFromLastSampleTime(long[] arrTimeStamp, int totalSample, long lastTimeStamp, PanelData panelData, CommonParams commonParams)
	{
		
		try
		{
			if(totalSample <= 0)
			{
				LOGGER.error("Samples not available in Time Based Object.");
				panelData.setErrorCode(101);
				return -1;
			}
			
			for(int i=0; i < totalSample; i++)
			{
				if(arrTimeStamp[i] > lastTimeStamp)
					return i;				
			}
			LOGGER.debug("New Sample not available. Last Sample Time = {} , In Format = {} ", lastTimeStamp, ExecutionDateTime.getDateInFormattedString(lastTimeStamp, TimeZone.getTimeZone(commonParams.getTimezone())));
			panelData.setErrorCode(107);
			return -1;
		}catch (Exception e)
		{LOGGER.error("Exception - {}" , e.getMessage(), e);
		panelData.setErrorCode(103); 
		return -1;
		}
	}
	
	
	// Formats a duration packed as HHMMSS into H:MM:SS
	public static String FormatDurationForBatch(Long data) {
		try {
			if (data == null) {
				return "";
			}

			long sec = data.longValue();

			// For example, 12345 gives hours 1, minutes 23 and seconds 45, so "1:23:45"; hours are
			// not zero padded.
			long hours = sec / 10000;
			sec = sec - (hours * 10000);

			long min = sec / 100;
			sec = sec - (min * 100);

			return String.format("%d:%02d:%02d", hours, min, sec);
		} catch (Exception e) {
			LOGGER.error("Exception - {}", e.getMessage(), e);
			// On failure the raw number is returned as text.
			return data + "";
		}
	}

	/**
	 * Unknown codes come back unchanged, and a null code throws NullPointerException from the
	 * string switch.
	 */
	public static String getRequestModeDescForLock(String reqMod) {
		String reqModeFullName = "";
		switch(reqMod) {
		case "S":return (reqModeFullName = "Shared");
		case "X":return (reqModeFullName = "Exclusive");
		case "U":return (reqModeFullName = "Update");
		case "I":return (reqModeFullName = "Intent");
		case "Sch":return (reqModeFullName = "Schema");       
		case "BU":return (reqModeFullName = "Bulk update");
		case "IX":return (reqModeFullName = "Intent exclusive");
		case "IU":return (reqModeFullName = "Intent update");
		case "IS":return (reqModeFullName = "Intent shared");
		case "SIX":return (reqModeFullName = "Shared with intent exclusive");
		case "SIU":return (reqModeFullName = "Shared with intent update"); 
		case "UIX":return (reqModeFullName = "Update with intent exclusive");   
		case "Sch-M": return (reqModeFullName = "Schema modification lock");
		case "Sch-S": return (reqModeFullName = "Schema stability lock");  
		default: return (reqModeFullName = reqMod);
		}

	}

}
