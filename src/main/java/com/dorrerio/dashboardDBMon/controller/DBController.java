package com.dorrerio.dashboardDBMon.controller;

import com.dorrerio.dashboardDBMon.DTO.dbDTO.DBTableInfoDTO;
import com.dorrerio.dashboardDBMon.model.DatabaseResponse;
import com.dorrerio.dashboardDBMon.model.DbCommonParams;
import com.dorrerio.dashboardDBMon.model.ErrorResponse;
import com.dorrerio.dashboardDBMon.service.impl.QueryServiceImpl;
import com.dorrerio.dashboardDBMon.utils.QueryBuilderUtility;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/dbMonMetric")
public class DBController {

    private static final Logger logger = LogManager.getLogger(DBController.class);
    QueryServiceImpl queryService = new QueryServiceImpl();

    @POST
    @Path("/tableColInfo")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    /**
     * Retrieves column metadata information for the specified table.
     *
     * <p>The table name is trimmed of surrounding whitespace before processing.
     * If no table information is found, a 404 response is returned with an
     * appropriate error message.</p>
     *
     * @param commonParams the request body containing the table name for which
     *                     column details are requested
     * @return HTTP 200 (OK) with DBTableInfoDTO containing column metadata
     *         HTTP 400 (BAD REQUEST) if the table name is missing
     *         HTTP 404 (NOT FOUND) if table information is not available
     *         HTTP 500 (INTERNAL SERVER ERROR) if an unexpected error occurs
     *
     * <p><b>Request Body Parameters (DbCommonParams):</b></p>
     * <ul>
     *   <li>tableName (String, mandatory) – Name of the table</li>
     * </ul>
     */
    public Response getTableColInfo(DbCommonParams commonParams) {

        // Validate request and table name
        if (commonParams == null || commonParams.getTableName() == null
                || commonParams.getTableName().trim().isEmpty()) {
            return Response.status(Response.Status.BAD_REQUEST)
                    .entity(new ErrorResponse("Invalid request: table name is required.", null))
                    .build();
        }

        String filename = commonParams.getTableName().trim();
        QueryBuilderUtility queryUtility = new QueryBuilderUtility();

        // Attempt to read table info JSON
        try {
            DBTableInfoDTO dbResponse = queryUtility.readTableInfoFromJSON(filename);
            if (dbResponse == null) {
                logger.error("Error: Table info not found for file: {} ", filename);
                return Response.status(Response.Status.NOT_FOUND)
                        .entity(new ErrorResponse("Table information not found", filename))
                        .build();
            }
            return Response.ok(dbResponse).build();

        } catch (Exception e) {
            logger.error("Error: Table info not found for file: {} ", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
                    .entity(new ErrorResponse(
                            "Failed to retrieve table column information",
                            e.getMessage()))
                    .build();
        }
    }

    @POST
    @Path("/dataSource")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    /**
     * Retrieves the data sources for the given request parameters.
     *
     * <p>If no data is found, a 404 error response is returned.
     * In case of an exception, a 500 error response with details is returned.</p>
     *
     * @param commonParams the request body containing the filters
     * @return HTTP 200 (OK) with a DatabaseResponse when data is found
     *         HTTP 404 (NOT FOUND) when no data is available
     *         HTTP 500 (INTERNAL SERVER ERROR) when an exception occurs
     */
    public Response getDataSource(DbCommonParams commonParams) {
        try {
            logger.debug("getDataSource called with params: {}", commonParams);

            DatabaseResponse<?> dbResponse = queryService.getDataSourceData(commonParams);

            if (dbResponse == null) {
                logger.warn("No data returned for table: {}", commonParams.getTableName());
                return Response.status(Response.Status.NOT_FOUND)
                        .entity(new ErrorResponse(
                                "No data found for the requested table.",
                                commonParams.getTableName()))
                        .build();
            }

            return Response.ok(dbResponse).build();
        } catch (Exception e) {
            logger.error("Error while fetching data source for table: {}",
                    commonParams != null ? commonParams.getTableName() : null, e);

            return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
                    .entity(new ErrorResponse(
                            "Failed to fetch data source",
                            e.getMessage()))
                    .build();
        }
    }

    @POST
    @Path("/tables")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    /**
     * Retrieves the list of tables available for a given database context.
     *
     * <p>If no tables are found, a 404 response is returned with the
     * database ID as error detail.</p>
     *
     * @param commonParams the request body containing the required identifiers,
     *                     including the DB id
     * @return HTTP 200 (OK) with DatabaseResponse containing the table list
     *         HTTP 404 (NOT FOUND) when no table data is available
     *         HTTP 500 (INTERNAL SERVER ERROR) when an exception occurs
     */
    public Response getTables(DbCommonParams commonParams) {

        try {
            DatabaseResponse<?> dbResponse = queryService.getTableList(commonParams);

            if (dbResponse == null || dbResponse.getDbData() == null) {
                logger.warn("No tables found for dbId: {}", commonParams.getDbId());
                return Response.status(Response.Status.NOT_FOUND)
                        .entity(new ErrorResponse(
                                "No table information found for the given database ID.",
                                String.valueOf(commonParams.getDbId())))
                        .build();
            }

            return Response.ok(dbResponse).build();

        } catch (Exception e) {
            logger.error("Error while retrieving table list for database: {}", commonParams, e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
                    .entity(new ErrorResponse(
                            "Failed to retrieve table information",
                            e.getMessage()))
                    .build();
        }
    }
}
