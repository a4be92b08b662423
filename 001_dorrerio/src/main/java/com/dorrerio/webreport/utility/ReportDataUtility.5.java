package com.dorrerio.webreport.utility;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.service.dto.dashboard.PolicyDTO;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;

public class ReportDataUtility {

	private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
	private HashMap<Integer, GroupDescriptionCtx> metaDataAccGroupId = null;
	private HashMap<String, GroupDescriptionCtx> metaDataAccGroupName = null;
	
  /**
   * Both lookup maps are replaced before the request. A failed call or an empty group list
   * therefore leaves them empty, and no earlier entries remain. With a cluster URL the groups are
   * fetched over HTTP; otherwise they are read directly.
   */
  public void createGroupInformationMap(int testRun, Cctx cctx, Duration dur, String clusterURL) {
		try {
			metaDataAccGroupId = new HashMap<Integer, GroupDescriptionCtx>();
			metaDataAccGroupName = new HashMap<String, GroupDescriptionCtx>();

			GroupResponseDTO resDTO = null;
			if (clusterURL != null) {
				String getGroupCallURL = clusterURL + "/node/ALL/DashboardServer/v2/web/metrictree/group";
				
				GroupRequestDTO reqDTO = getGroupReq(cctx, testRun, 4, dur);
				String finalResult = postRequest(getGroupCallURL, ServiceUtils.convertTOJSON(reqDTO), null);
				Gson gson = new Gson();
				resDTO = gson.fromJson(finalResult, GroupResponseDTO.class);
			} else
				resDTO = getGroupResponseDTO(cctx, testRun, dur, (byte) 4);
			if (resDTO == null || resDTO.getGroup() == null || resDTO.getGroup().size() < 1) {
				logger.error("GroupResponseDTO is null  test run {} ", testRun);
				return;
			}
			for (int i = 0; i < resDTO.getGroup().size(); i++) {
				GroupDescriptionCtx groupDescriptionCtx = resDTO.getGroup().get(i);

				// The group is renamed before it is stored. The name map then holds only the
				// renamed key, and the id map holds the same renamed object.
				if (groupDescriptionCtx.getGroupName().equals(ReportUtils.BUSINESS_TRANSACTIONS))
					groupDescriptionCtx.setGroupName(ReportUtils.BUSINESS_TRANSACTIONS_STATS);

				// Groups that share a name or an id overwrite earlier entries, so the last one in
				// the list wins.
				metaDataAccGroupName.put(groupDescriptionCtx.getGroupName(), groupDescriptionCtx);
				metaDataAccGroupId.put(groupDescriptionCtx.getMgId(), groupDescriptionCtx);
			}
		} catch (Exception e) {
			logger.error("Error in getting hirearchical component - ", e);
		}
	}

    /**
     * Returns the metric id of the first graph whose name equals metricName, or -1 if there is
     * none. A null list or name is caught and also gives -1.
     */
    public int getMetricId(int groupId, String groupName, String metricName, List<GraphDescriptionCtx> graphList) {

		int id = -1;
		try {

			for (int i = 0; i < graphList.size(); i++) {
				GraphDescriptionCtx grahInfo = graphList.get(i);
				if (metricName.equals(grahInfo.getName())) {
					return grahInfo.getMetricId();

				}
			}
			return id;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return id;
		}
	}

	/**
	 * Returns the name of the first graph with this metric id, or "" if none matches or the list
	 * is null.
	 */
	public String getMetricName(int groupId, String groupName, int metricId, List<GraphDescriptionCtx> graphList) {
		String metricName = "";
		try {
			for (int i = 0; i < graphList.size(); i++) {
				GraphDescriptionCtx grahInfo = graphList.get(i);
				if (metricId == grahInfo.getMetricId()) {

					return grahInfo.getName();

				}
			}
			return metricName;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return metricName;
		}
	}

	/**
	 * Matches by name in the same way as getMetricId: first match wins and -1 means no match.
	 */
	public int getDerivedMetricId(int groupId, String groupName, String metricName, List<GraphDescriptionCtx> graphList) {

		int id = -1;
		try {

			for (int i = 0; i < graphList.size(); i++) {
				GraphDescriptionCtx grahInfo = graphList.get(i);
				if (metricName.equals(grahInfo.getName())) {
					return grahInfo.getMetricId();

				}
			}
			return id;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return id;
		}
	}

	public GraphResponseDTO getGraphInformation(int testRun, Cctx cctx, Duration dur, int groupId, String groupName) {
		return getGraphInformation(testRun, cctx, dur, groupId, groupName, (byte) 5, "-1");
	}
	/**
	 * Returns null both when the request fails and when the response has no graphs, so callers
	 * must check for null before reading it.
	 */
	public static GraphResponseDTO getGraphInformation(int testRun, Cctx cctx, Duration dur, int groupId, String groupName, byte opcode, String glbMgId) {
		try {
			GraphRequestDTO reqDTO = new GraphRequestDTO();
			reqDTO.setCctx(cctx);
			reqDTO.setTr(testRun);
			reqDTO.setOpType((short) opcode);
			reqDTO.setDuration(dur);
			reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
			reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
			reqDTO.setGrpName(groupName);
			reqDTO.setMgId(groupId);
			reqDTO.setGlbMgId(glbMgId);

			TSDBAdapter tsdbAdapter = new TSDBAdapter();
			GraphResponseDTO resDTO = tsdbAdapter.getGraphDTO(reqDTO);
			
			if (ReportUtility.debugLevel > 3)
				logger.debug("GraphRequestDTO is {} and GraphResponseDTO  is {} ", reqDTO.toString(), resDTO.toString());
			
			if (resDTO == null || resDTO.getGraph() == null || resDTO.getGraph().size() < 1) {
				logger.error("GraphResponseDTO is null  test run {} ", testRun);
				return null;
			}
			return resDTO;
		} catch (Exception e) {
			logger.error("Error in getting graph information - ", e);
		}
		return null;
	}

	/**
	 * Picks the sample array for gsType. Any type not listed returns the avg array. A null
	 * responseMetricData is caught and gives null.
	 */
	public static double[] genSampleDataArray(ResponseMetricData responseMetricData, int gsType) {
		try {

			if (gsType == ReportUtils.MIN)
				return responseMetricData.getMin();
			else if (gsType == ReportUtils.MAX)
				return responseMetricData.getMax();
			else if (gsType == ReportUtils.COUNT)
				return responseMetricData.getCount();
			else if (gsType == 4)
				return responseMetricData.getSumCount();
			else
				return responseMetricData.getAvg();

		} catch (Exception e) {
			logger.error("Exception - ", e);
			return null;
		}

	}

	public static SummaryData genSummaryDataAccFormulaType(ResponseMetricData responseMetricData, int gsType, TimeStampDetails tsDetails) {
		return genSummaryDataAccFormulaType(responseMetricData, gsType, true, tsDetails);
	}
	
	public static SummaryData genSummaryDataAccFormulaType(ResponseMetricData responseMetricData, int gsType) {
		return genSummaryDataAccFormulaType(responseMetricData, gsType, true, null);
	}

  /**
   * Builds a summary for one metric. For the AVG type and for any type without its own branch, a
   * summary sent with the response wins. Otherwise min, max, avg and the rest are computed from
   * the sample arrays that match gsType. Returns null if any step throws, e.g. when
   * responseMetricData is null.
   */
  public static SummaryData genSummaryDataAccFormulaType(ResponseMetricData responseMetricData, int gsType, boolean isapplyNaNSample, TimeStampDetails tsDetails) {

		try {
			double minData = 0.0;
			double maxData = 0.0;
			double avgData = 0.0;
			double totalCountData = 0.0;
			double stdDevData = 0.0;
			double lastValueData = 0.0;
			double sumData = 0.0;

			if (gsType == ReportUtils.AVG) {
        if (responseMetricData.getSummary() != null) {
				  minData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getMin(), 0);
					maxData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getMax(), 0);
					avgData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getAvg(), 0);				
					stdDevData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getStdDev(), 0);
					lastValueData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getLastSample(), 0);
					totalCountData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getCount(), 0);
					sumData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getSum(), 0);
				} else {
					minData = calculateMinValue(responseMetricData.getMin(), responseMetricData.getCount());
					maxData = calculateMaxValue(responseMetricData.getMax());
					avgData = calculateAvgValue(responseMetricData.getAvg(), responseMetricData.getCount());
					stdDevData = calculateStdDevValue(responseMetricData.getAvg(), responseMetricData.getCount(), responseMetricData.getDataType(), responseMetricData.getSumSquare());
					lastValueData = calculateLastValue(responseMetricData.getAvg());
					totalCountData = getTotalCount(responseMetricData.getCount());
					sumData = getTotalCount(responseMetricData.getAvg());
				}
			} else if (gsType == ReportUtils.MIN) {
				minData = calculateMinValue(responseMetricData.getMin(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getMin());
				avgData = calculateAvgValue(responseMetricData.getMin(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getMin(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getMin());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getMin());
				
			} else if (gsType == ReportUtils.MAX) {
				minData = calculateMinValue(responseMetricData.getMax(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getMax());
				avgData = calculateAvgValue(responseMetricData.getMax(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getMax(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getMax());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getMax());
			} else if (gsType == ReportUtils.COUNT) {
				minData = calculateMinValue(responseMetricData.getCount(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getCount());
				avgData = calculateAvgValue(responseMetricData.getCount(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getCount(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getCount());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getCount());

			} else if (gsType == 4) {
				minData = calculateMinValue(responseMetricData.getSumCount(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getSumCount());
				avgData = calculateAvgValue(responseMetricData.getSumCount(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getSumCount(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getSumCount());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getSumCount());

			} else if (gsType == 6) {
				minData = calculateMinValue(responseMetricData.getMin(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getMax());
				avgData = calculateAvgValue(responseMetricData.getAvg(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getAvg(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = getTotalCount(responseMetricData.getAvg());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getAvg());

			}

			else {
        if(responseMetricData.getSummary() !=null){
          minData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getMin(), 0);
          maxData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getMax(), 0);
          avgData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getAvg(), 0);       
          stdDevData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getStdDev(), 0);
          lastValueData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getLastSample(), 0);
          totalCountData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getCount(), 0);
          sumData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getSum(), 0);
      }else{
				minData = calculateMinValue(responseMetricData.getMin(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getMax());
				avgData = calculateAvgValue(responseMetricData.getAvg(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getAvg(), responseMetricData.getCount(), responseMetricData.getDataType(), responseMetricData.getSumSquare());
				lastValueData = calculateLastValue(responseMetricData.getAvg());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getAvg());
      }
			}
			
			/**
			 * Each value of -1.0 is taken as 0.0
			 */
			if (minData == -1.0)
				minData = 0.0;
			if (maxData == -1.0)
				maxData = 0.0;
			if (avgData == -1.0)
				avgData = 0.0;
			if (totalCountData == -1.0)
				totalCountData = 0.0;
			if (sumData == -1.0)
				sumData = 0.0;
			
			/**
			 * Here summary data can have NaN or empty sample values
			 */
			if (TimeBasedDataUtils.isEmptyORNaNSample(minData) || minData == -1.23456789E08 || isReportEmptyORNaNSample(minData))
				minData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(maxData) || maxData == -1.23456789E08 || isReportEmptyORNaNSample(maxData))
				maxData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(avgData) || avgData == -1.23456789E08 || isReportEmptyORNaNSample(avgData))
				avgData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(stdDevData) || stdDevData == -1.23456789E08 || isReportEmptyORNaNSample(stdDevData))
				stdDevData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(totalCountData) || totalCountData == -1.23456789E08 || isReportEmptyORNaNSample(totalCountData))
				totalCountData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(sumData) || sumData == -1.23456789E08 || isReportEmptyORNaNSample(sumData))
				sumData = 0;
			
			if(ReportUtility.debugLevel > 3)
				logger.debug("min {} max {} avg {} count {} stdDev {} lastValue {} sum {}", minData, maxData, avgData, totalCountData, stdDevData, lastValueData, sumData);
			
			SummaryData summData = new SummaryData(minData, maxData, avgData, totalCountData, stdDevData, lastValueData, 0.0, sumData);
			return summData;

		} catch (Exception e) {
			logger.error("Exception - ", e);
			return null;
		}
	}

	/**
	 * Works on a deep clone, because both handlers change arrays in place and the caller's data
	 * must stay as it was. Count-zero handling runs first, so the NaN handler sees the samples it
	 * has just blanked.
	 */
	public static ResponseMetricData responseMetricDataForChartData(ResponseMetricData responseMetricData, TimeStampDetails tsDetails, PolicyDTO nanPolicy, boolean restrictNanHandelingNBH) {
		// nanImplementation
		ResponseMetricData rptMetricData = ReportUtility.getDeepCloneResponseMetricData(responseMetricData);
		
		if(!restrictNanHandelingNBH) {
			//Handles count zero handling based on policy
			countZeroPolicyHandler(rptMetricData, nanPolicy);
			//Handles nan sample count logic based on policy or config
			nanSampleHandler(rptMetricData, tsDetails, nanPolicy);
		}
		
		return rptMetricData;
	}

	/**
	 * Changes the arrays in place. The widget policy is used only when
	 * COUNT_NAN_POLICY_ON_ALL_WIDGET is 0 and a policy is given. Otherwise the global
	 * COUNT_ZERO_POLICY setting is used. A setting that is not a number makes parseInt throw; the
	 * catch then leaves every array as it was.
	 */
	public static void countZeroPolicyHandler(ResponseMetricData responseMetricData, PolicyDTO nanPolicy) {
		try {
			/**
			 * define variables
			 */
			double defaultValue = 0;
			int countZeroPolicy = 0;
			int appliedPoliciesOnAllWidgets = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET", "1"));
			if(appliedPoliciesOnAllWidgets == 0 && nanPolicy != null) {
				countZeroPolicy = nanPolicy.getCountZeroPolicy();
				// A policy of 1 or more fills samples with the empty marker. With policy 0,
				// defaultValue stays 0, so those samples are zeroed instead.
				if(countZeroPolicy >= 1)
					defaultValue = -1.23456789E08;
			} else {
				if(Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_ZERO_POLICY", "0")) >= 1) {
					defaultValue = -1.23456789E08;
					countZeroPolicy = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_ZERO_POLICY", "0"));
				}
			}

			/**
			 * To get count array and data array
			 */
			double[] countArr = responseMetricData.getCount();
			double[] avgArr = responseMetricData.getAvg();
			double[] maxArr = responseMetricData.getMax();
			double[] minArr = responseMetricData.getMin();
			double[] sumSquareArr = responseMetricData.getSumSquare();
			double[] sumCountArr = responseMetricData.getSumCount();

			// The index loop assumes every data array is at least as long as the count array. A
			// shorter or null array throws, and the catch stops the pass partway.
			if (countArr != null && countArr.length > 0) {
				/**
				 * In this loop if we find count zero then set empty sample to all data array or keep data array point as it is based on policy
				 */
				for (int k = 0; k < countArr.length; k++) {
					double count = countArr[k];
					// Handles samples whose count is zero, empty, NaN or the -1.23456789E08
					// marker. Samples with a real count are left alone.
					if (count == 0 || TimeBasedDataUtils.isEmptyORNaNSample(count) || count == -1.23456789E08 || isReportEmptyORNaNSample(count)) {
						// Policy 0 acts only on a real zero count. Here the data points are set to
						// 0 and a sumCount that is already empty keeps its marker. With count [5,
						// 0] and avg [2.0, 7.0], avg becomes [2.0, 0.0].
						if(countZeroPolicy == 0 && !TimeBasedDataUtils.isEmptyORNaNSample(count) && count != -1.23456789E08 && !isReportEmptyORNaNSample(count)) {
						  avgArr[k] = defaultValue;
						  maxArr[k] = defaultValue;
						  minArr[k] = defaultValue;
						  sumSquareArr[k] = defaultValue;
					    if (!TimeBasedDataUtils.isEmptyORNaNSample(sumCountArr[k]) && sumCountArr[k] != -1.23456789E08 && !isReportEmptyORNaNSample(sumCountArr[k])) {
								sumCountArr[k] = defaultValue;								
							}
						} else if(countZeroPolicy >= 1) {
							avgArr[k] = defaultValue;
							maxArr[k] = defaultValue;
							minArr[k] = defaultValue;
              sumSquareArr[k] = defaultValue;
              sumCountArr[k] = defaultValue;
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("countZeroPolicyHandler Exception : ", e);
		}
	}

	// To handle Nan Implementation on all data arrays of responseMetricData
	public static void nanSampleHandler(ResponseMetricData responseMetricData, TimeStampDetails tsDetails, PolicyDTO nanPolicy) {

		try {
			int nanHandlingValue = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("nanHandling", "3"));
      int appliedPoliciesOnAllWidgets = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET", "1"));
      int nanHandlingSampleCount = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("NANHandlingSampleCount", "3"));
      // In policy mode the NaN value always comes from the policy. The sample count comes from the
      // policy only when the metric's native frequency is known (not -1) and differs from the
      // requested frequency.
      if(appliedPoliciesOnAllWidgets == 0 && nanPolicy != null) {
        if(tsDetails != null && responseMetricData.getNativeFreq() != -1 && responseMetricData.getNativeFreq() != tsDetails.getFrequency())
          nanHandlingSampleCount = nanPolicy.getNanHandlingSampleCount();
        nanHandlingValue = nanPolicy.getNanHandlingValue();
      } else {
        // With global settings, a native frequency that differs from the requested one sets the
        // NaN sample count to 0.
        if(tsDetails != null && responseMetricData.getNativeFreq() != -1 && responseMetricData.getNativeFreq() != tsDetails.getFrequency()) {
          nanHandlingSampleCount = 0;
        }
      }

			// The same count and value apply to all six arrays, including count, sumCount and
			// sumSquare.
			nanSampleHandlerBasedOnAttr(responseMetricData.getAvg(), nanHandlingSampleCount, nanHandlingValue);
			nanSampleHandlerBasedOnAttr(responseMetricData.getMin(), nanHandlingSampleCount, nanHandlingValue);
			nanSampleHandlerBasedOnAttr(responseMetricData.getMax(), nanHandlingSampleCount, nanHandlingValue);
			nanSampleHandlerBasedOnAttr(responseMetricData.getCount(), nanHandlingSampleCount, nanHandlingValue);
      nanSampleHandlerBasedOnAttr(responseMetricData.getSumCount(), nanHandlingSampleCount, nanHandlingValue);
      nanSampleHandlerBasedOnAttr(responseMetricData.getSumSquare(), nanHandlingSampleCount, nanHandlingValue);
		} catch (Exception e) {
			logger.error("nanSampleHandler Exception : ", e);
		}
	}

}
