package com.license.licenseClient.services;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;

import com.dorrerio.accesscontrol.util.SAASConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.license.licenseClient.dto.ResponsePayload;

/**
 * Posts a request to the licence server (the "CR": SAAS_CR_PROTOCOL://SAAS_CR_IP:SAAS_CR_PORT, by
 * default http://127.0.0.1:8095) at /license/&lt;operation&gt; as JSON and reads its answer
 * {"data": [...]} with the HTTP status. When the server cannot be reached the answer is 503.
 */
class LicenseServerClient {
  private static final int TIMEOUT_MS = 10000;

  static String baseUrl() {
    String protocol = SAASConfig.saasCrProtocol();
    String ip = SAASConfig.saasCrIp();
    String port = SAASConfig.saasCrPort();
    return (protocol.isEmpty() ? "http" : protocol) + "://" + (ip.isEmpty() ? "127.0.0.1" : ip) + ":" + (port.isEmpty() ? "8095" : port);
  }

  static ResponsePayload post(String operation, Object request) {
    ResponsePayload payload = new ResponsePayload();
    String answer = call(operation, request, payload);
    if (answer != null && !answer.isEmpty()) {
      try {
        JsonElement parsed = JsonParser.parseString(answer);
        if (parsed.isJsonObject() && ((JsonObject) parsed).has("data") && ((JsonObject) parsed).get("data").isJsonArray()) {
          List<Map<String, Object>> data = new Gson().fromJson(((JsonObject) parsed).get("data"), new TypeToken<List<Map<String, Object>>>() {
          }.getType());
          payload.setData(data);
        }
      } catch (Exception e) {
        // an answer that is no JSON carries no records
      }
    }
    return payload;
  }

  /** The body of the server's answer (whatever its status), or null when it cannot be reached; sets the status on payload. */
  static String call(String operation, Object request, ResponsePayload payload) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + "/license/" + operation).openConnection();
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
      }
      int code = connection.getResponseCode();
      Response.Status status = Response.Status.fromStatusCode(code);
      payload.setStatus(status == null ? Response.Status.BAD_GATEWAY : status);
      InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
      if (in == null) {
        return "";
      }
      try (InputStream body = in) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = body.read(buffer)) > 0) {
          bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
      }
    } catch (Exception e) {
      payload.setStatus(Response.Status.SERVICE_UNAVAILABLE);
      return null;
    }
  }
}
