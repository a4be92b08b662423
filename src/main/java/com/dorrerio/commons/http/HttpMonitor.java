package com.dorrerio.commons.http;

import pac1.Bean.Logging;

/**
 * A monitor that fetches its data over HTTP.
 */
public abstract class HttpMonitor {

  protected Logging logger = new Logging();

  public void setLogger(Logging logger) {
    this.logger = logger;
  }

  /** The body of the response to url; token (when given) is sent as a bearer token. */
  public abstract String sendRequestToServer(String url, String token);
}
