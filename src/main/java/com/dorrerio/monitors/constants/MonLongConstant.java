/*
 * Lists the long-form command-line option names, each starting with two dashes, for monitor type,
 * output, retry, connection, credential, proxy, SSL, database and REST settings. The fields are
 * public static and not final, so they can be reassigned at run time, and every reader in the same
 * class loader then sees the new value.
 */
package com.dorrerio.monitors.constants;

public class MonLongConstant 
{
	//args and other constants
  public static String LONG_FORMAT_MON_TYPE_ARG = "--monType";
  public static String LONG_FORMAT_OUTPUT_TYPE_ARG =  "--respType";
  public static String LONG_FORMAT_RETRY_ARG = "--maxRetryCount";
  /**
   * The field name speaks of deleting vectors, but the option text is "--vecPersistTime". Its
   * count counterpart, "--vecPersistCount", is a separate option further down.
   */
  public static String LONG_FORMAT_DELETE_VECTOR_ARG = "--vecPersistTime";
  public static String LONG_FORMAT_INTERVAL_ARG = "--interval";

  public static String LONG_FORMAT_TIER_ARG = "--tier";
  public static String LONG_FORMAT_SERVER_ARG = "--server";
  /**
   * The --remote options below are distinct names for the same kinds of setting, so one argument
   * string can carry both a direct and a remote host, port, user and password without clashing.
   */
  public static String LONG_FORMAT_HOST_ARG = "--host";
  public static String LONG_FORMAT_PORT_ARG =  "--port";
  public static String LONG_FORMAT_USER_ARG = "--user";
  public static String LONG_FORMAT_PWD_ARG = "--pwd";
  
  public static String LONG_FORMAT_REMOTE_TIER_ARG_UI =  "--remoteTierUI";
  public static String LONG_FORMAT_REMOTE_SERVER_ARG_UI = "--remoteServerUI";
  
  public static String LONG_FORMAT_REMOTE_HOST_ARG =  "--remoteHost";
  public static String LONG_FORMAT_REMOTE_PORT_ARG =  "--remotePort";
  public static String LONG_FORMAT_REMOTE_USER_ARG = "--remoteUser";
  public static String LONG_FORMAT_REMOTE_PWD_ARG = "--remotePwd";

  public static String LONG_FORMAT_PRIVATE_KEY_ARG = "--privateKey";
  public static String LONG_FORMAT_PASSPHRASE_ARG = "--passphrase";
  public static String LONG_FORMAT_PUBLIC_KEY_ARG = "--publicKey";

  public static String LONG_FORMAT_PROXY_HOST_ARG = "--proxyHost";
  public static String LONG_FORMAT_PROXY_PORT_ARG = "--proxyPort";
  public static String LONG_FORMAT_PROXY_USER_ARG = "--proxyUser";
  public static String LONG_FORMAT_PROXY_PWD_ARG = "--proxyPwd";

  public static String LONG_FORMAT_DB_NAME_ARG = "--dbName";
  /**
   * The field name says AUTH_TYPE, but the option text is "--authMode".
   */
  public static String LONG_FORMAT_AUTH_TYPE_ARG = "--authMode";

  public static String LONG_FORMAT_TRUST_STORE_FILE_ARG = "--truststoreFile";
  public static String LONG_FORMAT_TRUST_STORE_PASSWORD_ARG = "--truststorePwd";
  public static String LONG_FORMAT_KEY_STORE_FILE_ARG = "--keystoreFile";
  public static String LONG_FORMAT_KEY_STORE_PASSWORD_ARG = "--keystorePwd";
  public static String LONG_FORMAT_TRUST_STORE_FILE_TYPE_ARG = "--truststoreFileType";

  public static String LONG_FORMAT_VECTOR_PERSIST_COUNT_ARG = "--vecPersistCount";
  public static String LONG_FORMAT_IS_REFRESH_ARG = "--isRefresh";

  public static String LONG_FORMAT_SERVICE_ACCOUNT_FILE_ARG = "--serviceAccFile";
  public static String LONG_FORMAT_SERVICE_ACCOUNT_TOKEN_FILE_PATH_ARG = "--SATokenFilePath";

  public static String LONG_FORMAT_CONN_PARAMS_ARG = "--connParams";
  public static String LONG_FORMAT_SID_ARG = "--sid";
  public static String LONG_FORMAT_QUERY_ARG = "--dbQuery";
  public static String LONG_FORMAT_MONITOR_CONFIG_ARG = "--monConfig";
  public static String LONG_FORMAT_STATS_NAME_ARG = "--statsName";
  /**
   * "--isEncryptPwd" and "--isDataEncrypt" are separate flags, so setting one does not imply the
   * other.
   */
  public static String LONG_FORMAT_IS_ENCRYPTED_PWD_ARG = "--isEncryptPwd";
  public static String LONG_FORMAT_IS_ENCRYPTED_DATA_ARG = "--isDataEncrypt";
  public static String LONG_FORMAT_VECTOR_PREFIX = "--vecPrefix";
 
  // Rest and API monitor 
  public static String LONG_FORMAT_REQUEST_TYPE = "--reqType";
  public static String LONG_FORMAT_REQUEST_BODY = "--reqBody";
  /**
   * LONG_FORMAT_URL and LONG_FORMAT_JMX_CONNECTION_URL_ARG both hold "--url", so either field
   * produces the same option text and a parser cannot tell them apart by name.
   */
  public static String LONG_FORMAT_URL = "--url";
  public static String LONG_FORMAT_DELAY_TIME = "--delayTime";
  public static String LONG_FORMAT_READ_TIMEOUT = "--readTimeout";
  public static String LONG_FORMAT_PROXY_URL = "--proxyUrl";

  //db args 
  public static String LONG_FORMAT_DB_HOST_ARG = "--remoteDbHostUI";

  public static String LONG_FORMAT_TOPOLOGY_FILE_ARG = "--topologyFile";
  
  public static String LONG_FORMAT_PROTOCOL_ARG = "--protocol";

  /**
   * The field name says HC_FILE_PATH, but the option text is "--configFile".
   */
  public static String LONG_FORMAT_HC_FILE_PATH = "--configFile";

  public static String LONG_FORMAT_CLASSPATH_ARG = "--classpath";
  
  public static String LONG_FORMAT_PID_ARG = "--pid";
  public static String LONG_FORMAT_PID_FILE_ARG = "--pidFile";
  public static String LONG_FORMAT_JMX_CONNECTION_URL_ARG = "--url";
  public static String LONG_FORMAT_JMX_CONNECTOR_SEARCH_PATTERN_ARG = "--searchPattern";
  
  /**
   * The option text is "--index" even though the field name speaks of an occurrence count; build
   * and match arguments by the value.
   */
  public static String LONG_FORMAT_OCCURENCE_COUNT_ARG = "--index";
  public static String LONG_FORMAT_TWO_SSL_ENABLE_ARG = "--isTwoWaySSL";
  
  public static String LONG_FORMAT_INSTANCE_ARG = "--instance";
}
