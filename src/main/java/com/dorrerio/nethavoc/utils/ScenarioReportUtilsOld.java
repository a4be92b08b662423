/*
 * Builds a scenario report from the scenario and havoc records in the config database. For each
 * requested scenario it groups the scenario's havocs by run number, reorders each run so parents
 * are followed by their children, and fills per-run status, counts and start/end times. It then
 * computes scenario-level status counts, percentages, utilisation and overall duration from the
 * latest run. scenarioReport drives the flow. sortHavocArr rewrites the four grouping fields on
 * every call, and setTotalDuration fills a per-scenario duration map that calculateUtilizeDur
 * reads afterwards, so it must run first. Status codes are strings: "0" configured, "1" scheduled,
 * "2" running, "3" completed, "4" failed, "5" stopped, "99" disabled.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.Results;
import com.dorrerio.nethavoc.dto.ScenarioReportDataOld;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.nethavoc.dto.ScenarioReportResponseDTOOld;
import com.dorrerio.nethavoc.dto.ScenarioReportRunDTOOld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.NetHavocExtLogger;

public class ScenarioReportUtilsOld {

	private static String className = ScenarioReportUtilsOld.class.getSimpleName();

	/**
	 * Obtained once when the class loads and shared by all instances; the report queries and the
	 * per-havoc lookups in sortHavocArr both go through it.
	 */
	public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();

	/**
	 * Filled by sortHavocArr with havoc id to result for havocs classed as parents; reset on each
	 * call, so it holds only the run sorted last.
	 */
	public LinkedHashMap<String, Results> parentHavocMap = null;

	/**
	 * Disabled ("99") results of the run sorted last, appended after all other havocs of that run.
	 */
	public ArrayList<Results> disabledHavocMap = null;

	/**
	 * Parent id (runTime parentID) to its child results, in the order they were met in the run.
	 */
	public LinkedHashMap<String, ArrayList<Results>> childHavocMap = null;

	/**
	 * Havocs that are neither parents nor children, keyed by havoc id.
	 */
	public LinkedHashMap<String, Results> normalHavocMap = null;

	/**
	 * Last percentage computed by calculateUtilizeDur while havocs are scheduled or running; kept
	 * across calls on the same instance.
	 */
	double previousPer = 0;

	/**
	 * Orders run entries by the number after the last space of each key, ascending: "Run 3", "Run
	 * 12", "Run 7" sort as 3, 7, 12. A key whose last token is not an integer makes the comparator
	 * throw NumberFormatException.
	 */
	private HashMap<String, ScenarioReportRunDTOOld> lastRunDetailsSorted(HashMap<String, ScenarioReportRunDTOOld> runDetailsMap) {
		List<Map.Entry<String, ScenarioReportRunDTOOld>> entries = new ArrayList<>(runDetailsMap.entrySet());

		// Sort the entries by the run number in the keys, in ascending order
		Collections.sort(entries, new Comparator<Map.Entry<String, ScenarioReportRunDTOOld>>() {
			@Override
			public int compare(Map.Entry<String, ScenarioReportRunDTOOld> entry1, Map.Entry<String, ScenarioReportRunDTOOld> entry2) {
				String key1 = entry1.getKey();
				String key2 = entry2.getKey();

				int num1 = Integer.parseInt(key1.substring(key1.lastIndexOf(" ") + 1));
				int num2 = Integer.parseInt(key2.substring(key2.lastIndexOf(" ") + 1));
				// Negating compare(num2, num1) gives the same sign as compare(num1, num2).
				return Integer.compare(num2, num1) * -1;
			}
		});

		// Create a new LinkedHashMap to maintain the sorted order
		LinkedHashMap<String, ScenarioReportRunDTOOld> sortedMap = new LinkedHashMap<>();
		for (Map.Entry<String, ScenarioReportRunDTOOld> entry : entries) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		// Copied into a plain HashMap to keep the return type
		return new HashMap<>(sortedMap);
	}

	/**
	 * Returns one response entry per stored scenario whose name is in the request. A failure for
	 * one scenario is printed and that scenario is left out; null comes back only when the outer
	 * steps fail, such as the two database reads.
	 */
	public ScenarioReportDataOld scenarioReport(ScenarioReportRequest reqObj, Map<String, HashSet<String>> projSubMap, boolean permissionForAllProjSubproj) {
		try {

			ArrayList<Results> lastRunList = new ArrayList<>();
			// The same permission value is passed for every havoc converted below.
			int permission = 7;
			// Split on commas without trimming, so "a, b" asks for "a" and " b", and the second
			// will not match a scenario named "b".
			String[] requestedScenarioData = reqObj.getScenarioName().split(",");

			List<String> requestedScenario = Arrays.asList(requestedScenarioData);
			
			// Keyed by scenario name; filled by setTotalDuration and read by calculateUtilizeDur
			// and for the overall duration.
			HashMap<String, Long> totalDuration = new HashMap<>();
			HavocDetailsJson havocDetailJson = new HavocDetailsJson();
			HashMap<String, NethavocScenarioRequestDTO> scenarioDetailsMap = new HashMap<>();
			HashMap<String, HashMap<String, ScenarioReportRunDTOOld>> scenarioRunDetailsMap = new HashMap<>();
			// All scenario records are read with no filter and matched against the request in
			// memory below.
			JSONArray scenarioArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);

			String filterJson = "{\"scenarioName\": {$ne : \"default\"}}";
			// All havocs outside the "default" scenario are read once and scanned again for each
			// requested scenario.
			JSONArray havocArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJson, null);

			ArrayList<ScenarioReportResponseDTOOld> scenReportResponsedata = new ArrayList<>();

			ScenarioReportDataOld scenarioReportData = new ScenarioReportDataOld();
			for (int i = 0; i < scenarioArray.size(); i++) {

				ScenarioReportResponseDTOOld scenReportResponseDto = new ScenarioReportResponseDTOOld();

				try {

					JSONObject scenarioJson = (JSONObject) scenarioArray.get(i);

					ObjectMapper mapper = new ObjectMapper();
					// Unknown JSON properties are ignored, so extra fields in a stored record do
					// not fail the mapping.
					mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
					NethavocScenarioRequestDTO requestObj = mapper.readValue(scenarioJson.toString(), NethavocScenarioRequestDTO.class);

					if (!requestedScenario.contains(requestObj.getScenarioName())) {

						NetHavocExtLogger.log(20000, className, "scenarioReport", "skipping scenario name as it is not came in the request " + requestObj.getScenarioName());

						continue;
					}

					scenarioDetailsMap.put(requestObj.getScenarioName(), requestObj);

					HashMap<String, ScenarioReportRunDTOOld> havocRunWise = new HashMap<>();

					scenReportResponseDto.setScenarioName(requestObj.getScenarioName());

					for (int j = 0; j < havocArray.size(); j++) {
						JSONObject havocJson = (JSONObject) havocArray.get(j);

						long lastRunNo = requestObj.getLastRunNo();
						long top = 0;

						// Keeps only the newest scenarioResultCount runs. Example: lastRunNo 10
						// and count 3 give top 7, so runs 8, 9 and 10 pass the check below. When
						// lastRunNo is below or equal to the count, top stays 0 and every run is
						// kept. Run 0 is skipped in both cases.
						if (lastRunNo >= Long.valueOf(reqObj.getScenarioResultCount())) {
							top = lastRunNo - Long.valueOf(reqObj.getScenarioResultCount());
						}

						JSONObject runTimeObj = (JSONObject) havocJson.get("runTime");
						// toString then parseLong accepts the run number whether it is stored as a
						// number or a string; a havoc with no runTime throws and drops the whole
						// scenario.
						long runTimeNo = Long.parseLong(runTimeObj.get("runNo").toString());

						String scenName = havocJson.get("scenarioName").toString();

						if (scenName.equals(requestObj.getScenarioName())) {
							if (runTimeNo != 0 && ((top == 0) || (top != 0 && runTimeNo > top))) {

								// The first havoc of a run creates the run entry from its
								// converted list; later havocs of the same run add only the first
								// element of their converted list.
								if (havocRunWise.get("Run " + runTimeNo) == null) {

									ScenarioReportRunDTOOld runDto = new ScenarioReportRunDTOOld();
									runDto.setRunInfo(HavocDataTransformUtils.results(havocJson, permission));

									havocRunWise.put("Run " + runTimeNo, runDto);

								} else {
									ScenarioReportRunDTOOld runDto = havocRunWise.get("Run " + runTimeNo);
									ArrayList<Results> resuldata = runDto.getRunInfo();
									resuldata.add(HavocDataTransformUtils.results(havocJson, permission).get(0));

									runDto.setRunInfo(resuldata);

									havocRunWise.put("Run " + runTimeNo, runDto);

								}
							}

						}
						// The same map object is stored on every pass, so havocListMap below and
						// havocRunWise are one map. With no havocs at all nothing is stored,
						// havocListMap is null and the scenario is dropped through the catch.
						scenarioRunDetailsMap.put(requestObj.getScenarioName(), havocRunWise);

					}

					long lrNo = requestObj.getLastRunNo();

					ScenarioReportRunDTOOld scenarioObject = null;

					HashMap<String, ScenarioReportRunDTOOld> havocListMap = scenarioRunDetailsMap.get(requestObj.getScenarioName());
					// If the last run has no entry, for example because none of its havocs passed
					// the filter, scenarioObject stays null and the next line throws, leaving the
					// scenario out. run is the first havoc of the last run, read before the
					// reordering below.
					if (havocListMap.containsKey("Run " + lrNo)) {
						scenarioObject = havocListMap.get("Run " + lrNo);
					}
					ArrayList<Results> runList = scenarioObject.getRunInfo();

					Results run = runList.get(0);

					// Each run's list is replaced by its sortHavocArr ordering; put on an existing
					// key is not a structural change, so updating the map while iterating over it
					// does not throw ConcurrentModificationException.
					for (Map.Entry<String, ScenarioReportRunDTOOld> entry : havocListMap.entrySet()) {// Parent-Child
						// Rearrange
						// Code

						NetHavocExtLogger.log(20000, className, "scenarioDetailsMap" , "Parent Child Rearrange Called");
						String outerKey = entry.getKey(); // Retrieve the key of
						// the outer map
						ScenarioReportRunDTOOld runWiseDTO = entry.getValue();
						NetHavocExtLogger.log(20000, className, "scenarioDetailsMap" , "Main Array" + runWiseDTO.getRunInfo().toString());
						
						if(runWiseDTO.getRunInfo()==null || runWiseDTO.getRunInfo().size()==0) {
							continue;
						}

						ArrayList<Results> finList = sortHavocArr(runWiseDTO.getRunInfo(), requestObj.getScenarioName());

						NetHavocExtLogger.log(20000, className, "scenarioDetailsMap" , "Fin Array" + finList);
						
						runWiseDTO.setRunInfo(finList);

						havocListMap.put(outerKey, runWiseDTO);
					}

					// Second pass fills each run's summary from its reordered list, so run1 is the
					// first entry after reordering.
					for (Map.Entry<String, ScenarioReportRunDTOOld> entry : havocListMap.entrySet()) {

						ScenarioReportRunDTOOld runWiseDTO = entry.getValue();
						
						if(runWiseDTO.getRunInfo()==null || runWiseDTO.getRunInfo().size()==0) {
							continue;
						}
						
						ArrayList<Results> runInfoList = runWiseDTO.getRunInfo();

						Results run1 = runInfoList.get(0);

						int len = runInfoList.size();
						Results runLast = null;
						Long maxEndTime = (long) 0;
						Integer finStatus = 0;
						// With several havocs, any status 0, 1 or 2 makes the end time 0;
						// otherwise it is the largest end timestamp. Example: end timestamps 500
						// and 800 with statuses 3 and 4 give 800, but if either were 2 the result
						// would be 0. A single havoc gives its own end timestamp whatever its
						// status.
						if (len > 1) {
							maxEndTime = (long) 0;
							for (int j = 0; j < len; j++) {

								if (runInfoList.get(j).getFaultStatus().equals("1") || runInfoList.get(j).getFaultStatus().equals("2") || runInfoList.get(j).getFaultStatus().equals("0")) {
									maxEndTime = (long) 0;
									break;
								} else if (maxEndTime < Long.parseLong(runInfoList.get(j).getEtTimeStamp().toString())) {
									maxEndTime = Long.parseLong(runInfoList.get(j).getEtTimeStamp().toString());
								}
							}

						} else {
							maxEndTime = Long.parseLong(runInfoList.get(0).getEtTimeStamp().toString());
						}

						// Counts per status name only; the null response object means no status is
						// set here.
						HashMap<String, Integer> runStatusCount = runWiaeHavocCount(runInfoList, null);

						runWiseDTO.setGetStatusCount(runStatusCount);
						runWiseDTO.setLastRunBy(run1.getUser());
						runWiseDTO.setLastRunTime(run1.getStTimeStamp());
						// Run status code by priority from setRunWiseStatus, for example "2" when
						// any havoc of the run is running.
						runWiseDTO.setStatus(setRunWiseStatus(runInfoList));
						runWiseDTO.setStartDateTime(run1.getStTimeStamp());
						runWiseDTO.setUtiliseDuration(run1.getDuration());
						runWiseDTO.setEndDateTime(Long.toString(maxEndTime));
						runWiseDTO.setDelayType(requestObj.getHavocDelayType());

						// havocRunWise is the same map as havocListMap, so this only replaces the
						// value of an existing key.
						havocRunWise.put(entry.getKey(), runWiseDTO);

					}
					// Must run before calculateUtilizeDur, which reads this scenario's total from
					// totalDuration.
					setTotalDuration(totalDuration, havocListMap, requestObj.getLastRunNo(), requestObj.getScenarioName());

					// The order is numeric, so "Run 10" comes before "Run 9", which plain string
					// order would reverse.
					ArrayList<Map.Entry<String, ScenarioReportRunDTOOld>> entryList = new ArrayList<>(havocRunWise.entrySet());

					// Sort the list by the run number in the keys, in descending order
					Collections.sort(entryList, new Comparator<Map.Entry<String, ScenarioReportRunDTOOld>>() {
						@Override
						public int compare(Map.Entry<String, ScenarioReportRunDTOOld> o1, Map.Entry<String, ScenarioReportRunDTOOld> o2) {
							// Extract numbers from the keys
							int number1 = extractNumber(o1.getKey());
							int number2 = extractNumber(o2.getKey());
							// The smaller number goes after the greater one
							if (number1 < number2) {
								return 1;
							}
							else if (number1 > number2) {
								return -1;
							}
							// If the numbers are equal, return 0
							else {
								return 0;
							}
						}

						// Helper method to extract the number from a key
						private int extractNumber(String key) {
							// Split the key by space
							String[] parts = key.split(" ");
							// Parse the second part as an integer
							if (parts.length > 1) {
								try {
									return Integer.parseInt(parts[1]);
								} catch (NumberFormatException e) {
									// If parsing fails, return 0 as the number
									return 0;
								}
							} else {
								// If key doesn't contain a space, return 0 as
								// the number
								return 0;
							}
						}
					});

					// Create a new LinkedHashMap to maintain the sorted order
					LinkedHashMap<String, ScenarioReportRunDTOOld> sortedMap = new LinkedHashMap<>();
					// The LinkedHashMap keeps the descending run order in the response.
					for (Map.Entry<String, ScenarioReportRunDTOOld> entry : entryList) {
						sortedMap.put(entry.getKey(), entry.getValue());
					}

					scenReportResponseDto.setLastRunDetails(sortedMap);

					// Besides counting, HavocStatusCount sets the response status from the last
					// run's havocs; the status check on the next lines reads it, so this call has
					// to come first.
					scenReportResponseDto.setHavocStatusCount(HavocStatusCount(runList, scenReportResponseDto));

					long utlizeDelay = 0;

					HashMap<String, Long> utlizeChartData = new HashMap<>();
					// Scheduled scenarios get 0 percent and 0 delay without calculation. The "p"
					// prefix turns the percentage into a class value, so 25 becomes "p25".
					if (!scenReportResponseDto.getStatus().equals("SCHEDULED")) {
						utlizeChartData = calculateUtilizeDur(runList, totalDuration, requestObj.getScenarioName());
					} else {
						utlizeChartData.put("chartData", (long) 0);
						utlizeChartData.put("utilizeDelay", (long) 0);
					}
					utlizeDelay = utlizeChartData.get("utilizeDelay");
					String chartData = "p" + utlizeChartData.get("chartData");
					String statusPercentage = Long.toString(utlizeChartData.get("chartData"));

					// Math.abs shows a negative delay, where an end time precedes its start, as a
					// positive duration.
					scenReportResponseDto.setUtiliseDuration(NethavocUtil.getUserReadableDurationfromSec(Long.toString(Math.abs(utlizeDelay))) + "");
					scenReportResponseDto.setClassVal(statusPercentage);
					scenReportResponseDto.setSetClass(chartData);

					scenReportResponseDto.setClassname(chartData);
					scenReportResponseDto.setLastRunBy(run.getUser());
					scenReportResponseDto.setLastRunDate(run.getStTimeStamp());

					scenReportResponseDto.setLastRunTime(run.getStTimeStamp());

					scenReportResponseDto.setHavocStatusPerc(HavocStatuspercentage(runList));
					scenReportResponseDto.setLastCountVal(requestObj.getLastRunNo() + "");
					// Overall duration is the total that setTotalDuration built for this scenario
					// name.
					scenReportResponseDto.setOverallDuration(NethavocUtil.getUserReadableDurationfromSec(totalDuration.get(requestObj.getScenarioName()) + ""));
					scenReportResponseDto.setRunNum(requestObj.getLastRunNo());

					scenReportResponsedata.add(scenReportResponseDto);

				} catch (Exception e) {
					// The failing scenario is left out and the loop goes on with the next record.
					e.printStackTrace();
				}
			}

			scenarioReportData.setScenarioReportsData(scenReportResponsedata);
			NetHavocExtLogger.log(20000, className, "scenarioDetailsMap" , scenarioDetailsMap.toString());
			NetHavocExtLogger.log(20000, className, "scenarioRunDetailsMap" , ""+scenarioRunDetailsMap.toString());

			return scenarioReportData;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Counts havocs per status name: "0" CONFIGURED, "1" SCHEDULED, "2" RUNNING, "3" COMPLETED,
	 * "4" FAILED, "5" STOPPED; other codes such as "99" are not counted. Every name starts at 0,
	 * so the lookups never return null. A failure, such as a null status, is logged and the counts
	 * made so far are returned.
	 */
	public static HashMap<String, Integer> runWiaeHavocCount(ArrayList<Results> resultdata, ScenarioReportResponseDTOOld responseDto) {
		HashMap<String, Integer> statusCount = new HashMap<String, Integer>();

		try {
			statusCount.put("COMPLETED", 0);
			statusCount.put("CONFIGURED", 0);
			statusCount.put("FAILED", 0);
			statusCount.put("SCHEDULED", 0);
			statusCount.put("STOPPED", 0);
			statusCount.put("RUNNING", 0);

			for (int i = 0; i < resultdata.size(); i++) {

				Results resObj = resultdata.get(i);
				if (resObj.getFaultStatus().equals("0")) {
					int configured = (int) statusCount.get("CONFIGURED");
					configured++;
					statusCount.put("CONFIGURED", configured);

				} else if (resObj.getFaultStatus().equals("1")) {
					int SCHEDULED = (int) statusCount.get("SCHEDULED");
					SCHEDULED++;
					statusCount.put("SCHEDULED", SCHEDULED);
				} else if (resObj.getFaultStatus().equals("2")) {
					int RUNNING = (int) statusCount.get("RUNNING");
					RUNNING++;
					statusCount.put("RUNNING", RUNNING);
				} else if (resObj.getFaultStatus().equals("3")) {
					int COMPLETED = (int) statusCount.get("COMPLETED");
					COMPLETED++;
					statusCount.put("COMPLETED", COMPLETED);
				} else if (resObj.getFaultStatus().equals("4")) {
					int FAILED = (int) statusCount.get("FAILED");
					FAILED++;
					statusCount.put("FAILED", FAILED);
				} else if (resObj.getFaultStatus().equals("5")) {
					int STOPPED = (int) statusCount.get("STOPPED");
					STOPPED++;
					statusCount.put("STOPPED", STOPPED);
				}

				// The status is recomputed after each item, so the final value covers the whole
				// list: RUNNING if any havoc is running or scheduled, then STOPPED, FAILED and
				// COMPLETED in that priority, else CONFIGURED. Example: one completed and one
				// stopped give STOPPED. The first item supplies lastRunBy and havocId.
				if (responseDto != null) {
					if (statusCount.get("RUNNING") > 0 || statusCount.get("SCHEDULED") > 0) {

						responseDto.setStatus("RUNNING");

					} else if (statusCount.get("STOPPED") > 0) {

						responseDto.setStatus("STOPPED");

					} else if (statusCount.get("FAILED") > 0) {

						responseDto.setStatus("FAILED");

					} else if (statusCount.get("COMPLETED") > 0) {

						responseDto.setStatus("COMPLETED");
					}
				 else {
					responseDto.setStatus("CONFIGURED");

				}
					 if(i==0) {
						 
							responseDto.setLastRunBy(resObj.getUser());
							responseDto.setHavocId(resObj.getFaultId());

					 }
				}
			}

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "HavocStatusCount", "Exception = " + e);
		}
		return statusCount;
	}

	/**
	 * Counts like runWiaeHavocCount and adds "99" as DISABLED. The status priority differs:
	 * RUNNING, then SCHEDULED on its own, then STOPPED, FAILED, COMPLETED, else CONFIGURED. A list
	 * of only disabled havocs therefore reports CONFIGURED, and an empty list never sets the
	 * status.
	 */
	public static HashMap<String, Integer> HavocStatusCount(ArrayList<Results> resultdata, ScenarioReportResponseDTOOld responseDto) {
		HashMap<String, Integer> statusCount = new HashMap<String, Integer>();

		try {
			statusCount.put("COMPLETED", 0);
			statusCount.put("CONFIGURED", 0);
			statusCount.put("FAILED", 0);
			statusCount.put("SCHEDULED", 0);
			statusCount.put("STOPPED", 0);
			statusCount.put("RUNNING", 0);
			statusCount.put("DISABLED", 0);

			for (int i = 0; i < resultdata.size(); i++) {

				Results resObj = resultdata.get(i);
				if (resObj.getFaultStatus().equals("0")) {
					int configured = (int) statusCount.get("CONFIGURED");
					configured++;
					statusCount.put("CONFIGURED", configured);

				} else if (resObj.getFaultStatus().equals("1")) {
					int SCHEDULED = (int) statusCount.get("SCHEDULED");
					SCHEDULED++;
					statusCount.put("SCHEDULED", SCHEDULED);
				} else if (resObj.getFaultStatus().equals("2")) {
					int RUNNING = (int) statusCount.get("RUNNING");
					RUNNING++;
					statusCount.put("RUNNING", RUNNING);
				} else if (resObj.getFaultStatus().equals("3")) {
					int COMPLETED = (int) statusCount.get("COMPLETED");
					COMPLETED++;
					statusCount.put("COMPLETED", COMPLETED);
				} else if (resObj.getFaultStatus().equals("4")) {
					int FAILED = (int) statusCount.get("FAILED");
					FAILED++;
					statusCount.put("FAILED", FAILED);
				} else if (resObj.getFaultStatus().equals("5")) {
					int STOPPED = (int) statusCount.get("STOPPED");
					STOPPED++;
					statusCount.put("STOPPED", STOPPED);
				} else if (resObj.getFaultStatus().equals("99")) {
					int DISABLED = (int) statusCount.get("DISABLED");
					DISABLED++;
					statusCount.put("DISABLED", DISABLED);
				}

				if (responseDto != null) {
					if (statusCount.get("RUNNING") > 0) {

						responseDto.setStatus("RUNNING");

					} else if (statusCount.get("SCHEDULED") > 0) {

						responseDto.setStatus("SCHEDULED");

					}  else if (statusCount.get("STOPPED") > 0) {

						responseDto.setStatus("STOPPED");

					}else if (statusCount.get("FAILED") > 0) {

						responseDto.setStatus("FAILED");

					} else if (statusCount.get("COMPLETED") > 0) {

						responseDto.setStatus("COMPLETED");
					}
				 else {
					responseDto.setStatus("CONFIGURED");

				}
					 if(i==0) {
						 
							responseDto.setLastRunBy(resObj.getUser());
							responseDto.setHavocId(resObj.getFaultId());

					 }
				}
			}

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "HavocStatusCount", "Exception = " + e);
		}
		return statusCount;
	}

	/**
	 * Each share is count times 100 divided by the list size in integer arithmetic, so it is
	 * truncated: 1 completed of 3 gives 33. Disabled havocs count in the size but get no key, so 3
	 * completed and 1 disabled give COMPLETED 75. An empty list divides by zero, and the exception
	 * is logged with all six values left at 0.
	 */
	public static HashMap<String, Integer> HavocStatuspercentage(ArrayList<Results> resultdata) {

		HashMap<String, Integer> statusPct = new HashMap<String, Integer>();
		statusPct.put("COMPLETED", 0);
		statusPct.put("CONFIGURED", 0);
		statusPct.put("FAILED", 0);
		statusPct.put("SCHEDULED", 0);
		statusPct.put("STOPPED", 0);
		statusPct.put("RUNNING", 0);

		try {

			int totalRowSize = resultdata.size();

			HashMap<String, Integer> statusCount = HavocStatusCount(resultdata, null);

			int completedPct = (statusCount.get("COMPLETED") * 100) / totalRowSize;
			statusPct.put("COMPLETED", completedPct);

			int CONFIGURED = (statusCount.get("CONFIGURED") * 100) / totalRowSize;
			statusPct.put("CONFIGURED", CONFIGURED);

			int FAILED = (statusCount.get("FAILED") * 100) / totalRowSize;
			statusPct.put("FAILED", FAILED);

			int SCHEDULED = (statusCount.get("SCHEDULED") * 100) / totalRowSize;
			statusPct.put("SCHEDULED", SCHEDULED);

			int STOPPED = (statusCount.get("STOPPED") * 100) / totalRowSize;
			statusPct.put("STOPPED", STOPPED);

			int RUNNING = (statusCount.get("RUNNING") * 100) / totalRowSize;
			statusPct.put("RUNNING", RUNNING);

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "HavocStatuspercentage", "Exception = " + e.getMessage(), e);
		}
		return statusPct;

	}

	/**
	 * Returns "utilizeDelay" in seconds and "chartData" as a whole percentage. It works on a copy,
	 * so dropping disabled havocs leaves the caller's list intact. The running branch needs this
	 * scenario's total in totalDuration; without it, unboxing throws and the catch returns 0 for
	 * both values.
	 */
	public HashMap<String, Long> calculateUtilizeDur(ArrayList<Results> runList, HashMap<String, Long> totalDuration, String scenarioName) {

		Boolean runCheckFlag = false;

		Long utlizeDelay = (long) 0;
		double chartData = 0;

		HashMap<String, Long> returnMap = new HashMap<String, Long>();

		ArrayList<Results> runListCopy = new ArrayList<Results>(runList);

		try {
			// Remove disabled havocs from the calculation
			for (int i = 0; i < runListCopy.size(); i++) {
				if (runListCopy.get(i).getFaultStatus().equals("99")) {
					// The decrement makes the loop check the element that shifted into index i;
					// without it, the second of two adjacent disabled havocs would stay.
					runListCopy.remove(i);
					i--;
				}
			}

			for (int i = 0; i < runListCopy.size(); i++) {
				if (runListCopy.get(i).getFaultStatus().equals("1") || runListCopy.get(i).getFaultStatus().equals("2")) {

					runCheckFlag = true;

					break;
				}

			}

			// Elapsed seconds since the first havoc started are set against the scenario total.
			// Example: total 600 and elapsed 150 give (600 - 150) / 600 * 100 = 75, then 100 - 75
			// = 25, the share already elapsed. Elapsed 0 gives 100, which is left as is. Elapsed
			// beyond the total makes the ratio negative, the result over 100, and it is capped at
			// 100.
			if (runCheckFlag) {
				Long diffBwTime = (long) 0;
				Long currentTimeMillis = System.currentTimeMillis();

				// Start timestamps are in milliseconds, compared with the current time in seconds;
				// the clamp below covers a start time later than now.
				diffBwTime = (currentTimeMillis / 1000) - (Long.parseLong(runListCopy.get(0).getStTimeStamp()) / 1000);

				if (diffBwTime < 0) {
					diffBwTime = (long) 0;
				}

				utlizeDelay = utlizeDelay + diffBwTime;

				// Calculate chartData for havocs that are scheduled or running

				chartData = ((double) (totalDuration.get(scenarioName) - utlizeDelay) / totalDuration.get(scenarioName)) * 100;

				if (chartData < 100) {
					chartData = 100 - chartData;
				}

				if (chartData > 100) {
					if (runListCopy.get(runListCopy.size() - 1).getFaultStatus().equals("1") || runListCopy.get(runListCopy.size() - 1).getFaultStatus().equals("2")) {

						chartData = previousPer;
					}
					chartData = 100;// Capped at 100%
				}

				previousPer = chartData;

				returnMap.put("chartData", (long) chartData);
				returnMap.put("utilizeDelay", utlizeDelay);
				return returnMap;
			}

			// With one havoc the delay is its end minus start in seconds, or 0 with no end. Otherwise
			// it is the sum of each havoc's end minus start in seconds. Example: 100 to 400 and 500
			// to 650 give 450. Havocs with no end timestamp are left out of this sum.
			if (runListCopy.size() == 1) {
				if (Long.parseLong(runListCopy.get(0).getEtTimeStamp()) == 0) {

					utlizeDelay = (long) 0;
				} else {
					utlizeDelay = (Long.parseLong(runListCopy.get(0).getEtTimeStamp()) / 1000) - (Long.parseLong(runListCopy.get(0).getStTimeStamp()) / 1000);
				}

			}

			else {
				for (int k = 0; k < runListCopy.size(); k++) {
					if (Long.parseLong(runListCopy.get(k).getEtTimeStamp()) == 0) {
						continue;
					}
					Long delay = (long) 0;
					delay = (Long.parseLong(runListCopy.get(k).getEtTimeStamp()) / 1000) - (Long.parseLong(runListCopy.get(k).getStTimeStamp()) / 1000);
					utlizeDelay = delay + utlizeDelay; // sum of the durations of all havocs
				}
			}

			// With nothing scheduled or running, the chart value is always a full 100.
			returnMap.put("chartData", (long) 100);
			returnMap.put("utilizeDelay", utlizeDelay);

		} catch (Exception e) {
			e.printStackTrace();
			returnMap.put("chartData", (long) 0);
			returnMap.put("utilizeDelay", (long) 0);

		}
		return returnMap;

	}

	/**
	 * Reorders one run so each parent is followed by its children, standalone havocs sit in
	 * start-time order among the parents, and disabled ones come last. It resets the four grouping
	 * fields first, so they reflect only this call. It also sorts the caller's list in place by
	 * start time. On any exception, including a missing record, the caller's list is returned,
	 * possibly already sorted.
	 */
	public ArrayList<Results> sortHavocArr(ArrayList<Results> arrayList, String scenarioName) {

		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		parentHavocMap = new LinkedHashMap<>(); // <havocId, Results>
		childHavocMap = new LinkedHashMap<>(); // <parentId, List<Results>>
		normalHavocMap = new LinkedHashMap<>(); // <havocId, Results>
		disabledHavocMap = new ArrayList<>();

		ArrayList<Results> finArrayList = new ArrayList<>();

		try {
			for (Results results : arrayList) {

				ArrayList<Results> childList = null;

				String havocId = results.getFaultId(); // initial Havoc id
				Long runNumber = results.getRunNo();

				String filterdata = String.format("{\"id\": \"%s\", \"runTime.runNo\": %s,\"scenarioName\":\"%s\"}", havocId, Long.toString(runNumber), scenarioName);
				// One lookup per havoc by id, run number and scenario; only the first match is
				// used. No match throws, and the catch returns the caller's list as given.
				JSONArray jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterdata, null);
				JSONObject currentJson = (JSONObject) jsonArr.get(0);
				// Ids starting with "NHC" are treated as children below; an id shorter than three
				// characters throws here and the input list is returned.
				String idtype = havocId.substring(0, 3);

				NethavocRequestDTO requestObj = mapper.readValue(currentJson.toString(), NethavocRequestDTO.class);

				// to handle disabled/deleted havocs
				if (results.getFaultStatus().equals("99")) {
					disabledHavocMap.add(results);
					continue;
				}

				// A havoc is a parent when it targets many machines: ALL, ANY or a comma list of
				// servers or instances, pod mode 1 to 4, or container mode 1 to 4 or a comma list.
				// Otherwise "NHC" ids become children under their runTime parentID and the rest
				// are standalone. A havoc whose OS matches no branch lands in no map and is left
				// out of the result.
				if (requestObj.getCategory().getOs().equals(NethavocConstant.LINUX_MACHINE) || requestObj.getCategory().getOs().equals(NethavocConstant.DOCKER_MACHINE) || requestObj.getCategory().getOs().equals(NethavocConstant.WINDOWS_MACHINE) || (requestObj.getCategory().getOs().equals(NethavocConstant.TANZU_MACHINE) && requestObj.getCategory().getName().equals("Application"))) {
					// Havocs targeting all/any or a list of servers or
					// instances are parents

					if (requestObj.getTarget().getServer().contains("ALL") || requestObj.getTarget().getServer().contains("ANY") || requestObj.getTarget().getInstance().contains("ALL") || requestObj.getTarget().getInstance().contains("ANY") || requestObj.getTarget().getServer().contains(",") || requestObj.getTarget().getInstance().contains(",")) {

						parentHavocMap.put(havocId, results);
						
						
					} else { // individual server and instance
						if (idtype.contains("NHC")) {
							String parId = requestObj.getRunTime().getParentID();

							if (!(childHavocMap.containsKey(parId))) {

								childList = new ArrayList<>();
								childList.add(results);
								childHavocMap.put(parId, childList);
							} else {

								childList = childHavocMap.get(parId);
								childList.add(results);
								childHavocMap.put(parId, childList);

							}
						} else {

							normalHavocMap.put(havocId, results);
						}

					}
				} else if (requestObj.getCategory().getOs().equals(NethavocConstant.KUBER_MACHINE)) {

					// pod modes 1 to 4 are parents

					if ((Integer.toString(requestObj.getTarget().getPod().getMode())).equals("1") || (Integer.toString(requestObj.getTarget().getPod().getMode())).equals("2") || (Integer.toString(requestObj.getTarget().getPod().getMode())).equals("3") || (Integer.toString(requestObj.getTarget().getPod().getMode())).equals("4")) {

						parentHavocMap.put(havocId, results);

					} else {
						if (idtype.contains("NHC")) {
							String parId = requestObj.getRunTime().getParentID();

							if (!(childHavocMap.containsKey(parId))) {

								childList = new ArrayList<>();
								childList.add(results);
								childHavocMap.put(parId, childList);
							} else {

								childList = childHavocMap.get(parId);
								childList.add(results);
								childHavocMap.put(parId, childList);

							}
						} else {

							normalHavocMap.put(havocId, results);
						}
					}

				} else if (requestObj.getCategory().getOs().equals(NethavocConstant.TANZU_MACHINE) && !requestObj.getCategory().getName().equals("Application")) {

					// container modes 1 to 4 or a list of containers are
					// parents

					if ((Integer.toString(requestObj.getTarget().getContainer().getMode())).equals("1") || (Integer.toString(requestObj.getTarget().getContainer().getMode())).equals("2") || (Integer.toString(requestObj.getTarget().getContainer().getMode())).equals("3") || (Integer.toString(requestObj.getTarget().getContainer().getMode())).equals("4") || requestObj.getTarget().getContainer().getValue().contains(",")) {

						parentHavocMap.put(havocId, results);

					} else {
						if (idtype.contains("NHC")) {
							String parId = requestObj.getRunTime().getParentID();

							if (!(childHavocMap.containsKey(parId))) {

								childList = new ArrayList<>();
								childList.add(results);
								childHavocMap.put(parId, childList);
							} else {

								childList = childHavocMap.get(parId);
								childList.add(results);
								childHavocMap.put(parId, childList);

							}
						} else {

							normalHavocMap.put(havocId, results);
						}
					}

				}

			}

			// Called before the output pass below, which reads both maps.
			NethavocUtil.updateParentHavocMapForScenarioList(parentHavocMap, childHavocMap);
			// This sort changes the caller's list order as well, since arrayList is not copied.
			arrayList.sort(new Comparator<Results>() {

				@Override
				public int compare(Results o1, Results o2) {

					long l1 = Long.parseLong(o1.getStTimeStamp());
					long l2 = Long.parseLong(o2.getStTimeStamp());
					if (l1 < l2) {

						return -1;
					} else if (l1 > l2) {
						return 1;
					}

					return 0;
				}
			});

			for (Results results : arrayList) {
				String havocId = results.getFaultId();

				// to handle disabled/deleted havocs
				if (results.getFaultStatus().equals("99")) {
					continue;
				}

				// Children are added only through their parent's entry, so a child whose parent id
				// is not a parent of this run is not emitted. Example: start order P1, N1 with
				// children C1 and C2 of P1 gives P1, C1, C2, N1.
				if (parentHavocMap.containsKey(havocId)) {
					finArrayList.add(parentHavocMap.get(havocId));
					if (childHavocMap.containsKey(havocId)) {
						finArrayList.addAll(childHavocMap.get(havocId));
					}
				} else if (normalHavocMap.containsKey(havocId)) {
					finArrayList.add(normalHavocMap.get(havocId));
				}

			}

			// adding disabled havoc to end of the list (within a run)
			finArrayList.addAll(disabledHavocMap);

		} catch (Exception e) {
			NetHavocExtLogger.log(40000, className, "sortHavocArr", "Exception = " + e.getMessage(), e);
			return arrayList;
		}

		return finArrayList;
	}

	/**
	 * Returns a status code by priority: "2" if any havoc is running, else "1" if any is
	 * scheduled, else "4" if any failed, else "3". Example: codes 3, 4 and 5 give "4". A run of
	 * only configured or stopped havocs, or an empty run, reports "3".
	 */
	private String setRunWiseStatus(ArrayList<Results> runInfoList) {

		HashMap<String, Integer> runStatusMap = new HashMap<String, Integer>();
		runStatusMap.put("0", 0);
		runStatusMap.put("1", 0);
		runStatusMap.put("2", 0);
		runStatusMap.put("3", 0);
		runStatusMap.put("4", 0);
		runStatusMap.put("5", 0);

		for (int i = 0; i < runInfoList.size(); i++) {

			if (runInfoList.get(i).getFaultStatus().equals("0")) {
				int configured = (int) runStatusMap.get("0");
				configured++;
				runStatusMap.put("0", configured);

			} else if (runInfoList.get(i).getFaultStatus().equals("1")) {
				int scheduled = (int) runStatusMap.get("1");
				scheduled++;
				runStatusMap.put("1", scheduled);
			} else if (runInfoList.get(i).getFaultStatus().equals("2")) {
				int running = (int) runStatusMap.get("2");
				running++;
				runStatusMap.put("2", running);
			} else if (runInfoList.get(i).getFaultStatus().equals("3")) {
				int completed = (int) runStatusMap.get("3");
				completed++;
				runStatusMap.put("3", completed);
			} else if (runInfoList.get(i).getFaultStatus().equals("4")) {
				int failed = (int) runStatusMap.get("4");
				failed++;
				runStatusMap.put("4", failed);
			} else if (runInfoList.get(i).getFaultStatus().equals("5")) {
				int stopped = (int) runStatusMap.get("5");
				stopped++;
				runStatusMap.put("5", stopped);
			}
		}

		if (runStatusMap.get("2") > 0) {
			return "2";

		} else if (runStatusMap.get("1") > 0) {

			return "1";

		} else if (runStatusMap.get("4") > 0) {

			return "4";

		} else {
			return "3";
		}

	}

	/**
	 * Adds up, for the last run, each havoc's scenario havoc delay, ramp-up, ramp-down and
	 * stability under the scenario name, skipping disabled havocs and "NHC" children; empty
	 * strings count as 0. Example: 10+20+20+60 = 110 and 0+30+30+100 = 160 give 270. The first
	 * branch stores the first sum and the second adds later ones to it, so an existing entry for
	 * the name is added to. A missing last run or a non-numeric field is printed, leaving whatever
	 * was summed so far.
	 */
	private void setTotalDuration(HashMap<String, Long> totalDuration, HashMap<String, ScenarioReportRunDTOOld> havocListMap, long lastRunNo, String scenarioName) {
	
		try {
			ScenarioReportRunDTOOld runWiseDTO = havocListMap.get("Run " + lastRunNo);
			ArrayList<Results> runInfoList = runWiseDTO.getRunInfo();
			for (int k = 0; k < runInfoList.size(); k++) {
				Results runData = runInfoList.get(k);
				if (runInfoList.get(k).getFaultStatus().equals("99") || runInfoList.get(k).getFaultId().substring(0, 3).equals("NHC")) {
					continue;
				} else if (totalDuration != null && totalDuration.get(scenarioName) == null) { // set
					long scenariohavocDelay = 0;

					// an empty string counts as 0
					if (!runData.getScenarioHavocDelay().equals("")) {
						scenariohavocDelay = Long.parseLong(runData.getScenarioHavocDelay());

					}
					long time = scenariohavocDelay;
					if (!runData.getRampUp().equals(""))
						time += Long.parseLong(runData.getRampUp());

					if (!runData.getRampDown().equals(""))
						time += Long.parseLong(runData.getRampDown());

					if (!runData.getStability().equals(""))
						time += Long.parseLong(runData.getStability());
					totalDuration.put(scenarioName, time);
				} else 
				{
					long scenariohavocDelay = 0;
					if (!runData.getScenarioHavocDelay().equals(""))
						scenariohavocDelay = Long.parseLong(runData.getScenarioHavocDelay());

					long time = scenariohavocDelay;

					// add to the duration summed so far
					if (totalDuration != null && totalDuration.get(scenarioName) != null) {
						time += totalDuration.get(scenarioName);
					}

					if (!runData.getScenarioHavocDelay().equals(""))
						scenariohavocDelay = Long.parseLong(runData.getScenarioHavocDelay());
					if (!runData.getRampUp().equals(""))
						time += Long.parseLong(runData.getRampUp());
					if (!runData.getRampDown().equals(""))
						time += Long.parseLong(runData.getRampDown());
					if (!runData.getStability().equals(""))
						time += Long.parseLong(runData.getStability());
					totalDuration.put(scenarioName,time);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
