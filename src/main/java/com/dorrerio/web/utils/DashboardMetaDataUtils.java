/*
 * Answers a dashboard metadata request for one test run. It looks up graph names for the request's
 * time key and reads the user's WebDashboard tree privileges. It then turns the group-by subject
 * tags and metric ids into widgets, each a list of graph keys, and optionally filters or ranks
 * those graphs by their average value. Finally it converts the surviving panels into group
 * metadata carrying measure and subject tags. Control runs getDashboardMetaData,
 * processRequestAndGetDTOList (getFilteredVectorList, then getWidgetHashMap), getPanelJsonInfo,
 * then fillMetaDataObject, getGroupMetaData and getMData. Vector names and hierarchies are split
 * on the shared ">" separator, and a vector with more levels than the hierarchy has its tail
 * joined into the last level so that levels line up by index.
 */
package com.dorrerio.web.utils;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Stateless holder of static helpers; the only shared state is the logger and the separator. Most
 * helpers catch every exception, log it and return null, 0 or false, so each caller checks for
 * those values instead of handling exceptions.
 */
public class DashboardMetaDataUtils 
{
    private final static Logger logger = LogManager.getLogger(DashboardMetaDataUtils.class);
    /**
     * Level separator for hierarchy and vector strings, for example "Tier>Server>Instance".
     * istoAddGraphsInFilteredList also reuses it as the ">" comparison operator.
     */
    private static String vectorSeparator = ">";

    /**
     * Entry point for the request. Status 102 is set when graph names are missing, when no panel
     * survives filtering, or when anything throws. Status 200 is set only when at least one group
     * metadata entry was produced. When no widgets are built at all, this method sets no status.
     */
    public static MetaDataResponseDTO getDashboardMetaData(MetaDataRequestDTO metaDataReqDTO)
    {
        MetaDataResponseDTO metaDataResDTO =new MetaDataResponseDTO() ;
        logger.debug("MetaData request DTO  ={}",metaDataReqDTO);
        try
        {
            // The same preset/viewBy key is used here and again in getPanelJsonInfo, so graph
            // names and fetched data refer to the same time key.
            String graphTime = GlobalTimebarUtils.graphTimeKey(metaDataReqDTO.getDuration().getPreset(), metaDataReqDTO.getDuration().getViewBy());
            GraphNames graphName = new LoadDashboardUtils().getGraphNameObj(metaDataReqDTO.getTr(), graphTime, false, graphTime);
            if(graphName == null)
            {
                logger.error("graphName is null. So returing with error ... ={}");
                metaDataResDTO.setStatus(DataUtils.getStatusObject(102, "Data Creation Error"));
                return metaDataResDTO;
            }
            // The map stays null when there is no ACL or the user has no privileges, and null
            // turns off the Tier check in getFilteredVectorList. A present but empty map instead
            // excludes every vector at a Tier level.
            HashMap<String, Integer> privilages = null;
            AccessControlList acl = DashboardServerStartup.accessControlList;
            if(acl != null)
            {
               AccessPrivileges accessPrivileges = acl.getAccessPrivilegesForUser(metaDataReqDTO.getCctx().getU());
               if(accessPrivileges !=null)
                privilages = accessPrivileges.getPrivileges("WebDashboard", "Tree");
            }            
            // getWidgetHashMap fills this list as a side effect, one caption per widget in widget
            // order. getFilterPanelJsonInfoForOpenMergeMembers later reads it by widget index, so
            // both lists must keep the same order.
            ArrayList<String> panelCaptionList = new ArrayList<String>();
            ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetDtoList = processRequestAndGetDTOList(metaDataReqDTO, graphName, privilages, panelCaptionList);
            logger.debug("widgetDtoList  ={}",widgetDtoList);
            if(widgetDtoList !=null && widgetDtoList.size() > 0)
            {
                logger.debug("widgetDtoList size  ={}",widgetDtoList.size());
                // This loop only logs the size of each widget's graph list; it changes nothing.
                for(int i = 0; i < widgetDtoList.size(); i++)
                {
                    ArrayList<GraphUniqueKeyDTO> grp = widgetDtoList.get(i);
                    logger.debug("graph list size ={}",grp.size());
                }
                PanelJsonInfo[] panelJsonInfo = getPanelJsonInfo(metaDataReqDTO,graphName,widgetDtoList,panelCaptionList);
                // A null or empty panel array means the filter or the data fetch removed every
                // graph.
                if(panelJsonInfo !=null && panelJsonInfo.length !=0)
                {
                    // fillMetaDataObject returns null on failure. The null check below then skips
                    // the success status, and null is returned to the caller.
                    metaDataResDTO = fillMetaDataObject(panelJsonInfo,metaDataReqDTO,metaDataResDTO,graphName);
                }
                else
                {
                    logger.error("Panel Graph Json info is null. So returing with error ... ={}");
                    metaDataResDTO.setStatus(DataUtils.getStatusObject(102, "Panel not Available"));
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            metaDataResDTO.setStatus(DataUtils.getStatusObject(102, "Data Creation Error"));
        }
        // Success is judged by content alone, so a response with no groups never gets status 200.
        if(metaDataResDTO != null && metaDataResDTO.getGrpMetaData() !=null && metaDataResDTO.getGrpMetaData().size() > 0)
        {
            metaDataResDTO.setStatus(DataUtils.getStatusObject(200, "Data Recieve Sucessfully"));
        }

        return metaDataResDTO;
    }

    /**
     * Copies cctx and etag from the request into the response and attaches one group per panel. It
     * fills the same response object it returns, and returns null if anything throws.
     */
    private static MetaDataResponseDTO fillMetaDataObject(PanelJsonInfo[] panelJsonInfo, MetaDataRequestDTO metaDataReqDTO, MetaDataResponseDTO metaDataResDTO, GraphNames graphNames) 
    {
        try
        {
            metaDataResDTO.setCctx(metaDataReqDTO.getCctx());
            metaDataResDTO.setEtag(metaDataReqDTO.getEtag());

            //processing on panel JSon info to pass in response DTO
            metaDataResDTO.setGrpMetaData(getGroupMetaData(panelJsonInfo,metaDataReqDTO,graphNames));

            return metaDataResDTO;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Builds one group per non-null panel, titled with the panel caption. Null panels are skipped,
     * so the result can be shorter than the input. A null array gives an empty list.
     */
    private static List<GroupMetaDataCtx> getGroupMetaData(PanelJsonInfo[] panelJsonInfo, MetaDataRequestDTO metaDataReqDTO, GraphNames graphNames) 
    {
        List<GroupMetaDataCtx> groupMetaDataCtxList = null;
        try
        {
            groupMetaDataCtxList = new ArrayList<>();

            if(panelJsonInfo !=null)
            {
                for (PanelJsonInfo panel : panelJsonInfo) 
                {
                    if(panel !=null)
                    {
                        GroupMetaDataCtx grpMetaDataCtx = new GroupMetaDataCtx();
                        grpMetaDataCtx.setTitle(panel.getPanelCaption());
                        grpMetaDataCtx.setMdata(getMData(panel,graphNames));
                        groupMetaDataCtxList.add(grpMetaDataCtx);                        
                    }
                }
            }
            return groupMetaDataCtxList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Builds one metadata entry per non-null graph of the panel, with the global metric id fixed
     * to "-1". A null panel gives null, and a panel with no graph array gives an empty list.
     */
    private static List<MetaDataCtx> getMData(PanelJsonInfo panel, GraphNames graphNames) 
    {
        List<MetaDataCtx> metaDataCtxList = null;

        try 
        {
            if(panel !=null)
            {
                metaDataCtxList = new ArrayList<>();

                PanelGraphJsonInfo[] panelGraphJsonInfos = panel.getPanelGraphArr(); 
                if(panelGraphJsonInfos !=null)
                {
                    for (PanelGraphJsonInfo panelGraph : panelGraphJsonInfos) 
                    {
                        if(panelGraph !=null)
                        {
                            MetaDataCtx metaDataCtx = new MetaDataCtx();
                            metaDataCtx.setGlbMetricId("-1");//DEFAULT IS -1
                            metaDataCtx.setMeasure(getMeasureCtx(panelGraph,graphNames));
                            metaDataCtx.setSubject(getSubjectTag(panelGraph,graphNames));

                            metaDataCtxList.add(metaDataCtx);
                        }
                    } 
                }
            }
            return metaDataCtxList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }    
    }


    /**
     * Pairs each hierarchy level name with the vector's value at the same index. Example:
     * hierarchy "Tier>Server" and vector "T1>S1>I1" become ["T1","S1>I1"], which gives the tags
     * Tier=T1 and Server=S1>I1.
     */
    private static List<SubjectTags> getSubjectTag(PanelGraphJsonInfo panelGraph,GraphNames graphNames) 
    {
        List<SubjectTags> subjectTagList = null;
        try 
        {
            subjectTagList = new ArrayList<>();
            String hierarchy = graphNames.getHirarchicalComponentByGroupId(panelGraph.getGroupId());
            String vectorName = panelGraph.getVecName();

            if(hierarchy !=null && vectorName !=null)
            {
                String[] hierarchyArr = hierarchy.split(vectorSeparator);
                String[] value = vectorName.split(vectorSeparator);  
                // Extra vector parts are joined into the last level, as in the other methods.
                if(hierarchyArr.length > 0 && hierarchyArr.length < value.length)
                    value = getValidateVectorNode(value, hierarchyArr.length);
                // If the counts still differ, no tags are produced and the list stays empty.
                if(hierarchyArr != null && hierarchyArr.length > 0 && value !=null && value.length >0 && hierarchyArr.length == value.length)
                {
                    for (int i = 0; i < hierarchyArr.length; i++) 
                    {
                        SubjectTags subTag = new SubjectTags();

                        subTag.setKey(hierarchyArr[i]);
                        subTag.setValue(value[i]);

                        subjectTagList.add(subTag);
                    }
                }
            }
            return subjectTagList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Fills the measure from the graph's group and graph ids. The metric, group and group-type
     * names come from GraphNames lookups, and the type id is fixed at -1.
     */
    private static MeasureCtx getMeasureCtx(PanelGraphJsonInfo panelGraph,GraphNames graphNames) 
    {
        MeasureCtx measureCtx = null;
        try
        {
            measureCtx = new MeasureCtx();

            int groupId = panelGraph.getGroupId();
            int graphId = panelGraph.getGraphId();
            measureCtx.setMgId(groupId);
            measureCtx.setMetricId(graphId);
            measureCtx.setMetric(graphNames.getGraphNameByGroupIdGraphId(groupId, graphId));
            measureCtx.setMg(graphNames.getGroupNameByGroupId(groupId));
            measureCtx.setMgType(graphNames.getMetricsNameByGroupId(groupId));
            measureCtx.setMgTypeId(-1); //-1 for default

            return measureCtx;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Flattens every widget's graphs into one list so that the data is fetched once for all of
     * them. It then builds the data type for the chosen granularity and sends the request down the
     * ranking path or the value-filter path. Returns null on any exception.
     */
    private static PanelJsonInfo[] getPanelJsonInfo(MetaDataRequestDTO metaDataReqDTO, GraphNames graphName,
                                                    ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList,ArrayList<String> panelCaptionList)
    {    
        PanelJsonInfo[] panelJsonInfo = null;
        try
        {
            // This combined list is also what TOP/BOTTOM ranks, so ranking runs across all widgets
            // together rather than within each widget.
            ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTOs = new ArrayList<GraphUniqueKeyDTO>();
            if(widgetGraphList != null && widgetGraphList.size() > 0)
            {
                for(int i = 0; i < widgetGraphList.size(); i++)
                {
                    ArrayList<GraphUniqueKeyDTO> graphsList = widgetGraphList.get(i);
                    if(graphsList != null)
                        listGraphUniqueKeyDTOs.addAll(graphsList);
                }
            }
            String graphTime = GlobalTimebarUtils.graphTimeKey(metaDataReqDTO.getDuration().getPreset(), metaDataReqDTO.getDuration().getViewBy());
            int viewBy = metaDataReqDTO.getDuration().getViewBy();
            String preset= GlobalTimebarUtils.selectedPresetBasedOnID(metaDataReqDTO.getDuration().getPreset());
            TestRunDataType testRunDataType = null;
            WebFavoriteRequestHandler webFavRedHandlerObj = new WebFavoriteRequestHandler();
            // Two ways of choosing the data type: by preset when the handler reports the preset as
            // moving, otherwise by the time key and viewBy.
            if(webFavRedHandlerObj.isMovingTestRunDataType(preset))
                testRunDataType = webFavRedHandlerObj.getTestRunDataTypeForGranularityByPreset(graphTime, viewBy, preset);
            else
                testRunDataType = webFavRedHandlerObj.getTestRunDataTypeForGranularityByDataKey(graphTime, viewBy);
            // viewBy below 60 gives "Second". From 60 up, viewBy/60 whole minutes is used, so 300
            // gives getStringFromMinutes(5) and 90 gives getStringFromMinutes(1).
            String resolutionStr = "Second";
            if(viewBy >= 60)
                resolutionStr = rptUtilsBean.getStringFromMinutes((viewBy / 60));
            testRunDataType.setResolutionString(resolutionStr);

            Filter objFilterByValue =metaDataReqDTO.getFt();
            String operator ="";
            boolean isTopOrBottom = false ;
            int testRun = metaDataReqDTO.getTr();
            if(objFilterByValue !=null)
                operator = objFilterByValue.getOpt();
            // A filter without an operator, or with the literal text "null", filters nothing.
            if(operator == null || operator.equals("null"))
                objFilterByValue = null;

            DerivedDataDTO derivedDataDTO = null;//no derived data is passed
            // Only TOP and BOTTOM take the ranking path.
            if(objFilterByValue != null && operator != null && !operator.equals("null") && (operator.equals("TOP") || operator.equals("BOTTOM")))
                isTopOrBottom = true;

            // TOP/BOTTOM prunes the widget lists first and then reuses the filter path with
            // isTopOrBottom true, so no value comparison is applied afterwards.
            if(isTopOrBottom)//for favorite filter TOP & BOTTOM
                panelJsonInfo = getPanelJsonInfoForTopBottom(listGraphUniqueKeyDTOs, widgetGraphList,objFilterByValue,isTopOrBottom,testRunDataType,testRun,derivedDataDTO,panelCaptionList,graphName);
            else
                panelJsonInfo = getFilterPanelJsonInfoForOpenMergeMembers(widgetGraphList, objFilterByValue, isTopOrBottom,testRunDataType,testRun,listGraphUniqueKeyDTOs,derivedDataDTO,panelCaptionList,graphName);

            return panelJsonInfo;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Turns each widget into a panel of its surviving graphs. With a filter, the data is fetched
     * once, and a failed or empty fetch returns null so that no panels appear. A widget whose
     * graphs are all removed yields no panel, but the panels keep their original widget index.
     */
    private static PanelJsonInfo[] getFilterPanelJsonInfoForOpenMergeMembers(ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList, Filter objFilterByValue, boolean isTopOrBottom,
            TestRunDataType testRunDataType, int testRun, ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTOs,DerivedDataDTO derivedDataDTO, ArrayList<String> panelCaptionList,GraphNames graphNames)
    {
        try
        {
            ArrayList<PanelJsonInfo> tmpPanelJsonInfoList = new ArrayList<PanelJsonInfo>();
            PanelJsonInfo[] panelJsonInfoArr = null;
            
            //when a filter is applied, first fetch the timeBasedTestRunData
            TimeBasedTestRunData timeBasedTestRunData = null;
            WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
            if(objFilterByValue != null)
            {
                timeBasedTestRunData = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO , testRunDataType , testRun , listGraphUniqueKeyDTOs ,derivedDataDTO);
                if(timeBasedTestRunData == null)
                    return null;
                if(timeBasedTestRunData.getDataItemCount() <= 0)
                    return null;
            }
        
            if(widgetGraphList != null && widgetGraphList.size() > 0)
            {
                for(int i = 0; i < widgetGraphList.size();i++)
                {
                    PanelJsonInfo panelJsonInfo1 = new PanelJsonInfo();
                    // This placeholder array has the widget's full size. It is replaced at the end
                    // only when some graph survives; otherwise the panel is dropped.
                    PanelGraphJsonInfo[] tmpPanelGraphJsonInfoArr = new PanelGraphJsonInfo[widgetGraphList.get(i).size()];
                    panelJsonInfo1.setPanelGraphArr(tmpPanelGraphJsonInfoArr); 

                    ArrayList<GraphUniqueKeyDTO> graphList = widgetGraphList.get(i);
                    panelJsonInfo1.setChartType((byte)0);
                    ArrayList<PanelGraphJsonInfo> listPanelGraphsJsonInfo = new ArrayList<PanelGraphJsonInfo>();

                    for(int j=  0; j < graphList.size(); j++)
                    {
                        boolean addFilteredGraphs = true;

                        PanelGraphJsonInfo panelGraphJsonInfo = new PanelGraphJsonInfo();
                        panelGraphJsonInfo.setGraphStatsType((byte)0);
                        GraphUniqueKeyDTO graphUniqueKeyDTO = graphList.get(j);
                        // Null entries, left by TOP/BOTTOM pruning, are skipped here and never
                        // reach a panel.
                        if(graphUniqueKeyDTO != null)
                        {   
                            // Value comparison applies only to operators other than TOP/BOTTOM,
                            // because those graphs were already pruned by rank.
                            if(objFilterByValue != null && !(isTopOrBottom)) 
                            {
                                String operator = objFilterByValue.getOpt();
                                double filterValue = objFilterByValue.getVal1();
                                double filterSecondValue = objFilterByValue.getVal2();
                                String filterCriteria = "Avg";//fixed filter criterion
                                boolean isIncude = objFilterByValue.isIn();

                                // The comparison always uses the graph's average over the fetched
                                // data.
                                double actualData = getGraphDataByGraphUniqueDTO(timeBasedTestRunData , graphUniqueKeyDTO , filterCriteria);
                                addFilteredGraphs = istoAddGraphsInFilteredList(operator , actualData , filterValue,filterSecondValue,isIncude);
                            }
                            if(addFilteredGraphs)
                            { 
                                if(graphUniqueKeyDTO != null)
                                    panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO);

                                listPanelGraphsJsonInfo.add(panelGraphJsonInfo); 
                            }
                            // Set for every non-null graph, including filtered-out ones, so the
                            // panel carries the stats type of the last non-null graph in the
                            // widget.
                            panelJsonInfo1.setGraphStatsType(graphUniqueKeyDTO.getGraphStatsType()+"");

                        } 
                    }//end of for loop

                    PanelGraphJsonInfo[] panelGraphJsonInfoArr = new PanelGraphJsonInfo[listPanelGraphsJsonInfo.size()];
                    listPanelGraphsJsonInfo.toArray(panelGraphJsonInfoArr);

                    if(listPanelGraphsJsonInfo.size() != 0)
                    {   
                        panelJsonInfo1.setPanelGraphArr(panelGraphJsonInfoArr);

                        //code for setting panel caption name
                        if(panelCaptionList.size() != widgetGraphList.size() && graphNames != null)
                        {
                            String caption =  graphNames.getGraphNameByGraphUniqueKeyDTO(panelGraphJsonInfoArr[0].getGraphUniqueKeyDTO(), true);
                            panelJsonInfo1.setPanelCaption(caption);
                        }
                        else
                            panelJsonInfo1.setPanelCaption(panelCaptionList.get(i));
                        panelJsonInfo1.setNumOfGraphs(panelGraphJsonInfoArr.length);
                        // The original widget index, not the position in the returned array, since
                        // empty widgets are skipped.
                        panelJsonInfo1.setCurPanelIndex(i);

                        tmpPanelJsonInfoList.add(panelJsonInfo1);
                    }
                }//end of for loop

                panelJsonInfoArr = new PanelJsonInfo[tmpPanelJsonInfoList.size()];

                tmpPanelJsonInfoList.toArray(panelJsonInfoArr);
            }
            return panelJsonInfoArr;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Ranks every graph by its average value and keeps the first N, where N is the filter's first
     * value. Widget entries outside the top N are set to null in place, which changes the caller's
     * lists. It then hands off to the panel builder, which fetches the data again because the
     * filter is still set.
     */
    private static PanelJsonInfo[] getPanelJsonInfoForTopBottom(ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeyDTOs, ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList,
            Filter objFilterByValue, boolean isTopOrBottom, TestRunDataType testRunDataType, int testRun, DerivedDataDTO derivedDataDTO, ArrayList<String> panelCaptionList,GraphNames graphNames)
    {
        try
        {
            // N of 0 yields no panels. A fractional N is truncated later, so 2.9 keeps 2 graphs.
            double nValue = objFilterByValue.getVal1();
            if(nValue == 0)
                return null;

            //first fetch the timeBasedTestRunData for the applied filter
            TimeBasedTestRunData timeBasedTestRunData = null;
            WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
            if(objFilterByValue != null)
            {
                timeBasedTestRunData = new WebGraphTimeReqHandler(true).getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO , testRunDataType , testRun , listGraphUniqueKeyDTOs ,derivedDataDTO);
                // A failed or empty fetch returns null. The error codes go onto a local DTO that
                // is not passed back.
                if(timeBasedTestRunData == null)
                {
                    webDashboardDTO.setErrorCode(102);
                    return null;
                }
                if(timeBasedTestRunData.getDataItemCount() <= 0)
                {
                    webDashboardDTO.setErrorCode(101);
                    return null;
                }
            }

            // The LinkedHashMap keeps the flattened order. Keys equal under GraphUniqueKeyDTO's
            // equals/hashCode collapse into one entry, and Collections.sort is stable, so entries
            // that compare equal keep this order.
            HashMap<GraphUniqueKeyDTO,Double> dtoMap=new LinkedHashMap<GraphUniqueKeyDTO,Double>();
            String operator = objFilterByValue.getOpt();
            String filterCriteria ="Avg";//fixed filter criterion
            for(int i = 0; i < listGraphUniqueKeyDTOs.size(); i++)
            {
                GraphUniqueKeyDTO graphUniqueKeyDTO = listGraphUniqueKeyDTOs.get(i);
                double actualData = getGraphDataByGraphUniqueDTO(timeBasedTestRunData , graphUniqueKeyDTO , filterCriteria);

                // NaN averages are never ranked. Zero averages are left out only for BOTTOM. A
                // graph whose stats lookup throws reads as 0 from getGraphDataByGraphUniqueDTO, so
                // it can still rank for TOP.
                if(Double.isNaN(actualData))
                    continue;

                if(actualData == 0 && operator.equals("BOTTOM"))
                    continue;

                dtoMap.put(graphUniqueKeyDTO,actualData);
            }


            int dtoMapLength = dtoMap.size();

            if(dtoMapLength == 0)
                return null;

            List<GraphUniqueKeyDTO> mapKeys =  new  ArrayList<GraphUniqueKeyDTO>(dtoMap.keySet());
            List<Double> mapValues = new ArrayList<Double>(dtoMap.values());

            // Each entry carries its graph, its average and a descending flag that is true only
            // for TOP.
            ArrayList<SortByValue> arrSortByValue = new ArrayList<SortByValue>();
            for(int k =0; k < mapValues.size(); k++)
            {
                SortByValue sortByValue = new SortByValue();
                sortByValue.setKey(mapKeys.get(k));
                sortByValue.setValue(mapValues.get(k));
                if(operator.equals("TOP"))
                    sortByValue.setSortOrderDescend(true);
                else
                    sortByValue.setSortOrderDescend(false);
                arrSortByValue.add(sortByValue);
            }
            Collections.sort(arrSortByValue);

            // loopLen is the smaller of N and the number of ranked graphs. For example, N=5 with 3
            // ranked graphs gives 3.
            int loopLen = (int)nValue;
            if(arrSortByValue.size() <= nValue)
                loopLen = arrSortByValue.size();

            //keep only the first loopLen sorted graphs, others are set to null
            for(int j = 0; j< widgetGraphList.size(); j++)
            {
                ArrayList<GraphUniqueKeyDTO> dtoList = widgetGraphList.get(j);
                for(int k = 0; k < dtoList.size(); k++)
                {
                    GraphUniqueKeyDTO dto = dtoList.get(k);
                    // An entry survives only if it equals one of the first loopLen ranked keys. If
                    // the scan reaches the last index without a match, the entry becomes null.
                    // Example: loopLen 2 with ranked [A,B] keeps A and B and nulls C.
                    for(int l = 0; l < loopLen; l++)
                    {
                        GraphUniqueKeyDTO sortedDTO = arrSortByValue.get(l).getKey();
                        if(sortedDTO.equals(dto))
                            break;
                        if(l == loopLen - 1)
                            dtoList.set(k, null);
                    }
                }
                widgetGraphList.set(j, dtoList);
            }

            return getFilterPanelJsonInfoForOpenMergeMembers(widgetGraphList,objFilterByValue, isTopOrBottom, testRunDataType, testRun, listGraphUniqueKeyDTOs, derivedDataDTO, panelCaptionList,graphNames);


        }
        catch(Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }


    }

    /**
     * Builds widgets from the request, each a list of graph keys. Returns null when there are no
     * subject tags, when there are no metric ids, or on an exception, and an empty list when no
     * vector passes the filter. The caller treats both as no data and sets no error status.
     */
    public static  ArrayList<ArrayList<GraphUniqueKeyDTO>> processRequestAndGetDTOList(MetaDataRequestDTO metaDataReqDTO, GraphNames graphName, HashMap<String, Integer> privilages,ArrayList<String> panelCaptionList)
    {
        try
        {
            logger.debug("processRequestAndGetDTOList method called .. {}");
            ArrayList<ArrayList<GraphUniqueKeyDTO>>  widgetWiseGraphsList = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();

            if(metaDataReqDTO.getGrpBy() == null || metaDataReqDTO.getGrpBy().getSubject() == null || metaDataReqDTO.getGrpBy().getSubject().getTags() == null || metaDataReqDTO.getGrpBy().getSubject().getTags().size() == 0)
            {
                logger.error("Meta Data Request DTO is null . So returing with error ... ={}");
                return null;
            }

            int groupId = metaDataReqDTO.getGrpBy().getMeasure().getMgId();
            // Every key built here uses stats type 0.
            byte graphStatsType = 0 ;
            logger.debug("Group Id  = {}, graphStatsType = {}", groupId,graphStatsType);

            // With metricSetToLookup present, the tags are ignored. Each graph id of the group
            // becomes its own widget with vector "NA", and no captions are added.
            if(metaDataReqDTO.getMetricSetToLookup() != null)
            {
                short[] graphId = graphName.getGraphIdArrayByGroupId(groupId);
                for(int i = 0; i < graphId.length; i++)
                {
                    GraphUniqueKeyDTO dto = new GraphUniqueKeyDTO(groupId,graphId[i],"NA",graphStatsType,graphName);
                    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
                    list.add(dto);
                    widgetWiseGraphsList.add(list);
                }

                return widgetWiseGraphsList;
            }

            short[] graphId = null;
            // Requested vector levels are taken from the tag values in tag order, one level per
            // tag.
            String[] selVectorNameArr = getvectorName(metaDataReqDTO.getGrpBy());
            logger.debug("Vector Name Array ={}" , Arrays.toString(selVectorNameArr));

            //fit the vector levels to the hierarchy length of the group
            String infoLine = graphName.getHirarchicalComponentByGroupId(groupId);
            logger.debug("heirarcal Component ={}" , infoLine); 
            // Example: hierarchy "Tier>Server" with values ["T1","S1","I1"] becomes
            // ["T1","S1>I1"].
            if(infoLine != null)
            {
                String[] infoLineArr = infoLine.split(vectorSeparator);
                if(infoLineArr.length > 0 && infoLineArr.length < selVectorNameArr.length)
                    selVectorNameArr = getValidateVectorNode(selVectorNameArr,infoLineArr.length);
            }

            int []graphs= metaDataReqDTO.getGrpBy().getMeasure().getMetricIds();//metric ids
            logger.debug("Metric Ids  ={}" , Arrays.toString(graphs));
            if(graphs == null || graphs.length == 0)
            {
                logger.error("Metric Ids is null or empty. So returing with error ... ={}");
                return null;
            }
            graphId = new short[graphs.length];
            for(int i = 0; i < graphs.length; i++)
            {
                // Metric ids are narrowed to short, so a value outside the short range wraps; for
                // example, 40000 becomes -25536.
                graphId[i] = (short)graphs[i];
            }

            //levels in mode 'all' are replaced with NA
            String[] replacedVecInfoArr = new String[selVectorNameArr.length];
            List<SubjectTags> metaDataInfoList = metaDataReqDTO.getGrpBy().getSubject().getTags();
            logger.debug("metaDataInfoList  ={}" , metaDataInfoList);

            // For each level, the tag is the one whose trimmed key equals the hierarchy level name
            // at that index, or else the tag at the same position. Mode "all" turns the level into
            // "NA", which getFilteredVectorList treats as a match for any value.
            for(int i = 0; i < selVectorNameArr.length; i++)
            {
                if(metaDataInfoList !=null && metaDataInfoList.size() > 0 && metaDataInfoList.get(i) !=null)
                {
                    SubjectTags metaDataInfo = null;

                    for(int metaDataIndex = 0; metaDataIndex < metaDataInfoList.size(); metaDataIndex++)
                    {
                        if(metaDataInfoList.get(metaDataIndex).getKey().trim().equals(infoLine.split(vectorSeparator)[i].trim()))
                        {
                            metaDataInfo = metaDataInfoList.get(metaDataIndex);
                            break;
                        }
                    }
                    if(metaDataInfo == null)
                        metaDataInfo = metaDataInfoList.get(i);

                    String mode = getMode(metaDataInfo.getMode());
                    logger.debug("Getting the mode  ={}" , mode);
                    if(mode.equalsIgnoreCase("all"))
                    {
                        replacedVecInfoArr[i] = "NA";
                    }
                    else
                    {
                        replacedVecInfoArr[i] = selVectorNameArr[i];
                    }

                }
                else
                {
                    logger.error("metaDataInfoList is null or empty. So Continue...");
                }

            }

            // Only the group's active vectors that pass every level test and the Tier privilege
            // check come back, with Overall/AllTransactions/"all" vectors first.
            ArrayList<String> filteredVectors = getFilteredVectorList(groupId, replacedVecInfoArr, metaDataInfoList, graphName,privilages,metaDataReqDTO.getExclOverall());            
            logger.debug("filteredVectors  ={}" , filteredVectors);
            if(filteredVectors == null || filteredVectors.size() == 0)
            {
                logger.error("filteredVectorsis null or emplty  so returning....",filteredVectors);
                return widgetWiseGraphsList;
            }

            // The widgets map and the caption list are both filled in first-seen key order, so the
            // widget at position i lines up with caption i.
            LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmWidgetsWiseGraphs = getWidgetHashMap(groupId, graphId, filteredVectors, "", graphStatsType, graphName, metaDataReqDTO,panelCaptionList);
            logger.debug("hmWidgetsWiseGraphs  ={}" , hmWidgetsWiseGraphs);
            if(hmWidgetsWiseGraphs == null || hmWidgetsWiseGraphs.size() == 0)
            {
                logger.error("hmWidgetsWiseGraphs null or emplty  so returning....",hmWidgetsWiseGraphs);
            }
            Iterator<Map.Entry<String, ArrayList<GraphUniqueKeyDTO>>> itrhmWidgetsWiseGraphs = hmWidgetsWiseGraphs.entrySet().iterator();
            while(itrhmWidgetsWiseGraphs.hasNext())
            {
                Map.Entry<String, ArrayList<GraphUniqueKeyDTO>> entryWidgetsWiseGraphs = itrhmWidgetsWiseGraphs.next();
                widgetWiseGraphsList.add(entryWidgetsWiseGraphs.getValue());                
            }
            return widgetWiseGraphsList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Returns the tag values in tag order. A null tag leaves a null slot, and missing or empty
     * tags give null.
     */
    public static String[] getvectorName(SubjectMeasureCtx groupBy)
    {
        String[] arrVectorName = null;
        try 
        {
            if(groupBy != null && groupBy.getSubject() != null)
            {
                List<SubjectTags> subTagList = groupBy.getSubject().getTags();
                if(subTagList != null && subTagList.size() > 0)
                {
                    arrVectorName = new String[subTagList.size()];
                    for(int i = 0; i < subTagList.size(); i++)
                    {
                        if(subTagList.get(i) !=null)
                            arrVectorName[i] = subTagList.get(i).getValue();
                    }
                }
            }
            return arrVectorName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    //joins the trailing vector levels into the last of infoLineLength levels
    private static String[] getValidateVectorNode(String[] arrVectorNameToAddInNode, int infoLineLength)
    {
        // Keeps the first infoLineLength-1 parts and joins the rest with ">" into the last slot.
        // Trace for ["A","B","C","D"] and 2: j=0 copies "A"; at j=1 tmpStr grows to ">B>C>D" and
        // substring(1) gives "B>C>D", so the result is ["A","B>C>D"]. Callers pass a length
        // greater than 0 and less than the array length.
        String[] tmpArrVectorNameToAddInNode = null;
        try
        {
            String tmpStr = "";
            tmpArrVectorNameToAddInNode = new String[infoLineLength];

            for(int j = 0; j < infoLineLength; j++)
            {
                tmpArrVectorNameToAddInNode[j] = arrVectorNameToAddInNode[j];
                if((j + 1) == infoLineLength)
                {
                    for(int k = infoLineLength - 1; k < arrVectorNameToAddInNode.length; k++)
                    {
                        tmpStr = tmpStr + vectorSeparator + arrVectorNameToAddInNode[k];
                    }
                    tmpArrVectorNameToAddInNode[j] = tmpStr.substring(1,tmpStr.length());
                } 
            }

            return tmpArrVectorNameToAddInNode;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            logger.error("Exception ={}",ex);
            return null;
        }
    }//end of getValidateVectorNode

    /**
     * Tests each active vector of the group level by level against the requested values and tag
     * modes, applying the Tier privileges and the excludeOverAll option. Returns null when nothing
     * passes or on an exception. Otherwise vectors ending in Overall, AllTransactions or "all"
     * come first in discovery order, followed by the rest sorted alphabetically.
     */
    private static ArrayList<String> getFilteredVectorList(int groupId, String[] tmpVectorArr, List<SubjectTags> metaDataInfoList, GraphNames graphNames,HashMap<String, Integer> privilages,byte excludeOverAll)
    {
        try
        {
            logger.debug("getFilteredVectorList Method called with Group Id  = {}, tmpVectorArr = {}, metaDataInfoList = {}, graphNames= {}, privilages={}, excludeOverAll={}", groupId,Arrays.toString(tmpVectorArr),metaDataInfoList,graphNames,privilages,excludeOverAll);
            ArrayList<String> filteredVectors = new ArrayList<String>();
            ArrayList<String> tmpFilteredVectors = new ArrayList<String>();

            List<String> arrActiveVectorList = graphNames.getListOfActiveGroupVectors(groupId);
            //fit the vector levels to the hierarchy length of the group
            String infoLine = graphNames.getHirarchicalComponentByGroupId(groupId);
            String[] infoLineArr = infoLine.split(vectorSeparator);
            int infoLineLength = infoLineArr.length;
            // The requested levels are trimmed the same way as each active vector below, so index
            // j refers to the same hierarchy level in both arrays.
            if(infoLineLength > 0 && infoLineLength < tmpVectorArr.length)
                tmpVectorArr = getValidateVectorNode(tmpVectorArr,infoLineLength);
            if(arrActiveVectorList == null || arrActiveVectorList.isEmpty())
                return null;

            for(String  vectorString :  arrActiveVectorList) //vector name
            {
                if(vectorString == null)
                    continue;

                String[] curVectorNameArr = vectorString.split(vectorSeparator);
                boolean filterFlag = false;
                boolean patternFlag = false;
                if(infoLineLength > 0 && infoLineLength < curVectorNameArr.length)
                    curVectorNameArr = getValidateVectorNode(curVectorNameArr,infoLineLength);
                // A matching level sets the flag to true and continues. The first level that fails
                // sets it to false and breaks, so the flag stays true only when every checked
                // level matched.
                for(int j = 0; j < curVectorNameArr.length; j++)
                {
                    try
                    {
                        SubjectTags metaDataInfo = null;
                        for(int metaDataIndex = 0; metaDataIndex < metaDataInfoList.size(); metaDataIndex++)
                        {
                            if(metaDataInfoList.get(metaDataIndex).getKey().trim().equals(infoLineArr[j].trim()))
                            {
                                metaDataInfo = metaDataInfoList.get(metaDataIndex);
                                break;
                            }
                        }
                        if(metaDataInfo == null)
                            metaDataInfo = metaDataInfoList.get(j);

                        //code for vector tree acl
                        if((metaDataInfo.getKey().equals("Tier") || infoLineArr[j].trim().equals("Tier")) && privilages != null)
                        {
                            if(privilages.size() == 0)
                            {
                                filterFlag = false;
                                break;
                            }

                            if(privilages.get("All") == null && privilages.get(curVectorNameArr[j]) == null)
                            {
                                filterFlag = false;
                                break;
                            }
                        }
                        String opName = getMode(metaDataInfo.getMode());
                        String opValue = metaDataInfo.getValue().trim();
                        
                        // "NA" comes from mode "all" and matches any value. Under
                        // excludeOverAll=1, Overall and AllTransactions values are still rejected
                        // here, while the pattern branch rejects only Overall.
                        if(!tmpVectorArr[j].equals("NA"))
                        {
                            if(opName.equalsIgnoreCase("pattern"))
                            {
                                Pattern[] expression = new Pattern[1];
                                // change * , + to .*, .+
                                
                                if(opValue.contains("*"))
                                    opValue = opValue.replace("*", ".*");
                                if(opValue.contains("+"))
                                    opValue = opValue.replace("+", ".+");
                                
                                expression[0] = Pattern.compile(opValue);
                                patternFlag = graphNames.isVectorMachesPattern(curVectorNameArr[j], expression[0]);

                                if(!patternFlag)
                                    filterFlag = false;

                                else if(excludeOverAll == 1 && curVectorNameArr[j].equalsIgnoreCase("Overall"))
                                    filterFlag = false;

                                else
                                {
                                    filterFlag = true;
                                    continue;
                                }
                            }//end of if condition for mode pattern

                            else
                            {
                                // Plain mode needs an exact, case-sensitive match with the
                                // requested value, which is not trimmed.
                                if(!tmpVectorArr[j].equals(curVectorNameArr[j]))
                                    filterFlag = false;
                                else
                                {   
                                    filterFlag = true;
                                    continue;
                                }
                            }
                        }//end of if for !all
                        else
                        {   
                            if(excludeOverAll == 1 && (curVectorNameArr[j].equalsIgnoreCase("Overall") || curVectorNameArr[j].equalsIgnoreCase("AllTransactions")))
                                filterFlag = false;
                            else
                            {
                                filterFlag = true;
                                continue;
                            }
                        }
                        //a level that does not match ends the check for this vector
                        break;
                    }//end of try
                    catch(Exception e)
                    {
                        //a level that cannot be checked is skipped, but a Tier level without access still excludes the vector
                        if(privilages != null && j < infoLineArr.length && infoLineArr[j].trim().equals("Tier")
                                && (privilages.size() == 0 || (privilages.get("All") == null && privilages.get(curVectorNameArr[j]) == null)))
                        {
                            filterFlag = false;
                            break;
                        }
                    }
                }//end of for loop

                if(filterFlag)
                {
                    // Suffix test on the whole vector string: "T1>Overall" goes to the front
                    // group, and "T1>S1" goes to the sorted group.
                    if(vectorString.endsWith("Overall") || vectorString.endsWith("AllTransactions") || vectorString.endsWith("all"))
                        tmpFilteredVectors.add(vectorString);
                    else
                        filteredVectors.add(vectorString);
                }
            }

            if(filteredVectors.size() == 0 && tmpFilteredVectors.size() == 0)
            {
                logger.error("filteredVectors is null or empty so returning with null");
                return null;
            }//end of if

            // Only the ordinary vectors are sorted; the special ones are then inserted before them
            // in the order they were found.
            Collections.sort(filteredVectors);
            filteredVectors.addAll(0,tmpFilteredVectors);            

            return filteredVectors;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Places every (graph id, vector) pair into a widget under a key built level by level. A level
     * shown separately contributes its actual value, while a level shown together contributes its
     * mode letter, so vectors differing only there share a widget. Unless the measure is shown
     * together, the graph id is appended so that each metric gets its own widget. The first
     * caption seen for each key is appended to panelCaptionList.
     */
    private static LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> getWidgetHashMap(int groupId, short[] graphId, ArrayList<String> filteredVectors,String caption, byte graphStatsType, GraphNames graphNames,MetaDataRequestDTO metaDataReqDTO, ArrayList<String> panelCaptionList)
    {
        try
        {
            logger.debug("getWidgetHashMap Method called with Group Id  = {}, graphIds = {}, filteredVectors = {}, caption= {}, graphStatsType={}, graphNames={}, panelCaptionList={}",groupId,Arrays.toString(graphId),filteredVectors,caption,graphStatsType,graphNames,panelCaptionList);
            LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>> hmGraphsList =new LinkedHashMap<String, ArrayList<GraphUniqueKeyDTO>>();
            List<SubjectTags> metDataInfoList = metaDataReqDTO.getGrpBy().getSubject().getTags(); 
            LinkedHashMap<String, String> hmForPanelCaption = new LinkedHashMap<String, String> (); 

            //fit the vector levels to the hierarchy length of the group
            String infoLine = graphNames.getHirarchicalComponentByGroupId(groupId);
            String[] infoLineArr = infoLine.split(vectorSeparator);
            int infoLineLength = infoLineArr.length;

            // The outer loop runs over graph ids and the inner one over vectors, so every widget
            // of the first graph is keyed before the next graph, and the widget order follows
            // that.
            for(int i = 0; i < graphId.length; i++)
            {   
                String key,captionValue;
                for(int j = 0; j < filteredVectors.size(); j++)  
                {
                    String currVectorName = filteredVectors.get(j);//vector name
                    String[] currVectorNameArr = currVectorName.split(vectorSeparator);
                    if(infoLineLength > 0 && infoLineLength < currVectorNameArr.length)
                        currVectorNameArr = getValidateVectorNode(currVectorNameArr,infoLineLength);
                    key = null;
                    captionValue = "";                  

                    for (int k = 0; k < currVectorNameArr.length; k++) 
                    {
                        SubjectTags metadataInfo = null;        
                        for(int metaDataIndex = 0; metaDataIndex < metDataInfoList.size(); metaDataIndex++)
                        {
                            if(metDataInfoList.get(metaDataIndex).getKey().trim().equals(infoLineArr[k].trim()))
                            {
                                metadataInfo = metDataInfoList.get(metaDataIndex);
                                break;
                            }
                        }
                        // A level with no matching tag key and no tag at its position is handled
                        // as shown separately, so its raw value is added to both the key and the
                        // caption.
                        if(metadataInfo == null && k >= metDataInfoList.size())
                        {
                            //a level without a tag is kept separate, by its own value
                            captionValue = captionValue + vectorSeparator + currVectorNameArr[k];
                            key = key + vectorSeparator + currVectorNameArr[k];
                            continue;
                        }
                        if(metadataInfo == null)
                            metadataInfo = metDataInfoList.get(k);

                        // The high bit (128) of the tag mode decides whether this level is shown
                        // together. The rest of the bits give same/all/pattern.
                        boolean showGraphTogether = isShowTogether(metadataInfo.getMode());
                        String  mode = getMode(metadataInfo.getMode());
                        logger.debug("mode  = {}",mode);
                        if(k == 0)
                        {
                            if(!showGraphTogether)
                            {
                                captionValue = captionValue + currVectorNameArr[k];
                                key = currVectorNameArr[k];
                            }
                            else
                            {
                                // When shown together, the caption shows the pattern text for
                                // pattern mode and the value for same mode. Mode all adds nothing
                                // to the caption.
                                if(mode.equalsIgnoreCase("pattern"))
                                    captionValue = captionValue + metadataInfo.getValue();

                                else if(mode.equalsIgnoreCase("same"))
                                    captionValue = captionValue + currVectorNameArr[k];

                                // Example: hierarchy Tier>Server, Tier shown separately, Server
                                // shown together in pattern mode. Vectors "T1>S1" and "T1>S2" both
                                // get the key "T1>P" and share one widget.
                                key =  getKeyFromInputParam(mode, currVectorNameArr[k]);
                            }
                        }//end of if condition for k = 0
                        else
                        {
                            if(!showGraphTogether)
                            {
                                if(mode.equalsIgnoreCase("pattern"))
                                    captionValue = captionValue + vectorSeparator + currVectorNameArr[k];

                                else if(mode.equalsIgnoreCase("same"))
                                    captionValue = captionValue + vectorSeparator + currVectorNameArr[k];
                                
                                else if(mode.equalsIgnoreCase("all"))
                                    captionValue = captionValue + vectorSeparator + currVectorNameArr[k];
                                
                                key = key + vectorSeparator + currVectorNameArr[k];
                            }

                            else
                            {
                                if(mode.equalsIgnoreCase("pattern"))
                                    captionValue = captionValue + vectorSeparator + metadataInfo.getValue();

                                else if(mode.equalsIgnoreCase("same"))
                                    captionValue = captionValue + vectorSeparator + currVectorNameArr[k];

                                key = key + vectorSeparator + getKeyFromInputParam(mode, currVectorNameArr[k]);
                            }//end of else condition for showGraphTogether


                        }//end of else condition for k != 0
                        
                    }//end of inner most for loop k
                    // The measure's showTogether uses the same high-bit test. When false, a key
                    // such as "T1>P" for graph 5 becomes "T1>P>5".
                    boolean showTogether = isShowTogether(metaDataReqDTO.getGrpBy().getMeasure().getShowTogether());
                    logger.debug("showTogether  = {}",showTogether);
                    
                    if(!showTogether)
                    {
                        key = key + vectorSeparator + graphId[i];
                    }
                        
                    // Each key keeps the full, untrimmed vector name, even though the key itself
                    // was built from trimmed levels.
                    GraphUniqueKeyDTO tmpGraphUniqueKeyDTO = new GraphUniqueKeyDTO(groupId,graphId[i],currVectorName,graphStatsType,graphNames);
                    byte dataSourceType = graphNames.getGraphDataSourceByGroupIdGraphId(groupId,graphId[i]);
                    tmpGraphUniqueKeyDTO.setDataSourceType(dataSourceType);
                    String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(tmpGraphUniqueKeyDTO,false);

                    if(!hmGraphsList.containsKey(key))
                    {
                        ArrayList<GraphUniqueKeyDTO> listForGraphsOnPanel = new ArrayList<GraphUniqueKeyDTO>();
                        listForGraphsOnPanel.add(tmpGraphUniqueKeyDTO);
                        hmGraphsList.put(key,listForGraphsOnPanel); 
                    }
                    else
                    {
                        ArrayList<GraphUniqueKeyDTO> listForGraphsOnPanel = hmGraphsList.get(key);  
                        listForGraphsOnPanel.add(tmpGraphUniqueKeyDTO);  
                    }

                    // The caption is the prefix, the graph name and then "-" with the level text.
                    // For example, graph "CPU" with captionValue "T1>app.*" gives "CPU-T1>app.*",
                    // and an empty captionValue leaves just the graph name.
                    graphName = caption + graphName;

                    if(captionValue.equals(""))
                        graphName = graphName + captionValue; //just metric name to be shown
                    else
                        graphName = graphName + "-" + captionValue;  

                    // Only the first caption for a key is kept, which keeps exactly one caption
                    // per widget.
                    if(!hmForPanelCaption.containsKey(key))
                    {
                        hmForPanelCaption.put(key, graphName);
                    }
                }//end of for loop j
            }

            // The LinkedHashMap gives these captions the same order as the widgets in
            // hmGraphsList.
            Collection<String> temp = hmForPanelCaption.values();
            for(String  te : temp)
            {
                panelCaptionList.add(te);
            }
            
            logger.debug("hmGraphsList  = {}", hmGraphsList);
            return hmGraphsList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Maps a mode to its key letter: same to "S", all to "*", pattern to "P", and any other mode
     * to the level's own value. A null mode throws inside the switch, and the catch returns null.
     */
    private static String getKeyFromInputParam(String param, String defaultValue)
    {
        String key = null;
        try
        {
            switch(param)
            {
            case "same":
                key = "S";
                break;
            case "all":
                key = "*";
                break;
            case "pattern":
                key = "P";
                break;
            default:
                key = defaultValue;
                break;
            }

            return key;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * Decodes the mode bits into the mode name: same, all or pattern.
     */
    public static String getMode(short num)
    {
        // Traces: 129 strips to 1, giving "same"; 132 strips to 4, giving "pattern". 134 strips to
        // 6, which gives "pattern" and a remainder of 2, so "all" overrides it. 0, 3, 256 and
        // negative values give null.
        String res = null;
        try
        {
            if (num/128 > 0)
                num = (short) (num % 128); 
            if (num/4 > 0)
            {
                num = (short) (num % 4);
                res = "pattern";
            }
            if(num == 2)
            {
                num =(short)(num % 2);
                res = "all";
            }
            if(num == 1)
            {
                num =(short)(num % 1);
                res = "same";
            }
            return res;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return null;
        }
    }

    /**
     * This method will check whether group should have all vector clubbed together or seperate
     */
    public static boolean isShowTogether(short num)
    {
        // True only when num is 128 or more: 130 gives true, 127 gives false, and negative values
        // give false.
        boolean res = false;
        try
        {
            if (num/128 > 0)
            {
                num=(short)(num%128);
                res = true;
            }
            return res;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return false;
        }
    }

    /**
     * Reads one statistic for the graph: MIN, MAX and COUNT are matched case-sensitively, and AVG
     * in any case (callers pass "Avg"). An unknown criterion, or a lookup that throws, yields 0.
     */
    private static double getGraphDataByGraphUniqueDTO(TimeBasedTestRunData timeBasedTestRunData,
            GraphUniqueKeyDTO graphUniqueKeyDTO, String filterCriteria) 
    {
        double actualData = 0d;
        logger.debug("getGraphDataByGraphUniqueDTO method called with   timeBasedTestRunData= {}, graphUniqueKeyDTO={}, filterCriteria={} ",timeBasedTestRunData, graphUniqueKeyDTO, filterCriteria);

        try
        {
            GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            if(filterCriteria.equals("MIN"))
                actualData = graphStats.getMinData();
            else if(filterCriteria.equals("MAX"))
                actualData = graphStats.getMaxData();
            else if(filterCriteria.equalsIgnoreCase("AVG"))
                actualData = graphStats.getAvgData();
            else if(filterCriteria.equals("COUNT"))
                actualData = graphStats.getCount();

            return actualData;
        }
        catch (Exception e) 
        {
            e.printStackTrace();
            logger.error("Exception ={}",e);
            return actualData;
        }
    }//end of method getGraphDataByGraphUniqueDTO

    /**
     * Decides whether one graph's average passes the value filter. The value is trimmed to 3
     * places with WebFavoriteUtils before the comparison. Operators are matched exactly, except
     * IN_BETWEEN, which ignores case. An unknown operator gives false before the include/exclude
     * step, and a null operator throws and returns false.
     */
    private static boolean istoAddGraphsInFilteredList(String operator, double actualData, double filterValue, double filterSecondValue,boolean isInclude)
    {
        try
        {
            logger.debug("operator = {}, actualData={}, filterValue={}, filterSecondValue={}, isInclude={} ", operator,actualData,filterValue,filterSecondValue,isInclude);
            boolean isToAddInGraphList = false;

            actualData = new WebFavoriteUtils().getTrimValue(actualData,3);
            // IN_BETWEEN with a second value of -1.0 is treated as ">" against the first value.
            if(operator.equalsIgnoreCase("IN_BETWEEN") && filterSecondValue == -1.0)
                operator = vectorSeparator;

            if((operator.equals("=")) && actualData == filterValue)
                isToAddInGraphList = true;
            else if(operator.equals(">") && actualData > filterValue)
                isToAddInGraphList = true;
            else if(operator.equals("<") && actualData < filterValue)
                isToAddInGraphList = true;
            else if(operator.equals(">=") && actualData >= filterValue )
                isToAddInGraphList = true;
            else if(operator.equals("<=") && actualData <= filterValue)
                isToAddInGraphList = true;
            else if(operator.equalsIgnoreCase("IN_BETWEEN") && (filterValue < actualData && filterSecondValue > actualData))
                isToAddInGraphList = true;

            // Exclude mode inverts the result, so with 10..20 the value 15 is dropped and 25 is
            // kept.
            if(!isInclude) //exclude
            {
                if(isToAddInGraphList)
                    isToAddInGraphList = false;
                else
                    isToAddInGraphList = true;
            }

            return isToAddInGraphList;
        }//end of try

        catch(Exception ex)
        {
            ex.printStackTrace();
            logger.error("Exception ={}",ex);
            return false;
        }
    }
}
