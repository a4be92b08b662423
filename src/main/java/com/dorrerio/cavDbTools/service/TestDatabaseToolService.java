/*
 * Generates sample data for a source database through a remote HTTP service, reports each step to
 * an asynchronous job tracker, and can load the generated data into a target database.
 * handleRequest builds a JSON payload from the source connection and posts it with
 * sendPostRequest. It then reads the output and preview files named in the reply, and either calls
 * insertData or, when insertion is deferred for SQL Server with Entra tokens, stores the token
 * through saveAuthDetails. insertData sends document-database data to a remote importer, or runs
 * the SQL file over JDBC using buildJdbcUrl and executeInsertUsingJDBC. Other entry points
 * validate a connection, re-read earlier output files and read back saved auth details, all under
 * one base folder below Config's work path. The shared state is the static job client, through
 * which tasks 1 to 4 are reported as STARTED and IN_PROGRESS before their outcome.
 */
package com.dorrerio.cavDbTools.service;

import com.dorrerio.accesscontrol.asynctask.dto.TaskUpdate;
import com.dorrerio.accesscontrol.asynctask.enums.Status;
import com.dorrerio.accesscontrol.asynctask.impl.AsyncJobClientImpl;
import com.dorrerio.accesscontrol.asynctask.service.AsyncJobClient;
import com.dorrerio.cavDbTools.model.BuildDatamodelRequest;
import com.dorrerio.cavDbTools.model.DatabaseToolRequestDTO;
import com.dorrerio.cavDbTools.model.DbmsConfig;
import com.dorrerio.cavDbTools.model.InsertDataRequestDTO;
import com.dorrerio.cavDbTools.util.CommonUtil;
import com.dorrerio.cavDbTools.util.AzureTokenGenerator;
import com.dorrerio.cavDbTools.util.DBMS;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.sf.jailer.database.BasicDataSource;

import org.apache.ibatis.jdbc.ScriptRunner;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

import pac1.Bean.Config;

public class TestDatabaseToolService {
    private static final Logger logger = LogManager.getLogger(TestDatabaseToolService.class);
        /**
         * One job-tracking client shared by every static method; all progress updates in
         * handleRequest go through it, keyed by the caller's jobId.
         */
        private static final AsyncJobClient jobClient = new AsyncJobClientImpl();

        /**
         * Runs the whole generation job for one request and returns a result map whose "status" is
         * "<MODE>_REQUEST_SENT" on success, or "<MODE>_FAILED" or "FAILED" otherwise. The jobId
         * must already be known to the job client, because every step reports to it.
         */
        public static Map<String, Object> handleRequest(DatabaseToolRequestDTO dto, String jobId) {
        Map<String, Object> result = new HashMap<>();
        String mode = dto.getMode();
        String url = dto.getSourceConnection().getUrl();
        String username = dto.getSourceConnection().getUsername();
        String password = dto.getSourceConnection().getPassword();
        String dbName = dto.getSourceConnection().getDbName();
        String dbType = dto.getSourceConnection().getDbType();
        String hints = dto.getSourceConnection().getHint();
        // recordCount is sent unchanged as num_records in the payload below.
        int limit = dto.getRecordCount();

            // Three tasks are always tracked: extraction, generation and output processing. A
            // fourth, data insertion, is added only when the request asks for it.
            jobClient.updateTotalTasks(jobId, dto.isInsertQuery() ? 4 : 3);
            // MongoDB and Cosmos DB sources only change the task descriptions shown to the user;
            // the payload and endpoint below are the same for every type.
            boolean isMongo = "mongodb".equalsIgnoreCase(dbType) || "cosmosdb".equalsIgnoreCase(dbType);

            // Start Schema Extraction
        jobClient.updateTask(jobId, new TaskUpdate(
                "Schema Extraction", isMongo ? "Extraction of schema from JSON collections" : "Extraction of source DB schema", 1, Status.STARTED,
                System.currentTimeMillis(), Collections.emptyMap()));

        // Each task is reported as STARTED and then immediately as IN_PROGRESS, so the tracker
        // sees both transitions even though no work happens between them.
        jobClient.updateTask(jobId, new TaskUpdate(
                "Schema Extraction", isMongo ? "Extraction of schema from JSON collections" : "Extraction of source DB schema", 1, Status.IN_PROGRESS,
                System.currentTimeMillis(), Collections.emptyMap()));

        // Failures from here on, including the URL check and any exception from the job client or
        // the HTTP call, land in the catch at the end and mark the job FAILED.
        try {
            // Extract host and port
            int schemeIdx = url.indexOf("://");
            String withoutPrefix = schemeIdx >= 0 ? url.substring(schemeIdx + 3) : url;
            String[] hostAndPort = withoutPrefix.split(":");

            // Exactly one colon must remain. "dbhost:1433" splits into host "dbhost" and port
            // "1433", while "dbhost" alone, or a text with a second colon, is rejected. Anything
            // after the colon, including ";" options, ends up in the port.
            if (hostAndPort.length != 2) {
                throw new IllegalArgumentException("Invalid host:port format in URL");
            }

            String host = hostAndPort[0];
            String port = hostAndPort[1];
            // Sent as base_path, with the jobId as folder_name; getGenerateFileResponse and the
            // auth-details methods look for files under this same base folder.
            String basePath = Config.getWorkPath() + "/agenticAi/cavDbTools";
            // Without hints, the database name is sent in their place, so the hints value in the
            // payload is never null or empty.
            if(hints == null || hints.isEmpty()) {
                hints = dbName;
            }

            // If authType is ENTRA_TOKEN and no token was supplied, obtain one

                String authType = dto.getSourceConnection().getAuthType(); // "SQL" or "ENTRA_TOKEN"
                String entraToken = dto.getSourceConnection().getEntraAccessToken(); // token if Entra

                // A token is fetched only when Entra authentication is requested without one. It
                // is stored back on the source connection, so the saveAuthDetails call at the end
                // of the job reads the same token.
                if ("ENTRA_TOKEN".equalsIgnoreCase(authType) && (entraToken == null || entraToken.trim().isEmpty())) {
                    entraToken = CommonUtil.getEntraToken(entraToken);
                    dto.getSourceConnection().setEntraAccessToken(entraToken);
                }

            // Build JSON payload
            String jsonPayload = String.format(
                            "{ " +
                            "\"db_type\": \"%s\", " +
                            "\"db_user\": \"%s\", " +
                            "\"db_pass\": \"%s\", " +
                            "\"db_host\": \"%s\", " +
                            "\"db_port\": \"%s\", " +
                            "\"db_name\": \"%s\", " +
                            "\"auth_type\": \"%s\", " +
                            "\"entra_access_token\": \"%s\", " +
                            "\"base_path\": \"%s\", " +
                            "\"hints\": \"%s\", " +
                            "\"folder_name\": \"%s\", " +
                            "\"num_records\": %d }",
                    escapeJson(dbType),
                    escapeJson(username == null ? "" : username),
                    escapeJson(password == null ? "" : password),
                    escapeJson(host),
                    escapeJson(port),
                            escapeJson(dbName),
                            escapeJson(authType == null ? "SQL" : authType),
                            escapeJson(entraToken == null ? "" : entraToken),
                            escapeJson(basePath),
                            escapeJson(hints),
                    escapeJson(jobId),
                    limit
            );


                // Every value is passed through escapeJson before formatting, so quotes or
                // backslashes in passwords or tokens keep the JSON well formed. The response is
                // then read for status, message and outputs.
                String simulationUrl = CommonUtil.buildAgenticUrl("/cavdbtools/api/create-simulated-data-sql");
                Map<String, Object> simulationResponse = sendPostRequest(simulationUrl, jsonPayload);

                // Step 1: Validate simulation response
                if (simulationResponse == null || !"completed".equalsIgnoreCase((String) simulationResponse.get("status"))) {
                    // Only a status of "completed", in any case, counts as success. Otherwise the
                    // service's message, or a fixed text when there is no response, becomes the
                    // error. Task 1 is left IN_PROGRESS here, and only the overall job is marked
                    // FAILED.
                    String msg = simulationResponse == null ? "Simulation response is null" : (String) simulationResponse.get("message");
                    logger.error("Failed to handle simulation request for db {}", msg);
                    result.put("status", "FAILED");
                    result.put("error", msg);

                    jobClient.updateOverallJobStatus(jobId, com.dorrerio.accesscontrol.asynctask.enums.Status.FAILED);
                    return result;
                }

                // Extraction completed successfully
                jobClient.updateTask(jobId, new TaskUpdate(
                        "Schema Extraction", "Schema extracted successfully", 1,
                        com.dorrerio.accesscontrol.asynctask.enums.Status.COMPLETED, System.currentTimeMillis(), Collections.emptyMap()));

                // Step 2: Start DDL/DML Generation
            jobClient.updateTask(jobId, new TaskUpdate(
                    isMongo? "Insert Query Generation" : "DDL/DML Generation", isMongo ? "Generate insertable JSON queries from extracted schema" :"Generate DDL and DML statements ",2, Status.STARTED,
                    System.currentTimeMillis(), null));

            // Mark generation as in progress
            jobClient.updateTask(jobId, new TaskUpdate(
                    isMongo? "Insert Query Generation" : "DDL/DML Generation", isMongo ?"Generate insertable JSON queries from extracted schema": "Generate DDL and DML statements ", 2, com.dorrerio.accesscontrol.asynctask.enums.Status.IN_PROGRESS,
                    System.currentTimeMillis(), null));

            // The status is built from the request mode; for example, mode "simulate" gives
            // "SIMULATE_REQUEST_SENT". The payload and the raw response are returned alongside it
            // for the caller.
            result.put("status", mode.toUpperCase() + "_REQUEST_SENT");
            result.put("simulation_payload", jsonPayload);
            result.put("simulation_response", simulationResponse);

            // outputs holds file paths from the service: sample_data_sql is the full generated
            // file and preview_sql, when present, a preview version. A missing outputs map raises
            // an exception that the catch below handles.
            Map<String, Object> outputs = (Map<String, Object>) simulationResponse.get("outputs");
            String outputFilePath = (String) outputs.get("sample_data_sql");

            // End DDL/DML Generation
            jobClient.updateTask(jobId, new TaskUpdate(
                    isMongo? "Insert Query Generation" : "DDL/DML Generation", isMongo ? "Generate insertable JSON queries from extracted schema" :"Generate DDL and DML statements ", 2, Status.COMPLETED,
                    System.currentTimeMillis(), null));

            // Start Output Processing
            jobClient.updateTask(jobId, new TaskUpdate(
                    "Output Processing", isMongo ? "Save generated JSON queries and prepare for insertion" : "Save generated DDL/DML and prepare for insertion", 3, com.dorrerio.accesscontrol.asynctask.enums.Status.STARTED,
                    System.currentTimeMillis(), Collections.emptyMap()));

            jobClient.updateTask(jobId, new TaskUpdate(
                    "Output Processing", isMongo ? "Save generated JSON queries and prepare for insertion" : "Save generated DDL/DML and prepare for insertion", 3, com.dorrerio.accesscontrol.asynctask.enums.Status.IN_PROGRESS,
                    System.currentTimeMillis(), Collections.emptyMap()));

            // === Read full content from outputFilePath ===
            String generatedData = readFileContent(outputFilePath);

                // A missing or unreadable output file fails task 3 and the job, since both the
                // displayed content and the insertion depend on it.
                if (generatedData == null) {
                    String errMsg = "Failed to read generated output file: " + outputFilePath;
                    result.put("status", mode.toUpperCase() + "_FAILED");
                    result.put("error", errMsg);
                    jobClient.updateTask(jobId, new TaskUpdate(
                            "Output Processing", "Failed to prepare output files", 3, com.dorrerio.accesscontrol.asynctask.enums.Status.FAILED,
                            System.currentTimeMillis(), null));
                    jobClient.updateOverallJobStatus(jobId, com.dorrerio.accesscontrol.asynctask.enums.Status.FAILED);
                    return result;
                }

            // === Read trimmed preview content ===
            String previewFilePath = (String) outputs.get("preview_sql");
            // The preview file is preferred for display, and without a preview_sql path the full
            // file is shown instead. If a preview path is given but cannot be read,
            // insert_sql_content is null rather than falling back.
            String previewData = readFileContent(previewFilePath != null ? previewFilePath : outputFilePath);
            result.put("insert_sql_content", previewData); // preview content, falls back to the full output

            // Complete Output Processing
            jobClient.updateTask(jobId, new TaskUpdate(
                    "Output Processing", dto.isInsertQuery() ? isMongo ? "JSON query ready for insertion" :"DDL/DML ready for insertion" : "File generated successfully. Click to proceed with insertion", 3, com.dorrerio.accesscontrol.asynctask.enums.Status.COMPLETED,
                    System.currentTimeMillis(), Collections.emptyMap()));

                // === Optional Step: Insert Data ===
                if (dto.isInsertQuery()) {
                    // Step 4 runs only when insertion was requested; otherwise task 3's message
                    // tells the user to proceed with insertion themselves.
                    jobClient.updateTask(jobId, new TaskUpdate(
                            "Data Insertion", isMongo?"Inserting JSON query into target DB":"Inserting generated SQL into target DB", 4,
                            com.dorrerio.accesscontrol.asynctask.enums.Status.STARTED,
                            System.currentTimeMillis(), Collections.emptyMap()));

                    jobClient.updateTask(jobId, new TaskUpdate(
                            "Data Insertion", isMongo? "Inserting JSON query into target DB":"Inserting generated SQL into target DB", 4,
                            com.dorrerio.accesscontrol.asynctask.enums.Status.IN_PROGRESS,
                            System.currentTimeMillis(), Collections.emptyMap()));

                    // === Insert data ===
                    InsertDataRequestDTO insertDataRequestDTO = new InsertDataRequestDTO();
                    // The target connection is copied into the insert request, and the full
                    // generated file, not the preview, is what gets inserted. Unlike the source, a
                    // missing Entra token for the target is not fetched here.
                    insertDataRequestDTO.setDbName(dto.getTargetConnection().getDbName());
                    insertDataRequestDTO.setDbType(dto.getTargetConnection().getDbType());
                    insertDataRequestDTO.setSqlFilePath(outputFilePath);
                    insertDataRequestDTO.setUrl(dto.getTargetConnection().getUrl());
                    insertDataRequestDTO.setUsername(dto.getTargetConnection().getUsername());
                    insertDataRequestDTO.setPassword(dto.getTargetConnection().getPassword());
                    insertDataRequestDTO.setService(dto.getTargetConnection().getService());
                    insertDataRequestDTO.setAuthType(dto.getTargetConnection().getAuthType());
                    insertDataRequestDTO.setEntraAccessToken(dto.getTargetConnection().getEntraAccessToken());

                    Map<String, Object> responseFrom = insertData(insertDataRequestDTO);
                    // A failed insertion only marks task 4 FAILED. The overall job is still set to
                    // COMPLETED below, and the result map keeps its REQUEST_SENT status.
                    if ("INSERT_SUCCESS".equals(responseFrom.get("status"))) {
                        // Update success
                        jobClient.updateTask(jobId, new TaskUpdate(
                                "Insertion Completed", "Query inserted successfully", 4,
                                com.dorrerio.accesscontrol.asynctask.enums.Status.COMPLETED,
                                System.currentTimeMillis(), Collections.emptyMap()));
                    } else {
                        // Update failure
                        jobClient.updateTask(jobId, new TaskUpdate(
                                "Insertion Failed", "Query insertion failed", 4,
                                com.dorrerio.accesscontrol.asynctask.enums.Status.FAILED,
                                System.currentTimeMillis(), Collections.emptyMap()));
                    }
                } else {
                    // When insertion is deferred for an SQL Server source using Entra tokens, the
                    // token is saved in the job folder so getAuthDetails can return it later. The
                    // source token is passed as both the source and the target value.
                    if ("mssql".equalsIgnoreCase(dto.getSourceConnection().getDbType()) && "ENTRA_TOKEN".equalsIgnoreCase(dto.getSourceConnection().getAuthType())) {
                        saveAuthDetails(jobId, dto.getSourceConnection().getEntraAccessToken(), dto.getSourceConnection().getEntraAccessToken());
                    }

                }
            // Reached whenever no exception occurred, including runs where the insertion step
            // failed.
            jobClient.updateOverallJobStatus(jobId, Status.COMPLETED);

            } catch (Exception e) {
            // The overall job becomes FAILED, but whichever task was running at the time is not
            // itself marked failed.
            logger.error("Failed to handle request", e);
            result.put("status", mode.toUpperCase() + "_FAILED");
            result.put("error", e.getMessage());
            jobClient.updateOverallJobStatus(jobId, Status.FAILED);
        }

        return result;
    }

        /**
         * Posts the JSON text as the request body and parses the reply as a JSON object into a
         * Map. A reply with status 400 or above makes getInputStream throw an IOException, so
         * callers see an exception rather than the error body.
         */
        public static Map<String, Object> sendPostRequest(String targetUrl, String jsonPayload) throws Exception {
            URL url = new URL(targetUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; utf-8");
        conn.setDoOutput(true);

        try (OutputStream os = conn.getOutputStream()) {
            byte[] input = jsonPayload.getBytes(StandardCharsets.UTF_8);
            os.write(input, 0, input.length);
        }

        // Read response
            try (BufferedReader br = new BufferedReader(
                new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
            // Lines are trimmed and joined without separators, which keeps JSON valid because JSON
            // needs no line breaks between tokens. A reply that is not a JSON object makes
            // readValue throw.
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = br.readLine()) != null) {
                response.append(responseLine.trim());
            }

            ObjectMapper mapper = new ObjectMapper();
            return mapper.readValue(response.toString(), Map.class);
        }
    }

        /**
         * Sends a GET that asks for JSON and returns the parsed reply as a Map.
         */
        public static Map<String, Object> sendGetRequest(String targetUrl) throws Exception {
            URL url = new URL(targetUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "application/json");
        // URLs that start with the part of AzureTokenGenerator.IMDS_URL before "/metadata" get the
        // Metadata header, which the Azure instance metadata service requires.
        if (targetUrl.startsWith(AzureTokenGenerator.IMDS_URL.substring(0, AzureTokenGenerator.IMDS_URL.indexOf("/metadata")))) {
            conn.setRequestProperty("Metadata", "true");
        }

        // The response code decides which stream holds the body: codes 200–299 use the input
        // stream and anything else the error stream. An error body that is JSON is therefore
        // returned as a normal Map, and the caller must inspect it.
        int responseCode = conn.getResponseCode();
            InputStreamReader streamReader = new InputStreamReader(
                (responseCode >= 200 && responseCode < 300) ? conn.getInputStream() : conn.getErrorStream(),
                StandardCharsets.UTF_8);

        try (BufferedReader br = new BufferedReader(streamReader)) {
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                response.append(line.trim());
            }

            // Parse the JSON response into a Map
            ObjectMapper mapper = new ObjectMapper();
            return mapper.readValue(response.toString(), Map.class);
        }
    }


        /**
         * Safely reads the content of a file from the given path.
         *
         * @param filePath Absolute file path to read
         * @return File content as a string, or null if reading fails
         */
        private static String readFileContent(String filePath) {
        // Reads the whole file into memory and decodes it as UTF-8. Only IOException is turned
        // into null, so callers check for null rather than catching.
        try {
            return new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.error("Error reading file content from path: {}", filePath, e);
            return null;
        }
    }

        /**
         * Escapes a value for use inside a JSON string literal; null stays null.
         */
        private static String escapeJson(String value) {
            if (value == null) {
                // String.format writes a null argument as the text null, so callers that want an
                // empty string replace null before calling.
                return null;
            }
            // JSONObject.quote returns the value escaped and wrapped in double quotes, and
            // stripping the first and last character leaves text for a %s placed between quotes.
            // For example, a"b becomes "a\"b" and then a\"b.
            String quoted = JSONObject.quote(value);
            return quoted.substring(1, quoted.length() - 1);
        }

        /**
         * Hides the access token in a JDBC URL before it is logged.
         */
        private static String maskAccessToken(String jdbcUrl) {
            // The pattern replaces everything from ";accessToken=" up to the next semicolon or the
            // end. For example, "...;databaseName=sales;accessToken=abc" logs as
            // "...;databaseName=sales;accessToken=***", and a URL without the key is returned
            // unchanged.
            return jdbcUrl.replaceAll(";accessToken=[^;]*", ";accessToken=***");
        }

        /**
         * Tells whether the given path resolves to the base folder or a location below it.
         */
        private static boolean isWithinBaseDir(String baseDir, String path) {
            // Both paths are made canonical, resolving ".." and symbolic links, before comparing.
            // Appending the separator to the base keeps a sibling such as ".../cavDbToolsOld" from
            // passing as inside ".../cavDbTools", and a name such as "../x" resolves outside and
            // returns false. Errors while resolving also return false.
            try {
                String base = new File(baseDir).getCanonicalPath();
                String target = new File(path).getCanonicalPath();
                return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
            } catch (IOException e) {
                logger.error("Error resolving path: {}", path, e);
                return false;
            }
        }

        /**
         * Inserts generated data into the target MongoDB or SQL DB.
         *
         * @param dto Metadata for insertion target DB and file location
         * @return Status of insert operation
         */
        public static Map<String, Object> insertData(InsertDataRequestDTO dto) {
            // Cosmos DB and MongoDB targets go to a remote importer over HTTP, and every other
            // type runs the file as an SQL script over JDBC. Both paths report "INSERT_SUCCESS" on
            // success, which is the value handleRequest checks for.
            Map<String, Object> result = new HashMap<>();
        String dbType = dto.getDbType();

        // MongoDB insertion logic
            if ("mongodb".equalsIgnoreCase(dto.getDbType()) || "cosmosdb".equalsIgnoreCase(dto.getDbType())) {
            // The generated file path is sent as generated_data_folder; from handleRequest it is
            // the full output file named by sample_data_sql.
            String jsonPayload = String.format("{\n" +
                "  \"target_db\": {\n" +
                "    \"db_uri\": \"%s\",\n" +
                "    \"db_username\": \"%s\",\n" +
                "    \"db_password\": \"%s\",\n" +
                "    \"db_name\": \"%s\",\n" +
                "    \"dbType\": \"%s\"\n" +
                "  },\n" +
                "  \"generated_data_folder\": \"%s\"\n" +
                "}",
                    escapeJson(dto.getUrl()),
                    escapeJson(dto.getUsername()),
                    escapeJson(dto.getPassword()),
                    escapeJson(dto.getDbName()),
                    escapeJson(dbType),
                    escapeJson(dto.getSqlFilePath())
            );

            try {
                String url = CommonUtil.buildAgenticUrl("/cavdbtools/mongo/api/importer/insert-data");
                Map<String, Object> simulationResponse = sendPostRequest(url, jsonPayload);

                // The remote status is passed through unchanged. A reply without a status throws a
                // NullPointerException here, which the catch turns into status "FAILED".
                if(simulationResponse.get("status").equals("INSERT_SUCCESS")) {
                    result.put("status", simulationResponse.get("status"));
                    result.put("file", dto.getSqlFilePath());
                } else {
                    result.put("status", simulationResponse.get("status"));
                    result.put("message", simulationResponse.get("message"));
                }


            } catch (Exception e) {
                logger.error("Failed to insert data into MongoDB", e);
                result.put("status", "FAILED");
                result.put("error", e.getMessage());
            }
            } else {
                // The JDBC path reduces to a boolean, so its error details stay in the log and
                // only INSERT_SUCCESS or INSERT_FAILED reaches the caller.
                boolean success = executeInsertUsingJDBC(dto);
                result.put("status", success ? "INSERT_SUCCESS" : "INSERT_FAILED");
                result.put("file", dto.getSqlFilePath());
            }
            return result;
    }

        /**
         * Runs the SQL file as one transaction and returns true only if every statement ran and
         * the commit succeeded. Any failure is logged and yields false, including an unsupported
         * database type or a missing driver.
         */
        private static boolean executeInsertUsingJDBC(InsertDataRequestDTO dto) {
            boolean success = false;
            Connection connection = null;
            BasicDataSource dataSource = null;
            try {
                // DBMS.fromName maps the type name to a driver class and a driver JAR, and the JAR
                // is loaded from the WEB-INF/lib folder under DataService's work path.
                com.dorrerio.cavDbTools.model.DbmsConfig dbms = com.dorrerio.cavDbTools.util.DBMS.fromName(dto.getDbType());
                String baseFolder = DataService.getWorkPath() + "/webapps/DashboardServer/WEB-INF/lib/";
                File driverFile = new File(baseFolder, dbms.getJarName());
                logger.info("Driver: {}", dbms.getDriverClass());
                logger.info("JAR: {}", driverFile.getAbsolutePath());

                // The access token is masked only for the log; the unmasked URL goes to the data
                // source.
                String jdbcUrl = TestDatabaseToolService.buildJdbcUrl(dto.getDbType(), dto.getUrl(), dto.getDbName(), dto.getAuthType(), dto.getEntraAccessToken());
                logger.info("Final JDBC URL: {}", maskAccessToken(jdbcUrl));

                // With Entra tokens, the username and password are cleared on the request object
                // itself, so the caller's DTO is changed. The token then reaches the data source
                // below, and for SQL Server it is also in the URL.
                if("ENTRA_TOKEN".equalsIgnoreCase(dto.getAuthType())) {
                    dto.setUsername("");
                    dto.setPassword("");
                }

                dataSource = new BasicDataSource(dbms.getDriverClass(), jdbcUrl, dto.getUsername(), dto.getPassword(), 0, driverFile);

                if("ENTRA_TOKEN".equalsIgnoreCase(dto.getAuthType())) {
                    dataSource.setAccessToken(dto.getEntraAccessToken());
                    logger.info("Entra Access Token set on DataSource");
                }
                connection = dataSource.getConnection();
                // Autocommit is off so that all statements in the script form one transaction,
                // committed once after runScript or rolled back in the catch.
                connection.setAutoCommit(false); // manual transaction

                logger.info("AutoCommit: {}", connection.getAutoCommit());
                logger.info("Connected DB (Catalog): {}", connection.getCatalog());

                try (Reader reader = new FileReader(dto.getSqlFilePath())) {
                    ScriptRunner scriptRunner = new ScriptRunner(connection);
                    scriptRunner.setAutoCommit(false);
                    // stopOnError makes the first failing statement throw out of runScript, which
                    // skips the commit and reaches the rollback. The null writers silence
                    // ScriptRunner's own logging.
                    scriptRunner.setStopOnError(true);
                    scriptRunner.setLogWriter(null);
                    scriptRunner.setErrorLogWriter(null);

                    scriptRunner.runScript(reader);
                    connection.commit(); // commit only once after all statements

                    success = true;
                    logger.info("SQL file executed successfully: {}", dto.getSqlFilePath());
                }

            } catch (Exception e) {
                logger.error("Error executing SQL file {}", dto.getSqlFilePath(), e);
                if (connection != null) {
                    try {
                        // Rollback runs only when a connection was opened; a failure before that,
                        // such as a bad URL or driver, has nothing to undo.
                        connection.rollback();
                        logger.error("Transaction rolled back due to error");
                    } catch (SQLException rollbackEx) {
                        logger.error("Rollback failed", rollbackEx);
                    }
                }
            } finally {
                if (connection != null) {
                    try {
                        // Autocommit is restored before closing so the connection is left in its
                        // default mode, and the data source is closed separately after the
                        // connection.
                        connection.setAutoCommit(true);
                        connection.close();
                    } catch (SQLException ex) {
                        logger.error("Failed to close connection", ex);
                    }
                }
                if (dataSource != null) {
                    try {
                        dataSource.close();
                    } catch (Exception ex) {
                        logger.error("Failed to close DataSource", ex);
                    }
                }
            }

            return success;
    }

        /**
         * Builds a JDBC URL from a host:port text and a database name; baseUrl and dbType must be
         * non-null, since both are dereferenced first. Only mssql, mysql, mariadb, postgresql and
         * oracle are accepted, in any case.
         */
        public static String buildJdbcUrl(String dbType, String baseUrl, String dbName, String authType, String entraToken) {
            String cleanUrl = baseUrl.trim();
            String finalUrl;

            switch (dbType.toLowerCase()) {
                case "mssql":
                    if (!cleanUrl.startsWith("jdbc:sqlserver://")) {
                        cleanUrl = "jdbc:sqlserver://" + cleanUrl;
                    }
                    String url = cleanUrl + ";databaseName=" + dbName;
                    if ("ENTRA_TOKEN".equalsIgnoreCase(authType)) {
                        url += ";accessToken=" + entraToken;
                    }
                    finalUrl = url;
                    break;

                case "mysql":
                case "mariadb":
                case "postgresql":
                    if (!cleanUrl.startsWith("jdbc:")) {
                        cleanUrl = "jdbc:" + dbType.toLowerCase() + "://" + cleanUrl;
                    }
                    finalUrl = cleanUrl + "/" + dbName;
                    break;

                case "oracle":
                    // Strip any Oracle JDBC prefix before rebuilding the thin URL
                    cleanUrl = cleanUrl.replace("jdbc:oracle:thin:@//", "")
                            .replace("jdbc:oracle://", "")
                            .replace("jdbc:oracle:", "");

                    // The longest prefix is removed first; otherwise removing "jdbc:oracle:" would
                    // leave "thin:@//" behind. Both "jdbc:oracle:thin:@//dbhost:1521" and
                    // "dbhost:1521" end up as "jdbc:oracle:thin:@//dbhost:1521/sales".
                    finalUrl = "jdbc:oracle:thin:@//" + cleanUrl + "/" + dbName;
                    break;


                default:
                    throw new IllegalArgumentException("Unsupported DB type: " + dbType);
            }

            logger.info("Built JDBC URL for {}: {}", dbType.toUpperCase(), maskAccessToken(finalUrl));
            return finalUrl;
        }

        /**
         * Asks the remote validate-db endpoint whether a connection works and returns its status
         * and message. A malformed host:port text throws IllegalArgumentException before the try
         * below, so it reaches the caller instead of becoming an error result.
         */
        public static Map<String, Object> handleDBValidationRequest(BuildDatamodelRequest dto) {
            Map<String, Object> result = new HashMap<>();
            String jsonPayload = null;

            String url = dto.getJdbcUrl(); // e.g. jdbc:mysql://localhost:3306;databaseName=dbName
            String username = dto.getUsername();
            String password = dto.getPassword();
            String dbType = dto.getDbType();
            String dbName = dto.getDbName();

            // Document databases are sent their full connection URI, with no host or port parsing,
            // and connection_type carries the connection role as a number.
            if("cosmosdb".equalsIgnoreCase(dto.getDbType()) || "mongodb".equalsIgnoreCase(dto.getDbType()) ) {
                jsonPayload = String.format("{\n" +
                    "  \"db_type\": \"%s\",\n" +
                    "  \"db_user\": \"%s\",\n" +
                    "  \"db_pass\": \"%s\",\n" +
                    "  \"db_name\": \"%s\",\n" +
                    "  \"db_uri\": \"%s\",\n" +
                    "  \"connection_type\": %d\n" +
                    "}",
                        escapeJson(dbType),
                        escapeJson(username),
                        escapeJson(password),
                        escapeJson(dbName),
                        escapeJson(url),
                        dto.getConnectionRole()
                );

            } else {
                String host = "";
                String port = "";


                    // Oracle URLs in the "@//" form are parsed this way only for generation mode 1
                    // with connection role 0, so "jdbc:oracle:thin:@//dbhost:1521" is cut to
                    // "dbhost:1521". Every other type, mode or role uses the "://" parsing below.
                    if(dbType.equalsIgnoreCase("Oracle") && dto.getGenerationMode() == 1 && dto.getConnectionRole() == 0) {
                        int prefixIdx = url.indexOf("@//");
                        String withoutPrefix = prefixIdx >= 0 ? url.substring(prefixIdx + 3) : url;
                        String[] hostAndPort = withoutPrefix.split(":");

                        if (hostAndPort.length != 2) {
                            throw new IllegalArgumentException("Invalid host:port format in URL");
                        }

                        host = hostAndPort[0];
                        port = hostAndPort[1];
                    } else {
                        int schemeIdx = url.indexOf("://");
                        String withoutPrefix = schemeIdx >= 0 ? url.substring(schemeIdx + 3) : url; // "host:port;key=val;..."

                        // Split host:port from the rest
                        String hostPortPart = withoutPrefix.split(";", 2)[0]; // gets "host:port"

                        String[] hostAndPort = hostPortPart.split(":");

                        if (hostAndPort.length != 2) {
                            throw new IllegalArgumentException("Invalid host:port format in URL");
                        }

                        host = hostAndPort[0];
                        port = hostAndPort[1];
                    }

                    String authType = dto.getAuthType(); // "SQL" or "ENTRA_TOKEN"
                    String entraToken = dto.getEntraAccessToken(); // present if Entra

                    // As in handleRequest, a missing Entra token is fetched and written back to
                    // the request.
                    if ("ENTRA_TOKEN".equalsIgnoreCase(authType) && (entraToken == null || entraToken.trim().isEmpty())) {
                        entraToken = CommonUtil.getEntraToken(entraToken);
                        dto.setEntraAccessToken(entraToken);
                    }

                    // Unlike the payload in handleRequest, this one has no base path, hints,
                    // folder name or record count.
                    jsonPayload = String.format(
                                    "{ " +
                                    "\"db_type\": \"%s\", " +
                                    "\"db_user\": \"%s\", " +
                                    "\"db_pass\": \"%s\", " +
                                    "\"db_host\": \"%s\", " +
                                    "\"db_port\": \"%s\", " +
                                    "\"db_name\": \"%s\", " +
                                    "\"auth_type\": \"%s\", " +
                                    "\"entra_access_token\": \"%s\" }",
                            escapeJson(dbType),
                            escapeJson(username == null ? "" : username),
                            escapeJson(password == null ? "" : password),
                            escapeJson(host),
                            escapeJson(port),
                            escapeJson(dbName),
                            escapeJson(authType == null ? "SQL" : authType),
                            escapeJson(entraToken == null ? "" : entraToken)
                    );

            }

            try {
                String urlForValidation = CommonUtil.buildAgenticUrl("/cavdbtools/api/validate-db/");
                // Missing status or message keys in the reply become null entries. HTTP or parse
                // errors give status "error" with the exception message.
                Map<String, Object> response = sendPostRequest(urlForValidation, jsonPayload);
                result.put("status", response.get("status"));
                result.put("message", response.get("message"));
            } catch (Exception e) {
                logger.error("Failed to handle simulation request", e);
                result.put("status", "error");
                result.put("message", e.getMessage());
            }

            return result;
        }

        /**
         * Rebuilds, for an earlier run, the same result fields that handleRequest returns:
         * simulation_response.outputs with the two file paths, and insert_sql_content with the
         * file text. The data model name is used as a folder below the base folder and is rejected
         * if it resolves outside it.
         */
        public static Map<String, Object> getGenerateFileResponse(String dbType, String dataModelName) {
            Map<String, Object> result = new HashMap<>();

            String baseDir = Config.getWorkPath() + "/agenticAi/cavDbTools";
            String basePath = baseDir + "/" + dataModelName;
            if (!isWithinBaseDir(baseDir, basePath)) {
                logger.error("Invalid data model name: {}", dataModelName);
                result.put("status", "FAILED");
                return result;
            }
            // Document databases use .json files and every other type uses .sql. For example,
            // model "sales" with mysql gives ".../sales/generated_insert_query.sql" and
            // ".../sales/generated_insert_query_preview.sql".
            String fileExtension = (!"mongodb".equalsIgnoreCase(dbType) && !"cosmosdb".equalsIgnoreCase(dbType)) ? ".sql" : ".json";
            String outputFilePath = basePath + "/generated_insert_query" + fileExtension;
            String previewFilePath = basePath + "/generated_insert_query_preview" + fileExtension;

            Map<String, Object> outputs = new HashMap<>();
            outputs.put("sample_data_sql", outputFilePath);
            outputs.put("preview_sql", previewFilePath);

            Map<String, Object> simulationResponseWrapped = new HashMap<>();
            simulationResponseWrapped.put("outputs", outputs);
            result.put("simulation_response", simulationResponseWrapped);

            // Unlike handleRequest, a preview that cannot be read falls back to the full file, and
            // the status is SUCCESS if either file could be read.
            String previewData = readFileContent(previewFilePath);
            if (previewData == null) {
                previewData = readFileContent(outputFilePath);
            }

            if (previewData != null) {
                result.put("insert_sql_content", previewData);
                result.put("status", "SUCCESS");
            } else {
                logger.error("Error in reading the insert query file content");
                result.put("status", "FAILED");
            }

            return result;
        }


        /**
         * Writes the two values as source and target in auth-details.json inside the job's folder,
         * replacing any earlier file. Errors are logged, not thrown, so callers get no signal of
         * failure; this includes a jobId that resolves outside the base folder.
         */
        public static void saveAuthDetails(String jobId, String sourceValue, String targetValue) {
            try {
                String baseDir = Config.getWorkPath() + "/agenticAi/cavDbTools" + "/" + jobId;
                if (!isWithinBaseDir(Config.getWorkPath() + "/agenticAi/cavDbTools", baseDir)) {
                    logger.error("Invalid jobId for saving auth details: {}", jobId);
                    return;
                }
                File dir = new File(baseDir);
                // mkdirs also creates missing parent folders. A folder that could not be created
                // surfaces as an exception from the FileWriter below, which the catch logs.
                if (!dir.exists()) dir.mkdirs();

                // With org.json, putting a null value removes the key, so a null token is left out
                // of the file.
                JSONObject json = new JSONObject();
                json.put("source", sourceValue);
                json.put("target", targetValue);

                File file = new File(dir, "auth-details.json");
                try (FileWriter writer = new FileWriter(file)) {
                    // toString(2) writes the JSON indented by two spaces per level.
                    writer.write(json.toString(2));
                }

                logger.info("Auth details saved for jobId={}", jobId);
            } catch (Exception e) {
                logger.error("Failed to save auth details for jobId={}", jobId, e);
            }
        }

        /**
         * Reads back what saveAuthDetails wrote for a job; unlike the rest of the class it is an
         * instance method, so callers need an object. It returns "success" with the parsed map
         * under "data", or "error" with a message when the path leaves the base folder, the file
         * is missing, or the file cannot be parsed.
         */
        public Map<String, Object> getAuthDetails(String jobId) {
            Map<String, Object> result = new HashMap<>();

            try {
                File file = new File(Config.getWorkPath() + "/agenticAi/cavDbTools" + "/" + jobId + "/auth-details.json");
                if (!isWithinBaseDir(Config.getWorkPath() + "/agenticAi/cavDbTools", file.getPath()) || !file.exists()) {
                    result.put("status", "error");
                    result.put("message", "Details not found");
                    return result;
                }

                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(content);
                // toMap converts nested JSON objects and arrays into Maps and Lists, so data holds
                // plain Java values.
                Map<String, Object> data = json.toMap();  // convert JSON to Java Map

                result.put("status", "success");
                result.put("data", data);

            } catch (Exception e) {
                logger.error("Failed to read auth details", e);
                result.put("status", "error");
                result.put("message", e.getMessage());
            }

            return result;
        }


}
