package com.dorrerio.token.implementation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.dorrerio.token.dto.CavTokenRequest;

/**
 * Sends a CavTokenRequest over HTTP and gives the answer's body.
 */
public class ProcessRequest {

  public Object processGetRequest(CavTokenRequest request, Map<String, String> headers) throws IOException {
    return send("GET", request, headers);
  }

  public Object processPostRequest(CavTokenRequest request, Map<String, String> headers) throws IOException {
    return send("POST", request, headers);
  }

  private String send(String method, CavTokenRequest request, Map<String, String> headers) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
    connection.setRequestMethod(method);
    connection.setRequestProperty("Accept", "application/json");
    if (headers != null) {
      for (Map.Entry<String, String> header : headers.entrySet()) {
        connection.setRequestProperty(header.getKey(), header.getValue());
      }
    }
    if ("POST".equals(method) && request.getPayload() != null) {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(request.getPayload().getBytes(StandardCharsets.UTF_8));
      }
    }
    int code = connection.getResponseCode();
    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
    if (in == null) {
      throw new IOException(method + " " + request.getUrl() + " answered " + code);
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    try (InputStream input = in) {
      byte[] buffer = new byte[8192];
      for (int n; (n = input.read(buffer)) > 0;) {
        body.write(buffer, 0, n);
      }
    }
    if (code >= 400) {
      throw new IOException(method + " " + request.getUrl() + " answered " + code + ": " + body.toString("UTF-8"));
    }
    return body.toString("UTF-8");
  }
}
