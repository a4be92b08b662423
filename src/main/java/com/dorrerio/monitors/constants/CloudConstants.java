/*
 * String key names for cloud and monitoring account settings, grouped by the provider prefix in
 * each constant's name. Interface fields are implicitly public static final, so these cannot be
 * reassigned.
 */
package com.dorrerio.monitors.constants;

public interface CloudConstants {

	/**
	 * Each value is the literal key text; renaming a constant is harmless, but changing its value
	 * changes the key itself.
	 */
	public static final String AWS_KEY_ID = "access_key_id";
	public static final String AWS_SECRET_ACCESS_KEY = "secret_access_key";
	public static final String AWS_REGION = "region";
	public static final String AWS_PROXY = "proxy";
	public static final String AWS_P_HOST = "host";
	public static final String AWS_P_PORT = "port";
	public static final String AWS_P_USER = "user";
	public static final String AWS_P_PWD = "password";
	public static final String CLOUD_EXCLUDE_NAMESPACE = "exclude_namespace";
	public static final String CLOUD_ACCOUNT_NAME = "account_name";
	public static final String AZURE_CID = "clientId";
	public static final String AZURE_CSECRET = "clientSecret";
	public static final String AZURE_TENANTID = "tenantId";
	public static final String AZURE_AUTH_TYPE = "authType";
	/**
	 * PROJECT_ID and CLIENT_ID carry no provider prefix, and CLIENT_ID differs from AZURE_CID only
	 * in spelling: client_id versus clientId.
	 */
	public static final String PROJECT_ID = "project_id";
	public static final String CLIENT_ID = "client_id";
	public static final String DT_TOKEN = "token";
	public static final String DT_API = "dynaTraceURL";
	public static final String NEWRELIC_API_KEY = "apikey";
	public static final String NEWRELIC_QUERY_KEY = "queryKey";
	public static final String NEWRELIC_ACC = "accId";
	public static final String SNOWFLAKE_ACCOUNT_NAME = "accountName";
	public static final String SNOWFLAKE_USER_NAME="userName";
	public static final String SNOWFLAKE_PRIVATE_FILE_KEY="privateFileKey";
	public static final String SNOWFLAKE_PUBLIC_FILE_KEY="publicFileKey";
	
	public static final String SNOWFLAKE_TOKEN_TYPE="tokenType";

}
