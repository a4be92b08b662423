package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TransactionsDataReqHandler {

	private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);
	TransactionsDataUtils tdUtils = new TransactionsDataUtils();

	private boolean isNetCacheApplied = false;
	private boolean isPercentileEnable = false;
	private boolean isTxGroupingEnable = false;
	HashMap<String, String> transGroupInfoMap = new HashMap<String, String>();

	private boolean isThinkTimeGraphAvail = false;

	/**
	 * Computes the "All Transactions" summary row for one tab (keys end in "_" + tabNameAskey),
	 * places it last in the list, and fills each other row's tps share. Any exception is logged at
	 * trace level and the list is returned as far as it got.
	 */
	private ArrayList<LinkedHashMap<String, Object>> calculateLastTransactionValForCompare(
			int numberOfDecimal, String txTimeUnit, String txRateUnit,
			ArrayList<LinkedHashMap<String, Object>> transDataMapList,
			ArrayList<GraphContext> transGrapCtxDTOList,
			int[] arrPctNumFromConfig,
			DataResponseDTO completeDashboardData,
			DataResponseDTO percentileDashboardData,
			String tabNameAskey, String txFilterMode) {

		long startTimeOfExe = System.currentTimeMillis();

		try {
			String unit = "ms";
			// The time unit comes from the first graph context only. An empty context list throws
			// here and falls to the catch, returning the list unchanged.
			if (transGrapCtxDTOList.get(0).getMeasure().getMetric().contains("sec")) {
				unit = "sec";
			}

			if ((transDataMapList == null) || (transDataMapList.size() == 0)) {
				log.error("transDataDTOList is either null or empty. So returning ...");
				return transDataMapList;
			}

			LinkedHashMap<String, Object> transDataMap;

			int count=0;
			
			double minTotal = Double.MAX_VALUE;
			double avgTotal = 0,maxTotal = Double.MIN_VALUE,
				    stdDevTotal = 0,failurePctTotal = 0,tpsTotal = 0,tpsPctTotal = 0,completedTotal = 0,sucessTotal = 0;
			double netCacheStatsTotal = 0,thinkTimeTotal = 0;

			for (int i = 0; i < transDataMapList.size(); i++) {
				transDataMap = transDataMapList.get(i);
				if ((transDataMap == null) || (transDataMap.size() == 0)) {
					log.error("transDataMap is either null or empty. So continuing..");
					continue;
				}

				// Skips the summary row so its own values are never added into the totals.
				if (((transDataMap.get("transactionname")) != null)&& (transDataMap.get("transactionname").equals("All Transactions"))){
					continue;
				}

				double min = 0.0, max = 0.0, avg = 0.0, completed = 0.0, tps = 0.0, success = 0.0, failurePct = 0.0, netCacheStats = 0.0,
						thinkTime = 0.0, stdDev = 0.0;

				for (Iterator<String> dataMapItr = transDataMap.keySet().iterator(); dataMapItr.hasNext();) {
					String key = dataMapItr.next();
					log.debug("Tab Name = " + key);

					if(key.equals("min_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						min = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("max_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						max = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("avg_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						avg = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("completed_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						completed = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("tps_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						tps = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("stdDev_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						stdDev = Double.parseDouble("" + transDataMap.get(key));
						count++;
					}
					// Success, failure, net cache and think time are read only in "all" mode; in
					// other modes they stay 0.
					if (txFilterMode.toLowerCase().equals("all")) { //These data are not available in case of both mode.
						if(key.equals("success_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
							success = Double.parseDouble("" + transDataMap.get(key));
						}
						if(key.equals("failurepct_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
							failurePct = Double.parseDouble("" + transDataMap.get(key));
						}
						if(key.equals("netcachehitspct_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
							netCacheStats = Double.parseDouble("" + transDataMap.get(key));
						}
						if(key.equals("thinktime_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
							thinkTime = Double.parseDouble("" + transDataMap.get(key));
						}
					}
				}

				// A row with no min value (key absent or "-") adds nothing to any total, even if
				// its other fields are filled. A real min of 0 still counts, because the key is
				// present.
				if ((min == 0.0) && (transDataMap.get("min_"+tabNameAskey) == null || (transDataMap.get("min_"+tabNameAskey).equals("-")))) {
					continue;
				}

				stdDevTotal += stdDev;

				minTotal = minTotal > min ? min : minTotal; 
				maxTotal = maxTotal < max ? max : maxTotal; 
				completedTotal += completed;
				tpsTotal += tps;

				if (txFilterMode.toLowerCase().equals("all")) { //These data are not available in case of both mode.
					sucessTotal += success;
					netCacheStatsTotal += netCacheStats;
					// Think time is weighted by completed count. For example, 10 over 2 and 40
					// over 1 gives (20 + 40) / 3 = 20.
					thinkTimeTotal += thinkTime * completed;
				}

				// Same weighting as think time, so avg is per transaction, not per row.
				avgTotal += avg * completed;
			}

			// If no rows contributed, completedTotal is 0 and this division gives a non-finite
			// double.
			avgTotal = avgTotal / completedTotal;

			if (txFilterMode.toLowerCase().equals("all")) {
				// Failure percentage comes from the totals, not from the per-row percentages. For
				// example, 200 completed and 150 successful gives 25.
				failurePctTotal  = (((completedTotal - sucessTotal)*100)/completedTotal);
				thinkTimeTotal = thinkTimeTotal / completedTotal;
			}

			// Move the "All Transactions" row to the end of the list
			LinkedHashMap<String, Object> mapForLastTransaction = null;
			// Takes the existing summary row out and re-appends it, so the later loop can treat
			// the last index as the summary row.
			for (int j = 0; j < transDataMapList.size(); j++) {
				if ((transDataMapList.get(j) != null) && (transDataMapList.get(j).get("transactionname") != null)) {
					if (transDataMapList.get(j).get("transactionname").toString().trim().equals("All Transactions")) {
						mapForLastTransaction = transDataMapList.get(j);
						transDataMapList.remove(j);
						transDataMapList.add(mapForLastTransaction);
					}
				}
			}

			// With no summary row in the input, a new empty one is appended, which keeps the
			// last-row rule true.
			if (mapForLastTransaction == null) {
				mapForLastTransaction = new LinkedHashMap<String, Object>();
				transDataMapList.add(mapForLastTransaction);
			}

			mapForLastTransaction.put("transactionname", "All Transactions");

			// minTotal is still MAX_VALUE only when no row contributed; it is shown as 0 instead.
			if (minTotal == Double.MAX_VALUE) {
				minTotal = 0.0;
			}
			mapForLastTransaction.put("min_" + tabNameAskey, tdUtils.getTrimValue(minTotal, 3));
			mapForLastTransaction.put("avg_" + tabNameAskey, tdUtils.getTrimValue(avgTotal, 3));
			mapForLastTransaction.put("max_" + tabNameAskey, tdUtils.getTrimValue(maxTotal, 3));

			if (txFilterMode.toLowerCase().equals("all")) {
				// In "all" mode the std dev is recomputed from the dashboard data. Otherwise it is
				// the plain mean of the per-row values over count.
				stdDevTotal = tdUtils.getTrimValue(tdUtils.getStanderdDeviationByGraphStat(completeDashboardData, transGrapCtxDTOList, 1), 3);
				// The metric is in seconds but the display is in milliseconds, so 0.25 sec becomes
				// 250.
				if (unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
					stdDevTotal = stdDevTotal * 1000;
				}
				if (unit.equals("ms")) {
					if (txTimeUnit.equals("Milliseconds")) {
						if (numberOfDecimal == 1) {
							// DecimalFormat rounds to the requested decimals and the result is
							// parsed back to a double. A numberOfDecimal outside 1 to 3 leaves the
							// value unrounded.
							DecimalFormat numberFormat = new DecimalFormat("#.0");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
						}
						if (numberOfDecimal == 2) {
							DecimalFormat numberFormat = new DecimalFormat("#.00");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
						}
						if (numberOfDecimal == 3) {
							DecimalFormat numberFormat = new DecimalFormat("#.000");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
						}
					} else if (txTimeUnit.equals("Seconds")) {
						if (numberOfDecimal == 1) {
							DecimalFormat numberFormat = new DecimalFormat("#.0");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
						if (numberOfDecimal == 2) {
							DecimalFormat numberFormat = new DecimalFormat("#.00");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
						if (numberOfDecimal == 3) {
							DecimalFormat numberFormat = new DecimalFormat("#.000");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
					}
				} else { // sec
					if (numberOfDecimal == 1) {
						DecimalFormat numberFormat = new DecimalFormat("#.0");
						stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
					}
					if (numberOfDecimal == 2) {
						DecimalFormat numberFormat = new DecimalFormat("#.00");
						stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
					}
					if (numberOfDecimal == 3) {
						DecimalFormat numberFormat = new DecimalFormat("#.000");
						stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
					}
				}
			} else {// average of the per-transaction std dev values
				stdDevTotal = tdUtils.getTrimValue(stdDevTotal/count, 3);

				if (unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
					stdDevTotal = stdDevTotal * 1000;
				}
				if (unit.equals("ms")) {
					if (txTimeUnit.equals("Milliseconds")) {
						if (numberOfDecimal == 1) {
							DecimalFormat numberFormat = new DecimalFormat("#.0");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
						}
						if (numberOfDecimal == 2) {
							DecimalFormat numberFormat = new DecimalFormat("#.00");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
						}
						if (numberOfDecimal == 3) {
							DecimalFormat numberFormat = new DecimalFormat("#.000");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
						}
					} else if (txTimeUnit.equals("Seconds")) {
						if (numberOfDecimal == 1) {
							DecimalFormat numberFormat = new DecimalFormat("#.0");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
						if (numberOfDecimal == 2) {
							DecimalFormat numberFormat = new DecimalFormat("#.00");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
						if (numberOfDecimal == 3) {
							DecimalFormat numberFormat = new DecimalFormat("#.000");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
					}
				} else { // sec
					if (numberOfDecimal == 1) {
						DecimalFormat numberFormat = new DecimalFormat("#.0");
						stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
					}
					if (numberOfDecimal == 2) {
						DecimalFormat numberFormat = new DecimalFormat("#.00");
						stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
					}
					if (numberOfDecimal == 3) {
						DecimalFormat numberFormat = new DecimalFormat("#.000");
						stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
					}
				}
			}

			if (!tdUtils.isDouble(stdDevTotal + "")){
				stdDevTotal = 0.0;
			}

			mapForLastTransaction.put("std dev_" + tabNameAskey, stdDevTotal);
			mapForLastTransaction.put("completed_" + tabNameAskey, completedTotal);

			if (!tdUtils.isDouble("" + sucessTotal)){
				sucessTotal = 0.0;
			}
			if (txFilterMode.toLowerCase().equals("all")) { //This data is not available for both mode.
				mapForLastTransaction.put("success_" + tabNameAskey, sucessTotal);
				mapForLastTransaction.put("failurepct_" + tabNameAskey, tdUtils.getTrimValue(failurePctTotal,3));
			}
			mapForLastTransaction.put("tps_" + tabNameAskey, tdUtils.getTrimValue(tpsTotal,3));
			// The summary row is the whole, so its share is fixed at 100.
			mapForLastTransaction.put("tpspct_" + tabNameAskey, 100);
			if (txFilterMode.toLowerCase().equals("all")) { //This data is not available for both mode.
				if (isNetCacheApplied) {
					mapForLastTransaction.put("netcachehitspct_" + tabNameAskey, tdUtils.getTrimValue(netCacheStatsTotal,3));
				}
				if (isThinkTimeGraphAvail) {
					mapForLastTransaction.put("thinktime_" + tabNameAskey, tdUtils.getTrimValue(thinkTimeTotal,3));
				}
				if(isPercentileEnable) {
					putPercentileInMapForLastTransactionForCompare(arrPctNumFromConfig, mapForLastTransaction, percentileDashboardData, tabNameAskey);
				}				
			}

			NumberFormat numFormat = NumberFormat.getInstance();
			for (int i = 0; i < transDataMapList.size(); i++) {
				// The last row is always the summary row. When grouping is off, its counts are
				// replaced by locale-formatted strings, so they are no longer numbers after this.
				if (i == transDataMapList.size() - 1) {// last row: format counts instead of computing tps percentage
					if (!isTxGroupingEnable) {
						HashMap<String, Object> map = transDataMapList.get(i);

						double completed = Double.parseDouble("" + map.get("completed_" + tabNameAskey));
						map.put("completed_" + tabNameAskey, numFormat.format(completed));

						double s = Double.parseDouble("" + map.get("success_" + tabNameAskey));
						map.put("success_" + tabNameAskey, numFormat.format(s));
					}

					continue;
				}

				double tpsPct = 0.0;

				HashMap<String, Object> map = transDataMapList.get(i);
				if ((map == null) || (map.size() == 0)) {
					continue;
				}

				double completed = 0.0;
				if (map.get("completed_" + tabNameAskey) != null && !(map.get("completed_" + tabNameAskey)).equals("-")) {
					completed = Double.parseDouble("" + map.get("completed_" + tabNameAskey));
				} 
				// Each row's share of all completed transactions. For example, 50 of 200 gives 25.
				tpsPct = (completed * 100 / completedTotal);
				map.put("tpspct_" + tabNameAskey, tdUtils.getTrimValue(tpsPct,3));

			}
		} catch (Exception e) {
			log.trace("Exception = {}", e);
		}
		long endTimeOfExe = System.currentTimeMillis();
		log.debug("Total Time Taken to create compareData = {}ms.", (endTimeOfExe - startTimeOfExe));
		return transDataMapList;
	}

	/**
	 * Returns "Unknown" when the group map is empty or has no entry for the name.
	 */
	public String getTxGroupNameFromTransGroupInfoMap(String transactionName) {
		String txGroup = "Unknown";
		try {
			if ((transGroupInfoMap == null) || (transGroupInfoMap.size() == 0)) {
				log.debug("transGroupInfoMap is either null or empty." + "for transactionName = {}", transactionName);
				return txGroup;
			}
			if (transGroupInfoMap.containsKey(transactionName)) {
				txGroup = transGroupInfoMap.get(transactionName);
			} else {
				log.error("transactionName {} is not available in transGroupInfoMap", transactionName);
			}
		} catch (Exception e) {
			log.trace("Exception = {}", e);
		}
		return txGroup;
	}

}
