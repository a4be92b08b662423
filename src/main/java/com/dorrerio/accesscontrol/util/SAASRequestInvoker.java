package com.dorrerio.accesscontrol.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.google.gson.Gson;

/**
 * Calls a REST service of the SAAS controller (SAASConfig.saasControllerURL() + path).
 */
public class SAASRequestInvoker {

  private static final Logger logger = LogManager.getLogger(SAASRequestInvoker.class);

  private SAASRequestInvoker() {
  }

  /**
   * Sends the request (query parameters from queryMap, body as JSON) and reads the answer as
   * responseType; null when the call fails.
   */
  @SuppressWarnings("unchecked")
  public static <T> T invokeSAASCall(String path, String method, HashMap<String, Object> queryMap, Object body, Class<T> responseType) {
    try {
      StringBuilder url = new StringBuilder(SAASConfig.saasControllerURL());
      if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
        url.append('/');
      }
      url.append(path);
      if (queryMap != null && !queryMap.isEmpty()) {
        char separator = '?';
        for (Map.Entry<String, Object> entry : queryMap.entrySet()) {
          url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
              .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
          separator = '&';
        }
      }
      HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
      connection.setRequestMethod(method.toUpperCase());
      connection.setRequestProperty("Accept", "application/json");
      if (body != null) {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        String json = body instanceof String ? (String) body : new Gson().toJson(body);
        try (OutputStream out = connection.getOutputStream()) {
          out.write(json.getBytes(StandardCharsets.UTF_8));
        }
      }
      int code = connection.getResponseCode();
      InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
      ByteArrayOutputStream answer = new ByteArrayOutputStream();
      if (in != null) {
        try (InputStream input = in) {
          byte[] buffer = new byte[8192];
          for (int n; (n = input.read(buffer)) > 0;) {
            answer.write(buffer, 0, n);
          }
        }
      }
      String text = answer.toString("UTF-8");
      if (code >= 400) {
        logger.error("SAAS call {} answered {}: {}", path, code, text);
        return null;
      }
      if (responseType == String.class) {
        return (T) text;
      }
      if (JSONObject.class.isAssignableFrom(responseType)) {
        return (T) new JSONParser().parse(text);
      }
      return new Gson().fromJson(text, responseType);
    } catch (Exception e) {
      logger.error("SAAS call {} failed", path, e);
      return null;
    }
  }
}
