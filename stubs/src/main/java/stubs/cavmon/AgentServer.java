/*
 * Stand-in for the monitoring agent (cavmon) that runs on each target machine and that
 * com.dorrerio.cavmon.client.AdminServer talks to: here the one target machine is this one. It listens on
 * loopback at the port of the setting dashboard.agent.port (default 7891, the agents' port) and answers
 * the line protocol of AdminServer for the operation RUN: the request "RUN <command>" (URL-encoded; the
 * product sends its commands URL-encoded once more, so they are decoded again) runs the command with
 * /bin/sh on this machine (the product's tools, dashboard.binPath, first on its PATH, and the server's
 * settings dashboard.* in its environment as CmdExec hands them on), sends its output lines, then "STATUS 0" or "STATUS 1 exit value N".
 * The operation WIN_RUN_MONITORS runs a database monitor command "db: <options>" (the custom DB monitor's long options
 * --host --port --user --pwd --dbName --monType --dbQuery, or the DB monitoring's short ones -h -p -U -P -d -m -s -q -Y;
 * --isEncryptPwd or -e: the password is one of pac1.Bean.EncryptDecryptText): it runs the URL-encoded query, or else
 * each query of the monitor's config (-Y, URL-encoded JSON {"Queries":[{"Query":{"Version":[{"Query":...}]}}]}), on
 * the database at the host, port and database name of the options, which here is PostgreSQL whatever type the options
 * name (--monType, -m), and sends one line a row, the values joined by ','. With --isDataEncrypt the values are URL-encoded and each row ends with the epoch
 * seconds of the read; for the screen "query" (-s query) the first line holds the column names and the values are
 * URL-encoded. The screen server_configuration_stats (-s) without a query answers the server's memory in MB, the line
 * "<database>|<total> <used> <free> <database's>": this machine's MemTotal, MemTotal less MemAvailable and MemAvailable
 * (/proc/meminfo) and the database's shared_buffers. A failure is the line "Error: <message>". Then "STATUS 0". Other operations are refused with
 * "STATUS 1". Nothing is run on other hosts (the database is reached where the options say).
 */
package stubs.cavmon;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.EncryptDecryptText;

public class AgentServer implements ServletContextListener {

  @Override
  public void contextInitialized(ServletContextEvent event) {
    try {
      start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot start the agent stand-in", e);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    try {
      stop();
    } catch (IOException e) {
      // the socket is gone already
    }
  }

  private static ServerSocket server;

  public static synchronized void start() throws IOException {
    if (server != null) {
      return;
    }
    int port = Integer.parseInt(System.getProperty("dashboard.agent.port", "7891"));
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    Thread acceptor = new Thread(() -> {
      while (!server.isClosed()) {
        try {
          Socket socket = server.accept();
          Thread handler = new Thread(() -> serve(socket), "agent-standin-request");
          handler.setDaemon(true);
          handler.start();
        } catch (IOException e) {
          // closed by stop()
        }
      }
    }, "agent-standin");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  public static synchronized void stop() throws IOException {
    if (server != null) {
      server.close();
      server = null;
    }
  }

  private static void serve(Socket socket) {
    try (Socket s = socket) {
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
      OutputStream out = s.getOutputStream();
      String request = in.readLine();
      if (request == null) {
        return;
      }
      String[] parts = request.split(" ", 2);
      if (parts[0].equals("WIN_RUN_MONITORS") && parts.length == 2) {
        runDbMonitor(URLDecoder.decode(parts[1], "UTF-8").trim(), out);
        return;
      }
      if (!parts[0].equals("RUN") || parts.length < 2) {
        out.write(("STATUS 1 operation " + parts[0] + " is not served\n").getBytes(StandardCharsets.UTF_8));
        return;
      }
      String command = URLDecoder.decode(URLDecoder.decode(parts[1], "UTF-8"), "UTF-8");
      ProcessBuilder builder = new ProcessBuilder("/bin/sh", "-c", command).redirectErrorStream(true);
      for (String name : System.getProperties().stringPropertyNames()) {
        if (name.startsWith("dashboard.")) {
          builder.environment().put(name.replace('.', '_').toUpperCase(), System.getProperty(name));
        }
      }
      if (System.getProperty("dashboard.binPath") != null) {
        builder.environment().put("PATH", System.getProperty("dashboard.binPath") + File.pathSeparator + System.getenv("PATH"));
      }
      Process process = builder.start();
      process.getOutputStream().close();
      try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
        String line;
        while ((line = output.readLine()) != null) {
          out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        }
      }
      int exit = process.waitFor();
      out.write((exit == 0 ? "STATUS 0\n" : "STATUS 1 exit value " + exit + "\n").getBytes(StandardCharsets.UTF_8));
      out.flush();
    } catch (IOException e) {
      // the client went away
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private static void runDbMonitor(String command, OutputStream out) throws IOException {
    if (!command.startsWith("db:")) {
      out.write("STATUS 1 monitor command is not served\n".getBytes(StandardCharsets.UTF_8));
      return;
    }
    Map<String, String> opt = new HashMap<>();
    String[] words = command.substring(3).trim().split("\\s+");
    for (int i = 0; i < words.length; i++) {
      if (words[i].startsWith("-")) {
        opt.put(words[i], i + 1 < words.length && !words[i + 1].startsWith("-") ? words[++i] : "");
      }
    }
    String password = option(opt, "--pwd", "-P");
    if (opt.containsKey("--isEncryptPwd") || opt.containsKey("-e")) {
      password = new EncryptDecryptText().decryptText(password);
    }
    boolean encoded = opt.containsKey("--isDataEncrypt") || "query".equals(opt.get("-s"));
    StringBuilder answer = new StringBuilder();
    try {
      List<String> queries = new ArrayList<>();
      String query = option(opt, "--dbQuery", "-q");
      if (!query.isEmpty()) {
        queries.add(URLDecoder.decode(query, "UTF-8"));
      } else if (opt.get("-Y") != null) {
        for (Object each : (JSONArray) ((JSONObject) new JSONParser().parse(URLDecoder.decode(opt.get("-Y"), "UTF-8"))).get("Queries")) {
          JSONObject version = (JSONObject) ((JSONArray) ((JSONObject) ((JSONObject) each).get("Query")).get("Version")).get(0);
          queries.add(URLDecoder.decode((String) version.get("Query"), "UTF-8"));
        }
      }
      boolean memory = queries.isEmpty() && "server_configuration_stats".equals(opt.get("-s"));
      if (memory) {
        queries.add("select pg_size_bytes(current_setting('shared_buffers')) / 1048576");
      }
      if (queries.isEmpty()) {
        throw new IllegalArgumentException("the monitor names no query");
      }
      Class.forName("org.postgresql.Driver");
      String url = "jdbc:postgresql://" + option(opt, "--host", "-h") + ":" + option(opt, "--port", "-p") + "/" + option(opt, "--dbName", "-d");
      try (Connection connection = DriverManager.getConnection(url, option(opt, "--user", "-U"), password);
          Statement statement = connection.createStatement()) {
        for (String each : queries) {
          try (ResultSet rows = statement.executeQuery(each)) {
            int columns = rows.getMetaData().getColumnCount();
            for (int r = "query".equals(opt.get("-s")) ? -1 : 0; r == -1 || rows.next(); r++) {
              for (int c = 1; c <= columns; c++) {
                String value = r == -1 ? rows.getMetaData().getColumnLabel(c) : rows.getString(c);
                answer.append(value == null ? "" : encoded ? URLEncoder.encode(value, "UTF-8") : value).append(c < columns ? "," : "");
              }
              answer.append(opt.containsKey("--isDataEncrypt") ? "," + System.currentTimeMillis() / 1000 : "").append('\n');
            }
          }
        }
      }
      if (memory) {
        Map<String, Long> meminfo = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
          String[] field = line.split("[:\\s]+");
          meminfo.put(field[0], Long.parseLong(field[1]) / 1024);
        }
        long total = meminfo.get("MemTotal");
        long free = meminfo.get("MemAvailable");
        answer.insert(0, option(opt, "--dbName", "-d") + "|" + total + " " + (total - free) + " " + free + " ");
      }
    } catch (Exception e) {
      answer.setLength(0);
      answer.append("Error: ").append(String.valueOf(e.getMessage()).replace('\n', ' ')).append('\n');
    }
    out.write((answer + "STATUS 0\n").getBytes(StandardCharsets.UTF_8));
    out.flush();
  }

  private static String option(Map<String, String> opt, String longName, String shortName) {
    return opt.getOrDefault(longName, opt.getOrDefault(shortName, ""));
  }
}
