package pac1.Bean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.dorrerio.accesscontrol.util.SAASConfig;
import com.dorrerio.accesscontrol.util.SAASRequestInvoker;
import com.google.gson.Gson;

/**
 * Calls on the SAAS controller (through SAASRequestInvoker) and on the node controllers it runs: the
 * query values go URL-encoded, a body as JSON (a String as it is), and the answer comes back as the
 * given type (String: the body as it is).
 */
public class SAASUtil {
  private static final int TIMEOUT_MS = 30000;

  public static boolean isSAASMODE() {
    return SAASConfig.isSAASMODE();
  }

  public static boolean isSAASNDEMode() {
    return SAASConfig.isSAASNDEMode();
  }

  /** Calls the path (e.g. /DashboardServer/v2/saas/...) on the SAAS controller with the method (Get/Post/...); null when it fails. */
  public static <T> T saasCall(String path, String method, HashMap<String, Object> query, Object body, Class<T> type) {
    return SAASRequestInvoker.invokeSAASCall(path.startsWith("/") ? path.substring(1) : path, method, query, body, type);
  }

  /** Calls the path on the node controller of the given DNS name (over SAAS_CR_PROTOCOL, default https). */
  public static <T> T saasCallForNodeController(String dnsName, String path, String method, HashMap<String, Object> query, String body, Class<T> type) {
    String protocol = SAASConfig.saasCrProtocol();
    return call((protocol.isEmpty() ? "https" : protocol) + "://" + dnsName, path, method, query, body, type);
  }

  private static <T> T call(String baseUrl, String path, String method, HashMap<String, Object> query, Object body, Class<T> type) {
    try {
      StringBuilder url = new StringBuilder(baseUrl.replaceAll("/+$", "")).append(path.startsWith("/") ? path : "/" + path);
      if (query != null && !query.isEmpty()) {
        char separator = url.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, Object> entry : query.entrySet()) {
          url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
              .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
          separator = '&';
        }
      }
      HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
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
      if (code >= 400) {
        throw new IllegalStateException("SAAS call " + url + " answered " + code);
      }
      String answer;
      try (InputStream in = connection.getInputStream()) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
          bytes.write(buffer, 0, n);
        }
        answer = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
      }
      if (type == String.class) {
        return type.cast(answer);
      }
      return answer.trim().isEmpty() ? null : new Gson().fromJson(answer, type);
    } catch (IllegalStateException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalStateException("SAAS call " + path + " failed: " + e.getMessage(), e);
    }
  }
}
