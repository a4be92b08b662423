/*
 * Forwards log monitoring queries to a configured external endpoint. The posted JSON body is sent
 * unchanged. Only its requestType field is used here: it is turned into an encoded path appended
 * to the endpoint from CommonServiceUtils. The remote reply is returned as the entity with status
 * 200, while a missing endpoint, a rejected request type or a failed call each yield 400 with a
 * plain text message.
 */
package com.dorrerio.web.controller;

import com.dorrerio.web.httpclient.TomactRequestTaskHttpClient;
import com.dorrerio.web.utils.CommonServiceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

@Path("logmonitor")
public class NFLogMonitorController {
  private static final Logger logger = LogManager.getLogger(NFLogMonitorController.class);
  
  @Path("/getdata")
  @POST
  @Consumes({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
  @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
  public Response getNFDashboard(String reqJosn) {
    String url = null;
    String reqBody = reqJosn;
    String reqParam = null;
    String response = null;
    
    // A body that is not a JSON object throws here; once an endpoint is configured, a body without
    // requestType throws at getString below instead of producing one of the 400 messages.
    JSONObject obj = new JSONObject(reqJosn);
    
    url = CommonServiceUtils.getNFConfEndPoint();
    
    if(url != null &&  !url.equals("")){
      String requestPath = toRequestPath(obj.getString("requestType"));
      if (requestPath == null) {
        response = "Invalid Request Type";
        return Response.status(Status.BAD_REQUEST).entity(response).build();
      }
      // For an endpoint E and requestType logs/search this gives E/logs/search.
      url = url +"/"+requestPath;
      if(reqJosn != null && !reqJosn.equals("")){
        // reqParam stays null; the whole original body is sent as the request body.
        TomactRequestTaskHttpClient httClient = new TomactRequestTaskHttpClient(reqBody, url, reqParam);
        try{
          response = httClient.postHttpsReqGetRes();
        }catch(Exception e){
          logger.error("Exception in running log query using " + url, e);
          response = "Exception in running log query using "+url;
          return Response.status(Status.BAD_REQUEST).entity(response).build();
        }
      }else{
        response = "Invalid Request Body";
        return Response.status(Status.BAD_REQUEST).entity(response).build();
      }
    }else {
      response = "Log monitoring end point is not configured. Configure it from Configuration -> Settings -> Dashboard -> Query Settings. You must Apply changes to be effective.";
      return Response.status(Status.BAD_REQUEST).entity(response).build();
    }
    
    return Response.status(Status.OK).entity(response).build();
  }

  /**
   * Splits on '/' and keeps empty segments (limit -1). It rejects any "." or ".." segment, so the
   * path cannot rise above the endpoint's base, then percent-encodes each segment. URLEncoder
   * writes spaces as '+', which are rewritten to %20, while a literal '+' has already been encoded
   * as %2B. For example, "logs/my query" becomes "logs/my%20query" and "a/../b" returns null.
   */
  private static String toRequestPath(String requestType) {
    String[] segments = requestType.split("/", -1);
    StringBuilder path = new StringBuilder();
    try {
      for (int i = 0; i < segments.length; i++) {
        if (segments[i].equals(".") || segments[i].equals("..")) {
          return null;
        }
        if (i > 0) {
          path.append('/');
        }
        path.append(URLEncoder.encode(segments[i], StandardCharsets.UTF_8.name()).replace("+", "%20"));
      }
    } catch (UnsupportedEncodingException e) {
      logger.error("Error while encoding the request type: {}", e.getMessage());
      return null;
    }
    return path.toString();
  }
}
