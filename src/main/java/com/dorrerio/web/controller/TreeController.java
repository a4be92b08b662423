/*
 * Serves the /metrictree REST endpoints. Each handler hands its request to a TreeService or to a
 * MetricDataService chosen through DataServiceAdapter, then serializes the result to JSON with
 * ServiceUtils. Most handlers record the time before the service call and stamp it into the
 * response object with CommonUtility.setTomcatResponseTime before serializing, so the timing
 * appears in the body. Two hierarchy endpoints re-parse the serialized hierarchy with org.json and
 * flatten it into nested maps of names. The cloud metric endpoints check their payload field by
 * field and return a built error response for the first missing value.
 */
package com.dorrerio.web.controller;

import com.dorrerio.CloudDataSource;
import com.dorrerio.DataSource;
import com.dorrerio.common.constant.DataSourceType;
import com.dorrerio.common.constant.OperationType;
import com.dorrerio.common.factory.CloudConnectionFactory;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.spi.adapter.DataServiceAdapter;
import com.dorrerio.spi.dto.DataSourceOpResponse;
import com.dorrerio.spi.dto.GetMetricDataResponseDTO;
import com.dorrerio.spi.service.MetricDataService;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.tsdb.dto.tags.TagKeysReqDTO;
import com.dorrerio.tsdb.dto.tags.TagKeysResDTO;
import com.dorrerio.tsdb.dto.tags.TagValuesReqDTO;
import com.dorrerio.tsdb.dto.tags.TagValuesResDTO;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.tsdb.dto.tree.TreeResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.DownloadDataDTO;
import com.dorrerio.web.dto.ResponseWithStatusDTO;
import com.dorrerio.web.service.TreeService;
import com.dorrerio.web.service.dto.dashboard.DeriveMenuRequestDTO;
import com.dorrerio.web.service.dto.dashboard.TreeMenuRequestDTO;
import com.dorrerio.web.service.impl.TreeServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Path("/metrictree")
public class TreeController {
  private static final Logger logger = LogManager.getLogger(TreeController.class);
  @Context
  UriInfo ui;

  /**
   * One TreeServiceImpl per controller instance, shared by every handler; the hierarchy path
   * bypasses it only for non-TSDB sources on op type 9.
   */
  TreeService treeService = new TreeServiceImpl();

  @Path("/tree")
  @POST
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getTree(TreeRequestDTO treeReqDTO) {
    // System time is read in milliseconds and scaled to microseconds, so timings keep millisecond
    // resolution: 12 ms becomes 12000 µs, and the JSON conversion difference below is always a
    // multiple of 1000.
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    TreeResponseDTO treeResponse = treeService.getTree(treeReqDTO);
    // The elapsed time is written into the response object before serialization so that it is part
    // of the JSON body.
    CommonUtility.setTomcatResponseTime(startTime, treeResponse);

    long jsonStartTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    String treeResJson = ServiceUtils.convertTOJSON(treeResponse);
    long jsonEndTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    long jsonTimeDiff = jsonEndTime - jsonStartTime;
    if(logger.isDebugEnabled())
      logger.debug("Json Convertion Time for Tree Call:{}", jsonTimeDiff);

    // The transaction name and the measured conversion time travel as response headers, not in the
    // body.
    return Response.ok(treeResJson, MediaType.APPLICATION_JSON).header("tx_name", treeResponse.getTxName()).header("jsonConversionTime", jsonTimeDiff).build();
  }

  @Path("/group")
  @POST
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getGroup(GroupRequestDTO groupReqDTO) {
    // Same timing and serialization as the tree call, without measuring the JSON conversion
    // separately.
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    GroupResponseDTO groupResponse = treeService.getGroup(groupReqDTO);
    CommonUtility.setTomcatResponseTime(startTime, groupResponse);
    String groupResJson = ServiceUtils.convertTOJSON(groupResponse);
    return Response.ok(groupResJson, MediaType.APPLICATION_JSON).header("tx_name", groupResponse.getTxName()).build();
  }

  @Path("/graph")
  @POST
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getGraph(GraphRequestDTO graphReqDTO) {
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    GraphResponseDTO graphResponse = treeService.getGraph(graphReqDTO);
    CommonUtility.setTomcatResponseTime(startTime, graphResponse);
    // Unlike tree and group, the HTTP status here is derived from the status code inside the graph
    // response, so a service-side failure reaches the client as a non-200 status.
    return Response.ok(ServiceUtils.convertTOJSON(graphResponse), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(graphResponse.getStatus())).header("tx_name", graphResponse.getTxName()).build();
  }

  /**
   * Shared by /hierarchical and /hierarchicalMetaDataOnly, so both endpoints behave identically.
   * The reply always goes out with HTTP 200. A null payload yields an empty DTO carrying an error
   * Status, and an op type other than 9 or 24 yields an empty DTO with no service call at all.
   */
  private Response getHierarchicalResponse(HierarchicalRequestDTO hierarchicalReqDTO) {
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    HierarchicalResponseDTO hierarchicalResponse = new HierarchicalResponseDTO();
    if(hierarchicalReqDTO==null){
      logger.error("Request payload is coming null{}",hierarchicalReqDTO);
      hierarchicalResponse.setStatus(new Status(500, 119, "Request payload is coming null", "Request payload is coming null"));
    }
    
    if(hierarchicalReqDTO != null && hierarchicalReqDTO.getOpType() == 9){
      // valueOf needs an exact enum constant name; a null or unknown data source type throws here,
      // and this method does not catch it.
      DataSourceType dataSourceType =  DataSourceType.valueOf(hierarchicalReqDTO.getDataSourceType());
      if(dataSourceType == DataSourceType.TSDB)
      hierarchicalResponse = treeService.getHierarchical(hierarchicalReqDTO);
      else
      {
        // Non-TSDB sources are looked up by account name; if no service is registered, the fresh
        // empty response created above is kept.
        MetricDataService service = DataServiceAdapter.getMetricDataService(hierarchicalReqDTO.getAccountName());
        if(service != null)
        {
          hierarchicalResponse = service.getMetricHierarchy(hierarchicalReqDTO);
        }
      }

    }
    // Op type 24 always goes to treeService, whatever the data source type.
    if(hierarchicalReqDTO != null && hierarchicalReqDTO.getOpType() == 24)
    {
      hierarchicalResponse = treeService.getHierarchical(hierarchicalReqDTO);
    }

    // A null result from either service is replaced with an empty DTO, so that getTxName and the
    // timing call below have an object to work on.
    if(hierarchicalResponse != null){}
    else
    {
      hierarchicalResponse = new HierarchicalResponseDTO();
    }

    CommonUtility.setTomcatResponseTime(startTime, hierarchicalResponse);
    String hierarchResJson = ServiceUtils.convertTOJSON(hierarchicalResponse);
    return Response.ok(hierarchResJson, MediaType.APPLICATION_JSON).header("tx_name", hierarchicalResponse.getTxName()).build();
  }

  @Path("/hierarchical")
  @POST
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getHierarchical(HierarchicalRequestDTO hierarchicalReqDTO) {
    return getHierarchicalResponse(hierarchicalReqDTO);
  }

  @Path("/hierarchicalMetaDataOnly")
  @POST
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response hierarchicalMetaDataOnly(HierarchicalRequestDTO hierarchicalReqDTO) {
    return getHierarchicalResponse(hierarchicalReqDTO);
  }

  /**
   * Fetches the hierarchy through treeService regardless of op type and flattens the Cluster,
   * Region, Zone, Node, Pod and Container levels into a map keyed by "cluster:node", whose value
   * maps each pod name to its set of container names. A child of a node that is not a Pod, or
   * whose vector starts with "cmon", is recorded in NodeIpMapping under the same key instead. The
   * body is always a JSON string sent with HTTP 200, and an empty result becomes a resultStatus of
   * ERROR.
   */
  @Path("/getHierarchicalForNetHavocKubernate")
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getHierarchicalForNetHavocKubernate(HierarchicalRequestDTO hierarchicalReqDTO) {
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    HierarchicalResponseDTO hierarchicalResponse = treeService.getHierarchical(hierarchicalReqDTO);
    CommonUtility.setTomcatResponseTime(startTime, hierarchicalResponse);
    String hierarchResJson = ServiceUtils.convertTOJSON(hierarchicalResponse);

    // The DTO is serialized and re-parsed so that the nested levels can be walked generically with
    // org.json. A level missing "metadata", "subjects" or "vector" makes getString or getJSONArray
    // throw JSONException, which this method does not catch.
    JSONObject json = new JSONObject(hierarchResJson);

    JSONArray arr = json.optJSONArray("hierarchy");
    // A response without a hierarchy array is treated as empty, which leads to the error object
    // below.
    if(arr == null)
      arr = new JSONArray();

    HashMap<String, HashMap<String, HashSet<String>>> node = new HashMap();
    // Counts every container entry that passes the filter, not distinct names. A container listed
    // twice under one pod adds 2 to the count but only 1 to the set.
    int count = 0;
    HashMap<String, String> getNodeIp = new HashMap();
    for(int i=0; i<arr.length(); i++)
    {
      if(arr.getJSONObject(i).getString("metadata").equals("Cluster"))
      {
        JSONArray arr1 = arr.getJSONObject(i).getJSONArray("subjects");
        for(int j=0; j<arr1.length(); j++)
        {
          if(arr1.getJSONObject(j).getString("metadata").equals("Region"))
          {
            JSONArray arr2 = arr1.getJSONObject(j).getJSONArray("subjects");
            for(int k=0; k<arr2.length(); k++)
            {
            if(arr2.getJSONObject(k).getString("metadata").equals("Zone"))
            {
            JSONArray arr3 = arr2.getJSONObject(k).getJSONArray("subjects");
            for(int l=0; l<arr3.length(); l++)
            {
              if(arr3.getJSONObject(l).getString("metadata").equals("Node"))
              {
                HashMap<String, HashSet<String>> pod = new HashMap();
                JSONArray arr4 = arr3.getJSONObject(l).getJSONArray("subjects");
                for(int m=0; m<arr4.length(); m++)
                {
                  // Pods whose vector starts with "cmon" are skipped. Only container vectors that
                  // contain a colon and do not start with "cmon" are kept, so "cmon-agent" and
                  // "web" are dropped while "ns:web" is kept.
                  if(arr4.getJSONObject(m).getString("metadata").equals("Pod") && !arr4.getJSONObject(m).getString("vector").startsWith("cmon"))
                  {
                    JSONArray arr5 = arr4.getJSONObject(m).getJSONArray("subjects");
                    HashSet<String> container = new HashSet();
                    for(int n=0; n<arr5.length(); n++)
                    {
                      if(arr5.getJSONObject(n).getString("metadata").equals("Container") && !arr5.getJSONObject(n).getString("vector").startsWith("cmon") && arr5.getJSONObject(n).getString("vector").contains(":"))
                      {
                        container.add(arr5.getJSONObject(n).getString("vector"));
                        count ++;
                      }
                    }
                    // Pods with no qualifying containers are left out, and a node whose pods all
                    // end up empty is left out of node as well.
                    if(container.size() > 0)
                    pod.put(arr4.getJSONObject(m).getString("vector"), container);
                  }else{
                    // Keyed like node; if a node has several such children, the last one seen
                    // wins.
                    getNodeIp.put(arr.getJSONObject(i).getString("vector") + ":" + arr3.getJSONObject(l).getString("vector"), arr4.getJSONObject(m).getString("vector"));
                  }
                  
                }
                if(!pod.isEmpty())
                {
                  // The same cluster and node names can appear under different regions or zones.
                  // Their pod maps are merged, and a pod name seen again replaces the earlier
                  // container set rather than joining it.
                  if(node.containsKey(arr.getJSONObject(i).getString("vector") + ":" + arr3.getJSONObject(l).getString("vector"))){
                   HashMap<String, HashSet<String>> Lastpod = new HashMap();
                   Lastpod = node.get(arr.getJSONObject(i).getString("vector") + ":" + arr3.getJSONObject(l).getString("vector"));
                   Iterator itr = pod.entrySet().iterator();
                   while (itr.hasNext()) {
                       Map.Entry<String, HashSet<String>> entry = (Map.Entry<String, HashSet<String>>) itr.next();
                       Lastpod.put(entry.getKey(), entry.getValue());
                    }
                    node.put(arr.getJSONObject(i).getString("vector") + ":" + arr3.getJSONObject(l).getString("vector"), Lastpod);
                  }
                  else
                    node.put(arr.getJSONObject(i).getString("vector") + ":" + arr3.getJSONObject(l).getString("vector"), pod);
                }
              }
            }
          }
          
        }
      }
    }
  }

    }
    JSONObject saveINfo =  new JSONObject();
    // NodeIpMapping and ContainerCount are sent only when at least one pod survived filtering;
    // otherwise the mapping is dropped and the error object is returned.
    if(!node.isEmpty())
    {
    saveINfo.put("NodePodcontainerList", node);
    // The count goes out as a string, for example "7", not as a JSON number.
    saveINfo.put("ContainerCount", count+"");
    saveINfo.put("NodeIpMapping", getNodeIp);
    }
    else
    {
    saveINfo.put("resultStatus", "ERROR");
    saveINfo.put("message","Node/Pod/Container list is not available in the DB, Please check the test run configuration.");
    }
    return  saveINfo.toString();
  }

  /**
   * Docker variant: walks the Tier, Server and Container levels and builds a map from tier name to
   * server name to container set, counting each non-empty container vector. Servers with no
   * containers and tiers with no such servers are omitted. An empty result returns the ERROR
   * object, and the reply is always a JSON string sent with HTTP 200.
   */
  @Path("/getHierarchicalForNetHavocDocker")
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public String getHierarchicalForNetHavocDocker(HierarchicalRequestDTO hierarchicalReqDTO) {
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    HierarchicalResponseDTO hierarchicalResponse = treeService.getHierarchical(hierarchicalReqDTO);
    CommonUtility.setTomcatResponseTime(startTime, hierarchicalResponse);
    String hierarchResJson = ServiceUtils.convertTOJSON(hierarchicalResponse);

    JSONObject json = new JSONObject(hierarchResJson);

    // As in the Kubernetes handler, a missing hierarchy array means an empty result and therefore
    // the error object.
    JSONArray arr = json.optJSONArray("hierarchy");
    if(arr == null)
      arr = new JSONArray();

    HashMap<String, HashMap<String, HashSet<String>>> getTierServerDocker = new HashMap();
    int containerCount = 0;
    for(int i=0; i<arr.length(); i++)
    {
      if(arr.getJSONObject(i).getString("metadata").equals("Tier"))
      {
        JSONArray arr1 = arr.getJSONObject(i).getJSONArray("subjects");
        HashMap<String, HashSet<String>> server = new HashMap();
        for(int j=0; j<arr1.length(); j++)
        {
          if(arr1.getJSONObject(j).getString("metadata").equals("Server"))
          {
            JSONArray arr2 = arr1.getJSONObject(j).getJSONArray("subjects");
            HashSet<String> container = new HashSet();
            for(int k=0; k<arr2.length(); k++)
            {
              // Only non-empty container vectors are kept; unlike the Kubernetes walk, there is no
              // "cmon" or colon filter.
              if(arr2.getJSONObject(k).getString("metadata").equals("Container") && arr2.getJSONObject(k).getString("vector") != null && !arr2.getJSONObject(k).getString("vector").equals(""))
              {
                container.add(arr2.getJSONObject(k).getString("vector"));
                containerCount++;
              }
            }
            if(container.size() > 0)
            server.put(arr1.getJSONObject(j).getString("vector"), container);
          }
        }
        if(!server.isEmpty())
        {
        // If two tiers share a vector name, the later tier's server map replaces the earlier one,
        // while containerCount still includes the containers of both.
        getTierServerDocker.put(arr.getJSONObject(i).getString("vector"), server);
        }
      }
    }
    if(!getTierServerDocker.isEmpty())
    {
    JSONObject saveINfo =  new JSONObject();
    saveINfo.put("ContainerList", getTierServerDocker);
    saveINfo.put("ContainerCount", containerCount+"");
    return saveINfo.toString();
    }
    else{
    JSONObject saveINfo =  new JSONObject();
    saveINfo.put("resultStatus", "ERROR");
    saveINfo.put("message","Container list is not available in the DB, Please check the test run configuration.");
    return saveINfo.toString();
  }
  }

  /**
   * The request body is accepted but not forwarded. Only a new ResponseWithStatusDTO is passed to
   * the service, whatever the service returns is serialized, and no timing is recorded.
   */
  @Path("/treemenu")
  @POST
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getTreeMenu(TreeMenuRequestDTO treeMenuRequestDTO) {
      ResponseWithStatusDTO responseWithStatusDTO = new ResponseWithStatusDTO();  
      return Response.ok(ServiceUtils.convertTOJSON(treeService.getTreeMenu(responseWithStatusDTO)), MediaType.APPLICATION_JSON).build();
  }
  
  /**
   * Same pattern as the tree menu: the derive menu request is not passed on to the service.
   */
  @Path("/derivemenu")
  @POST
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getDeriveMenu(DeriveMenuRequestDTO deriveMenuRequestDTO) {
      ResponseWithStatusDTO responseWithStatusDTO = new ResponseWithStatusDTO();  
      return Response.ok(ServiceUtils.convertTOJSON(treeService.getDeriveMenu(responseWithStatusDTO)), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Takes no body; the color list comes straight from the service and is timed like the other
   * handlers.
   */
  @POST
  @Path("/colorlist")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getGlobalColorList() {
      long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
      ResponseWithStatusDTO responseWithStatusDTO = treeService.getColorList();
      CommonUtility.setTomcatResponseTime(startTime, responseWithStatusDTO);
      return Response.ok(ServiceUtils.convertTOJSON(responseWithStatusDTO), MediaType.APPLICATION_JSON).build();
  }

  /**
   * The download data is returned as JSON straight from the service, with no timing recorded.
   */
  @POST
  @Path("/download")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getShowDescData(DownloadDataDTO downloadDataDTO) {
      return Response.ok(ServiceUtils.convertTOJSON(treeService.getShowDescData(downloadDataDTO)), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Timing is recorded, but unlike tree and group, no tx_name header is set.
   */
  @POST
  @Path("/getTagKeys")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getTagKeys(TagKeysReqDTO tagKeysReqDTO) {
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    TagKeysResDTO tagKeysResDTO = treeService.getTagKeys(tagKeysReqDTO);
    CommonUtility.setTomcatResponseTime(startTime, tagKeysResDTO);
    return Response.ok(ServiceUtils.convertTOJSON(tagKeysResDTO), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Same shape as getTagKeys: timed, serialized, and sent without headers.
   */
  @POST
  @Path("/getTagValues")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getTagValues(TagValuesReqDTO tagValuesReqDTO) {
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    TagValuesResDTO tagValuesResDTO = treeService.getTagValues(tagValuesReqDTO);
    CommonUtility.setTomcatResponseTime(startTime, tagValuesResDTO);
    return Response.ok(ServiceUtils.convertTOJSON(tagValuesResDTO), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Builds a CloudDataSource from the raw payload for the given data source type, finds the
   * matching MetricDataService, and asks it to authenticate using the operation type held inside
   * the data source rather than the query parameter. Any exception, including one from the
   * factory, is caught and recorded as an error message. The reply is always HTTP 200, with only
   * the connection status serialized.
   */
  @POST
  @Path("/authentication")
  @Produces({MediaType.APPLICATION_JSON})
  public Response authentication(String payload, @QueryParam("dataSourceType") DataSourceType dataSourceType, @QueryParam("operationType") OperationType operationType) {
    // The payload carries credentials, so it is not logged
    logger.info("dataSourceType: {}, operationType: {}", dataSourceType, operationType);
    DataSourceOpResponse authRes = new DataSourceOpResponse();

    try {
      CloudDataSource<DataSource> cloudDataSource = CloudConnectionFactory.getDataSourceDTO(dataSourceType, payload);
      logger.info("cloudDataSource: {}"+cloudDataSource);
      MetricDataService service = DataServiceAdapter.getMetricDataService(cloudDataSource);
      logger.info("service name: {}"+service);

      if(service != null) {
        authRes = service.authentication(cloudDataSource, cloudDataSource.getOperationType());
      } else {
        // When no service matches, the error message is set on the default response and the flow
        // still reaches the same 200 reply.
        authRes.setErrorMsg("Service is not available for the provided Credential");
        logger.error("Service is not available for the provided dataSourceType: {}."+dataSourceType);
      }
    }catch(Exception e) {
      authRes.setErrorMsg("Internal Server Error: "+e.getMessage());
      logger.error("Internal Server Error:", e);
    }
    return Response.ok(ServiceUtils.convertTOJSON(authRes.getConnectionStatus()), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/cloudDataSource/{list}")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response cloudDataSourcelist(@PathParam("list") String list){
  List<String> nameSpaceList = treeService.getCloudDataRegionsOrNameSpace(list);
  return Response.ok(ServiceUtils.convertTOJSON(nameSpaceList), MediaType.APPLICATION_JSON).build();
  }
  

  /**
   * Expects a JSON body with region, st, et, viewBy, tags (an array of arrays of key, value and
   * mode objects), nameSpaceList, accountName and cpmName. These are checked in that order, and
   * the first missing one returns a 400 through buildErrorResponse. Malformed JSON, or a tag
   * lacking key, value or mode, throws JSONException and becomes a 400; any other exception
   * becomes a 500.
   */
  @POST
  @Path("/getAwsRequest")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getAwsRequest(String payload) {
  GetMetricDataResponseDTO getMetricDataResponseDTO= new GetMetricDataResponseDTO();
  try{
  JSONObject jsonObject = new JSONObject(payload);

  // optString returns an empty string rather than null for an absent key, so the isEmpty check is
  // what rejects a missing region.
  String region = jsonObject.optString("region");
  if (region == null || region.isEmpty()) {
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Missing or empty 'region' in request.");
  }

  // optLong defaults to 0, so an absent start time and an explicit 0 are both rejected; the same
  // holds for et and viewBy.
  long st= jsonObject.optLong("st",0);
  if (st==0 ) {
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Missing or empty 'start time' in request.");
  }
  long et= jsonObject.optLong("et",0);
  if (et == 0 ) {
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Missing or empty 'end time' in request.");
  }

  int viewBy = jsonObject.optInt("viewBy",0);
  if(viewBy == 0){
   return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Missing or empty 'viewBy' in request.");
  }

  JSONArray subjectTagsArray = jsonObject.optJSONArray("tags");
  if (subjectTagsArray == null || subjectTagsArray.length() == 0) {
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Missing or empty 'subjectTags' in request.");
  }
  List<List<SubjectTags>> tags = new ArrayList<>();
  for (int i = 0; i < subjectTagsArray.length(); i++) {
    // Groups that are empty or not arrays are skipped. A tags array made only of such groups
    // therefore passes validation, and an empty list is sent to the service.
    JSONArray tagGroupArray = subjectTagsArray.optJSONArray(i);
    if (tagGroupArray == null || tagGroupArray.length() == 0) {
      continue; // skip empty or invalid
    }

    List<SubjectTags> tagGroup = new ArrayList<>();
    for (int j = 0; j < tagGroupArray.length(); j++) {
      JSONObject tagObj = tagGroupArray.getJSONObject(j);
      Integer modeInt = tagObj.getInt("mode");  // Deserialize as int
      // Narrowing keeps only the low 16 bits: mode 1 stays 1, while 70000 becomes 4464.
      short mode = modeInt.shortValue();          // Narrow to short
      // For this endpoint, the last three SubjectTags arguments are always empty strings.
      tagGroup.add(new SubjectTags(tagObj.getString("key"), tagObj.getString("value"), mode, "", "", ""));
    }
    tags.add(tagGroup);
  }

  JSONArray nameSpaceListArray = jsonObject.optJSONArray("nameSpaceList");
  if (nameSpaceListArray == null || nameSpaceListArray.length() == 0) {
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Missing or empty 'namespaces' in request.");
  }
  List<String> nameSpaceList = new ArrayList<>();
  for (int i = 0; i < nameSpaceListArray.length(); i++) {
    nameSpaceList.add(nameSpaceListArray.getString(i));
  }

  String accountName = jsonObject.optString("accountName");
  if (accountName == null || accountName.isEmpty()) {
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Missing or empty 'accountName' in request.");
  }
  String cpmName = jsonObject.optString("cpmName");
  if (cpmName == null || cpmName.isEmpty()) {
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Missing or empty 'cpmName' in request.");
   }
  // The service is resolved only after every field has been validated, so a bad payload never
  // reaches the adapter.
  MetricDataService service= DataServiceAdapter.getMetricDataService(accountName);
  if (service == null) {
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Service is not available for the provided 'accountName'.");
  }
  // The region comes from the payload, and the last two arguments are passed as null.
  getMetricDataResponseDTO = service.getMetricsData(region, st, et, viewBy, tags, nameSpaceList, accountName, cpmName, null, null);
     
  } catch (JSONException e) {
    logger.error("Invalid JSON format or data: " + e); 
    return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(), "Invalid JSON format or data: " + e.getMessage());
  } catch (Exception e) {
    logger.error("Internal server error:  " + e);
    return treeService.buildErrorResponse(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), "Internal server error: " + e.getMessage());
  }

  return Response.ok(ServiceUtils.convertTOJSON(getMetricDataResponseDTO), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Azure variant that takes an already deserialized map. Absent numeric fields default to 0 and
   * absent strings to empty, and validateCommonFields checks them before any tag conversion. A
   * value of the wrong type, such as a string st, fails its cast and, like any exception here,
   * returns a 500.
   */
  @POST
  @Path("/azure/metric")
  @Compress
  @Produces({MediaType.APPLICATION_JSON })
  public Response getAzureMetrics(Map<String, Object> payload) {
    try {
      long st = ((Number) payload.getOrDefault("st", 0)).longValue();
      long et = ((Number) payload.getOrDefault("et", 0)).longValue();
      int viewBy = ((Number) payload.getOrDefault("viewBy", 0)).intValue();
      String accountName = (String) payload.getOrDefault("accountName", "");
      String cpmName = (String) payload.getOrDefault("cpmName", "");
      // This unchecked cast does not inspect element types; a malformed element surfaces as a
      // ClassCastException in the loop below.
      List<List<Map<String, Object>>>  tagsArray = (List<List<Map<String, Object>>>) payload.get("tags");
      Response validationResponse = validateCommonFields(st, et, viewBy, accountName, cpmName, tagsArray);
      if (validationResponse != null) {
        return validationResponse;
      }
      
      List<List<SubjectTags>> tags = new ArrayList<>();
      for (List<Map<String, Object>> innerList : tagsArray) {
          List<SubjectTags> subjectTagList = new ArrayList<>();
          for (Map<String, Object> tagObj : innerList) {
              String key = (String) tagObj.get("key");
              String value = (String) tagObj.get("value");
              // For a tag without mode, the Number cast yields null and shortValue throws, which
              // ends in the 500 branch.
              short mode = ((Number) tagObj.get("mode")).shortValue();
  
              subjectTagList.add(new SubjectTags(key, value, mode, "", "", ""));
          }
          tags.add(subjectTagList);
      }

      MetricDataService service = DataServiceAdapter.getMetricDataService(accountName);
      if (service == null) {
        return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Service is not available for the provided 'accountName'.");
      }
      // Azure queries always use the region "global" and pass no namespace list.
      GetMetricDataResponseDTO dto = service.getMetricsData("global", st, et, viewBy, tags, null, accountName, cpmName, null, null);
      return Response.ok(ServiceUtils.convertTOJSON(dto), MediaType.APPLICATION_JSON).build();
      
      } catch (Exception e) {
          logger.error("Internal server error: " + e);    
          return treeService.buildErrorResponse(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), "Internal server error: " + e.getMessage());
    }
  }

  /**
   * Returns null when every check passes; otherwise returns the 400 response for the first failing
   * check, in the order start, end, start versus end, account, cpm, viewBy, tags. For example,
   * st=200 with et=100 fails the ordering check, while st=et=100 passes. Each tag group must hold
   * exactly one entry, but its key, value and mode are not inspected here.
   */
  private Response validateCommonFields(long st, long et, int viewBy, String accountName, String cpmName, List<List<Map<String, Object>>> tagsArray) {
    if (st == 0) {
      return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(), "Missing or empty 'start time' in request.");
    }
    if (et == 0) {
      return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(), "Missing or empty 'end time' in request.");
    }
    if (st > et) {
      return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(), "'start time' cannot be greater than 'end time'.");
    }
    if (accountName == null || accountName.isEmpty()) {
      return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(), "Missing or empty 'accountName' in request.");
    }
    if (cpmName == null || cpmName.isEmpty()) {
      return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(), "Missing or empty 'cpmName' in request.");
    }
    if (viewBy == 0) {
      return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(), "Missing or invalid 'viewBy' value.");
    }
    // A null or empty tags list falls to the else branch and is rejected.
    if (tagsArray != null && !tagsArray.isEmpty()) {
        for (List<Map<String, Object>> innerList : tagsArray) {
            if (innerList.size() != 1) {
              return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(),"Each tag group must contain exactly one tag object with key 'ResourceId', a valid value, and mode 1.");
            }
        }
    }
    else {
      return treeService.buildErrorResponse(Response.Status.BAD_REQUEST.getStatusCode(), "Missing or empty 'tags' in request.");
    }
   return null;
  }
}
