/*
 * Stand-in for the product's config DB server (MongoDB): an in-memory mongo-java-server bound on
 * loopback at the address of the setting dashboard.mongo.uri. The start command (mvn jetty:run, through
 * stubs/jetty-web.xml) and the tests start it; the program itself only connects to that address.
 */
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.net.URI;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ConfigDbServer implements ServletContextListener {

  private static MongoServer server;

  public static String uri() {
    String uri = System.getProperty("dashboard.mongo.uri", System.getenv("DASHBOARD_MONGO_URI"));
    return uri == null ? "mongodb://127.0.0.1:27027" : uri;
  }

  public static synchronized void start() {
    if (server != null) {
      return;
    }
    URI address = URI.create(uri());
    try (java.net.ServerSocket probe = new java.net.ServerSocket(address.getPort())) {
      // the port is free: this process serves it
    } catch (java.io.IOException inUse) {
      return; // a stand-in already serves this address
    }
    server = new MongoServer(new MemoryBackend());
    server.bind(address.getHost(), address.getPort());
  }

  @Override
  public void contextInitialized(ServletContextEvent event) {
    start();
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    synchronized (ConfigDbServer.class) {
      if (server != null) {
        server.shutdown();
        server = null;
      }
    }
  }
}
