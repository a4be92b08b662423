/*
 * Stand-in for the product's front web server, the address that the config DB's SystemInfo "baseUrl" names
 * (com.dorrerio.utils.CommonUtility.getBaseUrlFromMongo; the start's seed stubs/configdb-seed/SystemInfo.json points it
 * here). It routes "/tomcat/master/<path>" to the master's own server, i.e. this program (setting
 * dashboard.gateway.target, default http://127.0.0.1:8080), passing on the method, the body and the headers
 * Content-Type, Accept and cctx; a request without a cctx header (the report job's own calls) gets the "cctx" object of
 * its JSON body as that header. Other paths (e.g. the headless dashboard screenshot service "/service/dashMonServer/")
 * are servers of the product that are not here: it answers them 404. It listens on 127.0.0.1 at the setting
 * dashboard.gateway.port (default 8090).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import org.json.JSONObject;

public class GatewayServer implements ServletContextListener {

  private static final String MASTER = "/tomcat/master";
  private static HttpServer server;
  private static String target;

  public static synchronized void start(int port, String masterUrl) throws IOException {
    if (server != null) {
      return;
    }
    target = masterUrl;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", GatewayServer::route);
    server.start();
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  private static void route(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getRawPath();
    String query = exchange.getRequestURI().getRawQuery();
    if (!path.startsWith(MASTER + "/")) {
      answer(exchange, 404, ("{\"status\":{\"code\":404,\"msg\":\"no such server here: " + path + "\"}}").getBytes(StandardCharsets.UTF_8));
      return;
    }
    byte[] body = read(exchange.getRequestBody());
    HttpURLConnection connection = (HttpURLConnection) new URL(target + path.substring(MASTER.length()) + (query == null ? "" : "?" + query)).openConnection();
    connection.setRequestMethod(exchange.getRequestMethod());
    for (String header : new String[] {"Content-Type", "Accept", "cctx"}) {
      String value = exchange.getRequestHeaders().getFirst(header);
      if (value != null) {
        connection.setRequestProperty(header, value);
      }
    }
    if (exchange.getRequestHeaders().getFirst("cctx") == null && body.length > 0) {
      try {
        JSONObject cctx = new JSONObject(new String(body, StandardCharsets.UTF_8)).optJSONObject("cctx");
        if (cctx != null) {
          connection.setRequestProperty("cctx", cctx.toString());
        }
      } catch (RuntimeException notJson) {
        // a body that is no JSON object carries no client context
      }
    }
    if (body.length > 0) {
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body);
      }
    }
    int code = connection.getResponseCode();
    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
    answer(exchange, code, in == null ? new byte[0] : read(in));
  }

  private static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (InputStream input = in) {
      byte[] buffer = new byte[8192];
      for (int n; (n = input.read(buffer)) > 0;) {
        bytes.write(buffer, 0, n);
      }
    }
    return bytes.toByteArray();
  }

  private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
    exchange.getResponseHeaders().add("Content-Type", "application/json");
    exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  @Override
  public void contextInitialized(ServletContextEvent event) {
    try {
      start(Integer.parseInt(System.getProperty("dashboard.gateway.port", "8090")),
          System.getProperty("dashboard.gateway.target", "http://127.0.0.1:8080"));
    } catch (IOException e) {
      System.err.println("GatewayServer: cannot serve the front server's address: " + e);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    stop();
  }
}
