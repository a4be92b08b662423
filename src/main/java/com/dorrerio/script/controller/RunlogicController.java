/*
 * Exposes four POST endpoints under "runlogic" that fetch, save, download or apply a common
 * operation to a runlogic tree. Each one passes its request object straight to a single
 * RunlogicService method. Every handler logs the request and response at trace level and sends the
 * elapsed time as a respTime header. Any exception is logged with a message naming the operation
 * and answered with HTTP 200, body "Error" and respTime 0, so callers can tell a failure apart
 * only by the body.
 */
package com.dorrerio.script.controller;

import com.cav.script.runlogic.dto.RLCommonRep;
import com.cav.script.runlogic.dto.RLCommonReq;
import com.cav.script.runlogic.dto.RLDownloadRep;
import com.cav.script.runlogic.dto.RLDownloadReq;
import com.cav.script.runlogic.dto.RLRepDTO;
import com.cav.script.runlogic.dto.RLReqDTO;
import com.cav.script.runlogic.dto.RLSaveRep;
import com.cav.script.runlogic.dto.RLSaveReq;
import com.dorrerio.script.service.RunlogicService;
import com.dorrerio.script.service.impl.RunlogicServiceImpl;
import com.dorrerio.web.service.impl.FileManagerServiceImp;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("runlogic")
public class RunlogicController {

	/**
	 * A single service instance per controller instance serves all four endpoints.
	 */
	RunlogicService runlogic = new RunlogicServiceImpl();
	private static final Logger log = LogManager.getLogger(RunlogicController.class);

	/**
	 * @param req - RLReqDTO <br>@RequestBody<br>
	 * ***************************************************************************************** <br>
	 * * Description: end point to fetch runlogic tree <br>
	 * *****************************************************************************************<br>*
	 * @return 
	 */
	@Path("/tree")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTree(RLReqDTO req) {
		try {
			log.trace("request object - {}", req);
			long start = System.currentTimeMillis();

			RLRepDTO resp = runlogic.getRunlogicTree(req);

			log.trace("response object - {}", resp);
			long end = System.currentTimeMillis();
			// respTime covers the service call and the trace logging of the response, not the JSON
			// serialization that happens after the method returns.
			return Response.ok(resp, MediaType.APPLICATION_JSON).header("respTime", end - start).build();
		} catch (Exception e) {
			log.error("Error while fetching runlogic tree", e);
			return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
		}
	}

	/**
	 * @param req - RLSaveReq - <br>@RequestBody<br>
	 * ***************************************************************************************** <br>
	 * * Description: to save the runlogic tree <br>
	 * *****************************************************************************************<br>
	 * @return
	 */
	@Path("/save")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	public Response saveTree(RLSaveReq req) {
		try {
			System.out.println("Start of save");
			log.trace("request object - {}", req);
			long start = System.currentTimeMillis();

			RLSaveRep resp = runlogic.saveRunlogic(req);

			log.trace("response object - {}", resp);
			long end = System.currentTimeMillis();
			return Response.ok(resp, MediaType.APPLICATION_JSON).header("respTime", end - start).build();
		} catch (Exception e) {
			log.error("Error while saving runlogic tree", e);
			return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
		}
	}

	/**
	 * @param req - RLCommonReq <br>@RequestBody<br>
	 * ***************************************************************************************** <br>
	 * * Description: to perform common operation on runlogic tree <br>
	 * *****************************************************************************************<br>
	 * @return
	 */
	@Path("/commons")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	public Response saveTree(RLCommonReq req) {
		// Shares the name saveTree with the /save handler. The two overloads differ only by
		// request type, and routing is by the /commons path, not the name.
		try {
			log.trace("request object - {}", req);
			long start = System.currentTimeMillis();

			RLCommonRep resp = runlogic.commonOP(req);

			log.trace("response object - {}", resp);
			long end = System.currentTimeMillis();
			return Response.ok(resp, MediaType.APPLICATION_JSON).header("respTime", end - start).build();
		} catch (Exception e) {
			log.error("Error while performing operation on runlogic tree", e);
			return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
		}
	}

	/**
	 * @param req - RLDownloadReq <br>@RequestBody<br>
	 * ***************************************************************************************** <br>
	 * * Description: to download runlogic tree <br>
	 * *****************************************************************************************<br>
	 * @return
	 */
	@Path("/downloadTree")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	public Response download(RLDownloadReq req) {
		try {
			log.trace("request object - {}", req);
			long start = System.currentTimeMillis();

			// The reply is returned without inspection; whatever the service fills into
			// RLDownloadRep is serialized as JSON.
			RLDownloadRep resp = runlogic.download(req);

			log.trace("response object - {}", resp);
			long end = System.currentTimeMillis();
			new FileManagerServiceImp();
			return Response.ok(resp, MediaType.APPLICATION_JSON).header("respTime", end - start).build();
		} catch (Exception e) {
			log.error("Error while downloading runlogic tree", e);
			return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
		}
	}

}
