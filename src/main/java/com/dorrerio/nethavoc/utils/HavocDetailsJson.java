/*
 * Turns a JSON array of havoc rows into one dashboard response: tables split by run status, a pie
 * chart of fault types, a per-time status graph, and an overall list where multi-target parents
 * are followed by their child runs. havocDetails drives it. Each row is stored by id in
 * originalKeyValue, filtered by time window and project/subproject permission, then passed to
 * tableInfo and pieChart. tableInfo fills the status lists and, through addParenttoMap and
 * addChildtoParent, a parent-to-children map and an id-to-result map. graphDataMap filters the
 * same array again on its own to build the graph. setOverallList then merges parents into the flat
 * overall list, sorts it and interleaves children, reading originalKeyValue and globalPermission
 * as the row loop left them.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.dorrerio.nethavoc.dto.Completed;
import com.dorrerio.nethavoc.dto.Failed;
import com.dorrerio.nethavoc.dto.GraphData;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.Overall;
import com.dorrerio.nethavoc.dto.OverallResponse;
import com.dorrerio.nethavoc.dto.PieChart;
import com.dorrerio.nethavoc.dto.ReadyToApply;
import com.dorrerio.nethavoc.dto.Running;
import com.dorrerio.nethavoc.dto.Scheduled;
import com.dorrerio.nethavoc.dto.Stopped;
import com.dorrerio.nethavoc.dto.TableInfo;

import java.util.ArrayList;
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

/**
 * The state needed between the row loop and setOverallList lives in the instance fields
 * originalKeyValue and globalPermission. Every havocDetails call resets the first and overwrites
 * the second for each accepted row. paraentIds is static and so is shared by all instances.
 */
public class HavocDetailsJson {
	
    /**
     * Tag passed as the class name to every NetHavocExtLogger call in this class.
     */
    private String className="HavocDetailsJson";
    /**
     * Static, so one set serves every instance. Nothing in this class adds to it. havocDetails
     * hands it to each response through setParaentIds.
     */
    public static HashSet<String> paraentIds = new HashSet<String>();
    /**
     * Maps each input row's id to its raw JSON, including rows that the time and permission
     * filters later drop. setOverallList reads it to rebuild parents that exist only as
     * placeholders. It is null until the first havocDetails call, and each call replaces it with a
     * fresh map.
     */
    public LinkedHashMap<String, JSONObject> originalKeyValue=null;
    /**
     * Every accepted row overwrites this, so after the loop it holds the permission of the last
     * accepted row. setOverallList uses that value for the parents it rebuilds from
     * originalKeyValue when one permission holds for all projects. When no row is accepted it keeps 7, or whatever a previous call on the
     * same instance left.
     */
    public Integer globalPermission = 7;
    
    /**
     * Builds the full response for one request. The row loop filters and classifies rows,
     * graphDataMap builds the graph, each status list is sorted and stored in its DTO, and
     * setOverallList assembles the overall table. dataObj supplies the time window and the
     * running-test flag. projSubMap maps project to subproject to permission and decides access
     * only when permissionForAllProjSubproj is false; when it is true, permissionForAll is
     * attached to every row instead.
     */
    public OverallResponse havocDetails(NethavocRequestDTO dataObj, JSONArray jsonArr, HashMap <String,HashMap<String,Integer>> projSubMap, boolean permissionForAllProjSubproj,int permissionForAll) {
         
        LinkedHashMap<String, Integer> faults = new LinkedHashMap<String, Integer>();
        List<CompactResults> readytoApplyList = new ArrayList<>();
        List<CompactResults> scheduledList = new ArrayList<>();
        List<CompactResults> runningList = new ArrayList<>();
        List<CompactResults> completeList = new ArrayList<>();
        List<CompactResults> failedList = new ArrayList<>();
        List<CompactResults> stoppedList = new ArrayList<>();
        ArrayList<CompactResults> overallList = new ArrayList<>();
        // Parent id to the list of its child results, filled by addParenttoMap and
        // addChildtoParent. Being a LinkedHashMap, it keeps the order in which each parent id was
        // first seen.
        LinkedHashMap<String,ArrayList<CompactResults>> parentChildMap = new LinkedHashMap<String,ArrayList<CompactResults>>();
        // Parent id to the parent's own compact result, or to an empty placeholder while only a
        // child has named that parent so far.
        LinkedHashMap<String,CompactResults> idResultMap = new LinkedHashMap<String,CompactResults>();

        ReadyToApply readytoapply = new ReadyToApply();
        Scheduled scheduled = new Scheduled();
        Running running = new Running();
        Completed completed = new Completed();
        Failed failed = new Failed();
        Stopped stopped = new Stopped();
        Overall overall = new Overall();

        TableInfo tableinfoobj = new TableInfo();
        PieChart piechartobj = new PieChart();
        GraphData graphdata = new GraphData();

        OverallResponse overallResponseobj = new OverallResponse();
        Long stTimeStamp = dataObj.getStartDateTimeStamp();
        Long etTimeStamp = dataObj.getEndDateTimeStamp();
        Map<Long, Map<String, Integer>> timestamp = null; 
        Map<String, Integer> state = null;
        // Starts empty. setOverallList fills it with the flat overall rows keyed by fault id.
        LinkedHashMap<String,CompactResults> mainIdList=new LinkedHashMap<>();
        // Reset on every call, so placeholders are rebuilt only from rows of this request.
        originalKeyValue=new LinkedHashMap<String, JSONObject>();
        // Every known type starts at 0. This lets pieChart add 1 to an existing entry, and the
        // chart also lists types that have no rows.
        faultsMap(faults);//to initialise map of faults to 0
        NetHavocExtLogger.log(20000, className, "havocDetails", "projSubMap = "+projSubMap);
        try {
            for (int i = 0; i < jsonArr.size(); i++) {

                JSONObject jsonobject = (JSONObject) jsonArr.get(i);
                // Stored before any filter runs. A parent outside the window or without permission
                // can therefore still be rebuilt later when one of its children passes. A row
                // without an id throws here and ends the whole loop in the catch below.
                originalKeyValue.put(jsonobject.get("id").toString(), jsonobject);
                boolean isPermissionforRow = false;
                boolean isHavocRunning = false;
                JSONObject runTimeObj = (JSONObject) jsonobject.get("runTime");
                    String idType=jsonobject.get("id").toString().substring(0, 3);
                   if(runTimeObj != null)
                   {
                	    
                        if(runTimeObj.get("status") != null)
                        {
                          // Statuses 0, 1 and 2 mark the row as active. Active rows skip the time
                          // window entirely, so they are never dropped for lying outside the
                          // requested range; permission still applies.
                          if(runTimeObj.get("status").toString().equals("2") || runTimeObj.get("status").toString().equals("1") || runTimeObj.get("status").toString().equals("0"))	
                        	 isHavocRunning = true;
                        }
                   }
               // Filtering on the basis of date and time
                JSONObject injectionTimeObject = (JSONObject) jsonobject.get("injectionTime");
                // Used below as the argument to NethavocUtil.getCurrent when the row's startTS is
                // 0.
                String nhmId = jsonobject.get("id").toString();
                
                // if havoc is running we will go ahead
                if(isHavocRunning) {
                	// we don't need filter based on time
                	
                }else {
                	// In running-test mode, a row whose startTS is 0 is checked only against the
                	// start of the window, so a later time still passes. Example: window
                	// 1000..2000 and getCurrent returns 2500; the row is kept here but would be
                	// dropped in the non-test branch below.
                	if(dataObj.isRunningTest()) {
                			
                			if(injectionTimeObject.get("startTS").toString().equals("0")) {
                				//we are inj time from id 
                				Long st = NethavocUtil.getCurrent(nhmId);
                				if(st < stTimeStamp)
                					continue;
                			}
                			else {
                				// A real startTS must lie inside the window. The comparisons are
                				// strict, so a startTS equal to either bound still passes.
                				if(Long.parseLong(injectionTimeObject.get("startTS").toString()) < stTimeStamp || Long.parseLong(injectionTimeObject.get("startTS").toString()) > etTimeStamp) {
                                		continue;
                            	}
                			}
                		
                		
                	}else {
                		// Outside running-test mode, both bounds apply whichever way the time is
                		// found.
                		if(injectionTimeObject.get("startTS").toString().equals("0")) {
            				//we are inj time from id 
            				Long st = NethavocUtil.getCurrent(nhmId);
            				if(st < stTimeStamp || st > etTimeStamp)
            					continue;
            			}
            			else {
            				if(Long.parseLong(injectionTimeObject.get("startTS").toString()) < stTimeStamp || Long.parseLong(injectionTimeObject.get("startTS").toString()) > etTimeStamp) {
                                		continue;
                            	}
            			}
                		
            			
                	}

                }
              
                // The row passes only when projSubMap holds its project and, under it, its
                // subproject. The stored integer becomes the permission attached to every result
                // built from the row. A null projSubMap therefore drops every row.
                if (!permissionForAllProjSubproj) {
                    JSONObject targetObj = new JSONObject();
                    targetObj = (JSONObject) jsonobject.get("target");
                    String project = targetObj.get("project").toString();
                    String subProject = targetObj.get("subProject").toString();
                    int permission = -1;
                    if (projSubMap != null) {
                        HashMap<String, Integer> getSubProjectList = projSubMap.get(project);
                        if (getSubProjectList != null && getSubProjectList.get(subProject) != null) {
                            isPermissionforRow = true;
                            permission = getSubProjectList.get(subProject);
                        }
                    }
                    // Only accepted rows reach the tables and the pie chart. Rejected rows are
                    // just logged, but they remain in originalKeyValue.
                    if(isPermissionforRow)
                    {
                        tableInfo(jsonobject, tableinfoobj, readytoApplyList, scheduledList, runningList, completeList, failedList,stoppedList,overallList,parentChildMap,idResultMap,permission);
                        pieChart(jsonobject, piechartobj, faults);
                        globalPermission = permission;
                    }
                    else {
                        NetHavocExtLogger.log(20000, className, "havocDetails","project - "+project+", subproject - "+subProject+"Project and SubProject Doesn't have access");
                    }
                } else {
                    	// When one permission covers all projects, target is not read at this
                    	// point. Every row that passed the window is accepted with
                    	// permissionForAll.
                    	tableInfo(jsonobject, tableinfoobj, readytoApplyList, scheduledList, runningList, completeList, failedList,stoppedList,overallList,parentChildMap,idResultMap,permissionForAll);
                    	pieChart(jsonobject, piechartobj, faults);
                    	globalPermission = permissionForAll;
                }
            }
            
            // graphDataMap receives the whole unfiltered array and applies its own window and
            // permission checks. These differ slightly from the ones above: there is no
            // running-test case, so a startTS of 0 is always checked against both bounds. It also
            // writes the time axis into overallResponseobj.
            graphdata = graphDataMap(jsonArr, overallResponseobj, projSubMap, permissionForAllProjSubproj,stTimeStamp,etTimeStamp); 
            
            NetHavocExtLogger.log(20000, className, "havocDetails","Final ParentChildMap == "+parentChildMap.toString());
            // Each status list is sorted with NethavocUtil's CompareDataValuesInfo, then passed
            // through its DTO's setRecords and getRecords into tableinfoobj.
            Collections.sort(readytoApplyList, (new NethavocUtil()).new CompareDataValuesInfo());
            readytoapply.setRecords(readytoApplyList);
            tableinfoobj.setReadToApply(readytoapply.getRecords());
            Collections.sort(scheduledList, (new NethavocUtil()).new CompareDataValuesInfo());
            scheduled.setRecords(scheduledList);
            tableinfoobj.setScheduled(scheduled.getRecords());
            Collections.sort(runningList, (new NethavocUtil()).new CompareDataValuesInfo());
            running.setRecords(runningList);
            tableinfoobj.setRunning(running.getRecords());

            Collections.sort(completeList, (new NethavocUtil()).new CompareDataValuesInfo());

            completed.setRecords(completeList);
            tableinfoobj.setCompleted(completed.getRecords());
            Collections.sort(failedList, (new NethavocUtil()).new CompareDataValuesInfo());

            failed.setRecords(failedList);
            tableinfoobj.setFailed(failed.getRecords());

            Collections.sort(stoppedList, (new NethavocUtil()).new CompareDataValuesInfo());

            stopped.setRecords(stoppedList);
            tableinfoobj.setStopped(stopped.getRecords());
            // overallList is sorted twice. Its order only sets the insertion order of mainIdList,
            // which decides how ties fall in the stable sorts inside setOverallList.
            Collections.sort(overallList, (new NethavocUtil()).new CompareDataValuesInfo());
            Collections.sort(overallList, (new NethavocUtil()).new CompareDataValuesInfoForRunning());

            // Runs after the loop because it needs parentChildMap, idResultMap and
            // globalPermission in their final state. If it fails, its catch returns null, and that
            // null reaches setRecords unchanged.
            overall.setRecords(setOverallList(mainIdList,overallList,idResultMap,parentChildMap,globalPermission,projSubMap,permissionForAllProjSubproj));
            tableinfoobj.setOverall(overall.getRecords());
            
            piechartobj.setFault(faults);
            overallResponseobj.setPieChart(piechartobj);
            overallResponseobj.setTableInfo(tableinfoobj);
            overallResponseobj.setGraphData(graphdata);
            overallResponseobj.setParaentIds(paraentIds);
        } catch (Exception e) {
        	// Any exception in the loop or in the assembly above lands here. The caller still gets
        	// overallResponseobj, holding only the parts set before the failure, possibly none.
        	NetHavocExtLogger.log(40000, className, "havocDetails", "Not able to audit this request.", e);
        } 
        return overallResponseobj;
    }

    /**
     * Sorts one accepted row into the status lists, overallList and the parent/child maps. Each
     * entry is built by HavocDataTransformUtils.compactResults and carries the given permission.
     * The rules depend on category.os and on whether the target is wide. For server targets, wide
     * means ALL or ANY in server or instance, and in most branches also a comma list. For
     * kubernetes, it means a pod mode containing 1 to 4. For tanzu containers, it means a
     * container mode containing 1 to 4, or a comma list of container values.
     */
    private void tableInfo(JSONObject jsonobj, TableInfo tableinfoobj, List<CompactResults> readytoApplyList, List<CompactResults> scheduledList, List<CompactResults> runningList, List<CompactResults> completeList, List<CompactResults> failedList, List<CompactResults> stoppedList, List<CompactResults> overallList,LinkedHashMap<String,ArrayList<CompactResults>> parentChildMap,LinkedHashMap<String,CompactResults> idResultMap,int permission) {
    	try {
    		JSONObject runTimeObj = (JSONObject) jsonobj.get("runTime");
            JSONObject targetObj = (JSONObject) jsonobj.get("target");
            JSONObject categeoryObj = (JSONObject) jsonobj.get("category");
            // Starts as an empty object, so podObj is never null when the target has no pod. The
            // kubernetes mode checks below still need a mode key to be present.
            JSONObject podObj = new JSONObject();
            if(targetObj.get("pod")!=null) {
            	podObj = (JSONObject) targetObj.get("pod");
            }
            JSONObject container = (JSONObject) targetObj.get("container");
            // The first three characters of the id. The value NHC marks the row as a child, which
            // is attached under runTime.parentID. An id shorter than three characters throws into
            // the catch at the end.
            String idtype=jsonobj.get("id").toString().substring(0, 3);
            int readyToapply=0;
            int scheduledCount=0;
            int runningCount = 0;
            int completedCount=0;
            int failedCount=0;
            int stoppedCount=0;
            // Rows whose target has no server key fall through every branch and add nothing,
            // whatever their os.
            if(targetObj.get("server") != null) {
                String servers=targetObj.get("server").toString();
                // Comma-separated servers are split only when the os is not linux. A linux row
                // with several servers goes to the single-row branch below, where the comma makes
                // it a parent.
                if(servers.contains(",") && !(categeoryObj.get("os").toString().equalsIgnoreCase("linux")))
                {
                    String serverArr[]=servers.split(",");
                    for(int i=0;i<serverArr.length;i++)
                    {
                        // jsonobj is replaced by NethavocUtil.mapHavocJson's result for this
                        // server, and that row is what compactResults receives. Each pass feeds
                        // mapHavocJson the row produced by the pass before it. The status, target,
                        // pod and container objects tested below were fetched before the loop and
                        // are not read again.
                        jsonobj=NethavocUtil.mapHavocJson(jsonobj, serverArr[i]);
                        // Non-container os inside the split loop. Statuses 0 and 1 are always
                        // listed. Statuses 2 to 5 are listed only when neither server nor instance
                        // holds ALL or ANY; a comma alone does not exclude them here.
                        if(!(categeoryObj.get("os").toString().equalsIgnoreCase("kubernetes") || categeoryObj.get("os").toString().equalsIgnoreCase("tanzu")))
                        {
                            if (runTimeObj.get("status").toString().equals("0")) {

                                readytoApplyList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                readyToapply=readyToapply+1;
                               

                            }

                          if (runTimeObj.get("status").toString().equals("1")) {

                                scheduledList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                scheduledCount=scheduledCount+1;

                            }

                            if (runTimeObj.get("status").toString().equals("2")) {
                                // Example: server "a,b", instance "x", status 2. Neither field
                                // holds ALL or ANY, so each split server adds one running entry.
                                if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")))
                                {
                                    runningList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    runningCount=runningCount+1;
                                }

                            }

                            if (runTimeObj.get("status").toString().equals("3")) {
                                if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")))
                                {
                                    completeList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    completedCount=completedCount+1;
                                }

                            }

                            if (runTimeObj.get("status").toString().equals("4")) 
                            {
                                if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")))
                                {
                                    failedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    failedCount=failedCount+1;
                                }

                            }


                            if (runTimeObj.get("status").toString().equals("5")) 
                            {
                                if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")))
                                {
                                    stoppedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    stoppedCount=stoppedCount+1;
                                }

                            }

                            // targetObj still holds the original comma-separated server, so the
                            // comma test is true here. As a result, every status from 2 to 5 calls
                            // addParenttoMap once per split server, next to the status-list
                            // entries above.
                            if(runTimeObj.get("status").toString().equals("2") || runTimeObj.get("status").toString().equals("3") || runTimeObj.get("status").toString().equals("4") || runTimeObj.get("status").toString().equals("5")) {
                                if(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL") || targetObj.get("server").toString().contains(",") || targetObj.get("instance").toString().contains(","))
                                {
                                	addParenttoMap(parentChildMap,idResultMap,jsonobj,permission);

                                }
                            }

                            // Child rows are attached to their parent whatever their status. The
                            // next test keeps them out of overallList, so they normally appear
                            // there only beneath their parent.
                            if(idtype.equals("NHC"))
                            {
                                addChildtoParent(parentChildMap,idResultMap,jsonobj,permission);
                            }
                            // Non-child rows without ALL or ANY join overallList with any status.
                            if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY"))&& !idtype.equals("NHC")) {
                                if(!(targetObj.get("instance").toString().contains("ALL") || targetObj.get("instance").toString().contains("ANY")))
                                {
                                    overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                }
                            }

                            // Wide rows with status 0 or 1 are not registered as parents above, so
                            // this is the path by which they reach overallList. The test does not
                            // exclude child ids.
                            if((runTimeObj.get("status").toString().equals("0") || runTimeObj.get("status").toString().equals("1")) && (targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")))
                            {
                                overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            }

                        }
                        else if(categeoryObj.get("os").toString().equalsIgnoreCase("kubernetes"))
                        {
                        	if (runTimeObj.get("status").toString().equals("0")) {

                                readytoApplyList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                readyToapply=readyToapply+1;

                            }

                        	if (runTimeObj.get("status").toString().equals("1")) {

                                scheduledList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                scheduledCount=scheduledCount+1;

                            }

                            if (runTimeObj.get("status").toString().equals("2")) {
                            	if(podObj.get("mode").toString().contains("0"))
                                {
                                    runningList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    runningCount=runningCount+1;
                                }

                            }
                            
                            if (runTimeObj.get("status").toString().equals("3")) {
                            	if(podObj.get("mode").toString().contains("0"))
                                {
                                	completeList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    completedCount=completedCount+1;
                                }

                            }

                            if (runTimeObj.get("status").toString().equals("4")) 
                            {
                            	if(podObj.get("mode").toString().contains("0"))
                                {
                                	failedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    failedCount=failedCount+1;
                                }
                            	
                            }


                            if (runTimeObj.get("status").toString().equals("5")) 
                            {
                            	if(podObj.get("mode").toString().contains("0"))
                                {
                                	stoppedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    stoppedCount=stoppedCount+1;
                                }
                            	
                            }

                            if(runTimeObj.get("status").toString().equals("2") || runTimeObj.get("status").toString().equals("3") || runTimeObj.get("status").toString().equals("4") || runTimeObj.get("status").toString().equals("5")) {
                                if(podObj.get("mode").toString().contains("1") || podObj.get("mode").toString().contains("2") || podObj.get("mode").toString().contains("3") || podObj.get("mode").toString().contains("4"))
                                {
                                	addParenttoMap(parentChildMap,idResultMap,jsonobj,permission);

                                }
                            }

                            if(idtype.equals("NHC"))
                            {
                                addChildtoParent(parentChildMap,idResultMap,jsonobj,permission);
                            }
                            if(podObj.get("mode").toString().contains("0") && !idtype.equals("NHC")) {
                            	overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                        
                            }

                            if((runTimeObj.get("status").toString().equals("0") || runTimeObj.get("status").toString().equals("1")) && (podObj.get("mode").toString().contains("1") || podObj.get("mode").toString().contains("2") || podObj.get("mode").toString().contains("3") || podObj.get("mode").toString().contains("4")))
                            {
                                overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            }
                        }
                        else if(categeoryObj.get("os").toString().equalsIgnoreCase("tanzu"))
                        {
                            if (runTimeObj.get("status").toString().equals("0")) {

                                readytoApplyList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                readyToapply=readyToapply+1;

                            }

                            if (runTimeObj.get("status").toString().equals("1")) {

                                scheduledList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                scheduledCount=scheduledCount+1;

                            }

                            if (runTimeObj.get("status").toString().equals("2")) {
                                if(container.get("mode").toString().contains("0"))
                                {
                                    runningList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    runningCount=runningCount+1;
                                }

                            }

                            if (runTimeObj.get("status").toString().equals("3")) {
                                if(container.get("mode").toString().contains("0"))
                                {
                                    completeList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    completedCount=completedCount+1;
                                }

                            }

                            if (runTimeObj.get("status").toString().equals("4")) 
                            {
                                if(container.get("mode").toString().contains("0"))
                                {
                                    failedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    failedCount=failedCount+1;
                                }

                            }


                            if (runTimeObj.get("status").toString().equals("5")) 
                            {
                            	if(container.get("mode").toString().contains("0"))
                                {
                                    stoppedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                    stoppedCount=stoppedCount+1;
                                }

                            }

                            if(runTimeObj.get("status").toString().equals("2") || runTimeObj.get("status").toString().equals("3") || runTimeObj.get("status").toString().equals("4") || runTimeObj.get("status").toString().equals("5")) {
                                if(container.get("mode").toString().contains("1") || container.get("mode").toString().contains("2") || container.get("mode").toString().contains("3") || container.get("mode").toString().contains("4"))
                                {
                                	addParenttoMap(parentChildMap,idResultMap,jsonobj,permission);

                                }
                            }

                            if(idtype.equals("NHC"))
                            {
                                addChildtoParent(parentChildMap,idResultMap,jsonobj,permission);
                            }
                            if(container.get("mode").toString().contains("0") && !idtype.equals("NHC")) {
                                overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                                
                            }

                            if((runTimeObj.get("status").toString().equals("0") || runTimeObj.get("status").toString().equals("1")) && ((container.get("mode").toString().contains("1") || container.get("mode").toString().contains("2") || container.get("mode").toString().contains("3") || container.get("mode").toString().contains("4")) && !idtype.equals("NHC")))
                            {
                                overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            }
                        }

                    }
                }
                else if((!(categeoryObj.get("os").toString().equalsIgnoreCase("kubernetes"))) && (!(categeoryObj.get("os").toString().equalsIgnoreCase("tanzu"))) || categeoryObj.get("os").toString().equalsIgnoreCase("tanzu") && categeoryObj.get("name").toString().equalsIgnoreCase("Application")){
                    if (runTimeObj.get("status").toString().equals("0")) {

                        readytoApplyList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                        readyToapply=readyToapply+1;

                    }

                    if (runTimeObj.get("status").toString().equals("1")) {

                        scheduledList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                        scheduledCount=scheduledCount+1;

                    }

                    if (runTimeObj.get("status").toString().equals("2")) {
                        // In this branch a comma in server or instance also counts as wide. Such
                        // rows are left out of the status lists and registered as parents instead.
                        if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")) && !targetObj.get("server").toString().contains(",") && !targetObj.get("instance").toString().contains(","))
                        {
                            runningList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            runningCount=runningCount+1;
                        }

                    }

                    if (runTimeObj.get("status").toString().equals("3")) {
                        if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")) && !targetObj.get("server").toString().contains(",") && !targetObj.get("instance").toString().contains(","))
                        {
                            completeList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            completedCount=completedCount+1;
                        }

                    }

                    if (runTimeObj.get("status").toString().equals("4")) 
                    {
                        if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")) && !targetObj.get("server").toString().contains(",") && !targetObj.get("instance").toString().contains(","))
                        {
                            failedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            failedCount=failedCount+1;
                        }

                    }


                    if (runTimeObj.get("status").toString().equals("5")) 
                    {
                        if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")) && !targetObj.get("server").toString().contains(",") && !targetObj.get("instance").toString().contains(","))
                        {
                            stoppedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            stoppedCount=stoppedCount+1;
                        }

                    }

                    // Example: server "a", instance "x,y", status 3. The row is not added to
                    // completeList; addParenttoMap records it here.
                    if(runTimeObj.get("status").toString().equals("2") || runTimeObj.get("status").toString().equals("3") || runTimeObj.get("status").toString().equals("4") || runTimeObj.get("status").toString().equals("5")) {
                        if(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL") || targetObj.get("server").toString().contains(",") || targetObj.get("instance").toString().contains(","))
                        {
                        	addParenttoMap(parentChildMap,idResultMap,jsonobj,permission);

                        }
                    }

                    if(idtype.equals("NHC"))
                    {
                        addChildtoParent(parentChildMap,idResultMap,jsonobj,permission);
                    }
                    // Only single-target, non-child rows enter overallList directly. Wide rows
                    // with status 2 to 5 reach it later through setOverallList as parents.
                    if(!(targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY") || targetObj.get("instance").toString().contains("ANY") || targetObj.get("instance").toString().contains("ALL")) && !(targetObj.get("server").toString().contains(",") || targetObj.get("instance").toString().contains(","))&& !idtype.equals("NHC")) {
                        overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                    }

                    // Wide rows that are still at status 0 or 1 have no parent entry, so they are
                    // listed directly, as in the split branch.
                    if((runTimeObj.get("status").toString().equals("0") || runTimeObj.get("status").toString().equals("1")) && (targetObj.get("server").toString().equals("ALL") || targetObj.get("server").toString().contains("ANY")  || targetObj.get("instance").toString().contains("ANY")  || targetObj.get("instance").toString().contains("ALL") || targetObj.get("server").toString().contains(",") || targetObj.get("instance").toString().contains(",")))
                    {
                        overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                    }
                }
                else if(categeoryObj.get("os").toString().equalsIgnoreCase("kubernetes"))
                {
                    // Kubernetes rows with a single server use the same pod-mode rules as inside
                    // the split loop.
                    if (runTimeObj.get("status").toString().equals("0")) {

                        readytoApplyList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                        readyToapply=readyToapply+1;

                    }

                    if (runTimeObj.get("status").toString().equals("1")) {

                        scheduledList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                        scheduledCount=scheduledCount+1;

                    }

                    if (runTimeObj.get("status").toString().equals("2")) {
                    	if(podObj.get("mode").toString().contains("0"))
                        {
                            runningList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            runningCount=runningCount+1;
                        }

                    }

                    if (runTimeObj.get("status").toString().equals("3")) {
                    	if(podObj.get("mode").toString().contains("0"))
                        {
                        	completeList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            completedCount=completedCount+1;
                        }

                    }

                    if (runTimeObj.get("status").toString().equals("4")) 
                    {
                    	if(podObj.get("mode").toString().contains("0"))
                        {
                        	failedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            failedCount=failedCount+1;
                        }

                    }


                    if (runTimeObj.get("status").toString().equals("5")) 
                    {
                    	if(podObj.get("mode").toString().contains("0"))
                        {
                        	stoppedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            stoppedCount=stoppedCount+1;
                        }

                    }

                    if(runTimeObj.get("status").toString().equals("2") || runTimeObj.get("status").toString().equals("3") || runTimeObj.get("status").toString().equals("4") || runTimeObj.get("status").toString().equals("5")) {
                    	 if(podObj.get("mode").toString().contains("1") || podObj.get("mode").toString().contains("2") || podObj.get("mode").toString().contains("3") || podObj.get("mode").toString().contains("4"))
                         {
                         	addParenttoMap(parentChildMap,idResultMap,jsonobj,permission);

                         }
                    }

                    if(idtype.equals("NHC"))
                    {
                        addChildtoParent(parentChildMap,idResultMap,jsonobj,permission);
                    }
                    if(podObj.get("mode").toString().contains("0") && !idtype.equals("NHC")) {
                    	overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                    }

                    if((runTimeObj.get("status").toString().equals("0") || runTimeObj.get("status").toString().equals("1")) && (podObj.get("mode").toString().contains("1") || podObj.get("mode").toString().contains("2") || podObj.get("mode").toString().contains("3") || podObj.get("mode").toString().contains("4")))
                    {
                        overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                    }

                }
                else if(categeoryObj.get("os").toString().equalsIgnoreCase("tanzu") && !(categeoryObj.get("name").toString().equalsIgnoreCase("Application")))
                {
                    if (runTimeObj.get("status").toString().equals("0")) {

                        readytoApplyList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                        readyToapply=readyToapply+1;

                    }

                    if (runTimeObj.get("status").toString().equals("1")) {

                        scheduledList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                        scheduledCount=scheduledCount+1;

                    }

                    if (runTimeObj.get("status").toString().equals("2")) {
                        if(container.get("mode").toString().contains("0") && !container.get("value").toString().contains(","))
                        {
                            runningList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            runningCount=runningCount+1;
                        }

                    }

                    if (runTimeObj.get("status").toString().equals("3")) {
                        if(container.get("mode").toString().contains("0") && !container.get("value").toString().contains(","))
                        {
                            completeList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            completedCount=completedCount+1;
                        }

                    }

                    if (runTimeObj.get("status").toString().equals("4")) 
                    {
                        if(container.get("mode").toString().contains("0") && !container.get("value").toString().contains(","))
                        {
                            failedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            failedCount=failedCount+1;
                        }

                    }


                    if (runTimeObj.get("status").toString().equals("5")) 
                    {
                        if(container.get("mode").toString().contains("0") && !container.get("value").toString().contains(","))
                        {
                            stoppedList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                            stoppedCount=stoppedCount+1;
                        }

                    }

                    if(runTimeObj.get("status").toString().equals("2") || runTimeObj.get("status").toString().equals("3") || runTimeObj.get("status").toString().equals("4") || runTimeObj.get("status").toString().equals("5")) {
                        if(container.get("mode").toString().contains("1") || container.get("mode").toString().contains("2") || container.get("mode").toString().contains("3") || container.get("mode").toString().contains("4") || container.get("value").toString().contains(","))
                        {
                        	addParenttoMap(parentChildMap,idResultMap,jsonobj,permission);

                        }
                    }

                    if(idtype.equals("NHC"))
                    {
                        addChildtoParent(parentChildMap,idResultMap,jsonobj,permission);
                    }
                    if(container.get("mode").toString().contains("0") && !container.get("value").toString().contains(",") && !idtype.equals("NHC")) {
                        overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                    }

                    if((runTimeObj.get("status").toString().equals("0") || runTimeObj.get("status").toString().equals("1")) && (container.get("value").toString().contains(",") || container.get("mode").toString().contains("1") || container.get("mode").toString().contains("2") || container.get("mode").toString().contains("3") || container.get("mode").toString().contains("4")))
                    {
                        overallList.addAll(HavocDataTransformUtils.compactResults(jsonobj,permission));
                    }
                }

            }
    	}catch(Exception e) {
    		// An exception here, such as a missing key, a short id or an empty compactResults
    		// list, stops only this row. Entries already appended for it stay in the lists and
    		// maps, and havocDetails moves on to the next row.
    		NetHavocExtLogger.log(40000, className, "results","Error = "+e.getMessage(),e);
    		e.printStackTrace();
    	}
    }

    /**
     * Counts one accepted row in the pie chart: its category.type entry in faults, the overall
     * total, and at most one of the five group tallies, since the groups share no type. Rows with
     * no category or no type are skipped without a log entry.
     */
    private void pieChart(JSONObject jsonobj, PieChart piechartobj, LinkedHashMap<String, Integer> faults) {


    	JSONObject categoryObj= new JSONObject();
    	try {
    		if(jsonobj.get("category") != null)
        	{
    	         categoryObj = (JSONObject) jsonobj.get("category");
             
    	         if(categoryObj.get("type") != null)
    	         {
                 String key = categoryObj.get("type").toString();
                 // A type that faultsMap did not seed makes get return null. Unboxing it throws,
                 // the catch logs the error, and neither the count nor the total changes.
                 int value = faults.get(key) + 1;
                 faults.put(key, value);
    			 // Every counted type raises the total, including types in no group. The total can
    			 // therefore exceed the sum of the five group tallies.
    			 piechartobj.setGetTotal(piechartobj.getGetTotal() + 1);
        	    
                if (key.equals("NH_LINUX_BURN_CPU") || key.equals("NH_LINUX_FILL_DISK") || key.equals("NH_LINUX_BURN_IO") || key.equals("NH_LINUX_FILL_MEM")) {
                    piechartobj.setResource(piechartobj.getResource() + 1);
                }

                if (key.equals("NH_APP_INB_SER") || key.equals("NH_APP_OUT_SER") || key.equals("NH_APP_MET_CAL") || key.equals("NH_APP_MET_EXC") || key.equals("NH_APP_MEM_LEK") || key.equals("NH_APP_BURN_CPU") || key.equals("NH_APP_KILL") || key.equals("NH_APP_THR_LEK")) {
                    piechartobj.setApplication(piechartobj.getApplication() + 1);
                }

                if (key.equals("NH_LINUX_APP_TERM") || key.equals("NH_AWS_TERM") || key.equals("NH_AZ_TERM") || key.equals("NH_GCP_TERM") || key.equals("NH_LINUX_SERVER_TERM") || key.equals("NH_LINUX_TIME_TRAVEL")) {
                    piechartobj.setState(piechartobj.getState() + 1);
                }

                if (key.equals("NH_LINUX_NW_CORRUPT") || key.equals("NH_LINUX_NW_LOSS") || key.equals("NH_LINUX_NW_LATENCY") || key.equals("NH_LINUX_DNS_FAIL") || key.equals("NH_LINUX_BLACK_HOLE")) {
                    piechartobj.setNetwork(piechartobj.getNetwork() + 1);
                }

                if (key.equals("NH_IBMMQ_HAVOC") || key.equals("NH_KAFKA_HAVOC") || key.equals("NH_TIBCO_HAVOC")) {
                    piechartobj.setDistort(piechartobj.getDistort() + 1);
                }
    	     }
        	}
    	}catch(Exception e) {
    		NetHavocExtLogger.log(40000, className, "pieChart", "Error = "+e.getMessage(),e);
    	}
    }

    /**
     * Seeds every fault type that pieChart can count with 0, in the order the chart will list
     * them. One key comes from NethavocConstant.LINUX_BURN_CPU rather than a literal.
     */
    private void faultsMap(LinkedHashMap<String, Integer> faults){
        faults.put("NH_APP_BURN_CPU", 0);
        faults.put("NH_APP_INB_SER", 0);
        faults.put("NH_APP_KILL", 0);
        faults.put("NH_APP_MEM_LEK", 0);
        faults.put("NH_APP_MET_CAL", 0);
        faults.put("NH_APP_MET_EXC", 0);
        faults.put("NH_APP_OUT_SER", 0);
        faults.put("NH_APP_THR_LEK", 0);
        faults.put("NH_AWS_TERM", 0);
        faults.put("NH_AZ_TERM", 0);
        faults.put("NH_GCP_TERM", 0);
        faults.put("NH_IBMMQ_HAVOC", 0);
        faults.put("NH_KAFKA_HAVOC", 0);
        faults.put("NH_LINUX_APP_TERM", 0);
        faults.put("NH_LINUX_BLACK_HOLE", 0);
        faults.put(NethavocConstant.LINUX_BURN_CPU, 0);
        faults.put("NH_LINUX_BURN_IO", 0);
        faults.put("NH_LINUX_DNS_FAIL", 0);
        faults.put("NH_LINUX_FILL_DISK", 0);
        faults.put("NH_LINUX_FILL_MEM", 0);
        faults.put("NH_LINUX_NW_CORRUPT", 0);
        faults.put("NH_LINUX_NW_LATENCY", 0);       
        // Putting a key that is already present keeps its first position in the LinkedHashMap and
        // just sets its value to 0 again.
        faults.put("NH_LINUX_NW_CORRUPT", 0);
        faults.put("NH_LINUX_NW_LOSS", 0);
        faults.put("NH_LINUX_SERVER_TERM", 0);
        faults.put("NH_LINUX_TIME_TRAVEL", 0);
        faults.put("NH_TIBCO_HAVOC", 0);
    }

    /**
     * Builds per-status count series keyed by time. Each row that passes the window and permission
     * checks is read into a NethavocRequestDTO and timed: in CURRENT mode by getCurrent of its id,
     * otherwise by its startTS. The row is then counted under that time. The times go to
     * overallObj, and the parallel count arrays go into the returned GraphData.
     */
    public GraphData graphDataMap(JSONArray havocRowData, OverallResponse overallObj, HashMap <String,HashMap<String,Integer>> projSubMap, boolean permissionForAllProjSubproj,long stTimeStamp,long etTimeStamp) {
        GraphData graphdata= new GraphData();
        // A HashMap, so the output arrays follow hash iteration order rather than sorted time
        // order. Every array uses that same order.
        Map<Long, Map<String, Integer>> timestamp = new HashMap<>(); 
        Map<String, Integer> state = null;
        long dateTime = 0;
        try{

            for(int i=0;i<havocRowData.size();i++)
            {
            	NethavocRequestDTO requestObj = null;
            	JSONObject jsonobject = (JSONObject) havocRowData.get(i);
            	Boolean isHavocRunning=false;
            	JSONObject runTimeObj = (JSONObject) jsonobject.get("runTime");
                
            	 if(runTimeObj != null)
                 {
              	  
                      if(runTimeObj.get("status") != null)
                      {
                        // Statuses 0 to 2 skip the window, as in havocDetails.
                        if(runTimeObj.get("status").toString().equals("2") || runTimeObj.get("status").toString().equals("1")  ||runTimeObj.get("status").toString().equals("0"))	
                      	 isHavocRunning = true;
                      }
                 }
            	 JSONObject injectionTimeObject = (JSONObject) jsonobject.get("injectionTime");
                 String nhmId = jsonobject.get("id").toString();
                 
                 // we need to check time range if not status other than pending
                 if(!isHavocRunning) {
                 		// Inactive rows with a real startTS are checked against both bounds. A
                 		// startTS of 0 falls back to getCurrent of the id, which is also checked
                 		// against both bounds.
                 		if(!injectionTimeObject.get("startTS").toString().equals("0") || runTimeObj.get("status").toString().equals("1")) {
                         		//we are inj time based on time
                 			if(Long.parseLong(injectionTimeObject.get("startTS").toString()) < stTimeStamp || Long.parseLong(injectionTimeObject.get("startTS").toString()) > etTimeStamp) {
                 				continue;
                 			}
                         }else {
                        	 //we are inj time from id 
     	            		 Long st = NethavocUtil.getCurrent(nhmId);
     	            		 if(st < stTimeStamp || st > etTimeStamp)
     	            			 continue;
                         	
                         }
                 	
                 }
                
                JSONObject objInfo=(JSONObject) havocRowData.get(i);
                ObjectMapper mapper=new ObjectMapper();
                // Unknown JSON fields are ignored, so the DTO needs only the fields it declares. A
                // failed parse ends the whole graph build in the catch below.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                requestObj=mapper.readValue(objInfo.toString(),NethavocRequestDTO.class);
                
                String project = requestObj.getTarget().getProject();
                String subproject = requestObj.getTarget().getSubProject();
                boolean isPermissionforRow = false;
                // Uses the same presence test as havocDetails, but the permission value is not
                // kept. A null projSubMap, a missing project or a missing subproject skips the
                // row.
                if (!permissionForAllProjSubproj) {
                    NetHavocExtLogger.log(20000, className, "havocDetails","project - "+project+", subproject - "+subproject);
                    if (projSubMap != null) {
                        HashMap<String, Integer> getSubProjectList = projSubMap.get(requestObj.getTarget().getProject());
                        if (getSubProjectList != null) {
                            if ((getSubProjectList.get(requestObj.getTarget().getSubProject())) != null) {
                                isPermissionforRow = true;
                            }
                            else {
                            	NetHavocExtLogger.log(20000, className, "havocDetails","project - "+project+", subproject - "+subproject+" does not have permission");
                                continue;
                           }
                        }
                        else {
                        	NetHavocExtLogger.log(20000, className, "havocDetails","project - "+project+", subproject - "+subproject+" does not have permission");
                            continue;
                       }
                    } else {
                    	
                    	NetHavocExtLogger.log(20000, className, "havocDetails","project - "+project+", subproject - "+subproject+" does not have permission");
                        continue;
                    }
                }

                if(requestObj.getInjectionTime().getTimeMode().equalsIgnoreCase("CURRENT"))
                {
                	NetHavocExtLogger.log(20000, className, "graphDataMap", "Graph Data Date Time Current- "+dateTime);
                	dateTime=NethavocUtil.getCurrent(requestObj.getId());
                }
                else {
                	// Any time mode other than CURRENT takes the time from startTS.
                	dateTime=requestObj.getInjectionTime().getStartTS();
                	NetHavocExtLogger.log(20000, className, "graphDataMap", "Graph Data Date Time - "+dateTime);
                	}

                if(timestamp != null)
                {
                	// timestamp is never null here, so state is reloaded for each row and never
                	// carries over from the previous one.
                	state=timestamp.get(dateTime);

                }

                // A new time gets a fresh map with all six statuses at 0, then the row's status
                // set to 1. For an existing time, 1 is added only when the status key is already
                // present, so an unknown status at an existing time is not counted. Example:
                // statuses 3, 3 and 2 at time 5000 give 2→1 and 3→2, with the other four at 0.
                if(state == null)
                {
                	state=new HashMap<String, Integer>();
                	state.put("2",0);
                	state.put("3",0);
                	state.put("4",0);
                	state.put("5",0);
                	state.put("1",0);
                	state.put("0",0);
                	state.put(requestObj.getRunTime().getStatus()+"", 1);
                }
                else if(state.get(requestObj.getRunTime().getStatus()+"") != null)
                {
                	state.put(requestObj.getRunTime().getStatus()+"", state.get(requestObj.getRunTime().getStatus()+"")+1);
                }
                // A row timed at 0 is counted in a map that is never stored, so it does not appear
                // in the graph.
                if(dateTime != 0)
                {
                	NetHavocExtLogger.log(20000, className, "graphDataMap", "Graph Data (Datetime and State)- "+Long.toString(dateTime)+" and "+state.toString());
                	timestamp.put(dateTime, state);
                	NetHavocExtLogger.log(20000, className, "graphDataMap", "Graph Data Timestamp dateTime and State- "+timestamp.toString());
                }
            }
         
        // Each array has one slot per distinct time.
        long time[] = new long[timestamp.size()];
        int running[] = new int[timestamp.size()];
        int completed[] = new int[timestamp.size()];
        int readyToApply[] = new int[timestamp.size()];
        int stopped1[] = new int[timestamp.size()];
        int scheduled[] = new int[timestamp.size()];
        int failed[] = new int[timestamp.size()];
        int completedCnt = 0, scheduledCnt = 0,runningCnt=0,stoppedCnt=0,failedCnt=0,readyToApplyCnt=0;
        int indx = 0;
        Map<String, Integer> statusData = null;
        // Fills slot indx of each series from one time's map; keys outside 0 to 5 are skipped.
        // Example: time 5000 with {2:1, 3:2} sets time[i]=5000, running[i]=1 and completed[i]=2.
        for (Map.Entry<Long, Map<String, Integer>> entry : timestamp.entrySet())
        {
        	statusData = null;
            time[indx] = entry.getKey();
            statusData =  entry.getValue();
            for (Map.Entry<String, Integer> entr : statusData.entrySet()) 
            {
                    if(entr.getKey().equals("2"))
                    {
                        runningCnt = runningCnt+entr.getValue();
                        running[indx] = entr.getValue();
                    }
                    else if(entr.getKey().equals("3"))
                    {
                    	completedCnt = completedCnt+entr.getValue();
                    	completed[indx] = entr.getValue();
                    }
                    else if(entr.getKey().equals("4"))
                    {
                    	failedCnt = failedCnt+entr.getValue();
                    	failed[indx] = entr.getValue();
                    }
                    else if(entr.getKey().equals("5"))
                    {
                    	stoppedCnt = stoppedCnt+entr.getValue();
                    	stopped1[indx] = entr.getValue();
                    }
                    else if(entr.getKey().equals("1"))
                    {
                    	scheduledCnt = scheduledCnt+entr.getValue();
                    	scheduled[indx] = entr.getValue();
                    }
                    else if(entr.getKey().equals("0"))
                    {
                    	readyToApplyCnt = readyToApplyCnt + entr.getValue();
                    	readyToApply[indx] = entr.getValue();
                    }
            }
            indx++;
        }

        graphdata.setCompleted(completed);
        // Status 0 counts are published as the configured series.
        graphdata.setConfigured(readyToApply);
        graphdata.setRunning(running);
        graphdata.setScheduled(scheduled);
        graphdata.setStopped(stopped1);
        graphdata.setFailed(failed);
        // time[i] lines up with index i of every series set above.
        overallObj.setTimestamp(time);
       
    }catch(Exception e) {
    	// On any failure the partly built graphdata is returned, possibly without series.
    	// overallObj may then have no timestamps.
    	e.printStackTrace();
    }
        return graphdata;

}
    /**
     * Records a wide row as a parent. Its first compact result replaces whatever idResultMap held
     * for the id, including a placeholder made by addChildtoParent. An empty child list is created
     * only when the id has none yet, so children attached earlier are kept. compactResults must
     * return at least one entry; otherwise get(0) throws into tableInfo's catch, because this
     * method has none of its own.
     */
    private void addParenttoMap(LinkedHashMap<String,ArrayList<CompactResults>> parentChildMap, LinkedHashMap<String,CompactResults> idResultMap,JSONObject jsonObj,int permission) {

        String id=jsonObj.get("id").toString();
        ArrayList<CompactResults> parentArr=new ArrayList<>();
        boolean isParentExist=false;
        if(!(parentChildMap.isEmpty()) && parentChildMap.containsKey(id) == true)
        {
            isParentExist=true;
        }

        if(isParentExist)
        {
            parentArr=HavocDataTransformUtils.compactResults(jsonObj,permission);
            idResultMap.put(id, parentArr.get(0));
        }

        else {
            parentArr=HavocDataTransformUtils.compactResults(jsonObj,permission);
            idResultMap.put(id, parentArr.get(0));
            ArrayList<CompactResults> childList=new ArrayList<>();
            parentChildMap.put(id, childList);
        }
    }

    /**
     * Attaches a child row's first compact result to the parent named in runTime.parentID,
     * creating a placeholder parent when that id has not been seen yet. Either arrival order ends
     * in the same maps. Example: a child with parentID P comes first, so idResultMap[P] is a
     * placeholder and parentChildMap[P] holds [child]. P's own row then arrives, and
     * addParenttoMap replaces the placeholder while keeping the list.
     */
    private void addChildtoParent(LinkedHashMap<String,ArrayList<CompactResults>> parentChildMap, LinkedHashMap<String,CompactResults> idResultMap,JSONObject jsonObj,int permission) {
        
        try {

                NetHavocExtLogger.log(20000, className, "addChildtoParent","jsonObject - "+jsonObj);
                JSONObject runTime = (JSONObject) jsonObj.get("runTime");
                String parentId = runTime.get("parentID").toString();
                boolean isActualParent=false;

                if(!(parentChildMap.isEmpty()) && parentChildMap.containsKey(parentId) == true)
                {
                    isActualParent=true;
                    ArrayList<CompactResults> childValue = parentChildMap.get(parentId);

                    childValue.add(HavocDataTransformUtils.compactResults(jsonObj,permission).get(0));
                    NetHavocExtLogger.log(20000, className, "addChildtoParent","childMap - "+childValue.toString());
                    // The list was changed in place. Putting it again keeps the key's original
                    // position in the LinkedHashMap.
                    parentChildMap.put(parentId,childValue);
                }
                if(!isActualParent)
                {
                    // parent not seen yet: register an empty placeholder to be filled later
                    ArrayList<CompactResults> childArr=new ArrayList<>();
                    CompactResults parentObj=new CompactResults();
                    // If the parent's own row never passes the filters, this entry survives to
                    // setOverallList. There, entries with an empty fault id are rebuilt from
                    // originalKeyValue.
                    idResultMap.put(parentId, parentObj);
                    childArr.add(HavocDataTransformUtils.compactResults(jsonObj,permission).get(0));
                    parentChildMap.put(parentId, childArr);

                }
                NetHavocExtLogger.log(20000, className, "addChildtoParent","parentChildMap after child added - "+parentChildMap.toString());

        }catch(Exception e)
        {
            // Failures such as a missing runTime or parentID are printed. Changes made to the maps
            // before the failing step remain.
            e.printStackTrace();
        }


    }
    /**
     * Builds the overall table from the flat rows in mainList plus every parent in idResultMap.
     * Entries are ordered with status 2 first, then by getCurrent of the id, largest first, and
     * each wide parent is followed by its children. Returns null if anything throws.
     */
    private ArrayList<CompactResults> setOverallList(LinkedHashMap<String,CompactResults> mainIdList,ArrayList<CompactResults> mainList, LinkedHashMap<String,CompactResults> idResultMap,LinkedHashMap<String,ArrayList<CompactResults>> parentChildMap,Integer permission,HashMap <String,HashMap<String,Integer>> projSubMap,boolean permissionForAllProjSubproj){
        LinkedHashMap<String, CompactResults> finalSortedListMap=new LinkedHashMap<String, CompactResults>();
    	ArrayList<CompactResults> finalList=new ArrayList<>();
        try {

            // Runs before anything is copied, so NethavocUtil.updateParentHavocMap sees every
            // parent together with its children first.
            NethavocUtil.updateParentHavocMap(idResultMap, parentChildMap);
            for(int i=0;i<mainList.size();i++)
            {
                // Keyed by fault id, so rows sharing an id collapse into one entry. The last row
                // wins, at the position of the first.
                mainIdList.put(mainList.get(i).getFaultId(), mainList.get(i));
            }
            LinkedHashMap<String,CompactResults> mergedMap=new LinkedHashMap<>();
            // mergedMap starts with the flat rows. Each parent is then added, or replaces a flat
            // row with the same id.
            mergedMap.putAll(mainIdList);

            for (Map.Entry<String, CompactResults> entry : idResultMap.entrySet())
            {
                String id=entry.getKey();
                CompactResults resultData=entry.getValue();
                // An empty fault id marks a placeholder parent that was never filled by
                // addParenttoMap.
                if(resultData.getFaultId().equals(""))
                {
                    // placeholder parent: rebuild it from the original havoc json
                    if(originalKeyValue.containsKey(id))
                    {
                        LinkedHashMap<String,CompactResults> parentHavocMap=new LinkedHashMap<>();
                        LinkedHashMap<String,ArrayList<CompactResults>> childHavocMap=new LinkedHashMap<>();
                        // Uses this parent's own permission, looked up from its project and
                        // subproject as havocDetails does for each row (-1 when it has none).
                        JSONObject parentTarget = (JSONObject) originalKeyValue.get(id).get("target");
                        // When projSubMap is non-null, a parent row whose target has no project
                        // key throws here and sends the whole method to the catch.
                        HashMap<String, Integer> parentSubProjects = projSubMap == null ? null : projSubMap.get(parentTarget.get("project").toString());
                        // Example: per-project permissions apply and the parent's project is
                        // present but its subproject is absent. parentPermission is then null, and
                        // compactResults receives -1.
                        Integer parentPermission = permissionForAllProjSubproj ? permission : (parentSubProjects == null ? null : parentSubProjects.get(parentTarget.get("subProject").toString()));
                        parentHavocMap.put(id, HavocDataTransformUtils.compactResults(originalKeyValue.get(id),parentPermission == null ? -1 : parentPermission).get(0));
                        childHavocMap.put(id, parentChildMap.get(id));
                        // The rebuilt parent goes through the same update as the others, but
                        // paired only with its own children.
                        NethavocUtil.updateParentHavocMap(parentHavocMap, childHavocMap);
                        mergedMap.put(id, parentHavocMap.get(id));

                    }
                }
                else {
                    mergedMap.put(id, resultData);
                }

            }
            List<Map.Entry<String, CompactResults>> entryList = new ArrayList<>(mergedMap.entrySet());

            // First sort: by getCurrent of each key, largest first.
            Collections.sort(entryList, new Comparator<Map.Entry<String, CompactResults>>()
            {                
                @Override
                public int compare(Map.Entry<String, CompactResults> entry1, Map.Entry<String, CompactResults> entry2)
                { 
                	
                    String gethavocId1 = entry1.getKey();
                    String gethavocId2 = entry2.getKey();
                    long data1=NethavocUtil.getCurrent(gethavocId1);
                    long data2=NethavocUtil.getCurrent(gethavocId2);

                    if (data1 > data2) {
                        return -1;
                    } else if (data1 < data2) {
                        return 1;
                    }
                    return 0;
                }
            });
            // Collections.sort is stable, so this second pass moves status 2 entries to the front
            // while keeping the first pass's order within each group. Example: A(300, status 3),
            // B(200, status 2), C(100, status 2) become A, B, C after the first sort, then B, C,
            // A.
            Collections.sort(entryList, new Comparator<Map.Entry<String, CompactResults>>()
            {                
                @Override
                public int compare(Map.Entry<String, CompactResults> entry1, Map.Entry<String, CompactResults> entry2)
                { 
                    
                    if (entry1.getValue().getFaultStatus().equals("2") && !entry2.getValue().getFaultStatus().equals("2") ) {
                        return -1;
                    } else if (!entry1.getValue().getFaultStatus().equals("2") && entry2.getValue().getFaultStatus().equals("2") ) {
                        return 1;
                    }
                    return 0;
                }
            });

            // Copied into a LinkedHashMap so the iteration below follows the sorted order.
            for(Map.Entry<String,CompactResults>entry : entryList) {
                finalSortedListMap.put(entry.getKey(), entry.getValue());
            }

            
            for (Map.Entry<String, CompactResults> entry : finalSortedListMap.entrySet()){
                	// Wide parents are followed by their children, and other entries appear alone.
                	// Kubernetes entries test the pod value, non-Application tanzu entries test
                	// the mode and container id, and the rest test server and instance, matching
                	// the tests in tableInfo.
                	if(entry.getValue().getMachineInfo().contains("kubernetes"))
                    {
                        if(entry.getValue().getPodValue().contains("1") || entry.getValue().getPodValue().contains("2") || entry.getValue().getPodValue().contains("3") || entry.getValue().getPodValue().contains("4") )
                        {
                            finalList.add(entry.getValue());
                            // A wide parent with no entry in parentChildMap is still listed, just
                            // without children.
                            if(parentChildMap.get(entry.getKey()) != null)
                                finalList.addAll(parentChildMap.get(entry.getKey()));
                        }
                        else
                            finalList.add(entry.getValue());
                    }
                    else if(entry.getValue().getMachineInfo().contains("tanzu") && !entry.getValue().getCategory().equals("Application"))
                    {
                        if(entry.getValue().getMode().contains("1") || entry.getValue().getMode().contains("2") || entry.getValue().getMode().contains("3") || entry.getValue().getMode().contains("4") || entry.getValue().getContainerId().contains(","))
                        {
                            finalList.add(entry.getValue());
                            if(parentChildMap.get(entry.getKey()) != null)
                                finalList.addAll(parentChildMap.get(entry.getKey()));
                        }
                        else {
                            finalList.add(entry.getValue());}
                    }
                    else 
                    {
                       if((entry.getValue().getServer().contains("ALL") || entry.getValue().getServer().contains("ANY")  || entry.getValue().getInstanceName().contains("ALL") || entry.getValue().getInstanceName().contains("ANY") || entry.getValue().getServer().contains(",") || entry.getValue().getInstanceName().contains(",")) )
                        {
                            finalList.add(entry.getValue());
                            if(parentChildMap.get(entry.getKey()) != null)
                                finalList.addAll(parentChildMap.get(entry.getKey()));
                        }
                        else {
                            finalList.add(entry.getValue());}

                    }
                }
            
        }catch(Exception e) {
            e.printStackTrace();
            // havocDetails passes this null straight to the overall records.
            finalList = null;
        }

        return finalList;
    }

}
