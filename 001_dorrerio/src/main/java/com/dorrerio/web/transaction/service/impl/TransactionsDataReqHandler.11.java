package com.dorrerio.web.transaction.service.impl;

import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.impl.DashboardServiceImpl;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.dorrerio.web.transaction.dto.ResponseStatusCountDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CmdExec;
import pac1.Bean.NetCloudData;
import pac1.Bean.PageDumpErrorDTO;

/**
 * Builds transaction dashboard data in three steps: read graph and hierarchy metadata, turn them
 * into graph contexts, then query the dashboard data service. Public methods catch exceptions and
 * return an empty or null result instead of throwing.
 */
public class TransactionsDataReqHandler {

     private final static Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);

    TransactionsDataUtils tdUtils = new TransactionsDataUtils();

    /**
     * @description This method fetches response status counts from page error data graph and page success data 
     * @param dataParam
     * @return JSONArray of response status count
     */
    @SuppressWarnings("unchecked")
    public JSONArray getResponseStatusCounts(ResponseStatusCountDTO dataParam) {

        JSONArray jarr = new JSONArray();
        try {
            // getGraphData is called twice on the same dataParam, so the order of these setters
            // matters. The second call keeps data filter {6} from the first call because it is not
            // reset. The group id and graph ids stay changed on the caller's object after this
            // method returns.
            dataParam.setGroupIdForGraph(8);
            dataParam.setGraphId(new short[]{2});
            dataParam.setDataFilter(new int[]{6});
            DataResponseDTO pageErrorData = getGraphData(dataParam);
            dataParam.setGroupIdForGraph(4);
            dataParam.setGraphId(new short[]{6});
            DataResponseDTO pageSuccessData = getGraphData(dataParam);

            if(log.isDebugEnabled()){
                log.debug("Error Dashboard Data = {}", ServiceUtils.convertTOJSON(pageErrorData));
                log.debug("Success Dashboard Data = {}", ServiceUtils.convertTOJSON(pageSuccessData));
            }
            // Only the first frequency entry is read. If the response is null or the list is
            // empty, an exception is thrown and the outer catch returns an empty array.
            List<ResponseMetricData> pageDataList = ((ResponseGraphData)pageErrorData.getGrpData().getMFrequency().get(0)).getData();
            // This appends the success rows into the list held by the error response. The error
            // response is changed in place rather than copied.
            pageDataList.addAll(((ResponseGraphData)pageSuccessData.getGrpData().getMFrequency().get(0)).getData());
            if(log.isDebugEnabled()){
                log.debug("Page Data List = {}", ServiceUtils.convertTOJSON(pageDataList));
            }

            int totalStatusCount = 0;
            HashMap<String, Integer> statusMap = new HashMap<String, Integer>();
            for (ResponseMetricData pageData : pageDataList) {
                log.debug("ResponseMetricData = {}", pageData);
                // Only the first tag of each subject is used for the name and metadata checks.
                SubjectTags tags = pageData.getSubject().getTags().get(0);
                MeasureCtx measure = pageData.getMeasure();
                int value = 0;
                String status = "";
                String sName = tags.getsName();
                Vector<String> vecNetCloudData          = NetCloudData.getNetCloudData(Integer.parseInt(dataParam.getTestRun()));

                // When NetCloudData is non-empty, only subjects whose name contains
                // "Controller>Overall" are counted. All other rows are skipped.
                if(vecNetCloudData != null && vecNetCloudData.size() > 0 && sName.indexOf("Controller>Overall") == -1) {
                    log.debug("Skipping generator data");
                    continue;
                }

                if(tags.getsName().endsWith("All")){
                    continue;
                }

                SummaryData summaryData = pageData.getSummary();

                // Group 4 is kept only for "Overall" names or non-group metadata. Group 8 group
                // rows are kept only when ">Overall>" appears inside the name.
                if ( (measure.getMgId() == 4 && !tags.getsName().endsWith("Overall") && tags.getsMeta().contains(">Group")) ||
                        (measure.getMgId() == 8 && tags.getsMeta().contains(">Group") && tags.getsName().indexOf(">Overall>") == -1) ) {
                    continue;
                }


                if(measure.getMgId() == 8){ // Page Error
                    // The status is the last ">" segment of the name, so "a>b>c" gives "c".
                    status = sName.substring(sName.lastIndexOf(">")+1);
                    // Error counts use the summary sum and success uses the summary max.
                    // Math.round rounds half up, so 12.5 becomes 13, and the long is then narrowed
                    // to int.
                    value = Double.valueOf(Math.round(summaryData.getSum())).intValue();
                }else if(measure.getMgId() == 4){ // Page Success
                    status = "Success";
                    value = Double.valueOf(Math.round(summaryData.getMax())).intValue();
                }
                // The total is updated before the zero check, so skipped statuses still count
                // toward it (they add 0 when the value is 0).
                totalStatusCount += value;
                // "Success" is always reported, even at 0. Other statuses appear only with a value
                // of at least 1.
                if(!status.equals("Success") && value < 1) {
                    continue;
                }
                // A repeated status name replaces the earlier map value, but both values were
                // already added to totalStatusCount.
                statusMap.put(status, value);
            }

            ArrayList<PageDumpErrorDTO> pageDumpErrorList = getPageDumpErrorCodeFromDb(dataParam.getTestRun());
            for(Map.Entry<String, Integer> entry: statusMap.entrySet()) {
                String key = entry.getKey();
                int value = entry.getValue();
                JSONObject statusObj = new JSONObject();
                statusObj.put("count", value);
                // The percentage is taken over all counted rows, success included. For example,
                // count 1 of total 3 is formatted as "33.33". With a total of 0, float division
                // gives NaN and does not throw.
                float perc = ((float)value/totalStatusCount)*100;
                statusObj.put("perc", new DecimalFormat("#.##").format(perc));
                statusObj.put("isSelected", false);
                statusObj.put("status", key);

                // The first matching label wins. If nothing matches, no "value" key is added.
                for(PageDumpErrorDTO errorDto : pageDumpErrorList) {
                    if(errorDto.getLabel().equals(key)){
                        statusObj.put("value", errorDto.getValue());
                        break;
                    }
                }

                jarr.add(statusObj);
            }

            return jarr;
        } catch (Exception e) {
            log.error("Exception = {}", e);
            return new JSONArray();
        }
    }

    /**
     * @description This method fetches page error codes of a test run
     * @param testRun
     * @return ArrayList of PageDumpErrorDTO
     */
    public ArrayList<PageDumpErrorDTO> getPageDumpErrorCodeFromDb(String testRun) {
        Vector<String> vecCmdOut = new Vector<String>();
        CmdExec cmdExec = new CmdExec();
        ArrayList<PageDumpErrorDTO> outputList = new ArrayList<PageDumpErrorDTO>();


        int testRunNum;
        try {
            // The test run is parsed before it is used, so only a number's digits are placed in
            // the command argument text.
            testRunNum = Integer.parseInt(testRun);
        } catch (NumberFormatException e) {
            log.error("Invalid test run = {}", testRun);
            return outputList;
        }

        vecCmdOut = cmdExec.getResultByCommand("nsi_db_get_tr_error_codes", " --testrun "+testRunNum+" --object 1", 0, "appuser", null);
        String[] error = null;
        try{
            // Output starts at index 1, so the first line is never parsed. Each line is split on a
            // literal "|", and fields 1 and 2 become label and value. A line with fewer than three
            // fields throws, and the whole list comes back empty.
            for(int ctr = 1; ctr < vecCmdOut.size(); ctr++) {
                error = vecCmdOut.get(ctr).toString().split("\\|");
                PageDumpErrorDTO pageDumpErrorDTO = new PageDumpErrorDTO(error[1], error[2]);
                outputList.add(pageDumpErrorDTO);
            }
            return outputList;
        }catch(Exception e) {
            return new ArrayList<PageDumpErrorDTO>();
        }
    }

    /**
     * @description This method fetches graph data based on group and graph id
     * @param dataParam
     * @return JSONArray of graph data
     */
    public JSONArray getGraphDataBasedOnGroupAndGraphId(ResponseStatusCountDTO dataParam) {
        JSONArray jarr = new JSONArray();
        try {
            // A null array throws inside the loop and the method returns null. Names other than
            // count, max, avg, min and last are ignored.
            String[] summaryDataToFetch = dataParam.getSummaryDataArr();
            DataResponseDTO dashboardData = getGraphData(dataParam);
            if(log.isDebugEnabled()){
                log.debug("Dashboard Data = {}", ServiceUtils.convertTOJSON(dashboardData));
            }
            List<ResponseMetricData> dataList = ((ResponseGraphData)dashboardData.getGrpData().getMFrequency().get(0)).getData();
            if(log.isDebugEnabled()){
                log.debug("Data List = {}", ServiceUtils.convertTOJSON(dataList));
            }
            for (ResponseMetricData pageData : dataList) {
                SubjectTags tags = pageData.getSubject().getTags().get(0);
                MeasureCtx measure = pageData.getMeasure();
                String sName = tags.getsName();
                Vector<String> vecNetCloudData          = NetCloudData.getNetCloudData(Integer.parseInt(dataParam.getTestRun()));

                if(vecNetCloudData != null && vecNetCloudData.size() > 0 && sName.indexOf("Controller>Overall") == -1) {
                    log.debug("Skipping generator data");
                    continue;
                }
                JSONObject jobj = new JSONObject();
                jobj.put("mgId", measure.getMgId());
                jobj.put("mg", measure.getMg());
                jobj.put("metricId", measure.getMetricId());
                jobj.put("metric", measure.getMetric());

                for(int i=0; i<summaryDataToFetch.length; i++) {
                    SummaryData summaryData = pageData.getSummary();
                    switch(summaryDataToFetch[i]) {
                        case "count":
                            jobj.put(summaryDataToFetch[i], summaryData.getCount());
                            break;
                        case "max":
                            jobj.put(summaryDataToFetch[i], summaryData.getMax());
                            break;
                        case "avg":
                            jobj.put(summaryDataToFetch[i], summaryData.getAvg());
                            break;
                        case "min":
                            jobj.put(summaryDataToFetch[i], summaryData.getMin());
                            break;
                        case "last":
                            jobj.put(summaryDataToFetch[i], summaryData.getLastSample());
                            break;
                    }
                }
                jarr.add(jobj);
            }
            return jarr;
        } catch (Exception e) {
            log.error("Exception = {}", e);
            // This method returns null on failure, while getResponseStatusCounts returns an empty
            // array.
            return null;
        }
    }

    /**
     * @description This method fetches graph data based on data parameter
     * @param dataParam
     * @return DataResponseDTO
     */
    public DataResponseDTO getGraphData(ResponseStatusCountDTO dataParam) {
        try{
        // Everything, including parsing testRun, runs inside the try. A non-numeric test run makes
        // the method return null.
        String testRun                          = dataParam.getTestRun();
        Duration duration                       = dataParam.getDuration();
        Cctx cctx                               = dataParam.getCctx();
        int clientId                            = dataParam.getClientId();
        int appId                               = dataParam.getAppId();
        Vector<String> vecNetCloudData          = NetCloudData.getNetCloudData(Integer.parseInt(testRun));

        // The defaults are graph id {2} when none is set and group 8 when the group id is -1.
        short[] graphID         = dataParam.getGraphId() == null? new short[] {2}: dataParam.getGraphId();
        int groupIdForGraph     = dataParam.getGroupIdForGraph() != -1 ? dataParam.getGroupIdForGraph() : 8;

        GraphRequestDTO graphReqDTO = new GraphRequestDTO();

        graphReqDTO.setOpType((short)5);
        graphReqDTO.setCctx(cctx);
        graphReqDTO.setDuration(duration);
        graphReqDTO.setTr(Integer.parseInt(testRun));
        // The graph request uses the caller's client and app ids. The hierarchical and data
        // requests below always send "Default".
        graphReqDTO.setClientId(clientId+"");
        graphReqDTO.setAppId(appId+"");
        graphReqDTO.setMgId(groupIdForGraph);

        GraphResponseDTO graphResponse = new TreeServiceImpl().getGraph(graphReqDTO);

        if(log.isDebugEnabled())
            log.debug("Graph Response = {}", ServiceUtils.convertTOJSON(graphResponse));

        HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
        hierarchicalReqDTO.setOpType((short)9);          
        hierarchicalReqDTO.setCctx(cctx);
        hierarchicalReqDTO.setDuration(duration);
        hierarchicalReqDTO.setTr(Integer.parseInt(testRun));
        hierarchicalReqDTO.setClientId("Default");
        hierarchicalReqDTO.setAppId("Default");
        hierarchicalReqDTO.setMgId(groupIdForGraph);
        hierarchicalReqDTO.setLevels((byte)-1);

        HierarchicalResponseDTO hierarchicalResponse = new TreeServiceImpl().getHierarchical(hierarchicalReqDTO);
        if(log.isDebugEnabled())
            log.debug("hierarchicalResponse = {}", ServiceUtils.convertTOJSON(hierarchicalResponse));

        ArrayList<GraphContext> graphCtxDTOList             = new ArrayList<GraphContext>();

    
        // With NetCloudData present, every subject is paired with every matching graph id.
        // Otherwise getAllGctxForTransactionsStat builds the list, and it may stop after the first
        // subject.
        if(vecNetCloudData != null && vecNetCloudData.size() > 0) {

            List<SubjectContext> subjectCtxList             = new ArrayList<SubjectContext>();
            for(HierarchicalNodeDTO hierarchicalNode : hierarchicalResponse.getHierarchy()) {
                List<SubjectTags> tags                      = new ArrayList<SubjectTags>();
                SubjectTags tag                             = new SubjectTags();
                tag.setKey(hierarchicalNode.getMetadata());
                tag.setValue("*");
                tag.setMode((short)2);
                tags.add(tag);
    
                // A hierarchy node with no subjects becomes a single context whose tag is its
                // metadata with value "*" in mode 2.
                if(hierarchicalNode.getSubjects().size() == 0) {
                    SubjectContext sub = new SubjectContext();
                    sub.setTags(tags);
                    subjectCtxList.add(sub);
                    continue;
                }
    
                tdUtils.addRestTagInformationMode2(subjectCtxList, tags, hierarchicalNode.getSubjects());
            }
    
    
            for(SubjectContext subject : subjectCtxList) {
                for(int graphIdx = 0; graphIdx < graphID.length; graphIdx++) {
                    if(log.isDebugEnabled())
                        log.debug("Graph ID = " + graphID[graphIdx]);
                    GraphContext gctx = new GraphContext();
                    for(GraphDescriptionCtx graph : graphResponse.getGraph()) {
                        // Only graph descriptions whose metricId equals the requested id are
                        // added. A requested id with no match adds nothing.
                        if(graphID[graphIdx] == graph.getMetricId()) {
                            MeasureCtx measure = new MeasureCtx();
                            measure.setMetric(graph.getName());
                            measure.setMetricId(graph.getMetricId());
                            measure.setShowTogether((short)0);
                            measure.setMgId(graphResponse.getMgId());
                            measure.setMg(graphResponse.getGroupName());
                            measure.setMgType("NA");
                            gctx.setMeasure(measure);
                            gctx.setSubject(subject);
                            graphCtxDTOList.add(gctx);
                        }
                    }
                }
            }
        }
        else {         
            graphCtxDTOList                         = getAllGctxForTransactionsStat(hierarchicalResponse.getHierarchy(), graphID, graphResponse); 
        }

        if(log.isDebugEnabled())
            log.debug("graphCtxDTOList = {}", ServiceUtils.convertTOJSON(graphCtxDTOList));

        ArrayList<String> uniqueGraphContext                = new ArrayList<String>();
        ArrayList<GraphContext> uniqueGraphContextList      = new ArrayList<GraphContext>();

        // Pattern contexts with the same group, metric and tag keys are kept only once
        for (GraphContext graphCtx : graphCtxDTOList) {
            boolean isPattern = false;

            String subjCtxInfoStr = graphCtx.getMeasure().getMgId() + "_" + graphCtx.getMeasure().getMetricId() + "_";
            // This assumes the tag list is an ArrayList. Any other List type throws
            // ClassCastException, which the outer catch turns into a null return.
            ArrayList<SubjectTags> tags = (ArrayList<SubjectTags>)graphCtx.getSubject().getTags();

            for (SubjectTags tag : tags) {
                subjCtxInfoStr = subjCtxInfoStr + tag.getKey() + ">";

                if (!isPattern && tag.getMode() == 2) {
                    isPattern = true;
                }
            }
            subjCtxInfoStr.substring(0, subjCtxInfoStr.length()-1);

            // Contexts without a mode-2 tag are always kept. For pattern contexts the key is
            // compared; for example, mgId 8, metricId 2 and tag keys "A" and "B" give "8_2_A>B>".
            if (uniqueGraphContext.size() == 0 || !uniqueGraphContext.contains(subjCtxInfoStr) || !isPattern) {
                uniqueGraphContextList.add(graphCtx);
                uniqueGraphContext.add(subjCtxInfoStr);
            }
        }
        log.debug("uniqueGraphContextList = {}", ServiceUtils.convertTOJSON(uniqueGraphContextList));


        // When no data filter is set, {6} is sent.
        int [] datafilter = dataParam.getDataFilter() == null ? new int [] {6} : dataParam.getDataFilter();

        DashboardService dashboardService = new DashboardServiceImpl();
        DataResponseDTO dashboardData = null;

        DashboardDataRequestDTO dashboardDataNewReqDTO = new DashboardDataRequestDTO();

        DataContextRequestDTO tsdbCtx   =   new DataContextRequestDTO();

        tsdbCtx.setCctx(cctx);
        tsdbCtx.setAppId("Default");
        tsdbCtx.setClientId("Default");
        tsdbCtx.setDuration(duration);
        tsdbCtx.setOpType((short)11);
        tsdbCtx.setTr(Integer.parseInt(testRun));

        DataContext dataCtx             =   new DataContext();

        GraphContext[] gctx             =   new GraphContext[uniqueGraphContextList.size()];
        

        int i=0;
        for(GraphContext gc : uniqueGraphContextList){
            gctx[i++] = tdUtils.copyGraphContext(gc);
        }

        dataCtx.setgCtx(gctx);
        tsdbCtx.setDataCtx(dataCtx);
        tsdbCtx.setDataFilter(datafilter);

        dashboardDataNewReqDTO.setTsdbCtx(tsdbCtx);

        if(log.isDebugEnabled())
            log.debug("dashboardDataNewReqDTO -{}",ServiceUtils.convertTOJSON(dashboardDataNewReqDTO)); 

        dashboardData = dashboardService.dashboardData(dashboardDataNewReqDTO);
        if(log.isDebugEnabled())
            log.debug("dashboardData -{}",ServiceUtils.convertTOJSON(dashboardData));    
        
        return dashboardData;    
        }catch(Exception e){
            log.error("Exception = {}", e);
            return null;
        }
    }

    /**
     * @description This method fetches all graph context for transactions statistics
     * @param vectorNamesforGlobalGId
     * @param graphIDArr
     * @param graphResponse
     * @return ArrayList of GraphContext
     */
    public ArrayList<GraphContext> getAllGctxForTransactionsStat(List<HierarchicalNodeDTO> vectorNamesforGlobalGId, short[] graphIDArr, GraphResponseDTO graphResponse)
    {
        ArrayList<GraphContext> gctxList                    = new ArrayList<GraphContext>();

        try{
            List<SubjectContext> subjectCtxList             = new ArrayList<SubjectContext>();
            for(HierarchicalNodeDTO hierarchicalNode : vectorNamesforGlobalGId) {
                List<SubjectTags> tags                      = new ArrayList<SubjectTags>();
                SubjectTags tag                             = new SubjectTags();
                tag.setKey(hierarchicalNode.getMetadata());
                tag.setValue("*");
                tag.setMode((short)2);
                tags.add(tag);

                // A node with no subjects becomes a single wildcard context, the same as in
                // getGraphData.
                if(hierarchicalNode.getSubjects().size() == 0) {
                    SubjectContext sub = new SubjectContext();
                    sub.setTags(tags);
                    subjectCtxList.add(sub);
                    continue;
                }

                tdUtils.addRestTagInformationMode2(subjectCtxList, tags, hierarchicalNode.getSubjects());
            }


            for(SubjectContext subject : subjectCtxList)
            {
                for(int graphIdx = 0; graphIdx < graphIDArr.length; graphIdx++) 
                {
                    GraphContext gctx = new GraphContext();
                    for(GraphDescriptionCtx graph : graphResponse.getGraph()) 
                    {
                        if(graphIDArr[graphIdx] == graph.getMetricId())
                        {
                            MeasureCtx measure = new MeasureCtx();
                            measure.setMetric(graph.getName());
                            measure.setMetricId(graph.getMetricId());
                            measure.setShowTogether((short)0);
                            measure.setMgId(graphResponse.getMgId());
                            measure.setMg(graphResponse.getGroupName());
                            measure.setMgType("NA");
                            gctx.setMeasure(measure);
                            gctx.setSubject(subject);
                            gctxList.add(gctx);
                        }
                    }
                }

                // If the first subject yields exactly one context, the remaining subjects are
                // skipped. If it yields none or several, the loop continues to later subjects.
                if(gctxList.size()==1)
                    break;
            }
        }catch(Exception e){
            // On failure, the contexts built so far are still returned, not an empty list.
            log.error("Exception = {}", e);
        }
        return gctxList;
    }

    public static void main(String[] args) {
    
    }    
    
}
