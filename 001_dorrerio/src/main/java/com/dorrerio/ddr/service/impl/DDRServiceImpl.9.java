package com.dorrerio.ddr.service.impl;

import com.dorrerio.ddr.FPDataManager.FPSignerDTO;
import com.dorrerio.ddr.dto.BtIpSummaryData;
import com.dorrerio.ddr.dto.FPAnalyserTableDTO;
import com.dorrerio.ddr.dto.FPAnalyzerDTO;
import com.dorrerio.ddr.dto.FPSignatureDTO;
import com.dorrerio.ddr.dto.HotSpotBNDataDTO;
import com.dorrerio.ddr.dto.HotspotReqDTO;
import com.dorrerio.ddr.dto.MethodTimingReqDTO;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.dto.ServiceMethodTimingReportDTO;
import com.dorrerio.ddr.dto.ServiceMethodTimingResData;
import com.dorrerio.ddr.dto.TableData;
import com.dorrerio.ddr.dto.TableHeaderCols;
import com.dorrerio.ddr.dto.TableHeaders;
import com.dorrerio.ddr.graphsDTO.MTgraphDataObj;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.graphs.Chart;
import com.dorrerio.utils.graphs.ChartsObject;
import com.dorrerio.utils.graphs.HighChart;
import com.dorrerio.utils.graphs.Series;
import com.dorrerio.utils.graphs.Title;
import com.dorrerio.utils.graphs.Xaxis;
import com.dorrerio.utils.graphs.Yaxis;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AGG_Callout_Model;
import pac1.Bean.BackendHotSpotDTO;
import pac1.Bean.CachingManager;
import pac1.Bean.RestResource;

/**
 * Each data method here follows the same steps: build the request parameters, look up a file cache
 * when the cacheId passes inputparamValidations, call RestResource, then save the response. Within
 * one method, InitCache and saveDataIntoFile get the same numeric type argument, so a change to
 * one must be made to both.
 */
public class DDRServiceImpl implements DDRService
{

	private final static Logger logger = LogManager.getLogger(DDRServiceImpl.class);

	/**
	 * Returns one ServiceMethodTimingResData per row under "data". Returns an empty list when the
	 * REST call gives no data, and null only when an exception is caught.
	 */
	private ArrayList<ServiceMethodTimingResData> getServicetMTTableData(MethodTimingReqDTO serviceMTReqDTO, HttpServletRequest request)
	{
		try
		{
			long startVar = System.currentTimeMillis();
			HashMap<String, Object> result = null;
			String key = "";
			String sessionId = request.getSession().getId();
			Gson gson = new Gson();
			DDRUtils objDDrUtils = new DDRUtils();
			MultivaluedMap<String, String> param = objDDrUtils.getServiceMethodTimingMap(serviceMTReqDTO);
			if (objDDrUtils.inputparamValidations(serviceMTReqDTO.getCacheId()))
			{
				// create key for cache
				TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);

				// Get Data from cache (file)
				String cacheResult = CachingManager.InitCache(key, 91, serviceMTReqDTO.getCacheId());
				if (cacheResult != null && cacheResult.length() > 0)
				{
					result = (HashMap) gson.fromJson(cacheResult, HashMap.class);
				}
			}
			long startTime = System.currentTimeMillis();
			RestResource restResource = new RestResource();
			result = restResource.getServiceMethodTimingData(param, sessionId);
			// A missing result or "data" entry gives an empty list rather than null, so callers
			// can still tell this case apart from a failure.
			if (result == null || result.get("data") == null)
			{
				return new ArrayList<>();
			}
			logger.debug("Rest Call Completed. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));

			ArrayList<ServiceMethodTimingReportDTO> serviceMTList = (ArrayList) result.get("data");
			ArrayList<ServiceMethodTimingResData> columnsList = new ArrayList<>();
			for (ServiceMethodTimingReportDTO serviceMethodTiming : serviceMTList)
			{
				ServiceMethodTimingResData serviceMTResData = new ServiceMethodTimingResData();
				columnsList.add(serviceMTResData);
			}
			if (objDDrUtils.inputparamValidations(serviceMTReqDTO.getCacheId()))
			{
				// saving data into file through in mem cacheing
				String jsondata = gson.toJson(result);
				// This runs under the same cacheId check as the lookup, so key has always been
				// built from the inputs before it is hashed.
				CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 91, serviceMTReqDTO.getCacheId());
				logger.debug("Data fetched for Service Method Timing....time : {} ms.", (System.currentTimeMillis() - startVar));
			}
			return columnsList;
		}
		catch (Exception e)
		{
			logger.error("Exception is coming {}", e);
			return null;
		}
	}
  
	@Override
	public BtIpSummaryData getHotspotBackendName(HotspotReqDTO hotspotReqDTO) 
	{ 
		BtIpSummaryData hotspotBackendNameMap = new BtIpSummaryData();
		hotspotBackendNameMap = getHotspotBackendNameData(hotspotReqDTO);
		return hotspotBackendNameMap;
	}
	
	/**
	 * Returns the aggregate table when "aggDataForBackends" has entries, and otherwise the JSON
	 * template filled with one row per backend call. On an exception it returns whatever
	 * objHotspotBNData holds at that point.
	 */
	private BtIpSummaryData getHotspotBackendNameData(HotspotReqDTO hotspotReqDTO)
	{
		BtIpSummaryData objHotspotBNData = new BtIpSummaryData();
		HashMap<String, Object> result = null;
		Gson gson = new Gson();
		DDRUtils objDDrUtils = new DDRUtils();
		MultivaluedMap<String, String> param = null;
		String key = "";
		try
		{
			long startVar = System.currentTimeMillis();
			param = objDDrUtils.getHotspotMap(hotspotReqDTO);
			if (objDDrUtils.inputparamValidations(hotspotReqDTO.getCacheId())) 
			{
				// create key for cache			
				TreeMap<String, String> inputCmdMap =objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				
				// Get Data from cache (file)
				String cacheResult = CachingManager.InitCache(key, 82, hotspotReqDTO.getCacheId());
				 if (cacheResult != null && cacheResult.length() > 0) 
				 {
					result = (HashMap) gson.fromJson(cacheResult, HashMap.class);
				 }
			 }
			 long startingTime = System.currentTimeMillis();
			 RestResource restResource = new RestResource();
			 
			 result = restResource.getHotspotBackendData(hotspotReqDTO.getTestRun(), hotspotReqDTO.getTierId(), hotspotReqDTO.getServerId(),
					 hotspotReqDTO.getAppId(), hotspotReqDTO.getThreadId(), hotspotReqDTO.getStartTime(), hotspotReqDTO.getHsDuration(),
					 hotspotReqDTO.getFlowpathInstance(), hotspotReqDTO.getStrStartTime(), hotspotReqDTO.getStrEndTime(), hotspotReqDTO.getCacheId());
			 logger.debug("Rest Call Completed. Total Time Taken: {} ms.", (System.currentTimeMillis() - startingTime));
			 
			 // If the response has no "aggDataForBackends" entry, the isEmpty check below throws,
			 // and the catch returns objHotspotBNData.
			 TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = (TreeMap<String, AGG_Callout_Model>) result.get("aggDataForBackends");
			 if (objDDrUtils.inputparamValidations(hotspotReqDTO.getCacheId())) 
			 {				
				 // saving data into file through in mem cacheing
				 String jsondata = gson.toJson(result);
				 CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 82, hotspotReqDTO.getCacheId());
				 logger.debug("Data fetched for Hotspot Backend Name....time : {} ms.",(System.currentTimeMillis() - startVar));
			 }
			 
			 // The template is read after the response has been cached, so a failed template read
			 // does not stop the cache from being written.
			 objHotspotBNData = getHotspotBNDataFromJsonFile();
			 
			 if(!aggMapForAllBackends.isEmpty())
			 {
				 // Only the first template panel's label is used, so the template must contain at
				 // least one panel.
				 String label = objHotspotBNData.getPanels().get(0).getLabel();
				 return getAggeAndPopupTableData(result, label); 
			 }
			 else
			 {
				 return getHotspotBNInfoData(result, objHotspotBNData);
			 }
		}
		catch (Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return objHotspotBNData;
	}
	
	/* Read data from json file */
	private BtIpSummaryData getHotspotBNDataFromJsonFile()
	{
	   try
	   {
		  Gson gson = new Gson();//googles GSON API
		  JsonReader reader = new JsonReader(new FileReader(DDRFilePath.HOTSPOT_BACKEND_NAME_JSON.getAbsolutePath()));//getting original fetched Panels information from json file
		  BtIpSummaryData objdata = gson.fromJson(reader, BtIpSummaryData.class);
		  return objdata;
	   }
	   catch(Exception e)
	   {
		  logger.error("Exception is coming {}", e);
	   }
	   return null;
	}
	
	/**
	 * Builds one row per entry in "backendInfoList". Names are looked up by backend id and the
	 * query text by backend subtype. On an exception the template is returned without rows.
	 */
	public BtIpSummaryData getHotspotBNInfoData(HashMap<String, Object> map, BtIpSummaryData hotspotBackendNameMap)
	{
		DDRUtils objDDrUtils = new DDRUtils();
		try
		{
		   ArrayList<BackendHotSpotDTO> bInfoList = (ArrayList<BackendHotSpotDTO>) map.get("backendInfoList");
		   HashMap<Integer, String> renameBNMap = (HashMap<Integer, String>) map.get("renamebackendNameMap");
		   HashMap<Integer, String> actualBNMap = (HashMap<Integer, String>) map.get("actualBackendNameMap");
		   HashMap<Integer, String> backendSTNMap = (HashMap<Integer, String>) map.get("backendSubTypeNameMap");
		   TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = (TreeMap<String, AGG_Callout_Model>) map.get("aggDataForBackends");
		   String fpInst = (String) map.get("fpInst");
		   ArrayList<HotSpotBNDataDTO> bnDataList = new ArrayList<HotSpotBNDataDTO>();
		   
		   for(int i = 0; i < bInfoList.size(); i++)
		   {
			  HotSpotBNDataDTO bnDataDTO = new HotSpotBNDataDTO();
			  bnDataDTO.setIpName(renameBNMap.get(bInfoList.get(i).getBackendId()));
			  // An id missing from actualBackendNameMap makes replace throw, and the catch returns
			  // the template without rows.
			  String dIpName = actualBNMap.get(bInfoList.get(i).getBackendId());
			  // For example, "db&#46;host" becomes "db.host".
			  dIpName = dIpName.replace("&#46;",".");// decode escaped dots
			  bnDataDTO.setDiscoveredIpName(dIpName);
			  bnDataDTO.setType(objDDrUtils.getBackendTypeName(bInfoList.get(i).getBackendType()));
			  bnDataDTO.setDuration(String.valueOf(bInfoList.get(i).getBackendDuration()));
			  bnDataDTO.setStartTime(bInfoList.get(i).getBackendStartTime());
			  String status = "";
			  if(bInfoList.get(i).isErrorCount())
			  {
				 status = "Error";
			  }
			  else
			  {
				 status = "Success";
			  }
			  bnDataDTO.setStatus(status);
			  bnDataDTO.setQuery(backendSTNMap.get(bInfoList.get(i).getBackendSubType()));
			  bnDataDTO.setStarttimeInMs(String.valueOf(bInfoList.get(i).getStarttimeInMs()));
			  bnDataDTO.setFpInstance(fpInst);
			  bnDataDTO.setSeqNumber(bInfoList.get(i).getSeqNumber());
			  bnDataDTO.setNetworkreq(bInfoList.get(i).getNetworkreq());
			  bnDataDTO.setNetworkres(bInfoList.get(i).getNetworkres());
			  bnDataDTO.setBackendId(String.valueOf(bInfoList.get(i).getBackendId()));
			  bnDataDTO.setBackendSubType(String.valueOf(bInfoList.get(i).getBackendSubType()));
			  bnDataList.add(bnDataDTO);
		   }
		   
		   ArrayList<Panels> panelsList = hotspotBackendNameMap.getPanels();
		   for(Panels panel : panelsList)//traversing panelsList
		   { 
			  // Every panel receives the same list instance, so a change to one panel's rows shows
			  // in all of them.
			  panel.setData(bnDataList);
		   }
		   hotspotBackendNameMap.setPanels(panelsList);
		  
		   return hotspotBackendNameMap;
		}
		catch(Exception e)
		{
			logger.error("Exception is coming {}", e);
			return hotspotBackendNameMap;
		}
	}
	
	@Override
	public TableData getFPAnalyserData(FPAnalyzerDTO fpAnalyzerDTO) {
		
		TableData fpAnalyserPatternSummary = new TableData();
		fpAnalyserPatternSummary = getFPAnalyserPSFromJsonFile();
		List<Panels> panelsList = fpAnalyserPatternSummary.getPanels();
		
		List<Panels> newpanelsList = getFPAnalyserTablesData(fpAnalyzerDTO, panelsList);
		fpAnalyserPatternSummary.setPanels(newpanelsList);
		return fpAnalyserPatternSummary;
	}
	
	/* Read FP Analyser Pattern Summary data from json file */
	public TableData getFPAnalyserPSFromJsonFile()
	{
	   try
	   {
		  TableData objTabledata = new TableData();
		  ChartsObject barChart = new ChartsObject();
		  ChartsObject pieObj = new ChartsObject();
		  
		  objTabledata = DDRUtils.readJsonFileAndMapToClass(objTabledata, DDRFilePath.FP_ANALYSER_PS_JSON.getAbsolutePath());
		  pieObj = CommonUtility.readJsonFileAndMapToClass(pieObj, DDRFilePath.CHART.getAbsolutePath());
		  barChart = CommonUtility.readJsonFileAndMapToClass(pieObj, DDRFilePath.BAR_CHART.getAbsolutePath());
		  
		  ArrayList<HighChart> charts = new ArrayList<>();
		  // The order here must match the index test in getFPAnalyserTablesData, where i == 0 is
		  // treated as the pie chart.
		  charts.add(pieObj.getCharts().get(0));
		  charts.add(barChart.getCharts().get(0));
		  
		  List<Panels> panels = objTabledata.getPanels();
		  panels.get(0).setCharts(charts);
		  
		  objTabledata.setPanels(panels);
		  
		  return objTabledata;
	   }
	   catch(Exception e)
	   {
		  logger.error("Exception is coming {}", e);
		  return null; 
	   }
	}
	
	/**
	 * Fills the template panels in place, matching them by label, and returns the same list. When
	 * the data or cluster info is empty, or any step throws, the panels come back without data.
	 */
	public List<Panels> getFPAnalyserTablesData(FPAnalyzerDTO fpAnalyzerDTO, List<Panels> panelsList)
    {
		HashMap<String, ArrayList> result = null;
		Gson gson = new Gson();
		DDRUtils objDDrUtils = new DDRUtils();
		MultivaluedMap<String, String> param = null;
		String key = "";
		try 
		{			
			long startVar = System.currentTimeMillis();			
			param = objDDrUtils.getFPAnalyserMap(fpAnalyzerDTO);
			if (objDDrUtils.inputparamValidations(fpAnalyzerDTO.getCacheId())) 
			{
				// create key for cache			
				TreeMap<String, String> inputCmdMap =objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				
				// Get Data from cache (file)
				String cacheResult = CachingManager.InitCache(key, 16, fpAnalyzerDTO.getCacheId());
				 if (cacheResult != null && cacheResult.length() > 0) 
				 {
					result = (HashMap) gson.fromJson(cacheResult, HashMap.class);
				 }
			}
			System.currentTimeMillis();
		    
		    int numOfPatterns = fpAnalyzerDTO.getNumOfPatterns();
		    
		    HashMap<String, FPSignerDTO> signature = new HashMap<String, FPSignerDTO>();
			// result is set only by the cache lookup above. When it is null, this line throws and
			// the catch returns panelsList as given.
			ArrayList<Map.Entry<String, FPSignerDTO>> signatureEntries = result.get("signature");
			for(Map.Entry<String, FPSignerDTO> entry : signatureEntries) 
			{
				signature.put(entry.getKey(), entry.getValue());
			}	 
		    if (result.isEmpty()) 
		    {
		    	return panelsList;
		    }
		    ArrayList outputData = result.get("data");
		    ArrayList clusterInfo = result.get("clusterInfo");
		    ArrayList timePeriod = result.get("timePeriod");
		    // Both "data" and "clusterInfo" must be non-empty. Otherwise no panel is filled and
		    // nothing is saved to the cache.
		    if(outputData.size()>0 && clusterInfo.size()>0)
		    {
		    	ArrayList<HashMap<String, String>> fpTopMethodList = new ArrayList<HashMap<String, String>>();
		    	HashMap<String, ArrayList<FPAnalyserTableDTO>> patternMap = new HashMap<String, ArrayList<FPAnalyserTableDTO>>();
		    	ArrayList<FPAnalyserTableDTO> fpPatternList = new ArrayList<FPAnalyserTableDTO>();
		    	ArrayList<FPAnalyserTableDTO> fpPatternAvgDataList = new ArrayList<FPAnalyserTableDTO>();	
		    	ArrayList<FPSignatureDTO> fpSignaturelist = new ArrayList<FPSignatureDTO>();
		    	
		    	if(!signature.isEmpty())
		        {
		    		fpSignaturelist = getFPSignatureData(signature);
		        }
		    	
		       	// Adds header columns to the template in place. Because getFPAnalyserData reads a
		       	// fresh template for each request, the columns do not pile up across calls.
		       	getFPTopMethodHeaders(panelsList, numOfPatterns);
		       	fpTopMethodList = getFPTopMethodsList(outputData, numOfPatterns);
		       	patternMap = getFpPatternList(clusterInfo, outputData);
			    fpPatternList = patternMap.get("patternList");
			    fpPatternAvgDataList = patternMap.get("avgPatternList");
			    
			    List<HighChart> chartList = panelsList.get(0).getCharts();
			    
			    List<HighChart> chartListWithData = new ArrayList<>();
				for(int i = 0; i < chartList.size(); i++)
				{
					HighChart chart = new HighChart();
					chart = chartList.get(i);
					if(i == 0)//if pie chart
					{ 
						Chart percChart = chart.getHighchart();
						ArrayList<Series> percSeriesList = new ArrayList<Series>();
						Series percData = new Series();
						Title title = new Title();
						
						title.setText("Top Contributors");
						percData.setName("Top Contributors");
						percData.setColorByPoint(false);
						percData.setData(getFpAnalyzerPieData(fpPatternList));
						percSeriesList.add(percData);
						
						percChart.setSeries(percSeriesList);
						percChart.setTitle(title);
						chart.setHighchart(percChart);	
					}
					else//if bar chart
					{ 
						Chart barChart = chart.getHighchart();
						ArrayList<Series> barSeriesList = new ArrayList<Series>();
						Series barData = new Series();
						Title title = new Title(), xTitle = new Title(), yTitle = new Title();
						Xaxis xAxis = new Xaxis();
						Yaxis yAxis = new Yaxis();
						
						title.setText("Pattern Flowpath Count");
						xTitle.setText("Pattern");
						yTitle.setText("Flowpath Count");
						xAxis.setVisible(true);
						xAxis.setTitle(xTitle);
						yAxis.setTitle(yTitle);
						
						barData.setName("Pattern Flowpath Count");
						barData.setColorByPoint(false);
						barData.setData(getFPAnalyzerBarData(fpPatternList));
						barSeriesList.add(barData);	
						
						barChart.setSeries(barSeriesList);
						barChart.setTitle(title);
						barChart.setxAxis(xAxis);
						barChart.setyAxis(yAxis);
						chart.setHighchart(barChart);	
					}
					chartListWithData.add(chart);
				}
			 // The cache is written only inside this branch, so a response with empty data or
			 // cluster info is never saved.
			 if (objDDrUtils.inputparamValidations(fpAnalyzerDTO.getCacheId())) 
			 {
				 // saving data into file through in mem cacheing
				 String jsondata = gson.toJson(result);
				 CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 16, fpAnalyzerDTO.getCacheId());
				 logger.debug("Data fetched for FP Analyser Pattern Summary....time : {} ms.",(System.currentTimeMillis() - startVar));
			 }
			
			 for(Panels panel: panelsList)
			 { 
				 // The Top Methods label is matched by prefix, while the other labels must match
				 // exactly.
				 if(panel.getLabel().contains("Top Methods ("))
				 {
				   panel.setData(fpTopMethodList);
				 }
				 else if(panel.getLabel().equals("Pattern Summary"))
				 { 
				   panel.setData(fpPatternList);
				   panel.setAvgData(fpPatternAvgDataList);
				 }
				 else if(panel.getLabel().equals("Flowpath Signature"))
				 {
				   panel.setData(fpSignaturelist);
				 }
				 else if(panel.getLabel().equals("Pattern Stats"))
				 {
					panel.setCharts(chartListWithData);	
				 }
			 } 
		   }
		}
		catch (Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return panelsList;
    }
	
	/**
	 * getPercentageFp must parse as a double, so "12.5" gives y = 12.5. A value that does not
	 * parse throws up to the caller's catch.
	 */
	public ArrayList<MTgraphDataObj> getFpAnalyzerPieData(ArrayList<FPAnalyserTableDTO> fpPatternList)
	{
		ArrayList<MTgraphDataObj> graphDataList = new ArrayList<>();
	    for(int i = 0; i < fpPatternList.size(); i++)
		{
		   MTgraphDataObj graphData = new MTgraphDataObj();		
		   graphData.setName(fpPatternList.get(i).getTopContributor());
		   graphData.setY(Double.parseDouble(fpPatternList.get(i).getPercentageFp()));
		   graphDataList.add(graphData);
		}
		return graphDataList;
	}
	
	/**
	 * getFpCount must parse as a double. A value that does not parse throws up to the caller's
	 * catch.
	 */
	public Object getFPAnalyzerBarData(ArrayList<FPAnalyserTableDTO> fpPatternList)
	{
		ArrayList<MTgraphDataObj> graphDataList = new ArrayList<>();
	    for(int i = 0; i < fpPatternList.size(); i++)
	    {
		   MTgraphDataObj graphData = new MTgraphDataObj();	
		   
		   graphData.setName(fpPatternList.get(i).getPattern());
		   graphData.setY(Double.parseDouble(fpPatternList.get(i).getFpCount()));
		   graphDataList.add(graphData);
	    }
		return graphDataList;
	}

	/* Add per-pattern header columns to the Top Methods panel */
	public List<TableHeaders> getFPTopMethodHeaders(List<Panels> panelsList, int numOfPatterns)
	{
		List<TableHeaders> hList = new ArrayList<>();
		try
		{
			Panels panel = panelsList.get(3);
			if(panel.getLabel().contains("Top Methods ("))
			{
				hList = panel.getHeaders();
				for(int i = 0; i < hList.size(); i++)
				{
					List<TableHeaderCols> colsList = hList.get(i).getCols();
					for(int j = 0; j < numOfPatterns; j++)
					{
						if(i == 0)//first header row holds pattern labels
						{
							String label = "Pattern";
							TableHeaderCols cols = new TableHeaderCols();
							// The new column is a copy, so relabelling it leaves the template
							// column unchanged.
							cols = colsList.get(0).copy();
							cols.setLabel(label + (j + 1));
							colsList.add(cols);
						}
						else//other rows hold time and count columns per pattern
						{
							TableHeaderCols timeCols = new TableHeaderCols();
							TableHeaderCols countCols = new TableHeaderCols();
							timeCols = colsList.get(2).copy();
							countCols = colsList.get(3).copy();
							timeCols.setValueField("pTime" + j);
							countCols.setValueField("pCount" + j);
							colsList.add(timeCols);
							colsList.add(countCols);
						}
					}
				}
			}
			return hList;
		}
		catch(Exception e)
		{
			logger.error("Exception is coming {}", e);
			return hList;
		}
	}
	
	/**
	 * Signature numbers follow HashMap iteration order, so "Signature1" is not tied to any
	 * particular key. The average is rounded, so 12.5 becomes 13.
	 */
	public ArrayList<FPSignatureDTO> getFPSignatureData(HashMap<String, FPSignerDTO> signature)
	{
		ArrayList<FPSignatureDTO> fpSignaturelist = new ArrayList<FPSignatureDTO>();
		int count = 0;
		String sig = "Signature";
		try
		{
		  for (Map.Entry<String, FPSignerDTO> entry : signature.entrySet()) 
		  {
			FPSignerDTO res = entry.getValue();
			FPSignatureDTO fpSignatureDTO = new FPSignatureDTO();
 	   
			count = count + 1;
			fpSignatureDTO.setSignature(sig + count);
			fpSignatureDTO.setFpCount(String.valueOf(res.count));
			fpSignatureDTO.setAvg(String.valueOf(Math.round(res.avg)));
			fpSignatureDTO.setMax(String.valueOf(res.max));
			fpSignatureDTO.setMin(String.valueOf(res.min));
			fpSignatureDTO.setFpinstances(res.fpinstances);
			fpSignaturelist.add(fpSignatureDTO);
		  }	
		  logger.debug("Fp Analyser Signature List Size......{}", fpSignaturelist.size());
		
		  return fpSignaturelist;
    	}
		catch(Exception e)
		{
    		logger.error("Exception is coming {}", e);
    		return fpSignaturelist;
		}
	}
}
