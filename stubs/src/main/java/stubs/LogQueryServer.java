/*
 * Stand-in for the product's log-query service, the address "queryHostPortValue" of
 * <work path>/webapps/sys/webdashboard/webdashboard.conf (shipped as http://127.0.0.1:9220), that the query-handler
 * WebSocket's log queries, the log monitor and the log widgets of the dashboards post to. It listens on 127.0.0.1 at the
 * setting dashboard.logquery.port (default 9220) and answers "POST <any path>" with a JSON body: the index pattern
 * ("nfIndexPattern" or "indexPattern": names of log files, '*' any characters, ',' between patterns; all without one),
 * the query ("nfWidgetQuery" or "query": words that a line's message must all contain, case ignored; "*" or none: every
 * line), the window in epoch ms ("duration" {"st","et"} or "gte"/"lte"; no end: no bound) and the bucket length in
 * seconds ("duration" {"viewBy"} or "interval" "<n>s"; 60 without one). Its log files are <name>.log under the setting
 * dashboard.logquery.dir (default <work path>/logquery), one line a record: "<epoch ms> <message>" ('#' lines and blank
 * lines are left out). The answer counts the matching lines per bucket (buckets aligned to whole multiples of the
 * length, from the first matching line's to the last's):
 *   [{"visualizationName":<query>,"arrTimeStamp":[bucket start, epoch s; ms for "?isWebDashboard=true"],
 *     "visualizationData":[{"data":[count...],"vectorName":<index pattern>,"metricName":"count","groupID":1,"graphID":1,
 *     "min","max","avg","stdDev","lastSample","sampleCount" (of the counts)}],
 *     "tableData":[{"time":<epoch ms>,"index":<file name>,"message":<message>}...]}]
 * A request it cannot read answers 400 with {"error":<reason>}.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.TreeMap;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import org.json.JSONArray;
import org.json.JSONObject;

public class LogQueryServer implements ServletContextListener {

  private static HttpServer server;

  /** Serves on 127.0.0.1:port (0 takes a free port), once per process; returns the port. */
  public static synchronized int start(int port) throws IOException {
    if (server == null) {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      server.createContext("/", LogQueryServer::query);
      server.start();
    }
    return server.getAddress().getPort();
  }

  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  private static void query(HttpExchange exchange) throws IOException {
    byte[] answer;
    int code = 200;
    try (InputStream in = exchange.getRequestBody()) {
      answer = count(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)),
          "isWebDashboard=true".equals(exchange.getRequestURI().getQuery())).toString().getBytes(StandardCharsets.UTF_8);
    } catch (RuntimeException | IOException e) {
      code = 400;
      answer = new JSONObject().put("error", String.valueOf(e.getMessage())).toString().getBytes(StandardCharsets.UTF_8);
    }
    exchange.getResponseHeaders().add("Content-Type", "application/json");
    exchange.sendResponseHeaders(code, answer.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(answer);
    }
  }

  private static JSONArray count(JSONObject body, boolean millis) throws IOException {
    JSONObject duration = body.optJSONObject("duration");
    long st = duration != null ? duration.optLong("st") : body.optLong("gte");
    long et = duration != null ? duration.optLong("et") : body.optLong("lte");
    long bucket = 1000L * (duration != null ? duration.optInt("viewBy") : Integer.parseInt(body.optString("interval", "0").replace("s", "")));
    bucket = bucket > 0 ? bucket : 60000L;
    String indexPattern = body.optString("nfIndexPattern", body.optString("indexPattern", "*"));
    String query = body.optString("nfWidgetQuery", body.optString("query", "*"));
    String[] words = query.trim().equals("*") ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
    String regex = ("\\Q" + indexPattern.replace(",", "\\E|\\Q") + "\\E").replace("*", "\\E.*\\Q");

    TreeMap<Long, Integer> counts = new TreeMap<>();
    JSONArray table = new JSONArray();
    File[] files = folder().listFiles((dir, name) -> name.endsWith(".log") && name.substring(0, name.length() - 4).matches(regex));
    for (File file : files == null ? new File[0] : files) {
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
        if (line.trim().isEmpty() || line.startsWith("#")) {
          continue;
        }
        String[] f = line.trim().split("\\s+", 2);
        long time = Long.parseLong(f[0]);
        String message = f.length > 1 ? f[1] : "";
        if (time < st || (et > 0 && time > et) || !containsAll(message.toLowerCase(Locale.ROOT), words)) {
          continue;
        }
        counts.merge(Math.floorDiv(time, bucket) * bucket, 1, Integer::sum);
        table.put(new JSONObject().put("time", time).put("index", file.getName().substring(0, file.getName().length() - 4)).put("message", message));
      }
    }

    JSONArray times = new JSONArray();
    JSONArray data = new JSONArray();
    double sum = 0;
    double sumSquare = 0;
    int min = Integer.MAX_VALUE;
    int max = 0;
    int last = 0;
    for (long t = counts.isEmpty() ? 0 : counts.firstKey(); !counts.isEmpty() && t <= counts.lastKey(); t += bucket) {
      last = counts.getOrDefault(t, 0);
      times.put(millis ? t : t / 1000);
      data.put(last);
      sum += last;
      sumSquare += (double) last * last;
      min = Math.min(min, last);
      max = Math.max(max, last);
    }
    int n = data.length();
    double avg = n == 0 ? 0 : sum / n;
    JSONObject series = new JSONObject().put("data", data).put("vectorName", indexPattern).put("metricName", "count").put("groupID", 1).put("graphID", 1)
        .put("min", n == 0 ? 0 : min).put("max", max).put("avg", avg).put("stdDev", n == 0 ? 0 : Math.sqrt(Math.max(0, sumSquare / n - avg * avg)))
        .put("lastSample", last).put("sampleCount", n);
    return new JSONArray().put(new JSONObject().put("visualizationName", query).put("arrTimeStamp", times)
        .put("visualizationData", new JSONArray().put(series)).put("tableData", table));
  }

  private static boolean containsAll(String message, String[] words) {
    for (String word : words) {
      if (!message.contains(word)) {
        return false;
      }
    }
    return true;
  }

  private static File folder() {
    String work = System.getProperty("dashboard.workPath", System.getenv("DASHBOARD_WORK_PATH"));
    return new File(System.getProperty("dashboard.logquery.dir", (work == null ? "." : work) + "/logquery"));
  }

  @Override
  public void contextInitialized(ServletContextEvent event) {
    try {
      start(Integer.parseInt(System.getProperty("dashboard.logquery.port", "9220")));
    } catch (IOException e) {
      System.err.println("LogQueryServer: cannot serve the log-query service's address: " + e);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    stop();
  }
}
