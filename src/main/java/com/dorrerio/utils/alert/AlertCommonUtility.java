/*
 * Groups alert events into tagged buckets, either by a prefix of their hierarchy tags or by the
 * incident ids returned from an alert-correlation REST call. The grouping writes the buckets and
 * the deepest tag count into the given EventResponse, then empties its flat event list. Other
 * helpers map severity names to byte codes and back, count events per severity code, and upload a
 * file through AdminServer. Further helpers build MeasureCtx and SubjectContext objects from
 * metrics or from fault-injection graph requests. The instance methods share one TreeService: the
 * graph-request createSubjectCTX hands kubernetes requests to createSubjectCtxForKubernetes, which
 * first calls getKubernetesList to walk the tree returned by that service.
 */
package com.dorrerio.utils.alert;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.aiops.AiopsCommonUtility;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.dto.aiops.incident.IncidentRequest;
import com.dorrerio.web.dto.aiops.incident.IncidentResponse;
import com.dorrerio.web.dto.alert.Subject;
import com.dorrerio.web.dto.alert.event.ActiveEvent;
import com.dorrerio.web.dto.alert.event.EventCounts;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.dto.alert.event.FilteredEventsWithTag;
import com.dorrerio.web.dto.alert.event.Metric;
import com.dorrerio.web.dto.alert.rule.HierarchyInfo;
import com.dorrerio.web.dto.alert.rule.Rule;
import com.dorrerio.web.dto.alert.rule.RuleResponse;
import com.dorrerio.web.service.TreeService;
import com.dorrerio.web.service.impl.TreeServiceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

import pac1.Bean.Config;

public class AlertCommonUtility {
	private final static Logger logger = LogManager.getLogger(AlertCommonUtility.class);

	/**
	 * Each instance builds its own TreeServiceImpl, and getKubernetesList uses it to fetch the
	 * hierarchy.
	 */
	TreeService treeService = new TreeServiceImpl();

	private static final SubjectTags row = null;
	
	/**
	 * Compares case-sensitively and returns Minor 1, Major 2, Critical 3, Info 4, No_Data 5, and 0
	 * for anything else. For example, "critical" in lower case gives 0. These are the codes that
	 * getEventCounts filters on, where 0 is counted as "Normal". A null severity throws
	 * NullPointerException, because equals is called on it.
	 */
	public static byte getSeverityInByte(String severity) {
		
		return severity.equals("Minor")? (byte) 1:
				severity.equals("Major")? (byte) 2:severity.equals("Critical")?(byte) 3:
				severity.equals("Info")? (byte) 4:severity.equals("No_Data")? (byte) 5: (byte) 0;
		
	}
		
	/**
	 * Returns true only when the rule's name is non-empty. A null rule or null name throws inside
	 * the try, is printed, and yields false.
	 */
	public static boolean importRuleValidation(Rule rule,RuleResponse ruleRes){
	  //Name Validation_____________________________________________________________
	  try {
		
		  if(!rule.getName().equals("")){
			  return true;
		  }
	  } catch (Exception e) {
		  System.out.println("e == "+e);
		return false;
	}
		return false;
	}
	
	/**
	 * Tags each event with its incident id and buckets events that share an id. Mode "0" asks the
	 * correlation service with empty id and test-run lists, plus the time window when both ends
	 * are given. Any other mode sends every event's id and test run with empty times. On lookup,
	 * mode "1" matches by event id and every other mode by sequence id. The EventResponse is
	 * changed in place.
	 */
	public static void sortOnIncidentList(EventResponse eventResponse,String mode,String startTime, String endTime){
		
	// Running maximum of tag-list sizes over the events; it becomes the response's max hierarchy.
	int maxLevelOnEveList = 0;
    IncidentRequest incidentRequest = new IncidentRequest();
    IncidentResponse incidentResponse = new IncidentResponse();
    // Buckets are kept in the order their tag is first seen.
    List<FilteredEventsWithTag> filteredEventsWithTags = new ArrayList<FilteredEventsWithTag>(0);

      try {

       // With a null event list nothing is sent and the response is left as it was.
       if (eventResponse.getEvents() != null) {
         ArrayList<Integer> alertIds = new ArrayList<Integer>(0);
         ArrayList<Integer> testRuns = new ArrayList<Integer>(0);

         if("0".equals(mode)){

          incidentRequest.setMode(mode);
          incidentRequest.setAlertId(alertIds);
          incidentRequest.setTr(testRuns);
          // The window is set only when both bounds are non-null; otherwise st and et keep
          // whatever IncidentRequest defaults to.
          if(startTime != null && endTime != null){
        	incidentRequest.setSt(startTime);
            incidentRequest.setEt(endTime);
          }

         } else{

          for (ActiveEvent event : eventResponse.getEvents()) {

            // The long event id is narrowed to int for the request list, while the test run is
            // added as returned.
            alertIds.add((int) event.getId());
            testRuns.add(event.getTr());

          } 	
          incidentRequest.setMode(mode);
          incidentRequest.setSt("");
          incidentRequest.setEt("");
          incidentRequest.setAlertId(alertIds);
          incidentRequest.setTr(testRuns);
         }
         

           
         // A one-slot array, so that createThreadForAnyRequest, called with index 0, has a place
         // for the task that get() later reads from slot 0.
         FutureTask<String>[] alertIncidentOperationTasks = new FutureTask[1];
		 String[] arrTomcatInfo = CommonUtility.getTomcatIpAndPort();

		 String tomcat_protocol = "";
		 String tomcat_ip = "";
		 String tomcat_port = "";
		 // A non-empty result is read as protocol, ip and port at indexes 0 to 2. An empty one
		 // falls back to https on this machine's address and port 443.
		 if(arrTomcatInfo.length != 0) {
		   tomcat_protocol = arrTomcatInfo[0];
		   tomcat_ip = arrTomcatInfo[1];
		   tomcat_port = arrTomcatInfo[2];
		   
		 } else {
		   tomcat_protocol = "https";
		   tomcat_ip = InetAddress.getLocalHost().getHostAddress();
		   tomcat_port = "443";
		 }



		 // The endpoint is built from the host parts and the fixed correlation-API path segments
		 // ending in "groupbyIncident".
		 String requestPath = AiopsCommonUtility.getReqUrl(tomcat_protocol, tomcat_ip, tomcat_port, "/PSQLAlertCorrApi/","rest/alertCorr/","groupbyIncident");

         CommonUtility.createThreadForAnyRequest(incidentRequest, requestPath, alertIncidentOperationTasks, 0);
         try {

          // get() blocks until the request thread finishes. If it fails, the error is logged and
          // incidentResponse stays the empty object created above, so the per-event lookup below
          // still runs against it.
          incidentResponse = CommonUtility.mapJsonToObj(alertIncidentOperationTasks[0].get(), IncidentResponse.class);
         } catch(InterruptedException e){
           logger.error("Exception e == {}"+ e);
          } catch(ExecutionException e){
           logger.error("Exception e == {}"+ e);
          } catch(CancellationException e){
           logger.error("Exception e == {}"+ e);
          } catch(Exception e){
            logger.error("Exception e == {}"+ e);
          }
            
         
         
         for (ActiveEvent activeEvent : eventResponse.getEvents()) {

          long alertId;

          // The key chosen here must match the ids the service grouped by. Mode "1" sent event
          // ids; mode "0" sent none, and its sequence ids are looked up directly.
          if("1".equals(mode)){

           alertId = activeEvent.getId();

          } else{

           alertId = activeEvent.getSequenceId();

          }

          String tagInfo = AiopsCommonUtility.getIncidentIdByAlertId(incidentResponse, alertId);
          activeEvent.setTagging(tagInfo);
          FilteredEventsWithTag filteredEventsWithTag = new FilteredEventsWithTag();
          filteredEventsWithTag.setTagging(tagInfo);
          // indexOf finds an existing bucket only if FilteredEventsWithTag equality matches on the
          // tagging value. The search is linear, so cost grows with events times buckets.
          int index = filteredEventsWithTags.indexOf(filteredEventsWithTag);

          if (index > -1) {

           filteredEventsWithTags.get(index).getEvents().add(activeEvent);
          } else {

           filteredEventsWithTag.getEvents().add(activeEvent);
           filteredEventsWithTags.add(filteredEventsWithTag);
          }
          // Region,zone,node,pod,container
          maxLevelOnEveList = highistHierarchy(activeEvent.getCommonSubject().getTags(), maxLevelOnEveList);

         }

        if (eventResponse.getFilterdEvents() == null) {
         eventResponse.setFilterdEvents(new ArrayList<>(0));
        }
        // The freshly built bucket list replaces whatever the response held before.
        eventResponse.setFilterdEvents(filteredEventsWithTags);
        eventResponse.setMaxHierarchy(maxLevelOnEveList);

        // Clearing means a second call on the same response sees no events and produces empty
        // buckets. Callers must read events from the filtered buckets afterwards.
        eventResponse.getEvents().clear();

       }

      } catch (Exception e) {
        logger.error("Exception e == {}"+ e);
       }
		
	}
	
	
	/**
	 * Buckets events by the ">"-joined values of their first level+1 tags. For example, with tags
	 * [r1, z1, n1] and level 1, the key is "r1>z1", and events with the same two leading values
	 * share a bucket. Events with too few tags are skipped: they land in no bucket, do not count
	 * toward the max hierarchy, and are still dropped when the list is cleared.
	 */
	public static void sortOnEventList(EventResponse eventRes, int level) {
		
		int maxLevelOnEveList = 0;
		List<FilteredEventsWithTag> filterdEvents = new ArrayList<FilteredEventsWithTag>(0);

		try {

			if (eventRes.getEvents() != null) {
				for (ActiveEvent event : eventRes.getEvents()) {

					// Keeps makingKey's indexes 0..level in range. For example, level 3 with 3
					// tags is skipped.
					if (level >= event.getCommonSubject().getTags().size()) {
						continue;
					}
					String tagInfo = makingKey(event.getCommonSubject().getTags(), level);

					event.setTagging(tagInfo);

					FilteredEventsWithTag filtedEveTag = new FilteredEventsWithTag();
					filtedEveTag.setTagging(tagInfo);
					int idx = filterdEvents.indexOf(filtedEveTag);

					if (idx > -1) {
						
						filterdEvents.get(idx).getEvents().add(event);
					} else {
						
						filtedEveTag.getEvents().add(event);
						filterdEvents.add(filtedEveTag);
					}
					// Region,zone,node,pod,container
					maxLevelOnEveList = highistHierarchy(event.getCommonSubject().getTags(), maxLevelOnEveList);
				}

				if (eventRes.getFilterdEvents() == null) {
					eventRes.setFilterdEvents(new ArrayList<>(0));
				}
				eventRes.setFilterdEvents(filterdEvents);
				eventRes.setMaxHierarchy(maxLevelOnEveList);
				// Runs only after the whole loop succeeds. If an event throws mid-loop, the
				// response keeps its events and its old buckets.
				eventRes.getEvents().clear();
			}

		} catch (Exception e) {
			System.out.println("e === "+e);
		}
		 
	}

    /**
     * Uploads originPath to destinationPath on the server named by ipData and returns
     * AdminServer's status, or false on any exception. Beforehand it ensures the work-path temp
     * directory exists and opens an .info file there. For example, ipData "hostA" at millisecond
     * 123 gives "serverhostA123.info".
     */
    public static boolean uploadFileIntoServer(String ipData,String originPath, String destinationPath) {
      FileOutputStream out = null;
      PrintStream printStream = null;
      try {
        boolean status = false;
        long startTime = System.currentTimeMillis();
        long fileCreationTimeStamp  = startTime;
        int timeOut = 18000;
                String outPutPath = Config.getWorkPath() + "/temp";
                File directory=new File(outPutPath);
                if(!directory.exists()){
                  directory.mkdirs();
                }
                boolean commonLog =  false;
                StringBuffer err = new StringBuffer();

                // Only the host, bound mode, error buffer and final flag are set; the other
                // arguments are -1 or null.
                AdminServerInterf adminSer = new AdminServer(-1, null, null, ipData, null, AdminServer.DEFAULT_BOUND_MODE, null, -1, err, true);

                if(timeOut > 0) {
                  adminSer.setTimeout(timeOut);
                }
                adminSer.setIgnoreServer(true);


                if(fileCreationTimeStamp > 0) {
                  out = new FileOutputStream(outPutPath + "/" + "server" + ipData + "" + fileCreationTimeStamp + ".info");
                } else {
                  out = new FileOutputStream(outPutPath + "/" + "server" + ipData  + ".info");
                }
               printStream = new PrintStream(out);
        // The upload happens while the .info stream is open, and the stream is flushed and closed
        // only after uploadFile returns.
        status = adminSer.uploadFile(originPath, destinationPath);
        out.flush();
        out.close();
  
                 long endTime = System.currentTimeMillis();
                 return status;
      } catch(Exception e) {
          System.out.println("e === "+e);
      } finally {
        if(printStream != null) {
          printStream.flush();
          printStream.close();
        }
      }
      return false;
     }
	
	
	/**
	 * Returns the larger of the running maximum and this tag list's size. For example, a running
	 * maximum of 2 with 5 tags returns 5. A null list throws NullPointerException.
	 */
	public static int highistHierarchy(ArrayList<HierarchyInfo> tags, int maxLevelOnEveList) {

		if (maxLevelOnEveList < tags.size()) {
			return tags.size();
		} else {
			return maxLevelOnEveList;
		}
	}

	/**
	 * Joins the values of tags 0..level with ">". For example, values [r1, z1, n1] at level 2 give
	 * "r1>z1>n1". The caller must ensure level is below tags.size(), otherwise get throws
	 * IndexOutOfBoundsException.
	 */
	public static String makingKey(ArrayList<HierarchyInfo> tags, int level) {

		 String tagInfo = "";
		 for(int i=0; i <= level; i++) {
		 
		  if(tagInfo .equals("")) {
		   tagInfo  = tags.get(i).getValue();
		  } else {
		   tagInfo  = tagInfo  + ">" + tags.get(i).getValue();
		  }
		 }
		 return tagInfo;

	 
	}
	
	/**
	 * Creates the alert export directory under the work path if needed and returns it with the
	 * file name appended. The directory string already ends in "/", so "a.json" becomes
	 * ".../alert/a.json".
	 */
	public static String checkingFolderExist(String exportFileName) {
	 String expPath = Config.getWorkPath()+"/webapps/common/unifiedConfig/alert/";
	 
	 File filePath = new File(expPath);
	if(!filePath.exists()){
		filePath.mkdirs();
	}
		expPath += exportFileName;	
	return expPath;
	}
	
	/**
	 * Copies the six metric and group identifiers from the metric's measure into a new context.
	 */
	public static MeasureCtx createMeasureCTX(Metric mt){
		MeasureCtx mesureCtx = new MeasureCtx();
		
		mesureCtx.setMetric(mt.getMeasure().getMetric());
		mesureCtx.setMetricId(mt.getMeasure().getMetricId());
		mesureCtx.setMg(mt.getMeasure().getMg());
		mesureCtx.setMgId(mt.getMeasure().getMgId());
		mesureCtx.setMgType(mt.getMeasure().getMgType());
		mesureCtx.setMgTypeId(mt.getMeasure().getMgTypeId());
		
		return mesureCtx;
	}		
	
	
	/**
	 * Copies each subject tag's key, value and mode into SubjectTags, narrowing the mode to short,
	 * and keeps the subject's tag order.
	 */
	public static SubjectContext createSubjectCTX(Metric mt,Subject subject){
	SubjectContext subjectCtx = new SubjectContext();
	
	List<SubjectTags> tags = new ArrayList<>(0);
	
	for(HierarchyInfo info: subject.getTags()){
		SubjectTags subTag = new SubjectTags();
		
		subTag.setKey(info.getKey());
		subTag.setValue(info.getValue());
		subTag.setMode((short) info.getMode());
		
		tags.add(subTag);
	}
	
	subjectCtx.setTags(tags);
	
	return subjectCtx;
	}
	
	
	/**
	 * For NH_APP_MET_EXC, a multi-graph request takes metric and group from the "1"-suffixed
	 * fields (graphId1, metric1, mg1, groupId1); a single-graph request takes them from the base
	 * fields. For every other type, only the metric follows isMultiGraph, and the group always
	 * comes from the base fields. A null isMultiGraph throws on unboxing.
	 */
	public static MeasureCtx createMeasureCTXforNH(NethavocGraphReq dataReq,Boolean isMultiGraph){
		MeasureCtx mesureCtx = new MeasureCtx();
		
		if(dataReq.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_EXC")) {
			
			if(isMultiGraph) {
				
				mesureCtx.setMetricId(dataReq.getNhGraphInfo().getGraphId1());
				mesureCtx.setMetric(dataReq.getNhGraphInfo().getMetric1());
				mesureCtx.setMg(dataReq.getNhGraphInfo().getMg1());
				mesureCtx.setMgId(dataReq.getNhGraphInfo().getGroupId1());
			}  else {
				mesureCtx.setMetricId(dataReq.getNhGraphInfo().getMetricId());
				mesureCtx.setMetric(dataReq.getNhGraphInfo().getMetric());
				mesureCtx.setMg(dataReq.getNhGraphInfo().getMg());
				mesureCtx.setMgId(dataReq.getNhGraphInfo().getMgId());
			}
			
			mesureCtx.setMgType(dataReq.getNhGraphInfo().getMgType());
			mesureCtx.setMgTypeId(dataReq.getNhGraphInfo().getMgTypeId());
			return mesureCtx;
		}

		if(isMultiGraph) {
			
			mesureCtx.setMetricId(dataReq.getNhGraphInfo().getGraphId1());
			mesureCtx.setMetric(dataReq.getNhGraphInfo().getMetric1());
		}  else {
			mesureCtx.setMetricId(dataReq.getNhGraphInfo().getMetricId());
			mesureCtx.setMetric(dataReq.getNhGraphInfo().getMetric());
		}
		
		mesureCtx.setMg(dataReq.getNhGraphInfo().getMg());
		mesureCtx.setMgId(dataReq.getNhGraphInfo().getMgId());
		mesureCtx.setMgType(dataReq.getNhGraphInfo().getMgType());
		mesureCtx.setMgTypeId(dataReq.getNhGraphInfo().getMgTypeId());
		return mesureCtx;
	}
	
	
	
	/**
	 * Chooses tags by the graph's OS, compared case-insensitively. Kubernetes is delegated to
	 * createSubjectCtxForKubernetes. Linux, windows and docker start with Tier and Server from the
	 * first two ">" segments of the indices, then add type-specific tags. Tanzu adds Tier, Server
	 * and Container. Any other OS returns an empty tag list. Too few segments throw
	 * ArrayIndexOutOfBoundsException, which is not caught here.
	 */
	public SubjectContext createSubjectCTX(NethavocGraphReq dataReq){
	SubjectContext subjectCtx = new SubjectContext();
	
	List<SubjectTags> tags = new ArrayList<>(0);
	System.out.println("create subject CTX == => ");
	AlertCommonUtility util = new AlertCommonUtility();
	
	if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("kubernetes")) {
		System.out.println("inside kubernetes map..");
		return util.createSubjectCtxForKubernetes(dataReq);
		
	}
	
	   if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("linux") || 
			   dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("windows") || 
			   dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("docker")) {
		   
			// For example, linux NH_APP_KILL with "t1>s1>i1>b1" yields Tier t1, Server s1,
			// Instance i1 and Business Transactions b1, all with mode 1.
			String[] getIndices = dataReq.getNhGraphInfo().getIndices().split(">");
			System.out.println("indices == => "+Arrays.deepToString(getIndices));

			// The Kafka type gives Tier and Server mode -126.
			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("linux") &&
					dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_KAFKA_HAVOC")) {
				
				SubjectTags subTag = new SubjectTags();

				subTag.setKey("Tier");
				subTag.setValue(getIndices[0]);
				subTag.setMode((short) -126);

				tags.add(subTag);


				SubjectTags subTag1 = new SubjectTags();

				subTag1.setKey("Server");
				subTag1.setValue(getIndices[1]);
				subTag1.setMode((short) -126);

				tags.add(subTag1);

			} else if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("linux") &&
					 ((dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_LINUX_NW_LOSS")) || 
					 (dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_LINUX_NW_LATENCY")))) {
				
				SubjectTags subTag = new SubjectTags();

				subTag.setKey("Tier");
				subTag.setValue(getIndices[0]);
				subTag.setMode((short) 130);

				tags.add(subTag);


				SubjectTags subTag1 = new SubjectTags();

				subTag1.setKey("Server");
				subTag1.setValue(getIndices[1]);
				subTag1.setMode((short) 130);

				tags.add(subTag1);

				
			} else {
				
				// Every other type gives Tier and Server mode 1.
				SubjectTags subTag = new SubjectTags();

				subTag.setKey("Tier");
				subTag.setValue(getIndices[0]);
				subTag.setMode((short) 1);

				tags.add(subTag);


				SubjectTags subTag1 = new SubjectTags();

				subTag1.setKey("Server");
				subTag1.setValue(getIndices[1]);
				subTag1.setMode((short) 1);

				tags.add(subTag1);
			}

			// The checks below are independent ifs, but each matches a different OS and type pair,
			// so at most one of them adds tags for a given request.
			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("linux") &&
				dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_APP_KILL")) {

				SubjectTags subTag2 = new SubjectTags();

				subTag2.setKey("Instance");
				subTag2.setValue(getIndices[2]);
				subTag2.setMode((short) 1);

				tags.add(subTag2);

				
				SubjectTags subTag3 = new SubjectTags();

				subTag3.setKey("Business Transactions");
				subTag3.setValue(getIndices[3]);
				subTag3.setMode((short) 1);

				tags.add(subTag3);
				
			}

			// Tibco uses a literal Instance value and takes Queue from segment 3, so it still
			// needs at least four segments.
			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("linux") &&
					dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_TIBCO_HAVOC")) {

					SubjectTags subTag2 = new SubjectTags();

					subTag2.setKey("Instance");
					subTag2.setValue("Tibco");
					subTag2.setMode((short) 1);

					tags.add(subTag2);

					
					SubjectTags subTag3 = new SubjectTags();

					subTag3.setKey("Queue");
					subTag3.setValue(getIndices[3]);
					subTag3.setMode((short) 1);

					tags.add(subTag3);
					
				}


			// Kafka's Instance keeps mode -126, while Topic uses mode 1.
			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("linux") &&
					dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_KAFKA_HAVOC")) {

					SubjectTags subTag2 = new SubjectTags();

					subTag2.setKey("Instance");
					subTag2.setValue(getIndices[2]);
					subTag2.setMode((short) -126);

					tags.add(subTag2);

					
					SubjectTags subTag3 = new SubjectTags();

					subTag3.setKey("Topic");
					subTag3.setValue(getIndices[3]);
					subTag3.setMode((short) 1);

					tags.add(subTag3);
					
				}
			
			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("linux") &&
					 ((dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_LINUX_NW_LOSS")) || 
					 (dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_LINUX_NW_LATENCY")))) {			

					SubjectTags subTag2 = new SubjectTags();

					subTag2.setKey("Destination");
					subTag2.setValue(getIndices[2]);
					subTag2.setMode((short) 1);

					tags.add(subTag2);
				}

			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("linux") &&
					dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_LINUX_FILL_DISK")) {

					SubjectTags subTag2 = new SubjectTags();

					subTag2.setKey("DiskPartition");
					subTag2.setValue(getIndices[2]);
					subTag2.setMode((short) 1);

					tags.add(subTag2);
				}


			// Docker adds Container from segment 2 whatever the type.
			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("docker")) {

				SubjectTags subTag2 = new SubjectTags();

				subTag2.setKey("Container");
				subTag2.setValue(getIndices[2]);
				subTag2.setMode((short) 1);

				tags.add(subTag2);
			}

			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("windows") &&
					dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_LINUX_FILL_DISK")) {

					SubjectTags subTag2 = new SubjectTags();

					subTag2.setKey("Drive");
					subTag2.setValue(getIndices[2]);
					subTag2.setMode((short) 1);

					tags.add(subTag2);
				}

			// Windows burn IO reads no third segment; the Disk value is the literal "_Total".
			if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("windows") &&
					dataReq.getNhGraphInfo().getHavoctype().equalsIgnoreCase("NH_LINUX_BURN_IO")) {

					SubjectTags subTag2 = new SubjectTags();

					subTag2.setKey("Disk");
					subTag2.setValue("_Total");
					subTag2.setMode((short) 1);

					tags.add(subTag2);
				}
	   } else {
		   // Tanzu needs at least three segments, and four for NH_LINUX_FILL_DISK. Its type checks
		   // use case-sensitive equals.
		   if(dataReq.getNhGraphInfo().getHavocOS().equalsIgnoreCase("tanzu")) {
			   
				String[] getIndices = dataReq.getNhGraphInfo().getIndices().split(">");
				
				SubjectTags subTag = new SubjectTags();

				subTag.setKey("Tier");
				subTag.setValue(getIndices[0]);
				subTag.setMode((short) 1);

				tags.add(subTag);


				SubjectTags subTag1 = new SubjectTags();

				subTag1.setKey("Server");
				subTag1.setValue(getIndices[1]);
				subTag1.setMode((short) 1);

				tags.add(subTag1);
				
				SubjectTags subTag2 = new SubjectTags();

				subTag2.setKey("Container");
				subTag2.setValue(getIndices[2]);
				subTag2.setMode((short) 1);

				tags.add(subTag2);
				
				if(dataReq.getNhGraphInfo().getHavoctype().equals("NH_LINUX_BURN_IO")) {
					SubjectTags subTag4 = new SubjectTags();

					subTag4.setKey("DeviceId");
					subTag4.setValue("AllDevices");
					subTag4.setMode((short) 1);

					tags.add(subTag4);
					
				}
				
				if(dataReq.getNhGraphInfo().getHavoctype().equals("NH_LINUX_FILL_DISK")) {
					SubjectTags subTag4 = new SubjectTags();

					subTag4.setKey("DiskPartition");
					subTag4.setValue(getIndices[3]);
					subTag4.setMode((short) 1);

					tags.add(subTag4);
					
				}
			   
		   }
	   }
		
	
		
		subjectCtx.setTags(tags);
		
		return subjectCtx;
	}
	
	
	/**
	 * Always adds Tier, Server and Instance from the first three ">" segments with mode 1, so the
	 * input needs at least three segments. It then adds at most one tag chosen by the exact fault
	 * name. An unrecognised fault returns only the three base tags.
	 */
	public SubjectContext createSubjectCTX(String indesis,String fault){
		SubjectContext subjectCtx = new SubjectContext();
		
		List<SubjectTags> tags = new ArrayList<>(0);
		System.out.println("create subject CTX == => ");
			
		String[] getIndices = indesis.split(">");
		System.out.println("indices == => "+Arrays.deepToString(getIndices));

			
			SubjectTags subTag = new SubjectTags();

			subTag.setKey("Tier");
			subTag.setValue(getIndices[0]);
			subTag.setMode((short) 1);

			tags.add(subTag);


			SubjectTags subTag1 = new SubjectTags();

			subTag1.setKey("Server");
			subTag1.setValue(getIndices[1]);
			subTag1.setMode((short) 1);

			tags.add(subTag1);


			SubjectTags subTag2 = new SubjectTags();

			subTag2.setKey("Instance");
			subTag2.setValue(getIndices[2]);
			subTag2.setMode((short) 1);

			tags.add(subTag2);

			// Memory-leak faults stop at the three base tags.
			if(fault.equals("NH_APP_MEM_LEK")){
				
				subjectCtx.setTags(tags);
				return subjectCtx;
			}

			
			if(fault.equals("NH_APP_KILL")) {
				
				SubjectTags subTag3 = new SubjectTags();

				subTag3.setKey("Business Transactions");
				subTag3.setValue("AllTransactions");
				subTag3.setMode((short) 1);

				tags.add(subTag3);
			}

			// Inbound services, outbound integration points and method calls each add one "All"
			// tag with mode 130. Kill adds "AllTransactions" with mode 1.
			if(fault.equals("NH_APP_INB_SER")) {
				
				SubjectTags subTag3 = new SubjectTags();

				subTag3.setKey("Business Transactions");
				subTag3.setValue("All");
				subTag3.setMode((short) 130);

				tags.add(subTag3);
			}

			if(fault.equals("NH_APP_OUT_SER")) {
				
				SubjectTags subTag3 = new SubjectTags();

				subTag3.setKey("Integration Points");
				subTag3.setValue("All");
				subTag3.setMode((short) 130);

				tags.add(subTag3);
			}

			if(fault.equals("NH_APP_MET_CAL")) {
				
				SubjectTags subTag3 = new SubjectTags();

				subTag3.setKey("Methods");
				subTag3.setValue("All");
				subTag3.setMode((short) 130);

				tags.add(subTag3);
			}

			if(fault.equals("NH_APP_MET_EXC")) {

				SubjectTags subTag3 = new SubjectTags();

				subTag3.setKey("Exceptions");
				subTag3.setValue("NDHavocException");
				subTag3.setMode((short) 1);

				tags.add(subTag3);
			}
		
			subjectCtx.setTags(tags);
			
			return subjectCtx;
	}

	/**
	 * Builds Cluster, Namespace, Pod and Container from four ">" segments. For NH_LINUX_FILL_DISK
	 * the Container tag always has mode 1. For other types, a container segment of exactly "All"
	 * gets mode -126. getKubernetesList runs first, and its tree fetch sits outside its try, so a
	 * failure there aborts this method.
	 */
	public SubjectContext createSubjectCtxForKubernetes(NethavocGraphReq dataReq){
		
		SubjectContext subjectCtx = new SubjectContext();
		
		List<SubjectTags> tags = new ArrayList<>(0);
		
		AlertCommonUtility alertUtil = new AlertCommonUtility();
		
		ArrayList<String> list = alertUtil.getKubernetesList(dataReq.getHierarichaldto());
		
		String getActualMap = "";
		
		if(dataReq.getNhGraphInfo().getHavoctype().equals("NH_LINUX_FILL_DISK")) {
			
			String[] getIndices = dataReq.getNhGraphInfo().getIndices().split(">");
			System.out.println("getindices === "+Arrays.toString(getIndices));
			
			SubjectTags subTag = new SubjectTags();
			
			subTag.setKey("Cluster");
			subTag.setValue(getIndices[0]);
			subTag.setMode((short) 1);
			
			tags.add(subTag);
			
			
			SubjectTags subTag1 = new SubjectTags();
			
			subTag1.setKey("Namespace");
			subTag1.setValue(getIndices[1]);
			subTag1.setMode((short) 1);
			
			tags.add(subTag1);
			
			
			SubjectTags subTag2 = new SubjectTags();
			
			subTag2.setKey("Pod");
			subTag2.setValue(getIndices[2]);
			subTag2.setMode((short) 1);
			
			tags.add(subTag2);
		    
			SubjectTags subTag3 = new SubjectTags();
			
			subTag3.setKey("Container");
			subTag3.setValue(getIndices[3]);
			subTag3.setMode((short) 1);
			
			tags.add(subTag3);
			
			subjectCtx.setTags(tags);
			
			return subjectCtx;
			
		} else {

			String[] getIndices = dataReq.getNhGraphInfo().getIndices().split(">");
			System.out.println("getindices === "+Arrays.toString(getIndices));
			
			SubjectTags subTag = new SubjectTags();
			
			subTag.setKey("Cluster");
			subTag.setValue(getIndices[0]);
			subTag.setMode((short) 1);
			
			tags.add(subTag);
			
			
			SubjectTags subTag1 = new SubjectTags();
			
			subTag1.setKey("Namespace");
			subTag1.setValue(getIndices[1]);
			subTag1.setMode((short) 1);
			
			tags.add(subTag1);
			
			
			SubjectTags subTag2 = new SubjectTags();
			
			subTag2.setKey("Pod");
			subTag2.setValue(getIndices[2]);
			subTag2.setMode((short) 1);
			
			tags.add(subTag2);
		    
			// Only the exact, case-sensitive "All" gets mode -126; any other container name uses
			// mode 1.
			if(getIndices[3].equals("All")) {
				SubjectTags subTag3 = new SubjectTags();
				
				subTag3.setKey("Container");
				subTag3.setValue("All");
				subTag3.setMode((short) -126);
				
				tags.add(subTag3);
				
			} else {
				SubjectTags subTag3 = new SubjectTags();
				
				subTag3.setKey("Container");
				subTag3.setValue(getIndices[3]);
				subTag3.setMode((short) 1);
				
				tags.add(subTag3);
				
			}
			
			subjectCtx.setTags(tags);
			
			return subjectCtx;

		}
		
		
	}
	 
	
	/**
	 * Returns seven counts in a fixed order: Critical, Major, Minor, No_Data, All Severity, Info
	 * and Normal. "All Severity" sums codes 3, 2, 1 and 5 and leaves out Info (4) and Normal (0).
	 * For example, severities [3,3,1,4,0] give 2, 0, 1, 0, 3, 1, 1. Each filter walks the list
	 * again, eleven passes in total.
	 */
	public static List<EventCounts> getEventCounts(List<ActiveEvent> eventsWraper) {
		List<EventCounts> countList = new ArrayList<EventCounts>();

		EventCounts ec;
		ec = new EventCounts();
		ec.setName("Critical");
		ec.setCount(eventsWraper.stream().filter((e) -> (e.getSeverity() == 3)).count());
		countList.add(ec);

		ec = new EventCounts();
		ec.setName("Major");
		ec.setCount(eventsWraper.stream().filter((e) -> (e.getSeverity() == 2)).count());
		countList.add(ec);

		ec = new EventCounts();
		ec.setName("Minor");
		ec.setCount(eventsWraper.stream().filter((e) -> (e.getSeverity() == 1)).count());
		countList.add(ec);
		
		ec = new EventCounts();
		ec.setName("No_Data");
		ec.setCount(eventsWraper.stream().filter((e) -> (e.getSeverity() == 5)).count());
		countList.add(ec);
		
		ec = new EventCounts();
		ec.setName("All Severity");
		ec.setCount(eventsWraper.stream().filter((e) -> (e.getSeverity() == 3)).count() + eventsWraper.stream().filter((e) -> (e.getSeverity() == 2)).count() + eventsWraper.stream().filter((e) -> (e.getSeverity() == 1)).count() + eventsWraper.stream().filter((e) -> (e.getSeverity() == 5)).count());
		countList.add(ec);
		
		ec = new EventCounts();
		ec.setName("Info");
		ec.setCount(eventsWraper.stream().filter((e) -> (e.getSeverity() == 4)).count());
		countList.add(ec);
		
		ec = new EventCounts();
		ec.setName("Normal");
		ec.setCount(eventsWraper.stream().filter((e) -> (e.getSeverity() == 0)).count());
		countList.add(ec);
		
		return countList;
	}
	 
	 
	 /**
	  * Turns a zero-based level into a one-based label. For example, 0 gives "Level1".
	  */
	 public static String getLevel(int level){
		 
		 return ("Level"+(level+1));
	 }
	 
	 /**
	  * Names only codes 1 to 3. Info (4), No_Data (5), 0 and anything else return "Default".
	  */
	 public static String getSeverity(int severity){
		 
		 return severity == 3 ? "Critical" : severity == 2 ? "Major" : severity == 1 ? "Minor" : "Default";
	 }
	
	 /**
	  * Fetches the hierarchy, round-trips it through JSON, and walks nested "subjects" arrays
	  * whose "metadata" reads Cluster, Region, Zone, Node, Pod and Container in turn. It emits one
	  * "cluster>region>zone>node>pod>container" path per qualifying container. For example, c1,
	  * r1, z1, n1, p1 and "ct:1" give "c1>r1>z1>n1>p1>ct:1". Children under any other metadata at
	  * a level are not descended into.
	  */
	 public  ArrayList<String> getKubernetesList(HierarchicalRequestDTO hierarchicalReqDTO){
		ArrayList<String> getKubMap = new ArrayList<>();
			
		HierarchicalResponseDTO hierarchicalResponse = treeService.getHierarchical(hierarchicalReqDTO);
		
		// Current time in microseconds (milliseconds times 1000), stamped on the response before
		// it is serialized.
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		CommonUtility.setTomcatResponseTime(startTime, hierarchicalResponse);
		String hierarchResJson = ServiceUtils.convertTOJSON(hierarchicalResponse);
		JSONObject json = new JSONObject(hierarchResJson);
		
		JSONArray arr = json.getJSONArray("hierarchy");
		Map<String, Integer> setTags = new HashMap<>();
		
		int count = 0;
		
		Map<String, String> getSuperMap = new HashMap<>();
		
		String clusterString = "";
		String regionString = "";
		String zoneString = "";
		String nodeString = "";
		String podString = "";
		String containerString = "";
		
		try {
		
		// Walk Cluster > Region > Zone > Node > Pod > Container, skipping "cmon" pods and containers
		for(int i=0; i < arr.length(); i++) {
			if(arr.getJSONObject(i).getString("metadata").equals("Cluster")) {
				
				clusterString = arr.getJSONObject(i).getString("vector");
				
				JSONArray arr1 = arr.getJSONObject(i).getJSONArray("subjects");
				
				for(int j=0; j < arr1.length(); j++) {
					if(arr1.getJSONObject(j).getString("metadata").equals("Region")) {
						
						regionString = arr1.getJSONObject(j).getString("vector");
						
						JSONArray arr2 = arr1.getJSONObject(j).getJSONArray("subjects");
						
						for(int k =0; k < arr2.length(); k++) {
							if(arr2.getJSONObject(k).getString("metadata").equals("Zone")) {
							
								zoneString = arr2.getJSONObject(k).getString("vector");
								
								JSONArray arr3 = arr2.getJSONObject(k).getJSONArray("subjects");
								
								for(int l=0; l < arr3.length(); l++) {
									if(arr3.getJSONObject(l).getString("metadata").equals("Node")) {
									 nodeString = arr3.getJSONObject(l).getString("vector");
									
									    JSONArray arr4 = arr3.getJSONObject(l).getJSONArray("subjects");
										
										for(int m=0; m < arr4.length(); m++) {
											if(arr4.getJSONObject(m).getString("metadata").equals("Pod")) {
												// Pods whose vector starts with "cmon" are skipped
												// along with all their containers.
												if(!arr4.getJSONObject(m).getString("vector").startsWith("cmon")) {
													podString = arr4.getJSONObject(m).getString("vector");
													
													 JSONArray arr5 = arr4.getJSONObject(m).getJSONArray("subjects");
														
														for(int n=0; n < arr5.length(); n++) {
														 if(arr5.getJSONObject(n).getString("metadata").equals("Container")) {
															 
															 if(!arr5.getJSONObject(n).getString("vector").startsWith("cmon")) {
																 
															     // Only container vectors containing ":" produce a
															     // path, and containers starting with "cmon" are
															     // excluded first.
															     if(arr5.getJSONObject(n).getString("vector").contains(":")){
																 containerString = arr5.getJSONObject(n).getString("vector");
																 
	                                                             getKubMap.add(clusterString+">"+regionString+">"+zoneString+">"+nodeString+">"+podString+">"+containerString);
															     }
															 }
														 }
														}
														
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
				
		}catch (Exception e) {
			
			// A missing "metadata", "vector" or "subjects" key stops the walk, and the paths
			// collected so far are still returned.
			System.out.println("Exception Coming in matching -- ");
			e.printStackTrace();
		}
		
		
		System.out.println("list of kuber map -- "+getKubMap);
		
		return getKubMap;
	}
		
}
