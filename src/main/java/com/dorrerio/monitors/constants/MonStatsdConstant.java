/*
 * Holds the key names used in statsd.conf, the useAs values, and the type, directory and GDF
 * prefix strings for StatsD monitors. All fields are public static and can be reassigned at run
 * time.
 */
package com.dorrerio.monitors.constants;

public class MonStatsdConstant 
{
   // key names in statsd.conf
   public static String PATTERN       = "pattern";
   public static String DATATYPE      = "dataType";
   public static String REPLACE_CHAR  = "repl";
   public static String VECTORS = "vectors";
   public static String VECTOR_CONF = "vecConf";
   public static String KEY_INDEX = "key";
   public static String USE_AS = "useAs";
   public static String CONVERT_FROM = "from";
   public static String CONVERT_TO  = "to";
   public static String VECTOR_META_DATA = "metadata";

   public static String METRIC_CONF = "metricConf";
   public static String NAME = "name";
   // value of useAs in statsd conf
   public static String TIER = "Tier";
   public static String SERVER = "Server";
   public static String STATSD_TYPE = "statsd";
   /**
    * A relative directory name ending in a slash, so a file name can be appended directly.
    */
   public static String STATSD_DIR = "statsd/";
   public static int STATSD_MON_TYPE = 13;
   public static String STATSD_MON_GDF_PREFIX = "cm_cav_statsd_";
   public static String IS_FIXED_SUBJECT = "isFixedSubject";
   
}
