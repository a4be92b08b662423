/*
 * Stand-in for the product's config DB server (MongoDB): an in-memory mongo-java-server bound on
 * loopback at the address of the setting dashboard.mongo.uri. The start command (mvn jetty:run, through
 * stubs/jetty-web.xml) and the tests start it; the program itself only connects to that address. For the start it
 * also loads the first documents of the config DB from the folder of the setting dashboard.configdb.seed (each file
 * a JSON array of the documents of the collection it names, e.g. the first user, his group and role), as an install
 * of the product leaves them; the tests load none.
 * Like a MongoDB server without enforced authorization, it serves every client, but checks the credentials of a
 * client that logs in (SCRAM-SHA-1, the mechanism of the Java driver): only the user and password of the settings
 * dashboard.mongo.user and dashboard.mongo.password log in; any other login is refused ("Authentication failed").
 * As MongoDB does, it reads a dotted field name of a $addFields stage as the path of an embedded field.
 */
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.exception.MongoServerError;
import io.netty.channel.Channel;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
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
    server = new MongoServer(new Backend());
    server.bind(address.getHost(), address.getPort());
  }

  /** The in-memory backend with the login (saslStart, saslContinue) and the dotted $addFields paths. */
  static class Backend extends MemoryBackend {

    private final Map<Integer, String[]> logins = new ConcurrentHashMap<>();
    private final AtomicInteger conversations = new AtomicInteger();

    @Override
    public de.bwaldvogel.mongo.bson.Document handleCommand(Channel channel, String database, String command, de.bwaldvogel.mongo.bson.Document query) {
      try {
        if (command.equals("saslStart") || command.equals("saslContinue")) {
          return login(command, query);
        }
      } catch (Exception e) {
        throw new MongoServerError(18, "Authentication failed.");
      }
      if (command.equals("aggregate")) {
        for (Object stage : (List<?>) query.getOrDefault("pipeline", new ArrayList<>())) {
          Object fields = ((de.bwaldvogel.mongo.bson.Document) stage).get("$addFields");
          if (fields != null) {
            nestDottedPaths((de.bwaldvogel.mongo.bson.Document) fields);
          }
        }
      }
      return super.handleCommand(channel, database, command, query);
    }

    private static void nestDottedPaths(de.bwaldvogel.mongo.bson.Document fields) {
      for (String key : new ArrayList<>(fields.keySet())) {
        if (key.contains(".")) {
          de.bwaldvogel.mongo.bson.Document parent = fields;
          String[] path = key.split("\\.");
          Object value = fields.remove(key);
          for (int i = 0; i < path.length - 1; i++) {
            parent = (de.bwaldvogel.mongo.bson.Document) parent.computeIfAbsent(path[i], name -> new de.bwaldvogel.mongo.bson.Document());
          }
          parent.put(path[path.length - 1], value);
        }
      }
    }

    /** SCRAM-SHA-1 (RFC 5802) as MongoDB runs it, the password hashed as md5hex(user:mongo:password). */
    private de.bwaldvogel.mongo.bson.Document login(String command, de.bwaldvogel.mongo.bson.Document query) throws Exception {
      String message = new String(((BinData) query.get("payload")).getData(), StandardCharsets.UTF_8);
      String reply = "";
      int conversation = command.equals("saslStart") ? conversations.incrementAndGet() : ((Number) query.get("conversationId")).intValue();
      if (command.equals("saslStart")) {
        if (!"SCRAM-SHA-1".equals(query.get("mechanism"))) {
          throw new IllegalArgumentException("mechanism");
        }
        String clientFirst = message.substring(message.indexOf(",,") + 2);
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        reply = "r=" + field(clientFirst, "r") + Base64.getEncoder().encodeToString(salt) + ",s=" + Base64.getEncoder().encodeToString(salt) + ",i=4096";
        logins.put(conversation, new String[] {field(clientFirst, "n"), clientFirst + "," + reply, Base64.getEncoder().encodeToString(salt)});
      } else if (message.contains(",p=")) {
        String[] login = logins.remove(conversation);
        String user = System.getProperty("dashboard.mongo.user", System.getenv("DASHBOARD_MONGO_USER"));
        String password = System.getProperty("dashboard.mongo.password", System.getenv("DASHBOARD_MONGO_PASSWORD"));
        if (user == null || password == null || !user.equals(login[0])) {
          throw new IllegalArgumentException("user");
        }
        String hashed = hex(MessageDigest.getInstance("MD5").digest((user + ":mongo:" + password).getBytes(StandardCharsets.UTF_8)));
        byte[] salted = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(new PBEKeySpec(hashed.toCharArray(), Base64.getDecoder().decode(login[2]), 4096, 160)).getEncoded();
        String authMessage = login[1] + "," + message.substring(0, message.indexOf(",p="));
        byte[] clientKey = hmac(salted, "Client Key");
        byte[] signature = hmac(MessageDigest.getInstance("SHA-1").digest(clientKey), authMessage);
        byte[] proof = Base64.getDecoder().decode(field(message, "p"));
        for (int i = 0; i < proof.length; i++) {
          proof[i] ^= signature[i];
        }
        if (!MessageDigest.isEqual(proof, clientKey)) {
          throw new IllegalArgumentException("password");
        }
        reply = "v=" + Base64.getEncoder().encodeToString(hmac(hmac(salted, "Server Key"), authMessage));
        logins.put(conversation, new String[0]);
      } else if (logins.remove(conversation).length != 0) {
        throw new IllegalArgumentException("proof");
      }
      de.bwaldvogel.mongo.bson.Document answer = new de.bwaldvogel.mongo.bson.Document("conversationId", conversation);
      answer.put("done", reply.isEmpty());
      answer.put("payload", new BinData(reply.getBytes(StandardCharsets.UTF_8)));
      answer.put("ok", 1.0);
      return answer;
    }

    private static String field(String message, String name) {
      for (String part : message.split(",")) {
        if (part.startsWith(name + "=")) {
          return part.substring(name.length() + 1);
        }
      }
      throw new IllegalArgumentException(name);
    }

    private static byte[] hmac(byte[] key, String text) throws Exception {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(key, "HmacSHA1"));
      return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
      StringBuilder text = new StringBuilder();
      for (byte b : bytes) {
        text.append(String.format("%02x", b));
      }
      return text.toString();
    }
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
