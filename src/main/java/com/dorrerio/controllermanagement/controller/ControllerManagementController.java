/*
 * Exposes controller-management operations as JSON HTTP endpoints under the /data path, each
 * delegating its work to ControllerManagementServiceImpl and serialising the result with
 * ControllerManagementUtil.convertTOJSON. Most POST endpoints share one pipeline: they parse the
 * body into ControllerManagementRequestDTO, log it, resolve the caller from the cctx header and
 * cavToken query parameter, stop with an "Auth Failed" body when that yields "Invalid Request",
 * and otherwise call the matching service method. Any exception is caught and turned into a body
 * whose status is "EXCEPTION", so the JSON-returning endpoints answer with HTTP 200 even on
 * failure. The GET endpoints skip parsing and authentication, getBuildList authenticates without
 * reading the body, and uploadLicence returns a JSONObject directly.
 */
package com.dorrerio.controllermanagement.controller;

import com.dorrerio.controllermanagement.dto.ControllerManagementRequestDTO;
import com.dorrerio.controllermanagement.services.ControllerManagementServices;
import com.dorrerio.controllermanagement.services.impl.ControllerManagementServiceImpl;
import com.dorrerio.controllermanagement.utils.ControllerManagementUtil;
import com.dorrerio.interceptors.Compress;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONObject;

import pac1.Bean.ServiceStatsExtLogger;

/**
 * Every endpoint path below is relative to this prefix, so addController is served at
 * /data/addController.
 */
@Path("/data")
public class ControllerManagementController {

	/**
	 * Both helpers are built when this resource object is created and are shared by all of its
	 * endpoint methods; the service does the real work, while the util handles authentication and
	 * JSON conversion.
	 */
	private final ControllerManagementServices controllerManagementServices = new ControllerManagementServiceImpl();
	private final ControllerManagementUtil controllerManagementUtil = new ControllerManagementUtil();
	/**
	 * Passed as the class tag in every ServiceStatsExtLogger call so that log lines can be traced
	 * back to this resource.
	 */
	private static String className = "ControllerManagementController";

	@Context
	HttpServletRequest requestContext;

	@Context
	HttpServletResponse responseContext;

	/**
	 * Adds a controller described by the JSON body. The resolved user name is passed to the
	 * service together with the DTO, and the service result becomes the response body. Parsing
	 * happens before authentication, so a malformed body yields the EXCEPTION response even when
	 * the token is also bad.
	 */
	@POST
	@Path("/addController")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response addController(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			// With this feature off, JSON fields that have no matching DTO property are ignored.
			// If it were on, any extra field sent by a client would make readValue throw, and the
			// request would end in the EXCEPTION response.
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// A null, empty or malformed body makes readValue throw; the catch block below then
			// returns the generic EXCEPTION body instead of letting the error escape.
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			// The request is logged before the auth check, so rejected requests still leave a
			// trace of their payload in the log.
			ServiceStatsExtLogger.log(20000, className, "addController",
					"requestObj for addController= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			// The literal "Invalid Request" is the only failure signal checked here. If
			// getUserFromPayLoad ever returned null, this equals call would throw, and the caller
			// would receive the EXCEPTION body rather than "Auth Failed".
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				// An authentication failure is still sent as HTTP 200 with a JSON body, so clients
				// must inspect the status field rather than the HTTP code.
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			return Response
					.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.addController(requestObj, user)),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			// The stack trace goes only to standard error; the client gets a fixed message and no
			// detail of the exception.
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in adding controller, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	/**
	 * Returns details for the controller named in the body. It follows the same parse, log,
	 * authenticate and delegate pipeline as addController, and the resolved user is passed to the
	 * service.
	 */
	@POST
	@Path("/controllerDetails")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response controllerDetails(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			ServiceStatsExtLogger.log(20000, className, "controllerDetails",
					"requestObj for controllerDetailsc= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);

			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			// The service result is serialised as-is, so the shape of the response body is decided
			// entirely by controllerDetails in the service.
			return Response
					.ok(controllerManagementUtil.convertTOJSON(
							controllerManagementServices.controllerDetails(requestObj, user)),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in getting Controller Details, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}

	/**
	 * Deletes the controller identified in the body, passing the resolved user to the service
	 * after the same authentication gate as the other POST endpoints.
	 */
	@POST
	@Path("/deleteController")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteController(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,
			String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			ServiceStatsExtLogger.log(20000, className, "configureHavoc",
					"requestObj for Configure Havoc= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			return Response
					.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.deleteController(requestObj, user)),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in deleting controller, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	
	/**
	 * Renames a controller. The DTO presumably carries both the current and new identifiers, but
	 * their interpretation is left to the service; this method only parses, authenticates and
	 * delegates.
	 */
	@POST
	@Path("/renameController")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response renameController(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,
			String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			ServiceStatsExtLogger.log(20000, className, "configureHavoc",
					"requestObj for Configure Havoc= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			return Response
					.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.renameController(requestObj, user)),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in rename controller, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	/**
	 * Lists ports for the requested controller. Authentication still gates the call, but the
	 * resolved user is not forwarded, because the service method takes only the DTO.
	 */
	@POST
	@Path("/viewPortsList")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response viewPortsList(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,
			String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			ServiceStatsExtLogger.log(20000, className, "configureHavoc",
					"requestObj for Configure Havoc= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			// Only the DTO reaches the service here, so any per-user filtering would have to come
			// from the request content itself.
			return Response
					.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.viewPortsList(requestObj)),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in viewPortsList, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	/**
	 * Returns log data for the controller in the body. As with viewPortsList, the user is resolved
	 * only to pass the auth check and is not handed to the service.
	 */
	@POST
	@Path("/viewLogs")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response viewLogs(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,
			String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			ServiceStatsExtLogger.log(20000, className, "viewLogs",
					"requestObj for viewLogs= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			return Response
					.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.viewLogs(requestObj)),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in viewLogs, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	/**
	 * Triggers a build upgrade described by the body. After authentication, the service call
	 * receives just the DTO.
	 */
	@POST
	@Path("/buildUpgrade")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response buildUpgrade(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,
			String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			ServiceStatsExtLogger.log(20000, className, "configureHavoc",
					"requestObj for Configure Havoc= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			return Response
					.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.buildUpgrade(requestObj)),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in buildUpgrade, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	
	/**
	 * Sends port information for a controller. Unlike viewPortsList, it forwards the resolved user
	 * along with the DTO.
	 */
	@POST
	@Path("/sendPort")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response sendPort(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,
			String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			ServiceStatsExtLogger.log(20000, className, "sendPort",
					"requestObj for Configure Havoc= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			return Response
					.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.sendPort(requestObj, user)),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in sending, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	
	@POST
	@Path("/uploadLicence")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	public JSONObject uploadLicence(@Context HttpServletRequest httpServletRequest, @Context HttpServletResponse httpServletResponse, @HeaderParam("cctx") String cctx) {

		try {
			
			JSONObject returnObj = new JSONObject();
			// On success, status is the boolean true and the service result sits under "data". On
			// failure, status is the string "EXCEPTION", so clients must handle both types for the
			// same key.
			returnObj.put("status", true);
			returnObj.put("data", controllerManagementServices.uploadLicence(httpServletRequest, httpServletResponse));
			return returnObj ;
			
		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in buildUpgrade, please try again.");
			responseObj.put("status", "EXCEPTION");
			// The error object is returned directly rather than through convertTOJSON, matching
			// the success path of this method.
			return responseObj;
		}
	}
	
	
	/**
	 * Returns API configuration for the requested controller. It uses the same parse and auth gate
	 * as the other POST endpoints, and only the DTO is passed to the service.
	 */
	@POST
	@Path("/getApiConfiguration")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getApiConfiguration(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String controllerInfo) {

		try {

			// get controller data from request body
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(org.codehaus.jackson.map.DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ControllerManagementRequestDTO requestObj = mapper.readValue(controllerInfo,
					ControllerManagementRequestDTO.class);

			ServiceStatsExtLogger.log(20000, className, "viewLogs", "requestObj for viewLogs= " + requestObj.toString());

			// authenticate the user
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			// The whole success path is one expression: the service call, JSON conversion and
			// response building all happen here, so an exception from any of them lands in the
			// catch below.
			return Response.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.getApiConfiguration(requestObj)), MediaType.APPLICATION_JSON).build();
					

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in viewLogs, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	/**
	 * Reports active connections. It takes no headers, query parameters or body and performs no
	 * authentication; it simply wraps the service result.
	 */
	@GET
	@Path("/getActiveConn")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getActiveConn() {
		try {
			// If the service or the conversion throws, the catch below returns the EXCEPTION body
			// with HTTP 200, the same as the POST endpoints.
			return Response.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.getActiveConn()), MediaType.APPLICATION_JSON).build();
		}catch(Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in getActiveConn, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
	}
	
	/**
	 * Returns system information from the service, again with no input parameters and no
	 * authentication step.
	 */
	@GET
	@Path("/getSystemInfo")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getSystemInfo() {
		
		try {
			return Response.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.getSystemInfo()), MediaType.APPLICATION_JSON).build();
		}catch(Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in getSystemInfo, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
		
	}
	
	/**
	 * Returns the controller the service reports as current. The shape mirrors getSystemInfo: a
	 * single service call wrapped in the standard error handling.
	 */
	@GET
	@Path("/getCurrentController")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getCurrentController() {
		
		try {
			return Response.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.getCurrentController()), MediaType.APPLICATION_JSON).build();
		}catch(Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in getSystemInfo, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
		
	}
	
	
	
	/**
	 * Lists available builds. It authenticates with cctx and cavToken, but the controllerInfo body
	 * is never parsed, so any body is accepted, including an empty one.
	 */
	@POST
	@Path("/getBuildList")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getBuildList(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String controllerInfo) {

		try {
			
			// Without a DTO there is nothing to log, so authentication is the first step here.
			String user = controllerManagementUtil.getUserFromPayLoad(cctx, cavToken);
			if (user.equals("Invalid Request")) {
				JSONObject responseObj = new JSONObject();
				responseObj.put("message",
						"Error in authenticate the request, Please check the token/cctx in request header and try again.");
				responseObj.put("status", "Auth Failed");
				return Response
						.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
			}

			// getBuildList in the service takes no arguments, so the authenticated user affects
			// only whether the list is returned, not what it contains.
			return Response
					.ok(controllerManagementUtil.convertTOJSON(controllerManagementServices.getBuildList()),
							MediaType.APPLICATION_JSON)
					.build();

		} catch (Exception e) {
			e.printStackTrace();
			JSONObject responseObj = new JSONObject();
			responseObj.put("message", "Error in viewLogs, please try again.");
			responseObj.put("status", "EXCEPTION");
			return Response.ok(controllerManagementUtil.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
		}
		
	}

}
