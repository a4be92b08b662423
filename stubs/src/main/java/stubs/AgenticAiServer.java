/*
 * Stand-in for the product's agentic AI service of the database tools (the host that
 * com.dorrerio.cavDbTools.util.CommonUtil.buildAgenticUrl addresses: the "agenticAiServer" entry of
 * the config DB collection Service, default 127.0.0.1:8000), on loopback. It serves the two calls
 * the SQL jobs need, without any AI: /cavdbtools/api/ddl/generate-ddl writes CREATE TABLE statements
 * for the tables of a data model folder (column.csv, table.csv), and /cavdbtools/api/validate-db/
 * tries a JDBC connection (PostgreSQL only). Other paths answer 404. As a listener of the web
 * application it serves the default address 127.0.0.1:8000.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class AgenticAiServer implements ServletContextListener {

  private static HttpServer server;

  /** Serves on 127.0.0.1:port (once per process). */
  public static synchronized void start(int port) throws IOException {
    if (server != null) {
      return;
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/cavdbtools/api/ddl/generate-ddl", exchange -> answer(exchange, generateDdl(read(exchange))));
    server.createContext("/cavdbtools/api/validate-db/", exchange -> answer(exchange, validateDb(read(exchange))));
    server.start();
  }

  private static JsonObject read(HttpExchange exchange) throws IOException {
    try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
      return new Gson().fromJson(reader, JsonObject.class);
    }
  }

  private static void answer(HttpExchange exchange, Map<String, Object> body) throws IOException {
    byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(body.containsKey("error") ? 400 : 200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static Map<String, Object> generateDdl(JsonObject request) {
    Map<String, Object> result = new LinkedHashMap<String, Object>();
    try {
      File dir = new File(request.get("datamodel_dir").getAsString());
      Map<String, List<String>> primaryKeys = new LinkedHashMap<String, List<String>>();
      for (String[] f : rows(new File(dir, "table.csv"))) {
        List<String> pk = new ArrayList<String>();
        for (int i = 2; i < f.length; i++) {
          if (!f[i].isEmpty()) {
            pk.add(f[i].split("\\s+")[0]);
          }
        }
        primaryKeys.put(f[0], pk);
      }
      StringBuilder ddl = new StringBuilder();
      for (String[] f : rows(new File(dir, "column.csv"))) {
        List<String> parts = new ArrayList<String>();
        for (int i = 1; i < f.length; i++) {
          if (!f[i].isEmpty()) {
            parts.add(f[i]);
          }
        }
        List<String> pk = primaryKeys.get(f[0]);
        if (pk != null && !pk.isEmpty()) {
          parts.add("PRIMARY KEY (" + String.join(", ", pk) + ")");
        }
        ddl.append("CREATE TABLE IF NOT EXISTS ").append(f[0]).append(" (").append(String.join(", ", parts)).append(");\n");
      }
      File out = new File(dir, "ddl_" + request.get("file_name").getAsString());
      Files.write(out.toPath(), ddl.toString().getBytes(StandardCharsets.UTF_8));
      result.put("saved_to", out.getAbsolutePath());
    } catch (Exception e) {
      result.put("error", String.valueOf(e.getMessage()));
    }
    return result;
  }

  private static Map<String, Object> validateDb(JsonObject request) {
    Map<String, Object> result = new LinkedHashMap<String, Object>();
    if (!"postgresql".equalsIgnoreCase(request.get("db_type").getAsString())) {
      result.put("status", "error");
      result.put("message", "Unsupported database type " + request.get("db_type").getAsString());
      return result;
    }
    String url = "jdbc:postgresql://" + request.get("db_host").getAsString() + ":" + request.get("db_port").getAsString() + "/"
        + request.get("db_name").getAsString();
    try (Connection connection = DriverManager.getConnection(url, request.get("db_user").getAsString(), request.get("db_pass").getAsString())) {
      result.put("status", "success");
      result.put("message", "Connection successful");
    } catch (Exception e) {
      result.put("status", "error");
      result.put("message", e.getMessage());
    }
    return result;
  }

  private static List<String[]> rows(File file) throws IOException {
    List<String[]> rows = new ArrayList<String[]>();
    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
      if (!line.trim().isEmpty() && !line.startsWith("#")) {
        String[] f = line.split(";", -1);
        for (int i = 0; i < f.length; i++) {
          f[i] = f[i].trim();
        }
        rows.add(f);
      }
    }
    return rows;
  }

  @Override
  public void contextInitialized(ServletContextEvent event) {
    try {
      start(8000);
    } catch (IOException e) {
      event.getServletContext().log("Agentic AI stand-in not started on 127.0.0.1:8000", e);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    synchronized (AgenticAiServer.class) {
      if (server != null) {
        server.stop(0);
        server = null;
      }
    }
  }
}
