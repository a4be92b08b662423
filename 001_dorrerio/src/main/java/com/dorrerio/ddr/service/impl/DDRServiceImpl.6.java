package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.ASNoGroupingDTO;
import com.dorrerio.ddr.dto.BtCallOutReqDTO;
import com.dorrerio.ddr.dto.BtIpSummaryData;
import com.dorrerio.ddr.dto.DetailedAggBtResp;
import com.dorrerio.ddr.dto.HotspotReqDTO;
import com.dorrerio.ddr.dto.HotspotRespData;
import com.dorrerio.ddr.dto.IndBtPopupData;
import com.dorrerio.ddr.dto.IndBtPopupResp;
import com.dorrerio.ddr.dto.IndBtTableResp;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.graphsDTO.MTgraphDataObj;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.utils.graphs.Chart;
import com.dorrerio.utils.graphs.HighChart;
import com.dorrerio.utils.graphs.Series;
import com.dorrerio.utils.graphs.Title;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AGG_Callout_Model;
import pac1.Bean.BTCallOutInfoDTO;
import pac1.Bean.BTIPResultDTO;
import pac1.Bean.CachingManager;
import pac1.Bean.Config;
import pac1.Bean.HotSpotStrackTraceTreeStructure;
import pac1.Bean.RestResource;
import pac1.Bean.RestResourceProcessor;

public class DDRServiceImpl implements DDRService 
{

  /**
   * Read once when the service object is created, with "1" as the default. Later changes to the
   * setting are not seen by an existing instance.
   */
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

  
//per MT Report
  
  @SuppressWarnings("unchecked")
  @Override
  public List<Panels> getHotspotTableData(HotspotReqDTO loadHotspotReqDTO, List<Panels> panelList) {
    
    try {
     
          long startVar = System.currentTimeMillis();
          HashMap<String, Object> result = null;
          String key = "";
          Gson gson = new Gson();
          DDRUtils objDDrUtils = new DDRUtils();
          MultivaluedMap<String, String> param = objDDrUtils.getHotspotMap(loadHotspotReqDTO);
          
          if (objDDrUtils.inputparamValidations(loadHotspotReqDTO.getCacheId())) {
            TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            String cacheResult = CachingManager.InitCache(key, 8, loadHotspotReqDTO.getCacheId());
            
            if (cacheResult != null && cacheResult.length() > 0) {
              result = gson.fromJson(cacheResult, HashMap.class);
            }
            
          }
          
          long startTime = System.currentTimeMillis();

          RestResource restResource = new RestResource();
          result = restResource.getHotspotData(param);
          
          // Missing data returns the caller's panels unchanged, so this method never returns null.
          // The stack-trace and BT callout methods return null in the same case.
          if (result == null || result.get("data") == null) {
            return panelList;
          }
          

          logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
          
          // These casts are unchecked. Elements of another type fail only when read in the loop
          // below, and that failure is logged and the panels are returned without data.
          ArrayList<ASNoGroupingDTO> hotspotList =(ArrayList<ASNoGroupingDTO>) result.get("data");
          ArrayList<Map<String, Integer>> stateCount =(ArrayList<Map<String, Integer>>) result.get("threadStateCount");
          HashMap<Integer, Integer> stackDepth =(HashMap<Integer, Integer>) result.get("stackDepthCount");
          
          ArrayList<HotspotRespData> columnsList = new ArrayList<HotspotRespData>();
         
          // One table row per hotspot, in the order the query returned them.
          for (ASNoGroupingDTO hotspot:hotspotList) {
            HotspotRespData objHotspotRespData = new HotspotRespData();
            objHotspotRespData.setTierId(hotspot.getTierid());
            objHotspotRespData.setServerId(hotspot.getServerid());
            objHotspotRespData.setAppId(hotspot.getAppid());
            objHotspotRespData.setTierName(hotspot.getTierName());
            objHotspotRespData.setServerName(hotspot.getServerName());
            objHotspotRespData.setAppName(hotspot.getAppName());
            objHotspotRespData.setThreadPriority(hotspot.getThreadpriority());
            objHotspotRespData.setThreadId(hotspot.getThreadid());
            objHotspotRespData.setThreadName(hotspot.getThreadname());
            objHotspotRespData.setThreadStackdepth(hotspot.getThreadstackdepth());
            objHotspotRespData.setHotspotStartTimeStamp(hotspot.getHotspotstarttimestamp());
            objHotspotRespData.setHotspotElapsedTime(hotspot.getHotspotElapsedTime());
            objHotspotRespData.setInstanceType(hotspot.getInstanceType());
            objHotspotRespData.setHsTimeInMs(hotspot.getHsTimeInMs());
            objHotspotRespData.setToolTipTextForHsDur(hotspot.getToolTipTextForHsDur());
            objHotspotRespData.setFlowPathInstance(hotspot.getFlowPathInstance());
            objHotspotRespData.setHsDurationInMs(hotspot.getHsDurationInMs());
            objHotspotRespData.setHotspotDuration(hotspot.getHotspotduration());
            objHotspotRespData.setThreadState(hotspot.getThreadstate());
            columnsList.add(objHotspotRespData);
          }
          
            List<HighChart> chartList = new ArrayList<HighChart>();
          List<HighChart> chartListWithData = new ArrayList<HighChart>();
          // Each pass overwrites chartList, so only the last panel's charts are used as templates.
          // With an empty panelList no chart is filled.
          for (Panels panel : panelList) {
            chartList = panel.getCharts();
          }  
          
          boolean chartFlag= false;
          
          // first chart gets the thread state pie, the others the stack depth bars
          for (int i=0; i < chartList.size() ; i++) {
            HighChart chart = new HighChart();
            chart = chartList.get(i);
            Chart barChart,percChart;
            if(i==0) {
              percChart=chart.getHighchart();
              ArrayList<Series> percSeriesList = new ArrayList<Series>();
              Series percData = new Series();
              Title title = new Title();
              title.setText("Hotspot Threads By State");
              percData.setName("Hotspot Threads By State");
              percData.setColorByPoint(true);
              percData.setEnableMouseTracking(true);
              percData.setData(getHotspotPieData(stateCount));
              percSeriesList.add(percData);
              percChart.setSeries(percSeriesList);
              percChart.setTitle(title);
              chart.setHighchart(percChart);
              }else {
                barChart=chart.getHighchart();
                ArrayList<Series> barSeriesList = new ArrayList<Series>();
                Series barData = new Series();
                Title title = new Title();
                title.setText("Hotspot Threads By Stack Depth");
              
                  barData.setName("Hotspot Threads By Stack Trace");
                  barData.setColorByPoint(false);
                  
                  
                  barData.setEnableMouseTracking(true);
                  barData.setData(getHotspotBarData(stackDepth));
                  barSeriesList.add(barData);
                  barChart.setSeries(barSeriesList);
                  barChart.setTitle(title);
                  chart.setHighchart(barChart);
              
              }
              
              // The template chart objects are changed in place, so chartListWithData holds the
              // same objects as the last panel's chart list.
              chartListWithData.add(chart);
          }
          
          // Results are written to the cache only when the cache id passes validation. Otherwise
          // key stays empty and nothing is saved.
          if (objDDrUtils.inputparamValidations(loadHotspotReqDTO.getCacheId())) {
            String jsondata = gson.toJson(result);
            
            CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 8, loadHotspotReqDTO.getCacheId());
            
            logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));
          }
          
           // Every panel receives the same row list and the same chart list objects, not separate
           // copies.
           for (Panels panel : panelList) {
             panel.setData(columnsList);
             panel.setCharts(chartListWithData);
          }
          
          return panelList;
    }catch (Exception e) {
      logger.error("Exception is coming {}",e);
    }
    return panelList;
  }
  
  
  /**
   * Every entry of every map becomes its own pie slice. A state name that appears in two maps
   * yields two slices, not a summed one. A null list throws.
   */
  public Object getHotspotPieData(ArrayList<Map<String, Integer>> stateCount) {
    ArrayList<MTgraphDataObj> grphDataList = new ArrayList<MTgraphDataObj>();
    for (Map<String, Integer> state : stateCount) {
      for (Map.Entry<String, Integer> entry : state.entrySet()) {
      MTgraphDataObj grphData = new MTgraphDataObj();
      grphData.setName(entry.getKey());
      grphData.setY(entry.getValue());
      grphDataList.add(grphData);
      }
    }
    return grphDataList;
  }
  
  /**
   * Bar order follows HashMap iteration order, not ascending stack depth. A null key throws when
   * converted to a category name.
   */
  public Object getHotspotBarData(HashMap<Integer, Integer> stackDepthCount) {
    ArrayList<MTgraphDataObj> grphDataList = new ArrayList<MTgraphDataObj>();
    for (Map.Entry<Integer, Integer> entry:stackDepthCount.entrySet()) {
      MTgraphDataObj grphData = new MTgraphDataObj();
      grphData.setName(entry.getKey().toString());
      grphData.setY(entry.getValue());
      grphDataList.add(grphData);
    }
    return grphDataList;
  }
  
  
  @Override
  public List<Panels> getStackTraceTableData(HotspotReqDTO loadHotspotReqDTO, List<Panels> panelList) {
    
    try {
          long startVar = System.currentTimeMillis();
          HashMap<String, Object> result = null;
          String key = "";
          Gson gson = new Gson();
          DDRUtils objDDrUtils = new DDRUtils();
          MultivaluedMap<String, String> param = objDDrUtils.getHotspotMap(loadHotspotReqDTO);
          
          if (objDDrUtils.inputparamValidations(loadHotspotReqDTO.getCacheId())) {
            TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            String cacheResult = CachingManager.InitCache(key, 8, loadHotspotReqDTO.getCacheId());
            
            if (cacheResult != null && cacheResult.length() > 0) {
              result = gson.fromJson(cacheResult, HashMap.class);
            }
            
          }
          
          long startTime = System.currentTimeMillis();

          RestResource restResource = new RestResource();
          result = restResource.getStacktraceData(param);
          
          // Returns null, not the untouched panels, when no tree data comes back. Callers must
          // handle null.
          if (result == null || result.get("treedata") == null) {
            return null;
          }

          logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
          
          ArrayList<HotSpotStrackTraceTreeStructure> StackTraceList =(ArrayList<HotSpotStrackTraceTreeStructure>) result.get("treedata");
          
          
          
          if (objDDrUtils.inputparamValidations(loadHotspotReqDTO.getCacheId())) {
            String jsondata = gson.toJson(result);
            
            CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 8, loadHotspotReqDTO.getCacheId());
            
            logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));
          }
          
           for (Panels panel : panelList) {
             panel.setData(StackTraceList);
          }
          return panelList;
    }catch (Exception e) {
      logger.error("Exception is coming {}",e);
    }
    // Any exception also yields null here, unlike getHotspotTableData, which returns the input
    // panels.
    return null;
  }
  
  
  
  /**
   * per BT/Callout Report
   *
   */
  
  @SuppressWarnings("unchecked")
  @Override
  public List<Panels> getAggBTCallOutData(BtCallOutReqDTO btCalloutReqDTO, List<Panels> panelList) {
      try {
            long startTime = System.currentTimeMillis();
            String queryId = btCalloutReqDTO.getQueryId();
            String sessionId = btCalloutReqDTO.getSessionId();
            String strCmdArgs = btCalloutReqDTO.getStrCmdArgs();
            String cmd = "ndi_db_get_flowpath_data";
          
          long startVar = System.currentTimeMillis();
          HashMap<String, Object> result = null;
          String key = "";
          Gson gson = new Gson();
          DDRUtils objDDrUtils = new DDRUtils();
          MultivaluedMap<String, String> param = objDDrUtils.getBtIpMap(btCalloutReqDTO);
          
          if (objDDrUtils.inputparamValidations(btCalloutReqDTO.getCacheId())) {
            
            TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            String cacheResult = CachingManager.InitCache(key, 11, btCalloutReqDTO.getCacheId());
            
            if (cacheResult != null && cacheResult.length() > 0) {
              result = gson.fromJson(cacheResult, HashMap.class);
            }
            
          }
          
          RestResourceProcessor restResource = new RestResourceProcessor();
          result = restResource.getBtCalloutSummaryData(param, strCmdArgs, cmd, enableJavaQuery, queryId, sessionId);
          
          // Null on missing data as well as on any exception below.
          if (result == null || result.get("data") == null) {
            return  null;
          }
          
          logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
          
          ArrayList<BTCallOutInfoDTO> aggBtCallOutList =(ArrayList<BTCallOutInfoDTO>) result.get("data");
          
          if (objDDrUtils.inputparamValidations(btCalloutReqDTO.getCacheId())) {
            String jsondata = gson.toJson(result);
            
            CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 8, btCalloutReqDTO.getCacheId());
            logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));
          }
          
           for (Panels panel : panelList) {
             panel.setData(aggBtCallOutList);
          }
          
          return panelList;
        } catch (Exception e) {
            logger.error("Exception is coming {}",e);
        }
          return null;
  }

  @SuppressWarnings("unchecked")
  @Override
  public BtIpSummaryData getIndBTCallOutData(BtCallOutReqDTO btCalloutReqDTO, BtIpSummaryData btIpSummaryObj) {
      try {
            long startTime = System.currentTimeMillis();
            String testRun = btCalloutReqDTO.getTestRun();
            String strCmdArgs = btCalloutReqDTO.getStrCmdArgs();
            String cmd = "ndi_db_get_flowpath_data";
            String pagination = "";
            String offset = btCalloutReqDTO.getOffset() + "";
            String flowpathRange = btCalloutReqDTO.getLimit() + "";
            String queryId = btCalloutReqDTO.getQueryId();
            String sessionId = btCalloutReqDTO.getSessionId();
            // Built with a leading space for appending to the command arguments. Limit 50 and
            // offset 100 give " --limit 50 --offset 100".
            pagination = pagination + " --limit " + flowpathRange + " --offset " + offset;
            
            long startVar = System.currentTimeMillis();
            HashMap<String, Object> result = new HashMap<String, Object>();
            String key = "";
            Gson gson = new Gson();
            DDRUtils objDDrUtils = new DDRUtils();
            MultivaluedMap<String, String> param = objDDrUtils.getBtIpMap(btCalloutReqDTO);
            
            if (objDDrUtils.inputparamValidations(btCalloutReqDTO.getCacheId())) {
            
              TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
              key = CachingManager.getKeyForCaching(inputCmdMap);
              String cacheResult = CachingManager.InitCache(key, 11, btCalloutReqDTO.getCacheId());
              
              if (cacheResult != null && cacheResult.length() > 0) {
                result = gson.fromJson(cacheResult, result.getClass());
              }
              
            }
            

            BtIpSummaryData objBtipSummaryData = new BtIpSummaryData();
            ArrayList<Panels> panelList =  new ArrayList<Panels>();
            RestResourceProcessor restResource = new RestResourceProcessor();
            // The command arguments are rebuilt from the request map before the query, so the
            // incoming strCmdArgs only serves as the base for that rebuild.
            strCmdArgs = restResource.getAllCmdArgs(param, strCmdArgs, cmd);
            result = restResource.handleDataQuery(cmd, strCmdArgs, pagination, flowpathRange, testRun, param, enableJavaQuery, queryId, sessionId);
            
            if (result == null) {
              return btIpSummaryObj;
            }
            
            HashMap<Integer, String> renameBNMap = (HashMap<Integer, String>) result.get("renamebackendNameMap");
            HashMap<Integer, String> actualBNMap = (HashMap<Integer, String>) result.get("actualBackendNameMap");
            HashMap<Integer, String> backendSTNMap = (HashMap<Integer, String>) result.get("backendSubTypeNameMap");
            TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = (TreeMap<String, AGG_Callout_Model>) result.get("aggDataForBackends");
            HashMap<Integer, BTIPResultDTO> iadMapObj = (HashMap<Integer, BTIPResultDTO>)result.get("dataObj");
            HashMap<Integer, String> actMap = (HashMap<Integer, String>) result.get("actualBackendNameMap");
            
            // A null aggregate map throws and ends in the catch below. An empty map selects the
            // per-call rows. Any entry at all selects the aggregate table with per-backend popups.
            if (aggMapForAllBackends.isEmpty()) {
              ArrayList<IndBtTableResp> btCalloutInfoInd = new ArrayList<IndBtTableResp>();
              // The panels of the passed-in object are filled in place, and that same list is then
              // wrapped in a new summary object. The caller's object therefore changes even though
              // a different object is returned.
              panelList = btIpSummaryObj.getPanels();
              btCalloutInfoInd = generateIndCallInfo(iadMapObj, actMap);
           
             for (Panels panel : panelList) {
              panel.setData(btCalloutInfoInd);
           }
              
              objBtipSummaryData.setPanels(panelList);
              logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
              
              if (objDDrUtils.inputparamValidations(btCalloutReqDTO.getCacheId())) {
                String jsondata = gson.toJson(result);
                
                CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 8, btCalloutReqDTO.getCacheId());
                
                logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));
              }
              
              return objBtipSummaryData;
            } else {
              // This label replaces the label of the first panel taken from the JSON template.
              String label = "BT Callout Details";
              return getAggeAndPopupTableData(result,label);
            }
          } catch (Exception e) {
            logger.error("Exception is coming {}",e);
          }
          // On any exception the caller's own object is returned, possibly with its panels already
          // filled above.
          return btIpSummaryObj;
    }
  

  @SuppressWarnings("unchecked")
  public BtIpSummaryData getAggeAndPopupTableData(HashMap<String, Object> map,String label) {
    BtIpSummaryData objBtipSummaryData = new BtIpSummaryData();
    ArrayList<Panels> panelList =  new ArrayList<Panels>();
    HashMap<Integer, String> renameBNMap = (HashMap<Integer, String>) map.get("renamebackendNameMap");
    HashMap<Integer, String> actualBNMap = (HashMap<Integer, String>) map.get("actualBackendNameMap");
    HashMap<Integer, String> backendSTNMap = (HashMap<Integer, String>) map.get("backendSubTypeNameMap");
    TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = (TreeMap<String, AGG_Callout_Model>) map.get("aggDataForBackends");
    HashMap<Integer, BTIPResultDTO> iadMapObj = (HashMap<Integer, BTIPResultDTO>)map.get("dataObj");
    HashMap<Integer, String> actMap = (HashMap<Integer, String>) map.get("actualBackendNameMap");
    ArrayList<DetailedAggBtResp> detailedAggBtList = new ArrayList<DetailedAggBtResp>();
    ArrayList<IndBtPopupData> indBtPopupDataList = new ArrayList<IndBtPopupData>();
    ArrayList<IndBtPopupData> newIndBtPopupDataList = new ArrayList<IndBtPopupData>();
    try {
      // The panel layout and popup template are read from a JSON file. If reading fails, the error
      // is only logged and the bare object created above is kept, yet the next lines still need a
      // first panel.
      objBtipSummaryData = DDRUtils.readJsonFileAndMapToClass(objBtipSummaryData, DDRFilePath.IND_BT_CALLOUT_EXTENDED.getAbsolutePath());
    } catch (Exception e1) {
      logger.error("Exception is coming {}",e1);
    }
    panelList = objBtipSummaryData.getPanels();
    // This runs outside both try blocks, so a missing or empty panel list throws to the caller.
    // Called from getIndBTCallOutData, that lands in its catch, and the caller's own summary
    // object is returned.
    panelList.get(0).setLabel(label);
    indBtPopupDataList = objBtipSummaryData.getIndBtPopupData();
    // The entry keyed "-1" is removed before any rows are built, so it never appears in the
    // aggregate table or gets a popup. The removal changes the map held inside the query result
    // itself.
    aggMapForAllBackends.remove("-1");
    try {
    for (Map.Entry<String,AGG_Callout_Model> entry: aggMapForAllBackends.entrySet()){
      ArrayList<IndBtPopupResp> indBtPopupRespList = new ArrayList<IndBtPopupResp>();
      IndBtPopupData indBtPopupDat = new  IndBtPopupData();
      AGG_Callout_Model value = entry.getValue();
      String mapKey = entry.getKey();
      DetailedAggBtResp detailedBtresp = new DetailedAggBtResp();
      detailedBtresp = generateDetailedAggtable(mapKey, value, backendSTNMap, actualBNMap, renameBNMap);
      indBtPopupRespList =  generateDetailedIpPopup(mapKey, value, backendSTNMap, actualBNMap, renameBNMap);
      // Every backend's popup starts from a copy of the first template entry read from the JSON
      // file, so that template list must hold at least one element.
      indBtPopupDat = indBtPopupDataList.get(0).copy();
      indBtPopupDat.setData(indBtPopupRespList);
      indBtPopupDat.setBackendId(value.getBackendID());
      newIndBtPopupDataList.add(indBtPopupDat);
      detailedAggBtList.add(detailedBtresp);
      
    }
    
    for(Panels panel : panelList){
      panel.setData(detailedAggBtList);
    }
    objBtipSummaryData.setPanels(panelList);
    objBtipSummaryData.setIndBtPopupData(newIndBtPopupDataList);
    return objBtipSummaryData;
    } catch(Exception e) {
      logger.error("Exception is coming {}",e);
    }
    return objBtipSummaryData;
    
  }
  
  /**
   * Returns null when any step fails, and that null is set as the popup data by the caller.
   */
  public ArrayList<IndBtPopupResp> generateDetailedIpPopup(String mapKey, AGG_Callout_Model value, HashMap<Integer, String> backendSTNMap,  HashMap<Integer, String> actualBNMap,  HashMap<Integer, String> renameBNMap) {
    ArrayList<IndBtPopupResp> respList  = new ArrayList<IndBtPopupResp>();
    value.getBackendID();
    try{
     

    ArrayList<String> calloutTypeList =  new ArrayList<String>();
    ArrayList<String> backEndSubTypeList = new ArrayList<String>();
    ArrayList<String> startTimeList = new ArrayList<String>();
    ArrayList<Double> endTimeList = new ArrayList<Double>();
    ArrayList<Double> sendNWDelayList = new ArrayList<Double>();
    ArrayList<Double> recvNWDelayList = new ArrayList<Double>();
    calloutTypeList = value.getCallOutType();
    backEndSubTypeList = value.getBackendSubType();
    startTimeList = value.getStartAndEndTimeMap();
    endTimeList = value.getDuration();
    sendNWDelayList = value.getSenderNWDelay();
    recvNWDelayList = value.getReceiveNWDelay();
    for (int i=0; i < calloutTypeList.size(); i++) {
      IndBtPopupResp indBtObj = new IndBtPopupResp();
      String query =   getQueries(backEndSubTypeList.get(i),backendSTNMap);
      indBtObj.setQueries(query);
      String callOutType =  getCallOutType(calloutTypeList.get(i),value.getBackendType());
      indBtObj.setCallOutType(callOutType);
      // Start time and both network delays are read one index ahead of the callout type and
      // duration. Those three lists must each hold at least calloutTypeList.size() + 1 entries.
      // With 3 callouts, indexes 1 to 3 are read from them and 0 to 2 from the other two. A
      // shorter list throws here, and the whole popup list for this backend becomes null.
      indBtObj.setStartTime(startTimeList.get(i+1));
      indBtObj.setEndTime(endTimeList.get(i));
      indBtObj.setSourceNW(sendNWDelayList.get(i+1));
      indBtObj.setDestNW(recvNWDelayList.get(i+1));
      respList.add(indBtObj);
    }
    return respList;
    } catch(Exception e) {
      logger.error("Exception is coming {}",e);
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * A subtype of "" or "0" means no query text and shows "-". Any other value must parse as an
   * integer; text that does not parse throws, and the whole popup list becomes null. A subtype
   * missing from the map yields null, and a null subtype throws.
   */
  public String getQueries(String subType, HashMap<Integer, String> backendSTNMap) {
    String query =  "";
    if(subType.equals("") || subType.equals("0"))
      return "-";
    query = backendSTNMap.get(Integer.parseInt(subType));
    return query;
  }
  
  
}
