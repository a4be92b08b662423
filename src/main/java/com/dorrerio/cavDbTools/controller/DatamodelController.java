/*
 * Exposes JAX-RS endpoints that build a data model from a database connection, extract subsets,
 * list tables and associations, derive restrictions, auto-generate and insert simulated data,
 * validate connections and return auth details. Most endpoints pass request fields to DataService
 * or TestDatabaseToolService and serialize the result to JSON. The subset endpoint does the most
 * work: the service writes a subset file, and for relational databases the controller then asks a
 * helper DDL endpoint for a schema file and merges it with the subset file before returning its
 * content. Depending on the endpoint, errors come back as HTTP 200 with a fail status, as 400/500
 * responses, or as exceptions left to the runtime.
 */
package com.dorrerio.cavDbTools.controller;

import static com.dorrerio.cavDbTools.constant.DbToolsConstant.COSMOSDB;
import static com.dorrerio.cavDbTools.constant.DbToolsConstant.GENERATE_DDL;
import static com.dorrerio.cavDbTools.constant.DbToolsConstant.MONGODB;

import com.dorrerio.cavDbTools.model.BuildDatamodelRequest;
import com.dorrerio.cavDbTools.model.BuildDatamodelResponse;
import com.dorrerio.cavDbTools.model.DatabaseToolRequestDTO;
import com.dorrerio.cavDbTools.model.InsertDataRequestDTO;
import com.dorrerio.cavDbTools.model.RestrictionRequestDTO;
import com.dorrerio.cavDbTools.model.SubsetterRequest;
import com.dorrerio.cavDbTools.model.SubsetterResponse;
import com.dorrerio.cavDbTools.model.TableAssociationResponse;
import com.dorrerio.cavDbTools.model.TableColumn;
import com.dorrerio.cavDbTools.service.DataService;
import com.dorrerio.cavDbTools.service.DummyDataService;
import com.dorrerio.cavDbTools.service.JailerRestrictionGenerator;
import com.dorrerio.cavDbTools.service.TestDatabaseToolService;
import com.dorrerio.cavDbTools.util.CommonUtil;
import com.dorrerio.cavDbTools.util.RestClient;
import com.dorrerio.utils.ServiceUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/")
public class DatamodelController {


  /**
   * Injected per request by the JAX-RS runtime; only handleDatabaseToolRequest reads it, to get
   * the job id header.
   */
  @Context
  HttpServletRequest requestContext;

  private static final Logger logger = LogManager.getLogger(DatamodelController.class);


  private final DummyDataService dummyDataService = new DummyDataService();
  private final DataService dataService = new DataService();
  /**
   * Only getAuthDetails uses this instance; the other tool endpoints call static methods of
   * TestDatabaseToolService.
   */
  private final TestDatabaseToolService databaseToolService = new TestDatabaseToolService();

  @POST
  @Path("datamodel")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response buildDatamodel(BuildDatamodelRequest request) {
    // Logs the JDBC URL and username only; the password and Entra token are passed on but not
    // logged.
    logger.info("Received build datamodel request for URL: {} and user: {}", request.getJdbcUrl(), request.getUsername());
    try {
      // Passes all connection details, including auth type and Entra access token, to DataService,
      // and serializes the returned response object as it is.
      BuildDatamodelResponse resp = dataService.buildDatamodel(
              request.getJdbcUrl(),
              request.getDbName(),
              request.getUsername(),
              request.getPassword(),
              request.getDbType(),
              request.getAuthType(),
            request.getEntraAccessToken());
        
      return Response.ok(ServiceUtils.convertTOJSON(resp), MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Error in building datamodel", e);
     // Any exception, including a failed connection, still yields HTTP 200 with a response built
     // from fail, an empty string and the exception message, so clients must check the body rather
     // than the status code.
     BuildDatamodelResponse resp = new BuildDatamodelResponse("fail", "", e.getMessage());
      return Response.ok(ServiceUtils.convertTOJSON(resp), MediaType.APPLICATION_JSON).build();
    }
  }

  @POST
  @Path("subsetter")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response createSubset(SubsetterRequest request) {
    logger.debug("Received subset request with extraction model: {}", request.getExtractionModel());
    logger.debug("Received subset request with anonymized config: {}", request.getAnonymizedConfig());
    // Starts empty so the catch block can always report it; if the failure happens after the
    // subset call, the error response carries the produced file path, otherwise an empty string.
    String path = "";
    try {
      // The extraction model and anonymization config are written back to JSON text with a new
      // Jackson ObjectMapper, since the service receives them as strings; a serialization error
      // lands in the catch block.
      path = dataService.subsetterWithAnnonymizer(
              request.getJdbcUrl(),
              request.getUsername(),
              request.getPassword(),
              request.getDbName(),
              new ObjectMapper().writeValueAsString(request.getExtractionModel()),
              new ObjectMapper().writeValueAsString(request.getAnonymizedConfig()),
              request.getDbType(),
              request.getDataModelName(),
              request.getExtractionMode(),
              request.getAnonymizeMode(),
              request.getRecordCount(),
              request.getRestrictions(),
              request.getAuthType(),
              request.getEntraAccessToken()
      );
      logger.info("subsetterWithAnnonymizer completed. Subset file path: {}", path);
      // For MongoDB or Cosmos DB the subset file is returned as it is, with no DDL step; the
      // comparison ignores case, and a null dbType falls through to the relational branch.
      if (MONGODB.equalsIgnoreCase(request.getDbType()) || COSMOSDB.equalsIgnoreCase(request.getDbType())) {
          SubsetterResponse resp = dataService.buildSubsetterResponse("",
                  RestClient.readFileAsString(path), "SUBSETTER_REQUEST_SENT", path);
        return Response.ok(ServiceUtils.convertTOJSON(resp), MediaType.APPLICATION_JSON).build();
      }else {
          // Build request payload
          Map<String, String> payload = new HashMap<>();
          // Tells the helper service where the data model directory lives under the work path,
          // e.g. work path /opt/app and model sales give /opt/app/webapps/sys/nettest/sales, and
          // which insert script in it to read.
          payload.put("datamodel_dir", DataService.getWorkPath() + "/webapps/sys/nettest/" + request.getDataModelName());
          payload.put("file_name", "datamodel_insert_data.sql");
          payload.put("dbtype", request.getDbType());

          Gson gson = new Gson();
          String jsonString = gson.toJson(payload);
          String url = CommonUtil.buildAgenticUrl(GENERATE_DDL);
        // The DDL endpoint is called through the same REST helper used for the anonymization
        // config; its reply must be a JSON object with a saved_to string, otherwise parsing or
        // getAsString throws and the request ends in the catch block.
        String ddl = RestClient.callGenerateAnonymizationConfig(url, jsonString);
          logger.info("DDL generation response: {}",ddl);

          JsonParser parser = new JsonParser();
          JsonObject jsonObject = parser.parse(ddl).getAsJsonObject();
          String savedTo = jsonObject.get("saved_to").getAsString(); // get the "saved_to" field

          logger.info("DDL file saved to: {}", savedTo);

          logger.info("Subset file path: {}", path);

          // Prepend the generated DDL to the subset data file
          String mergedFile = RestClient.fileMerger(savedTo, path);
          // The merged file, not the original subset file, is both read into the response body and
          // reported as the path.
          SubsetterResponse resp = dataService.buildSubsetterResponse("",
                  RestClient.readFileAsString(mergedFile), "SUBSETTER_REQUEST_SENT", mergedFile);
          logger.info("Subset creation process finished. Merged file: {}", mergedFile);

          return Response.ok(ServiceUtils.convertTOJSON(resp), MediaType.APPLICATION_JSON).build();

      }
    } catch (Exception e) {
      logger.error("Error in creating subset", e);
      // On failure this returns HTTP 200 with a BuildDatamodelResponse rather than a
      // SubsetterResponse, carrying fail, the subset path known so far and a fixed message instead
      // of the exception text.
      return Response.ok(ServiceUtils.convertTOJSON(new BuildDatamodelResponse("fail", path, "Error in creating subset")), MediaType.APPLICATION_JSON).build();
    }
  }

  @GET
  @Path("tables")
  @Produces(MediaType.APPLICATION_JSON)
  public Response listTablesAndColumns(@QueryParam("dataModelName") String dataModelName,
                                       @QueryParam("dbType") String dbType) {
    logger.info("Listing tables for data model: {}", dataModelName);
    // There is no try block here, so service exceptions propagate to the JAX-RS runtime instead of
    // becoming a JSON error body.
    List<TableColumn> list = dataService.listTablesAndColumns(dataModelName, dbType);
    return Response.ok(ServiceUtils.convertTOJSON(list), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("association")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getTableAssociations(@QueryParam("tableName") String tableName,
                                       @QueryParam("dataModelName") String dataModelName) {
    logger.info("Getting associations for table: {} in datamodel: {}", tableName, dataModelName);
    // As with the table listing, any exception from the service goes to the runtime unhandled.
    TableAssociationResponse resp = dataService.getTableAssociations(tableName, dataModelName);
    return Response.ok(ServiceUtils.convertTOJSON(resp), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("restriction")
  @Produces(MediaType.APPLICATION_JSON)
  public Response generateRestrictionModel(@QueryParam("tableName") String tableName,
                                           @QueryParam("dataModelName") String dataModelName) {
    // The map from getReversedAssociations is serialized directly as a JSON object; exceptions are
    // not caught here.
    Map<String, String> map = dataService.getReversedAssociations(tableName, dataModelName);

    return Response.ok(ServiceUtils.convertTOJSON(map), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("auto-generate")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response handleDatabaseToolRequest(DatabaseToolRequestDTO requestDTO) {
    try {
      // Extract job_id from custom headers
      String jobId = requestContext.getHeader("x-job-id");

      logger.info("Received x-job-id: {}", jobId);

      // The result map is given to Response.ok as the entity, so the runtime's JSON provider
      // serializes it rather than ServiceUtils.
      Map<String, Object> result = TestDatabaseToolService.handleRequest(requestDTO, jobId);
      return Response.ok(result).build();
    } catch (IllegalArgumentException e) {
      // The service signals invalid input with IllegalArgumentException, which maps to 400 with
      // its message; any other exception maps to 500 with the message appended.
      logger.warn("Bad request for auto-generate: {}", e.getMessage());
      return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
    } catch (Exception e) {
      logger.error("Internal server error during auto-generate", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
              .entity("Unexpected error occurred: " + e.getMessage()).build();
    }
  }

  @POST
  @Path("insert")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response insertDataIntoDatabase(InsertDataRequestDTO requestDTO) {
    try {
      // Uses the same 400/500 mapping as the auto-generate endpoint, with the result map
      // serialized by the runtime.
      Map<String, Object> result = TestDatabaseToolService.insertData(requestDTO);
      return Response.ok(result).build();
    } catch (IllegalArgumentException e) {
      logger.warn("Bad request for insert data: {}", e.getMessage());
      return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
    } catch (Exception e) {
      logger.error("Internal server error during insert data", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
              .entity("Unexpected error occurred: " + e.getMessage()).build();
    }
  }

  @GET
  @Path("categories")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getCategories(@QueryParam("dbType") String dbType) {
    try {
      // The service already returns the categories as a JSON string, so they are sent without
      // conversion; on failure only a generic message goes out, and the detail stays in the log.
      String categories = dataService.getCategories(dbType);
      return Response.ok(categories, MediaType.APPLICATION_JSON).build();
    } catch (Exception e) {
      logger.error("Failed to load categories", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
              .entity("Failed to load categories. Please try again later.").build();
    }
  }


  @POST
  @Path("validate-db")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response validateDB(BuildDatamodelRequest requestDTO) {
    try {
      // Reuses BuildDatamodelRequest as input and follows the same 400/500 mapping as
      // auto-generate.
      Map<String, Object> result = TestDatabaseToolService.handleDBValidationRequest(requestDTO);
      return Response.ok(result).build();
    } catch (IllegalArgumentException e) {
      logger.warn("Bad request for auto-generate: {}", e.getMessage());
      return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
    } catch (Exception e) {
      logger.error("Internal server error during auto-generate", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
              .entity("Unexpected error occurred: " + e.getMessage()).build();
    }
  }

  @GET
  @Path("auto-generate-status")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getGenerateFileResponse(@QueryParam("dbType") String dbType,
                                       @QueryParam("dataModelName") String dataModelName) {
    logger.info("Getting auto generate response for dbType: {} in datamodel: {}", dbType, dataModelName);
    // Reports generation status for the given type and model; exceptions are not caught, so they
    // reach the runtime.
    Map<String, Object> result = TestDatabaseToolService.getGenerateFileResponse(dbType, dataModelName);
    return Response.ok(ServiceUtils.convertTOJSON(result), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("restrictions")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getRestrictionResponse(RestrictionRequestDTO requestDTO) {
    logger.info("Getting restriction response for table name: {} in datamodel: {}", requestDTO.getTableName(), requestDTO.getDataModelName());
    // Paths
     String base = requestDTO.getDataModelName() + "/";
    String tableCsv = base + "table.csv";
    String assocCsv = base  + "association.csv";
    // Only the first table name is used, and this runs before the try block, so an empty or null
    // list throws straight to the runtime rather than producing the 400/500 responses below.
    String table = requestDTO.getTableName().get(0);

    try {
      // The generator is used in this order: load tables, load associations, generate restrictions
      // for the single root table, then read the resulting list.
      JailerRestrictionGenerator gen = new JailerRestrictionGenerator();
      gen.loadTables(Paths.get(tableCsv));
      gen.loadAssociations(Paths.get(assocCsv));
      gen.generateRestrictionsForRoots(Collections.singletonList(table));
      List<JailerRestrictionGenerator.Restriction> rL = gen.getRestrictionList();
      Gson gson = new GsonBuilder()
              .setPrettyPrinting()
              .create();
      logger.info("Restriction List: " + gson.toJson(rL));
      // The conversion to the JM map feeds only the log line; the response carries the raw
      // restriction list.
      Map<String, String> rMap = JailerRestrictionGenerator.convertJsonToJmFormat(gson.toJson(rL).toString());
      logger.info("JM Restriction List to be added in extraction model: " + gson.toJson(rMap));

      return Response.ok(ServiceUtils.convertTOJSON(rL), MediaType.APPLICATION_JSON).build();
    } catch (IllegalArgumentException e) {
      logger.warn("Bad request for restrictions: {}", e.getMessage());
      return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
    } catch (Exception e) {
      logger.error("Internal server error during restrictions", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
              .entity("Unexpected error occurred: " + e.getMessage()).build();
    }
  }

    @GET
    @Path("auth-details")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getAuthDetails(@QueryParam("jobId") String jobId) {
        logger.info("Fetching auth details for jobId: {}", jobId);

        // Calls the instance service with the job id as given, which may be null when the query
        // parameter is missing; exceptions are not caught here.
        Map<String, Object> result = databaseToolService.getAuthDetails(jobId);

        return Response.ok(ServiceUtils.convertTOJSON(result), MediaType.APPLICATION_JSON).build();
    }
}
