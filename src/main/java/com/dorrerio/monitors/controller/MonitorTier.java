/*
 * Serves the "topology" REST endpoints: tier, server and instance lookups, the topology list, tier
 * assignment rules, backend mapping files, and adding or deleting topologies. The getAttributes
 * handlers hand off to MonitorInfoServiceImpl and let JAX-RS serialize the returned beans. The
 * rule handlers use TierAssignRuleImpl with Gson and turn any failure into HTTP 500. getTiers and
 * getServers build a ClusterInfoDTO from the tomcat query parameters when a port is given. They
 * then wrap the lookup in a status/error/data envelope, which Gson renders. The class mixes
 * org.json and org.json.simple objects, so response types have to be chosen with care.
 */
package com.dorrerio.monitors.controller;

import com.dorrerio.geoend2end.impl.End2EndServiceImpl;
import com.dorrerio.geoend2end.service.End2EndService;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.monitors.dto.ServerRequestDTO;
import com.dorrerio.monitors.services.MonitorInfoServices;
import com.dorrerio.monitors.services.impl.MonitorInfoServiceImpl;
import com.dorrerio.monitors.dto.ClusterInfoDTO;
import com.dorrerio.topology.bean.Instance;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.monitors.dto.ServerDTO;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TierAssignRuleDTO;
import com.dorrerio.topology.bean.TierAssignRuleImpl;
import com.dorrerio.topology.bean.TierAssignRuleServices;
import com.dorrerio.monitors.dto.TierDTO;
import com.dorrerio.topology.bean.TopologyUtils;
import com.dorrerio.utils.ServiceUtils;
import com.google.gson.Gson;
import com.mongodb.MongoTimeoutException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import pac1.Bean.Log;

@Path("topology")
public class MonitorTier {
 
	/**
	 * Tag used as the first argument of most Log calls here. The rule handlers pass the same text
	 * as a literal instead.
	 */
	private static final String className = "MonitorTier";
	/**
	 * Created once per resource instance and used only by getBackendMappingFile.
	 */
	End2EndService end2endService = new End2EndServiceImpl();
	/**
	 * Public and static, so a single ClusterInfoDTO is shared by every MonitorTier instance and by
	 * any code that reaches it through the class.
	 */
	public static ClusterInfoDTO clusterInfo = new ClusterInfoDTO();
    /**
     * Returns the tier list of the given topology.
     * 
     * @param topoName
     * @param productKey
     * @param userName
     * @param testRun
     * @return list of tiers
     * @throws Exception 
     */
	@GET
    @Path("/getAttributes/Tiers")
    @Produces({MediaType.APPLICATION_JSON })
   @Compress
    public List<Tier> getAllTierObject (@QueryParam("topoName") String topoName,@QueryParam("productKey") String productKey,@QueryParam("userName") String userName,@QueryParam("testRun") String testRun) throws MongoTimeoutException, Exception {
		 // Both catch blocks rethrow unchanged, so MongoTimeoutException and other failures pass
		 // on to the JAX-RS runtime exactly as the service raised them.
		 try {
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
                Log.debugLogAlways(className, "getTierList","", "","topoName = "+topoName);
		
		// Arguments go in the order product key, user, topology name, test run. The lookups by id
		// below follow the same order, except the server-by-id call.
		return ms.getTierList(productKey,userName,topoName,testRun);
		 }catch(MongoTimeoutException e) {
		   throw e;
		 }catch(Exception e) {
		   throw e;
		 }
	}
	
	/**
	 * Get the tier with the given tier id
	 * @param tierId
	 * @param topoName
	 * @param productKey
	 * @param userName
	 * @param testRun
	 * @return  returns the object of particular Tier 
	 * @throws Exception 
	 */
	@GET
	@Path("/getAttributes/Tiers/{TiersId}")
	@Produces({MediaType.APPLICATION_JSON })
	@Compress
	public Tier getTierObjectByTierId (@PathParam("TiersId") int tierId,@QueryParam("topoName") String topoName,@QueryParam("productKey") String productKey,@QueryParam("userName") String userName,@QueryParam("testRun") String testRun) throws MongoTimeoutException, Exception {
		
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
                 Log.debugLogAlways(className, "getTierList","", "","topoName = "+topoName);
                 return ms.getTierObjectByTierId(tierId,productKey,userName,topoName,testRun);
	}
	/**
	 * This api will return list of servers of the given tier
	 * 
	 * @param tierId
	 * @param topoName
	 * @param productKey
	 * @param userName
	 * @param testRun
	 * @return  It will return list of servers from particular object
	 * @throws Exception 
	 */
	@GET
	@Path("/getAttributes/Tiers/{TiersId}/Servers")
	@Produces({MediaType.APPLICATION_JSON })
	@Compress
	public List<Server> getServerObjectsByTierId (@PathParam("TiersId") int tierId,@QueryParam("topoName") String topoName,@QueryParam("productKey") String productKey,@QueryParam("userName") String userName,@QueryParam("testRun") String testRun) throws MongoTimeoutException, Exception {
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
                Log.debugLogAlways(className, "getTierList","", "","topoName = "+topoName);
		return ms.getServerObjectsByTierId(tierId,productKey,userName,topoName,testRun);
	}
	

	/**
	 * get ServerObject by tier id and server id
	 * 
	 * @param tierId
	 * @param serverId
	 * @param topoName
	 * @param productKey
	 * @param userName
	 * @param testRun
	 * @return
	 * @throws Exception 
	 */
	@GET
	@Path("/getAttributes/Tiers/{TiersId}/Servers/{ServerId}")
	@Produces({MediaType.APPLICATION_JSON })
	@Compress
	public List<Server> getServerObjectByTierIdAndServerId (@PathParam("TiersId") int tierId, @PathParam("ServerId") int serverId,@QueryParam("topoName") String topoName,@QueryParam("productKey") String productKey,@QueryParam("userName") String userName,@QueryParam("testRun") String testRun) throws MongoTimeoutException, Exception {
     MonitorInfoServices ms = new MonitorInfoServiceImpl();
		
		// This call passes tierId, serverId, topoName, productKey, testRun, which is a different
		// order and set of arguments from the neighbouring calls. Match the service signature when
		// editing it.
		return ms.getServerObjectByTierIdAndServerId(tierId, serverId,topoName,productKey,testRun);
	}
	
      /**
       * Get Instance List By Tier Id And Server Id	
       * 
       * @param tierId
       * @param serverId
       * @param topoName
       * @param productKey
       * @param userName
       * @param testRun
       * @return
       * @throws Exception 
       */
        @GET
	@Path("/getAttributes/Tiers/{TiersId}/Servers/{ServerId}/Instances")
	@Produces({MediaType.APPLICATION_JSON })
	@Compress
	public List<Instance> getInstancesObjectByTierIdAndServerId (@PathParam("TiersId") int tierId, @PathParam("ServerId") int serverId,@QueryParam("topoName") String topoName,@QueryParam("productKey") String productKey,@QueryParam("userName") String userName,@QueryParam("testRun") String testRun) throws MongoTimeoutException, Exception {
   
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
                Log.debugLogAlways(className, "getTierList","", "","topoName = "+topoName);
		
		return ms.getInstancesObjectByTierIdAndServerId(tierId, serverId,productKey,userName,topoName,testRun);
	}
	/**
	 * Get Instance List BY Tier id, Server id and Instance id
	 * @param InstanceId
	 * @param tierId
	 * @param serverId
	 * @param topoName
	 * @param productKey
	 * @param userName
	 * @param testRun
	 * @return
	 * @throws Exception 
	 */
	@GET
	@Path("/getAttributes/Tiers/{TiersId}/Servers/{ServerId}/Instances/{InstanceId}")
	@Produces({MediaType.APPLICATION_JSON })
	@Compress
	public List<Instance> getInstancesObjectByTierIdAndServerIdAndInstanceID (@PathParam("InstanceId") int InstanceId ,@PathParam("TiersId") int tierId, @PathParam("ServerId") int serverId,@QueryParam("topoName") String topoName,@QueryParam("productKey") String productKey,@QueryParam("userName") String userName,@QueryParam("testRun") String testRun) throws MongoTimeoutException, Exception {
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
                Log.debugLogAlways(className, "getTierList","", "","topoName = "+topoName);
		
		// The instance id is passed after the topology name, not in the order of the path
		// segments.
		return ms.getInstancesObjectByTierIdAndServerIdAndInstanceID(tierId, serverId,productKey,userName,topoName,InstanceId,testRun);
	}

	@POST
	@Path("/getAttributes/Tiers/getBackendMappingFile")
	@Produces("application/json")
	@Compress
	public Response getBackendMappingFile(String requestBody)
	  {
	    JSONObject json = null;
    try
    {
      // The body must be a JSON object. Malformed text throws JSONException, which the catch below
      // turns into a 500.
      json = new JSONObject(requestBody);

      // A missing "src_tier" key or a non-array value also throws and ends in a 500.
      JSONArray tier = json.getJSONArray("src_tier");

      List<String> list = new ArrayList<String>();

      // Each array element becomes its string form, so ["web", 3] gives the list "web", "3".
      for(int i = 0, size = tier.length(); i < size; i++)
        list.add(tier.get(i).toString());

      Object mappingFile = end2endService.getBackendMappingFile(list);
      // The mapping result is converted with ServiceUtils.convertTOJSON and sent with status 200.
      return Response.ok(ServiceUtils.convertTOJSON(mappingFile), MediaType.APPLICATION_JSON).build();
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getBackendMappingFile", "", "", "Error in getting backend mapping file due to Exception - " + e);
      // Every failure is logged and answered with an empty 500 response, so the client gets no
      // error text.
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
    }
	  }
	
	@GET
	@Path("/getTierAssignRules")
	@Produces({MediaType.APPLICATION_JSON})
	public String getTierAssignRules(@QueryParam("topoName") String topoName) {
		
		TierAssignRuleServices impl = null;
		Gson gson = new Gson();
		String result = "";
		try {
			impl = new TierAssignRuleImpl();
			// Gson serializes whatever the service returns; a null result becomes the text "null".
			result = gson.toJson(impl.getTierAssignRules(topoName));
		} catch (Exception e) {
			Log.errorLog("MonitorTier", "getTierAssignRules", "", "", "Error in getting TierAssignRule list due to Exception - " + e);
			// After logging, the exception is wrapped so JAX-RS answers with HTTP 500 instead of a
			// normal body.
			throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
		}
		return result;
	}
	
	@POST
	@Path("/saveTierAssignRules")
	@Produces({MediaType.APPLICATION_JSON})
	public String saveTierAssignRules(TierAssignRuleDTO tierAssignRuleDTO) {
		
		TierAssignRuleServices impl = null;
		Gson gson = new Gson();
		String result = "";
		try {
			impl = new TierAssignRuleImpl();
			// The response is the service's result for the posted rule, rendered by Gson.
			result = gson.toJson(impl.saveTierAssignRules(tierAssignRuleDTO));
		} catch (Exception e) {
			Log.errorLog("MonitorTier", "saveTierAssignRules", "", "", "Error in saving TierAssignRule list due to Exception - " + e);
			throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
		}
		return result;
	}
	
	@POST
	@Path("/deleteTierAssignRules")
	@Produces({MediaType.APPLICATION_JSON})
	public String deleteTierAssignRule(@QueryParam("ruleName") String ruleName) {
		
		TierAssignRuleServices impl = null;
		Gson gson = new Gson();
		String result = "";
		try {
			impl = new TierAssignRuleImpl();
			// The rule to delete comes from the query string, not from the POST body.
			result = gson.toJson(impl.deleteTierAssignRule(ruleName));
		} catch (Exception e) {
			Log.errorLog("MonitorTier", "deleteTierAssignRule", "", "", "Error in deleting TierAssignRule list due to Exception - " + e);
			throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
		}
		return result;
	}

	@GET
	@Path("/topology")
	@Produces({ MediaType.APPLICATION_JSON })
	@Compress
	public String getListOfTopology(@QueryParam("tr") String testRunNumber)
			throws MongoTimeoutException, Exception {
		Gson gson = new Gson();
		// The response is built with org.json and written with toString; the service result itself
		// is an org.json.simple object.
		org.json.JSONObject resultObj = new org.json.JSONObject();
		try {
			MonitorInfoServices ms = new MonitorInfoServiceImpl();
			org.json.simple.JSONObject topoInfoObj = new org.json.simple.JSONObject();
			topoInfoObj = ms.getListOfTopology(testRunNumber);
			// The cast unboxes the status flag. If "status" is missing, the NullPointerException
			// is caught by the generic handler below and the client gets a Fail response.
			if((Boolean)topoInfoObj.get("status")) {
				List<String> topoList = (List<String>) topoInfoObj.get("topoList");
				// Sorted without regard to case, unlike the info endpoint:
				// ["beta","Alpha","alpha"] becomes ["Alpha","alpha","beta"]. Alpha and alpha tie,
				// so the stable sort keeps their input order.
				Collections.sort(topoList, String.CASE_INSENSITIVE_ORDER);
				resultObj.put("status", "Success");
				resultObj.put("topoList", topoList);
				resultObj.put("topoName", topoInfoObj.get("topoName"));
			} else {
				resultObj.put("status", "Fail");
				resultObj.put("error", "Unable to get topology list");
			}
			return resultObj.toString();
		} catch (MongoTimeoutException e) {
			resultObj.put("status", "Fail");
			// The exception's toString is wrapped in literal quote characters, so the error string
			// itself starts and ends with a quote.
			resultObj.put("error", "\""+e+"\"");
			return resultObj.toString();
		} catch (Exception e) {
			resultObj.put("status", "Fail");
			resultObj.put("error", "\""+e+"\"");
			return resultObj.toString();
		}
	}
	
	
	
	@GET
	@Path("/getTiers")
	@Produces({MediaType.APPLICATION_JSON})
	@Compress
	public String getTiers(@QueryParam("topoName") String topoName, 
			       @QueryParam("tr") String testRunNum,
			       @QueryParam("protocol") String protocol,
			       @QueryParam("tomcatIP") String tomcatIP,
			       @QueryParam("tomcatPort") String tomcatPort,
			       @QueryParam("clusterNodeName") String clusterNodeName,
			       @QueryParam("outputFormat") int outputFormat,
			       @QueryParam("agentType") String agentType,
			       @QueryParam("addAllTier") int addAllTier,
			       @QueryParam("status") int status,
			       @QueryParam("includeAllTiers") @DefaultValue("false") boolean includeAllTiers) {
		
		org.json.simple.JSONObject resultObj = new org.json.simple.JSONObject();
		Gson gson = new Gson();
		List<TierDTO> allTierList = new ArrayList<TierDTO>();
		List<TierDTO> tierList = new ArrayList<TierDTO>();

		TopologyUtils topoUtils = new TopologyUtils();
		// The flag is set on TopologyUtils only when true, so the default false leaves it
		// untouched.
		if(includeAllTiers)
		  topoUtils.setAllTierFlag(includeAllTiers);
		// Filled in by getTierListFromNDC. Any text in it marks the response as failed, but the
		// tier data is still returned.
		StringBuffer errMsg = new StringBuffer();
		
		Log.debugLogAlways(className, "getTiers", "", "", "topoName = "+topoName+"tr = "+testRunNum+", protocol = "+protocol+", tomcatIP = "+tomcatIP+", tomcatPort = "+tomcatPort+", clusterNodeName =  "+clusterNodeName+", outputFormat= "+outputFormat+", agentType = "+agentType+", addAllTier = "+addAllTier+", status = "+status);
		try {
			
			ClusterInfoDTO clusterInfoDTO = null;
			// Cluster details are sent only when tomcatPort is given and is not "0". Otherwise
			// null is passed down.
			if(tomcatPort!=null && !tomcatPort.equals("0")){
				clusterInfoDTO = new ClusterInfoDTO();
				clusterInfoDTO.setProtocol(protocol);
				clusterInfoDTO.setTomcatIP(tomcatIP);
				try{
				// A port such as "80a" fails to parse: the error is logged, the port stays at the
				// DTO's default, and the other fields are still set.
				clusterInfoDTO.setTomcatPort(Integer.parseInt(tomcatPort));
				}catch(NumberFormatException e){
					Log.errorLog("MonitorTier","getTiers", "", "", "Error in getting tomcat Port - "+ e);
				}
				clusterInfoDTO.setCname(clusterNodeName);
				clusterInfoDTO.setTr(testRunNum);
			}
			
			// If this throws, allTierList keeps the empty list from its declaration, so the
			// response carries data [] with status false.
			allTierList = topoUtils.getTierListFromNDC(outputFormat,agentType,testRunNum,topoName,errMsg,clusterInfoDTO,status);
			// Only the value 1 adds the placeholder. A missing addAllTier parameter arrives as 0,
			// which skips it. add(0, ...) requires the returned list to allow insertion.
			if(addAllTier==1)
			{
				TierDTO allTierObj = new TierDTO();
				// The placeholder has only the name "All Tiers" set and always sits first in the
				// list.
				allTierObj.settName("All Tiers");
				allTierList.add(0,allTierObj);
			}
			if(errMsg.length()>0)
			   resultObj.put("status",false);
			else
			     resultObj.put("status",true);
			// The StringBuffer itself is stored; Gson writes it as a plain string, empty when no
			// error happened.
			resultObj.put("error", errMsg);
		}catch(Exception e) {
			resultObj.put("status",false);
			resultObj.put("error", "\""+e+"\"");
		}
		// data is added after the try, so it is present on success and on failure.
		resultObj.put("data", allTierList);	
		// Gson renders the whole map, including the TierDTO list, instead of the JSONObject's own
		// serializer.
		return gson.toJson(resultObj);
		
	}
	
	@POST
	@Path("/getServers")
	@Produces({MediaType.APPLICATION_JSON})
	@Compress
	public String getServers(ServerRequestDTO reqDto, @QueryParam("tr") String testRunNum,
			                                   @QueryParam("protocol") String protocol,
							   @QueryParam("tomcatIP") String tomcatIP,
							   @QueryParam("tomcatPort") String tomcatPort,
							   @QueryParam("clusterNodeName") String clusterNodeName) {
		
		org.json.simple.JSONObject resultObj = new org.json.simple.JSONObject();
		Gson gson = new Gson();
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
		Log.debugLogAlways(className, "getServers", "","", "tr = "+testRunNum+", reqDto.getTr() = "+ reqDto.getTr() +", protocol = "+protocol+", tomcatIP = "+tomcatIP+", tomcatPort = "+tomcatPort+", clusterNodeName =  "+clusterNodeName);
		try {
		     StringBuffer errMsg = new StringBuffer();
		     ClusterInfoDTO clusterInfoDTO = null;
		     // Same cluster handling as getTiers, except the test run comes from the request body,
		     // not from the tr query parameter.
		     if(tomcatPort!=null && !tomcatPort.equals("0")){
			 clusterInfoDTO = new ClusterInfoDTO();
			 clusterInfoDTO.setProtocol(protocol);
			 clusterInfoDTO.setTomcatIP(tomcatIP);
			 try{
			  clusterInfoDTO.setTomcatPort(Integer.parseInt(tomcatPort));}
			 catch(NumberFormatException e) {
			      Log.errorLog("MonitorTier","getServers", "", "", "Error in getting tomcat Port - "+ e);
			 }
			 clusterInfoDTO.setCname(clusterNodeName);
			 clusterInfoDTO.setTr(reqDto.getTr());
		     }
		    // Tier, output format, agent type, topology and status all come from the posted DTO.
		    // The service reports problems by appending to errMsg.
		    List<ServerDTO> serverDto = ms.getServerListByTierName(reqDto.getTier(),clusterInfoDTO,reqDto.getAddAllAnyServer(),reqDto.getOutputFormat(),reqDto.getAgentType(),reqDto.getTr(),reqDto.getTopoName(),errMsg,reqDto.getStatus()); 
		    if(errMsg.length()>0)
			resultObj.put("status",false);
		    else
			resultObj.put("status",true);
		    resultObj.put("error", errMsg);
		    resultObj.put("data", serverDto);
		    // On success the envelope holds status, error text and the server list. On an
		    // exception the catch below returns status false and the quoted exception text with no
		    // data key.
		    return gson.toJson(resultObj);
		}catch(Exception e) {
			resultObj.put("status",false);
			resultObj.put("error", "\""+e+"\"");
			return gson.toJson(resultObj);
		}
	}
	
	@GET
	@Path("/addTopology")
	@Produces({ MediaType.APPLICATION_JSON })
	@Compress
	public org.json.simple.JSONObject addTopology(@QueryParam("createdBy") String createdBy, @QueryParam("topoName") String topoName) {
		
		TopologyUtils topoUtils = new TopologyUtils();
		// The JSON result from TopologyUtils.addTopology is returned as is, with topology name
		// first and creator second.
		return   topoUtils.addTopology(topoName,createdBy);
		
	}
	

	@GET
	@Path("/deleteTopology")
	@Produces({ MediaType.APPLICATION_JSON })
	@Compress
	public org.json.simple.JSONObject deleteTopology(@QueryParam("createdBy") String createdBy, @QueryParam("topoName") String topoName) {
		
		TopologyUtils topoUtils = new TopologyUtils();
		
		// Like addTopology, this returns TopologyUtils' JSON result directly, with the same
		// argument order.
		return   topoUtils.deleteTopology(topoName,createdBy);
		
	}
	

}
