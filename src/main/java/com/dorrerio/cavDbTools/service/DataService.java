/*
 * Builds database data models, extracts data subsets from them, optionally replaces sensitive
 * column values with fake ones, and reads back the model files this produces. For JDBC types,
 * buildDatamodel and the private buildDataModel run the Jailer ModelBuilder into a folder.
 * subsetterWithAnnonymizer then writes an extraction model with restrictions merged in and runs
 * the Jailer Subsetter to an SQL script, which anonymizer rewrites through the INSERT parsing and
 * fake-data helpers. For the mongodb and cosmosdb types, the same public entry points instead post
 * JSON to HTTP services whose URLs come from CommonUtil.buildAgenticUrl, and return the folder or
 * file those services report. All file locations hang off the static workPath cache, mostly under
 * webapps/sys/nettest, and the static Faker is shared by every fake-value lookup.
 */
package com.dorrerio.cavDbTools.service;

import com.dorrerio.cavDbTools.model.BuildDatamodelResponse;
import com.dorrerio.cavDbTools.model.DbmsConfig;
import com.dorrerio.cavDbTools.model.SubsetterResponse;
import com.dorrerio.cavDbTools.model.TableAssociationResponse;
import com.dorrerio.cavDbTools.model.TableColumn;
import com.dorrerio.cavDbTools.model.TableReference;
import com.dorrerio.cavDbTools.util.CommonUtil;
import com.dorrerio.cavDbTools.util.DBMS;
import com.dorrerio.cavDbTools.util.DBTypeMapper;
import com.dorrerio.cavDbTools.util.RestClient;
import com.github.javafaker.Faker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.jailer.ExecutionContext;
import net.sf.jailer.api.Subsetter;
import net.sf.jailer.database.BasicDataSource;
import net.sf.jailer.datamodel.DataModel;
import net.sf.jailer.extractionmodel.ExtractionModel;
import net.sf.jailer.modelbuilder.ModelBuilder;
import net.sf.jailer.subsetting.ScriptFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class DataService {

	/**
	 * Cached root for every path this class builds. getWorkPath fills it on first use and returns
	 * it unchanged afterwards, so a value assigned before that first call replaces the lookup.
	 */
	public static String workPath = null;
	/**
	 * One shared instance that generateFakeData walks by reflection; for example, the path
	 * name.fullName ends up calling faker.name().fullName().
	 */
	private static final Faker faker = new Faker();
	private static final Logger logger = LogManager.getLogger(DataService.class);

	/**
	 * Resolves the root once, in this order: the NS_WDIR system property, then
	 * Config.getWorkPath(), and only if both are null a fixed default chosen by whether os.name
	 * starts with win.
	 */
	public static String getWorkPath() {

		if (workPath != null) {
			return workPath;
		}

		String osname = ((System.getProperty("os.name")).trim()).toLowerCase();

		workPath = System.getProperty("NS_WDIR");
		if (workPath == null) workPath = Config.getWorkPath();
		logger.info("workpath : {}", workPath);
		if (workPath == null) {
			if (osname.startsWith("win")) {
				workPath = "C:/home/dorrerio/work";
			} else {

				workPath = "/home/dorrerio/work";
			}
		}
		return workPath;
	}

	/**
	 * Builds a data model for one connection and returns where it was stored. JDBC types go
	 * through Jailer's ModelBuilder into a fresh folder under webapps/sys/nettest. The mongodb and
	 * cosmosdb types are handed to the analyze service, and its folder_name is returned. A failure
	 * in either path surfaces as an IOException with the cause attached.
	 */
	public BuildDatamodelResponse buildDatamodel(String db_url, String db_name, String username, String password,
			String db_type, String authType, String entraAccessToken)
			throws IOException {
		// The trimmed URL feeds only the mongodb/cosmosdb payload; the JDBC branch passes db_url
		// as given to buildJdbcUrl.
		String cleanUrl = db_url.trim();
		if (!db_type.equalsIgnoreCase("mongodb") && !db_type.equalsIgnoreCase("cosmosdb")) {
			// DBMS.fromName supplies three things used below: the driver class, the driver jar
			// name (looked up under WEB-INF/lib of the work path), and a schema template that
			// resolveSchema expands.
			DbmsConfig dbms = DBMS.fromName(db_type);
			logger.info("Driver: {}", dbms.getDriverClass());
			logger.info("Jar: {}", dbms.getJarName());
			String baseFolder = getWorkPath() + "/webapps/DashboardServer/WEB-INF/lib/";
			logger.info("JAR Path: {}", baseFolder + dbms.getJarName());
			logger.info("DB Type: {}", DBTypeMapper.getDBType(db_type));

			// When auth type is ENTRA_TOKEN and no token was given, retrieve one
			if ("ENTRA_TOKEN".equalsIgnoreCase(authType) && (entraAccessToken == null || entraAccessToken.trim().isEmpty())) {
				entraAccessToken = CommonUtil.getEntraToken(entraAccessToken);
			}

			// The token is settled before this call, so buildJdbcUrl sees the same value that is
			// later set on the data source.
			String addedPart = TestDatabaseToolService.buildJdbcUrl(db_type, db_url, db_name, authType, entraAccessToken);

			logger.info("Final JDBC URL: {}", addedPart);

			// When auth type is ENTRA_TOKEN, use empty username and password
			if ("ENTRA_TOKEN".equalsIgnoreCase(authType)) {
				// Because this runs before resolveSchema below, the username-based schema
				// templates are resolved from the blanked value in this method.
				username = "";
				password = "";
			}

			BasicDataSource dataSource = new BasicDataSource(
					dbms.getDriverClass(),
					addedPart,
					username,
					password,
					0,
					new File(baseFolder, dbms.getJarName()));

			// If auth type is ENTRA_TOKEN, set the access token on the data source
			if ("ENTRA_TOKEN".equalsIgnoreCase(authType)) {
				dataSource.setAccessToken(entraAccessToken);
				logger.info("Entra Access Token set on DataSource.");
			}

			ExecutionContext executionContext = new ExecutionContext();
			// ModelBuilder appends non-fatal findings here; they are logged after a successful
			// build instead of failing it.
			StringBuffer warnings = new StringBuffer();

			logger.info("Database name: {}", db_name);
			String DB_SCHEMA = resolveSchema(dbms.getSchema(), db_type, db_name, username);
			logger.info("DB_SCHEMA: {}", DB_SCHEMA);
			logger.info("DB_SCHEMA = {}", DB_SCHEMA);
			String dir = getWorkPath() + "/webapps/sys/nettest/";
			// A random UUID gives each build its own folder, so repeated builds do not overwrite
			// an earlier model.
			String folderName = UUID.randomUUID().toString();

			logger.info("Datamodel output directory: {}/{}", dir, folderName);

			try {
				// The folder must be set on the context before buildAndMerge runs, because
				// DataModel.getDatamodelFolder reads it back from the same context for the log
				// line and the response.
				executionContext.setDatamodelFolder(dir + folderName);
				ModelBuilder.buildAndMerge(dataSource, DBTypeMapper.getDBType(db_type), DB_SCHEMA, warnings, executionContext);
			} catch (Exception e) {
				logger.error("Error building data model: {}", e.getMessage(), e);
				throw new IOException("Failed to build data model", e);
			}

			logger.info("Data model built successfully and saved to {}", DataModel.getDatamodelFolder(executionContext));
			if (warnings.length() > 0) {
				logger.warn("ModelBuilder Warnings:\n{}", warnings.toString());
			}

			return new BuildDatamodelResponse("success", DataModel.getDatamodelFolder(executionContext), "Datamodel successfully created");

		} else {
			// The connection details go to the analyze service as a JSON body. Every value passes
			// through jsonEscape, so quotes or backslashes in a password cannot break the
			// document.
			String jsonPayload = null;
			// Default JSON payload for MongoDB/Cosmos DB
			jsonPayload = String.format(
					"{\n" +
							"    \"db_uri\": \"%s\",\n" +
							"    \"db_username\": \"%s\",\n" +
							"    \"db_password\": \"%s\",\n" +
							"    \"db_name\": \"%s\",\n" +
							"    \"dbType\": \"%s\"\n" +
							"}",
							jsonEscape(cleanUrl), jsonEscape(username), jsonEscape(password), jsonEscape(db_name), jsonEscape(db_type));

			try {
				String url = CommonUtil.buildAgenticUrl("/cavdbtools/mongo/api/databases/analyze");
				Map<String, Object> response = TestDatabaseToolService.sendPostRequest(url, jsonPayload);

				// Any status other than a case-insensitive completed counts as failure, and a
				// missing status does too. The catch below then wraps this IOException in another
				// one.
				if (!"completed".equalsIgnoreCase((String) response.get("status"))) {
					logger.error("Analyze API did not complete successfully: {}", response);
					throw new IOException("Analyze API did not complete successfully: " + response);

				}
				logger.info("Datamodel successfully created for MongoDB at folder: {}", response.get("folder_name"));
				return new BuildDatamodelResponse("success", String.valueOf(response.get("folder_name")), "Datamodel successfully created");

			} catch (Exception e) {
				logger.error("Failed to build MongoDB datamodel", e);
				throw new IOException("Failed to build data model", e);
			}
		}

	}


/**
 * Produces a data subset and returns the path of the resulting file. For mongodb/cosmosdb the
 * whole job goes to the extract service, and the method returns that job's generated_data.json.
 * For JDBC types it writes a timestamped extraction model with restrictions merged in, builds a
 * fresh data model under /tmp, and runs the Jailer Subsetter to an SQL script. Unless
 * anonymizeMode is "0", that script then passes through anonymizer.
 */
@SuppressWarnings("resource")
public String subsetterWithAnnonymizer(String db_url, String username, String password, String db_name,
		String extractionModeljson, String anonymizedConfigjson, String db_type, String dataModelName,
		String extractionMode,
		String anonymizeMode, int recordCount, String restrictions, String authType, String entraAccessToken)
		throws Exception {

	// Remove leading and trailing whitespace
	String cleanUrl = db_url.trim();
	// Rejects a dataModelName such as ../other that would resolve outside webapps/sys/nettest,
	// since every later path in this method is built by appending that name.
	checkInsideFolder(getWorkPath() + "/webapps/sys/nettest", dataModelName);
	String anonymizedJson = null;
	Gson gson = new Gson();
	// anonymizeMode decides where the anonymization config comes from. Mode 1 asks the PII
	// detection service to derive it from the data model folder. Mode 2 uses the caller's config
	// as is for JDBC types, and for mongodb/cosmosdb has the generation service build a config
	// from it. Any other value leaves anonymizedJson null.
	if ("1".equals(anonymizeMode)) {
		Map<String, String> payload = new HashMap<>();
		payload.put("datamodel_dir", getWorkPath() + "/webapps/sys/nettest/" + dataModelName);
		payload.put("dbtype", db_type);
		String jsonString = gson.toJson(payload);
		String url = CommonUtil.buildAgenticUrl("/cavdbtools/api/pii/detect-pii");
		anonymizedJson = RestClient.callGenerateAnonymizationConfig(url, jsonString);
		logger.info("PII detection response: {}", anonymizedJson);
	} else if ("2".equals(anonymizeMode) && !"mongodb".equalsIgnoreCase(db_type) && !"cosmosdb".equalsIgnoreCase(db_type)) {
		anonymizedJson = anonymizedConfigjson;
		logger.info("Anonymization config generation response: {}", anonymizedJson);
	} else if ("2".equals(anonymizeMode) && ("mongodb".equalsIgnoreCase(db_type) || "cosmosdb".equalsIgnoreCase(db_type))) {
		String url = CommonUtil.buildAgenticUrl("/cavdbtools/api/anonymize/generate-anonymization-config/");
		Map<String, String> payload = new HashMap<>();
		payload.put("dbtype", db_type);
		payload.put("tables", anonymizedConfigjson);
		String payLoadJson = gson.toJson(payload);
		anonymizedJson = RestClient.callGenerateAnonymizationConfig(url, payLoadJson);
		logger.info("anonymizedJson generation response from AI: {}", anonymizedJson);
		logger.info("Anonymization config generation response from AI: {}", payLoadJson);
	}

	if ("mongodb".equalsIgnoreCase(db_type) || "cosmosdb".equalsIgnoreCase(db_type)) {
		StringBuilder jsonBuilder = new StringBuilder();
		// The JSON is built by hand. String fields are escaped, but extractionModeljson and
		// anonymizedJson are appended raw, so they must already be valid JSON values.
		jsonBuilder.append("{\n")
				.append("  \"mongoUrl\": \"").append(jsonEscape(cleanUrl)).append("\",\n")
				.append("  \"extractionMode\": \"").append(jsonEscape(extractionMode)).append("\",\n")
				.append("  \"db_username\": \"").append(jsonEscape(username)).append("\",\n")
				.append("  \"db_password\": \"").append(jsonEscape(password)).append("\",\n")
				.append("  \"anonymizeMode\": \"").append(jsonEscape(anonymizeMode)).append("\",\n")
				.append("  \"dataModelName\": \"").append(jsonEscape(dataModelName)).append("\",\n")
				.append("  \"dbType\": \"").append(jsonEscape(db_type)).append("\",\n")
				.append("  \"db_name\": \"").append(jsonEscape(db_name)).append("\",\n");

		// Include recordCount if extractionMode is 0, otherwise include extractionModel
		if ("0".equals(extractionMode)) {
			// extractionMode 0 asks for recordCount records; any other mode sends the extraction
			// model instead, so exactly one of the two keys appears.
			jsonBuilder.append("  \"recordCount\": ").append(recordCount).append("\n");
		} else {
			jsonBuilder.append("  \"extractionModel\": ").append(extractionModeljson).append("\n");
		}

		// Include anonymizedConfig if available
		if (anonymizedJson != null) {
			// The leading comma is needed because the previous entry was written without a
			// trailing comma.
			jsonBuilder.append(",\n  \"anonymizedConfig\": ").append(anonymizedJson);
		}

		jsonBuilder.append("}");
		String jsonPayload = jsonBuilder.toString();
		// Mask the password before logging the payload
		logger.info("MongoDB extraction payload: {}",
				jsonPayload.replace("\"db_password\": \"" + jsonEscape(password) + "\"", "\"db_password\": \"****\""));

		try {
			String url = CommonUtil.buildAgenticUrl("/cavdbtools/mongo/api/jobs/extract");
			Map<String, Object> response = TestDatabaseToolService.sendPostRequest(url, jsonPayload);

			if (!"completed".equalsIgnoreCase((String) response.get("status"))) {
				logger.error("MongoDB extraction API did not complete successfully: {}", response);
				throw new Exception(
						(String) response.get("message"));
			}
			return ((String) response.get("output_folder")) + "/generated_data.json";

		} catch (Exception e) {
			logger.error("Failed to extract MongoDB data", e);
			throw new IOException("Failed to build data model", e);
		}
	}

	// The JDBC path starts here. The list stays empty when generation below fails, so the subset
	// then runs without any generated restrictions.
	List<JailerRestrictionGenerator.Restriction> restrictionList = new ArrayList<>();
	// Log the input parameters for debugging
	logger.debug("Extraction Model JSON: {}", extractionModeljson);
	logger.debug("Anonymized Config JSON: {}", anonymizedConfigjson);

	if (restrictions != null && !restrictions.isEmpty()) {
		logger.info("Using restrictions provided from UI: {}", restrictions);
		// Restrictions supplied by the UI are read verbatim as a JSON array of
		// JailerRestrictionGenerator.Restriction, and the CSV-based generation is skipped.
		java.lang.reflect.Type restrictionListType = new com.google.gson.reflect.TypeToken<List<JailerRestrictionGenerator.Restriction>>() {
		}.getType();
		restrictionList = gson.fromJson(restrictions, restrictionListType);
	} else {
		// Generate restrictions from the data model for the root table
		String table = null;
		try {
			// The root table is the tablename field of the extraction model, and restrictions are
			// derived from that data model's table.csv and association.csv. Any error, including a
			// missing tablename, is logged and swallowed.
			JsonObject emJson = new JsonParser().parse(extractionModeljson).getAsJsonObject();
			if (emJson != null) {
				table = (emJson.get("tablename")).getAsString();
				String dm = getWorkPath() + "/webapps/sys/nettest/" + dataModelName;
				String base = dm + "/";
				String tableCsv = base + "table.csv";
				String assocCsv = base + "association.csv";
				JailerRestrictionGenerator gen = new JailerRestrictionGenerator();
				gen.loadTables(java.nio.file.Paths.get(tableCsv));
				gen.loadAssociations(java.nio.file.Paths.get(assocCsv));
				gen.generateRestrictionsForRoots(Collections.singletonList(table));
				restrictionList = gen.getRestrictionList();
				logger.info("Restriction List Extraction Mode 1: " + gson.toJson(restrictionList));
			}
		} catch (Exception e) {
			logger.error("Error generating restrictions: {}", e.getMessage(), e);
		}
	}

	// Write the extraction model to a timestamped file
	LocalDateTime myDateObj = LocalDateTime.now();
	DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss");
	// This second-resolution timestamp is shared by three names: the extraction model file, the
	// temporary data model folder and the temporary script.
	String dateTime = myDateObj.format(myFormatObj);
	String maindir = getWorkPath() + "/webapps/sys/nettest";
	String emfileName = maindir + "/" + dataModelName + "/extractionModel_" + dateTime + ".json";
	logger.info("Extraction model path: {}", emfileName);
	File extractionModelJsonFileO = new File(emfileName);
	// If the name already exists from the same second, a warning is logged, but the FileWriter
	// below truncates and rewrites the file either way.
	if (extractionModelJsonFileO.createNewFile()) {
		logger.info("File created: {}", extractionModelJsonFileO.getAbsolutePath());
	} else {
		logger.warn("File already exists: {}", extractionModelJsonFileO.getAbsolutePath());
	}
	try (FileWriter writer = new FileWriter(extractionModelJsonFileO)) {
		writer.write(extractionModeljson);
	}

	String extractionModel = extractionModelJsonFileO.getAbsolutePath();
	DbmsConfig dbms = DBMS.fromName(db_type);
	logger.info("Driver: {}", dbms.getDriverClass());
	logger.info("Jar: {}", dbms.getJarName());
	String baseFolder = getWorkPath() + "/webapps/DashboardServer/WEB-INF/lib/";
	logger.info("JAR: {}{}", baseFolder, dbms.getJarName());
	logger.info("DB: {}", DBTypeMapper.getDBType(db_type));
	// This runs before the ENTRA_TOKEN blanking further down, so username-based templates use the
	// username as passed in.
	String DB_SCHEMA = resolveSchema(dbms.getSchema(), db_type, db_name, username);
	logger.info("DB_SCHEMA: {}", DB_SCHEMA);
	// The subsetter gets its own data model, built into /tmp instead of reusing the one under
	// webapps/sys/nettest; the UUID keeps concurrent runs apart.
	String dir = "/tmp/";
	String folderName = "datamodel_" + dateTime + "_" + UUID.randomUUID();

	// When auth type is ENTRA_TOKEN and no token was given, retrieve one
	if ("ENTRA_TOKEN".equalsIgnoreCase(authType) && (entraAccessToken == null || entraAccessToken.trim().isEmpty())) {
		entraAccessToken = CommonUtil.getEntraToken(entraAccessToken);
	}

	String addedPart = TestDatabaseToolService.buildJdbcUrl(db_type, db_url, db_name, authType, entraAccessToken);

	ExecutionContext executionContext = new ExecutionContext();

	try {
		executionContext.setDatamodelFolder(dir + folderName);
		// Fills the folder set just above. The Subsetter later reads the model from this same
		// folder through DataModel.getDatamodelFolder.
		buildDataModel(executionContext, addedPart, username, password, DB_SCHEMA, db_type, authType,
				entraAccessToken);
	} catch (Exception e) {
		logger.error("Error building data model", e);
		throw e;
	}


	File extractionModelJsonFile = new File(extractionModel);
	JsonObject emJson;
	// Parses and closes by hand with the same effect as try-with-resources: a parse error carries
	// any close error as suppressed. Only an IOException is wrapped; a JSON syntax error is
	// unchecked and propagates unchanged.
	try {
		FileReader reader = new FileReader(extractionModelJsonFile);

		try {
			emJson = new JsonParser().parse(reader).getAsJsonObject();
		} catch (Throwable parseError) {
			try {
				reader.close();
			} catch (Throwable closeError) {
				parseError.addSuppressed(closeError);
			}

			throw parseError;
		}
		reader.close();
	} catch (IOException e) {
		throw new RuntimeException("Error reading JSON file: " + extractionModelJsonFile, e);
	}

	logger.debug("Loaded JSON Extraction Model: {}", emJson);
	// Add the restrictions to the extraction model file
	if (emJson != null) {
		emJson.get("tablename").getAsString();
		// The restriction list is serialized to JSON and converted into the key/value form that
		// addRestrictionsToJson merges into the file's restrictions object.
		Map<String, String> restrictionMap = JailerRestrictionGenerator.convertJsonToJmFormat(gson.toJson(restrictionList).toString());
		logger.info("JM Restriction List to be added in extraction model: " + gson.toJson(restrictionMap));
		this.addRestrictionsToJson(extractionModel, restrictionMap);
	}

	// Re-read the updated file to make sure it is still valid JSON
	try {
		// Parsing the rewritten file again makes a broken write fail here, before Jailer loads the
		// extraction model.
		FileReader updatedReader = new FileReader(extractionModelJsonFile);

		try {
			new JsonParser().parse(updatedReader).getAsJsonObject();
		} catch (Throwable parseError) {
			try {
				updatedReader.close();
			} catch (Throwable closeError) {
				parseError.addSuppressed(closeError);
			}

			throw parseError;
		}
		updatedReader.close();
	} catch (IOException e) {
		throw new RuntimeException("Error reading JSON file: " + extractionModelJsonFile, e);
	}

	extractionModelJsonFile = new File(extractionModel);
	// The extraction model is loaded only after the restrictions were merged into the file, so the
	// model Jailer sees includes them.
	ExtractionModel extractionModelJson = new ExtractionModel(extractionModelJsonFile.getAbsolutePath(),
			new HashMap<>(), new HashMap<>(), executionContext);
	Subsetter subsetter = new Subsetter();

	// When auth type is ENTRA_TOKEN, use empty username and password
	if ("ENTRA_TOKEN".equalsIgnoreCase(authType)) {
		// The subsetter's data source is created after this blanking, so under token auth it
		// connects with empty credentials plus the token set below.
		username = "";
		password = "";
	}

	BasicDataSource dataSource = new BasicDataSource(
			dbms.getDriverClass(),
			addedPart,
			username,
			password,
			0,
			new File(baseFolder, dbms.getJarName()));

	// If auth type is ENTRA_TOKEN, set the access token on the data source
	if ("ENTRA_TOKEN".equalsIgnoreCase(authType)) {
		dataSource.setAccessToken(entraAccessToken);
		logger.info("Entra Access Token set on DataSource for Subsetter.");
	}

	subsetter.setDataSource(dataSource);
	subsetter.setDbms(DBTypeMapper.getDBType(db_type));
	// Points at the /tmp model built above, not at the folder named by dataModelName.
	subsetter.setDataModelURL(new File(DataModel.getDatamodelFolder(executionContext)).toURI().toURL());
	subsetter.setExtractionModelURL(extractionModelJsonFile.toURI().toURL());
	subsetter.setScriptFormat(ScriptFormat.SQL);
	// Jailer is told to fall back to row IDs only for tables that have no primary key.
	subsetter.setUseRowIdsOnlyForTablesWithoutPK(true);
	logger.info("Extraction condition: {}", extractionModelJson.getCondition());
	logger.info("Script format: {}", subsetter.getScriptFormat());

	// Setting output file for subsetter
	File exportScriptFile;
	// In mode 0 the script is written straight into the data model folder. In other modes a
	// temporary script goes to /tmp, and anonymizer writes insert_data.sql into that folder, so
	// the final result is insert_data.sql there either way.
	if ("0".equals(anonymizeMode)) {
		// No anonymization: write directly to the data model folder
		exportScriptFile = new File(maindir + "/" + dataModelName + "/", "insert_data.sql");
	} else {
		// Anonymization: write a temporary script first
		exportScriptFile = new File("/tmp/subset_" + dateTime + "_" + UUID.randomUUID() + ".sql");
	}

	subsetter.execute(extractionModelJson.getCondition(), exportScriptFile);
	logger.info("Output SQL script is in: {}", exportScriptFile.getAbsolutePath());

	if ("0".equals(anonymizeMode)) {
		return exportScriptFile.getAbsolutePath();
	}

	try {
		return anonymizer(anonymizedJson, exportScriptFile.getAbsolutePath(), dataModelName, db_type, anonymizeMode);
	} finally {
		// The temporary script is removed even when anonymizer throws. The mode 0 script never
		// reaches this point, so it is kept.
		Files.deleteIfExists(exportScriptFile.toPath());
	}
}

/**
 * Copies inputSql to insert_data.sql in the named data model folder, rewriting INSERT statements
 * for the tables listed in the config, and returns the output path. The config is first saved
 * there as a timestamped file and then read back in one of two shapes.
 */
public String anonymizer(String anonymizedConfigjson, String inputSql,
		String outputDirName, String db_type, String anonymizeMode) throws IOException {

	Object anonymizeConfigObj; // Map in MAP or ARRAY format depending on mode
	logger.info("Anonymizer called with input SQL file: {}", inputSql);
	String dir = getWorkPath() + "/webapps/sys/nettest";
	// The folder is checked here as well, because anonymizer is public and builds its output path
	// from outputDirName.
	checkInsideFolder(dir, outputDirName);
	String outputSql = dir + "/" + outputDirName + "/insert_data.sql";
	logger.info("Output SQL path: {}", outputSql);

	LocalDateTime myDateObj = LocalDateTime.now();
	DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss");
	String dateTime = myDateObj.format(myFormatObj);

	String anfileName = dir + "/" + outputDirName + "/anonymization_config_" + dateTime + ".json";
	logger.info("Anonymized config path: {}", anfileName);
	File anonymizedConfigJsonFileO = new File(anfileName);
	if (anonymizedConfigJsonFileO.createNewFile()) {
		logger.info("File created: {}", anonymizedConfigJsonFileO.getAbsolutePath());
	} else {
		logger.warn("File already exists: {}", anonymizedConfigJsonFileO.getAbsolutePath());
	}

	// The config must not be null: writing a null string throws here, before any SQL is read.
	try (FileWriter writer = new FileWriter(anonymizedConfigJsonFileO)) {
		writer.write(anonymizedConfigjson);
	}

	logger.info("Anonymize config JSON (before parse): {}", anonymizedConfigjson);
	String anonymizedConfig = anonymizedConfigJsonFileO.getAbsolutePath();
	logger.info("anonymizedConfig {}", anonymizedConfig);

	// Load anonymize config based on anonymizeMode and db_type
	if ("2".equals(anonymizeMode) && !"mongodb".equalsIgnoreCase(db_type) && !"cosmosdb".equalsIgnoreCase(db_type)) {
		logger.info("Loading anonymize config in ARRAY format (Mode 2 + SQL)");
		// Only mode 2 with a JDBC type stores the rules as a list per table; every other
		// combination uses a column-to-category map per table.
		anonymizeConfigObj = loadAnonymizeConfigArray(anonymizedConfig);
	} else {
		logger.info("Loading anonymize config in MAP format");
		anonymizeConfigObj = loadAnonymizeConfigMap(anonymizedConfig);
	}

	// Reader and writer are closed by hand, with the same suppressed-exception handling as
	// try-with-resources; the writer is closed before the reader.
	BufferedReader reader = new BufferedReader(new FileReader(inputSql));
	Throwable readerError = null;

	try {
		BufferedWriter writer1 = new BufferedWriter(new FileWriter(outputSql));
		Throwable writerError = null;

		try {
			StringBuilder insertBuffer = new StringBuilder();
			String line;
			boolean insideInsert = false;

			while ((line = reader.readLine()) != null) {
				// A statement starts at a line beginning with insert into, in any letter case.
				// Buffering restarts there even if the previous statement never ended with a
				// semicolon.
				if (line.trim().toLowerCase().startsWith("insert into")) {
					insertBuffer.setLength(0);
					insideInsert = true;
				}

				if (insideInsert) {
					// Lines are trimmed and joined with single spaces, so a multi-line INSERT is
					// written back as one line; a line ending in a semicolon closes the statement.
					insertBuffer.append(line.trim()).append(" ");
					if (line.trim().endsWith(";")) {
						String stmt = insertBuffer.toString();
						// The table is looked up by its unquoted name exactly as written, so
						// config keys must match the statement's letter case.
						String table = extractTableNameFromInsert(stmt);

						// Check anonymize config for this table
						// Handle both MAP and ARRAY formats
						if (anonymizeConfigObj instanceof Map) {
							Object tableConfig = ((Map<?, ?>) anonymizeConfigObj).get(table);

							if (tableConfig != null) {
								if (tableConfig instanceof Map) {
									// MAP format: Map<column, category>
									@SuppressWarnings("unchecked")
									Map<String, String> columnFakers = (Map<String, String>) tableConfig;
									logger.info("Anonymizing table (MAP format): {}", table);
									stmt = anonymizeInsertMap(stmt, columnFakers);
								} else if (tableConfig instanceof List) {
									// ARRAY format: List of Map<columnName, category>
									@SuppressWarnings("unchecked")
									List<Map<String, String>> rules = (List<Map<String, String>>) tableConfig;
									logger.info("Anonymizing table (ARRAY format): {}", table);
									stmt = anonymizeInsertArray(stmt, rules);
								}
							}
						}
						// A statement for a table with no config entry, or with no table name
						// found, is written unchanged apart from the whitespace joining.
						writer1.write(stmt + System.lineSeparator());

						insideInsert = false;
					}
				} else {
					// Everything outside an INSERT, such as comments or other statements, is
					// copied line by line.
					writer1.write(line + System.lineSeparator());
				}
			}
		} catch (Throwable e) {
			writerError = e;
			throw e;
		} finally {
			if (writer1 != null) {
				if (writerError != null) {
					try {
						writer1.close();
					} catch (Throwable closeError) {
						writerError.addSuppressed(closeError);
					}
				} else {
					writer1.close();
				}
			}
		}
	} catch (Throwable e) {
		readerError = e;
		throw e;
	} finally {
		if (reader != null) {
			if (readerError != null) {
				try {
					reader.close();
				} catch (Throwable closeError) {
					readerError.addSuppressed(closeError);
				}
			} else {
				reader.close();
			}
		}
	}

	return outputSql;
}

// Escapes a value for use inside a JSON string literal.
private static String jsonEscape(String value) {
	// Gson serializes the string as a quoted JSON literal with escapes, and dropping the first and
	// last character leaves the escaped body. For example, the value a"b comes back as a\"b. A
	// null value becomes the text null, and Gson's default HTML-safe escaping turns characters
	// such as < into unicode escapes that JSON readers decode back.
	String quoted = new Gson().toJson(String.valueOf(value));
	return quoted.substring(1, quoted.length() - 1);
}

// Ensures that the named folder resolves to a location within the given base folder.
private static void checkInsideFolder(String baseDir, String name) throws IOException {
	// A null name skips the check entirely.
	if (name == null) {
		return;
	}
	File base = new File(baseDir).getCanonicalFile();
	// Both paths are canonicalized, so .. segments and symbolic links are resolved first.
	// Path.startsWith then compares whole name elements: base/../x is rejected, and a sibling such
	// as nettest2 does not count as inside nettest.
	File target = new File(base, name).getCanonicalFile();
	if (!target.toPath().startsWith(base.toPath())) {
		throw new IOException("Data model folder is outside of " + base.getPath());
	}
}

/**
 * Load anonymize config in MAP format (Mode 1 or MongoDB/CosmosDB)
 * Returns Map<tableName, Map<columnName, category>>
 */
private static Map<String, Map<String, String>> loadAnonymizeConfigMap(String configFilePath) throws IOException {
		Gson gson = new Gson();
		// Closed by hand in the finally block below, with a close error added as suppressed when
		// reading already failed.
		FileReader reader = new FileReader(configFilePath);
		Throwable readError = null;

		Map config;
		try {
		// Expected JSON looks like {"customer": {"email": "internet.emailAddress"}}. The raw Map
		// cast drops the generic type, and Gson returns null for an empty file.
		java.lang.reflect.Type type = (new TypeToken<Map<String, Map<String, String>>>() {
		}).getType();
		config = (Map) gson.fromJson(reader, type);
		} catch (Throwable e) {
		readError = e;
		throw e;
		} finally {
		if (reader != null) {
		if (readError != null) {
		try {
		reader.close();
		} catch (Throwable closeError) {
		readError.addSuppressed(closeError);
		}
		} else {
		reader.close();
		}
		}
		}

		return config;
		}

/**
 * Load anonymize config in ARRAY format (Mode 2 + SQL)
 * Returns Map<tableName, List<Map<columnName, category>>>
 */
private static Map<String, List<Map<String, String>>> loadAnonymizeConfigArray(String configFilePath) throws IOException {
		Gson gson = new Gson();
		FileReader reader = new FileReader(configFilePath);
		Throwable readError = null;

		Map config;
		try {
		// TypeToken matching the ARRAY format
		java.lang.reflect.Type type = (new TypeToken<Map<String, List<Map<String, String>>>>() {
		}).getType();
		// Expected JSON looks like {"customer": [{"columnName": "email", "category":
		// "internet.emailAddress"}]}; anonymizeInsertArray reads exactly these two keys from each
		// entry.
		config = (Map) gson.fromJson(reader, type);
		} catch (Throwable e) {
		readError = e;
		throw e;
		} finally {
		if (reader != null) {
		if (readError != null) {
		try {
		reader.close();
		} catch (Throwable closeError) {
		readError.addSuppressed(closeError);
		}
		} else {
		reader.close();
		}
		}
		}

		return config;
		}

		// Extracts the table name from the INSERT INTO statement.
private static String extractTableNameFromInsert(String stmt) {
		// Matches insert into followed by letters, digits, underscores and double quotes, then
		// strips the quotes, so INSERT INTO "Orders"(id) gives Orders. A dot is outside that
		// class, so a schema-qualified name yields only the part before the dot. Returns null when
		// nothing matches.
		Pattern pattern = Pattern.compile("insert into ([a-zA-Z0-9_\"]+)", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(stmt);
		if (matcher.find()) {
		return matcher.group(1).replace("\"", "");
		}
		return null;
		}

// Anonymizes an INSERT statement using MAP format (Mode 1 or MongoDB/CosmosDB)
// columnFakers: Map<columnName, fakerPath>
private static String anonymizeInsertMap(String stmt, Map<String, String> columnFakers) {
		logger.debug("Anonymizing statement (MAP format): {}", stmt);
		logger.debug("Anonymizing with columnFakers: {}", columnFakers);

		// Group 1 is the table, group 2 the column list up to the first closing parenthesis, and
		// group 3 everything after values up to the final semicolon. Example: INSERT INTO t(a, b)
		// values (1, 'x'); gives t, then a, b, then (1, 'x'). The table name must be followed
		// directly by the opening parenthesis, otherwise the statement is returned unchanged.
		Pattern insertPattern = Pattern.compile(
		"insert into ([a-zA-Z0-9_\"]+)\\((.*?)\\) values (.+);",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL
		);

		Matcher matcher = insertPattern.matcher(stmt);

		if (!matcher.find()) {
		logger.warn("No match found for insert statement: {}", stmt);
		return stmt;
		}

		String table = matcher.group(1);
		String columnsStr = matcher.group(2);
		String valuesStr = matcher.group(3);

		List<String> columns = parseColumns(columnsStr);
		List<String> valuesBlocks = splitValueBlocks(valuesStr);
		List<String> newValueBlocks = new ArrayList<>();

		for (String block : valuesBlocks) {
		List<String> values = parseValues(block);

		for (int i = 0; i < columns.size(); i++) {
		String col = columns.get(i).trim();

		// MAP format: direct lookup by column name
		if (columnFakers.containsKey(col)) {
		String category = columnFakers.get(col);
		logger.debug("Anonymizing column: {} with category: {}", col, category);
		// Values are replaced by position, so column i maps to value i in every row. The fake text
		// is quoted and its single quotes are doubled, so O'Neil becomes 'O''Neil'.
		values.set(i, "'" + generateFakeData(category).replace("'", "''") + "'");
		}
		}

		newValueBlocks.add("(" + String.join(", ", values) + ")");
		}

		// The statement is rebuilt with uppercase keywords and the original table and column text;
		// values that were not replaced keep their original literal text.
		return String.format("INSERT INTO %s(%s) VALUES %s;", table, columnsStr,
		String.join(", ", newValueBlocks));
		}

// Anonymizes an INSERT statement using ARRAY format (Mode 2 + SQL)
// rules: List of Map<columnName, category>
private static String anonymizeInsertArray(String stmt, List<Map<String, String>> rules) {
		logger.debug("Anonymizing statement (ARRAY format): {}", stmt);
		logger.debug("Anonymizing with rules: {}", rules);

		// Build a map for quick lookup: columnName -> category
		Map<String, String> columnToCategory = new HashMap<>();
		for (Map<String, String> rule : rules) {
		String col = rule.get("columnName");
		String cat = rule.get("category");
		if (col != null && cat != null) {
		columnToCategory.put(col.trim(), cat);
		}
		}

		// Same matching and rewriting as anonymizeInsertMap; only the way a column finds its
		// category differs.
		Pattern insertPattern = Pattern.compile(
		"insert into ([a-zA-Z0-9_\"]+)\\((.*?)\\) values (.+);",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL
		);

		Matcher matcher = insertPattern.matcher(stmt);

		if (!matcher.find()) {
		logger.warn("No match found for insert statement: {}", stmt);
		return stmt;
		}

		String table = matcher.group(1);
		String columnsStr = matcher.group(2);
		String valuesStr = matcher.group(3);

		List<String> columns = parseColumns(columnsStr);
		List<String> valuesBlocks = splitValueBlocks(valuesStr);
		List<String> newValueBlocks = new ArrayList<>();

		for (String block : valuesBlocks) {
		List<String> values = parseValues(block);

		for (int i = 0; i < columns.size(); i++) {
		String col = columns.get(i).trim();

		// ARRAY format: lookup category by column name
		if (columnToCategory.containsKey(col)) {
		String category = columnToCategory.get(col);
		logger.debug("Anonymizing column: {} with category: {}", col, category);
		values.set(i, "'" + generateFakeData(category).replace("'", "''") + "'");
		}
		}

		newValueBlocks.add("(" + String.join(", ", values) + ")");
		}

		return String.format("INSERT INTO %s(%s) VALUES %s;", table, columnsStr,
		String.join(", ", newValueBlocks));
		}

		private static List<String> parseColumns(String input) {
		// Splits on commas along with any whitespace around them, so "a , b,c" gives a, b and c.
		// Column names keep any quotes they had, and the returned list is fixed-size.
		return Arrays.asList(input.split("\\s*,\\s*"));
		}

/**
 * Tracks parenthesis depth to cut the values text into row blocks; for example, (1, 'a'), (2, 'b')
 * gives (1, 'a') and (2, 'b'). Each time depth returns to zero at a closing parenthesis, the block
 * is cut, commas directly after it are skipped, and start moves on.
 */
private static List<String> splitValueBlocks(String input) {
		List<String> blocks = new ArrayList<>();
		int depth = 0, start = 0;
		for (int i = 0; i < input.length(); i++) {
		char c = input.charAt(i);
		if (c == '(') depth++;
		if (c == ')') depth--;
		if (depth == 0 && c == ')') {
		blocks.add(input.substring(start, i + 1).trim());
		i++;
		while (i < input.length() && input.charAt(i) == ',') i++;
		start = i;
		}
		}
		return blocks;
		}

private static List<String> parseValues(String block) {
		// Strips the outer parentheses of a block, then splits on commas that are outside quotes
		// and outside nested parentheses. A doubled quote toggles the quote flag twice and so
		// stays inside the literal: (1, 'O''Brien', f(2,3)) gives 1, 'O''Brien' and f(2,3).
		String inner = block.trim().substring(1, block.length() - 1);
		List<String> values = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		boolean inQuotes = false;
		int depth = 0;

		for (int i = 0; i < inner.length(); i++) {
		char c = inner.charAt(i);
		if (c == '\'') {
		inQuotes = !inQuotes;
		sb.append(c);
		} else if (c == ',' && !inQuotes && depth == 0) {
		values.add(sb.toString().trim());
		sb.setLength(0);
		} else {
		if (!inQuotes && c == '(') depth++;
		if (!inQuotes && c == ')') depth--;
		sb.append(c);
		}
		}

		// The last value has no trailing comma, so it is flushed here; an empty block () yields an
		// empty list.
		if (sb.length() > 0) {
		values.add(sb.toString().trim());
		}

		return values;
		}

private static String generateFakeData(String fakerPath) {
		try {
		// Paths starting with address. come from an AddressProvider over a CSV file under include/
		// of the work path. The prefix check is case-sensitive but the suffix match is not, so
		// address.zipCode selects the zip. An unmatched suffix returns the fixed text
		// UnknownAddressPart.
		if (fakerPath != null && fakerPath.startsWith("address.")) {
		String dir = getWorkPath() + "/include/";
		AddressProvider addressProvider = new AddressProvider(dir + "USA_real_addresses_v2.csv");
		AddressProvider.Address addr = addressProvider.getRandomAddress();
		switch (fakerPath.toLowerCase()) {
		case "address.streetaddress":
		return addr.getStreet();
		case "address.secondaryaddress":
		return addr.getSecondaryAddress();
		case "address.city":
		return addr.getCity();
		case "address.state":
		return addr.getState();
		case "address.zipcode":
		return addr.getZip();
		case "address.country":
		return addr.getCountry();
		default:
		return "UnknownAddressPart";
		}
		}
		// Resolve the faker path (e.g. "name.fullName") by reflection
		String[] parts = fakerPath.split("\\.");
		// Each dot-separated part names a public no-argument method, called on the result of the
		// previous one; the final object's toString is the fake value.
		Object current = faker;

		for (String part : parts) {
		current = current.getClass().getMethod(part).invoke(current);
		}

		return current.toString();
		} catch (Exception e) {
		logger.warn("Failed to generate fake data for path '{}', returning 'anonymous'. Error: {}",
		fakerPath, e.getMessage());
		return "anonymous";
		}
		}

/**
 * Same data source setup and ModelBuilder run as the JDBC branch of buildDatamodel. It writes into
 * the folder the caller has already set on executionContext, and returns a DataModel read from
 * that context after the build.
 */
private static DataModel buildDataModel(ExecutionContext executionContext, String DB_URL, String DB_USER, String DB_PASSWORD, String DB_SCHEMA, String db_type, String authType, String entraAccessToken) throws IOException {
		logger.info("Building data model with DB_URL: {}, DB_USER: {}, DB_SCHEMA: {}", DB_URL, DB_USER, DB_SCHEMA);
		logger.info("ExecutionContext datamodel folder: {}", executionContext.getDatamodelFolder());

		DbmsConfig dbms = DBMS.fromName(db_type);
		logger.info("Driver: {}", dbms.getDriverClass());
		logger.info("Jar: {}", dbms.getJarName());
		String baseFolder = getWorkPath() + "/webapps/DashboardServer/WEB-INF/lib/";
		logger.info("JAR: {}{}", baseFolder, dbms.getJarName());
		logger.info("DB: {}", DBTypeMapper.getDBType(db_type));
		// When auth type is ENTRA_TOKEN, use empty username and password
		if ("ENTRA_TOKEN".equalsIgnoreCase(authType)) {
			DB_USER = "";
			DB_PASSWORD = "";
		}

		BasicDataSource dataSource = new BasicDataSource(
				dbms.getDriverClass(),
				DB_URL,
				DB_USER,
				DB_PASSWORD,
				0,
				new File(baseFolder, dbms.getJarName()));

		// If auth type is ENTRA_TOKEN, set the access token on the data source
		if ("ENTRA_TOKEN".equalsIgnoreCase(authType)) {
			dataSource.setAccessToken(entraAccessToken);
			logger.info("Entra Access Token set on DataSource for DataModel Builder.");
		}

		StringBuffer warnings = new StringBuffer();

		try {

			ModelBuilder.buildAndMerge(dataSource, DBTypeMapper.getDBType(db_type), DB_SCHEMA, warnings, executionContext);
		} catch (Exception e) {
			logger.error("Error building data model: {}", e.getMessage(), e);
			throw new IOException("Failed to build data model", e);
		}

		// Created only after buildAndMerge has succeeded, so it reads the freshly written model
		// files.
		DataModel dataModel = new DataModel(executionContext);
		logger.info("Data model built successfully and saved to {}", DataModel.getDatamodelFolder(executionContext));
		if (warnings.length() > 0) {
			logger.warn("ModelBuilder Warnings:\n{}", warnings.toString());
		}

		return dataModel;
	}

	/**
	 * Lists each table with its column names. For mongodb/cosmosdb it asks the collections
	 * service, passing dataModelPath as folder_name, and returns an empty list unless the status
	 * is completed. Other types read column.csv inside dataModelPath.
	 */
	public List<TableColumn> listTablesAndColumns(String dataModelPath, String dbType) {


		if ("mongodb".equalsIgnoreCase(dbType) || "cosmosdb".equalsIgnoreCase(dbType)) {
			try {
				// dataModelPath is appended to the query string as is, without URL encoding.
				String url = CommonUtil.buildAgenticUrl("/cavdbtools/mongo/api/api/get-collections-and-fields?folder_name=") + dataModelPath;
				Map<String, Object> response = TestDatabaseToolService.sendGetRequest(url);

				if ("completed".equalsIgnoreCase((String) response.get("status"))) {
					Gson gson = new Gson();
					String tableListJson = response.get("tableList").toString();
					java.lang.reflect.Type listType = new com.google.gson.reflect.TypeToken<List<TableColumn>>() {
					}.getType();
					return gson.fromJson(tableListJson, listType);
				}
				return Collections.emptyList();
			} catch (Exception e) {
				throw new RuntimeException("Error while getting table data from mongo ai server", e);
			}

		} else {
		List<TableColumn> tableColumnsList = new ArrayList<>();

		File columnsFile = new File(dataModelPath, "column.csv");
		if (!columnsFile.exists()) {
			throw new RuntimeException("columns.csv not found in " + dataModelPath);
		}

		try (BufferedReader br = new BufferedReader(new FileReader(columnsFile))) {
			String line;
			boolean headerSkipped = false;

			while ((line = br.readLine()) != null) {
				if (!headerSkipped) {
					headerSkipped = true;
					continue; // skip CSV header
				}

				// Skip malformed lines
				String[] parts = line.split(";");
				// Example row: ORDERS;ID INTEGER;TOTAL DECIMAL(10,2) gives table ORDERS with
				// columns ID and TOTAL, since each definition keeps only the text before its first
				// whitespace. Rows without any column part are dropped.
				if (parts.length < 2) continue;

				String tableName = parts[0].trim();
				List<String> columns = new ArrayList<>();

				for (int i = 1; i < parts.length; i++) {
					String columnDef = parts[i].trim();
					if (!columnDef.isEmpty()) {
						String columnName = columnDef.split("\\s+")[0];
						columns.add(columnName);
					}
				}

				tableColumnsList.add(new TableColumn(tableName, columns));
			}

		} catch (IOException e) {
			throw new RuntimeException("Error reading columns.csv", e);
		}

		return tableColumnsList;
		}

	}

	/**
	 * Collects one table's links from association.csv. Rows whose from-table matches go to
	 * referencing, and rows whose to-table matches go to referencedBy; both comparisons ignore
	 * case. A self-referencing row lands in both lists.
	 */
	public TableAssociationResponse getTableAssociations(String tableName, String dataModelPath) {
		File assocFile = new File(dataModelPath, "association.csv");

		if (!assocFile.exists()) {
			throw new RuntimeException("association.csv not found in " + dataModelPath);
		}

		List<TableReference> referencing = new ArrayList<>();
		List<TableReference> referencedBy = new ArrayList<>();

		try (BufferedReader br = new BufferedReader(new FileReader(assocFile))) {
			String line;
			boolean skipHeader = true;

			while ((line = br.readLine()) != null) {
				if (skipHeader) {
					skipHeader = false;
					continue; // skip header
				}

				String[] parts = line.split(";");
				// CSV format: fromTable;toTable;...;COLUMN(index 5)
				if (parts.length < 6) continue;

				String fromTable = parts[0].trim();
				String toTable = parts[1].trim();
				String fkColumn = parts[5].trim();

				if (fromTable.equalsIgnoreCase(tableName)) {
					referencing.add(new TableReference(fromTable, toTable, fkColumn));
				}

				if (toTable.equalsIgnoreCase(tableName)) {
					referencedBy.add(new TableReference(fromTable, toTable, fkColumn));
				}
			}

		} catch (IOException e) {
			throw new RuntimeException("Error reading association.csv", e);
		}

		return new TableAssociationResponse(referencing, referencedBy);
	}

	/**
	 * Builds one restriction entry per association row, keyed by the reversed direction and valued
	 * ignore. Rows whose to-table is the given root are left out.
	 */
	public Map<String, String> getReversedAssociations(String tableName, String dataModelPath) {
		File assocFile = new File(dataModelPath, "association.csv");

		if (!assocFile.exists()) {
			throw new RuntimeException("association.csv not found in " + dataModelPath);
		}

		Map<String, String> restrictions = new LinkedHashMap<>();

		try (BufferedReader br = new BufferedReader(new FileReader(assocFile))) {
			String line;
			boolean skipHeader = true;

			while ((line = br.readLine()) != null) {
				if (skipHeader) {
					skipHeader = false;
					continue; // skip CSV header
				}

				String[] parts = line.split(";");
				if (parts.length < 2) continue;

				String fromTable = parts[0].trim();
				String toTable = parts[1].trim();

				// Reverse the relationship
				String reversedFrom = toTable;
				String reversedTo = fromTable;

				// Skip if the reversed source equals the selected root
				if (reversedFrom.equalsIgnoreCase(tableName)) {
					continue;
				}

				// Example with root CUSTOMER: the row ORDERS;CUSTOMER is skipped, and the row
				// ITEMS;ORDERS gives ORDERS-ITEMS. Duplicate keys collapse into one entry that
				// keeps its first insertion position.
				String key = reversedFrom + "-" + reversedTo;

				restrictions.put(key, "ignore");
			}

		} catch (IOException e) {
			throw new RuntimeException("Error reading association.csv", e);
		}

		return restrictions;
	}

	/**
	 * Merges the given entries into the file's restrictions object, creating it if absent. A key
	 * that already exists is overwritten and all other keys are kept. The whole file is rewritten
	 * in UTF-8 with pretty printing.
	 */
	public void addRestrictionsToJson(String jsonFilePath, Map<String, String> restrictions) {
		try {
			// Read existing JSON file
			logger.info("Adding restrictions to JSON file: {} with restrictions: {}", jsonFilePath, restrictions);
			String jsonContent = new String(Files.readAllBytes(Paths.get(jsonFilePath)), StandardCharsets.UTF_8);
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			JsonParser jsonParser = new JsonParser();
			// A restrictions member that is not a JSON object makes getAsJsonObject throw, and
			// that exception lands in the generic catch below.
			JsonObject jsonObject = jsonParser.parse(jsonContent).getAsJsonObject();

			// Use the existing "restrictions" object or start a new one
			JsonObject restrictionsJson = jsonObject.has("restrictions")
					? jsonObject.getAsJsonObject("restrictions")
					: new JsonObject();

			// Add new restrictions
			for (Map.Entry<String, String> entry : restrictions.entrySet()) {
				restrictionsJson.addProperty(entry.getKey(), entry.getValue());
			}

			// Update JSON structure
			jsonObject.add("restrictions", restrictionsJson);

			// Write back to file
			try (Writer writer = new OutputStreamWriter(new FileOutputStream(jsonFilePath), StandardCharsets.UTF_8)) {
				gson.toJson(jsonObject, writer);
			}

			logger.info("Restrictions added to {}", jsonFilePath);

		} catch (IOException e) {
			// Both failure kinds become unchecked exceptions, so callers such as
			// subsetterWithAnnonymizer stop at this point.
			throw new RuntimeException("Error updating JSON file", e);
		} catch (Exception e) {
			throw new RuntimeException("Unexpected error updating JSON file", e);
		}
	}

	/**
	 * Packs the given values into a SubsetterResponse. The nested simulation status is always ok,
	 * whatever status is passed, and sampleDataSqlPath becomes its sample_data_sql output.
	 */
	public SubsetterResponse buildSubsetterResponse(
			String simulationPayload,
			String insertSqlContent,
			String status,
			String sampleDataSqlPath) {

		SubsetterResponse response = new SubsetterResponse();
		response.setSimulation_payload(simulationPayload);
		response.setInsert_sql_content(insertSqlContent);
		response.setStatus(status);

		SubsetterResponse.SimulationResponse simResponse =
				new SubsetterResponse.SimulationResponse();

		simResponse.setStatus("ok");

		SubsetterResponse.Outputs outputs =
				new SubsetterResponse.Outputs();

		outputs.setSample_data_sql(sampleDataSqlPath);
		simResponse.setOutputs(outputs);
		response.setSimulation_response(simResponse);

		return response;
	}

	public String getCategories(String dbType) {
		String filepath = null;

		// JDBC types and the mongodb/cosmosdb types read different category files. The content is
		// returned as raw text, decoded with the platform default charset, and null signals a read
		// failure.
		if (!"mongodb".equalsIgnoreCase(dbType) && !"cosmosdb".equalsIgnoreCase(dbType)) {
			filepath = getWorkPath() + "/webapps/sys/cavDbTools/categories_java.json";
		} else {
			filepath = getWorkPath() + "/webapps/sys/cavDbTools/categories_python.json";
		}
		try {
			return new String(Files.readAllBytes(Paths.get(filepath)));
		} catch (IOException e) {
			logger.error("Could not read categories.json file at path: {}", filepath, e);
			return null;
		}
	}

	/**
	 * Turns a DbmsConfig schema template into a concrete schema. Example: <USERNAME_OR_SCHEMA>
	 * with user scott gives SCOTT, <DATABASE_NAME> gives dbName, <SCHEMA_OR_PUBLIC> gives public,
	 * and any other text such as dbo is used verbatim. A null template gives null, as does a null
	 * user for the three username cases.
	 */
	public static String resolveSchema(
			String schemaTemplate,
			String dbType,
			String dbName,
			String dbUser) {

		if (schemaTemplate == null) return null;

		switch (schemaTemplate) {

		case "<USERNAME_OR_SCHEMA>":
		case "<USERNAME_OR_DATABASE>":
		case "<USERNAME_OR_DEFAULT>":
			return dbUser != null ? dbUser.toUpperCase() : null;

		case "<DATABASE_NAME>":
			return dbName;

		case "<SCHEMA_OR_PUBLIC>":
			return "public";

		default:
			return schemaTemplate;
		}
	}

}
