package com.dorrerio.commons.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The generic REST monitor: sends the configured request (method, headers, body) and answers the
 * response body. A token is sent as "Authorization: Bearer", else a user name as basic
 * authentication. Errors are logged and answer null.
 */
public class cm_http_monitor extends HttpMonitor {

  private final GenericRestConfiguration config;

  public cm_http_monitor(GenericRestConfiguration config) {
    this.config = config;
  }

  @Override
  public String sendRequestToServer(String url, String token) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(30000);
      String method = config.getUrlRequestType() == null || config.getUrlRequestType().isEmpty() ? "GET" : config.getUrlRequestType().toUpperCase();
      connection.setRequestMethod(method);
      if (config.getURLHeadersList() != null) {
        for (String headers : config.getURLHeadersList()) {
          for (String header : headers.split(",")) {
            int colon = header.indexOf(':');
            if (colon > 0) {
              connection.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
          }
        }
      }
      if (token != null && !token.isEmpty()) {
        connection.setRequestProperty("Authorization", "Bearer " + token);
      } else if (config.getUserName() != null && !config.getUserName().isEmpty()) {
        String credentials = config.getUserName() + ":" + (config.getPassword() == null ? "" : config.getPassword());
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
      }
      if (config.getURLRequestBody() != null && !config.getURLRequestBody().isEmpty() && !method.equals("GET")) {
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
          out.write(config.getURLRequestBody().getBytes(StandardCharsets.UTF_8));
        }
      }
      int code = connection.getResponseCode();
      InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
      if (in == null) {
        logger.error("sendRequestToServer", url + " answered " + code + " without a body");
        return null;
      }
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      try (InputStream stream = in) {
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer)) > 0;) {
          body.write(buffer, 0, n);
        }
      }
      logger.debug("sendRequestToServer", url + " answered " + code);
      return body.toString("UTF-8");
    } catch (Exception e) {
      logger.error("sendRequestToServer", "Request to " + url + " failed - " + e);
      return null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
