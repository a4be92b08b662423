package com.dorrerio.web.controller;

import com.dorrerio.web.service.MongoDbService;
import com.dorrerio.web.service.impl.MongoDbServiceImpl;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Lists the databases of a MongoDB server and the collections of one of its databases. The body is
 * the JSON of the connection (host, port, username, password and, for collections, dbname).
 */
@Path("/mongodb")
public class MongodbController {

  private final MongoDbService mongoDbService = new MongoDbServiceImpl();

  @POST
  @Path("/dbList")
  @Consumes({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
  @Produces(MediaType.APPLICATION_JSON)
  public Response getMongoDbList(String reqJson) {
    return Response.ok(mongoDbService.getMongoDbList(reqJson)).build();
  }

  @POST
  @Path("/collectionList")
  @Consumes({MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN})
  @Produces(MediaType.APPLICATION_JSON)
  public Response getCollectionsList(String reqJson) {
    return Response.ok(mongoDbService.getCollectionsList(reqJson)).build();
  }
}
