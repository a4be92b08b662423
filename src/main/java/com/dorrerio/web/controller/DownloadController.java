/*
 * Exposes one POST endpoint under "download" that passes the request to a single DownloadService
 * shared by all instances and returns its result as JSON.
 */
package com.dorrerio.web.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.DownloadRequest;
import com.dorrerio.web.service.DownloadService;
import com.dorrerio.web.service.impl.DownloadServiceImpl;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("download")
public class DownloadController {
    
	/**
	 * Static, so every controller instance uses the same service object.
	 */
	private static DownloadService downloadService = new DownloadServiceImpl();
	
	@POST
	@Path("/data")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getShowDescData(DownloadRequest downloadDataDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(downloadService.downloadData(downloadDataDTO)))
				.type(MediaType.APPLICATION_JSON).build();
	}
	
}
