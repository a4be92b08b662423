/*
 * Serves two GET endpoints under the capability path, and each returns an AclStatusDtoV2 as a JSON
 * string. The /test call builds a DTO that holds only a fixed error message. The /new call asks
 * the capability service to create a capability, maps the result into the DTO and serialises it
 * the same way.
 */
package com.dorrerio.acl.controller;

import com.dorrerio.acl.dto.AclStatusDtoV2;
import com.dorrerio.acl.mapper.AclStatusDtoMapper;
import com.dorrerio.acl.service.CapabilityService;
import com.dorrerio.acl.service.impl.CapabilityServiceImpl;
import com.dorrerio.utils.ServiceUtils;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("capability")
public class CapabilityController {

	/**
	 * Each controller instance builds its own service and mapper rather than receiving them.
	 */
	private final CapabilityService capabilityService = new CapabilityServiceImpl();
	private final AclStatusDtoMapper statusMapper = new AclStatusDtoMapper();

	@GET
	@Path("/test")
	@Produces({
		MediaType.APPLICATION_JSON
	})
	public String createCapabilityTest() {
		AclStatusDtoV2 obj = new AclStatusDtoV2();
		obj.setErrorMsg("testing the call");
		return ServiceUtils.convertTOJSONByExcludingWithoutExposeAnnotation(obj);
	}
	
	@GET
	@Path("/new")
	@Produces({
		MediaType.APPLICATION_JSON
	})
	public String createCapability() {
		AclStatusDtoV2 obj = statusMapper.objectToDto(capabilityService.createCapability());
		return ServiceUtils.convertTOJSONByExcludingWithoutExposeAnnotation(obj);
	}
}
