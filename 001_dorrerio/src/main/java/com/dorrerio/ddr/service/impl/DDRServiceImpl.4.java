package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.FpToDBReqDTO;
import com.dorrerio.ddr.dto.FpToDBRespData;
import com.dorrerio.ddr.dto.MethodTimingReqDTO;
import com.dorrerio.ddr.dto.MethodTimingRespData;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.dto.TableHeaderCols;
import com.dorrerio.ddr.dto.TableHeaders;
import com.dorrerio.ddr.graphsDTO.MTgraphDataObj;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.utils.graphs.Chart;
import com.dorrerio.utils.graphs.HighChart;
import com.dorrerio.utils.graphs.Series;
import com.dorrerio.utils.graphs.Title;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.DBRequestReportDTO;
import pac1.Bean.MethodTimingDto;
import pac1.Bean.RestResource;

public class DDRServiceImpl implements DDRService {

	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

	/**
	 * Scratch map that the pie helpers fill with the rows left out of the top N ("mtperc",
	 * "mtcount", "dbchart"). It must be reset before charts are built and handed to the panels
	 * only after both pies are done.
	 */
	HashMap<String, Object> mtgrphrestdat = new HashMap<String, Object>();

	@Override
	public List<Panels> getMethodTimingTableData(MethodTimingReqDTO loadMethodTimingReqDto, List<Panels> panelList) {
		try {
			long startVar = System.currentTimeMillis();
			HashMap<String, Object> result = null;
			String key = "";
			Gson gson = new Gson();
			DDRUtils objDDrUtils = new DDRUtils();
			MultivaluedMap<String, String> param = objDDrUtils.getMethodTimingMap(loadMethodTimingReqDto);

			// The key built here is reused when saving, so it must stay computed from the same
			// param. If validation fails, key stays empty and nothing is saved.
			if (objDDrUtils.inputparamValidations(loadMethodTimingReqDto.getCacheId())) {
				TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				// The number passed here must match the one passed to saveDataIntoFile for the
				// same report.
				String cacheResult = CachingManager.InitCache(key, 9,
						loadMethodTimingReqDto.getCacheId());
				if (cacheResult != null && cacheResult.length() > 0) {
					// This value is replaced by the REST call below either way.
					result = gson.fromJson(cacheResult, HashMap.class);
				}
			}

			long startTime = System.currentTimeMillis();
			loadMethodTimingReqDto.getStrCmdArgs();
			String pieBase = loadMethodTimingReqDto.getType();
			int topNEntities = loadMethodTimingReqDto.getTopNEntities();
			// Zero means no limit was given, so the pie falls back to 5 slices.
			if (topNEntities == 0) {
				topNEntities = 5;
			}
			RestResource restResource = new RestResource();
			result = restResource.getMethodTimingReport(param);

			// With no data, only the first panel gets an empty list; charts and headers stay as
			// they are.
			if (result == null || result.get("data") == null) {
				panelList.get(0).setData(new ArrayList<MethodTimingRespData>());
				return panelList;
			}
			logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.",
					System.currentTimeMillis() - startTime);
			ArrayList<MethodTimingDto> methodTimingList = (ArrayList<MethodTimingDto>) result.get("data");
			ArrayList<MethodTimingRespData> columnsList = new ArrayList<MethodTimingRespData>();
			for (MethodTimingDto methodTiming : methodTimingList) {
				MethodTimingRespData objMethodTimingRespData = new MethodTimingRespData();
				objMethodTimingRespData.setpN(methodTiming.getpN());
				objMethodTimingRespData.setcN(methodTiming.getcN());
				objMethodTimingRespData.setmN(methodTiming.getmN());
				objMethodTimingRespData.setsTOrg(methodTiming.getsTOrg());
				objMethodTimingRespData.setID(methodTiming.getID());
				objMethodTimingRespData.setAvgCPU(methodTiming.getAvgCpuTime());
				objMethodTimingRespData.setAvgCPUST(methodTiming.getAvgCPUST());
				objMethodTimingRespData.setAvgST(methodTiming.getAvgST());
				objMethodTimingRespData.setAvgWT(methodTiming.getAvgWT());
				objMethodTimingRespData.setCumCPUST(methodTiming.getCumCPUST());
				objMethodTimingRespData.seteC(methodTiming.geteC());
				objMethodTimingRespData.setcT(methodTiming.getCpuTime());
				objMethodTimingRespData.seteT(methodTiming.getEntityType());
				objMethodTimingRespData.seteN(methodTiming.getEN());
				objMethodTimingRespData.setfG(methodTiming.getfG());
				objMethodTimingRespData.setIotime(methodTiming.getIOTime());
				objMethodTimingRespData.setMax(methodTiming.getMax());
				objMethodTimingRespData.setMin(methodTiming.getMin());
				objMethodTimingRespData.setPercent(methodTiming.getPercent());
				objMethodTimingRespData.setsT(methodTiming.getST());
				objMethodTimingRespData.setSuspensiontime(methodTiming.getSuspensionTime());
				objMethodTimingRespData.setSyncTime(methodTiming.getSyncTime());
				objMethodTimingRespData.setTotWT(methodTiming.getTotWT());
				objMethodTimingRespData.setVariance(methodTiming.getVariance());
				objMethodTimingRespData.setWaitTime(methodTiming.getWaitTime());
				columnsList.add(objMethodTimingRespData);
			}
			// Only the charts of the last panel are used.
			List<HighChart> chartList = new ArrayList<HighChart>();
			for (Panels panel : panelList) {
				chartList = panel.getCharts();
			}
			// Appends a copy of the first chart so there are at least two: index 0 gets the
			// percentage pie and every later index gets the count pie. This adds to the last
			// panel's own chart list.
			chartList.add(chartList.get(0).copy());
			List<HighChart> chartListWithData = new ArrayList<HighChart>();
			// False selects percent values; the count chart passes true directly.
			boolean chartFlag = false;
			mtgrphrestdat = new HashMap<String, Object>();

			for (int i = 0; i < chartList.size(); i++) {
				HighChart chart = new HighChart();
				chart = chartList.get(i);
				if (i == 0) {
					Chart percChart = chart.getHighchart();
					ArrayList<Series> percSeriesList = new ArrayList<Series>();
					Series percData = new Series();
					Title title = new Title();
					title.setText("Method(s) By Percentage");

					percData.setName("Percentage Chart");
					percData.setColorByPoint(true);
					percData.setEnableMouseTracking(true);
					percData.setData(getMethodTimingPieData(pieBase, columnsList, topNEntities, chartFlag));

					percSeriesList.add(percData);
					percChart.setSeries(percSeriesList);
					percChart.setTitle(title);
					chart.setHighchart(percChart);
				} else {
					Chart countChart = chart.getHighchart();
					ArrayList<Series> countSeriesList = new ArrayList<Series>();
					Series countData = new Series();
					Title title = new Title();
					title.setText("Method(s) By Count");

					countData.setName("Count Chart");
					countData.setColorByPoint(true);
					countData.setEnableMouseTracking(true);
					countData.setData(getMethodTimingPieData(pieBase, columnsList, topNEntities, true));

					countSeriesList.add(countData);
					countChart.setSeries(countSeriesList);
					countChart.setTitle(title);
					chart.setHighchart(countChart);
				}
				chartListWithData.add(chart);
			}
			if (objDDrUtils.inputparamValidations(loadMethodTimingReqDto.getCacheId())) {
				String jsondata = gson.toJson(result);
				// Stores the REST result, not the chart data, as JSON under the key's hash.
				CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 9,
						loadMethodTimingReqDto.getCacheId());
				logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.",
						System.currentTimeMillis() - startVar);
			}

			// Columns are removed by index from the shared header list, so order matters. For
			// "package", the second remove(1) takes what was at index 2: [A,B,C,D] becomes [A,D].
			// For "class", [A,B,C,D] becomes [A,B,D]. The list is changed in place, so running
			// this again on the same panels removes more columns.
			List<TableHeaderCols> colsList = ((TableHeaders) panelList.get(0).getHeaders().get(0)).getCols();
			if (loadMethodTimingReqDto.getType().equals("package")) {
				colsList.remove(1);
				colsList.remove(1);
			} else if (loadMethodTimingReqDto.getType().equals("class")) {
				colsList.remove(2);
			}
			// Every panel receives the same data list, rest map and chart list objects.
			for (Panels panel : panelList) {
				panel.setData(columnsList);
				panel.setRestData(mtgrphrestdat);
				panel.setCharts(chartListWithData);
			}
			return panelList;

		} catch (Exception e) {
			// Any failure leaves the first panel with an empty data list.
			logger.error("Exception is coming {}", e);
			panelList.get(0).setData(new ArrayList<MethodTimingRespData>());
			return panelList;
		}
	}

	/**
	 * The first topNEntities rows become slices in the order given, with no sorting here. Later
	 * rows go into mtgrphrestdat and are summed into one trailing "others" slice. With 7 rows and
	 * topNEntities 5, rows 6 and 7 with percents 3 and 2 give others = 5. A trailing item is
	 * always appended, and with no overflow it has no name or value set.
	 */
	public Object getMethodTimingPieData(String type, ArrayList<MethodTimingRespData> columnsList, int topNEntities,
			boolean chartFlag) {
		int i = 0;
		ArrayList<MethodTimingRespData> restData = new ArrayList<MethodTimingRespData>();
		ArrayList<MTgraphDataObj> grphDataList = new ArrayList<MTgraphDataObj>();
		int idx40 = 0;
		for (MethodTimingRespData data : columnsList) {
			MTgraphDataObj grphData = new MTgraphDataObj();
			if (i < topNEntities) {
				// Runs for every type, so getmN() must be non-null even for class and package
				// pies. For method pies the name is cut at the first "%40", the URL-encoded '@'.
				idx40 = data.getmN().indexOf("%40");
				if (type.equals("method")) {
					if (idx40 != -1)
						grphData.setName(data.getmN().substring(0, idx40));
					else
						grphData.setName(data.getmN());
				}
				if (type.equals("class")) {
					grphData.setName(data.getcN());
				}
				if (type.equals("package")) {
					grphData.setName(data.getpN());
				}
				// the count chart uses the entity count, the percentage chart the percent
				if (chartFlag) {
					// The count pie uses entity counts, summed as int for the others slice.
					grphData.setY(data.geteC());
				} else {
					grphData.setY(data.getPercent());
				}
				grphDataList.add(grphData);
			} else {
				restData.add(data);
			}
			i++;
		}

		double totalRestPct = 0;
		int totalRestCount = 0;
		if (chartFlag) {
			mtgrphrestdat.put("mtcount", restData);
			totalRestCount = sumOfRestCount(restData);
		} else {
			mtgrphrestdat.put("mtperc", restData);
			totalRestPct = sumOfRestPercentage(restData);
		}
		MTgraphDataObj grphData = new MTgraphDataObj();
		// "others" is added only when rows were left out.
		if (columnsList.size() > topNEntities) {
			grphData.setName("others");

			if (!chartFlag) {
				grphData.setY(totalRestPct);
			} else {
				grphData.setY(totalRestCount);
			}
		}
		grphDataList.add(grphData);
		return grphDataList;
	}

	public double sumOfRestPercentage(ArrayList<MethodTimingRespData> restDataList) {
		double restPct = 0;
		for (MethodTimingRespData restData : restDataList) {
			restPct = restPct + restData.getPercent();
		}
		return restPct;
	}

	/**
	 * Plain int sum of eC over the rows left out of the count pie. An empty list gives 0.
	 */
	public int sumOfRestCount(ArrayList<MethodTimingRespData> restDataList) {
		int restCount = 0;
		for (MethodTimingRespData restData : restDataList) {
			restCount += restData.geteC();
		}
		return restCount;
	}

	@Override
	public List<Panels> getFpToDBTableData(FpToDBReqDTO loadFpToDBReqDto, List<Panels> panelsList) {
		try {
			long startVar = System.currentTimeMillis();
			HashMap<String, Object> result = null;
			String key = "";
			Gson gson = new Gson();
			DDRUtils objDDrUtils = new DDRUtils();
			MultivaluedMap<String, String> param = objDDrUtils.getFpToDBMap(loadFpToDBReqDto);

			if (objDDrUtils.inputparamValidations(loadFpToDBReqDto.getCacheId())) {
				TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				String cacheResult = CachingManager.InitCache(key, 2,
						loadFpToDBReqDto.getCacheId());
				if (cacheResult != null && cacheResult.length() > 0) {
					result = gson.fromJson(cacheResult, HashMap.class);
				}
			}

			long startTime = System.currentTimeMillis();
			String sessionId = loadFpToDBReqDto.getSessionId();
			RestResource restResource = new RestResource();
			result = restResource.getFpToDBReport(param, sessionId);

			if (result == null || result.get("data") == null) {
				// Unlike the method timing report, no data here returns null rather than the
				// panels.
				return null;
			}
			logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.",
					System.currentTimeMillis() - startTime);
			ArrayList<DBRequestReportDTO> list = (ArrayList<DBRequestReportDTO>) result.get("data");
			ArrayList<FpToDBRespData> columnsList = new ArrayList<FpToDBRespData>();
			for (DBRequestReportDTO dbRequest : list) {
				FpToDBRespData objFpToDBRespData = new FpToDBRespData();
				objFpToDBRespData.setTiername(dbRequest.getTiername());
				objFpToDBRespData.setTierid(dbRequest.getTierid());
				objFpToDBRespData.setAppname(dbRequest.getAppname());
				objFpToDBRespData.setAppid(dbRequest.getAppid());
				objFpToDBRespData.setServerid(dbRequest.getServerid());
				objFpToDBRespData.setServername(dbRequest.getServername());
				objFpToDBRespData.setFlowpathinstance(dbRequest.getFlowpathinstance());
				objFpToDBRespData.setUrlname(dbRequest.getUrlname());
				objFpToDBRespData.setSqlbegintimestamp(dbRequest.getSqlbegintimestamp());
				objFpToDBRespData.setQuerytype(dbRequest.getQuerytype());
				objFpToDBRespData.setSqlexectime(dbRequest.getSqlexectime());
				// The decoded query text is both the table value and the pie slice name.
				String sqlQuery = objDDrUtils.getDecodedSqlQuery(dbRequest.getSqlquery());
				objFpToDBRespData.setSqlquery(sqlQuery);
				objFpToDBRespData.setThreadId(dbRequest.getThreadId());
				objFpToDBRespData.setSqlendtimestamp(dbRequest.getSqlendtimestamp());
				objFpToDBRespData.setSqlindex(dbRequest.getSqlindex());
				objFpToDBRespData.setCount(dbRequest.getCount());
				objFpToDBRespData.setMin(dbRequest.getMin());
				objFpToDBRespData.setMax(dbRequest.getMax());
				objFpToDBRespData.setCumsqlexectime(dbRequest.getCumsqlexectime());
				objFpToDBRespData.setMincumsqlexectime(dbRequest.getMincumsqlexectime());
				objFpToDBRespData.setMaxcumsqlexectime(dbRequest.getMaxcumsqlexectime());
				objFpToDBRespData.setAvg(dbRequest.getAvg());
				objFpToDBRespData.setFailedcount(dbRequest.getFailedcount());
				objFpToDBRespData.setId(dbRequest.getId());
				columnsList.add(objFpToDBRespData);
			}

			int topNEntities = loadFpToDBReqDto.getTopNEntities();
			if (topNEntities == 0) {
				topNEntities = 5;
			}

			List<HighChart> chartList = new ArrayList<HighChart>();
			for (Panels panel : panelsList) {
				chartList = panel.getCharts();
			}
			List<HighChart> chartListWithData = new ArrayList<HighChart>();

			boolean chartFlag = false;
			mtgrphrestdat = new HashMap<String, Object>();

			// Only index 0 gets pie data; any other chart is passed through unchanged.
			for (int i = 0; i < chartList.size(); i++) {
				HighChart chart = new HighChart();
				chart = chartList.get(i);
				if (i == 0) {
					Chart percChart = chart.getHighchart();
					ArrayList<Series> percSeriesList = new ArrayList<Series>();
					Series percData = new Series();
					Title title = new Title();

					percData.setName("Percentage Chart");
					percData.setColorByPoint(true);
					percData.setEnableMouseTracking(true);
					ArrayList<MTgraphDataObj> grphDataList = (ArrayList<MTgraphDataObj>) getFpToDbPieData(columnsList,
							topNEntities);
					percData.setData(grphDataList);

					// The list is empty only when there are no rows at all.
					if (grphDataList.isEmpty())
						title.setText("No Pie Chart found based on current Filter Settings");
					else
						title.setText("Top 5 DB Queries By Response Time");
					percSeriesList.add(percData);
					percChart.setSeries(percSeriesList);
					percChart.setTitle(title);
					chart.setHighchart(percChart);
				}
				chartListWithData.add(chart);
			}
			if (objDDrUtils.inputparamValidations(loadFpToDBReqDto.getCacheId())) {
				String jsondata = gson.toJson(result);
				CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2,
						loadFpToDBReqDto.getCacheId());
				logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.",
						System.currentTimeMillis() - startVar);
			}

			for (Panels panel : panelsList) {
				panel.setData(columnsList);
				panel.setRestData(mtgrphrestdat);
				panel.setCharts(chartListWithData);
			}
			return panelsList;

		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
			// On failure the panels come back as they were passed in, with no data cleared.
			return panelsList;
		}
	}

	/**
	 * Top N rows become slices named by SQL text with avg as the value. The remaining rows are
	 * kept under "dbchart", even when that list is empty.
	 */
	public Object getFpToDbPieData(ArrayList<FpToDBRespData> columnsList, int topNEntities) {
		int i = 0;
		ArrayList<FpToDBRespData> restData = new ArrayList<FpToDBRespData>();
		ArrayList<MTgraphDataObj> grphDataList = new ArrayList<MTgraphDataObj>();
		String pieText = "Top " + topNEntities + " DB Queries By Response Time";

		for (FpToDBRespData data : columnsList) {
			MTgraphDataObj grphData = new MTgraphDataObj();
			if (i < topNEntities) {
				String name = data.getSqlquery();
				// Rounds to three decimals, so 12.34567 becomes 12.346.
				double avgRespTime = Math.round(data.getAvg() * 1000.0) / 1000.0;
				grphData.setName(name);
				grphData.setY(avgRespTime);
				grphDataList.add(grphData);
			} else {
				restData.add(data);
			}
			i++;
		}
		mtgrphrestdat.put("dbchart", restData);
		if (columnsList.size() > topNEntities) {
			double totalRestAvg = 0;
			String queryName = "Others";
			for (FpToDBRespData data : restData) {
				totalRestAvg = totalRestAvg + data.getAvg();
			}
			MTgraphDataObj grphData = new MTgraphDataObj();
			grphData.setName(queryName);
			// The sum of the remaining averages is rounded the same way: 0.1234 + 0.2 = 0.3234
			// gives 0.323.
			grphData.setY(Math.round(totalRestAvg * 1000.0) / 1000.0);
			grphDataList.add(grphData);
		}
		return grphDataList;
	}
}
