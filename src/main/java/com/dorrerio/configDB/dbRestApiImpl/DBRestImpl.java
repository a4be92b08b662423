/*
 * Exposes a JAX-RS resource under /module that maps HTTP verbs on /{moduleName}/objects paths to
 * calls on the repository from DBManagerFactory, and returns its JSON results unchanged. Each
 * handler fetches the repository again for every request and passes null as the last argument.
 * Optional filter and projection strings choose between repository overloads, and a filter lookup
 * lets PUT fall back to insert.
 */
package com.dorrerio.configDB.dbRestApiImpl;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

@Path("/module")
public class DBRestImpl {

	
	/**
	 * The public no-argument constructor lets the JAX-RS runtime create the resource for each
	 * request.
	 */
	public DBRestImpl() { }

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects")
	public JSONObject insert(@PathParam("moduleName") String moduleName, String document) {
		// The raw request body goes to the repository as the document string, so any parsing
		// happens there.
		return DBManagerFactory.getDBManagerInstance().getRepository().insert(moduleName, document, null);
	}

	//filter="{"something":"something"}"
	@PUT
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects")
	public JSONObject updateUsingFilter(@PathParam("moduleName") String moduleName, @QueryParam("filter") String filter, String document) {
		// The query-string filter is first resolved to one document id. A null or empty id means
		// nothing matched, so the body is inserted as a new document; otherwise that document is
		// updated. For example, PUT .../objects?filter={"name":"a"} with no document named a
		// inserts the body.
		String _id = DBManagerFactory.getDBManagerInstance().getRepository().getDocumentId(moduleName, filter, null);
		if (_id != null && !_id.equals(""))
			return DBManagerFactory.getDBManagerInstance().getRepository().update(moduleName, _id, document, null);
		else
			return DBManagerFactory.getDBManagerInstance().getRepository().insert(moduleName, document, null);
	}

	@PUT
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects/{_id}")
	public JSONObject update(@PathParam("moduleName") String moduleName, @PathParam("_id") String _id, String document) {
		return DBManagerFactory.getDBManagerInstance().getRepository().update(moduleName, _id, document, null);
	}

	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects")
	public JSONObject delete(@PathParam("moduleName") String moduleName, String filterJson) {
		// The filter comes from the request body, not the query string. A missing or empty body
		// selects the unfiltered delete overload instead of deleteByFilter.
		if (filterJson == null || filterJson.equals(""))
			return DBManagerFactory.getDBManagerInstance().getRepository().delete(moduleName, null);
		else
			return DBManagerFactory.getDBManagerInstance().getRepository().deleteByFilter(moduleName, filterJson, null);
	}

	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects/{_id}")
	public JSONObject deleteById(@PathParam("moduleName") String moduleName, @PathParam("_id") String _id) {
		return DBManagerFactory.getDBManagerInstance().getRepository().deleteById(moduleName, _id, null);
	}

	/**
	 * Under JAX-RS matching, the literal segment count takes precedence over the {_id} template,
	 * so GET .../objects/count reaches this method rather than findById.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects/count")
	public JSONObject count(@PathParam("moduleName") String moduleName) {
		return DBManagerFactory.getDBManagerInstance().getRepository().count(moduleName, null);
	}

	//filter="{"something":"something"}"
	//projection="{"something":"something"}"
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects")
	public JSONArray findAll(@PathParam("moduleName") String moduleName, @QueryParam("filter") String filter, @QueryParam("projection") String projection) {
		// Empty strings count as absent, so the four filter and projection combinations map to
		// four repository calls. For example, a filter with an empty projection calls the
		// three-argument findByFilter.
		if (filter == null || filter.equals("")) {
			if (projection == null || projection.equals(""))
				return DBManagerFactory.getDBManagerInstance().getRepository().find(moduleName, null);
			else
				return DBManagerFactory.getDBManagerInstance().getRepository().find(moduleName, projection, null);
		} else {
			if (projection == null || projection.equals(""))
				return DBManagerFactory.getDBManagerInstance().getRepository().findByFilter(moduleName, filter, null);
			else
				return DBManagerFactory.getDBManagerInstance().getRepository().findByFilter(moduleName, filter, projection, null);
		}
	}

  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Path("/{moduleName}/objects/group")
  public JSONArray findwithAggregate(@PathParam("moduleName") String moduleName, String filterJson) {
  // With a null or empty body the repository is not called, and the response entity is null.
  if(filterJson !=null && !filterJson.equals(""))
	  return DBManagerFactory.getDBManagerInstance().getRepository().aggregate(moduleName, filterJson, null);
  else
	  return null;
    
  }

	//projection="{"something":"something"}"
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects/{_id}")
	public JSONObject findById(@PathParam("moduleName") String moduleName, @PathParam("_id") String _id, @QueryParam("projection") String projection) {
		if (projection == null || projection.equals(""))
			return DBManagerFactory.getDBManagerInstance().getRepository().findById(moduleName, _id, null);
		else
			return DBManagerFactory.getDBManagerInstance().getRepository().findById(moduleName, _id, projection, null);
	}
	
	/**
	 * As with count, the literal findConditional segment wins over {_id}. limit is an Integer, so
	 * it is null when omitted, while the primitive showId defaults to false.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/{moduleName}/objects/findConditional")
	public JSONArray findConditional(@PathParam("moduleName") String moduleName, @QueryParam("sortKey") String sortKey, @QueryParam("order") String order, @QueryParam("limit") Integer limit, @QueryParam("showId")  boolean showId) throws Exception {
		System.out.println("moduleName  " + moduleName + " sortKey  " + sortKey + "  order  " + order + "   limit  " + limit+ "  showId  " + showId);
		return DBManagerFactory.getDBManagerInstance().getRepository().find(moduleName, sortKey, order, limit, showId, null);	
	}

}
