package com.dorrerio.utils;

/**
 * HTTP status codes, each bound to its numeric value.
 */
public enum CommonV2Constants
{

  /**
   * 200 status code
   */
  OK(200),

  /**
   * 206 Partial Content status code
   */
  PARTIAL_CONTENT(206),

  /**
   * 400 Bad Request status code. 
   */
  BAD_REQUEST(400),

  /**
   * 401 HTTP status code. This is a standard HTTP response returned by a web
   * server when the client does not have the appropriate credentials to access
   * the requested resource.
   */
  UNAUTHORISED(401),

  /**
   * 403 HTTP status code. This is a standard HTTP response returned by a web
   * server when the client does not have permission to access the requested
   * resource.
   */
  FORBIDDEN(403),

  /**
   * 408 HTTP status code. This is a standard HTTP response returned by a web
   * server when the client does not have finished request in specified time.
   */
  REQUEST_TIMEOUT(408),

  /**
   * 500 HTTP status code. This is a standard HTTP response returned by a web
   * server when the web server encountered an unexpected condition that
   * prevented it from fulfilling the request by the client for the requested
   * resource.
   */
  INTERNAL_SERVER_ERROR(500),

  /**
   * 504 HTTP status code. This is a standard HTTP response returned by a web
   * server when the client does not gets response from server in specified time.
   */
  GATEWAY_TIMEOUT(504);

  /**
   * Holds the status code given to the constructor; value() is its only accessor.
   */
  private int dataFilter;

  private CommonV2Constants(int i)
  {
    dataFilter = i;
  }

  /**
   * For example, FORBIDDEN.value() is 403.
   */
  public int value()
  {
    return dataFilter;
  }
}
