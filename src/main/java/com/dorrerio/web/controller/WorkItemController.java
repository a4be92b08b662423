/*
 * Exposes read-only work item lookups under /workitems that forward connection settings from query
 * parameters to WorkItemService: one lists parent items of a project, the other lists stories
 * under a given parent key. Both pack the settings into a string map, return the service's list of
 * maps as the JSON body, and turn any exception into a 500 with a status, message and empty data
 * list.
 */
package com.dorrerio.web.controller;

import com.dorrerio.web.service.WorkItemService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/workitems")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)

public class WorkItemController {
    private final WorkItemService service = new WorkItemService();

    @GET
    @Path("/epics")
    public Response getParentItems(@QueryParam("systemType") String systemType,
            @QueryParam("projectName") String projectName, @QueryParam("issueType") String issueType,
            @QueryParam("username") String username,
            @QueryParam("token") String token,
            @QueryParam("baseUrl") String baseUrl) {
        try {
            // A query parameter that is absent is stored as a null value, which HashMap allows, so
            // each of these keys is present in the map.
            Map<String, String> configMap = new HashMap<>();
            configMap.put("baseUrl", baseUrl);
            configMap.put("username", username);
            configMap.put("token", token);
            configMap.put("issueType", issueType);
            List<Map<String, Object>> result = service.getParentItems(systemType, projectName, configMap);

            return Response.ok(result).build();
        } catch (Exception e) {
            // The error body carries the code 500 again, the exception message after a fixed
            // prefix, and an empty data list in place of results.
            Map<String, Object> error = new HashMap<>();
            error.put("status", 500);
            error.put("message", "Error fetching work items: " + e.getMessage());
            error.put("data", Collections.emptyList());
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
    }

    @GET
    @Path("/epics/{parentKey}/stories")
    public Response getStoriesForParentItem(@QueryParam("systemType") String systemType,
            @QueryParam("projectName") String projectName,
            @QueryParam("username") String username,
            @QueryParam("token") String token,
            @QueryParam("baseUrl") String baseUrl,

            @PathParam("parentKey") String parentKey) {
        try {
            // Same settings map as the epics lookup but without issueType; parentKey comes from
            // the path and is passed separately from the map.
            Map<String, String> configMap = new HashMap<>();
            configMap.put("baseUrl", baseUrl);
            configMap.put("username", username);
            configMap.put("token", token);
            List<Map<String, Object>> result = service.getStoriesForParentItem(systemType, parentKey, configMap);
            return Response.ok(result).build();
        } catch (Exception e) {
            Map<String, Object> error = new HashMap<>();
            error.put("status", 500);
            error.put("message", "Error fetching stories: " + e.getMessage());
            error.put("data", Collections.emptyList());
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(error).build();
        }
    }
}
