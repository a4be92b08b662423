/*
 * Stand-in for the licence server (the "CR" that com.license.licenseClient talks to): an HTTP
 * server on loopback at SAAS_CR_IP:SAAS_CR_PORT (default 127.0.0.1:8095) that refuses every
 * request with 403, so no licence, account or subscription is ever granted. The start command can
 * start it as a listener (like ConfigDbServer); when it does not run, the client finds no server and
 * is refused all the same.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class LicenseServer implements ServletContextListener {

  private static HttpServer server;

  public static synchronized void start() throws IOException {
    if (server != null) {
      return;
    }
    String ip = setting("SAAS_CR_IP", "127.0.0.1");
    int port = Integer.parseInt(setting("SAAS_CR_PORT", "8095"));
    server = HttpServer.create(new InetSocketAddress(ip, port), 0);
    server.createContext("/", exchange -> {
      byte[] body = "{\"message\":\"refused by the licence server\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      exchange.sendResponseHeaders(403, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  @Override
  public void contextInitialized(ServletContextEvent event) {
    try {
      start();
    } catch (IOException e) {
      System.err.println("LicenseServer: cannot serve the licence server's address: " + e);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    stop();
  }

  private static String setting(String key, String defaultValue) {
    String value = System.getProperty(key, System.getenv(key));
    return value == null || value.trim().isEmpty() ? defaultValue : value.trim();
  }
}
