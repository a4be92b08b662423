/*
 * Exposes REST endpoints under "commons" that pass script creation, compilation and file reads to
 * a CommonsService, and that build and run two external commands: one turns a WSDL into a script
 * and one generates a script from dump arguments. The service-backed handlers time only the
 * service call and return the elapsed milliseconds in a respTime header. Failures are caught and
 * still answered with HTTP 200, so callers must inspect the body, not the status code. Request
 * strings placed into a command's argument string are wrapped by shellQuote.
 */
package com.dorrerio.script.controller;

import com.cav.script.dto.FileReadRepDTO;
import com.cav.script.dto.FileReadReqDTO;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.script.dto.ScriptCommonRequestDTO;
import com.dorrerio.script.dto.ScriptCommonResponseDTO;
import com.dorrerio.script.service.CommonsService;
import com.dorrerio.script.service.impl.CommonsServiceImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;

@Path("commons")
public class CommonsController {

  private static final Logger log = LogManager.getLogger(CommonsController.class);

  /**
   * Concrete service created with each controller instance, not injected; all three service-backed
   * endpoints use it.
   */
  CommonsService commonsService = new CommonsServiceImpl();

  @Path("/operation")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  public Response createScript(ScriptCommonRequestDTO req) {

    try {
      log.debug("method called with req :{}", req);
      long start = System.currentTimeMillis();

      ScriptCommonResponseDTO res = commonsService.createScript(req);

      long end = System.currentTimeMillis();
      log.debug("method end with response time :{}", end - start);
      return Response.ok(res, MediaType.APPLICATION_JSON).header("respTime", end - start).build();
    } catch (Exception e) {
      log.error("ERROR: error message {} with trace ", e.getMessage(), e);
      // Failure still returns HTTP 200. Only the plain "Error" body and a respTime of -1 mark it,
      // whereas the other handlers here use 0.
      return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", -1).build();
    }
  }

  @Path("/compile")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  public Response compile(ScriptCommonRequestDTO req) {
    try {
      log.debug("method called with req :{}", req);
      long start = System.currentTimeMillis();

      ScriptCommonResponseDTO resp = commonsService.compile(req);

      long end = System.currentTimeMillis();
      log.debug("method end with response time :{}", end - start);
      return Response.ok(resp, MediaType.APPLICATION_JSON).header("respTime", end - start).build();
    } catch (Exception e) {
      e.printStackTrace();
      log.error("ERROR: error message {} with trace ", e.getMessage(), e);
      return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
    }
  }
  /**
   * Mapped to /read but named compile, overloading the /compile handler by parameter type. Routing
   * is by path, so the Java name does not matter.
   */
  @Compress
  @Path("/read")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  public Response compile(FileReadReqDTO req) {
    try {
      log.debug("method called with req :{}", req);
      long start = System.currentTimeMillis();

      FileReadRepDTO resp = commonsService.read(req);

      long end = System.currentTimeMillis();
      log.debug("method end with response time :{}", end - start);
      return Response.ok(resp, MediaType.APPLICATION_JSON).header("respTime", end - start).build();
    } catch (Exception e) {
      e.printStackTrace();
      log.error("ERROR: error message {} with trace ", e.getMessage(), e);
      return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
    }
  }
  
  @Compress
  @Path("/wsdlscript")
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public HashMap<String, String> ConvertWsdlToDorrerioScript(@QueryParam("project") String proj, @QueryParam("subProject") String subProj, @QueryParam("scriptName") String scriptName,
          @QueryParam("user") String workspaceName, @QueryParam("profile") String profileName, @QueryParam("scriptType") String scriptType,
          @QueryParam("wsdlPath") String wsdlPath, @QueryParam("useProxy") int useProxy, @QueryParam("host") String host, @QueryParam("port") int port,
          @QueryParam("proxyUser") String proxyUser, @QueryParam("passwd") String passwd) {

    // Holds "status" as "true" or "false" plus at most one error text, under "Error", "Error:" or
    // "Err:" depending on the branch. If the command prints no lines, the map comes back empty.
    HashMap<String, String> resultMap = new HashMap();

    try {
      String userPath = Config.getWorkPath() + "/workspace/" + workspaceName;
      String profPath = userPath + "/" + profileName;
      File file = new File(userPath);
      File file2 = new File(profPath);

      // Only the workspace directory and its profile directory are checked; the project and
      // scripts folders are left to the command.
      if (file.exists() && file2.exists()) {

        CmdExec cmdExec = new CmdExec();
        Vector vecCmdOut = new Vector();
        String cmd = "nsu_wsdl_to_cav_script";
        // Each text value is quoted on its own. With proj "p", subProj "s" and scriptName "a b",
        // the flag becomes -s 'p/s/scripts/a b' as one argument; useProxy is an int and is
        // appended bare.
        String strCmdArgs = " -s " + shellQuote(proj + "/" + subProj + "/scripts/" + scriptName) + " -w " + shellQuote(workspaceName + "/" + profileName) + " -t " + shellQuote(scriptType) + " -f " + shellQuote(wsdlPath) + " " + "-p " + useProxy;
        // Only the value 2 adds proxy host and credentials. A missing port parameter arrives as 0
        // for the primitive int, giving host:0.
        if (useProxy == 2) {
          strCmdArgs += " -x " + shellQuote(host + ":" + port) + " -a " + shellQuote(proxyUser + ":" + passwd);
        }

        cmdExec.getResultByCommand(vecCmdOut, cmd, strCmdArgs, 0, workspaceName, null);
        // Each line overwrites status, so the last line decides it, while an Error entry set
        // earlier stays. For example, the lines "scriptfile already exists." then "true" leave
        // status true with the Error text still present.
        for (Object vec : vecCmdOut) {

          String vecVal = vec.toString().trim();
          if (vecVal.contains("scriptfile already exists.")) {
            resultMap.put("status", "false");
            resultMap.put("Error", "scriptfile " + scriptName + " already exists.");
          } else if (vecVal.contains("true")) {
            resultMap.put("status", "true");
          } else {
            resultMap.put("status", "false");
          }
        }
      } else {
        resultMap.put("status", "false");
        resultMap.put("Error:", " script directory " + profPath + "/dorrerio/" + proj + "/" + subProj + "/scripts does not exist.");
      }
    } catch (Exception e) {
      resultMap.put("status", "false");
      resultMap.put("Err:", e.getMessage());
    }

    return resultMap;
  }

  /**
   * Wraps the value in single quotes and turns each embedded quote into the sequence close quote,
   * escaped quote, reopen. For example, it's becomes 'it'\''s'. A null value becomes the quoted
   * text null.
   */
  private static String shellQuote(String value) {
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }
  
  @Compress
	@Path("/createScriptFromDump")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	public Response createScriptFromDump(ScriptCommonRequestDTO req) {

		ScriptCommonResponseDTO resp = new ScriptCommonResponseDTO();
		try {
			log.debug("request to create script from dump = {}", req);
			long start = System.currentTimeMillis();

			CmdExec cmdExec = new CmdExec();
			Vector vecCmdOut = new Vector();
			String cmd = "nsu_gen_cscript";
			String strCmdArgs = "";
			// Tokens are split on runs of whitespace after trimming and quoted separately, so "-t
			// x y" becomes " '-t' 'x' 'y'". A null reqData throws here and ends in the catch.
			for (String arg : req.getReqData().trim().split("\\s+")) {
				strCmdArgs += " " + shellQuote(arg);
			}

			// The boolean result becomes the response status and the raw output lines are returned
			// as they are.
			boolean flag = cmdExec.getResultByCommand(vecCmdOut, cmd, strCmdArgs, 0, "dorrerio", null);
			long end = System.currentTimeMillis();

			resp.setOutput(vecCmdOut);
			resp.setStatus(flag);

  		return Response.ok(resp, MediaType.APPLICATION_JSON).header("respTime", end - start).build();
		} catch (Exception e) {
			// Unlike the other handlers, a failure here still returns a response DTO with status
			// false and a message, under HTTP 200.
			resp.setStatus(false);
			resp.setOutput("Error in creating script, please try again");
			log.error("ERROR: error message {} with trace {}", e.getMessage(), e);
  		return Response.ok(resp, MediaType.APPLICATION_JSON).header("respTime", 0).build();
		}
	}
}
