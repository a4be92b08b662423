package com.dorrerio.web.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Sends one request to an HTTP(S) peer (the alert manager, a log query endpoint ...) and returns
 * the answer's body. The default request type POSTs the JSON body; type 1 is a GET. reqParam,
 * when given, is appended to the URL as its query string.
 */
public class TomactRequestTaskHttpClient implements Callable<String> {

  public static final int POST_REQUEST = 0;
  public static final int GET_REQUEST = 1;

  private final String reqBody;
  private final String reqUrl;
  private final String reqParam;
  private final int reqType;

  public TomactRequestTaskHttpClient(String reqBody, String reqUrl, String reqParam) {
    this(reqBody, reqUrl, reqParam, POST_REQUEST);
  }

  public TomactRequestTaskHttpClient(String reqBody, String reqUrl, String reqParam, int reqType) {
    this.reqBody = reqBody;
    this.reqUrl = reqUrl;
    this.reqParam = reqParam;
    this.reqType = reqType;
  }

  @Override
  public String call() throws Exception {
    return postHttpsReqGetRes();
  }

  /**
   * Sends the request and returns the body of the answer, the error body for an error status.
   */
  public String postHttpsReqGetRes() throws IOException {
    String url = reqUrl;
    if (reqParam != null && !reqParam.isEmpty()) {
      url += (url.contains("?") ? "&" : "?") + reqParam;
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      connection.setRequestProperty("Accept", "application/json");
      if (reqType == GET_REQUEST) {
        connection.setRequestMethod("GET");
      } else {
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
          if (reqBody != null) {
            out.write(reqBody.getBytes(StandardCharsets.UTF_8));
          }
        }
      }
      int code = connection.getResponseCode();
      InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
      if (in == null) {
        return null;
      }
      try (InputStream body = in) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = body.read(chunk)) != -1) {
          buffer.write(chunk, 0, read);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
      }
    } finally {
      connection.disconnect();
    }
  }
}
