package com.dorrerio.web.utils;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;
import com.dorrerio.webdashboard.tree.main.TreeOperationRequestProcessor;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Static helpers that turn a dashboard widget request into panel info and resolve rule-based
 * widgets into concrete graphs. Every method catches and logs its own exceptions instead of
 * throwing.
 */
public class DataUtils {
	/**
	 * Must be assigned before any method here runs. It is passed to the tree processor and used to
	 * resolve graph data indexes.
	 */
	public static GraphNames graphNames;

	private static final Logger logger = LogManager.getLogger(DataUtils.class);

	/**
	 * this method initialize PanelJsonInfo object from Widget info which is comming from GUI.
	 * 
	 * @param ddReqDTO
	 * @return
	 */
	public static PanelJsonInfo getPanelJsonInfoFromWidget(DashboardDataRequestDTO ddReqDTO) {
		PanelJsonInfo panelJsonInfo = new PanelJsonInfo();
		try{
			panelJsonInfo.setChartType(ddReqDTO.getWidget().getSettings().getChartType());
			if(ddReqDTO.getWidget().getSettings().getTypes().getGraph() != null){
				panelJsonInfo.setDial_Meter_Exp(ddReqDTO.getWidget().getSettings().getTypes().getGraph().getDialMeterExp());
				panelJsonInfo.setShowLegendOnWidget(ddReqDTO.getWidget().getSettings().getTypes().getGraph().isShowLegendOnWidget());
				panelJsonInfo.setShowLegen(ddReqDTO.getWidget().getSettings().getTypes().getGraph().isShowLegends());
				panelJsonInfo.setShowLegendPosition(ddReqDTO.getWidget().getSettings().getTypes().getGraph().getLegendAlignmentOnWidget());
				panelJsonInfo.setPctOrSlabValue(ddReqDTO.getWidget().getSettings().getTypes().getGraph().getPctOrSlabValue());
			}
			if(ddReqDTO.getWidget().getGraphs().getWidgetGraphs() != null){
				panelJsonInfo.setNumOfGraphs(ddReqDTO.getWidget().getGraphs().getWidgetGraphs().length);
			}
			panelJsonInfo.setPanelCaption(ddReqDTO.getWidget().getSettings().getCaption().getCaption());
			panelJsonInfo.setIsCaptionOverridden(ddReqDTO.getWidget().getSettings().getCaption().isOverriden());
			panelJsonInfo.setDataSourceType(ddReqDTO.getWidget().getSettings().getDataSourceType());
			if(ddReqDTO.getWidget().getSettings().getBaselineCompare() != null){
				panelJsonInfo.setCompareBaselineEnable(ddReqDTO.getWidget().getSettings().getBaselineCompare().isEnabled());
				panelJsonInfo.setTrendMode(ddReqDTO.getWidget().getSettings().getBaselineCompare().getTrendMode());
			}else {
				// Trend mode is left at its default when no baseline compare settings are sent.
				panelJsonInfo.setCompareBaselineEnable(false);
			}
			panelJsonInfo.setGraphStatsType(ddReqDTO.getWidget().getSettings().getGraphStatsType());
			
			// Must run before the rule is resolved: the rule path reads these earlier graphs by
			// position for scale factor, visibility and color.
			panelJsonInfo.setPanelGraphArr(ddReqDTO.getWidget().getGraphs().getWidgetGraphs());
			//rule based widget: resolve its graphs from the rule.
			if(ddReqDTO.getWidget().getGraphs().getWidgetRule() != null){
				PanelGraphJsonInfo[] panelGraphJsonInfo = getPanelGraphJsonInfoForWidgetRule(ddReqDTO, panelJsonInfo);
				if(panelGraphJsonInfo != null && panelGraphJsonInfo.length > 0){
					panelJsonInfo.setPanelGraphArr(panelGraphJsonInfo);
					// Also written back to the request, so later steps on this request see the
					// rule's graphs instead of the widget's own.
					ddReqDTO.getWidget().getGraphs().setWidgetGraphs(panelGraphJsonInfo);
					panelJsonInfo.setNumOfGraphs(panelGraphJsonInfo.length);
					
					// build the dataContext for the data provider code.
					DataContext dataContext = new LoadDashboardUtils().getDataContext(panelJsonInfo, graphNames);
					ddReqDTO.getTsdbCtx().setDataCtx(dataContext);
					ddReqDTO.getWidget().setDataCtx(dataContext);
				}
			}
			
		}catch (Exception e) {
			logger.error("Exception in getPanelJsonInfoFromWidget "+ " method-", e);
		}
		return panelJsonInfo;
	}
	
	/**
	 * this method get Rule info from widget and get all the graphs which are satisfied by that rule.
	 * 
	 * @param dashboardDataReqDTO
	 * @param panelJsonInfo
	 * @return graphs of the first panel, or null if none
	 */
	private static PanelGraphJsonInfo[] getPanelGraphJsonInfoForWidgetRule(DashboardDataRequestDTO dashboardDataReqDTO, PanelJsonInfo panelJsonInfo){
		try{
			
			RuleInfo widgetRuleInfo = dashboardDataReqDTO.getWidget().getGraphs().getWidgetRule();
			int widgetIndex = dashboardDataReqDTO.getWidget().getWidgetIndex();
			int testRun = dashboardDataReqDTO.getTsdbCtx().getTr();
			String userName = dashboardDataReqDTO.getTsdbCtx().getCctx().getU();
			boolean showDiscontinued = false;//discontinued graphs are not included.
			PanelGraphJsonInfo[] panelGraphJsonInfo = dashboardDataReqDTO.getWidget().getGraphs().getWidgetGraphs();
			
			TreeOperationDTO treeOperationDTO = new TreeOperationDTO();
			treeOperationDTO.setActivePanelNo(widgetIndex);
			treeOperationDTO.setGroupId(widgetRuleInfo.getGroupId());
			treeOperationDTO.setGraphId(widgetRuleInfo.getGraphId());
			treeOperationDTO.setVectorName(widgetRuleInfo.getVectorName());
			treeOperationDTO.setMetaDataInfoList(widgetRuleInfo.getMetaDataInfoList());
			
			treeOperationDTO.setOperationType(widgetRuleInfo.getOperationType());
			treeOperationDTO.setIsLeafNode(widgetRuleInfo.getIsLeafNode());
			treeOperationDTO.setOpenMemberScalarGroup(widgetRuleInfo.isOpenMemberScalarGroup());
			treeOperationDTO.setGraphShowTogether(widgetRuleInfo.isGraphShowTogether());
			treeOperationDTO.setExcOverallMetric(widgetRuleInfo.isExcOverallMetric());
			treeOperationDTO.setOpenWithNewLayout(false);
			treeOperationDTO.setTestRun(testRun);
			//set graph stat type in case of click to stat type change
			if(panelGraphJsonInfo != null  && panelGraphJsonInfo.length > 0 && panelGraphJsonInfo[0] != null){
				treeOperationDTO.setGraphStatsType(panelGraphJsonInfo[0].getGraphStatsType());
			}
			//set filter by value for N/A handling
			treeOperationDTO.setFilterByValue(widgetRuleInfo.getFilterByValue());
			treeOperationDTO.setGraphStatsType(widgetRuleInfo.getGraphStatsType());
			TreeOperationRequestProcessor treeOperationRequestProcessor = null;
			// Privileges for "WebDashboard"/"OpenMerge" are passed only when both the ACL and the
			// user's privileges exist. Otherwise the processor gets null.
			AccessControlList acl = DashboardServerStartup.accessControlList;
			if(acl != null){
				AccessPrivileges accessPrivileges = acl.getAccessPrivilegesForUser(userName);
				if(accessPrivileges != null){
					HashMap<String, Integer> privilages = accessPrivileges.getPrivileges("WebDashboard", "OpenMerge");
					treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames, privilages);
				}else{
					treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames, null);
				}
			}else{
				treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames, null);
			}
			//panelcaptionList only use in not caption overriden case.
			ArrayList<String> panelcaptionList = new ArrayList<String>();
			// Fills panelcaptionList alongside the result. The caption lookup further on expects
			// one caption per returned panel.
			ArrayList<ArrayList<GraphUniqueKeyDTO>> panelWiseGraphDTOList = treeOperationRequestProcessor.processRequestAndGetDTOList(panelcaptionList);
			if(panelWiseGraphDTOList != null && panelWiseGraphDTOList.size() > 0){
				PanelJsonInfo[] newPanelJsonInfo = getArrayOfPanelJsonInfoByWidgetRuleInfo(panelWiseGraphDTOList, panelcaptionList, panelJsonInfo,showDiscontinued);
				if(newPanelJsonInfo != null && newPanelJsonInfo.length > 0){
					//only the first panel is used.
					return newPanelJsonInfo[0].getPanelGraphArr();
				}
			}
		}catch (Exception e) {
			logger.error("Exception in getPanelGraphJsonInfoForWidgetRule "+ " method-", e);
		}
		return null;
	}
	
	/**
	 * this method for make the panelJsonInfoArray with graphUniqueKeyDTO that satisfied by widget rule and along with make specific panel
	 * all info of panelJsonInfo like(chart type , scale factor and scale mode etc..) for that coming from GUI. 
	 * 
	 * @param widgetGraphList
	 * @param panelCaptionList
	 * @param panelJsonInfo
	 * @param showDiscontinued
	 * @return
	 */
	private static PanelJsonInfo[] getArrayOfPanelJsonInfoByWidgetRuleInfo(ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList, ArrayList<String> panelCaptionList, PanelJsonInfo panelJsonInfo, boolean showDiscontinued){
		PanelJsonInfo[] arrOfPanelJsonInfo = new PanelJsonInfo[widgetGraphList.size()];
		try{
			for (int i = 0; i < widgetGraphList.size(); i++) {
					arrOfPanelJsonInfo[i] = new PanelJsonInfo();
					ArrayList<GraphUniqueKeyDTO> graphList = widgetGraphList.get(i);
					PanelGraphJsonInfo[] arrOfPanelGraphJsonInfo = new PanelGraphJsonInfo[graphList.size()];
					arrOfPanelJsonInfo[i].setPanelGraphArr(arrOfPanelGraphJsonInfo);
					
					HashMap<GraphUniqueKeyDTO, Double> uniqueGraphInfoMap = null;
					if(panelJsonInfo != null){
						uniqueGraphInfoMap = fillGraphInfoMapByAvailGraphs(panelJsonInfo.getArrOfGraphUniqueKeyDTOs(), panelJsonInfo.getPanelGraphArr());
						arrOfPanelJsonInfo[i].setChartType(panelJsonInfo.getChartType());
						arrOfPanelJsonInfo[i].setGraphStatsType(panelJsonInfo.getGraphStatsType());
						arrOfPanelJsonInfo[i].setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
						arrOfPanelJsonInfo[i].setShowLegendPosition(panelJsonInfo.getShowLegendPosition());
						arrOfPanelJsonInfo[i].setShowLegen(panelJsonInfo.isShowLegen());
						arrOfPanelJsonInfo[i].setShowRankAndScore(panelJsonInfo.isShowRankAndScore());
						arrOfPanelJsonInfo[i].setColorBandRedToGreen(panelJsonInfo.isColorBandRedToGreen());
						arrOfPanelJsonInfo[i].setColorOptionForGeoMap(panelJsonInfo.getColorOptionForGeoMap());
						arrOfPanelJsonInfo[i].setMonochronicColorBandHighToLow(panelJsonInfo.isMonochronicColorBandHighToLow());//Set monochronic color band high to low
						arrOfPanelJsonInfo[i].setIsGeoByUSA(panelJsonInfo.isGeoByUSA());
						arrOfPanelJsonInfo[i].setMapKey(panelJsonInfo.getMapKey());
						arrOfPanelJsonInfo[i].setGeoMapThreshold(panelJsonInfo.getGeoMapThreshold());
						arrOfPanelJsonInfo[i].setMapData(panelJsonInfo.getMapData());
						arrOfPanelJsonInfo[i].setShowPieData(panelJsonInfo.isShowPieData());
						arrOfPanelJsonInfo[i].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
						arrOfPanelJsonInfo[i].setPanelFavName(panelJsonInfo.getPanelFavName());//Set panel fav name
						arrOfPanelJsonInfo[i].setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());//Set panel fav path
						arrOfPanelJsonInfo[i].setDial_Meter_Exp(panelJsonInfo.getDial_Meter_Exp());
						arrOfPanelJsonInfo[i].setFilterByValue(panelJsonInfo.getFilterByValue());
						arrOfPanelJsonInfo[i].setShowChartValue(panelJsonInfo.isShowChartValue());
						arrOfPanelJsonInfo[i].setEnableMultiDial(panelJsonInfo.isEnableMultiDial());
						arrOfPanelJsonInfo[i].setMultiDialCount(panelJsonInfo.getMultiDialCount());
						arrOfPanelJsonInfo[i].setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel());
						arrOfPanelJsonInfo[i].setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());
						
						arrOfPanelJsonInfo[i].setSelectedFavLevel(panelJsonInfo.getSelectedFavLevel());
						arrOfPanelJsonInfo[i].setSelectedPanelTimeDelay(panelJsonInfo.getSelectedPanelTimeDelay());
						arrOfPanelJsonInfo[i].setScaleMode(panelJsonInfo.getScaleMode());
						arrOfPanelJsonInfo[i].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
						// When the caption is not overridden, panelCaptionList must hold an entry
						// for index i. A shorter list throws, and the outer handler ends the loop.
						if(panelJsonInfo.isCaptionOverridden()){
							arrOfPanelJsonInfo[i].setIsCaptionOverridden(true);
							arrOfPanelJsonInfo[i].setPanelCaption(panelJsonInfo.getPanelCaption());
						}else{
							//take it from rule.
							arrOfPanelJsonInfo[i].setPanelCaption(panelCaptionList.get(i));
						}
						
						if(panelJsonInfo.getPanelWiseMonochromaticTheme() != null){
							arrOfPanelJsonInfo[i].setPanelWiseMonochromaticTheme(panelJsonInfo.getPanelWiseMonochromaticTheme());//set monochromatic theme for panel
						}
						//set panel wise alert overly info
						if(panelJsonInfo.getPanelGraphAlertOverlayInfo() != null){
							arrOfPanelJsonInfo[i].setPanelGraphAlertOverlayInfo(panelJsonInfo.getPanelGraphAlertOverlayInfo());
						}
					}else{
						// Without earlier panel settings, chart type 0 and the rule's caption are
						// used.
						arrOfPanelJsonInfo[i].setChartType((byte)0);
						//this is default case.
						arrOfPanelJsonInfo[i].setPanelCaption(panelCaptionList.get(i));
					}
				
				
				String[] arrGraphStatType = null;
				// "NA" means one stat type per graph. Otherwise the string is a comma list, and
				// each graph is expanded into one entry per stat type: "0,2" with 3 accepted
				// graphs yields 6 entries. Each item must parse as a byte, or the outer catch ends
				// the loop and the remaining panels stay null.
				if(!arrOfPanelJsonInfo[i].getGraphStatsType().equals("NA")){
					arrGraphStatType = rptUtilsBean.split(arrOfPanelJsonInfo[i].getGraphStatsType(), ",");
				}
				
				ArrayList<PanelGraphJsonInfo> panelGraphList = new ArrayList<PanelGraphJsonInfo>();
				
				for (int j = 0; j < graphList.size(); j++) {
					arrOfPanelGraphJsonInfo[j] = new PanelGraphJsonInfo();
					GraphUniqueKeyDTO graphUniqueKeyDTO = graphList.get(j);
					if (graphUniqueKeyDTO != null) {
						int graphDataIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
						
						/**
						 * if showDiscontinued is false then we add a graph only if it is available in graphNames
						 * or its dataSourceType is 2.
						 * if showDiscontinued is true then we also add discontinued graphs along with the others.
						**/
						if (showDiscontinued || (graphDataIndex != -1) || (graphUniqueKeyDTO.getDataSourceType() == 2)) {
							arrOfPanelGraphJsonInfo[j].setGraphUniqueKeyDTO(graphUniqueKeyDTO);
							
							try {
								PanelGraphJsonInfo[] arrPanelGraphInfo = panelJsonInfo.getPanelGraphArr();
								
								if (arrPanelGraphInfo != null) {
									if(arrPanelGraphInfo.length > j){
										
										// A missing entry leaves scale factor, visibility and
										// selection at the new object's defaults. Only the color
										// is still copied from the previous graph at the same
										// position. This position-based copy assumes the rule
										// returns graphs in the order the panel held them.
										Double scalefactor = uniqueGraphInfoMap.get(graphUniqueKeyDTO);
										if(scalefactor != null){//null for discontinued graph.
											arrOfPanelGraphJsonInfo[j].setScaleFactor(scalefactor);
											// Together these branches copy the previous visibility
											// and selection unchanged.
											if(arrPanelGraphInfo[j].isVisible() == false){
												arrOfPanelGraphJsonInfo[j].setVisible(arrPanelGraphInfo[j].isVisible());
											}else{
												arrOfPanelGraphJsonInfo[j].setVisible(true);
											}
											if(arrPanelGraphInfo[j].isSelected() == true){
												arrOfPanelGraphJsonInfo[j].setSelected(arrPanelGraphInfo[j].isSelected());
											}else{
												arrOfPanelGraphJsonInfo[j].setSelected(false);
											}
										}
										arrOfPanelGraphJsonInfo[j].setColor(panelJsonInfo.getPanelGraphArr()[j].getColor());
									}
								}
							} catch (Exception e) {
								// Any exception while copying previous settings discards every
								// panel built so far and returns null. The caller then keeps the
								// widget's own graphs.
								e.printStackTrace();
								return null;
							}
							
							if(arrGraphStatType != null ){
									
								GraphUniqueKeyDTO graphUniqueKeyDTO2 = arrOfPanelGraphJsonInfo[j].getGraphUniqueKeyDTO();
								for(int k=0; k < arrGraphStatType.length; k++){
									
									PanelGraphJsonInfo panelGraphJsonInfo = new PanelGraphJsonInfo();
									panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO2);
									panelGraphJsonInfo.setColor(arrOfPanelGraphJsonInfo[j].getColor());
									panelGraphJsonInfo.setVisible(arrOfPanelGraphJsonInfo[j].isVisible());
									panelGraphJsonInfo.setSelected(arrOfPanelGraphJsonInfo[j].isSelected());
									panelGraphJsonInfo.setGraphStatsType(Byte.parseByte(arrGraphStatType[k]));
									panelGraphJsonInfo.setScaleFactor(arrOfPanelGraphJsonInfo[j].getScaleFactor());
									panelGraphList.add(panelGraphJsonInfo);
								}
								
							}else{
								
								arrOfPanelGraphJsonInfo[j].setGraphStatsType(graphUniqueKeyDTO.getGraphStatsType());
								panelGraphList.add(arrOfPanelGraphJsonInfo[j]);
								
							}
							
						}
					}
				}
				
				// Sized to the accepted entries only, so graphs rejected by the filter leave no
				// null gaps. The array is filled after being set on the panel; both refer to the
				// same array.
				PanelGraphJsonInfo[] arrOfGraphs = new PanelGraphJsonInfo[panelGraphList.size()];
				
				arrOfPanelJsonInfo[i].setPanelGraphArr(arrOfGraphs);
				panelGraphList.toArray(arrOfGraphs);
				arrOfPanelJsonInfo[i].setNumOfGraphs(arrOfGraphs.length);
				arrOfPanelJsonInfo[i].setCompareBaselineEnable(panelJsonInfo.isCompareBaselineEnable());
				arrOfPanelJsonInfo[i].setTrendMode(panelJsonInfo.getTrendMode());
				arrOfPanelJsonInfo[i].setbCritical(panelJsonInfo.getbCritical());
				arrOfPanelJsonInfo[i].setbMajor(panelJsonInfo.getbMajor());
				arrOfPanelJsonInfo[i].setbMinor(panelJsonInfo.getbMinor());
				arrOfPanelJsonInfo[i].setWidget(panelJsonInfo.getWidget());
				
			}
		}catch (Exception e) {
					logger.error("Exception in getArrayOfPanelJsonInfoByWidgetRuleInfo "+ " method-", e);
		}
		return arrOfPanelJsonInfo;
	}

	/**
	 * this method fills a map from graphUniqueKeyDTO to scale factor with the existing graphs in the panel.
	 * @param arrOfGraphUniqueKeyDTO
	 * @param arrPanelGraphInfo
	 * @return
	 */
	private static HashMap<GraphUniqueKeyDTO, Double> fillGraphInfoMapByAvailGraphs(GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTO, PanelGraphJsonInfo[] arrPanelGraphInfo){
		HashMap<GraphUniqueKeyDTO, Double> uniqueGraphInfoMap = new HashMap<GraphUniqueKeyDTO,Double>();
		try{
			if(arrOfGraphUniqueKeyDTO == null || arrPanelGraphInfo == null || arrPanelGraphInfo.length == 0){
				return uniqueGraphInfoMap;
			}
			
			// When the key and graph arrays have equal length, entries are matched by position,
			// and a key whose group, graph or vector name differs from the graph at its index gets
			// no entry at all. When the lengths differ, every non-null key maps to 0.0. An
			// exception part-way returns the entries collected so far.
			boolean isSameLen = arrOfGraphUniqueKeyDTO.length == arrPanelGraphInfo.length;
			for (int i = 0; i < arrOfGraphUniqueKeyDTO.length; i++) {
				GraphUniqueKeyDTO graph = arrOfGraphUniqueKeyDTO[i];
				if(graph != null){
					//same length: take the scale factor only from the matching graph at the same position.
					if(isSameLen && (arrPanelGraphInfo[i] != null)){
						if(arrPanelGraphInfo[i].getGroupId() == graph.getGroupId() && arrPanelGraphInfo[i].getGraphId() == graph.getGraphId()
								&& arrPanelGraphInfo[i].getVecName().equals(graph.getVectorName())){
							uniqueGraphInfoMap.put(graph, arrPanelGraphInfo[i].getScaleFactor());
						}
					}else{
						uniqueGraphInfoMap.put(graph, (double)0);
					}
					
				}
			}
		}catch (Exception e) {
			logger.error("Exception in fillGraphInfoMapByAvailGraphs "+ " method-",e);
		}
		return uniqueGraphInfoMap;
	}
	
	/**
	 * this method returns the running total of the counts; empty or NaN samples keep the previous total.
	 * @param countArr
	 * @return
	 */
	public static double[] getDerivedSampleDataArrayForSumCount(double[] countArr){
		try{
			double[]sampleDataArray = new double[countArr.length];
			// Running total that treats empty or NaN samples as zero, e.g. [2, NaN, 3] gives [2,
			// 2, 5]. The input array is not modified.
			if(TimeBasedDataUtils.isEmptyORNaNSample(countArr[0])){
				sampleDataArray[0]  = 0d;
			}else{
				sampleDataArray[0] = countArr[0];
			}
			for(int i=1;i<countArr.length;i++){
				if(TimeBasedDataUtils.isEmptyORNaNSample(countArr[i])){
					sampleDataArray[i] = sampleDataArray[i-1];
				}else{
					sampleDataArray[i] =  sampleDataArray[i-1]+countArr[i];
				}
			}
			return sampleDataArray;
		}catch (Exception e) {
			logger.error("Exception in getDerivedSampleDataArrayForSumCount "+ " method-",e);
			return countArr;
		}
	}
}
