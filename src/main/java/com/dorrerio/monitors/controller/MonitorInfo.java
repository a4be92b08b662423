/*
 * Serves the "info" REST endpoints that the UI calls for monitor statistics, monitor status,
 * available technologies, custom and default monitors, error steps and the topology list. Every
 * handler works the same way: it logs the call (POST handlers write the request body as JSON
 * through the shared Gson), creates a new MonitorInfoServiceImpl and returns that service's
 * result, which JAX-RS writes out as JSON. Only the log tag and the Gson instance persist between
 * calls, so no request depends on an earlier one. getListOfTopology is the one handler that
 * changes the service result before returning it.
 */
package com.dorrerio.monitors.controller;

import com.dorrerio.monitors.dto.CustomMonitorConfDTO;
import com.dorrerio.monitors.dto.MonDetailStatusDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.services.MonitorInfoServices;
import com.dorrerio.monitors.services.impl.MonitorInfoServiceImpl;
import com.google.gson.Gson;
import com.mongodb.MongoTimeoutException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Log;
import pac1.Bean.monitors.dto.MonitorUIInfoDTO;

@Path("info")
public class MonitorInfo {

	/**
	 * Tag passed as the first argument of every Log call in this class, so log lines from these
	 * handlers can be grouped together.
	 */
	private static final String className = "MonitorInfo";
	/**
	 * Used only to turn incoming RequestDTOs into text for the debug log. It plays no part in
	 * building responses.
	 */
	private Gson gson = new Gson();


	@POST
	@Path("/monitorStats")
	@Produces("application/json")
	@Consumes("application/json")
	public JSONObject monitorStats(RequestDTO requestDTO) {
		Log.debugLogAlways(className, "monitorStats", "", "",
				"Get Request from UI" + gson.toJson(requestDTO));
		// A new service object is built for each request, so no service-side state is carried over
		// from one call to the next through this class.
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
		return ms.monitorStats(requestDTO);
	}


	@POST
	@Path("/getMonStatusOverAll")
	@Produces("application/json")
	@Consumes("application/json")
	public JSONArray getMonStatusOverAll(RequestDTO requestDTO) {

		Log.debugLogAlways(className, "getMonStatusOverAll", "", "",
				"Get Request from UI" + gson.toJson(requestDTO));
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
		return ms.getMonStatusOverAll(requestDTO);

	}
	
	@POST
	@Path("/getMonStatusInfo")
	@Produces("application/json")
	@Consumes("application/json")
	public ArrayList<MonDetailStatusDTO> getMonStatusInfo(RequestDTO requestDTO) {

		Log.debugLogAlways(className, "getMonStatusInfo", "", "",
				"Get Request from UI" + gson.toJson(requestDTO));
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
		return ms.getMonStatusInfo(requestDTO);
	
	}

    @POST
    @Path("/availTech")
    @Produces("application/json")
    @Consumes("application/json")
    public HashMap<String, ArrayList<MonitorUIInfoDTO>> availTech(RequestDTO requestDTO) {
	// The response maps each string key to a list of MonitorUIInfoDTO entries for the UI.
	Log.debugLogAlways(className, "availTech", "", "", "Get Request from UI" + gson.toJson(requestDTO));
	MonitorInfoServices ms = new MonitorInfoServiceImpl();
	return ms.availTech(requestDTO);
    }	
    
    @GET
    @Path("/reload")
    @Produces("application/json")
    @Consumes("application/json")
    public boolean reload(@QueryParam("productKey") String productKey,
		    @QueryParam("userName") String userName) {

	Log.debugLogAlways(className, "reload", "", "","Going to reload standard monitor");
	MonitorInfoServices ms = new MonitorInfoServiceImpl();
	// The service's result is not checked here; only an exception thrown by reload keeps the
	// client from getting the true below.
	ms.reload(productKey,userName);
	// true only means the reload call returned normally.
	return true;
    }
    
    @GET
    @Path("/getErrorSteps")
    @Produces("application/json")
    @Consumes("application/json")
    public JSONObject getErrorSteps(@QueryParam("errorCode") String errorCode, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {
    
      Log.debugLogAlways(className, "getErrorSteps", "", "","getting error code frm UI "+errorCode);
      MonitorInfoServices ms = new MonitorInfoServiceImpl();
      // Only errorCode reaches the service.
      return ms.getStepsByErrorCode(errorCode);
    }
    
    @GET
    @Path("/getCustomMonitorByTech")
    @Produces("application/json")
    @Consumes("application/json")
    public List<CustomMonitorConfDTO> getCustomMonitorByTech(@QueryParam("type") String type, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName, @QueryParam("tech") String tech, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName, @QueryParam("cmtTest") boolean cmtTest) {

	Log.debugLogAlways(className, "getCustomMonitorByTech", "", "", "Getting type frm UI " + type);

	MonitorInfoServices ms = new MonitorInfoServiceImpl();
	// The service gets the type, product key, user, tech, topology name and cmtTest flag.
	return ms.getCustomMonitorByTech(type, productKey, userName, tech, topoName, cmtTest);
    }

    @POST
    @Path("/deleteCustomMonitorByTech")
    @Produces("application/json")
    @Consumes("application/json")
    public JSONObject deleteCustomMonitorByTech(RequestDTO requestDTO) {
	Log.debugLogAlways(className, "deleteCustomMonitorByTech", "", "",
		"Get Request from UI" + gson.toJson(requestDTO));
	MonitorInfoServices ms = new MonitorInfoServiceImpl();
	return ms.deleteCustomMonitorByTech(requestDTO);
    }
    
	@GET
	@Path("/defaultMon")
	@Produces("application/json")
	@Consumes("application/json")
	public HashMap<String, Object> defaultMon(@QueryParam("productKey") String productKey, @QueryParam("userName") String userName, @QueryParam("tr") String testRunNumber, @QueryParam("topo") String topoName) {

		Log.debugLogAlways(className, "defaultMon", "", "", "Request for default monitor ");

		MonitorInfoServices ms = new MonitorInfoServiceImpl();
		// The default monitor map is looked up by product key, user and topology name.
		return ms.defaultMon(productKey, userName, topoName);
	}

	@POST
	@Path("/saveDefaultMon")
	@Produces("application/json")
	@Consumes("application/json")
	public JSONObject saveDefaultMon(RequestDTO requestDTO) {
		Log.debugLogAlways(className, "saveDefaultMon", "", "",
				"Request for save default monitor " + gson.toJson(requestDTO));

		MonitorInfoServices ms = new MonitorInfoServiceImpl();
		return ms.saveDefaultMon(requestDTO);
	}
	
	@POST
    @Path("/getMonitorStats")
    @Produces("application/json")
    @Consumes("application/json")
    public Object getMonitorStats(RequestDTO requestDTO) {
	Log.debugLogAlways(className, "getMonitorStats", "", "", "Request for save default monitor " + gson.toJson(requestDTO));
	MonitorInfoServices ms = new MonitorInfoServiceImpl();
	// The declared return type is Object, so the JSON shape depends entirely on what the service
	// returns.
	return ms.getMonitorStats(requestDTO);
    }
	
	@GET
	@Path("/getListOfTopology")
	@Produces("application/json")
	public JSONObject getListOfTopology(@QueryParam("productKey") String productKey,
			@QueryParam("userName") String userName, @QueryParam("tr") String testRunNumber)
			throws MongoTimeoutException, Exception {
		MonitorInfoServices ms = new MonitorInfoServiceImpl();
		JSONObject topoInfoObj = ms.getListOfTopology(testRunNumber);

		// The cast assumes the service stored a List<String> under "topoList". If the key is
		// missing, Collections.sort throws NullPointerException and the error leaves the method.
		List<String> topoList = (List<String>) topoInfoObj.get("topoList");
		// Sorts in place, so the JSONObject returned below carries the sorted list. Natural String
		// order puts capitals first: ["beta","Alpha","alpha"] becomes ["Alpha","alpha","beta"].
		Collections.sort(topoList);
		return topoInfoObj;
	}
}
