/*
 * Key strings and settings for database query monitors; fields are public static and not final.
 */
package com.dorrerio.monitors.constants;

public class MonDbConstant {

  /**
   * Each value is the literal key text; renaming a constant is harmless, but changing its value
   * changes the key itself.
   */
  public static String DATA_SEP = "DataSeperator";
  public static String VECTOR_COL_ID = "VectorColumnID";
  public static String QUERIES = "Queries";
  public static String COLUMN_ID = "ColumnID";
  public static String DESTINATION_ID = "DestinationID";
  public static String DATA_TYPE = "DataType";
  public static String ALT_VAL = "AlternateValue";
  public static String DESCRIPTION = "Description";
  public static String QUERY_EXEC_INDEX = "QueryExecIndex";
  public static String QUERY = "Query";
  public static String MIN = "Min";
  public static String MAX = "Max";
  public static String METRICS = "Metrics";
  public static String VERSION = "Version";
  public static String EXECUTE_EVERY_TIME = "ExecuteEveryTime";
  public static String PUBLISH_METRICS = "PublishMetric";
  public static String VECTOR_NAME = "vectorName";
  public static String DB_TYPE = "db";
  /**
   * Type code 14, next to MonCustContants.JMX_MON_TYPE, which is 15.
   */
  public static int DB_MON_TYPE = 14;
  public static String DB_MON_GDF_PREFIX = "cm_cav_db_";
  /**
   * A long-form option with no trailing space, unlike the short flags in MonCmdConstant.
   */
  public static String DB_QUERY_OPT = "--dbQuery";



}
