package com.dorrerio.webreport.utility;

import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

public class ReportDataUtility {
	private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
	/**
	 * Fills schInnerArr in place from one space-split group entry and returns it. Field 6 is the
	 * group's share: a percentage in the percentage profile modes, otherwise an absolute count.
	 * Any exception, including a missing property or a short array, returns null.
	 */
	public static String[] groupInfoArr(String[] schInnerArr, String[] sgrpDataArr, Properties p, String[] sgrpStringArr) {
		try {
			String StypeinMixedMode = "";
			int columnStypeIndex = 0;
			if (!sgrpDataArr[2].equals("NA")) {
				if (sgrpDataArr[2].equals("FIX_CONCURRENT_USERS")) {
					StypeinMixedMode = " user";
					// The cast truncates, so a value such as 1.5 still reads as singular.
					if ((int) Double.parseDouble(sgrpDataArr[6]) > 1)
						StypeinMixedMode = " users";
				} else if (sgrpDataArr[2].equals("FIX_SESSION_RATE")) {
					StypeinMixedMode = " session";
					if ((int) Double.parseDouble(sgrpDataArr[6]) > 1)
						StypeinMixedMode = " sessions";
				} else {
					StypeinMixedMode = "";
				}
				// When the group type column is present (field 2 is not "NA"), every later column
				// moves right by one. schInnerArr must therefore hold 6 slots, or 7 with the type
				// column.
				columnStypeIndex = 1;
			}
			schInnerArr[0] = sgrpDataArr[0]; // group name
			if (columnStypeIndex == 1)
				schInnerArr[columnStypeIndex] = sgrpDataArr[2]; // group type
			schInnerArr[1 + columnStypeIndex] = sgrpDataArr[3];
			schInnerArr[2 + columnStypeIndex] = sgrpDataArr[5];

			// fill "Number of User" in HTML Report
			int targetUser = -1;
			if (p.getProperty("PROF_PCT_MODE") != null) {
				if (!p.getProperty("PROF_PCT_MODE").equals("NUM") && !p.getProperty("PROF_PCT_MODE").equals("NUM_AUTO")) {
					int numUser = 0;
					// For an advanced schedule the total is the sum of every RAMP_UP count in the
					// schedule across all groups, not just this one.
					if (p.getProperty("SCHEDULE_TYPE").equals("ADVANCED")) {
						String schString = p.getProperty("SCHEDULE");
						String[] schStringArr = schString.split("\\|");
						for (int i = 0; i < schStringArr.length; i++) {
							String[] phaseDataArr = schStringArr[i].split(" ");
							if (phaseDataArr[2].equals("RAMP_UP")) {
								numUser = numUser + Integer.parseInt(phaseDataArr[3]);
							}
						}
					} else {
						if (p.getProperty("STYPE").equals("FIX_SESSION_RATE")) {
							numUser = Integer.parseInt(p.getProperty("TARGET_RATE"));
							// Target user is recorded only for a fixed session rate outside the
							// advanced schedule. Every other path shows "-" in that column.
							targetUser = numUser;
						} else {
							numUser = Integer.parseInt(p.getProperty("NUM_USERS"));
						}
					}
					// The share is a percentage here, so it is turned into a count. For example,
					// 25 with 200 total users gives 50.
					schInnerArr[3 + columnStypeIndex] = calNumUser(sgrpDataArr[6], numUser) + StypeinMixedMode;
					schInnerArr[4 + columnStypeIndex] = ReportUtils.getTrimValueDouble(Double.parseDouble(sgrpDataArr[6]), 2) + "%";
				} else {
					// The share is already a count here, so the percentage comes from the sum of
					// field 6 over all groups. For example, 30 against groups 30 and 70 gives 30%.
					float percent = calPercentage(sgrpDataArr[6], sgrpStringArr);
					schInnerArr[3 + columnStypeIndex] = sgrpDataArr[6]+ StypeinMixedMode;
					schInnerArr[4 + columnStypeIndex] = ReportUtils.getTrimValueDouble(percent,2) + "%";
				}

			} else
			{
				float percentInCaseScript = calPercentage(sgrpDataArr[6], sgrpStringArr);
				schInnerArr[3 + columnStypeIndex] = sgrpDataArr[6]+ StypeinMixedMode;
				schInnerArr[4 + columnStypeIndex] = ReportUtils.getTrimValueDouble(percentInCaseScript,2) + "%";
			}
			// add target user only in case of Fix Session Rate
			if (targetUser >= 0)
				schInnerArr[5 + columnStypeIndex] = String.valueOf(targetUser);
			else
				schInnerArr[5 + columnStypeIndex] = "-";

			return schInnerArr;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return null;
		}

	}

	/**
	 * Mode "3" copies the scenario profile (.ssp) over a dot-prefixed file in the default scenario
	 * directory, opens that copy, and returns its path in place of scenName. Any exception returns
	 * null.
	 */
	private static String openScenByMode(FileBean fileBean, String scenMode, String scenName, String testRun) {
		try {
			StringBuffer errMsg = new StringBuffer("");
			if (scenMode.equals("3")) {
				String scenarioName = scenName.substring(scenName.lastIndexOf("/") + 1, scenName.length());
				String defaultScenSetting = "/default/default/." + scenarioName;
				String scenarioProfileFilePath = Config.getValue("scenarioProfilePath");
				scenarioProfileFilePath = Config.getWorkPath() + "/" + scenarioProfileFilePath;
				String strSrcFile = scenarioProfileFilePath + "/" + scenName + ".ssp";
				String strDestFile = Config.getValueWithPath("scenarioPath") + defaultScenSetting;

				// From the scen directory delete the same file
				File fileDestScen = new File(strDestFile + ".conf");
				// The destination is deleted and recreated so that the copy starts from an empty
				// file.
				fileDestScen.delete();
				fileDestScen.createNewFile();
				// copy the profile file into the scenario directory
				rptUtilsBean.copyToFile(strSrcFile, strDestFile + ".conf");
				fileBean.openScenFile(defaultScenSetting, false, errMsg, true, scenName, "dorrerio");
				scenName = defaultScenSetting;
			} else {
				// An empty test run or "-1" means there is no test run, so the scenario file is
				// opened directly.
				if (testRun.equals("") || testRun.equals("-1"))
					fileBean.openScenFile(scenName, false, errMsg);
				else {
					fileBean.openTestRunScenFile(scenName, errMsg);
				}
			}

			return scenName;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return null;
		}
	}

	/**
	 * Returns one description per phase of grpName. A non-advanced schedule prefixes each with its
	 * phase type. An advanced schedule gives one "type name description" string per entry. Any
	 * exception returns null.
	 */
	public static String[] getPhaseData(String grpName, Properties p) {
		try {

			ArrayList<String> phaseData = new ArrayList<String>();
			String schString = p.getProperty("SCHEDULE");
			String[] schStringArr = schString.split("\\|"); // parsing the schedule data, one phase per entry
			ArrayList<String> phaseDataAdv = new ArrayList<String>();
			boolean isAdvance = false;
			if (p.getProperty("SCHEDULE_TYPE").equals("ADVANCED")) {
				isAdvance = true;
			}
			for (int i = 0; i < schStringArr.length; i++) {
				if (schStringArr[i].startsWith(grpName)) {
					String[] phaseDataArr = schStringArr[i].split(" ");
					// The startsWith check only prefilters, so this exact comparison keeps group
					// "G1" from picking up the phases of "G10".
					if (phaseDataArr[0].equals(grpName)) {
						if (isAdvance) {
							phaseData.add(phaseDataArr[2]);
							phaseData.add(phaseDataArr[1]);
						}
						if (phaseDataArr[2].equals("START")) {

							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";
							if (phaseDataArr[3] != null) {
								if (phaseDataArr[3].equals("IMMEDIATELY")) {
									str = str + "IMMEDIATELY";
								} else if (phaseDataArr[3].equals("AFTER") && phaseDataArr[4].equals("TIME")) {
									str = str + "After " + phaseDataArr[5] + " (HH:MM:SS)";
								} else if (phaseDataArr[3].equals("AFTER") && phaseDataArr[4].equals("GROUP")) {
									if (phaseDataArr.length > 6)
										str = str + "After group " + phaseDataArr[5] + " in " + phaseDataArr[6] + "(HH:MM:SS)";
									else
										str = str + "After group " + phaseDataArr[5] + " finishes";
								}
							}
							phaseData.add(str);
						} else if (phaseDataArr[2].equals("RAMP_UP")) {

							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";
							if (phaseDataArr[4].equals("IMMEDIATELY")) {
								str = str + phaseDataArr[4];
							} else if (phaseDataArr[4].equals("STEP")) {
								str = str + "Ramp up " + phaseDataArr[3] + " user " + phaseDataArr[5] + " user in every " + phaseDataArr[6] + " (HH:MM:SS)";
							} else if (phaseDataArr[4].equals("TIME") && phaseDataArr[6].equals("LINEARLY")) {
								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + "(HH:MM:SS) (Linearly)";
							} else if (phaseDataArr[4].equals("TIME") && phaseDataArr[6].equals("RANDOMLY")) {
								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + "(HH:MM:SS) (Randomly)";
							} else if (phaseDataArr[4].equals("RATE") && phaseDataArr[7].equals("LINEARLY")) {
								String time = "second";
								// Rate units are M for minute and H for hour. Any other value
								// reads as second.
								if (phaseDataArr[6].equals("M"))
									time = "minute";
								else if (phaseDataArr[6].equals("H"))
									time = "hour";

								str = str + phaseDataArr[5] + " user per " + time + "(Lineraly)";
							} else if (phaseDataArr[4].equals("RATE") && phaseDataArr[7].equals("RANDOMLY")) {
								String time = "second";
								if (phaseDataArr[6].equals("M"))
									time = "minute";
								else if (phaseDataArr[6].equals("H"))
									time = "hour";

								str = str + phaseDataArr[5] + " user per " + time + "(RANDOMLY)";
							} else if (phaseDataArr[4].equals("TIME_SESSIONS")) {
								String stepStr = "";
								// Step mode "1" gives step length in seconds and "2" gives a step
								// count. Any other value adds no step text.
								if (phaseDataArr[6].equals("1"))
									stepStr = " duration using steps of " + phaseDataArr[7] + " seconds";
								else if (phaseDataArr[6].equals("2"))
									stepStr = " duration using " + phaseDataArr[7] + " steps";

								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + " (HH:MM:SS)" + stepStr;
							}

							phaseData.add(str);
						} else if (phaseDataArr[2].equals("STABILIZATION")) {
							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";

							if (phaseDataArr[3].equals("TIME")) {
								String Stabalize = phaseDataArr[4];
								// A bare "0" is shown in the same HH:MM:SS form as other
								// durations.
								if (Stabalize.equals("0"))
									Stabalize = "00:00:00";

								str = str + "Stabilize for " + Stabalize + " (HH:MM:SS)";
							}
							phaseData.add(str);
						} else if (phaseDataArr[2].equals("DURATION")) {
							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";

							if (phaseDataArr[3].equals("TIME")) {
								str = str + phaseDataArr[4] + "(HH:MM:SS)";
							} else if (phaseDataArr[3].equals("INDEFINITE"))
								str = str + "Indefinite";
							else if (phaseDataArr[3].equals("SESSIONS")) {
								String perUserSessionStr = ".";

								if (phaseDataArr.length > 5 && phaseDataArr[5].equals("1"))
									perUserSessionStr = " (Run Per User Session)";

								str = str + phaseDataArr[4] + " sessions";
							}
							phaseData.add(str);
						} else if (phaseDataArr[2].equals("RAMP_DOWN")) {
							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";
							if (phaseDataArr[4].equals("IMMEDIATELY")) {
								str = str + "Immediately";
							} else if (phaseDataArr[4].equals("STEP")) {
								str = str + "Ramp down " + phaseDataArr[3] + " user " + phaseDataArr[5] + " user in every " + phaseDataArr[6] + " (HH:MM:SS)";
							} else if (phaseDataArr[4].equals("TIME") && phaseDataArr[6].equals("LINEARLY")) {
								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + " (HH:MM:SS) duration (Linearly)";
							} else if (phaseDataArr[4].equals("TIME") && phaseDataArr[6].equals("RANDOMLY")) {
								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + " (HH:MM:SS) duration (Randomly)";
							} else if (phaseDataArr[4].equals("TIME_SESSIONS")) {
								String stepStr = "";
								if (phaseDataArr[6].equals("1"))
									stepStr = " duration using steps of " + phaseDataArr[7] + " seconds";
								else if (phaseDataArr[6].equals("2"))
									stepStr = " duration using " + phaseDataArr[7] + " steps";

								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + " (HH:MM:SS)" + stepStr;
							}
							phaseData.add(str);
						}
					}
					// In advanced mode each matching entry collapses into one string by stripping
					// the list brackets and commas. For example ["RAMP_UP", "R1", "10 user in
					// 00:01:00(HH:MM:SS) (Linearly)"] becomes "RAMP_UP R1 10 user in
					// 00:01:00(HH:MM:SS) (Linearly)". Commas inside a description are removed too.
					if (isAdvance) {
						String phaseStr = phaseData.toString();
						phaseStr = phaseStr.replace("[", "");
						phaseStr = phaseStr.replace("]", "");
						phaseStr = phaseStr.replace(",", "");
						phaseDataAdv.add(phaseStr);
						phaseData.clear();
					}
				}
			}

			Object[] objArr = null;
			if (isAdvance) {
				objArr = phaseDataAdv.toArray();
			} else
				objArr = phaseData.toArray();

			String[] str = Arrays.copyOf(objArr, objArr.length, String[].class);
			return str;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return null;
		}
	}

	/**
	 * Adds field 6 of every space-split group entry and returns this group's share of the total in
	 * percent. A zero total does not throw, because float division yields NaN or infinity. A parse
	 * failure returns 0.
	 */
	public static float calPercentage(String userORSessNum, String[] sgrpStringArr) {
		try {
			float userORSessSum = (float) 0.0;
			for (int i = 0; i < sgrpStringArr.length; i++) {
				String[] sgrpDataArr = sgrpStringArr[i].split(" ");
				userORSessSum += Float.parseFloat(sgrpDataArr[6]);
			}
			float result = (float) (Float.parseFloat(userORSessNum) / userORSessSum) * 100;
			return result;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return 0.0f;
		}
	}

	/**
	 * The result is truncated toward zero. For example, 33.3 percent of 100 gives 33.
	 */
	public static int calNumUser(String percent, int totalUser) {
		try {
			int result = (int) (Float.parseFloat(percent) / 100.0F * totalUser);
			return result;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return 0;
		}
	}

	/**
	 * Only the first group response is used. Any failure is logged and returns null.
	 */
	public static SummaryData getSummaryDataByGroupGraph(ReportGenerationRequestDTO rptGenReqDTO, int groupId, int graphId, int dataFilter, List<GroupResponseDTO> groupResponseDTOList) {
		SummaryData summaryData = null;
		try {
			GroupResponseDTO groupResponseDTO = null;
			try {
				groupResponseDTO = groupResponseDTOList.get(0);	
				DataResponseDTO responseObj = getTsdbResponseDataForHTML(rptGenReqDTO, groupId, graphId, dataFilter, groupResponseDTO, null, null);
				summaryData = summaryDataGraphStats(responseObj);
			} catch (Exception e) {
				logger.error("Error in getSummaryDataByGroupGraph - ", e);
			}
			return summaryData;
		} catch (Exception e) {
			logger.error("Exception e :", e);
			return summaryData;
		}	
	}
	
	/**
	 * Returns null when the fetch or the stats step throws.
	 */
	public static SummaryData getSummaryDataByGroupGraphForCompare(int groupId, int graphId, int dataFilter, GroupResponseDTO groupResponseDTO, int tr, Duration dur, Cctx cctx) {
		SummaryData summaryData = null;
		try {
			try {
				DataResponseDTO responseObj = getTsdbResponseDataForHTMLForCompare(groupId, graphId, dataFilter, groupResponseDTO, null, null, tr, dur, cctx);
				summaryData = summaryDataGraphStats(responseObj);
			} catch (Exception e) {
				logger.error("Error in getSummaryDataByGroupGraphForComapre - ", e);
			}
			return summaryData;
		} catch (Exception e) {
			logger.error("Exception e :", e);
			return summaryData;
		}	
	}
	
	/**
	 * Returns null when the fetch or the percentile step throws.
	 */
	public static double[] getPercentileDataByGroupGraph(ReportGenerationRequestDTO rptGenReqDTO, int groupId, int graphId, int dataFilter, GroupResponseDTO groupResponseDTO) {
		double [] percentialData = null;
		try {
			try {
				DataResponseDTO responseObj = getTsdbResponseDataForHTML(rptGenReqDTO, groupId, graphId, dataFilter, groupResponseDTO, null, null);
				percentialData = summaryDataGraphStatsPercentile(responseObj);
			} catch (Exception e) {
				logger.error("Error in getPercentileDataByGroupGraph - ", e);
			}
			return percentialData;
		} catch (Exception e) {
			logger.error("Exception e :", e);
			return percentialData;
		}	
	}	
	/**
	 * NaN values are stripped before the response is returned. If the fetch throws, null is
	 * returned.
	 */
	public static DataResponseDTO getTsdbResponseDataByGroupGraph(ReportGenerationRequestDTO rptGenReqDTO, int groupId, int graphId, int dataFilter, GroupResponseDTO groupResponseDTO, String metaData, String vector) {
		DataResponseDTO responseObj = null;
		try {
			try {
				responseObj = getTsdbResponseDataForHTML(rptGenReqDTO, groupId, graphId, dataFilter, groupResponseDTO, metaData, vector);
				removeNaNFromTsdbResponseData(responseObj);
			} catch (Exception e) {
				logger.error("Error in getTsdbResponseDataByGroupGraph - ", e);
			}
			return responseObj;
		} catch (Exception e) {
			logger.error("Exception e :", e);
			return responseObj;
		}	
	}
	
	public static String[][] createDataForHostAndHTTPTable(String tableName, List<GroupResponseDTO> groupResponseDTOList, ReportGenerationRequestDTO rptGenReqDTO, long reportDuration, String jsonFilePath) {
		try {
			double totalCount=0;
			int groupId = -1;
			int graphId =1;
			ArrayList<String[]> tableData = new ArrayList<>(); //empty list to store table records
			List<Map<String, String>> jsonFormattedData = new ArrayList<>();
			String[][] httpHostData = new String[tableData.size()+1][3];
			
			GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
			// Group 25 is tried first, then 110, then the default response-code group. Any other
			// table name reads the server IP stats group.
			if(tableName.equalsIgnoreCase("HTTP Response Codes")) {  
				groupId = 25;
				// fall back to group 110, then to the default HTTP response code group
				if(!groupIdExist(25, groupResponseDTO)) {
					if(!groupIdExist(110, groupResponseDTO))
						groupId = ReportUtils.HTTP_RESPONSE_CODE_GROUP_ID;
					else
						groupId = 110;
				}
				if(ReportUtility.debugLevel > 3) {
					logger.debug("createDataForHostAndHTTPTable HTTP response code group id is: " +groupId);
				}
			} else {
				groupId = ReportUtils.SERVER_IP_STATS_GROUP_ID;
			}				
			
			DataResponseDTO responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, groupId, graphId, 0, groupResponseDTO, null, null);
			// Only the first frequency entry of the group data is read.
			if(responseDTO != null && responseDTO.getGrpData() != null && responseDTO.getGrpData().getMFrequency() != null) {
				List<ResponseMetricData> responseGraphData = ((ResponseGraphData)responseDTO.getGrpData().getMFrequency().get(0)).getData();
				
				//calculate total count
				for(int i= 0 ; i < responseGraphData.size(); i++) {
					SummaryData sum = genSummaryDataAccFormulaType(responseGraphData.get(i),0, ((ResponseGraphData)responseDTO.getGrpData().getMFrequency().get(0)).getTsDetail());
					double count = sum.getLastSample();
					totalCount = totalCount + count;
				}
				for(int i= 0 ; i < responseGraphData.size(); i++) {
					String[] rowData = new String[3];
					String arrOfGraphNames = null ; 
					// Response-code graphs (group 25) are named by their metric. Other graphs are
					// named by the last ">" segment of the first subject tag, so "a>b>c" gives
					// "c".
					if(responseGraphData.get(i).getMeasure().getMgId() == 25) {
						arrOfGraphNames = responseGraphData.get(i).getMeasure().getMetric();
					} else {
						List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();
						String vecArr[] = rptUtilsBean.split(vecList.get(0).getsName(), ">");					
						arrOfGraphNames = vecArr[vecArr.length-1];
					}
					rowData[0] = arrOfGraphNames;
					
					// calculate count percentage
					SummaryData sum = genSummaryDataAccFormulaType(responseGraphData.get(i),0, ((ResponseGraphData)responseDTO.getGrpData().getMFrequency().get(0)).getTsDetail());
					double count = sum.getLastSample();
					double percentage = (count / totalCount) * 100;
					
					// Rows with no count are left out of the JSON.
					if (count <= 0 && percentage <= 0) { //don't put if count and percentage is zero
						continue;
					}							
					String count_comma_sperated =  count+ "";
					rowData[1] = count_comma_sperated;
					
					String percentage_comma_sperated = percentage + "";
					rowData[2] = percentage_comma_sperated;
						
					tableData.add(rowData);
					
					// Prepare JSON row
					if (rowData[0] != null) {
						Map<String, String> jsonRow = new LinkedHashMap<>();
						jsonRow.put("Metric", rowData[0]);
						jsonRow.put("Count", rowData[1]);
						jsonRow.put("Percentage", rowData[2]);
						jsonFormattedData.add(jsonRow);
					}					
				}
				
				String fileName = "httpHostData.json";
				// The rows reach callers only through this file. The method returns null on every
				// path.
				writeJsonToFile(jsonFilePath, fileName, jsonFormattedData);
			} else {
				logger.error("createDataForHostAndHTTPTable graphs are not present for group id "+ groupId + "  for table name "+tableName);
			}
			return null;
		} catch (Exception e) {
			logger.error("createDataForHostAndHTTPTable Exception-", e);
			return null;
		}
	} 
}
