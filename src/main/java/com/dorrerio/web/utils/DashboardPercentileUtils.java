/*
 * Builds percentile and slab-count data for web dashboard widgets and compare views, and stores
 * the results in the percentile map of a time-based test run data object. A caller uses one of the
 * two public entry points, which check the inputs, record the test run, panel selection and online
 * state in fields, and then call init. init collects one PercentileDataDTO per graph type, either
 * from the request widget or from the compare graph infos, and hands the whole array to a
 * PercentileDataProcessor. Afterwards each result without an error message is merged into the map
 * of tbtrdUsedForOtherData when that is set, otherwise into timeBasedTestRunData's map. Instances
 * carry per-request state in fields, so setCompared and setTbtrdUsedForOtherData must be called
 * before the entry point that runs init.
 */
package com.dorrerio.web.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.GlobalFavCtx;
import com.dorrerio.webdashboard.compare.dto.CompareGraphInfo;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileDataProcessor;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

public class DashboardPercentileUtils
{
    /**
     * Test run data whose type object supplies the time range and map key for every request, and
     * whose percentile map is read and filled unless tbtrdUsedForOtherData is set.
     */
    private TimeBasedTestRunData timeBasedTestRunData= null; 
    /**
     * When non-null, its percentile map takes the place of timeBasedTestRunData's map for both the
     * lookup of existing data and the storing of new results; it is also passed to the processor.
     */
    private TimeBasedTestRunData tbtrdUsedForOtherData = null;
    private GraphNames graphNames =null;
    /**
     * Test run number used for the online check, for the processor's live data and for start time
     * and duration lookups.
     */
    private int testRun;
    /**
     * Set to true by an entry point when the listener reports this test run as running; it makes
     * stored percentile data older than the refresh interval be requested again.
     */
    private boolean isOnline =false;
    /**
     * In compare mode, true walks every panel of compareGraphInfos and false uses only
     * selectedPanelNumber.
     */
    private boolean isforAllPanel = true;
    /**
     * Stays -1 unless an entry point is called with isforAllPanel false, in which case it indexes
     * compareGraphInfos.
     */
    private int selectedPanelNumber = -1;
    private boolean isCompared = false;
    /**
     * One array of graph infos per panel, read only when isCompared is true.
     */
    private ArrayList<CompareGraphInfo[]> compareGraphInfos = null;
    /**
     * Tag passed as the class name to every log call made here.
     */
    private String className = "WebDashboardPercentileDataRequestHandler";
    /**
     * Chooses the four-argument PercentileDataProcessor constructor, which is called with a
     * trailing true.
     */
    private boolean multiDc = false;
   
   
    public DashboardPercentileUtils(){
    	
    }
    /**
     * Leaves every other field at its default, so a caller still needs an entry point to set the
     * test run data and graph names.
     */
    public DashboardPercentileUtils(boolean isMultiDc){
    	multiDc = isMultiDc;
    }
    /**
     * Entry point for compare views: stores the arguments and then runs init, which reads
     * compareGraphInfos only if setCompared(true) was called earlier; otherwise the request widget
     * is used. Nothing is returned; results end up in the percentile map.
     */
    public void getPercentileDataForCompare(DashboardDataRequestDTO ddReqDTO, TimeBasedTestRunData timeBasedTestRunData, GraphNames graphName, int testRun , boolean isforAllPanel , int panelNo, ArrayList<CompareGraphInfo[]> compareGraphInfos)
    {
      Log.debugLogAlways(className, "getPercentileDataForCompare", "", "", "Methood Called for TR no = " + testRun +", isforAllPanel = " + isforAllPanel + ", panelNo = " + panelNo);
      if(ddReqDTO == null)
      {
       Log.errorLog(className, "getPercentileDataForCompare", "", "", "favoriteJSONDTO is null");
       return; 
      }
      if(timeBasedTestRunData == null)
      {
        Log.errorLog(className, "getPercentileDataForCompare", "", "", "timeBasedTestRunData is null");
        return;
      }
      if(graphName == null)
      {
        Log.errorLog(className, "getPercentileDataForCompare", "", "", "graphName is null");
        return;
      }
      this.timeBasedTestRunData = timeBasedTestRunData;
      this.graphNames = graphName;
      this.testRun = testRun;
      this.isforAllPanel = isforAllPanel;
      if(isforAllPanel == false)
      {
        this.selectedPanelNumber = panelNo; 
      }
      this.compareGraphInfos = compareGraphInfos;
      // Online means the listener exists and reports this test run as running; the live test run
      // data is then fetched from the same listener inside init.
      if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun)) {
          isOnline = true;
      }
      // init runs after every field it reads is set, since it works only from this object's state
      // and the request.
      init(ddReqDTO);
    }
    
    
	/**
	 * Entry point for a single web dashboard widget: same steps as the compare entry point except
	 * that compareGraphInfos is left as it is, and the first check is on the request's global
	 * favorite context.
	 */
	public void getPercentileDataForWebDashboard(DashboardDataRequestDTO ddReqDTO, TimeBasedTestRunData timeBasedTestRunData,
			GraphNames graphName, int testRun, boolean isforAllPanel, int panelNo) {
		Log.debugLogAlways(className, "WebDashboardPercentileDataRequestHandler", "", "",
				"Methood Called for TR no = " + testRun + ", isforAllPanel = " + isforAllPanel + ", panelNo = " + panelNo);

		if (ddReqDTO.getGlobalFavCtx() == null) {
			Log.errorLog(className, "WebDashboardPercentileDataRequestHandler", "", "", "favoriteJSONDTO is null");
			return;
		}
		if (timeBasedTestRunData == null) {
			Log.errorLog(className, "WebDashboardPercentileDataRequestHandler", "", "", "timeBasedTestRunData is null");
			return;
		}
		if (graphName == null) {
			Log.errorLog(className, "WebDashboardPercentileDataRequestHandler", "", "", "graphName is null");
			return;
		}
		
		this.timeBasedTestRunData = timeBasedTestRunData;
		this.graphNames = graphName;
		this.testRun = testRun;
		this.isforAllPanel = isforAllPanel;
		if (isforAllPanel == false) {
			this.selectedPanelNumber = panelNo;
		}
		// Same online test as the compare entry point; with it true, cached percentile data counts
		// as stale after the refresh interval.
		if (DashboardServerStartup.webDashboard.getNetstormListenerObj() != null
				&& DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun)) {
			isOnline = true;
		}
		init(ddReqDTO);
	}

    /**
     * Copies description, name, relative path, layout id, updater and the back-to-health-widget
     * flag from the global favorite context into a new FavoriteJsonDTO; no other field is set.
     */
    private FavoriteJsonDTO getFavDataFromGlobalFavCtx(GlobalFavCtx globalFavCtx)
    {
      FavoriteJsonDTO favorite = new FavoriteJsonDTO();
      favorite.setFavDesc(globalFavCtx.getFavDesc());
      favorite.setFavName(globalFavCtx.getFavName());
      favorite.setFavRelPath(globalFavCtx.getFavRelPath());
      favorite.setLayoutId(globalFavCtx.getLayoutId());
      favorite.setUpdateBy(globalFavCtx.getUpdateBy());
      favorite.setBackToHealthWidget(globalFavCtx.isBackToHealthWidget());
      return favorite;
    }

    /**
     * Loads a GraphNames object for the request's test run using the graph time key and client
     * preset derived from the request duration's preset and view-by, and replaces graphNames only
     * when that load returns non-null.
     */
    private void getAndUpdateDiscontinuedGraphNames(DashboardDataRequestDTO ddReqDTO)
    {
    	try
    	{
    		GraphNames disContGraphNames = null;
    		LoadDashboardUtils load = new LoadDashboardUtils();
    		// Both keys come from the same preset and view-by pair, one for the server-side lookup
    		// and one for the client-side preset.
    		String graphTime = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
    		String clientGraphTime = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset(),ddReqDTO.getTsdbCtx().getDuration().getViewBy());
    		disContGraphNames = load.getGraphNameObj(ddReqDTO.getTsdbCtx().getTr(), graphTime, false, clientGraphTime);
    		if(disContGraphNames != null)
    		{
    			// A null result keeps the GraphNames given to the entry point, and an exception in
    			// any step is logged and also leaves it unchanged.
    			graphNames = disContGraphNames;
    		}
    	}
    	catch(Exception e)
    	{
    		Log.errorLog(className, "getAndUpdateDiscontinuedGraphNames", "", "", "Error in getting Discontinued GraphNames. Error = " + e.getMessage());
    	}
    }
    
    /**
     * Drives the whole run: gathers the requests, runs the processor over all of them at once, and
     * copies each successful result into the percentile map; any exception is logged with its
     * stack trace and stops the run.
     */
    public void init(DashboardDataRequestDTO ddReqDTO)
    {
      try
      {
    	ArrayList<PercentileDataDTO> arrPercentileDataDTOs = null;
    	// When isCompared is true the list is built from the compare graph infos instead.
    	if(isCompared == false){
    		arrPercentileDataDTOs = new ArrayList<PercentileDataDTO>();
    		panelInfo(ddReqDTO,arrPercentileDataDTOs);
    	}else{
    		arrPercentileDataDTOs = getComparePercentileDataDTO();
    	}
        
        // Nothing to compute when every graph already has fresh data or no graph is a percentile
        // or slab-count graph, so the processor is never built in that case.
        if (arrPercentileDataDTOs == null || arrPercentileDataDTOs.size() == 0)
            {
              if(ModuleDebugLevel.webDashboardLogs > 0){
            	  Log.debugLog(className, "init", "", "", "arrPercentileDataDTOs is empty");
              }
              return;
            } 
        
        int perDataDTOSize = arrPercentileDataDTOs.size();
        // The processor takes an array, so the list is copied into one, and each DTO is marked as
        // coming from the web dashboard on the way.
        PercentileDataDTO[] arrPercentileDataDTO = new PercentileDataDTO[perDataDTOSize];
        for (int i=0; i<perDataDTOSize; i++) {
            arrPercentileDataDTO[i] = arrPercentileDataDTOs.get(i);
            arrPercentileDataDTO[i].setCallFromWD(true);
        } 
        // The four branches differ only in the live test run data (fetched from the listener when
        // online, null otherwise) and in the extra true argument used for multiple data centers.
        if(multiDc){
	        if (isOnline)
	        {  
	          // The processor instance is not kept; its results are read back from the DTOs in the
	          // array it was given.
	          new PercentileDataProcessor(arrPercentileDataDTO, DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "Web Percentile Data"), tbtrdUsedForOtherData,true);
	        }
	        else
	        {
	          new PercentileDataProcessor(arrPercentileDataDTO, null, tbtrdUsedForOtherData,true);
	        }
        }else{
	        if (isOnline)
	        {  
	          new PercentileDataProcessor(arrPercentileDataDTO, DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, "Web Percentile Data"), tbtrdUsedForOtherData);
	        }
	        else
	        {
	          new PercentileDataProcessor(arrPercentileDataDTO, null, tbtrdUsedForOtherData); 
	        }
        }
            // Each DTO is checked on its own, so one null or failed entry is logged and skipped
            // without blocking the others.
            for (int j = 0; j<arrPercentileDataDTO.length; j++)
            {
              PercentileDataDTO percentileDataDTO =  arrPercentileDataDTO[j];
              if(percentileDataDTO == null) 
              {
                Log.errorLog(className, "init", "", "", "percentileDataDTO in null"); 
                continue;
              }
              // A non-empty error message marks a failed request whose map must not be merged.
              StringBuffer errMsg = percentileDataDTO.getErrMsg();
              if(errMsg != null && errMsg.length() != 0)
              {
                Log.errorLog(className, "init", "", "", errMsg.toString()); 
                continue;
              }
              // Only DTOs that got past both checks reach the shared percentile map.
              fillPercentileDataInTBTRD(percentileDataDTO);
            }
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "init", "", "", "error in generating percentile data",e);
      } 
    }
    
   /**
    * Builds the request list for compare mode from compareGraphInfos; returns null when that list
    * is null or empty, which init treats as nothing to do.
    */
   private ArrayList<PercentileDataDTO> getComparePercentileDataDTO()
    {
    	Log.debugLogAlways(className, "getComparePercentileDataDTO", "", "", "Method called for TR no = " + testRun);
     ArrayList<PercentileDataDTO> arrPercentileDataDTOs = new ArrayList<PercentileDataDTO>();
     if(compareGraphInfos == null || compareGraphInfos.size() == 0)
     {
    	 Log.debugLogAlways(className, "getComparePercentileDataDTO", "", "", "compareGraphInfos is null or empty");
       return null;
     }
     try
     {
       // For all panels, null panel entries are logged and skipped and every other panel adds its
       // requests to the same list.
       if(isforAllPanel)//all panels
       {
         for (CompareGraphInfo[] compareGraphInfo : compareGraphInfos) {
           if(compareGraphInfo == null)
           {
             Log.debugLog(className, "getComparePercentileDataDTO", "", "", "compareGraphInfo is null."); 
             continue;
           }
           panelInfo(compareGraphInfo, arrPercentileDataDTOs);
         }
       }else{
         // For a single panel, the entry at selectedPanelNumber is read inside a loop that runs
         // once per panel in compareGraphInfos; an index outside the list throws, and the
         // exception is logged with the list built so far returned.
         for(int i=0 ; i<compareGraphInfos.size() ; i++)
         {
           CompareGraphInfo[] compareGraphInfo = compareGraphInfos.get(selectedPanelNumber);
           if(compareGraphInfo == null)
           {
             Log.debugLog(className, "getComparePercentileDataDTO", "", "", "compareGraphInfo is null");
           }
           else{
           panelInfo(compareGraphInfo, arrPercentileDataDTOs);
           }
         }
       }
     }catch(Exception e)
     {
       Log.stackTraceLog(className, "getComparePercentileDataDTO", "", "", "error in generating percentile data for compare",e);
     } 
     return arrPercentileDataDTOs;
    }
    
    /**
     * Adds requests for the percentile and slab-count graphs of one compare panel; other chart
     * types are passed over.
     */
    private void panelInfo(CompareGraphInfo[] compareGraphInfo , ArrayList<PercentileDataDTO> arrPercentileDataDTOs)
    {
      if(ModuleDebugLevel.webDashboardLogs > 1){
    	  Log.debugLogAlways(className, "panelInfo", "", "", "method is called");
      }
      
      try
      {
    	  // These lists are created once per call and keep growing across the graphs of this
    	  // panel.
    	  ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>() ;
          ArrayList<String> derivedExpList = new ArrayList<String>();
          ArrayList<String> uniqueKeyList = new ArrayList<String>();
         
          WebDashboardChartUtils webDashbardChartUtils = new WebDashboardChartUtils(); 
          // The chart type of each graph decides whether it takes part and, if so, whether it is
          // requested as percentile (0) or slab count (1).
          for(int i =0; i< compareGraphInfo.length ; i++){
          if(webDashbardChartUtils.isPercentileGraph(compareGraphInfo[i].getChartType()) || webDashbardChartUtils.isSlabCountGraph(compareGraphInfo[i].getChartType()))
    	  {
    		  // 0 = percentile, 1 = slab count
    		  byte percGraphType;
    		  if(webDashbardChartUtils.isPercentileGraph(compareGraphInfo[i].getChartType()))
    			  percGraphType = 0;
    		  else
    			  percGraphType = 1;
    		  
    		  // The map to search follows the same rule as the one filled later, so a graph is
    		  // judged fresh or missing in the very map its result will go into.
    		  HashMap<PercentileDataKey ,PercentileInfo> percentileDataMap = null;
    		  if(tbtrdUsedForOtherData == null)
    			  percentileDataMap = timeBasedTestRunData.getPercentileDataMap();
    		  else
    			  percentileDataMap = tbtrdUsedForOtherData.getPercentileDataMap();
    		  
    		  // With no cached data at all, every qualifying graph is requested without building
    		  // any key.
    		  if (percentileDataMap == null || percentileDataMap.size()==0)
    		  {
    			  if(ModuleDebugLevel.webDashboardLogs > 0){
    				  Log.debugLogAlways(className, "panelInfo", "", "", "percentileDataMap in empty or null");
    			  }
    			  uniqueKeyList.add("CONTROLLER");
    			  // A derived graph is requested by its formula, added once even when several
    			  // graphs in the panel share it.
    			  boolean isDerived = compareGraphInfo[i].isDerived();
    			  if (isDerived )
    			  {
    				  String derivedExp = compareGraphInfo[i].getDerFormula();
    				  if (!derivedExpList.contains(derivedExp))
    					  derivedExpList.add(derivedExp);
    			  }
    			  else //non derived
    			  {
    				  GraphUniqueKeyDTO graphUniqueKeyDTO = compareGraphInfo[i].getGraphUniqueKeyDTO();
    				  graphUniqueKeyList.add(graphUniqueKeyDTO);
    				  // A return of -1 means GraphNames has no data index for this graph; it stays
    				  // in the request list but gets no index, formula or vector index.
    				  int graphDataIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
    				  if(graphDataIndex == -1)
    				  {
    					  if(ModuleDebugLevel.webDashboardLogs > 0){
    						  Log.debugLogAlways(className, "panelInfo", "", "", "graphDataIndex is = " + graphDataIndex + " for Graph = " + graphUniqueKeyDTO);
    					  }
    				  } 
    				  else
    				  {
    					  // Index, formula, data type number and vector index are filled in only
    					  // for data source type 0.
    					  if(graphUniqueKeyDTO.getDataSourceType() == 0)
    					  {
    						  graphUniqueKeyDTO.setGraphDataIndex(graphDataIndex, graphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));//set index and graph formaula
    						  // A vector name missing from the mapping takes the current counter
    						  // value, and the counter is advanced so the next unmapped name gets
    						  // the following value.
    						  Integer vectorNameIdx = graphNames.getVectorMappingIndxMap().get(graphUniqueKeyDTO.getVectorName());
    						  if(vectorNameIdx == null)
    						  {
    							  vectorNameIdx = graphNames.getVectorMapCounter();
    							  graphNames.addVectorMapCounter();
    						  }
    						  graphUniqueKeyDTO.setVectorNameIdx(vectorNameIdx); 
    					  }
    				  }
    			  }
    			  uniqueKeyList.add("CONTROLLER");
    			  // A DTO is built for every qualifying graph in this branch, holding the lists as
    			  // they stand after this graph.
    			  PercentileDataDTO percentileDataDTO = getPercentileDataDTO(percGraphType, uniqueKeyList, graphUniqueKeyList, derivedExpList, timeBasedTestRunData, testRun);
    			  arrPercentileDataDTOs.add(percentileDataDTO);
    		  }
    		  else
              {
            	
            	String derivedExp ; 
                boolean isDerived = compareGraphInfo[i].isDerived();
                derivedExp = compareGraphInfo[i].getDerFormula();
                GraphUniqueKeyDTO graphUniqueKeyDTO = compareGraphInfo[i].getGraphUniqueKeyDTO();
                // The key combines graph type, the test run data type's map key, the graph key,
                // the formula, the derived flag and the fixed "CONTROLLER" value; a lookup finds
                // data only when all of them match what was stored.
                PercentileDataKey percentileDataKey = new PercentileDataKey(percGraphType , timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), graphUniqueKeyDTO, derivedExp, isDerived, "CONTROLLER");
                if(ModuleDebugLevel.webDashboardLogs > 0){
                	Log.debugLogAlways(className, "panelInfo", "", "", "percentileDataKey = "+percentileDataKey);
                }
                PercentileInfo percentileInfo = percentileDataMap.get(percentileDataKey);
                // No cached entry for this key, so the graph is requested: derived ones by
                // formula, others by graph key.
                if(percentileInfo == null)
                {
                	if(ModuleDebugLevel.webDashboardLogs > 0){
                		Log.debugLogAlways(className, "panelInfo", "", "", "percentileInfo is null");
                	}
                	if(isDerived){
	                	derivedExp = compareGraphInfo[i].getDerFormula();
	                    if (!derivedExpList.contains(derivedExp)) { //contains check required bcoz duplicate derived exp in panel-graph
	                        derivedExpList.add(derivedExp);  
	                    }
                	}else{
                		graphUniqueKeyList.add(graphUniqueKeyDTO);
                	}
                    uniqueKeyList.add("CONTROLLER");
                }
                else
                {
                  // Offline data does not change, so a cached entry is enough; online data is
                  // checked for age.
                  if(isOnline)
                  {
                	  if(ModuleDebugLevel.webDashboardLogs > 0){
                		  Log.debugLogAlways(className, "panelInfo", "", "", "online case");
                	  }
                    long oldTimeStamp = percentileInfo.getTimeStamp();
                    long newTimeStamp = System.currentTimeMillis(); 
                    int perRefInterval = 300000; // using interval of last 5 minutes for online
                    if(ModuleDebugLevel.webDashboardLogs > 3){
                    	Log.debugLogAlways(className, "panelInfo", "", "","newTimeStamp = " + newTimeStamp +", oldTimeStamp = " + oldTimeStamp + ", perRefInterval = " + perRefInterval);
                    }
                    // For example, an entry stored 200000 ms ago is kept, while one stored 300000
                    // ms or more ago is requested again.
                    if((newTimeStamp - oldTimeStamp) >= perRefInterval)
                    {
                      if(ModuleDebugLevel.webDashboardLogs > 0){
                    	  Log.debugLog(className, "panelInfo", "", "", "online case and data expired");
                      }
                      if(isDerived)
                      {
                    	  derivedExp = compareGraphInfo[i].getDerFormula();
                    	  if(ModuleDebugLevel.webDashboardLogs > 2){
                    		  Log.debugLogAlways(className, "panelInfo", "", "", "is Derived. derivedExp = " + derivedExp);
                    	  }
	                      if (!derivedExpList.contains(derivedExp)) { //contains check required bcoz duplicate derived exp in panel-graph
	                          derivedExpList.add(derivedExp);  
	                      }
                      }
                      else//non Derived
                      {
	                	  if(ModuleDebugLevel.webDashboardLogs > 2){
	                		  Log.debugLogAlways(className, "panelInfo", "", "", "is not Derived. graphUniqueKeyDTO = " + graphUniqueKeyDTO);
	                	  }
                    	  graphUniqueKeyList.add(graphUniqueKeyDTO);
                      }
                      uniqueKeyList.add("CONTROLLER");
                    }
                  }
                  else
                  {
                	  if(ModuleDebugLevel.webDashboardLogs > 0){
                		  Log.debugLogAlways(className, "panelInfo", "", "", "Data already present for ofline case in TBTRD");
                	  }
                  }
                }
                // A DTO is built only when something is requested, so a graph with fresh cached
                // data adds nothing.
                if(graphUniqueKeyList.size() != 0 || derivedExpList.size() != 0 ){
                  PercentileDataDTO percentileDataDTO = getPercentileDataDTO(percGraphType, uniqueKeyList, graphUniqueKeyList, derivedExpList, timeBasedTestRunData, testRun);
                  arrPercentileDataDTOs.add(percentileDataDTO);
                }
              }
		  }
   	  }
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "panelInfo", "", "", "error in generating panelInfo ",e);
      } 
    } 
    
    
    /**
     * Adds requests for the single widget in the request; the widget qualifies when its chart type
     * or the data type derived from the data filter is percentile or slab count.
     */
    private void panelInfo(DashboardDataRequestDTO ddReqDTO, ArrayList<PercentileDataDTO> arrPercentileDataDTOs){
    	
    	try
        {
          ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>() ;
          ArrayList<String> derivedExpList = new ArrayList<String>();
          ArrayList<String> uniqueKeyList = new ArrayList<String>();
          WebDashboardChartUtils webDashbardChartUtils = new WebDashboardChartUtils();
          
          // The data type from the data filter lets a widget qualify even when its chart type
          // alone would not.
          int dType = (DataUtils.getDTypeBaseChartType(ddReqDTO.getTsdbCtx().getDataFilter()));
          if(webDashbardChartUtils.isPercentileGraph(ddReqDTO.getWidget().getSettings().getChartType()) || 
        		  webDashbardChartUtils.isSlabCountGraph(ddReqDTO.getWidget().getSettings().getChartType()) ||
        		  dType == DTypeConstant.Percentile.value() || dType == DTypeConstant.SlabCount.value()){
	        	  // 0 = percentile, 1 = slab count
	        	  byte percGraphType;
	    		  // Percentile wins when either test says percentile; otherwise the widget must be
	    		  // slab count, as only those two cases reach this point.
	    		  if(webDashbardChartUtils.isPercentileGraph(ddReqDTO.getWidget().getSettings().getChartType()) || dType == DTypeConstant.Percentile.value())
	    			  percGraphType = 0;
	    		  else
	    			  percGraphType = 1;
	    		  
	    		  HashMap<PercentileDataKey ,PercentileInfo> percentileDataMap = null;
	    		  if(tbtrdUsedForOtherData == null)
	    			  percentileDataMap = timeBasedTestRunData.getPercentileDataMap();
	    		  else
	    			  percentileDataMap = tbtrdUsedForOtherData.getPercentileDataMap();
	    		  
	    		  // With no cached data at all, every graph of the widget is requested and one DTO
	    		  // is built after the loop.
	    		  if (percentileDataMap == null || percentileDataMap.size()==0)
	    		  {
	            	if(ModuleDebugLevel.webDashboardLogs > 0){
	            		Log.debugLogAlways(className, "panelInfo", "", "", "percentileDataMap in empty or null");
	            	}
	            	// Unlike the compare path, graphs here are not filtered by chart type, since
	            	// the widget as a whole already qualified.
	            	for(PanelGraphJsonInfo panelGraphJsonInfo : ddReqDTO.getWidget().getGraphs().getWidgetGraphs()){
	            		uniqueKeyList.add("CONTROLLER");
		    			  boolean isDerived = panelGraphJsonInfo.isDerived();
		    			  if (isDerived )
		    			  {
		    				  String derivedExp = panelGraphJsonInfo.getDerFormula();
		    				  if (!derivedExpList.contains(derivedExp))
		    					  derivedExpList.add(derivedExp);
		    			  }
		    			  else //non derived
		    			  {
		    				  GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphJsonInfo.getGraphUniqueKeyDTO();
		    				  graphUniqueKeyList.add(graphUniqueKeyDTO);
		    				  int graphDataIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
		    				  // Data source type 0 with no data index is only logged; type 0 with
		    				  // an index gets index, formula, data type number and vector index;
		    				  // any other source type is left as it is.
		    				  if(graphUniqueKeyDTO.getDataSourceType() == 0 && graphDataIndex == -1)
		    				  {
		    					  if(ModuleDebugLevel.webDashboardLogs > 1){
		    						  Log.debugLogAlways(className, "panelInfo", "", "", "graphDataIndex not available in GDF = " + graphDataIndex + ", for Graph = " + graphUniqueKeyDTO);
		    					  }
		    				  } 
		    				  else if(graphUniqueKeyDTO.getDataSourceType() == 0)
		    				  {
			    				  graphUniqueKeyDTO.setGraphDataIndex(graphDataIndex, graphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));//set index and graph formaula
			    				  Integer vectorNameIdx = graphNames.getVectorMappingIndxMap().get(graphUniqueKeyDTO.getVectorName());
			    				  if(vectorNameIdx == null)
			    				  {
				    				  vectorNameIdx = graphNames.getVectorMapCounter();
				    				  graphNames.addVectorMapCounter();
			    				  }
			    				  graphUniqueKeyDTO.setVectorNameIdx(vectorNameIdx);
		    				  }
		    			  }
	            	}
	            	// In compare mode each DTO is appended as its own entry; otherwise DTOs of the
	            	// same graph type are combined.
	            	if(isCompared){
	                	PercentileDataDTO percentileDataDTO = getPercentileDataDTO(percGraphType,uniqueKeyList, graphUniqueKeyList, derivedExpList, timeBasedTestRunData, testRun);
	                	arrPercentileDataDTOs.add(percentileDataDTO);
	                	percentileDataDTO.setCallFromWD(true);
	                  }else{
	                	  //merge the graph with an existing entry of the same graph type
	                	  PercentileDataDTO percentileDataDTO = getPercentileDataDTO(percGraphType,uniqueKeyList, graphUniqueKeyList, derivedExpList, timeBasedTestRunData, testRun);
	                	  // The loop looks for an entry with the same graph type and hands it this
	                	  // DTO's single PanelDataInfo; a new entry is appended only when no
	                	  // existing one has that type.
	                	  if(!arrPercentileDataDTOs.isEmpty()){
	                		  
	                		  for(int i=0 ; i< arrPercentileDataDTOs.size() ; i++){
	                			  
	                			  if(arrPercentileDataDTOs.get(i).getGraphType() == percentileDataDTO.getGraphType()){
	                				  // get(0) is enough because getPercentileDataDTO always
	                				  // builds exactly one PanelDataInfo per DTO.
	                				  arrPercentileDataDTOs.get(i).addPanelDataInfo(percentileDataDTO.getPanelDataInfoList().get(0));
	                				  break;
	                			  }
	                			  if(i == (arrPercentileDataDTOs.size()-1)){
	                				  arrPercentileDataDTOs.add(percentileDataDTO);
	                			  }
	                			  
	                		  }

	                	  }else{
	                		  arrPercentileDataDTOs.add(percentileDataDTO);
	                	  }
	                  }
	    		  }
				  else
	              {
	            	// With cached data present, each graph is looked up under the same key form as
	            	// in the compare path.
	            	for(PanelGraphJsonInfo panelGraphJsonInfo : ddReqDTO.getWidget().getGraphs().getWidgetGraphs()){  
		                String derivedExp ; 
		                boolean isDerived = panelGraphJsonInfo.isDerived();
		                derivedExp = panelGraphJsonInfo.getDerFormula();
		                GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphJsonInfo.getGraphUniqueKeyDTO();
		                // The graph type byte and the test run data type's map key make percentile
		                // and slab-count data, and different time ranges, use separate keys.
		                PercentileDataKey percentileDataKey = new PercentileDataKey(percGraphType , timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), graphUniqueKeyDTO, derivedExp, isDerived, "CONTROLLER");
		                if(ModuleDebugLevel.webDashboardLogs > 0){
		                	Log.debugLogAlways(className, "panelInfo", "", "", "percentileDataKey = "+percentileDataKey);
		                }
		                PercentileInfo percentileInfo = percentileDataMap.get(percentileDataKey);
			                if(percentileInfo == null)
			                {
			                	if(ModuleDebugLevel.webDashboardLogs > 0){
			                		Log.debugLog(className, "panelInfo", "", "", "percentileInfo is null");
			                	}
			                	if(isDerived){
				                	derivedExp = panelGraphJsonInfo.getDerFormula();
				                    if (!derivedExpList.contains(derivedExp)) { //contains check required bcoz duplicate derived exp in panel-graph
				                        derivedExpList.add(derivedExp);  
				                    }
			                	}else{
			                		graphUniqueKeyList.add(graphUniqueKeyDTO);
			                	}
			                    uniqueKeyList.add("CONTROLLER");
			        		  }
			        		  else
			                  {
			                    // Offline cached data is used as it is; online data older than the
			                    // interval below is requested again.
			                    if(isOnline)
			                    {
			                    	if(ModuleDebugLevel.webDashboardLogs > 0){
			                    		Log.debugLog(className, "panelInfo", "", "", "online case");
			                    	}
			                      long oldTimeStamp = percentileInfo.getTimeStamp();
			                      long newTimeStamp = System.currentTimeMillis(); 
			                      int perRefInterval = 300000; // using interval of last 5 minutes for online
			                      if(ModuleDebugLevel.webDashboardLogs > 3){
			                      	Log.debugLogAlways(className, "panelInfo", "", "","newTimeStamp = " + newTimeStamp +", oldTimeStamp = " + oldTimeStamp + ", perRefInterval = " + perRefInterval);
			                      }
			                      // Same age test as in the compare path: 299999 ms keeps the
			                      // entry, 300000 ms fetches it again.
			                      if((newTimeStamp - oldTimeStamp) >= perRefInterval)
			                      {
			                        if(ModuleDebugLevel.webDashboardLogs > 0){
			                        	Log.debugLog(className, "panelInfo", "", "", "online case and data expired");
			                        }
			                        if(isDerived)
			                        {
			                      	  derivedExp = panelGraphJsonInfo.getDerFormula();
			                      	  if(ModuleDebugLevel.webDashboardLogs > 2){
			                      		  Log.debugLogAlways(className, "panelInfo", "", "", "is Derived. derivedExp = " + derivedExp);
			                      	  }
				                      if (!derivedExpList.contains(derivedExp)) { //contains check required bcoz duplicate derived exp in panel-graph
				                          derivedExpList.add(derivedExp);  
				                      }
			                        }
			                        else//non Derived
			                        {
				                	  if(ModuleDebugLevel.webDashboardLogs > 2){
				                		  Log.debugLogAlways(className, "panelInfo", "", "", "is not Derived. graphUniqueKeyDTO = " + graphUniqueKeyDTO);
				                	  }
			                    	  graphUniqueKeyList.add(graphUniqueKeyDTO);
			                        }
			                        uniqueKeyList.add("CONTROLLER");
			                      }
			                    }
			                    else
			                    {
			                    	if(ModuleDebugLevel.webDashboardLogs > 0){
			                    		Log.debugLog(className, "panelInfo", "", "", "Data already present for ofline case in TBTRD");
			                    	}
			                    }
			                  }
	            	}
	              
                // A DTO is made only if at least one graph or formula needs data, then appended or
                // merged by graph type as in the empty-map branch.
                if(graphUniqueKeyList.size() != 0 || derivedExpList.size() != 0 ){
                  if(isCompared){
	                  PercentileDataDTO percentileDataDTO = getPercentileDataDTO(percGraphType,uniqueKeyList, graphUniqueKeyList, derivedExpList, timeBasedTestRunData, testRun);
	                  percentileDataDTO.setCallFromWD(true);
	                  arrPercentileDataDTOs.add(percentileDataDTO);
                  }else{
                	  
                	  //merge the graph with an existing entry of the same graph type
                	  PercentileDataDTO percentileDataDTO = getPercentileDataDTO(percGraphType,uniqueKeyList, graphUniqueKeyList, derivedExpList, timeBasedTestRunData, testRun);
                	  if(!arrPercentileDataDTOs.isEmpty()){
                		  
                		  for(int i=0 ; i< arrPercentileDataDTOs.size() ; i++){
                			  
                			  if(arrPercentileDataDTOs.get(i).getGraphType() == percentileDataDTO.getGraphType()){
                				  arrPercentileDataDTOs.get(i).addPanelDataInfo(percentileDataDTO.getPanelDataInfoList().get(0));
                				  break;
                			  }
                			  if(i == (arrPercentileDataDTOs.size()-1)){
                				  arrPercentileDataDTOs.add(percentileDataDTO);
                			  }
                			  
                		  }

                	  }else{
                		  arrPercentileDataDTOs.add(percentileDataDTO);
                	  }
                	  
                  }
                }
	              }
          }
        }catch(Exception e)
        {
          Log.stackTraceLog(className, "panelInfo", "", "", "error in panel info",e);
        } 
    	
    }
    
    /**
     * Wraps the requested graphs and formulas into a PercentileDataDTO with a single PanelDataInfo
     * whose time range comes from the test run data type; returns null if any step throws.
     */
    private PercentileDataDTO getPercentileDataDTO(byte percGraphType , ArrayList<String> uniqueKeyList,ArrayList<GraphUniqueKeyDTO> graphUniqueKeyList , ArrayList<String> derivedExpList, TimeBasedTestRunData timeBasedTestRunData ,int testRunNumber )
    { 
      if(ModuleDebugLevel.webDashboardLogs > 2){ 
    	  Log.debugLogAlways(className, "getPercentileDataDTO", "", "", "Method is called");
      }
      try
      {
        // The list holds exactly one PanelDataInfo, which the merge in panelInfo relies on.
        ArrayList<PanelDataInfo> panelDataInfoList = new ArrayList<PanelDataInfo>() ;
        PanelDataInfo panelDataInfo = new PanelDataInfo(ModuleDebugLevel.webDashboardLogs);
        panelDataInfoList.add(panelDataInfo);
        TestRunDataType testRunDataTypeObj = timeBasedTestRunData.getTestRunDataTypeObj();
        // These start and end values are used as they are unless the type is last N minutes or the
        // range is converted to offsets below.
        String startTime = testRunDataTypeObj.getStartDateTime();
        String endTime = testRunDataTypeObj.getEndDateTime();
        // type 1 = last N minutes
        if(testRunDataTypeObj.getType() == 1)
        {
          CommonUtils commonUtils = new CommonUtils();
          // The test run start is parsed from the "MM/dd/yy HH:mm:ss" form into epoch milliseconds
          // and kept as a string for the steps below.
          startTime = ExecutionDateTime.convertFormattedDateToMilliscond(commonUtils.getTestRunStartTime(testRun, null), "MM/dd/yy HH:mm:ss", null)+"";
          long trDuration = commonUtils.getTestRunDuration(testRun, timeBasedTestRunData.getTestRun_Partition_Type(), null); // in Millisec
          // For example, a last-N value of 10 gives 10 * 60 * 1000 = 600000 ms.
          long lastNValueInMIlles = (testRunDataTypeObj.getLastNMinutesValue() * 60 * 1000);
          // The end is the test run start plus its duration, e.g. start 1000000 and duration
          // 1200000 give end 2200000.
          endTime = ((Long.parseLong(startTime) + trDuration) + "");
          long startTimeInLong = Long.parseLong(endTime) - lastNValueInMIlles; 
          // The window is cut back to the last N minutes only when that stays after the test run
          // start: 2200000 - 600000 = 1600000 > 1000000 becomes the new start, while a duration of
          // 300000 gives 700000, and the start stays 1000000.
          if(startTimeInLong > Long.parseLong(startTime))
            startTime = startTimeInLong + "";
        }

        long trStartTimeInMillies =  (timeBasedTestRunData.getTestRunDataObj().trStartTimeStamp);
        // For a partition type of zero or less with both bounds numeric, the epoch milliseconds
        // are turned into formatted times relative to the test run start, e.g. 1600000 with a
        // start stamp of 1000000 gives an offset of 600000 ms.
        if(timeBasedTestRunData.getTestRun_Partition_Type() <= 0 && PartitionInfoUtils.isNumeric(startTime) && PartitionInfoUtils.isNumeric(endTime))
        {
          startTime = ExecutionDateTime.getTimeInFormattedString((Long.parseLong(startTime)-trStartTimeInMillies));
          endTime = ExecutionDateTime.getTimeInFormattedString((Long.parseLong(endTime)-trStartTimeInMillies));
        } 
        // "NA" is passed as a fixed argument, and the map key and start stamp go along with the
        // range so the stored result can be found again.
        panelDataInfo.setAllParams(graphUniqueKeyList, derivedExpList, startTime, endTime , "NA", testRunDataTypeObj , testRunDataTypeObj.getHMapKey(), uniqueKeyList, trStartTimeInMillies);
        PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRunNumber , panelDataInfoList ,ModuleDebugLevel.webDashboardLogs);
        // The graph type set here is what init's callers compare when merging DTOs of the same
        // kind.
        percentileDataDTO.setGraphType(percGraphType);
        percentileDataDTO.setProfileMode(ModuleDebugLevel.webDashboardLogs);
        return percentileDataDTO;
      }catch(Exception e)
      {
        Log.stackTraceLog(className, "getPercentileDataDTO", "", "", "Error in creating PercentileDataDTO object",e);
        return null;
      }
    }
    
    /**
     * Copies every entry of a finished DTO's result map into the target percentile map and sets
     * that map back on its owner, so a map created here for a null one gets attached.
     */
    private void fillPercentileDataInTBTRD(PercentileDataDTO percentileDataDTO)
    { 
      Log.debugLogAlways(className, "fillPercentileDataInTBTRD", "", "", "Method is Called"); 
      try
      {
        ArrayList<PanelDataInfo> panelDataInfoList = percentileDataDTO.getPanelDataInfoList();
        HashMap<PercentileDataKey ,PercentileInfo> percentileDataMapNew = percentileDataDTO.getPercentileDataMap();
        // A DTO without panel data has nothing to store.
        if (panelDataInfoList == null || panelDataInfoList.size() ==0)
          {
            Log.debugLog(className, "fillPercentileDataInTBTRD", "", "", "panelDataInfoList is null or empty");
            return;  
          }
        for (int i=0; i<panelDataInfoList.size(); i++){ 
          PanelDataInfo panelDataInfo = panelDataInfoList.get(i);
          String datakey = panelDataInfo.getDataKey();
          ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = panelDataInfo.getGraphUniqueKeyList();
          // Panels that requested graph keys copy the result keys as they are; panels that
          // requested only derived formulas go to the last branch, which stamps each key with the
          // panel's data key first.
          if(graphUniqueKeyDTOList != null && graphUniqueKeyDTOList.size() != 0)
          {
        	  HashMap<PercentileDataKey ,PercentileInfo> percentileDataMap = null;
    		  if(tbtrdUsedForOtherData == null)
    			  percentileDataMap = timeBasedTestRunData.getPercentileDataMap();
    		  else
    			  percentileDataMap = tbtrdUsedForOtherData.getPercentileDataMap();
    		  // A missing map is replaced by a new one, which the setter below attaches to the
    		  // owner.
    		  if(percentileDataMap == null)
            {
              percentileDataMap = new HashMap<PercentileDataKey ,PercentileInfo>();
            }
            Iterator<PercentileDataKey> itr = percentileDataMapNew.keySet().iterator();
            while (itr.hasNext())
            {
              PercentileDataKey key = itr.next();
              if(ModuleDebugLevel.webDashboardLogs > 1){
            	  Log.debugLog(className, "fillPercentileDataInTBTRD", "", "", "PercentileDataKey = " + key);
              }
              // An existing key is only logged; the put below still replaces its value with the
              // new result.
              if(percentileDataMap.get(key) != null)
              {
            	  if(ModuleDebugLevel.webDashboardLogs > 1){
            		  Log.debugLog(className, "fillPercentileDataInTBTRD", "", "", "Key is already available for TBTRD key = " + key);
            	  }
              }
              PercentileInfo percentileInfo = percentileDataMapNew.get(key);
              percentileDataMap.put(key,percentileInfo);
            }
            // Setting the map back is what attaches a newly created map; the owner is chosen by
            // the same rule used when reading it.
            if(tbtrdUsedForOtherData == null)
				timeBasedTestRunData.setPercentileDataMap(percentileDataMap);
			else
				tbtrdUsedForOtherData.setPercentileDataMap(percentileDataMap);
          } 
          else if (timeBasedTestRunData == null)
          {
            Log.errorLog(className, "fillPercentileDataInTBTRD", "", "", "tbtrd is null for datakey = " + datakey);
          }
          else
          {
        	// Same target map choice and null handling as in the graph-key branch.
        	HashMap<PercentileDataKey ,PercentileInfo> percentileDataMap = null;
  			if(tbtrdUsedForOtherData == null)
  				percentileDataMap = timeBasedTestRunData.getPercentileDataMap();
  			else
  				percentileDataMap = tbtrdUsedForOtherData.getPercentileDataMap();
  			if(percentileDataMap == null)
            {
              percentileDataMap = new HashMap<PercentileDataKey ,PercentileInfo>();
            }
            Iterator<PercentileDataKey> itr = percentileDataMapNew.keySet().iterator();
            while (itr.hasNext())
            {
              PercentileDataKey key = itr.next();
              // Each result key gets the panel's data key before being stored, so the stored key
              // carries the panel it belongs to.
              key.setDataKey(panelDataInfo.getDataKey());
              PercentileInfo percentileInfo = percentileDataMapNew.get(key);
              if(percentileDataMap.get(key) != null)
              {
            	  if(ModuleDebugLevel.webDashboardLogs > 1){
            		  Log.debugLog(className, "fillPercentileDataInTBTRD", "", "", "Key is already available for TBTRD key = " + key);
            	  }
              }
              percentileDataMap.put(key,percentileInfo);
            }
            // The filled map goes back to the owner chosen by the same tbtrdUsedForOtherData rule
            // as the read.
            if(tbtrdUsedForOtherData == null)
    			  timeBasedTestRunData.setPercentileDataMap(percentileDataMap);
    		  else
    			  tbtrdUsedForOtherData.setPercentileDataMap(percentileDataMap);
          }
        }
      } 
      catch (Exception e)
      { 
        Log.stackTraceLog(className, "fillPercentileDataInTBTRD", "", "", "Exception - ", e);
      } 
    }
    
	public TimeBasedTestRunData getTimeBasedTestRunData() {
		return timeBasedTestRunData;
	}
	public void setTimeBasedTestRunData(TimeBasedTestRunData timeBasedTestRunData) {
		this.timeBasedTestRunData = timeBasedTestRunData;
	}
	public GraphNames getGraphNames() {
		return graphNames;
	}
	public void setGraphNames(GraphNames graphNames) {
		this.graphNames = graphNames;
	}
	public int getTestRun() {
		return testRun;
	}
	public void setTestRun(int testRun) {
		this.testRun = testRun;
	}
	public boolean isCompared() {
		return isCompared;
	}
	/**
	 * Must be called before an entry point for init to take the compare path; it also makes the
	 * widget path append DTOs without merging.
	 */
	public void setCompared(boolean isCompared) {
		this.isCompared = isCompared;
	}
	public TimeBasedTestRunData getTbtrdUsedForOtherData() {
		return tbtrdUsedForOtherData;
	}
	/**
	 * Must be set before an entry point is called, because panelInfo and fillPercentileDataInTBTRD
	 * read it to choose which percentile map to use.
	 */
	public void setTbtrdUsedForOtherData(TimeBasedTestRunData tbtrdUsedForOtherData) {
		this.tbtrdUsedForOtherData = tbtrdUsedForOtherData;
	}
}
