/*
 * Turns a report's metric option into a ReportParsedMetricOptionDTO that holds one
 * ReportSetParsedInfo per chart. createParsedMetricOptionDTO picks a path from the option.
 * Template and selected-metric options go through fillParsedTemplateDTOFromTemplateJSONObj. A
 * favorite is read as a DashboardDTO; its widgets are sorted by position, trimmed to their checked
 * graph contexts with the filter override applied, and converted one by one, with each group
 * flattened into consecutive report sets. The result lives in the reportParsedDTO field and is
 * returned by that call. createPrivilages builds the report-module permission map from report type
 * and source, and helper methods copy widget-type configs or read favorite JSON from disk.
 */
package com.dorrerio.webreport.parser;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetCaptionConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetType;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeDataConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeFileConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeImageConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableColumnDef;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTextConfig;
import com.dorrerio.webdashboard.favorite.core.DataWidget;
import com.dorrerio.webdashboard.favorite.core.FileImportWidget;
import com.dorrerio.webdashboard.favorite.core.ImageWidget;
import com.dorrerio.webdashboard.favorite.core.TableWidget;
import com.dorrerio.webdashboard.favorite.core.TableWidgetColumnDef;
import com.dorrerio.webdashboard.favorite.core.TextWidget;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webreport.dto.ChartOption;
import com.dorrerio.webreport.dto.CommonOption;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.TemplateOption;
import com.dorrerio.webreport.dto.json.ReportSetInfoDTO;
import com.dorrerio.webreport.dto.json.TemplateJsonDTO;
import com.dorrerio.webreport.dto.request.BasicOptionDTO;
import com.dorrerio.webreport.dto.request.MetricOptionDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.dorrerio.webreport.utility.ReportDashboardTemplateDataUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.dorrerio.webreport.utility.TemplateUtility;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.acl.main.ACLPrivileges;
import pac1.Bean.rptUtilsBean;

/**
 * Holds per-report state in fields (rptInfo, mOptInfo, the request DTO and the parsed result) that
 * the parsing methods read and overwrite.
 */
public class  ReportMetricOptionParser{
	private final Logger logger = LogManager.getLogger(ReportMetricOptionParser.class);
	/**
	 * Used by createPrivilages; the constructors call it before setuName, setProtocol or setPort
	 * can run, so changed values apply only to a later explicit call.
	 */
	private String uName = null;
	private String protocol = "https";
	private String port = "443";

	private BasicOptionDTO rptInfo = null;
	private MetricOptionDTO mOptInfo = null;
	/**
	 * Permission map. Summary reports, and lookups that return nothing, get the single entry "All"
	 * mapped to 7.
	 */
	private HashMap<String, Integer> privilages = null;
	/**
	 * Result of the last parse. It stays null until a branch of createParsedMetricOptionDTO fills
	 * it, and each fill replaces it with a new object.
	 */
	private ReportParsedMetricOptionDTO reportParsedDTO = null;
	/**
	 * Set only by the three-argument constructor. When null, dashboard template-tag processing and
	 * the request-level basedOn fallback are skipped.
	 */
	private ReportGenerationRequestDTO rptGenReqDTO = null;
	
	/**
	 * Leaves rptInfo and mOptInfo null, so createPrivilages or createParsedMetricOptionDTO would
	 * fail on them and only log the error.
	 */
	public ReportMetricOptionParser() {
	}
	
	public ReportMetricOptionParser(BasicOptionDTO rptInfo, MetricOptionDTO mOptInfo) {
		this.rptInfo = rptInfo;
		this.mOptInfo = mOptInfo;
		createPrivilages();
	}
	
	public ReportMetricOptionParser(BasicOptionDTO rptInfo, MetricOptionDTO mOptInfo, ReportGenerationRequestDTO rptGenReqDTO) {
		this.rptInfo = rptInfo;
		this.mOptInfo = mOptInfo;
		this.rptGenReqDTO = rptGenReqDTO;
		createPrivilages();
	}

	/**
	 * Picks the permission source by report type first, then by source. Summary reports get full
	 * access with no lookup, after-test reports ask ACLPrivileges for the tier map, and all other
	 * reports use CommonUtils. An exception is logged and leaves privilages as it was.
	 */
	public void createPrivilages(){
		try{
			HashMap<String, Integer> fullPrivilages = null;
		   
		   if(rptInfo.getrType() == ReportUtils.SUMMARY_REPORT){
			   privilages = new HashMap<String, Integer>();
			   privilages.put("All", 7);
		   }else if (rptInfo.getRptSource() == ReportSourceEnum.REPORT_AFTER_TEST.getReportSourceEnum()) {
				ACLPrivileges aclPrivileges = new ACLPrivileges(protocol, port);
				privilages = aclPrivileges.getTierPermissonMap("WebDashboard", "Reports", uName);
		   }else{
		    // A null or empty result from this lookup is replaced just below by the default
		    // full-access entry.
		    fullPrivilages = CommonUtils.getPrivilegesForModule(ModuleDebugLevel.reportLogs, uName, "WebDashboard", "Reports");
			
			privilages = fullPrivilages;
		  
		 // if it's empty then give default value as 'All':7
			if(privilages == null || privilages.toString() == null || privilages.toString().equalsIgnoreCase("{}") || privilages.toString().equalsIgnoreCase(" ")) {
				privilages = new HashMap<String, Integer>();
				privilages.put("All", 7);
			}
		 }
		 // The map is logged only when the report debug level is above 3.
		 if(ReportUtility.debugLevel > 3)
		  logger.debug("privilages map for report module {} ",privilages);
		
		}catch(Exception e){
			logger.error("Error in create privilages map - ",e);
		}	
	}

	/*
	 * metric option can be from template, for all, for selected, for favorite
	 * 
	 */
	public ReportParsedMetricOptionDTO createParsedMetricOptionDTO(){
		// Returns the reportParsedDTO field. It is null when the template or dashboard is not
		// found or the option matches no branch. Errors are logged and never thrown to the caller.
		try{
			String templateName = mOptInfo.gettName();
			byte metricOp = mOptInfo.getmOpt();
			
			if(metricOp == ReportUtils.TEMPLATE_GRAPH_REPORT){
				TemplateUtility templateUtility = new TemplateUtility();
				// Reads the template for the test run given by rptInfo.getTr(). A null result
				// leaves reportParsedDTO unset.
				TemplateJsonDTO templateJsonDto = templateUtility.readTemplateV2Json(templateName, rptInfo.getTr());
				if(templateJsonDto != null)
					fillParsedTemplateDTOFromTemplateJSONObj(templateJsonDto); 
			}else if(metricOp == ReportUtils.Favorite_GRAPH_REPORT){
				// Removes every "*Fav" marker and trims the ends, so "Sales *Fav" becomes "Sales"
				// before the dashboard lookup.
				String favName = templateName.replace("*Fav", "").trim();
				DashboardDTO dashboardDTO = null;
				dashboardDTO = CommonUtility.readDashboardFromMongo(favName);
				if(dashboardDTO != null){
					// The report filter from rptInfo.getFt() is applied to every checked graph
					// context of the dashboard.
					fillParsedTemplateDTOFromDashboardDTO(dashboardDTO, rptInfo.getFt());
				}
			}else if(metricOp == ReportUtils.SELECT_GRAPH_REPORT || metricOp == ReportUtils.ALL_TRANSACTION_REPORT ){  // select Transaction
				// Selected-metric and all-transaction options are wrapped in a new TemplateJsonDTO
				// that has only its report-set array set, so they reuse the template path.
				TemplateJsonDTO templateJsonDto = new TemplateJsonDTO();
				templateJsonDto.setArs(mOptInfo.getSelMtrData());
				fillParsedTemplateDTOFromTemplateJSONObj(templateJsonDto);
			}else if(metricOp == ReportUtils.ALL_GRAPH_REPORT){
				fillParsedTemplateDTOAllMetric();
			}
			
		}catch(Exception e){
			logger.error("Error in parsing the metric option - ",e);
		}
		return reportParsedDTO;
	}
	
	private void fillParsedTemplateDTOAllMetric(){
	}
	
	
	/**
	 * Converts a dashboard into report sets. Widgets are sorted first, so the top-level index used
	 * by getCheckedWidgetObj and the idx stored for single widgets both refer to the sorted order.
	 * Unchecked graph contexts are dropped before any context is copied into a CommonOption.
	 */
	private void fillParsedTemplateDTOFromDashboardDTO(DashboardDTO dashboardDTO, Filter ft){
		try{
			this.getDashBoardLayout(dashboardDTO);
			this.getCheckedWidgetObj(dashboardDTO, ft);

			reportParsedDTO = new ReportParsedMetricOptionDTO();
			// perChartInfoList gets one entry per emitted chart. reportPdfIndexList gets, for each
			// emitted top-level widget, the positions of its charts in perChartInfoList. Example:
			// sorted widgets A (single), G (group of two), B (single) give [[0],[1,2],[3]] and
			// flags [false,true,false].
			ArrayList<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();
			ArrayList<ArrayList<Integer>> reportPdfIndexList = new ArrayList<>();
			ArrayList<Boolean>  reportPdfGroupEnableList = new ArrayList<>();
			
			logger.debug("fillParsedTemplateDTOFromDashboardDTO dashboardDTO.getTemplate() = {}", dashboardDTO.getTemplate());
			
			//check if its template to fetch template tag and generate graph for that tag and manage it in dashboardDTO.
			if(dashboardDTO.getTemplate()!= null && dashboardDTO.getTemplate().getSubject() != null && dashboardDTO.getTemplate().getSubject().getTags() != null &&
					dashboardDTO.getTemplate().getSubject().getTags().size() > 0 && rptGenReqDTO != null){
				// Runs only when the dashboard template has subject tags and a request DTO came
				// from the three-argument constructor.
				ReportDashboardTemplateDataUtility dashboardTemplateDataUtility = new ReportDashboardTemplateDataUtility();
				dashboardTemplateDataUtility.processTemplateAndGenerateFavorites(rptGenReqDTO, dashboardDTO);
			}
			
			// A dashboard without a layout or grid throws here. The whole conversion is abandoned,
			// and reportParsedDTO is left without a report-set list.
			reportParsedDTO.setTotalCol(dashboardDTO.getLayout().getConfigGrid().getCols());

			// Running position in perChartInfoList, advanced by both the group branch and the
			// single branch.
			int index = 0;
			for(int i =0; i < dashboardDTO.getWidgets().size(); i++){
				DashboardWidget widgetInfo = dashboardDTO.getWidgets().get(i);
				String widgetName = widgetInfo.getName(); 
				
				//Labels carry no graph data
				if(widgetInfo.getType().equals(DashboardWidgetType.LABEL.type())){
					// An empty array, rather than null, keeps the label from being skipped by the
					// null-context check in the single branch.
					widgetInfo.getDataCtx().setgCtx(new GraphContext[0]);	
				}	
				
				ArrayList<Integer> reportListBasedOnWidgetType= new ArrayList<>();
				
				//STEP-1 WIDGET TYPE IS GROUP THEN LOAD ALL THE WIDGETS IN IT and mark reportPdfGroupEnableList
				if(widgetInfo.getType().equals(DashboardWidgetType.GROUP.type())){
					// A group with no child widgets still adds an empty index list and a true flag
					// below.
					if (widgetInfo.getSettings().getTypes().getGroup().getWidgets() != null && widgetInfo.getSettings().getTypes().getGroup().getWidgets().size() > 0) {
						for(int k = 0; k < widgetInfo.getSettings().getTypes().getGroup().getWidgets().size(); k++){
							DashboardWidget widgetInfoGroupWidget = widgetInfo.getSettings().getTypes().getGroup().getWidgets().get(k);
							// Outside custom PDF reports, a child with no graph contexts gets no
							// report set. Custom PDF reports keep it, with an empty array and a
							// blank caption when its caption is missing, so it still produces a
							// report set.
							if(widgetInfoGroupWidget.getDataCtx().getgCtx() == null){
								logger.error("Graph Context array is null for widget {} ", widgetInfoGroupWidget.getSettings().getCaption());
								if(rptInfo.getrType() != ReportUtils.CUSTOM_PDF_REPORT){
									continue;
								}else {
									widgetInfoGroupWidget.getDataCtx().setgCtx(new GraphContext[0]);
									if(widgetInfoGroupWidget.getSettings().getCaption().getCaption() == null) {
										logger.error(" Caption is null for widget no {} group widget no {}", i, k);
										DashboardWidgetCaptionConfig obj = new DashboardWidgetCaptionConfig();
										obj.setCaption("");
										widgetInfoGroupWidget.getSettings().setCaption(obj);
									}
								}
							}
							ReportSetParsedInfo perChartInfo	= new ReportSetParsedInfo();
							CommonOption comOpt = new CommonOption();
							if(widgetInfoGroupWidget != null && widgetInfoGroupWidget.getSettings() != null  && widgetInfoGroupWidget.getSettings().getCaption() != null 
									&& widgetInfoGroupWidget.getSettings().getCaption().getCaption() != null)
							{
								String caption = widgetInfoGroupWidget.getSettings().getCaption().getCaption();
								// An empty caption is replaced by the child widget's own name when
								// that name is non-empty.
								if((caption == null || caption.length() == 0) && (widgetInfoGroupWidget.getName() != null && widgetInfoGroupWidget.getName().length() > 0)){
									caption = widgetInfoGroupWidget.getName();
									logger.debug("caption is null or empty so setting report set name with name {} " + caption);
								}
								// Custom PDF report sets use the caption alone. Other reports
								// prefix the group's name, giving for example "Servers - CPU".
								if (rptInfo.getrType() == ReportUtils.CUSTOM_PDF_REPORT)
									comOpt.setName(caption);
								else 
									comOpt.setName(widgetName+" - "+caption);
							}			
							//To support placeholder, we need global override of chart type
							if(mOptInfo.getGlbCT() != null && !mOptInfo.getGlbCT().equalsIgnoreCase(""))
								comOpt.setcType(ReportUtils.getChartType(mOptInfo.getGlbCT()));
			
							else
								comOpt.setcType(favChartType(widgetInfoGroupWidget.getSettings().getChartType()));
							
							// Stats types arrive as a comma-separated string, so "0,2" becomes [0,
							// 2]. A non-numeric part makes parseInt throw, which abandons the
							// whole dashboard conversion.
							String frmType =  widgetInfoGroupWidget.getSettings().getGraphStatsType();
							String[] frmTypeArr = rptUtilsBean.split(frmType, ",");
							
							int[] frmTypeArrInt = new int[frmTypeArr.length];
							for(int j = 0; j < frmTypeArr.length; j++){
								frmTypeArrInt[j] = Integer.parseInt(frmTypeArr[j]);
							}

							comOpt.setfType(frmTypeArrInt);
							HashMap<String, GraphContext> map = new HashMap<>();
							
							//with more than one stats type, keep only one graph context per metric and subject
							if(frmTypeArrInt.length > 1){
								GraphContext[] graphContexts = widgetInfoGroupWidget.getDataCtx().getgCtx();
                                for(int j = 0; j < graphContexts.length; j++){
                                	// Example key: measure group G, metric M and tags h1 then c0
                                	// give "G.M.h1>c0". A context without tags gives a key ending
                                	// in ".null". The HashMap does not keep the original order of
                                	// contexts.
                                	String key = graphContexts[j].getMeasure().getMg()+"."+graphContexts[j].getMeasure().getMetric();
                                	String vect = null;
                                	for(SubjectTags tag : graphContexts[j].getSubject().getTags()){
                                		if(vect == null)
                                			vect = tag.getValue();
                                		else 
                                			vect = vect +">"+ tag.getValue();
                                	}
                                	key = key + "." + vect;
                                	if(map.get(key) == null)
                                		map.put(key, graphContexts[j]);
                                }
                                comOpt.setgCtx(map.values().toArray(new GraphContext[map.size()]));
							}else{
								comOpt.setgCtx(widgetInfoGroupWidget.getDataCtx().getgCtx());
							}
							// The group's own data settings supply the count-and-NaN policy when
							// present. Otherwise the child's graph settings supply legend, graph
							// type, basedOn, percentiles and any policy of their own.
							if(widgetInfoGroupWidget.getSettings().getTypes().getGraph() != null  || widgetInfo.getSettings().getTypes().getData() != null) {
								if(widgetInfo.getSettings().getTypes().getData() != null && widgetInfo.getSettings().getTypes().getData().getCountAndNanPolicy() != null ) {
									comOpt.setCountAndNanPolicy(widgetInfo.getSettings().getTypes().getData().getCountAndNanPolicy());
								}else if(widgetInfoGroupWidget.getSettings().getTypes().getGraph() != null) {
									ChartOption chartOpt = new ChartOption();
									chartOpt.setLegendPosition(widgetInfoGroupWidget.getSettings().getTypes().getGraph().getLegendAlignmentOnWidget());
									chartOpt.setShwLegend(widgetInfoGroupWidget.getSettings().getTypes().getGraph().isShowLegendOnWidget());	
									perChartInfo.setChartOpt(chartOpt);
									// favGraphType turns the widget's graph code into 0, 1 or 2.
									int gType = favGraphType(widgetInfoGroupWidget.getSettings().getTypes().getGraph().getType());
									comOpt.setgType(gType);  
									comOpt.setBasedOn(widgetInfoGroupWidget.getSettings().getTypes().getGraph().getPctOrSlabValue());
									comOpt.setPct(widgetInfoGroupWidget.getSettings().getTypes().getGraph().getArrPct());
									if(widgetInfoGroupWidget.getSettings().getTypes().getGraph().getCountAndNanPolicy() != null) {
										comOpt.setCountAndNanPolicy(widgetInfoGroupWidget.getSettings().getTypes().getGraph().getCountAndNanPolicy());
									}
								}
							}
							
							// Group children store their position within the group, while single
							// widgets store their top-level index i.
							comOpt.setIdx(k);
							
							perChartInfo.setComOpt(comOpt);
							perChartInfo.setWidgetOpt(widgetInfoGroupWidget);

							perChartInfoList.add(perChartInfo);
							reportListBasedOnWidgetType.add(index);
							index = index + 1;
						}
					}
					
					// Added once per group, even when every child was skipped, so the index list
					// and flag list stay the same length.
					reportPdfIndexList.add(reportListBasedOnWidgetType);
					reportPdfGroupEnableList.add(true);
					
				}else{	//STEP-2 WIDGET TYPE IS SINGLE
					// Same null-context rule as for group children: skipped outside custom PDF
					// reports, kept with an empty array inside them.
					if(widgetInfo.getDataCtx().getgCtx() == null){ //throw proper log if no graph
						logger.error("Graph Context array is null for widget {} ", widgetInfo.getSettings().getCaption());
						if(rptInfo.getrType() != ReportUtils.CUSTOM_PDF_REPORT){
							continue;
						}else {
							widgetInfo.getDataCtx().setgCtx(new GraphContext[0]);
							if(widgetInfo.getSettings().getCaption().getCaption() == null) {
								logger.error(" Caption is null for widget no {} ", i);
								DashboardWidgetCaptionConfig obj = new DashboardWidgetCaptionConfig();
								obj.setCaption("");
								widgetInfo.getSettings().setCaption(obj);
							}
						}
					}
					ReportSetParsedInfo perChartInfo	= new ReportSetParsedInfo();
					CommonOption comOpt = new CommonOption();
					if(widgetInfo != null && widgetInfo.getSettings() != null  && widgetInfo.getSettings().getCaption() != null 
							&& widgetInfo.getSettings().getCaption().getCaption() != null)
					{
						String caption = widgetInfo.getSettings().getCaption().getCaption();
						if((caption == null || caption.length() == 0) && (widgetInfo.getName() != null && widgetInfo.getName().length() > 0)){
							caption = widgetInfo.getName();
							logger.debug("caption is null or empty so setting report set name with name {} " + caption);
						}
						// Single widgets use the caption with no name prefix.
						comOpt.setName(caption);
					}			
					//To support placeholder, we need global override of chart type
					if(mOptInfo.getGlbCT() != null && !mOptInfo.getGlbCT().equalsIgnoreCase(""))
						comOpt.setcType(ReportUtils.getChartType(mOptInfo.getGlbCT()));
	
					else
						comOpt.setcType(favChartType(widgetInfo.getSettings().getChartType()));
					
					String frmType =  widgetInfo.getSettings().getGraphStatsType();
					String[] frmTypeArr = rptUtilsBean.split(frmType, ",");
					
					int[] frmTypeArrInt = new int[frmTypeArr.length];
					for(int j = 0; j < frmTypeArr.length; j++){
						frmTypeArrInt[j] = Integer.parseInt(frmTypeArr[j]);
					}

					comOpt.setfType(frmTypeArrInt);
					HashMap<String, GraphContext> map = new HashMap<>();
					
					//with more than one stats type, keep only one graph context per metric and subject
					if(frmTypeArrInt.length > 1){
						GraphContext[] graphContexts = widgetInfo.getDataCtx().getgCtx();
                        for(int j = 0; j < graphContexts.length; j++){
                        	String key = graphContexts[j].getMeasure().getMg()+"."+graphContexts[j].getMeasure().getMetric();
                        	String vect = null;
                        	for(SubjectTags tag : graphContexts[j].getSubject().getTags()){
                        		if(vect == null)
                        			vect = tag.getValue();
                        		else 
                        			vect = vect +">"+ tag.getValue();
                        	}
                        	key = key + "." + vect;
                        	if(map.get(key) == null)
                        		map.put(key, graphContexts[j]);
                        }
                        comOpt.setgCtx(map.values().toArray(new GraphContext[map.size()]));
					}else{
						comOpt.setgCtx(widgetInfo.getDataCtx().getgCtx());
					}
					// As in the group branch, the data-type policy takes precedence over graph
					// settings.
					if(widgetInfo.getSettings().getTypes().getGraph() != null  || widgetInfo.getSettings().getTypes().getData() != null) {
						if(widgetInfo.getSettings().getTypes().getData() != null && widgetInfo.getSettings().getTypes().getData().getCountAndNanPolicy() != null ) {
								comOpt.setCountAndNanPolicy(widgetInfo.getSettings().getTypes().getData().getCountAndNanPolicy());
						}else if(widgetInfo.getSettings().getTypes().getGraph() != null) {
							ChartOption chartOpt = new ChartOption();
							chartOpt.setLegendPosition(widgetInfo.getSettings().getTypes().getGraph().getLegendAlignmentOnWidget());
							chartOpt.setShwLegend(widgetInfo.getSettings().getTypes().getGraph().isShowLegendOnWidget());	
							perChartInfo.setChartOpt(chartOpt);
							int gType = favGraphType(widgetInfo.getSettings().getTypes().getGraph().getType());
							comOpt.setgType(gType);  
							comOpt.setBasedOn(widgetInfo.getSettings().getTypes().getGraph().getPctOrSlabValue());
							comOpt.setPct(widgetInfo.getSettings().getTypes().getGraph().getArrPct());
							if(widgetInfo.getSettings().getTypes().getGraph().getCountAndNanPolicy() != null) {
								comOpt.setCountAndNanPolicy(widgetInfo.getSettings().getTypes().getGraph().getCountAndNanPolicy());
							}
						}
					}
					
					comOpt.setIdx(i);
					
					perChartInfo.setComOpt(comOpt);
					perChartInfo.setWidgetOpt(widgetInfo);

					perChartInfoList.add(perChartInfo);
					// Reached only for widgets that were not skipped, so the flag, the index list
					// and the report set are added together.
					reportPdfGroupEnableList.add(false);
					reportListBasedOnWidgetType.add(index);
					reportPdfIndexList.add(reportListBasedOnWidgetType);
					index = index + 1;
				}
			}   // end of for loop of no of widgets

			reportParsedDTO.setReportSetParsedInfoList(perChartInfoList);
			reportParsedDTO.setFavDetailCtx(dashboardDTO);
			
			reportParsedDTO.setGroupEnableList(reportPdfGroupEnableList);
			reportParsedDTO.setGroupIndexList(reportPdfIndexList);
			
			
			// Custom PDF reports also get a second DTO, set on mOptInfo, carrying the dashboard
			// and the group lists but no report sets.
			if(rptInfo.getrType() == ReportUtils.CUSTOM_PDF_REPORT){
				ReportParsedMetricOptionDTO rptMetricsOption =  new ReportParsedMetricOptionDTO();
				rptMetricsOption.setFavDetailCtx(dashboardDTO);
				rptMetricsOption.setGroupEnableList(reportPdfGroupEnableList);
				rptMetricsOption.setGroupIndexList(reportPdfIndexList);
				mOptInfo.setParser(rptMetricsOption);
			}
			
		}catch (Exception e) {
			// A failure is only logged; reportParsedDTO keeps whatever had been set before it.
			logger.error(" ", e);
		}
		
	}

	//to sort widgets by Y and X axis
	private void getDashBoardLayout(DashboardDTO dashBoardDto)
	{
		// Sorts the top-level widgets in place: top row first, then left to right within a row.
		// Children inside groups are not reordered here.
		dashBoardDto.getWidgets().sort(Comparator.comparingInt((DashboardWidget widget) -> widget.getLayout().getY())
                .thenComparingInt( widget -> widget.getLayout().getX()));
	}
	
	/*
	 * function to convert Favorite chart type to Report chart type
	 */
	public int favChartType(int chartType)
	{
		// Any code not listed in one of the branches below maps to LINE_CHART.
		int chartViewType = ReportUtils.LINE_CHART;

		if(chartType == 13 ||
				chartType == 14 ||
				chartType == 22 ||
				chartType == 23 ||
				chartType == 24 ||
				chartType == 25 ||
				chartType == 26 ||
				chartType == 27 ||
				chartType == 35 ||
				chartType == 46 ||
				chartType == 60 ||
				chartType == 46)
		{
			chartViewType = ReportUtils.PIE_CHART;
		}else if(chartType == 8 ||
				chartType == 28 ||
				chartType == 29 ||
				chartType == 30 ||
				chartType == 31 ||
				chartType == 34 ||
				chartType == 59)
		{
			chartViewType = ReportUtils.BAR_CHART;
		}else if(chartType == 6 ||
				chartType == 44 ||
				chartType == 55)
		{
			chartViewType = ReportUtils.AREA_CHART;
		}else if(chartType == 12 ||
				chartType == 37 ||
				chartType == 48)
		{
			chartViewType = ReportUtils.STACKED_AREA_CHART;
		}else if(chartType == 11 ||
				chartType == 38 ||
				chartType == 49)
		{
			chartViewType = ReportUtils.STACKED_BAR_CHART;
		}else if(chartType == 43 ||
				chartType == 54 ||
				chartType == 5)
		{
			chartViewType = ReportUtils.STACKED_LINE_BAR_CHART;
		}else if(chartType == 33 ||
				chartType == 42 ||
				chartType == 53)
		{
			chartViewType = ReportUtils.DONUT_CHART;
		}else
		{
			chartViewType = ReportUtils.LINE_CHART;
		}


		return chartViewType;
	}


	/*
	 * function to convert Favorite graph type to Report graph type
	 */
	public int favGraphType(int chartType)
	{
		// Codes in neither list give 0, codes in the first list give 1, and codes in the second
		// list give 2.
		int graphType = 0;

		if(chartType == 7 ||
				chartType == 34 ||
				chartType == 35 ||
				chartType == 36 ||
				chartType == 37 ||
				chartType == 38 ||
				chartType == 39 ||
				chartType == 40 ||
				chartType == 41 ||
				chartType == 42 ||
				chartType == 43 ||
				chartType == 44 ||
				chartType == 60 ||
				chartType == 59 ||
				chartType == 37)
		{
			graphType = 1;
		}else if(chartType == 8 ||
				 chartType == 45 ||
				 chartType == 46 ||
				 chartType == 47 ||
				 chartType == 48 ||
				 chartType == 49 ||
				 chartType == 50 ||
				 chartType == 51 ||
				 chartType == 52 ||
				 chartType == 53 ||
				 chartType == 54 ||
				 chartType == 55)
		{
			graphType = 2;
		}

		return graphType;
	}

	/*
	 * This function will create ReportParsedMetricOption DTO object and fill data
	 * from template json obj
	 */

	private void fillParsedTemplateDTOFromTemplateJSONObj(TemplateJsonDTO templateJsonDto){
		try{
			// Builds one report set per entry of getArs(). A null array throws; the error is
			// logged and reportParsedDTO is left without a list.
			reportParsedDTO = new ReportParsedMetricOptionDTO();
			ArrayList<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();

			for(int i =0; i < templateJsonDto.getArs().length; i++){
				ReportSetInfoDTO tmpRptSetInfoDTO = templateJsonDto.getArs()[i];
				ReportSetParsedInfo perChartInfo	= new ReportSetParsedInfo();
				ChartOption chartOpt = new ChartOption();
				// Template report sets always center the legend. Whether it is shown, and the
				// bucket count, come from the entry.
				chartOpt.setLegendPosition("center");
				chartOpt.setShwLegend(tmpRptSetInfoDTO.isSl());
				chartOpt.setTotalBuckets(tmpRptSetInfoDTO.getTb());
				perChartInfo.setChartOpt(chartOpt);
				
				CommonOption comOpt = new CommonOption();
				//To support placeholder, we need global override of chart type
				if(mOptInfo.getGlbCT() != null && !mOptInfo.getGlbCT().equalsIgnoreCase(""))
					comOpt.setcType(ReportUtils.getChartType(mOptInfo.getGlbCT()));
				
				else
				{
					//correlated and scatter charts are shown as line charts in reports
					if(ReportUtils.CORRELATED_CHART == tmpRptSetInfoDTO.getCt() || ReportUtils.SCATTER_CHART == tmpRptSetInfoDTO.getCt())
					{
						comOpt.setcType(ReportUtils.LINE_CHART);
					}else
						comOpt.setcType(tmpRptSetInfoDTO.getCt());
				}
				comOpt.setfType(tmpRptSetInfoDTO.getfType());
				comOpt.setgCtx(tmpRptSetInfoDTO.getgCtx());
				// The entry's dt value becomes the graph type.
				comOpt.setgType(tmpRptSetInfoDTO.getDt());
				comOpt.setName(tmpRptSetInfoDTO.getRsName());
				
				// -1 means the entry has no basedOn. In that case the first element of the
				// request's basedOn list is used if it is non-null; otherwise the CommonOption
				// default stays.
				if (tmpRptSetInfoDTO.getBasedOn() != -1) //Reset comOpt basedOn 
					comOpt.setBasedOn(tmpRptSetInfoDTO.getBasedOn());
				else if(rptGenReqDTO != null && rptGenReqDTO.getMetric().getBasedOn() != null && 
						rptGenReqDTO.getMetric().getBasedOn().size() > 0 && rptGenReqDTO.getMetric().getBasedOn().get(0) != null)
					comOpt.setBasedOn(rptGenReqDTO.getMetric().getBasedOn().get(0));
				
				// Duplicate percentiles are dropped in first-occurrence order, so [90, 95, 90]
				// becomes [90, 95]. A null array is passed on as null.
				if (tmpRptSetInfoDTO.getPct() != null)
					comOpt.setPct(Arrays.stream(tmpRptSetInfoDTO.getPct()).distinct().toArray());
				else 
					comOpt.setPct(tmpRptSetInfoDTO.getPct());
				
				perChartInfo.setComOpt(comOpt);
				TemplateOption tmpOpt = new TemplateOption();
				
				tmpOpt.setCpi(tmpRptSetInfoDTO.isCpi());
				tmpOpt.setThreshold(tmpRptSetInfoDTO.getThreshold());
				
				
				perChartInfo.setTmpOpt(tmpOpt);

				perChartInfoList.add(perChartInfo);
			}

			reportParsedDTO.setReportSetParsedInfoList(perChartInfoList);
			// The template's filter goes with the parsed DTO. On the selected-metric path it is
			// whatever the newly created TemplateJsonDTO holds.
			reportParsedDTO.setFt(templateJsonDto.getFt());

		}catch(Exception e){
			logger.error("Error in creating  ReportParsedMetricOptionDTO from template ",e);
		}
	}
	
	/**
	 * Tries three locations in turn: the favorite path, the webdashboard directory, then its
	 * dashboards subdirectory. If none exists, opening the last path throws, and the method logs
	 * it and returns null.
	 */
	public JsonObject readFavJson(String favName){
		try{
			String favPathToLoad = WebFavoriteUtils.getJSONFavoritePath() + "/" + favName + ".json";
			JsonParser parser = new JsonParser();
			File file = new File(favPathToLoad);

			if (!file.exists()) 
			{
				favPathToLoad = Config.getWorkPath() + "/webapps/sys/webdashboard/" + favName + ".json";
				file = new File(favPathToLoad);
				
				if(!file.exists()) // Old Dashboard (DashBoard/Favorite)
				{
					favPathToLoad = Config.getWorkPath() + "/webapps/sys/webdashboard/dashboards/" + favName + ".json";
					file = new File(favPathToLoad);
				}
			}

			// try-with-resources closes the reader even when parsing fails. A file whose top level
			// is not a JSON object throws and yields null.
			try (FileReader fileReader = new FileReader(file)) {
				JsonReader jsonReader = new JsonReader(fileReader);
				return parser.parse(jsonReader).getAsJsonObject();
			}
		}catch(Exception e){
			logger.error(" ", e);
		}
		return null;
	}
	
	/**
	 * Old-format favorites are recognised by a top-level FavoriteJsonDTO key. A null object throws
	 * inside the try and is reported as not old format.
	 */
	public boolean isFavInOldFrmt(JsonObject favoriteobj){
		try{
			if(favoriteobj.get("FavoriteJsonDTO") == null)
				return false;
			return true;
		}catch(Exception e){
			logger.error(" ", e);
		}
		return false;
	}
	
	
	/**
	 * Copies font family, colour, prefix and suffix into a new DataWidget. On a null config the
	 * error is logged and the empty widget is still returned, never null.
	 */
	public DataWidget getDataWidgetConfiguration(DashboardWidgetTypeDataConfig data){
		DataWidget dataWidget = new DataWidget();
		try{
		dataWidget.setDisplayFontFamily(data.getDataCaptionFontfamily());
		dataWidget.setFontColor(data.getFontColor());
		dataWidget.setPrefix(data.getPrefix());
		dataWidget.setSuffix(data.getSuffix());
		
		}catch(Exception e){
			logger.error(" ", e);
		}
		return dataWidget;
	}
	
	public TextWidget getTextWidgetConfiguration(DashboardWidgetTypeTextConfig lable){
		// Like the other configuration copiers, returns the new widget even when copying fails
		// partway, keeping the fields already set.
		TextWidget textWidget = new TextWidget();
		try{
		textWidget.setAlign(lable.getTextAlign());
		textWidget.setBold(lable.getBold());
		textWidget.setFontColor(lable.getFontColor());
		textWidget.setFontFamily(lable.getFontFamily());
		textWidget.setFontSize(lable.getFontSize());
	    textWidget.setItalic(lable.getItalic());
	    textWidget.setRotate(lable.getRotate());
	    textWidget.setText(lable.getText());
	    textWidget.setUnderline(lable.getUnderline());
		}catch(Exception e){
			logger.error(" ", e);
		}
		return textWidget;
	}
	
	public ImageWidget getImageWidgetConfiguration(DashboardWidgetTypeImageConfig image){
		ImageWidget imgWidget = new ImageWidget();
		try{
		imgWidget.setEditCaption(image.isEditCaption());
		imgWidget.setImageTitle(image.getImageTitle());
		imgWidget.setImgPath(image.getImgPath());
		}catch(Exception e){
			logger.error(" ", e);
		}
		return imgWidget;
	}
	
	public FileImportWidget getFileWidgetConfiguration(DashboardWidgetTypeFileConfig file){
		FileImportWidget fileWidget = new FileImportWidget();
		try{
			fileWidget.setDelimiter(file.getDelimiter());
			fileWidget.setFilePath(file.getFilePath());
			fileWidget.setFileWidgetTitle(file.getFileWidgetTitle());
			fileWidget.setUserName(file.getUserName());
		}catch(Exception e){
			logger.error(" ", e);
		}
	   return fileWidget;
	}
	
	public TableWidget getTabularWidgetConfiguration(DashboardWidgetTypeTableConfig tabular){
		
		TableWidget tabWidget = new TableWidget();
		try{
			// Only column display names are copied. The array length follows the config's column
			// list, and a null list leaves the widget without column definitions.
			TableWidgetColumnDef[] tableWidgetColumnDefArr = new TableWidgetColumnDef[tabular.getCols().size()];
			for(int i = 0; i < tableWidgetColumnDefArr.length; i++){
				TableWidgetColumnDef tableWidgetColumnDef = new TableWidgetColumnDef();
				tableWidgetColumnDef.setDisplayName(tabular.getCols().get(i).getDisplayName());
				tableWidgetColumnDefArr[i] = tableWidgetColumnDef;
			}
			tabWidget.setArrTableWidgetColumnDef(tableWidgetColumnDefArr);
		}catch(Exception e){
			logger.error(" ", e);
		}
		   return tabWidget;
	}
	
	//keeps only the checked graph contexts of each widget, applying the override filter to them
	public void processWidgetList(DashboardDTO dashboardDTO, Filter filterToOverride, int groupIndex, List<DashboardWidget> widgetList){
		try{
			for(int i =0; i < widgetList.size(); i++){
				// removeIndex collects the positions of checked contexts, and those are the
				// contexts kept.
				List<Integer> removeIndex = new ArrayList<>();
				
				GraphContext[] graphContextList = null;
				DashboardWidget currentWidget = widgetList.get(i);
				if(currentWidget != null){
					graphContextList = currentWidget.getDataCtx().getgCtx();
					// A widget with a null context array is skipped, so the remaining widgets in
					// this list are still processed.
					if(graphContextList == null)
						continue;
					for(int j = 0; j < graphContextList.length; j++){
						if(graphContextList[j] != null && graphContextList[j].getmOpSpec() != null){
							if(graphContextList[j].getmOpSpec().isChecked())
								removeIndex.add(j);
						}
					}
					
					// Checked contexts keep their relative order, so [c0, c1 checked, c2 checked]
					// becomes [c1, c2]. If none are checked, the widget's array is left untouched
					// and its unchecked contexts remain.
					if(!removeIndex.isEmpty()){
						GraphContext[] newGraphContextList = new GraphContext[removeIndex.size()];
						for(int idx = 0; idx < graphContextList.length; idx++){
							// indexOf gives the slot in the new array, or -1 for an unchecked
							// position. This is a linear search for each context.
							int index = removeIndex.indexOf(idx);
							
							if(graphContextList[idx] != null && index > -1){
								// The override filter is written into the checked context object
								// itself.
								if(filterToOverride != null && graphContextList[idx].getmOpSpec() != null){
									graphContextList[idx].getmOpSpec().setFt(filterToOverride);
								}
								newGraphContextList[index] = graphContextList[idx];
							}
						}
						
						// groupIndex >= 0 means the list holds that group's children and i indexes
						// into that group in dashboardDTO. -1 marks a single top-level widget.
						if(groupIndex >= 0){
							dashboardDTO.getWidgets().get(groupIndex).getSettings().getTypes().getGroup().getWidgets().get(i).getDataCtx().setgCtx(newGraphContextList);
						}else
							currentWidget.getDataCtx().setgCtx(newGraphContextList);
					}
				}
			}
		}catch (Exception e) {
			logger.error("Error in processWidgetList method to process widget list: ",e);
		}
	}
		
	/**
	 * Calls processWidgetList once per top-level widget. A group passes its children with its own
	 * index; a single widget passes a one-element list with -1. The index must match the current
	 * widget order, which the dashboard conversion fixes by sorting first.
	 */
	public void getCheckedWidgetObj(DashboardDTO dashboardDTO, Filter filterToOverride){
	   try{
		List<DashboardWidget> groupWidgetList = null;
		List<DashboardWidget> singleWidgetList = null;
		for(int i = 0; i < dashboardDTO.getWidgets().size(); i++){
		  DashboardWidget widget = dashboardDTO.getWidgets().get(i);	
		  if(widget.getType().equals(DashboardWidgetType.GROUP.type())){
			 groupWidgetList = widget.getSettings().getTypes().getGroup().getWidgets();
			 this.processWidgetList(dashboardDTO, filterToOverride, i, groupWidgetList); 
		  }else{
			  singleWidgetList = new ArrayList<>();
			  singleWidgetList.add(widget);
			  this.processWidgetList(dashboardDTO, filterToOverride, -1, singleWidgetList);
		  }
		}
	   }catch(Exception e){
		   logger.error("Error in getCheckedWidgetObj: ",e);
	   }
	}

	/**
	 * Changes only later privilege lookups, and only if createPrivilages is called again, because
	 * the constructors have already called it.
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}


}
