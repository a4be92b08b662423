/*
 * Serves the "driven" endpoints that load, save, download, delete and test monitor configurations,
 * plus health-check and cluster-file handling. Most handlers log the incoming body as JSON through
 * the shared Gson field, then delegate to MonDrivenJsonImpl, MonitorInfoServiceImpl,
 * HealthCheckMonitorUtility or the static nhBeanUtility helpers. Creating a cluster configuration
 * first runs the helper operation. Only if its text reports success does it register the generated
 * certificate, key and config files with MonCollectionOpr, using paths built by getConfigFilePath.
 * resolveInBase checks that each name stays inside its base directory before the path is returned.
 */
package com.dorrerio.monitors.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.monitors.dto.DrivenUIDTO;
import com.dorrerio.monitors.dto.HealthCheckDTO;
import com.dorrerio.monitors.dto.MonTableInfoDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.TestMonDto;
import com.dorrerio.monitors.services.MonDrivenServices;
import com.dorrerio.monitors.services.MonitorInfoServices;
import com.dorrerio.monitors.services.impl.MonDrivenJsonImpl;
import com.dorrerio.monitors.services.impl.MonitorInfoServiceImpl;
import com.dorrerio.monitors.utils.HealthCheckMonitorUtility;
import com.dorrerio.monitors.utils.MonCollectionOpr;
import com.google.gson.Gson;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.monitors.constants.MonInfoConstants;
import pac1.Bean.nhUtil.RequestNH;
import pac1.Bean.nhUtil.nhBeanUtility;

@Path("driven")
public class MonitorController {
	private static final String className = "MonitorController";
	/**
	 * The certificate, key and config base paths are relative unless getConfigFilePath is asked to
	 * prefix the work path.
	 */
	private static String KUBE_CERT_PATH ="/netHavoc/kubernetes/cert/";
        private static String KUBE_CONF_PATH ="/netHavoc/kubernetes/conf/";
	/**
	 * A file name ending in this suffix is treated as a cluster config file rather than a
	 * certificate.
	 */
	private static String CONFIG_FILE_EXT ="_config";
	/**
	 * One Gson per controller instance, used for request logging and for serializing the
	 * otherMonConfig result.
	 */
	private Gson gson = new Gson();

	@GET
	@Path("/reload")
	@Produces("application/json")
	@Compress
	public boolean reload(@QueryParam("productKey") String productKey,
			@QueryParam("userName") String userName) {
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
		Log.debugLogAlways(className, "reload", "", "", "Going to reload standard monitor");
		ms.reload(productKey,userName);
		// Answers true once reload returns without throwing.
		return true;
	}

	@POST
	@Path("/monConfig")
	@Produces("application/json")
	@Compress
	public DrivenUIDTO monConfig(RequestDTO requestDTO) {
		MonDrivenServices ms = new MonDrivenJsonImpl();
		Log.debugLogAlways(className, "monConfig", "", "", "Get Request from UI" + gson.toJson(requestDTO));

		return ms.getEditConfigurationUI(requestDTO);
	}

        @POST
        @Path("/otherMonConfig")
        @Produces("application/json")
	@Compress
        public String otherMonConfig(RequestDTO requestDTO) {
		MonDrivenServices ms = new MonDrivenJsonImpl();
		JSONObject result = ms.getEditOtherConfigurationUI(requestDTO);

                // The json-simple JSONObject is a HashMap, so Gson writes it out as a JSON object
                // string.
                return gson.toJson(result);
        }

	@POST
	@Path("/useGlobalConfig")
	@Produces("application/json")
	@Compress
	public DrivenUIDTO useGlobalConfig(RequestDTO requestDTO) {
		Log.debugLogAlways(className, "useGlobalConfig", "", "", "Get Request from UI" + gson.toJson(requestDTO));

		MonDrivenServices ms = new MonDrivenJsonImpl();

		return ms.getGlobalConfiguration(requestDTO);
	}

	@POST
	@Path("/saveConfig")
	@Produces("application/json")
	@Consumes("application/json")
	@Compress
	public JSONObject saveConfig(RequestDTO requestDTO) {
		Log.debugLogAlways(className, "saveConfig", "", "", "Get Request from UI" + gson.toJson(requestDTO));
		MonDrivenServices ms = new MonDrivenJsonImpl();

		return ms.saveDataInCollection(requestDTO);
	}

	@POST
	@Path("/downloadConfig")
	@Produces("application/json")
	@Consumes("application/json")
	@Compress
	public JSONObject downloadConfig(RequestDTO requestDTO) {
		Log.debugLogAlways(className, "downloadConfig", "", "", "Get Request from UI" + gson.toJson(requestDTO));
		MonDrivenServices ms = new MonDrivenJsonImpl();

		return ms.downloadConfiguration(requestDTO);
	}

	@POST
	@Path("/configInfo")
	@Produces("application/json")
	@Compress
	public JSONObject getMonInfoByTech(RequestDTO requestDTO) {
		Log.debugLogAlways(className, "getMonInfoByTech", "", "", "Get Request from UI" + gson.toJson(requestDTO));
		MonDrivenServices ms = new MonDrivenJsonImpl();
		List<MonTableInfoDTO> list = new ArrayList<MonTableInfoDTO>();
		JSONObject obj = new JSONObject();
		// The service's list replaces the empty one created above.
		list = ms.getMonInfoByTech(requestDTO);

		// The status and message are read from requestDTO after the service call, so the flags
		// there decide the response shape. For example, status true gives
		// {"list":[...],"status":true}, while false gives {"status":false,"msg":...}.
		if (requestDTO.isStatus()) {
			obj.put("list", list);
			obj.put("status", true);
		} else {
			obj.put("status", false);
			obj.put("msg", requestDTO.getMsg());
		}

		return obj;
	}

	@POST
	@Path("/delConfig")
	@Produces("application/json")
	@Consumes("application/json")
	@Compress
	public JSONObject delConfig(RequestDTO requestDTO) {
		Log.debugLogAlways(className, "delConfig", "", "", "Get Request from UI" + gson.toJson(requestDTO));
		MonDrivenServices ms = new MonDrivenJsonImpl();
		return ms.deleteMonByGMonId(requestDTO);
	}
	
	@POST
	@Path("/saveHealthCheckMonProfile")
	@Consumes("application/json")
	@Produces("application/json")
	@Compress
	public JSONObject saveHealthCheckMonProfile(HealthCheckDTO healthChkDTO,@QueryParam("productKey") String productKey, @QueryParam("userName") String userName, @QueryParam("tr") String testRunNumber,
            @QueryParam("topo") String topoName) {
		HealthCheckMonitorUtility healthChkMonUtilObj = new HealthCheckMonitorUtility();
		// The topology passed on comes from the body's getTopo(), not from the topo query
		// parameter.
		return healthChkMonUtilObj.saveHealthCheckMonProfile(healthChkDTO, productKey, userName, healthChkDTO.getTopo());
	}

	@POST
	@Path("/getHealthCheckData")
	@Consumes("application/json")
	@Produces("application/json")
	@Compress
	public HealthCheckDTO getHealthCheckData(HealthCheckDTO healthChkDTO,@QueryParam("productKey") String productKey, @QueryParam("userName") String userName, @QueryParam("tr") String testRunNumber,
            @QueryParam("topo") String topoName) {
		HealthCheckMonitorUtility healthChkMonUtilObj = new HealthCheckMonitorUtility();
		// This read uses the topo query parameter, unlike the save endpoint above.
		return healthChkMonUtilObj.getHealthCheckData(healthChkDTO, productKey, userName, topoName);
	}

	@GET
	@Path("/testTierPattern")
	@Produces("application/json")
	@Compress
	public ArrayList<HashMap<String, String>> testTierPattern(@QueryParam("tierPattern") String tierPattern, @QueryParam("tr") String testRunNumber,
            @QueryParam("topo") String topoName) {
		HealthCheckMonitorUtility hcMonComp = new HealthCheckMonitorUtility();
		// The tier pattern is checked against the given topology and test run.
		return hcMonComp.testPattern(tierPattern, topoName, testRunNumber);
	}

	@POST
	@Path("/readKubeConfig")
	@Produces("application/json")
	@Consumes("application/json")
	@Compress
	public String readKubeConfig(RequestNH requestObj, @QueryParam("tr") String testRunNumber,
            @QueryParam("topo") String topoName) {

		// Reads the cluster config data through the static helper, using only the request object.
		return nhBeanUtility.getKubeConficFileData(requestObj);

	}


	@POST
	@Path("/createKubeConfig")
	@Produces("application/json")
	@Consumes("application/json")
	@Compress
	public String kubeConficOpration(RequestNH requestObj, @QueryParam("tr") String testRunNumber,
            @QueryParam("topo") String topoName) {

		// The helper's answer is returned as is. The file registration below runs only when that
		// text contains "SUCCESS".
		String result = nhBeanUtility.kuberOperation(requestObj);

		if(result.contains("SUCCESS"))
		{
		 // The four files are registered as non-absolute paths under "kubernetesex". The two
		 // certificate names and the key name resolve under the cert base. The cluster name plus
		 // "_config" resolves under the conf base; for example, cluster "prod" gives
		 // "/netHavoc/kubernetes/conf/prod_config". A name rejected by resolveInBase throws before
		 // the later registrations run.
		 MonCollectionOpr monOprObj = new MonCollectionOpr();
		 monOprObj.addMonConfiguration("kubernetesex", false, getConfigFilePath(requestObj.getKubeCluserCertificateFileName(), false));
		 monOprObj.addMonConfiguration("kubernetesex", false, getConfigFilePath(requestObj.getKubeUserCertificateFileName(), false));
		 monOprObj.addMonConfiguration("kubernetesex", false, getConfigFilePath(requestObj.getKubeUserKeyFileName(), false));
		 monOprObj.addMonConfiguration("kubernetesex", false, getConfigFilePath(requestObj.getKubeClusterName() + CONFIG_FILE_EXT, false));

		}

		return result;

	}

	@POST
	@Path("/getKubeConfiguredData")
	@Produces("application/json")
	@Consumes("application/json")
	@Compress
	public String getKubeConfiguredData(@QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {

		// The table data comes from the fixed cluster-list path in MonInfoConstants.
		return nhBeanUtility.getKubeConfigrationTableData(MonInfoConstants.KUB_CLUSTER_LIST_PATH);

	}

	@POST
	@Consumes("multipart/form-data")
	@Path("/uploadKubeFile")
	@Compress
	public JSONObject uploadKubeFile(@Context HttpServletRequest request, @QueryParam("tr") String testRunNumber,
            @QueryParam("topo") String topoName)
	{
		// The helper reads the multipart upload directly from the servlet request.
		return nhBeanUtility.uploadKubeFile(request);
	}


	@POST
	@Path("/executeTest")
	@Produces("application/json")
	@Consumes("application/json")
	@Compress
	public JSONObject executeTest(TestMonDto requestDTO) {
		Log.debugLogAlways(className, "executeTest", "", "", "Get Request from UI" + gson.toJson(requestDTO));

		MonDrivenServices ms = new MonDrivenJsonImpl();
		return ms.executeMonTest(requestDTO);
	}

        /**
         * The suffix decides the directory: names ending in "_config" go under the conf base, and
         * everything else goes under the cert base. isAbsolute only affects the cert branch, where
         * it prefixes Config.getWorkPath(). Config paths stay relative either way. For example,
         * ("ca.crt", false) gives "/netHavoc/kubernetes/cert/ca.crt".
         */
        public static String getConfigFilePath(String file, boolean isAbsolute) {
                if(!file.endsWith(CONFIG_FILE_EXT)) {
                  if(isAbsolute) {
                    return resolveInBase(Config.getWorkPath() + KUBE_CERT_PATH, file);
                  } else {
                    return resolveInBase(KUBE_CERT_PATH, file);
                  }
                } else {
                    return resolveInBase(KUBE_CONF_PATH, file);
                }
        }

        private static String resolveInBase(String base, String file) {
                // Path.startsWith compares whole name elements, so a sibling such as
                // "/netHavoc/kubernetes/certX" does not count as inside
                // "/netHavoc/kubernetes/cert".
                java.nio.file.Path basePath = Paths.get(base).normalize();
                java.nio.file.Path resolved = basePath.resolve(file).normalize();
                // "../x" normalizes to "/netHavoc/kubernetes/x", which lies outside the cert base
                // and is rejected. An absolute file name resolves to itself and is rejected in the
                // same way.
                if(!resolved.startsWith(basePath)) {
                    throw new IllegalArgumentException("Invalid file name: " + file);
                }
                // The string returned joins the original base and file, not the normalized path.
                // For example, "a/../b" passes the check and comes back unchanged.
                return base + file;
        }

}
