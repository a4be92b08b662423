/*
 * Publishes JAX-RS POST endpoints under /data. Most of them turn a raw JSON body into a request
 * object, resolve the caller from the cctx header or the cavToken query parameter, and pass both
 * to a NethavocService, returning the service result as JSON. Most methods repeat the same
 * pipeline: build a lenient Jackson 1 ObjectMapper, parse, log, compare the resolved user with the
 * literal "Invalid Request", then delegate. A failure in any of those steps is caught and turned
 * into a body with resultStatus ERROR, so almost every path answers HTTP 200 and clients must read
 * resultStatus. The only state the controller shares is its service instance. openGraphForNetHavoc
 * is the one endpoint with neither the token check nor a catch.
 */
package com.dorrerio.nethavoc.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.services.impl.NethavocServiceImpl;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONObject;

import pac1.Bean.NetHavocExtLogger;

/**
 * Root resource bound at /data. Each method path below is appended to it, so configureHavoc is
 * reached at /data/configureHavoc, relative to where the application is mounted.
 */
@Path("/data")
public class NethavocController {    
	/**
	 * Created once per controller instance and used by every endpoint method of that instance.
	 * Under the default JAX-RS per-request lifecycle that means a new NethavocServiceImpl for each
	 * call, so any state that must last across calls has to live outside this field.
	 */
	private final NethavocService nethavocService = new NethavocServiceImpl();
        /**
         * Static label passed as the class argument to every NetHavocExtLogger.log call. The
         * method argument next to it is a literal chosen separately in each call.
         */
        private static String className = "NethavocController";

    @Context
    HttpServletRequest requestContext;

    @Context
    HttpServletResponse responseContext;

    /**
     * Parses the body as a NethavocRequestDTO and passes it, with the resolved user, to
     * configureHavoc on the service. Unlike most endpoints here, it authenticates with the
     * three-argument getUserFromPayLoad, which also receives the parsed request. Parsing must
     * therefore succeed before the caller can be identified.
     */
    @POST
    @Path("/configureHavoc")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response configureHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, String faultInfo) {
        try {
            // A new mapper is built on every call. With FAIL_ON_UNKNOWN_PROPERTIES off, a JSON
            // field that NethavocRequestDTO has no property for is skipped instead of failing the
            // parse, so clients can send extra keys safely.
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Malformed JSON makes readValue throw. The catch below answers it with the generic
            // configure error, not the authentication message, because parsing runs before the
            // user is checked.
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);

                // Logs the whole request through its toString, so what appears in the log is
                // whatever NethavocRequestDTO chooses to print.
                NetHavocExtLogger.log(20000, className, "configureHavoc", "requestObj for Configure Havoc= "+requestObj.toString());            
            // getUserFromPayLoad reports failure by returning the literal string Invalid Request
            // instead of throwing. Any other string is taken as the acting user name and forwarded
            // to the service.
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,requestObj);
            // Exact, case-sensitive match against the sentinel. A null return would throw
            // NullPointerException here and fall into the catch, producing the configure error
            // body instead of the authentication one.
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               // A rejected caller still gets HTTP 200, because Response.ok always builds a 200
               // response. Clients tell it apart only by resultStatus ERROR and the message text.
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            // NethavocUtil.convertTOJSON turns the service result into its JSON form before it
            // becomes the entity, and the response is labelled application/json explicitly.
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.configureHavoc(requestObj, user)), "application/json").build(); 
        } catch (Exception e) {
            // The stack trace goes only to standard error. The returned body carries a fixed
            // message with no exception detail, so the log output is the only place to find the
            // cause.
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in configure havoc, please try again.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Same pipeline as configureHavoc, but it authenticates with the two-argument
     * getUserFromPayLoad and delegates to updateActivateHavoc on the service rather than to
     * updateHavoc.
     */
    @POST
    @Path("/updateApply")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response updateApply(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
        	
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "updateApply", "requestObj= "+requestObj.toString());
            // The user comes from the header and the token alone. The parsed request plays no part
            // in identifying the caller, unlike configureHavoc and configureActivateHavoc.
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            // The service is reached only after the sentinel check has passed, so an
            // unauthenticated call can never update or activate anything.
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.updateActivateHavoc(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            // The error body always has exactly two keys, message and resultStatus, whatever step
            // failed: parsing, logging, user lookup or the service call.
            responseObj.put("message", "Error in update and apply havoc, Please check the logs and try again.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Parses a NethavocRequestDTO and asks the service to delete with it. The delete runs only
     * once the user resolves to something other than the sentinel.
     */
    @POST
    @Path("/deleteHavoc")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response deleteHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
    	
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "deleteHavoc", "requestObj= "+requestObj.toString());            
            // The two-argument lookup is used, so a body that parses but belongs to another
            // context is not cross-checked here. Any such check would have to happen inside the
            // service.
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            // deleteHavoc receives the user name as well, which lets the service apply its own
            // ownership rules; none are applied at this layer.
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.deleteHavoc(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in delete havoc and try again.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Delegates to the service's updateHavoc. This is distinct from updateApply, which calls
     * updateActivateHavoc, although both accept the same NethavocRequestDTO body shape.
     */
    @POST
    @Path("/updateHavoc")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response updateHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
    	
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            // The log label matches the method name here, which makes these lines easy to filter
            // when following one update through the log.
            NetHavocExtLogger.log(20000, className, "updateHavoc", "requestObj= "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.updateHavoc(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in update havoc and try again.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Reapplies a havoc through the service's reapplyHavoc, using the parsed request and the
     * resolved user. Parsing, logging, authentication and error handling behave as in updateHavoc.
     */
    @POST
    @Path("/reapplyHavoc")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response reapplyHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "reapplyHavoc", "requestObj= "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            if(user.equals("Invalid Request")){
           	   JSONObject responseObj = new JSONObject();
                  responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                  responseObj.put("resultStatus", "ERROR");
              return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
           }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.reapplyHavoc(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in reapply havoc and please try again.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Activates through the service's activateHavoc. The activateHavocFromNHManger endpoint below
     * calls the very same service method with the same arguments, so the two routes differ only in
     * URL and log label.
     */
    @POST
    @Path("/activateHavoc")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response activateHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "activateHavoc", "requestObj= "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            if(user.equals("Invalid Request")){
              	   JSONObject responseObj = new JSONObject();
                     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                     responseObj.put("resultStatus", "ERROR");
                 return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            // Whatever activateHavoc returns, including its own error objects, is passed through
            // convertTOJSON unchanged. Any status the service reports stays inside the body, not
            // in the HTTP status.
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.activateHavoc(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in activate havoc.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * A second route into activateHavoc on the service. Any change to activation behaviour belongs
     * in the service, so that both URLs keep behaving the same.
     */
    @POST
    @Path("/activateHavocFromNHManger")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response activateHavocFromNHManger(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "activateHavocFromNHManger", "requestObj= "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.activateHavoc(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in activate havoc.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Configures and activates in one call through configureActivateHavoc on the service. Like
     * configureHavoc, it passes the parsed request to getUserFromPayLoad, so the request content
     * can take part in resolving the caller.
     */
    @POST
    @Path("/configureActivateHavoc")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response configureActivateHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "configureActivateHavoc", "requestObj= "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken,requestObj);
            // The resolved user name, or the sentinel, is logged before the check, so rejected
            // calls also leave a trace with the value that caused the rejection.
            NetHavocExtLogger.log(20000, className, "configureActivateHavoc", "user = "+user);            
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.configureActivateHavoc(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in configure and activate havoc");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Stops a havoc through the service's stopHavoc. As in configureActivateHavoc, the user is
     * logged before the sentinel check, and the lookup uses only the header and the token.
     */
    @POST
    @Path("/stopHavoc")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response stopHavoc(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "stopHavoc", "requestObj= "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            NetHavocExtLogger.log(20000, className, "stopHavoc", "user = "+user);            
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            // The user name reaches the service together with the request, so the service can
            // decide which havoc this caller may stop.
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.stopHavoc(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in Stop havoc");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Returns the service's havocDetails result for the parsed NethavocRequestDTO and the resolved
     * user, converted to JSON.
     */
    @POST
    @Path("/havocDetails")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response havocDetails(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "havocDetails", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            NetHavocExtLogger.log(20000, className, "havocDetails", "user = "+user);            
            // This check ignores case, so Invalid Request in any mix of upper and lower case is
            // rejected here. The other endpoints compare case-sensitively with equals.
            if(user.equalsIgnoreCase("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.havocDetails(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getting havoc details, please try again.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Parses the body as a HavocConfigurationRequestDTO rather than a NethavocRequestDTO and
     * passes it to the service's havocConfigurations. The catch message mentions ssh
     * configuration, and the client sees that text for any failure in this method.
     */
    @POST
    @Path("/havocConfigurations")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)   
    public Response havocConfigurations(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);                       
            // Because unknown properties are ignored, a NethavocRequestDTO-shaped body sent here
            // by mistake still parses, leaving the HavocConfigurationRequestDTO fields it lacks
            // unset.
            HavocConfigurationRequestDTO requestObj = mapper.readValue(faultInfo, HavocConfigurationRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "havocConfigurations", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);            
            if(user.equals("Invalid Request")){
              	   JSONObject responseObj = new JSONObject();
                     responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                     responseObj.put("resultStatus", "ERROR");
                 return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
              }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.havocConfigurations(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in saving ssh configuration.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Reads a configuration back through getHavocConfiguration on the service, using the same
     * HavocConfigurationRequestDTO body type that havocConfigurations accepts.
     */
    @POST
    @Path("/getHavocConfiguration")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)  
    public Response getHavocConfiguration(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            HavocConfigurationRequestDTO requestObj = mapper.readValue(faultInfo, HavocConfigurationRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "requestObj = "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);         
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getHavocConfiguration(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getting havoc configuration.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Parses a ScenarioReportRequest and returns the service's scenarioReport for it. If anything
     * fails, the body carries the scenario report message.
     */
    @POST
    @Path("/scenarioReport")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)  
    public Response scenarioReport(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            ScenarioReportRequest requestObj = mapper.readValue(faultInfo, ScenarioReportRequest.class);
            NetHavocExtLogger.log(20000, className, "scenarioReport", "requestObj = "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            if(user.equals("Invalid Request")){
           	   JSONObject responseObj = new JSONObject();
                  responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                  responseObj.put("resultStatus", "ERROR");
              return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.scenarioReport(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getting scenario report");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Hands a NethavocScenarioRequestDTO to the service's configureScenario. The scenario
     * endpoints that follow parse either this DTO or a plain JSONObject, depending on how much
     * structure the service needs.
     */
    @POST
    @Path("/configureScenario")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response configureScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocScenarioRequestDTO requestObj = mapper.readValue(faultInfo, NethavocScenarioRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);            
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.configureScenario(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in configure scenario.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Takes the body as an untyped JSONObject, so the service reads whatever keys it needs. No DTO
     * shape is enforced at this layer, and a missing key surfaces only inside the service.
     */
    @POST
    @Path("/updateNetHavocScenarioDescription")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response updateNetHavocScenarioDescription(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {        
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Jackson fills the json-simple JSONObject as a map, so every top-level field is kept
            // and the unknown-properties flag has no effect. Nested objects and arrays arrive as
            // Jackson's own map and list types, not as JSONObject or JSONArray.
            JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
            NetHavocExtLogger.log(20000, className, "updateNetHavocScenarioDescription", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            // The user is passed after the request here, in the same order as in the other service
            // calls, and the result is converted to JSON like the rest.
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.updateNetHavocScenarioDescription(requestObj,user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in updateNetHavocScenarioDescription.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Deletes a scenario described by an untyped JSONObject through the service's deleteScenario,
     * after the user has been resolved and logged.
     */
    @POST
    @Path("/deleteScenario")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response deleteScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
            // The request is logged under the configureScenario label. Searching the log by label
            // therefore mixes this endpoint's requests with those of configureScenario,
            // rerunScenario, stopScenario and deleteHavocRunWise.
            NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
          NetHavocExtLogger.log(20000, className, "deleteScenario", "user = "+user);
          
          if(user.equals("Invalid Request")){
         	   JSONObject responseObj = new JSONObject();
                responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
         }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.deleteScenario(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in delete scenario, Please try again.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Starts a scenario. Besides the usual token, it reads a baseUrl query parameter. When a valid
     * token and a non-empty baseUrl arrive together, the request is marked as a cluster request
     * and given a start time. After that the usual authentication and delegation steps run.
     */
    @POST
    @Path("/runNetHavocScenario")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)   
    public Response runNetHavocScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken, @QueryParam("baseUrl") String baseUrl, String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Only whether cavToken is present is logged, as true or false, never its value;
            // baseUrl itself is logged in full.
            NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "value of baseUrl and cavToken== "+baseUrl+ " cavtoken present=>"+(cavToken != null) );
            NethavocScenarioRequestDTO requestObj = mapper.readValue(faultInfo, NethavocScenarioRequestDTO.class);
            // Requests forwarded from a cluster node carry a token and the base URL of the caller
            if(cavToken !=null && baseUrl!=null && !baseUrl.equals("") && !NethavocUtil.validateToken(cavToken).equals("Invalid Request")){
              // Inside the cluster branch, cavToken and baseUrl were both non-null, baseUrl was
              // non-empty, and validateToken did not return the sentinel. The token is therefore
              // checked twice: by validateToken here and by getUserFromPayLoad below.
              NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "comming inside if cavtoken not equal null,value of baseUrl== "+baseUrl );
              // Worked example: a scheduleTimeInSecond of "120" sets startTime to "120", while
              // null or "" sets it to the literal Current. A blank string such as " " is not equal
              // to "", so it is copied as is.
              if(requestObj.getScheduleTimeInSecond() !=null && !requestObj.getScheduleTimeInSecond().equals(""))
                requestObj.setStartTime(requestObj.getScheduleTimeInSecond());
              else
                requestObj.setStartTime("Current");
              // The cluster flag and the caller's base URL travel to the service on the request
              // object. Outside this branch, both keep whatever the parsed body left them as.
              requestObj.setClusterReq(true);
              requestObj.setBaseurl(baseUrl);
            }
            
            NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "requestObj = "+requestObj.toString());  
          // Authentication runs after the cluster fields are set. A request whose token passes
          // validateToken but resolves to the sentinel here still gets the authentication error
          // and never reaches the service.
          String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
          NetHavocExtLogger.log(20000, className, "runNetHavocScenario", "user run nethavoc scenario = "+user);
            
          if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }            
            // The service receives the request with the cluster fields already set; it is the only
            // place that acts on clusterReq and baseurl.
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.runNetHavocScenario(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in run nethavoc scenario.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Re-runs a scenario by calling the same runNetHavocScenario service method as the run
     * endpoint, but without the baseUrl cluster branch. startTime, clusterReq and baseurl are left
     * as parsed from the body.
     */
    @POST
    @Path("/rerunScenario")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response rerunScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocScenarioRequestDTO requestObj = mapper.readValue(faultInfo, NethavocScenarioRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = "+requestObj.toString());           
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "rerunScenario", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
          } 
            // The service cannot tell a rerun from a first run by the method it is called through.
            // Any difference must be carried in the body the client sends.
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.runNetHavocScenario(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in rerun scenario.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Stops a scenario through the service's stopScenario, using a NethavocScenarioRequestDTO body
     * and the resolved user.
     */
    @POST
    @Path("/stopScenario")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response stopScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocScenarioRequestDTO requestObj = mapper.readValue(faultInfo, NethavocScenarioRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = "+requestObj.toString());
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            NetHavocExtLogger.log(20000, className, "stopScenario", "user = "+user);
            
            if(user.equals("Invalid Request")){
           	   JSONObject responseObj = new JSONObject();
                  responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                  responseObj.put("resultStatus", "ERROR");
              return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
           } 
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.stopScenario(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in stop scenario.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Lists scenarios for a NethavocRequestDTO body and the resolved user.
     */
    @POST
    @Path("/scenarioList")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response scenarioList(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            // Here the user is resolved before the body is parsed, yet the sentinel check still
            // comes after the parse. A malformed body therefore yields the scenario list error
            // even for an unauthenticated caller.
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            NetHavocExtLogger.log(20000, className, "scenarioList", "user = "+user);
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            
            if(user.equals("Invalid Request")){
           	   JSONObject responseObj = new JSONObject();
                  responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                  responseObj.put("resultStatus", "ERROR");
              return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
           } 
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.scenarioList(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getting scenario list.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Deletes run-wise havoc records described by an untyped JSONObject through the service's
     * deleteHavocRunWise. Which keys identify the run is left entirely to the service.
     */
    @POST
    @Path("/deleteHavocRunWise")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response deleteHavocRunWise(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
            NetHavocExtLogger.log(20000, className, "configureScenario", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
          NetHavocExtLogger.log(20000, className, "deleteHavocRunWise", "user = "+user);
          
          if(user.equals("Invalid Request")){
         	   JSONObject responseObj = new JSONObject();
                responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
         }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.deleteHavocRunWise(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in delete run wise havoc");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }

    /**
     * Fetches a scenario description by forwarding an untyped JSONObject and the user to
     * getScenarioDescription.
     */
    @POST
    @Path("/getScenarioDescription")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response getScenarioDescription(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
            NetHavocExtLogger.log(20000, className, "getScenarioDescription", "requestObj= "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            // Logs only a fixed marker, not the user, unlike most other endpoints, so the resolved
            // name for this call does not appear in the log.
            NetHavocExtLogger.log(20000, className, "getScenarioDescription", "getScenarioDescription Called");            
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getScenarioDescription(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in update havoc and try again.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Copies a scenario by passing an untyped JSONObject to the service's copyScenario. The naming
     * of the copy is handled by the service; getScenarioCopyName exposes that separately.
     */
    @POST
    @Path("/copyScenario")
    @Compress
    @Produces(MediaType.APPLICATION_JSON) 
    public Response copyScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
            NetHavocExtLogger.log(20000, className, "copyScenario", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "copyScenario", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
          }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.copyScenario(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in copy scenario");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Restores a scenario through the service's restoreScenario, with an untyped JSONObject body
     * and the resolved user.
     */
    @POST
    @Path("/restoreScenario")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response restoreScenario(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
            NetHavocExtLogger.log(20000, className, "restoreScenario", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "restoreScenario", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
          }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.restoreScenario(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in restore scenario");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Asks the service for a copy name through getScenarioCopyName, using an untyped JSONObject
     * body, so a client can learn the name before or after calling copyScenario.
     */
    @POST
    @Path("/getScenarioCopyName")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response getScenarioCopyName(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
            NetHavocExtLogger.log(20000, className, "restoreScenario", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "getScenarioCopyName", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
          }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getScenarioCopyName(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getScenarioCopyName");
            // The error body for this endpoint has three keys: message, a key named after the
            // endpoint set to ERROR, and resultStatus.
            responseObj.put("getScenarioCopyName", "ERROR");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Parses a Request DTO. After authentication, NethavocUtil.setDynamicServers is handed the
     * parsed request before the service's getInterface sees it.
     */
    @POST
    @Path("/getInterface")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response getInterface(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            Request requestObj = mapper.readValue(faultInfo, Request.class);
            NetHavocExtLogger.log(20000, className, "getInterface", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "getInterface", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
          }
            // This runs only for authenticated calls and before the service call, so getInterface
            // always receives the request after this step. Moving it after the service call would
            // give the service the request exactly as parsed.
            NethavocUtil.setDynamicServers(requestObj);
            // The service result becomes the entity directly, without convertTOJSON, so its own
            // type decides how the runtime writes it, unlike the converted bodies elsewhere.
            return Response.ok(nethavocService.getInterface(requestObj, user), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getInterface");
            responseObj.put("getInterface", "ERROR");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Returns a JSONObject instead of a Response. The runtime writes the returned object with
     * status 200, using whatever writer it has for that type. On success the body holds one key,
     * cpuCores, whose value is the string returned by the service's getCpuCores.
     */
    @POST
    @Path("/getCpuCores")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public JSONObject getCpuCores(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            NethavocUtil nahtavocUtil = new NethavocUtil();
            Request requestObj = mapper.readValue(faultInfo, Request.class);
            NetHavocExtLogger.log(20000, className, "getCpuCores", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "getCpuCores", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           // The authentication failure is returned as a plain object, so it is written with the
           // same default 200 status as a success.
           return responseObj; 
          }
            
            // The request goes straight to the service. Unlike getInterface and getDiskPartition,
            // setDynamicServers is not called first.
            String res = nethavocService.getCpuCores(requestObj, user);
            JSONObject resp = new JSONObject();
            // Example: a service result of "8" gives {"cpuCores":"8"}. The value stays a string,
            // not a JSON number, and a null result keeps the key with a null value.
            resp.put("cpuCores", res);
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getInterface");
            // Failures here return a getInterface key alongside message and resultStatus. A client
            // checking for a cpuCores-named error key would find none.
            responseObj.put("getInterface", "ERROR");
            responseObj.put("resultStatus", "ERROR");
            return responseObj;
        }
    }

    /**
     * Parses a Request DTO, calls setDynamicServers with it after authentication as getInterface
     * does, and returns the service's getDiskPartition result as the entity without conversion.
     */
    @POST
    @Path("/getDiskPartition")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response getDiskPartition(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            Request requestObj = mapper.readValue(faultInfo, Request.class);
            NetHavocExtLogger.log(20000, className, "getInterface", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "getInterface", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
          }
            NethavocUtil.setDynamicServers(requestObj);
            // The entity is whatever getDiskPartition returns, unwrapped, while the authentication
            // and error branches return converted JSON, so success and failure bodies may be
            // produced differently.
            return Response.ok(nethavocService.getDiskPartition(requestObj, user), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getInterface");
            responseObj.put("getInterface", "ERROR");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Builds graph data by passing an untyped JSONObject and the user to the service's
     * NetHavocgraph, then converting the result to JSON.
     */
    @POST
    @Path("/NetHavocgraph")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response NetHavocgraph(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            JSONObject requestObj = mapper.readValue(faultInfo, JSONObject.class);
            NetHavocExtLogger.log(20000, className, "getInterface", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
          NetHavocExtLogger.log(20000, className, "getInterface", "user = "+user);
          
          if(user.equals("Invalid Request")){
         	   JSONObject responseObj = new JSONObject();
              responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
              responseObj.put("resultStatus", "ERROR");
          return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
         }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.NetHavocgraph(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getInterface");
            responseObj.put("getInterface", "ERROR");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Checks a file path for a Docker target through the service's getValidateFilePathForDocker.
     * The body is a Request DTO, and the result is converted with convertTOJSON.
     */
    @POST
    @Path("/getValidateFilePathForDocker")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response getValidateFilePathForDocker(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            Request requestObj = mapper.readValue(faultInfo, Request.class);
            NetHavocExtLogger.log(20000, className, "getInterface", "requestObj = "+requestObj.toString());       
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "getInterface", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
          }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.getValidateFilePathForDocker(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getValidateFilePathForDocker");
            responseObj.put("getValidateFilePathForDocker", "ERROR");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Reads total memory through the service's getTotalMemory. The body is a Request DTO, no
     * setDynamicServers step precedes the call, and the result becomes the entity without
     * conversion.
     */
    @POST
    @Path("/getTotalMemory")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response getTotalMemory(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            Request requestObj = mapper.readValue(faultInfo, Request.class);
            NetHavocExtLogger.log(20000, className, "getTotalMemory", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
           NetHavocExtLogger.log(20000, className, "getTotalMemory", "user = "+user);
           
           if(user.equals("Invalid Request")){
          	   JSONObject responseObj = new JSONObject();
               responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
               responseObj.put("resultStatus", "ERROR");
           return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
          }
            
            return Response.ok(nethavocService.getTotalMemory(requestObj, user), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in getTotalMemory");
            responseObj.put("getTotalMemory", "ERROR");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    /**
     * Lists scenarios for reporting through scenarioListForReport, with a NethavocRequestDTO body.
     * Failures report the activate havoc message text, which is all the client sees for any error
     * here.
     */
    @POST
    @Path("/scenarioListForReport")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    public Response scenarioListForReport(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken,String faultInfo) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        
            NethavocRequestDTO requestObj = mapper.readValue(faultInfo, NethavocRequestDTO.class);
            NetHavocExtLogger.log(20000, className, "scenarioListForReport", "requestObj = "+requestObj.toString());            
            String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
            	
            if(user.equals("Invalid Request")){
            	   JSONObject responseObj = new JSONObject();
                   responseObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
                   responseObj.put("resultStatus", "ERROR");
               return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build(); 
            }
            
            return Response.ok(NethavocUtil.convertTOJSON(nethavocService.scenarioListForReport(requestObj, user)), "application/json").build();
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseObj = new JSONObject();
            responseObj.put("message", "Error in activate havoc.");
            responseObj.put("resultStatus", "ERROR");
            return Response.ok(NethavocUtil.convertTOJSON(responseObj), "application/json").build();
        }
    }
    
    @Path("nethavocGraphLoad")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @Compress
    public Response openGraphForNetHavoc(NethavocGraphReq loadDashboardReqDto){

       // The service is called with the graph request alone; no user name is resolved or passed,
       // unlike every other service call in this controller.
       DashboardLoadResponseDTO dashResDto = nethavocService.openGraphOnDashboardforNH(loadDashboardReqDto);
       // The HTTP status comes from the response DTO: StatusUtils.convertHTTPStatusCodeFromCode
       // maps its status, and that replaces the 200 set by Response.ok. ServiceUtils, not
       // NethavocUtil, produces the JSON here.
       return Response.ok(ServiceUtils.convertTOJSON(dashResDto), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(dashResDto.getStatus())).build();
     }
    
    /**
     * Takes no body; only the header and the token are read. Once they resolve to a user, the
     * service's netHavocMetrixInfo is called with no arguments, so the user name does not reach
     * the service.
     */
    @POST
    @Path("/netHavocMetrixInfo")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)  
    public JSONObject netHavocMetrixInfo(@HeaderParam("cctx") String cctx, @QueryParam("cavToken") String cavToken){
      try {
        NethavocUtil nahtavocUtil = new NethavocUtil();
        NetHavocExtLogger.log(20000, className, "netHavocMetrixInfo", "Method netHavocMetrixInfo start");
        String user = NethavocUtil.getUserFromPayLoad(cctx, cavToken);
        NetHavocExtLogger.log(20000, className, "netHavocMetrixInfo", "user = "+user);
        // The sentinel check still guards the call, so the metrics information is returned only to
        // a caller whose cctx or cavToken resolves to a user.
        if(user.equals("Invalid Request")){
          JSONObject reqObj = new JSONObject();
          reqObj.put("message", "Error in authenticate the request, Please check the token/cctx in request header and try again.");
          reqObj.put("resultStatus", "ERROR");
          return reqObj; 
        }
        // The service's JSONObject is returned as is and written with the default 200 status. Its
        // resultStatus, if any, is the only failure signal besides the catch below.
        return nethavocService.netHavocMetrixInfo();
      }catch(Exception e) {
        e.printStackTrace();
        JSONObject reqObj = new JSONObject();
        reqObj.put("message", "Error in getting nethavoc metrix configuration");
        reqObj.put("resultStatus", "ERROR");
        return reqObj;
      } 
    }
    
    public static void main(String[] args) {
	}
    
}
