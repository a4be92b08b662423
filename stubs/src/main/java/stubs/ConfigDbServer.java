/*
 * Stand-in for the product's config DB server (MongoDB): an in-memory mongo-java-server bound on
 * loopback at the address of the setting dashboard.mongo.uri. The start command (mvn jetty:run, through
 * stubs/jetty-web.xml) and the tests start it; the program itself only connects to that address. For the start it
 * also loads the first documents of the config DB from the folder of the setting dashboard.configdb.seed (each file
 * a JSON array of the documents of the collection it names, e.g. the first user, his group and role), as an install
 * of the product leaves them; the tests load none.
 */
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCollection;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import org.bson.Document;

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
    String seed = System.getProperty("dashboard.configdb.seed");
    File[] files = seed == null ? null : new File(seed).listFiles((dir, name) -> name.endsWith(".json"));
    if (server == null || files == null) {
      return;
    }
    try (MongoClient client = new MongoClient(new MongoClientURI(uri()))) {
      for (File file : files) {
        MongoCollection<Document> collection = client.getDatabase("config_db").getCollection(file.getName().replace(".json", ""));
        for (Object document : Document.parse("{\"d\": " + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) + "}").getList("d", Object.class)) {
          collection.insertOne((Document) document);
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException("cannot load the config DB seed " + seed, e);
    }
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
