/*
 * Serves the REST endpoints under /selfService for Kubernetes stack operations, profiles,
 * inventory, pods, accounts and deployments. Many handlers take the user name and product key from
 * the "cctx" request header, and a header value replaces any matching query parameter. When
 * SAASUtil.isSAASNDEMode() is true, some handlers forward the call to the same endpoint under the
 * path base through SAASUtil.saasCall. If that call throws, they fall back to local work. Local
 * work goes to one shared SaasService, while profile and inventory services are built per request.
 * Responses are JSON, and several handlers copy the HTTP status from the SaasResponse or write an
 * audit entry whose errors are ignored.
 */
package com.dorrerio.saas.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.saas.dto.AccountDetailsDTO;
import com.dorrerio.saas.dto.K8sProfileDTO;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;
import com.dorrerio.saas.service.InventoryService;
import com.dorrerio.saas.service.ProfileService;
import com.dorrerio.saas.service.SaasService;
import com.dorrerio.saas.service.impl.InventoryServiceImpl;
import com.dorrerio.saas.service.impl.ProfileServiceImpl;
import com.dorrerio.saas.service.impl.SaasServiceImpl;
import com.dorrerio.utils.ServiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.SAASUtil;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

@Path("/selfService")
public class SaasServicesController {

  /**
   * Built with the controller and shared by every handler that uses SaasService; ProfileService
   * and InventoryService are instead created inside each handler call.
   */
  SaasService saasService = new SaasServiceImpl();
  /**
   * Base for forwarded calls; each handler appends "selfService/" plus its endpoint, so
   * /k8sServices forwards to "/DashboardServer/v2/saas/selfService/k8sServices".
   */
  private static final String path = "/DashboardServer/v2/saas/";
  private static final String className = "SaasServicesController";
	
	/**
	 * Runs a Kubernetes service operation described by the request body, forwarding it when SAAS
	 * mode is on, and otherwise calling k8Services locally and auditing the operation name.
	 */
	@POST
	@Path("/k8sServices")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response saasServices(SaasReq saasRequest, @Context ContainerRequestContext crc, @QueryParam("userName") String userName, @QueryParam("productKey") String productKey) {

	// Header values take priority over the userName and productKey query parameters; without a
	// parsable header the query values are used as given.
	Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));

	if (cctx != null) {
	userName = cctx.get("u");
	productKey = cctx.get("pk");
	// The body's user name is overwritten only when the header exists; otherwise the body keeps
	// its own value unless the null check below replaces it.
	saasRequest.setUserName(userName);
	}
		
    
    // In SaaS mode the request is forwarded; on failure it is handled locally
    if (SAASUtil.isSAASNDEMode()) 
    {
      // Only the user name and product key travel as query parameters; the request body is
      // forwarded separately as the payload.
      HashMap<String, Object> tempMap = new HashMap<String, Object>();
      tempMap.put("userName", userName);
      tempMap.put("productKey", productKey);
      try 
      {
        // The forwarded SaasResponse is returned with status 200 whatever status it carries.
        return Response.ok(SAASUtil.saasCall(path + "selfService/k8sServices", "Post", tempMap, saasRequest, SaasResponse.class), MediaType.APPLICATION_JSON).build();
      } 
      catch (Exception e)
      {
      }
    }


		// With no user name from header or query, the local call runs as "admin", replacing any
		// name already in the body.
		if(userName == null) {
		saasRequest.setUserName("admin");
		}
		SaasResponse response = saasService.k8Services(saasRequest);
				
			try {
				if (productKey != null) {
				// The first segment of the product key before ":" is passed as a separate
				// argument, so "a:b" gives "a"; a key without ":" passes whole. Audit failures are
				// swallowed so the response is still sent.
				CavAuditLogger.log(3, productKey.split(":")[0], productKey,rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Cluster_Home"),  ActivityName.SAAS_OPERATION.getActivityName(), saasRequest.getOperation()  + " started Successfully");
				}
			} catch (Exception e) {
			}
					
		// The HTTP status is copied from the service's SaasResponse rather than fixed at 200.
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
	}
	
	/**
	 * Polls the status of an operation on a stack; a missing id query parameter arrives as 0
	 * because the parameter is a primitive int.
	 */
	@GET
	@Path("/k8sServicesStatus")
	@Produces(MediaType.APPLICATION_JSON)
	public Response saasServicesStatus(@QueryParam("operation") String operation, @QueryParam("id") int id, @QueryParam("k8sStackType") String k8sStackType) 
  {
    if (SAASUtil.isSAASNDEMode()) 
    {
      HashMap<String, Object> tempMap = new HashMap<String, Object>();
      tempMap.put("operation", operation);
      tempMap.put("k8sStackType", k8sStackType);
      // The int id is autoboxed into the Object map for forwarding.
      tempMap.put("id", id);
      try 
      {
        return Response.ok(SAASUtil.saasCall(path + "selfService/k8sServicesStatus", "Get", tempMap, null, SaasResponse.class), MediaType.APPLICATION_JSON).build();
      }
      catch (Exception e)
      {
      }
    }
    SaasResponse response = saasService.k8ServicesStatus(operation, id, k8sStackType);
    return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}
	
	/**
	 * Reports deployment status for one user and never forwards. A cavToken, when present, decides
	 * the user and the header is not read; with neither token nor header the service receives a
	 * null user name.
	 */
	@GET
	@Path("/getPodStatus")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getPodStatus(@Context ContainerRequestContext crc , @QueryParam("cavToken") String cavToken) 
  {
		String userName=null;
    if(cavToken != null) 
    {
      userName = RestAPITokenValidation.getCavTokenUser(cavToken,false);
    } 
    else 
    {  		
    	Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
      if (cctx != null)
      {
        userName = cctx.get("u");
      }
    }

		SaasResponse response = saasService.getDeploymentStatus(userName);
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}
	

	
	/**
	 * Returns the cluster data string from the service unchanged, without JSON conversion, and
	 * never forwards; the product key is used only for the audit entry.
	 */
	@GET
	@Path("/getK8sCluster")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getK8sCluster(@Context ContainerRequestContext crc) {
	 Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
	 String productKey = null;
	 if (cctx != null) {
	  productKey = cctx.get("pk");
	 }
			
		String response = saasService.getK8sCluster();
			
			try {
				if (productKey != null) {
				CavAuditLogger.log(3, productKey.split(":")[0], productKey,rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Cluster_Home"),  ActivityName.SAAS_OPERATION.getActivityName(), "Cluster data loaded Successfully");
				}
			} catch (Exception e) {
			}
			
		return Response.ok(response, MediaType.APPLICATION_JSON).build();
	}
	
	
	/**
	 * Loads the Kubernetes profile, forwarding in SAAS mode. The product key is read before
	 * forwarding but is only used for the local audit entry.
	 */
	@GET
	@Path("/getK8sProfile")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getK8sProfile(@Context ContainerRequestContext crc) 
  {
    
    Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
    String productKey = null;
    if (cctx != null) 
    {
      productKey = cctx.get("pk");
    }
    if (SAASUtil.isSAASNDEMode()) 
    {
      try 
      {
        SaasResponse response = SAASUtil.saasCall(path + "selfService/getK8sProfile", "Get", null, null, SaasResponse.class);
        // If the forwarded call returns null, the status lookup throws, the catch swallows it, and
        // the profile is loaded locally instead.
        return Response.ok(response, MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
      } 
      catch (Exception e) {}
    }
		ProfileService profileService = new ProfileServiceImpl();
		SaasResponse response = profileService.getK8sProfile();
		try 
    {
      if (productKey != null) 
      {
        CavAuditLogger.log(3, productKey.split(":")[0], productKey,rptUtilsBean.getModuleNameForAuditLog("SAAS", null, "Cluster_Home"),  ActivityName.SAAS_OPERATION.getActivityName(), "Profile loaded Successfully");
      }
    } 
    catch (Exception e) {}
			
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
	}
	
	/**
	 * Creates, changes or removes a profile as described by the DTO through a per-call
	 * ProfileService; no user context or forwarding is involved.
	 */
	@POST
	@Path("/profileOperation")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response profileOperation(K8sProfileDTO profile) {
		ProfileService profileService = new ProfileServiceImpl();

		SaasResponse response = profileService.profileOperation(profile);
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
	}
	

	/**
	 * Upgrades a build through the same saasService.k8Services call used by /k8sServices, but
	 * without the admin default or audit entry.
	 */
	@POST
	@Path("/upgradeBuild")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response upgradeBuild(SaasReq saasRequest, @Context ContainerRequestContext crc, @QueryParam("userName") String userName) 
  {
    Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
    if (cctx != null) 
    {
      userName = cctx.get("u");
    }
    // Unlike saasServices, the body's user name is always overwritten, even with null when neither
    // header nor query supplies one.
    saasRequest.setUserName(userName);

    if (SAASUtil.isSAASNDEMode()) 
    {
      HashMap<String, Object> tempMap = new HashMap<String, Object>();
      tempMap.put("userName", userName);
      try 
      {
        SaasResponse response = SAASUtil.saasCall(path + "selfService/upgradeBuild", "Post", tempMap, saasRequest, SaasResponse.class);
        // The forwarded response's own status becomes the HTTP status here, unlike the forwarding
        // in saasServices.
        return Response.ok(response, MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
      } 
      catch (Exception e) {}
    }
    SaasResponse response = saasService.k8Services(saasRequest);
    return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
	}
  
	/**
	 * Fetches error logs for an operation on a stack locally; a missing k8sStackId arrives as 0.
	 */
	@GET
	@Path("/getLogs")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getErrorLogs(@QueryParam("operation") String operation, @QueryParam("k8sStackId") int k8sStackId) {
		SaasResponse response = saasService.getErrorLogs(operation, k8sStackId);
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}
	
	/**
	 * Passes the whole request to a per-call InventoryService, and the HTTP status follows the
	 * returned SaasResponse.
	 */
	@POST
	@Path("/inventoryOperation")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response saveInventory(SaasReq saasRequest) {
		InventoryService inventoryService = new InventoryServiceImpl();

		SaasResponse response = inventoryService.inventoryOperation(saasRequest);
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
	}
	
	/**
	 * Takes the pod name from the query string only; no request body is read despite the JSON
	 * consumes type.
	 */
	@POST
	@Path("/saveLoginTime")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response saveLoginTime(@QueryParam("podName") String podName) {

		SaasResponse response = saasService.saveLoginTime(podName);
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
	}
	
	/**
	 * Lists the inventory through a fresh InventoryService; the status code comes from the result.
	 */
	@GET
	@Path("/getInventory")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getInventory() {
		InventoryService inventoryService = new InventoryServiceImpl();
		SaasResponse response = inventoryService.getInventory();
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
	}
	
	/**
	 * The result maps each key to a list of strings and is always returned with status 200.
	 */
	@GET
	@Path("/getIpFromInventory")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getIpFromInventory() {
		InventoryService inventoryService = new InventoryServiceImpl();
		Map<String, List<String>> response = inventoryService.getIpFromInventory();
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Lists pods for a user, optionally filtered by pod name, with two boolean query flags that
	 * default to false when absent.
	 */
	@GET
	@Path("/getK8sPods")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getK8sPod(@Context ContainerRequestContext crc, @QueryParam("userName") String userName, @QueryParam("podName") String podName, @QueryParam("isDorrerioAdmin") boolean isDorrerioAdmin, @QueryParam("userEnvironment") boolean userEnvironment) 
  {
    Map<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
    if (cctx != null) 
    {
      userName = cctx.get("u");
    }

    if (SAASUtil.isSAASNDEMode()) 
    {
      HashMap<String, Object> tempMap = new HashMap<String, Object>();
      tempMap.put("userName", userName);
      tempMap.put("podName", podName);
      // The forwarded call always sends the admin flag as false whatever the query value, and does
      // not send userEnvironment; only the local path uses both.
      tempMap.put("isDorrerioAdmin", false);
      try 
      {
        // The remote result is read as a raw String and returned without JSON conversion.
        String response = SAASUtil.saasCall(path + "selfService/getK8sPods", "Get", tempMap, null, String.class);
        return Response.ok(response, MediaType.APPLICATION_JSON).build();
      } 
      catch (Exception ex)
      {
      }
    }
    String response = saasService.getK8sPods(userName, podName, isDorrerioAdmin, userEnvironment);
    // Unlike the forwarded branch, the local string is passed through ServiceUtils.convertTOJSON.
    return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}
	

	/**
	 * Looks up account details for a pod, forwarding in SAAS mode and otherwise reading them
	 * through fetchAccountDetailsByPod.
	 */
	@GET
	@Path("/getAccountDetails")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getAccountDetails(@QueryParam("podName") String podName) 
  {
    if (SAASUtil.isSAASNDEMode()) 
    {
      HashMap<String, Object> tempMap = new HashMap<String, Object>();
      tempMap.put("podName", podName);
      try 
      {
        return Response.ok(SAASUtil.saasCall(path + "selfService/getAccountDetails", "Get", tempMap, null, AccountDetailsDTO.class), MediaType.APPLICATION_JSON).build();
      }
      catch (Exception e) 
      {
      }
    }
    AccountDetailsDTO response = saasService.fetchAccountDetailsByPod(podName);
    return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}
	

	/**
	 * Returns deployment logs for one account locally; a missing accountId arrives as 0.
	 */
	@GET
	@Path("/getDeploymentLogs")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDeploymentLogs(@QueryParam("accountId") int accountId) {
		SaasResponse response = saasService.getDeploymentLogs(accountId);
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Lists deployments, distinct from the per-user getPodStatus; both the forwarded and the local
	 * result are raw strings returned as the body.
	 */
	@GET
	@Path("/getDeploymentStatus")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDeploymentStatus() 
  {
    if (SAASUtil.isSAASNDEMode()) 
    {
      try
      {
        return Response.ok(SAASUtil.saasCall(path + "selfService/getDeploymentStatus", "Get", null, null, String.class), MediaType.APPLICATION_JSON).build();
      } 
      catch (Exception ex)
      {
      }
    }
    String response = saasService.getDeploymentList();
    return Response.ok(response, MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Deletes an account through a GET request; the id is a primitive int, so a missing parameter
	 * is passed to the service as 0.
	 */
	@GET
	@Path("/deleteAccount")
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteAccount(@QueryParam("accountId") int accountId) {
		SaasResponse response = saasService.deleteAccount(accountId);
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}
  
	/**
	 * JAX-RS treats this path without a leading slash the same as "/deleteProject"; a missing
	 * projectId arrives as 0.
	 */
	@GET
	@Path("deleteProject")
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteProject(@QueryParam("projectId") int projectId) {
		SaasResponse response = saasService.deleteProject(projectId);
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Loads GCP regions and zones through a per-call ProfileService, with the status code taken
	 * from the result.
	 */
	@GET
	@Path("/getRegionsAndZones")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getRegionsAndZones() {
		ProfileService profileService = new ProfileServiceImpl();
		SaasResponse response = profileService.getGCPRegionsAndZones();
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(response.getStatus().getStatusCode()).build();
	}
  
}
