/*
 * Holds shared string constants: relative REST paths of helper endpoints, lower-case database type
 * names, mode codes, and labels and base addresses used for Entra authentication. Each member is
 * public static final, so callers such as the controller read them without creating an instance.
 */
package com.dorrerio.cavDbTools.constant;

public class DbToolsConstant {

   // Common API endpoints
   public static final String GENERATE_ANONYMIZATION_CONFIG = "/cavdbtools/api/anonymize/generate-anonymization-config/";
   public static final String DETECT_PII = "/cavdbtools/api/pii/detect-pii";
   public static final String GENERATE_DDL = "/cavdbtools/api/ddl/generate-ddl";
   public static final String ANCHOR_TABLE = "/cavdbtools/api/anchor/anchor-table";
   public static final String AUTO_GENERATE = "/cavdbtools/api/create-simulated-data-sql";
   public static final String VALIDATE_DB = "/cavdbtools/api/validate-db/";

   // MongoDB-specific API endpoints
   public static final String MONGO_EXTRACT = "/cavdbtools/mongo/api/jobs/extract";
   public static final String MONGO_ANALYZE = "/cavdbtools/mongo/api/databases/analyze";
   public static final String MONGO_AUTO_GENERATE = "/cavdbtools/mongo/api/generator/create-from-anchor";
   public static final String MONGO_INSERT_DATA = "/cavdbtools/mongo/api/importer/insert-data";
   /**
    * Ends in an open query parameter, so the caller has to append the folder name value directly
    * after this string.
    */
   public static final String MONGO_GET_TABLES_AND_COLUMNS = "/cavdbtools/mongo/api/api/get-collections-and-fields?folder_name=";

   // Supported database types
   public static final String POSTGRESQL = "postgresql";
   public static final String MYSQL = "mysql";
   public static final String ORACLE = "oracle";
   public static final String MARIADB = "mariadb";
   public static final String MONGODB = "mongodb";
   public static final String COSMOSDB = "cosmosdb";
   public static final String MSSQL = "mssql";

   /**
    * Mode codes are strings, not numbers, and the anonymize and extraction codes share the values
    * 0 and 1, so a value alone does not show which mode family it belongs to.
    */
   public static final String ANONYMIZE_MODE_0 = "0";
   public static final String ANONYMIZE_MODE_1 = "1";
   public static final String ANONYMIZE_MODE_2 = "2";

   public static final String EXTRACTION_MODE_0 = "0";
   public static final String EXTRACTION_MODE_1 = "1";

   public static final String ENTRA_TOKEN = "ENTRA_TOKEN";
   public static final String AZURE_DB_RESOURCE = "https://database.windows.net/";
   public static final String IMDS_IP = "http://169.254.169.254";
}
