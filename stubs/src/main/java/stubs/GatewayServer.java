/*
 * Stand-in for the product's front web server, the address that the config DB's SystemInfo "baseUrl" names
 * (com.dorrerio.utils.CommonUtility.getBaseUrlFromMongo; the start's seed stubs/configdb-seed/SystemInfo.json points it
 * here). It routes "/tomcat/master/<path>" to the master's own server, i.e. this program (setting
 * dashboard.gateway.target, default http://127.0.0.1:8080), passing on the method, the body and the headers
 * Content-Type, Accept and cctx (the report job's own calls carry their session in the body, which the ACL filter reads).
 * The headless dashboard screenshot service (a renderer, used by the web reports) gets a
 * plain stand-in: "/service/dashMonServer/DashboardServer/v2/dashMon/headless/captureDashboard" answers a new
 * "screenshotID" and writes a blank PNG as dashboard.png under <work path>/webapps/UnifiedDashboard/config/screenshots/<id>/
 * (work path: setting dashboard.workPath, env DASHBOARD_WORK_PATH), where the report copies the picture from;
 * ".../dashMon/UI/captureDashboard/status/<id>" answers the "status" "Completed" for a screenshot made so. Other paths
 * are servers of the product that are not here: it answers them 404. It listens on 127.0.0.1 at the setting
 * dashboard.gateway.port (default 8090).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import javax.imageio.ImageIO;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import org.json.JSONObject;

public class GatewayServer implements ServletContextListener {

  private static final String MASTER = "/tomcat/master";
  private static final String DASH_MON = "/service/dashMonServer/DashboardServer/v2/dashMon/";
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
    if (path.startsWith(DASH_MON) && screenshot(exchange, path)) {
      return;
    }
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

  /** The screenshot service's two jobs; false for another path. */
  private static boolean screenshot(HttpExchange exchange, String path) throws IOException {
    File screenshots = new File(System.getProperty("dashboard.workPath", System.getenv("DASHBOARD_WORK_PATH")), "webapps/UnifiedDashboard/config/screenshots");
    if (path.equals(DASH_MON + "headless/captureDashboard")) {
      String id = UUID.randomUUID().toString();
      BufferedImage blank = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
      Graphics2D graphics = blank.createGraphics();
      graphics.setColor(Color.WHITE);
      graphics.fillRect(0, 0, blank.getWidth(), blank.getHeight());
      new File(screenshots, id).mkdirs();
      ImageIO.write(blank, "png", new File(screenshots, id + "/dashboard.png"));
      answer(exchange, 200, new JSONObject().put("screenshotID", id).toString().getBytes(StandardCharsets.UTF_8));
      return true;
    }
    String id = path.substring(path.lastIndexOf('/') + 1);
    if (path.equals(DASH_MON + "UI/captureDashboard/status/" + id) && new File(screenshots, id + "/dashboard.png").isFile()) {
      answer(exchange, 200, new JSONObject().put("screenshotID", id).put("status", "Completed").toString().getBytes(StandardCharsets.UTF_8));
      return true;
    }
    return false;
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
