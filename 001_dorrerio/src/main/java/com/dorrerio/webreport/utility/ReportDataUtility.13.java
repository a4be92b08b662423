package com.dorrerio.webreport.utility;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class ReportDataUtility {
	private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
   private static int decimalValFormKeyword = 3;

	/**
	 * Builds one pipe-separated row per transaction, then writes the rows to transactionData.json
	 * under jsonFilePath. Any exception, including a non-numeric decimal or percentile setting, is
	 * only logged, and then no file is written.
	 */
	public static void getTransactionDataForPerformanceSummary(ReportGenerationRequestDTO rptGenReqDTO, List<GroupResponseDTO> groupResponseDTOList, String jsonFilePath) {
		try {
			if (ReportUtility.debugLevel > 0)
				logger.debug("getTransactionDataForPerformanceSummary Method Called.");
			String txTimeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");// Milliseconds
																																					// or
																																					// Seconds
			String noOfDec = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
			String percentileValues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");
			String arrPer[] = rptUtilsBean.split(percentileValues, ",");
			int decimalPoint = Integer.parseInt(noOfDec);
			// This is a static field, so the value read here stays in effect for later calls until
			// the next run replaces it.
			decimalValFormKeyword = decimalPoint;
			GroupDescriptionCtx groupDescriptionCtx = null;
			String transData[][] = null;
			DataResponseDTO responseDTO;
			GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
			// get TRANSACTION_STATS_GROUP_ID group description
			for (int i = 0; i < groupResponseDTO.getGroup().size(); i++) {
				if (groupResponseDTO.getGroup().get(i).getMgId() == ReportUtils.TRANSACTION_STATS_GROUP_ID) {
					groupDescriptionCtx = groupResponseDTO.getGroup().get(i);
					break;
				}
			}
			String hirerchicalMetaData = null;
			if (groupDescriptionCtx != null && groupDescriptionCtx.getHierarchicalComponent() != null)
				hirerchicalMetaData = groupDescriptionCtx.getHierarchicalComponent();
			List<String> vecNames = null;
			List<ResponseMetricData> resData = null;
			// collect transaction names from the response
			responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO, hirerchicalMetaData, null);
			// The names come from the first tag of each metric in the first frequency of a query
			// made without a transaction name.
			if (responseDTO != null && responseDTO.getGrpData() != null && responseDTO.getGrpData().getMFrequency() != null) {
				resData = responseDTO.getGrpData().getMFrequency().get(0).getData();
				vecNames = new ArrayList<String>();
				for (int i = 0; i < resData.size(); i++) {
					if (resData.get(i).getSubject().getTags().get(0).getsName().contains("Overall")) {
						vecNames.add(resData.get(i).getSubject().getTags().get(0).getsName());
					} else {

						vecNames.add(resData.get(i).getSubject().getTags().get(0).getsName());
					}
				}
			}
			// first set null
			Vector<String> vecData = null;
			// check, test run having transaction group or not
			if (groupIdExist(ReportUtils.TRANSACTION_STATS_GROUP_ID, groupResponseDTO) == false) {
				logger.error("getTransactionDataForPerformanceSummary test run not having any transaction stats group.");
				return;
			}

			// A run with no transaction names also returns without writing a file.
			if ((vecNames == null || vecNames.size() == 0)) {
				logger.error("getTransactionDataForPerformanceSummary vecNames is null ,test run not having any transaction.");
				return;
			}

			int arrayPer[] = rptUtilsBean.strArrayToIntArray(arrPer);
			// Sorted ascending, so the percentile values in every row come out in increasing
			// percentile order.
			Arrays.sort(arrayPer);
			String seperator = "|";
			String[] totalPerIndiSum = null;
			StringBuilder strBuilder = new StringBuilder();
			SummaryData graphStats = null;
			String vecName = "";
			for (int i = 0; i < vecNames.size(); i++) {
				double minTotal = Double.MAX_VALUE;
				double maxTotal = Double.MIN_VALUE;
				double failurePctTotal = 0;
				double completedPerSecTotal = 0.0;
				double completedTotal = 0.0;
				double min = 0.0;
				double avg = 0.0;
				double max = 0.0;
				double stdDev = 0.0;
				double success = 0;
				double failurePct = 0.0;
				double completedPerSec = 0.0;
				double completed = 0.0;
				int count = 0;
				double totalTransactionSumfailure = 0.0;
				double perDayTotal = 0;
				double perHourTotal = 0.0;
				String percentileData = "";
				double avgTotalForTraRpt = 0.0;

				vecName = vecNames.get(i);
				double totalCompletedTransaction = 0;
				if (ReportUtility.debugLevel > 1)
					logger.debug("getTransactionDataForPerformanceSummary vecName = " + vecName);
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO,
						hirerchicalMetaData, vecName);
				graphStats = getSummaryDataForTransaction(responseDTO);
				completed = graphStats.getCount();
				totalCompletedTransaction = graphStats.getCount();
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID, 0, groupResponseDTO,
						hirerchicalMetaData, vecName);
				graphStats = getSummaryDataForTransaction(responseDTO);

				completedPerSec = graphStats.getAvg();
				// Rates are scaled from the per-second average. For example, 2.5/s gives 9000 per
				// hour and 216000 per day.
				double perHour = completedPerSec * 3600;
				double perDay = perHour * 24;
				completedPerSecTotal += completedPerSec;
				completedTotal += completed;
				perHourTotal += perHour;
				perDayTotal += perDay;
				// calculate failureCount from successful transactions
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_SUCC_TIME, 0, groupResponseDTO,
						hirerchicalMetaData, vecName);
				graphStats = getSummaryDataForTransaction(responseDTO);
				success = graphStats.getCount();
				// Failure percentage is the share of completed transactions that were not
				// successful. For example, 200 completed and 190 successful gives 10/200 = 5%.
				// With zero completed transactions the division is 0/0 and yields NaN.
				double subtractRes = (totalCompletedTransaction - success) / (double)totalCompletedTransaction;
				failurePct = subtractRes * 100;
				
				double failureCount = totalCompletedTransaction - success;
				totalTransactionSumfailure+=failureCount;
				failurePctTotal += failurePct;


				// min, max and avg response time
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO,
						hirerchicalMetaData, vecName);
				graphStats = getSummaryDataForTransaction(responseDTO);

				if (txTimeUnit.equals("Milliseconds")) {
					if (ReportUtility.debugLevel > 2)
						logger.debug("getTransactionDataForPerformanceSummary metric is already in ms");
					avg = GraphNameUtils.getFormattedDoubleValue(graphStats.getAvg(), decimalPoint);
					min = GraphNameUtils.getFormattedDoubleValue(graphStats.getMin(), decimalPoint);
					max = GraphNameUtils.getFormattedDoubleValue(graphStats.getMax(), decimalPoint);
					stdDev = graphStats.getStdDev();
				} else {
					avg = GraphNameUtils.getFormattedDoubleValue(graphStats.getAvg(), decimalPoint);
					min = GraphNameUtils.getFormattedDoubleValue(graphStats.getMin(), decimalPoint);
					max = GraphNameUtils.getFormattedDoubleValue(graphStats.getMax(), decimalPoint);
					stdDev = graphStats.getStdDev() * 1000;
				}

				avgTotalForTraRpt += (avg * completed);

				minTotal = minTotal > min ? min : minTotal;
				maxTotal = maxTotal < max ? max : maxTotal;
				// set percentilePer column for indiviual vector
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 1, groupResponseDTO,
						hirerchicalMetaData, vecName);
				double[] percentileGraphData = getPercentileDataForTransaction(responseDTO);

				// total % wise percentile data calculate
				if (totalPerIndiSum == null) {
					totalPerIndiSum = new String[arrPer.length];

					if (responseDTO != null & percentileGraphData != null) {
						for (int j = 0; j < arrayPer.length; j++) {
							double graphData = 0;
							if (ReportUtility.debugLevel > 2)
								logger.debug("getTransactionDataForPerformanceSummary metric is already in ms for overall percentile data in Milliseconds");
							// Percentile arrays are indexed by percentile minus one, so P95 reads
							// element 94. The array must hold at least as many entries as the
							// largest configured percentile, which is the last entry after
							// sorting.
							graphData = percentileGraphData[arrayPer[j] - 1];
							graphData = GraphNameUtils.getFormattedDoubleValue(graphData, decimalPoint);
							// check for -NaN, if total value is -NaN or gaphData value is -NaN then fill 0 in that place
							if (TimeBasedDataUtils.isEmptyORNaNSample(graphData) || graphData == -123456789 || isReportEmptyORNaNSample(graphData))
								graphData = 0;
							totalPerIndiSum[j] = graphData + "";
						}

					}
				}
				if (percentileGraphData != null) {
					for (int j = 0; j < arrayPer.length; j++) {
						int percentileNumber = arrayPer[j];
						double graphData = 0;

						if (percentileGraphData != null) {
							if (ReportUtility.debugLevel > 2)
								logger.error("getTransactionDataForPerformanceSummary metric is already in ms for percentile data for tarnsaction " + vecName);
							graphData = percentileGraphData[percentileNumber - 1];
							graphData = GraphNameUtils.getFormattedDoubleValue(graphData, decimalPoint);

							// check for -NaN, if total value is -NaN or gaphData value is -NaN then fill 0 in that place
							if (TimeBasedDataUtils.isEmptyORNaNSample(graphData) || graphData == -123456789 || isReportEmptyORNaNSample(graphData))
								graphData = 0;
							// The last percentile gets no trailing separator, so splitting the row
							// yields exactly one field per percentile.
							if (j == arrayPer.length - 1)
								percentileData += graphData;
							else
								percentileData += graphData + seperator;
						} else {
							if (j == arrayPer.length - 1)
								percentileData += "-";
							else
								percentileData += "-" + seperator;
						}
					}
				} else {
					// Without percentile data each percentile column still gets a "-", which keeps
					// every row at the same column count.
					for (int j = 0; j < arrayPer.length; j++) {
						if (j == arrayPer.length - 1)
							percentileData += "-";
						else
							percentileData += "-" + seperator;
					}
				}
				if (vecName != null) {
					// The hierarchy prefix is removed so the row shows the bare transaction name.
					// Any other prefix stays as it is.
					vecName = vecName.replace("PerfTest>Controller>Overall>", "");
				}

				strBuilder.append(vecName + seperator + completed + seperator + completedPerSec + seperator + perHour + seperator + perDay + seperator);
				strBuilder.append(failureCount + seperator + failurePct + seperator + avg + seperator + min + seperator + max + seperator + stdDev);
				strBuilder.append(seperator + percentileData);
				strBuilder.append("\n");
				count++;
			}

			vecData = ReportGraphUtils.convertStringBuilderToVector(strBuilder);
			// Each row has 11 fixed columns plus one per configured percentile, so five
			// percentiles give 16 columns. Parsed rows shorter than that are padded with empty
			// strings.
			transData = new String[vecData.size()][11 + arrPer.length];
			for (int i = 0; i < vecData.size(); i++) {
				String columnName[] = rptUtilsBean.strToArrayData(vecData.elementAt(i).toString(), "|");
				for (int j = 0; j < transData[0].length; j++) {
					if (j < columnName.length) {
						String data = columnName[j];
						transData[i][j] = data;
					} else {
						transData[i][j] = "";
					}
				}
			}
			String fileName = "transactionData.json";
			 // Define the fixed columns
				String[] columnKeys = { "trans", "compl", "cps", "ph", "pd", "fc", "fpct", "avgT", "minT", "maxT", "stdDev" };

				// Add dynamic percentile columns (P50, P90, P99, etc.)
				for (String percentile : arrPer) {
				    columnKeys = Arrays.copyOf(columnKeys, columnKeys.length + 1);
				    columnKeys[columnKeys.length - 1] = "P" + percentile;
				}

				// Initialize a list to hold JSON data
				List<Map<String, String>> jsonData = new ArrayList<>();
				// Loop over the transData and exclude rows starting with "Total"
				for (int i = 0; i < transData.length; i++) {
				    String[] row = transData[i];

				    // Skip rows where the first column (trans name) starts with "Total"
				    if (row.length > 0 && row[0] != null && row[0].startsWith("Total")) {
				        continue; // Skip this iteration and move to the next row
				    }

				    // Create a Map to hold key-value pairs for each row
				    Map<String, String> rowData = new LinkedHashMap<>();

				    // Loop over columns and add the corresponding value
				    for (int j = 0; j < row.length; j++) {
				        // columnKeys and each row both have 11 + arrPer.length entries, so every
				        // column gets a key.
				        rowData.put(columnKeys[j], row[j]);
				    }

				    // Add a row index for later reference if needed
				    rowData.put("rowIndex", i + "");

				    // Add the row data to the JSON structure (as a list of maps)
				    jsonData.add(rowData);
				}

				// Convert the list of rows into a final JSON structure and save to a file
				// Here, `jsonData` is passed as the root object of the JSON
				writeJsonToFile(jsonFilePath, fileName, jsonData);
		} catch (Exception e) {
			logger.error("getTransactionDataForPerformanceSummaryException - ", e);
		}
	}
	// get summary data from response for individual transaction

	public static SummaryData getSummaryDataForTransaction(DataResponseDTO dataResponseDTO) {
		SummaryData summaryData = null;
		if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null) {
			// Only the first frequency and the first metric are read. The method returns null when
			// the response has no group data or no frequency list.
			summaryData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData().get(0).getSummary();
		}
		return summaryData;
	}

	// get percentile data from response for individual transaction
	public static double[] getPercentileDataForTransaction(DataResponseDTO dataResponseDTO) {
		double[] percentileData = null;
		if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null) {
			// Same shape as the summary lookup, but reads the first metric's percentile array
			// instead. It returns null under the same conditions.
			percentileData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData().get(0).getPercentile();
		}
		return percentileData;
	}
}
