/*
 * Collects the integer codes and message strings used to report dashboard outcomes. Every member
 * is a public static final constant, so callers read the values directly and need no instance.
 * Most codes have a matching *_MESSAGE text, but READING_DASHBOARD_EXCEPTION,
 * NO_DASHBOARD_AVAILABLE and WEB_DASHBOARD_CLIENT_NOT_AVAILABLE have none here.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DashboardErrorCodes {
  /**
   * Zero is the success value; every other code in this class is non-zero.
   */
  public static final int OK_CODE = 0;
  public static final String OK_MESSAGE = "OK";
  public static final int READING_DASHBOARD_EXCEPTION = 1;
  public static final int NO_DASHBOARD_AVAILABLE = 2;
  /**
   * The 100-range codes are declared out of numeric order (101, 106, 105, 108, 112, 113, 116, 115,
   * 126), so scan all existing values before choosing a number for a new code.
   */
  public static final int DATA_NOT_AVAILABLE = 101;
  public static final String DATA_NOT_AVAILABLE_MESSAGE = "Data Not Available.";
  public static final int WEB_DASHBOARD_CLIENT_NOT_AVAILABLE = 106;
  public static final int EXCEPTION_WHILE_READING_JSON_CODE = 105;
  public static final String EXCEPTION_WHILE_READING_JSON_MESSAGE = "Exception While Reading JSON File.";
  public static final int UNAUTHORIZED_USER_CODE = 401; // Unauthorized
  public static final String UNAUTHORIZED_USER_MESSAGE = "Unauthorized User.";
  public static final int JSON_FILE_NOT_FOUND_CODE = 108;
  public static final String JSON_FILE_NOT_FOUND_MESSAGE = "Json File Not Found.";
  public static final int FOR_GIVEN_TIME_PERIOD_DATA_NOT_AVAILABLE_CODE = 112;
  public static final String FOR_GIVEN_TIME_PERIOD_DATA_NOT_AVAILABLE_MESSAGE = "Data Not Available In Given Time Period.";
  public static final int SELECTED_PRESET_IS_NOT_VALID_CODE = 113;
  public static final String SELECTED_PRESET_IS_NOT_VALID_MESSAGE = "Selected Preset Is Not Valid.";
  public static final int MAXIMUM_SESSION_REACHED = 116;
  public static final String MAXIMUM_SESSION_REACHED_MESSAGE = "session reached on its maximum limit";
  public static final int ERROR_IN_CONNECTING_POSTGRESS_SERVER = 115;
  public static final String ERROR_IN_CONNECTING_POSTGRESS_SERVER_MESSAGE = "error in connecting postgress server";
  public static final String EXCEPTION_OCCURRED_MESSAGE = "Exception Occurred";
  public static final int EXCEPTION_OCCURRED_CODE = 405;
  public static final String ACCOUNT_LOCKED_MESSAGE = "ACCOUNT is LOCKED";
  public static final int ACCOUNT_LOCKED_CODE = 126;
  public static final int ERROR_IN_CONNECTING_MONGODB_SERVER = 115;
  public static final String ERROR_IN_CONNECTING_MONGODB_SERVER_MESSAGE = "Error in connecting to MongoDB server";
  public static final int ERROR_IN_TOKEN_AUTHORIZATION = 7002;
  public static final String ERROR_IN_TOKEN_AUTHORIZATION_MESSAGE = "Invalid or expired token";
}
