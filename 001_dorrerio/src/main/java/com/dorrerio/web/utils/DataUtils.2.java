package com.dorrerio.web.utils;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.Sorting;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboarFilterGraph;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.db.DBDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * All three public fields are static, so every request shares them; each call overwrites the
 * values left by the previous one.
 */
public class DataUtils {

	public static GraphNames graphNames = null;
	public static boolean isMultiDc = false;
	public static int validGraphCount = -1;
	private static final Logger logger = LogManager.getLogger(DataUtils.class);
	
	private static WebDashboardPanelIDataDTO getPanelDataFromSample(WebUpdateReqParamDTO dataPacketDTO, DashboardDataRequestDTO ddReqDTO) 
	{
		WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
		WebDashboardPanelIDataDTO webdashboardPanelDataDto = new WebDashboardPanelIDataDTO();
		try {
			int panelNumber = ddReqDTO.getWidget().getWidgetIndex();
      if(panelNumber < 0) 
      {
      	webdashboardPanelDataDto.setErrorCode(123);
      	return webdashboardPanelDataDto;
      }
      
      int dataIndex = 0, numberOfPacketsToUpdate = 0;
      TimeBasedTestRunData timeBasedTestRunData = null;
      
      String graphTime = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      String clientGraphTime = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());

      // This builds graphNames lazily on the first call. It is replaced below by the object from
      // the fetched test run data.
      if(graphNames == null)
      {
      		logger.error("Graph Name is null so making new graph Name object ..");
          graphNames = new LoadDashboardUtils().getGraphNameObj(ddReqDTO.getTsdbCtx().getTr(), graphTime, false, clientGraphTime);
      }
      
      PanelJsonInfo panelJsonInfo = getPanelJsonInfoFromWidget(ddReqDTO);
        
      webdashboardPanelDataDto.setEnableMultiDial(panelJsonInfo.isEnableMultiDial());

      webdashboardPanelDataDto.setMultiDialCount(panelJsonInfo.getMultiDialCount());
      webdashboardPanelDataDto.setTrendMode(panelJsonInfo.getTrendMode());
      webdashboardPanelDataDto.setCompareBaselineEnable(panelJsonInfo.isCompareBaselineEnable());
      webdashboardPanelDataDto.setPanelNumber(panelNumber);
      webdashboardPanelDataDto.setChartType(panelJsonInfo.getChartType());
      webdashboardPanelDataDto.setColorBandRedToGreen(panelJsonInfo.isColorBandRedToGreen());
      webdashboardPanelDataDto.setWidgetMonoColor(panelJsonInfo.getPanelWiseMonochromaticTheme());

      timeBasedTestRunData = getDataForFavoritePanel(webDashboardDTO, panelNumber, ddReqDTO);
      if(timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0) 
      {
      	logger.error("Data Item count is less than 0 so returning...");
      	webdashboardPanelDataDto.setErrorCode(101);
      	return webdashboardPanelDataDto;
      }  
      // A start time at or past the last sample only flags error 107. Processing continues, so the
      // panel still gets its settings and data.
      if (ddReqDTO.getTsdbCtx().getDuration().getSt() >= (long) timeBasedTestRunData.getAbsTimeStamp()) {
          	webdashboardPanelDataDto.setErrorCode(107);
      }
      
      graphNames = timeBasedTestRunData.getGraphNamesObj();
      int IS_UPADTE_PANEL_GRAPH = handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel( webdashboardPanelDataDto, timeBasedTestRunData, panelNumber, false, ddReqDTO);

      if(IS_UPADTE_PANEL_GRAPH > 0)  
      {
      	webdashboardPanelDataDto.setRefreshPanelGraphs(true);
      }
      // This overrides the refresh set just above when multi-DC has no panel graphs.
      if(isMultiDc == true && (panelJsonInfo.getPanelGraphArr() == null || panelJsonInfo.getPanelGraphArr().length == 0))
      {
         webdashboardPanelDataDto.setRefreshPanelGraphs(false);
      }
      
      //Finding number of Sample To update
      if(ddReqDTO.getTsdbCtx().getDuration().getSt()> 0 && ddReqDTO.getTsdbCtx().getDuration().getEt() == 0)
      {
      	new WebDashboardDataRequestHandler();
      	// The data is fetched again here, so the count used below may differ from the one checked
      	// above.
      	timeBasedTestRunData = getDataForFavoritePanel(webDashboardDTO, panelNumber, ddReqDTO);
        dataIndex = getDataIndexFromLastSampleTime(timeBasedTestRunData.arrTimeStamp, timeBasedTestRunData.getDataItemCount(), ddReqDTO.getTsdbCtx().getDuration().getSt(), webDashboardDTO);

        logger.info( "Data Index in sample update call = {}, dataItemCount = {}", dataIndex, timeBasedTestRunData.getDataItemCount());
        // An index of 0 is handled like -1, so nothing is sent. With 4 samples and index 2, the
        // update carries 2 packets.
        if(dataIndex > 0)
        {
         	numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount() - dataIndex;
         	logger.info("numberOfPacketsToUpdate = {}", numberOfPacketsToUpdate);
        }
        else
        {
         	dataIndex = 0;
         	numberOfPacketsToUpdate = 0;
        }
      }
      else
      {
      	numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
      	logger.info("numberOfPacketsToUpdate go here for all sample= {}", numberOfPacketsToUpdate);
      }
      
      // Zero packets only flags error 110. The DTO is still filled below with a count of 0.
      if(numberOfPacketsToUpdate <= 0)
      {
      	webdashboardPanelDataDto.setErrorCode(110);
      }
      
			WebDashboardChartUtils webDashbardChartUtils = new WebDashboardChartUtils();
			byte dataFilter = getDTypeBaseChartType(ddReqDTO.getTsdbCtx().getDataFilter());

			if( webDashbardChartUtils.isPercentileGraph(panelJsonInfo.getChartType()) || 
					webDashbardChartUtils.isSlabCountGraph(panelJsonInfo.getChartType()) ||
					dataFilter == DTypeConstant.Percentile.value() ||  dataFilter == DTypeConstant.SlabCount.value())
			{/* percentile and slab count data is prepared separately from normal data*/
				DashboardPercentileUtils webPercDataReqHandler = new DashboardPercentileUtils();

				/********** Set timebasedtestrundata for execution of formula and other data->others Data  **************/
				webPercDataReqHandler.setTbtrdUsedForOtherData(timeBasedTestRunData);
				webPercDataReqHandler.getPercentileDataForWebDashboard(ddReqDTO, timeBasedTestRunData, graphNames, graphNames.getTestRun(), false,panelNumber);
			}

			//setting commonDataDto
			webdashboardPanelDataDto.setGraphTime(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
			webdashboardPanelDataDto.setMaxSample(timeBasedTestRunData.getMaxSampleInGraph());

			webdashboardPanelDataDto.setTotalSamples(numberOfPacketsToUpdate);
			webdashboardPanelDataDto.setLastSampleTime((long) timeBasedTestRunData.getAbsTimeStamp()); 

			// for fill panel graph start time
			fillPanelGraphTimeSettings(webdashboardPanelDataDto, panelJsonInfo, timeBasedTestRunData.getGraphNamesObj().getTestRun(),timeBasedTestRunData.getTestRunDataTypeObj(), timeBasedTestRunData.getGraphNamesObj().getInterval(), ddReqDTO);
			
			/********** Gradient ***************/
			ColorManager colorManager = null;
			
			boolean updateRequired = false;
      		createAndFillPanelDataDTOForNewDataPacket( webdashboardPanelDataDto, dataIndex, numberOfPacketsToUpdate, timeBasedTestRunData, webDashboardDTO, colorManager, graphNames, updateRequired, ddReqDTO);
			
	      new CommonUtils().applyGraphSampleFilterOnPanelData(panelJsonInfo, webdashboardPanelDataDto);	
			
			webdashboardPanelDataDto.setWidget(panelJsonInfo.getWidget());
		}catch (Exception e) {
	      logger.error("Exception in getPanelDataFromSample-",e);
		}
    return webdashboardPanelDataDto;
	}
	
	 
	/**
	 * Returns the index of the first sample whose timestamp is at or after lastTimeStamp, e.g.
	 * timestamps [10,20,30,40] with lastTimeStamp 25 give 2. Returns -1 when there are no samples
	 * (error 101), when there is no match, or when the scan throws (error 103), for example if
	 * arrTimeStamp is shorter than totalSample.
	 */
	public static int getDataIndexFromLastSampleTime(long[] arrTimeStamp, int totalSample, long lastTimeStamp, WebDashboardDataDTO webDashboardDataDTO)
  {
    try
    {
      if(totalSample <= 0)
      {
      	webDashboardDataDTO.setErrorCode(101);
      	return -1;
      }
      
      for(int i = 0; i < totalSample; i++)
      {
       	if(arrTimeStamp[i] >= lastTimeStamp)
      	{
       		//i can be zero also that i have to take care in calling function as -1 is retuned as error...
       		return i;
      	}
      }
      // The no-match error code is set only when the debug level is above 1; otherwise the caller
      // sees just -1.
      if(ModuleDebugLevel.webDashboardLogs > 1) {
      	webDashboardDataDTO.setErrorCode(107);
      }
      return -1;
    
    }catch(Exception e)
    { 
    	webDashboardDataDTO.setErrorCode(103);
      return -1;
    }
  }
	
	 /************************* DB GRAPHS DATA **********************************/
	/**
	 * Updates the DB graphs data of the given test run data when required.
	 *
	 * @return always 0, the panel graphs need no refresh
	 */
	private static int handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel(WebDashboardPanelIDataDTO webdashboardPanelDataDto, TimeBasedTestRunData timeBasedTestRunData, int selPanelIndex, boolean isNeedToUpdateGraphsInFavorite, DashboardDataRequestDTO ddReqDTO) 
	{
		int NO_NEED_TO_REFRESH = 0;
		try
		{
			// DB graphs are updated only when the dashboard debug level is above 1; otherwise this
			// method does nothing.
			if(ModuleDebugLevel.webDashboardLogs > 1)
			{
				if(timeBasedTestRunData.getDbGraphsDataProcessor() != null)
				{
					boolean updateDBGraph = timeBasedTestRunData.getDbGraphsDataProcessor().checkToUpdateDBGraphs();
					MetaDataOutput[] dbMetaDataInfoDAO = null;
					try
					{
						long[] arrStartAndEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(ddReqDTO.getTsdbCtx().getTr(), timeBasedTestRunData.getTestRunDataTypeObj());
						CommonParamInput commonParamInput = new CommonParamInput();
						commonParamInput.setStartTime(arrStartAndEndTime[0]);
						commonParamInput.setEndTime(arrStartAndEndTime[1]);
						commonParamInput.setTestRun(ddReqDTO.getTsdbCtx().getTr());

						dbMetaDataInfoDAO = BTInfoUtils.getBTMetaData(commonParamInput);
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
					// If the metadata fetch above threw, the update still runs, with null
					// metadata.
					if(updateDBGraph)
						timeBasedTestRunData.getDbGraphsDataProcessor().updateDBGraphsData(timeBasedTestRunData, String.valueOf(ddReqDTO.getTsdbCtx().getTr()), dbMetaDataInfoDAO);
				}
			}	
		}catch(Exception e) {
	    logger.error("Exception in handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel-",e);
		}
		return NO_NEED_TO_REFRESH;
	}
	
	
	/**
	 * Used to set the favorite panel Graph Array based on the the filter Criteria 
	 * in selected panel
	 */
	public static PanelGraphJsonInfo[] getFilteredPanelGraphArr(PanelJsonInfo panelJsonInfo,TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames,FilterByValue objFilterByValue)
	{
		WebDashboarFilterGraph webDashboarFilterGraph = new WebDashboarFilterGraph();
		PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
		double[] data = new double[panelGraphJsonInfo.length];
		byte chartType = panelJsonInfo.getChartType();
		try
		{
			WebDashboardChartUtils webDashbardChartUtils = new WebDashboardChartUtils();
			if(webDashbardChartUtils.isPercentileGraph(chartType) || webDashbardChartUtils.isSlabCountGraph(chartType))
			{	
				data = webDashboarFilterGraph.getPctSlabGraphDataBasedOnCriteria(panelJsonInfo, panelJsonInfo.getPanelGraphArr(), timeBasedTestRunData, objFilterByValue, graphNames);	
			}else{
				data = webDashboarFilterGraph.getNormalGraphDataBasedOnCriteria(panelJsonInfo.getPanelGraphArr(), timeBasedTestRunData, objFilterByValue,graphNames);
			}
			Sorting  sorting = new Sorting();
			
			// Sort the data Value in ascending Order
			if(objFilterByValue.getFilterOperator().equalsIgnoreCase("Bottom"))
			{
				panelGraphJsonInfo =  sorting.insertionSortInAscendingOrder(panelGraphJsonInfo, data);
				validGraphCount = (int)objFilterByValue.getFilterValue();
			}// Sort the data Value in descending Order
			else if(objFilterByValue.getFilterOperator().equalsIgnoreCase("Top"))
			{
				panelGraphJsonInfo = sorting.insertionSortInDescendingOrder(panelGraphJsonInfo, data);
				validGraphCount = (int)objFilterByValue.getFilterValue();
			}// Select the filtered data based on the Operator
			else
			{
				panelGraphJsonInfo = getFilterDataForOperator(objFilterByValue, panelGraphJsonInfo, data, sorting);
			}
			if(validGraphCount > panelGraphJsonInfo.length)
				validGraphCount = panelGraphJsonInfo.length;
			
			panelJsonInfo.setValidGraphCountForFilters(validGraphCount);
			return panelGraphJsonInfo;
		}catch(Exception e)
		{
			return panelGraphJsonInfo;
		}
	}
	
	/**
	 *  Used to get the Filter data for Operator set by the user in selected panel
	 * 
	 * @param objFilterByValue
	 * @param panelGraphJsonInfo
	 * @param arrGraphValue
	 * @param sorting
	 * @return
	 */
	public static PanelGraphJsonInfo [] getFilterDataForOperator(FilterByValue objFilterByValue,PanelGraphJsonInfo [] panelGraphJsonInfo,double[] arrGraphValue,Sorting sorting)
	{
		try{
			ArrayList<PanelGraphJsonInfo> validListForPanelGraph = new ArrayList<PanelGraphJsonInfo>();
			ArrayList<PanelGraphJsonInfo> inValidListForPanelGraph =  new ArrayList<PanelGraphJsonInfo>();
			ArrayList<PanelGraphJsonInfo> nanValueList =  new ArrayList<PanelGraphJsonInfo>();

			double data  =  objFilterByValue.getFilterValue();
			double secondData = objFilterByValue.getFilterSecondValue();
			for(int i=0;i<arrGraphValue.length;i++)
			{
				boolean followCriteria = false;
				if(!Double.isNaN(arrGraphValue[i]) && !Double.isInfinite(arrGraphValue[i]))
				{
					switch(objFilterByValue.getFilterOperator())
					{
					case "<":
						// Each value passes through convNumberTo3DigitDecimal before it is
						// compared; the filter value does not.
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) < data)
							followCriteria = true;
						break;

					case "<=":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) <= data)
							followCriteria = true;
						break;

					case "=":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) == data)
							followCriteria = true;
						break;

					case ">=":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) >= data)
							followCriteria = true;
						break;

					case ">":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) > data)
							followCriteria = true;
						break;

					case "In-Between":
						// Both ends are excluded, so a value equal to either bound does not match.
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) > data && rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) < secondData)
							followCriteria = true;
						break;
					}
					if(followCriteria)
						validListForPanelGraph.add(panelGraphJsonInfo[i]);
					else
						inValidListForPanelGraph.add(panelGraphJsonInfo[i]);
				}	
				else
				{
					nanValueList.add(panelGraphJsonInfo[i]);	
				}
			}
			ArrayList<PanelGraphJsonInfo> tmpPanelGraphJsonInfo = new ArrayList<PanelGraphJsonInfo>();

			if(objFilterByValue.getIsInclude())
			{
				tmpPanelGraphJsonInfo.addAll(validListForPanelGraph);
				tmpPanelGraphJsonInfo.addAll(inValidListForPanelGraph);
				validGraphCount = validListForPanelGraph.size();
			}
			else
			{
				tmpPanelGraphJsonInfo.addAll(inValidListForPanelGraph);
				tmpPanelGraphJsonInfo.addAll(validListForPanelGraph);
				validGraphCount = inValidListForPanelGraph.size();
			}
			tmpPanelGraphJsonInfo.addAll(nanValueList);
			// Every graph lands in exactly one list, so the list fits the array. The result is
			// written into the passed array itself, which can be the panel's own graph array.
			tmpPanelGraphJsonInfo.toArray(panelGraphJsonInfo);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return panelGraphJsonInfo;
	}
	
}
