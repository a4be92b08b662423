/*
 * Exposes REST endpoints under "cloud" that read and save per-provider monitoring profiles, upload
 * or remove account files, manage cluster configurations and generate auth keys. Each endpoint
 * builds a fresh MonCloudServiceImpl, hands it the query parameters and request body, and returns
 * the service's answer as the response. Because nothing is kept in the controller between calls,
 * any state shared across requests lives behind the service. Only the upload and auth-key
 * endpoints change the service's behaviour on failure, turning it into a server error status; the
 * rest pass results and exceptions straight through.
 */
package com.dorrerio.monitors.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.monitors.dto.AWSConfigDTO;
import com.dorrerio.monitors.dto.AzureConfigDTO;
import com.dorrerio.monitors.dto.DTConfigDTO;
import com.dorrerio.monitors.dto.GCPConfigDTO;
import com.dorrerio.monitors.dto.KubernetesConfigDTO;
import com.dorrerio.monitors.dto.NewRelicConfigDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SnowflakeConfigDTO;
import com.dorrerio.monitors.services.MonCloudService;
import com.dorrerio.monitors.services.impl.MonCloudServiceImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;

import org.json.simple.JSONObject;

@Path("cloud")
public class MonitorCloudController {
	/**
	 * Returns the cloud list for the criteria in the posted request body. The service builds the
	 * map, so the response shape is whatever keys it fills.
	 */
	@POST
	@Path("/cloudList")
	@Produces("application/json")
	@Compress
	public HashMap<String, Object> getCloudList(RequestDTO requestDTO) {
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.getCloudList(requestDTO);

	}

	@GET
	@Path("/getAWSProfile")
	@Produces("application/json")
	@Compress
	public ArrayList<AWSConfigDTO> getAWSProfile(@QueryParam("productKey") String productKey,
			@QueryParam("userName") String userName, @QueryParam("role") String role, @QueryParam("tr") String testRunNumber,
			@QueryParam("topo") String topoName) {

		// Only product key, user, role and topology reach the service here; the profile list is
		// sent back as the service returns it.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.getAWSProfile(productKey, userName, role, topoName);

	}

	@POST
	@Path("/saveAWSProfile")
	@Produces("application/json")
	@Compress
	public HashMap<String, Object> saveAWSProfile(@QueryParam("productKey") String productKey,
			@QueryParam("keyMode") String keyMode, @QueryParam("role") String role, @QueryParam("operation") String operation,
			@QueryParam("oldKeyName") String oldKeyName, @QueryParam("userName") String userName,
			AWSConfigDTO awsConfiguration, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {
		// The service takes its arguments in a different order from the query parameters: keyMode
		// and oldKeyName come right after productKey, ahead of userName, role and operation. Keep
		// that order when adding or moving parameters, since all of them are Strings and a swap
		// would still compile.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.saveAWSConfiguation(productKey, keyMode, oldKeyName, userName, role, operation, awsConfiguration, topoName);

	}

	@GET
	@Path("/getAWSRegions")
	@Produces("application/json")
	@Compress
	public HashMap<String, String> getAWSRegions(@QueryParam("productKey") String productKey, @QueryParam("role") String role,
			@QueryParam("userName") String userName, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {

		// Region lookup needs only product key, user and role. The service's parameter order puts
		// userName before role, unlike the query parameter order.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.getAWSRegions(productKey, userName, role);

	}

	@GET
	@Path("/getAzureProfile")
	@Produces("application/json")
	@Compress
	public ArrayList<AzureConfigDTO> getAzureProfile(@QueryParam("productKey") String productKey,
			@QueryParam("userName") String userName, @QueryParam("role") String role, @QueryParam("tr") String testRunNumber,
			@QueryParam("topo") String topoName) {

		// Same lookup pattern as the AWS profile read, forwarding product key, user, role and
		// topology.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.getAzureProfile(productKey, userName, role, topoName);

	}

	@POST
	@Path("/saveAzureProfile")
	@Produces("application/json")
	@Compress
	public HashMap<String, Object> saveAzureProfile(@QueryParam("productKey") String productKey,
			@QueryParam("oldSecret") String oldSecret, @QueryParam("role") String role, @QueryParam("operation") String operation,
			@QueryParam("userName") String userName, AzureConfigDTO azureConfiguration, @QueryParam("tr") String testRunNumber,
			@QueryParam("topo") String topoName) {
		// oldSecret is passed second and userName moves ahead of role and operation. As with the
		// other save calls, these are all Strings, so the order must match the service signature
		// by hand.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.saveAzureConfiguation(productKey, oldSecret, userName, role, operation, azureConfiguration, topoName);
	}

	@GET
	@Path("/getGCPProfile")
	@Produces("application/json")
	@Compress
	public List<GCPConfigDTO> getGCPProfile(@QueryParam("productKey") String productKey, @QueryParam("userName") String userName,
			@QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {

		// Unlike the other profile reads, this one takes no role parameter.
		MonCloudService ms = new MonCloudServiceImpl();

		return ms.getGCPProfile(productKey, userName, topoName);

	}

	@POST
        @Path("/uploadGCPFile")
        @Produces("application/json")
        @Consumes("multipart/form-data")
	@Compress
        public JSONObject uploadGCPFile(
                                @QueryParam("productKey") String productKey,
                                @QueryParam("userName") String userName,
                                @QueryParam("operation") String operation,
                                @Context HttpServletRequest httpServletRequest,
                                @Context HttpServletResponse httpServletResponse,
                                @QueryParam("tr") String testRunNumber,
                                @QueryParam("topo") String topoName) {

           // A failed upload (the service answers null) or any exception, whether from building
           // the service or from the upload, answers a server error status.
           try{
            // The service receives the raw servlet request and response so it can read the
            // multipart body itself.
            MonCloudService ms = new MonCloudServiceImpl();

            JSONObject result = ms.uploadGCPFile(httpServletRequest, httpServletResponse, userName, operation, productKey, topoName);
            if (result == null) {
              // This exception is thrown inside the try, so the catch below wraps it again as the
              // cause of a new 500 exception. The status the client sees stays 500.
              throw new WebApplicationException(500);
            }
            return result;
          }catch(Exception e)
           {
             throw new WebApplicationException(e, 500);
           }
        }

        @GET
        @Path("/downloadAccount")
	@Consumes("application/json")
        @Produces("application/json")
	@Compress	
        public boolean downloadAccount(@QueryParam("productKey") String productKey, @QueryParam("userName") String userName, @QueryParam("jsonName") String jsonName, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {

            // Returns the service's boolean for the named JSON account file.
            MonCloudService ms = new MonCloudServiceImpl();
            return ms.downloadAccount(jsonName, productKey, userName, topoName);
        }

        @GET
        @Path("/deleteAccount")
        @Produces("application/json")
        public boolean deleteAccount(@QueryParam("productKey") String productKey, @QueryParam("userName") String userName, @QueryParam("jsonName") String jsonName, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {

            MonCloudService ms = new MonCloudServiceImpl();
            return ms.deleteAccount(jsonName, productKey, userName, topoName);
        }

	@GET
	@Path("/getNewRelicProfile")
	@Produces("application/json")
	@Compress
	public ArrayList<NewRelicConfigDTO> getNewRelicProfile(@QueryParam("productKey") String productKey,
			@QueryParam("userName") String userName, @QueryParam("role") String role, @QueryParam("tr") String testRunNumber,
			@QueryParam("topo") String topoName) {

		// Profile read for this provider, with the same arguments as the other role-based reads.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.getNewRelicProfile(productKey, userName, role, topoName);

	}

	@POST
	@Path("/saveNewRelicProfile")
	@Produces("application/json")
	@Compress
	public HashMap<String, Object> saveNewRelicProfile(@QueryParam("productKey") String productKey,
			@QueryParam("keyMode") String keyMode, @QueryParam("role") String role, @QueryParam("operation") String operation,
			@QueryParam("oldKeyName") String oldKeyName, @QueryParam("oldAPIKeyName") String oldAPIKeyName,
			@QueryParam("userName") String userName, NewRelicConfigDTO newRelicConf, @QueryParam("tr") String testRunNumber,
			@QueryParam("topo") String topoName) {
		// Both oldKeyName and oldAPIKeyName go to the service, ahead of userName, role and
		// operation. The service receives them in that order.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.saveNewRelicConfiguation(productKey, oldKeyName, oldAPIKeyName, userName, role, operation, newRelicConf, topoName);
	}

	@GET
	@Path("/testAPIKey")
	@Produces("application/json")
	@Compress
	public HashMap<String, Object> testAPIKey(@QueryParam("apiKey") String apiKey, @QueryParam("qAPIKey") String qAPIKey,
			@QueryParam("accountID") String accountID, @QueryParam("productKey") String productKey,
			@QueryParam("userName") String userName, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {
		// Checks the given key pair and account ID through the service for this product and user.
		// The result map comes straight from the service.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.testAPIKey(apiKey, qAPIKey, accountID, productKey, userName);
	}

	@POST
	@Path("/saveDTProfile")
	@Produces("application/json")
	@Compress
	public HashMap<String, Object> saveDTProfile(@QueryParam("productKey") String productKey, @QueryParam("oldToken") String oldToken,
			@QueryParam("role") String role, @QueryParam("operation") String operation, @QueryParam("userName") String userName,
			DTConfigDTO DTConfiguration, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {
		// oldToken takes the slot that oldSecret and oldKeyName take in the other save calls.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.saveDTConfiguation(productKey, oldToken, userName, role, operation, DTConfiguration, topoName);
	}

	@GET
	@Path("/getDTProfile")
	@Produces("application/json")
	@Compress
	public ArrayList<DTConfigDTO> getDTProfile(@QueryParam("productKey") String productKey, @QueryParam("userName") String userName,
			@QueryParam("role") String role, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {

		// Returns the profile list from the service unchanged.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.getDTProfile(productKey, userName, role, topoName);

	}
	
	/**
	 * The method name differs from its path, saveKubeConfig. If the cmtTest query parameter is
	 * missing, JAX-RS binds the primitive to false.
	 */
	@POST
	@Path("/saveKubeConfig")
	@Produces("application/json")
	@Compress
	public JSONObject createKubeConfigFile(@QueryParam("productKey") String productKey, @QueryParam("userName") String userName,@QueryParam("tr") String testRunNumber, 
			@QueryParam("topo") String topoName, KubernetesConfigDTO kubeConfigDTO, @QueryParam("operation") String operation, 
			@QueryParam("newCluster") String newCluster, @QueryParam("oldCluster") String oldCluster, @QueryParam("cmtTest") boolean cmtTest) {

		// This is the only cloud endpoint that hands testRunNumber to its service. The service
		// also receives the body DTO, operation, and the old and new cluster names.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.saveKubernetesConfiguration(kubeConfigDTO, productKey, userName, topoName, operation, oldCluster, newCluster, testRunNumber, cmtTest);
	}

	@GET
	@Path("/getKubeConfig")
	@Produces("application/json")
	@Compress
	public ArrayList<KubernetesConfigDTO> getKubeConfig(@QueryParam("productKey") String productKey, @QueryParam("userName") String userName, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {

		// The service expects topoName before userName here.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.getKubeConfig(productKey, topoName, userName);

	}

	@GET
	@Path("/getClusterList")
	@Produces("application/json")
	@Compress
	public ArrayList<String> getClusterNameList(@QueryParam("productKey") String productKey, @QueryParam("userName") String userName, @QueryParam("topo") String topoName) {

		// Argument order is topology, product key, then user, which differs again from the other
		// calls.
		MonCloudService ms = new MonCloudServiceImpl();
		return ms.getClusterNameList(topoName, productKey, userName);

	}

	@GET
	@Path("/generateAuthKey")
	@Produces("application/json")
	public Map<String, Object> generateAuthKey(){
		// No request parameters are involved; the key material comes only from the service.
		MonCloudService monCloudService = new MonCloudServiceImpl();
		// The result starts as an empty map. If IOException or InterruptedException is thrown, the
		// client receives a server error status.
		Map<String, Object> result = new HashMap<>();
		try {
			result = monCloudService.generateAuthKeys();
		} catch (IOException e) {
			throw new WebApplicationException(e, 500);
		} catch (InterruptedException e) {
			// Catching InterruptedException clears the thread's interrupt flag. Setting it again
			// lets code further up the stack still see that the thread was interrupted.
			Thread.currentThread().interrupt();
			throw new WebApplicationException(e, 500);
		}
		return result;
	}

	@POST
	@Path("/saveSnowflakeProfile")
	@Produces("application/json")
	public Map<String, Object> saveSnowflakeProfile(@QueryParam("productKey") String productKey,
			@QueryParam("userName") String userName, @QueryParam("topo") String topoName,
			@QueryParam("operation") String operation, SnowflakeConfigDTO snowflakeConfigDTO){
		MonCloudService monCloudService = new MonCloudServiceImpl();
		return monCloudService.saveSnowFlakeConfiguration(productKey, userName, topoName, operation, snowflakeConfigDTO);
	}

	@GET
	@Path("/getSnowflakeProfile")
	@Produces("application/json")
	public ArrayList<SnowflakeConfigDTO> getSnowflakeProfile(@QueryParam("productKey") String productKey,@QueryParam("userName") String userName, @QueryParam("topo") String topoName){
		// Returns the service's profile list for this product, user and topology.
		MonCloudService monCloudService = new MonCloudServiceImpl();
		return monCloudService.getSnowflakeProfile(productKey, userName, topoName);
	}
}
