/*
 * Stand-in for the product's alert manager, the service that the alert requests go to (the services of
 * com.dorrerio.web.service.impl.alertImpl and MailSender, at the address "protocol host port" of
 * <work path>/AlertManager/manager_host_info). It listens on 127.0.0.1 at that port and keeps, in memory:
 * - rules, actions and maintenance windows: POST /alert/{rule,action,maintenance}/{add,update,all,any,delete,
 *   allNameList} with the request of the code ({"rules"|"actions"|"maintenances": [{id, name, attributes}]}); add
 *   gives each a new id and refuses a name that is kept already (409), update, any and delete find them by id
 *   (else by name; 404 when none), /alert/rule/{enable,disable} set attributes.enable. The answers carry the
 *   status, the list under the same name and, for allNameList, "ruleNameList"|"actionNameList"|... (name to id).
 *   GET|POST /alert/config/map?scheduleIds=a,b answers the maintenance windows of those ids (all without) as
 *   {"<id>": "<name>"}.
 * - the alert settings: POST /alert/config/all answers them as "config" (the code's AlertConfig: graphTime and the
 *   extension settings by name, none at the start), /alert/config/update sets the fields of the request's config.
 * - events of the rules: /alert/event/generate takes EventRequest.events, each for a kept and enabled rule (by
 *   ruleId, else ruleName), and makes it an active event (new id and activeId, the rule's name, st now and
 *   commonSubject the subject of the rule's first metric when not given) or updates the active event of the same rule and subject; each action of the rule
 *   (attributes.actions[].id) that is kept is recorded in the action history. /alert/event/all, /allstet, /data/<sev>
 *   answer the active events (of the request's tr when given, in st..et when given, of that severity), with
 *   /alert/event/counter[/<sev>] their counts per severity ("counter": [{name Critical|Major|Minor, count}]),
 *   /alert/event/update changes severity, msg and currentValue, /alert/event/clear ends them (et now) into the
 *   history, /alert/event/summery counts them. /alert/history/{all,filter} answer ended and active events matching
 *   eventQuery (tr, st, et and, for filter, the ruleId or severity of its events), /alert/history/any those of an
 *   activeId (and ruleId), /alert/history/allended the end time of each "activeId_ruleId_st" that has ended, and
 *   /alert/history/action/{all,filter,delete} the actions run in st..et in "actionsHistory", each with its eventId,
 *   ruleName, actionId, actionName and time.
 * - the mail test: POST /alert/mailserver/config/testMailSMS?msconfig=true with a MailSMSConfigRequest as JSON
 *   ({"config":{host, port, authReq, user, userName, pwd, sendTo, sendToCC, sendToBCC, subject, text, fileName,
 *   fileData}}) sends the mail through the SMTP server of the config's host and port (javax.mail; the user's
 *   credentials when authReq) from the address "user", to the comma separated sendTo, CC and BCC, with the text as
 *   HTML body and fileData attached as fileName; status code 200 when the SMTP server took the mail, else 400 (no
 *   config) or 500 (the mail server refused) with the reason in detailedMsg.
 * Every answer is JSON with "status": {httpCode, code, msg, detailedMsg}; any other path answers code 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import org.json.JSONArray;
import org.json.JSONObject;

public class AlertManagerServer implements ServletContextListener {

  private static HttpServer server;

  /** Starts the server (once) at the port of manager_host_info and returns that port. */
  public static synchronized int start() throws IOException {
    if (server == null) {
      String work = System.getProperty("dashboard.workPath", System.getenv("DASHBOARD_WORK_PATH"));
      String[] definition = Files.readAllLines(Paths.get(work, "AlertManager", "manager_host_info")).get(0).trim().split(" ");
      int port = Integer.parseInt(definition[2]);
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      server.createContext("/", exchange -> {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JSONObject request = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
        JSONObject answer;
        synchronized (AlertManagerServer.class) {
          try {
            String[] part = path.split("/");
            if (path.equals("/alert/mailserver/config/testMailSMS")) {
              answer = new JSONObject().put("status", sendMail(request));
            } else if (path.equals("/alert/config/map")) {
              answer = scheduleMap(exchange.getRequestURI().getQuery());
            } else if (path.equals("/alert/config/all") || path.equals("/alert/config/update")) {
              answer = config(part[3], request);
            } else if (part.length == 4 && LISTS.containsKey(part[2])) {
              answer = keep(part[2], part[3], request);
            } else if (path.startsWith("/alert/event/")) {
              answer = events(part[3], part.length > 4 ? Integer.parseInt(part[4]) : -1, request);
            } else if (path.startsWith("/alert/history/action/")) {
              answer = actionHistory(part[4], request);
            } else if (path.equals("/alert/history/allended")) {
              answer = ended(body.startsWith("[") ? new JSONArray(body) : new JSONArray());
            } else if (path.startsWith("/alert/history/")) {
              answer = history(part[3], request);
            } else if (path.equals("/alert/overlay/data")) {
              answer = new JSONObject().put("status", status(200, active.length() + " active events", ""));
            } else {
              answer = new JSONObject().put("status", status(404, "Not served by the alert manager stand-in", path));
            }
          } catch (RuntimeException e) {
            answer = new JSONObject().put("status", status(400, "Bad request", String.valueOf(e.getMessage())));
          }
        }
        answer(exchange, answer);
      });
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

  /** The kept items per module and the name of their list in requests and answers. */
  private static final Map<String, String> LISTS = Map.of("rule", "rules", "action", "actions", "maintenance", "maintenances");
  private static final Map<String, JSONArray> kept = new HashMap<>();
  private static final JSONArray active = new JSONArray();
  private static final JSONArray ended = new JSONArray();
  private static final JSONArray actionsRun = new JSONArray();
  private static long nextId = 1;

  private static JSONArray store(String module) {
    return kept.computeIfAbsent(module, m -> new JSONArray());
  }

  /** The index in the list of the item with the id of the given one, else (id 0) with its name; -1 when none. */
  private static int find(JSONArray list, JSONObject item) {
    for (int i = 0; i < list.length(); i++) {
      JSONObject candidate = list.getJSONObject(i);
      if (item.optLong("id") != 0 ? candidate.optLong("id") == item.optLong("id") : candidate.optString("name").equals(item.optString("name", null))) {
        return i;
      }
    }
    return -1;
  }

  private static JSONObject keep(String module, String operation, JSONObject request) {
    String listName = LISTS.get(module);
    JSONArray store = store(module);
    JSONArray items = request.optJSONArray(listName) == null ? new JSONArray() : request.getJSONArray(listName);
    JSONArray result = new JSONArray();
    if (operation.equals("all")) {
      result = store;
    } else if (operation.equals("allNameList")) {
      JSONObject names = new JSONObject();
      store.forEach(item -> names.put(((JSONObject) item).getString("name"), ((JSONObject) item).getLong("id")));
      return new JSONObject().put("status", status(200, "OK", "")).put(module + "NameList", names);
    } else if (!List.of("add", "update", "any", "delete", "enable", "disable").contains(operation) || operation.endsWith("able") && !module.equals("rule")) {
      return new JSONObject().put("status", status(404, "Not served by the alert manager stand-in", module + "/" + operation));
    }
    for (int i = 0; i < items.length(); i++) {
      JSONObject item = items.getJSONObject(i);
      if (operation.equals("add")) {
        if (find(store, new JSONObject().put("name", item.optString("name"))) >= 0) {
          return new JSONObject().put("status", status(409, module + " '" + item.optString("name") + "' already exists", ""));
        }
        store.put(item.put("id", nextId++));
        result.put(item);
        continue;
      }
      int index = find(store, item);
      if (index < 0) {
        return new JSONObject().put("status", status(404, "No " + module + " '" + item.optString("name") + "' (id " + item.optLong("id") + ")", ""));
      } else if (operation.equals("update")) {
        store.put(index, item.put("id", store.getJSONObject(index).getLong("id")));
      } else if (operation.equals("delete")) {
        store.remove(index);
      } else if (operation.endsWith("able")) {
        JSONObject rule = store.getJSONObject(index);
        if (!rule.has("attributes")) {
          rule.put("attributes", new JSONObject());
        }
        rule.getJSONObject("attributes").put("enable", operation.equals("enable"));
      }
      result.put(operation.equals("delete") ? item : store.getJSONObject(index));
    }
    return new JSONObject().put("status", status(200, module + " " + operation + ": " + result.length(), "")).put(listName, result);
  }

  /** The alert settings as the code's AlertConfig (graphTime, extension by name); update sets the fields of the request's config. */
  private static final JSONObject config = new JSONObject().put("extension", new JSONObject());

  private static JSONObject config(String operation, JSONObject request) {
    JSONObject update = operation.equals("update") && request.optJSONObject("config") != null ? request.getJSONObject("config") : new JSONObject();
    update.keySet().forEach(field -> config.put(field, update.get(field)));
    return new JSONObject().put("status", status(200, "config " + operation, "")).put("config", config);
  }

  private static JSONObject scheduleMap(String query) {
    List<String> ids = query == null || !query.startsWith("scheduleIds=") ? null : List.of(query.substring("scheduleIds=".length()).split(","));
    JSONObject map = new JSONObject();
    store("maintenance").forEach(item -> {
      String id = String.valueOf(((JSONObject) item).getLong("id"));
      if (ids == null || ids.contains(id)) {
        map.put(id, ((JSONObject) item).optString("name"));
      }
    });
    return map;
  }

  /** The events of the list of the request's tr (when not 0), overlapping its st..et (when et is not 0) and of the severity (when not -1). */
  private static JSONArray select(JSONArray list, JSONObject query, int severity) {
    JSONArray selected = new JSONArray();
    for (int i = 0; i < list.length(); i++) {
      JSONObject event = list.getJSONObject(i);
      if ((query.optInt("tr") == 0 || event.optInt("tr") == query.optInt("tr")) && (severity < 0 || event.optInt("severity") == severity)
          && (query.optLong("et") == 0 || event.optLong("st") <= query.optLong("et") && (event.optLong("et") == 0 || event.optLong("et") >= query.optLong("st")))) {
        selected.put(event);
      }
    }
    return selected;
  }

  private static JSONArray counter(JSONArray events, int severity) {
    JSONArray counter = new JSONArray();
    for (int level = 3; level >= 1; level--) {
      if (severity < 0 || severity == level) {
        counter.put(new JSONObject().put("name", level == 3 ? "Critical" : level == 2 ? "Major" : "Minor").put("count", select(events, new JSONObject(), level).length()));
      }
    }
    return counter;
  }

  /** The subject of the rule's first metric (attributes.metric[0].subject[0], {tags: [{key, value, mode}]}), else one without tags. */
  private static JSONObject subject(JSONObject rule) {
    JSONArray metric = rule.getJSONObject("attributes").optJSONArray("metric");
    JSONArray subjects = metric == null || metric.isEmpty() ? null : metric.getJSONObject(0).optJSONArray("subject");
    return subjects == null || subjects.isEmpty() ? new JSONObject().put("tags", new JSONArray()) : subjects.getJSONObject(0);
  }

  private static JSONObject events(String operation, int severity, JSONObject request) {
    JSONArray events = request.optJSONArray("events") == null ? new JSONArray() : request.getJSONArray("events");
    JSONArray result = new JSONArray();
    long now = System.currentTimeMillis();
    switch (operation) {
      case "all":
      case "allstet":
      case "data":
        result = select(active, request, severity);
        return new JSONObject().put("status", status(200, result.length() + " active events", "")).put("events", result).put("counter", counter(result, -1));
      case "counter":
        return new JSONObject().put("status", status(200, "OK", "")).put("counter", counter(select(active, request, -1), severity));
      case "summery":
        return new JSONObject().put("status", status(200, select(active, request, -1).length() + " active events", ""));
      case "generate":
        for (int i = 0; i < events.length(); i++) {
          JSONObject event = events.getJSONObject(i);
          JSONArray rules = store("rule");
          int index = find(rules, new JSONObject().put("id", event.optLong("ruleId")).put("name", event.optString("ruleName", null)));
          JSONObject rule = index < 0 ? null : rules.getJSONObject(index);
          if (rule == null || rule.optJSONObject("attributes") == null || !rule.getJSONObject("attributes").optBoolean("enable")) {
            continue;
          }
          if (event.optJSONObject("commonSubject") == null) {
            event.put("commonSubject", subject(rule));
          }
          JSONObject same = null;
          for (Object candidate : active) {
            if (((JSONObject) candidate).getLong("ruleId") == rule.getLong("id")
                && String.valueOf(((JSONObject) candidate).opt("commonSubject")).equals(String.valueOf(event.opt("commonSubject")))) {
              same = (JSONObject) candidate;
            }
          }
          if (same == null) {
            long id = nextId++;
            same = event.put("id", id).put("activeId", id).put("ruleId", rule.getLong("id")).put("ruleName", rule.getString("name"))
                .put("st", event.optLong("st") == 0 ? now : event.optLong("st")).put("et", 0).put("tr", event.optInt("tr") == 0 ? request.optInt("tr") : event.optInt("tr"));
            active.put(same);
          } else {
            same.put("severity", event.optInt("severity")).put("msg", event.optString("msg")).put("currentValue", event.optString("currentValue"));
          }
          JSONArray actions = rule.getJSONObject("attributes").optJSONArray("actions");
          for (int a = 0; actions != null && a < actions.length(); a++) {
            int action = find(store("action"), new JSONObject().put("id", actions.getJSONObject(a).optLong("id")));
            if (action >= 0) {
              actionsRun.put(new JSONObject().put("eventId", same.getLong("id")).put("ruleName", rule.getString("name"))
                  .put("actionId", store("action").getJSONObject(action).getLong("id")).put("actionName", store("action").getJSONObject(action).optString("name")).put("time", now));
            }
          }
          result.put(same);
        }
        return new JSONObject().put("status", result.length() == 0 && events.length() > 0 ? status(404, "No enabled rule for the events", "") : status(200, result.length() + " events generated", ""))
            .put("events", result);
      case "update":
      case "clear":
        for (int i = 0; i < events.length(); i++) {
          JSONObject event = events.getJSONObject(i);
          for (int a = 0; a < active.length(); a++) {
            JSONObject kept = active.getJSONObject(a);
            if (kept.getLong("activeId") == (event.optLong("activeId") != 0 ? event.optLong("activeId") : event.optLong("id"))) {
              if (operation.equals("clear")) {
                ended.put(((JSONObject) active.remove(a)).put("et", now));
              } else {
                for (String field : new String[] {"severity", "msg", "currentValue"}) {
                  if (event.has(field)) {
                    kept.put(field, event.get(field));
                  }
                }
              }
              result.put(kept);
              break;
            }
          }
        }
        return new JSONObject().put("status", status(200, result.length() + " events " + (operation.equals("clear") ? "cleared" : "updated"), "")).put("events", result);
      default:
        return new JSONObject().put("status", status(404, "Not served by the alert manager stand-in", "event/" + operation));
    }
  }

  private static JSONObject history(String operation, JSONObject request) {
    JSONArray all = new JSONArray();
    ended.forEach(all::put);
    active.forEach(all::put);
    JSONArray result = new JSONArray();
    if (operation.equals("any")) {
      for (Object event : all) {
        if (((JSONObject) event).getLong("activeId") == request.optLong("activeId") && (request.optInt("ruleId") == 0 || ((JSONObject) event).getInt("ruleId") == request.optInt("ruleId"))) {
          result.put(event);
        }
      }
    } else if (operation.equals("all") || operation.equals("filter")) {
      JSONObject query = request.optJSONObject("eventQuery") == null ? new JSONObject() : request.getJSONObject("eventQuery");
      JSONArray wanted = query.optJSONArray("events");
      for (Object event : select(all, query, -1)) {
        boolean match = !operation.equals("filter") || wanted == null || wanted.isEmpty();
        for (int i = 0; !match && i < wanted.length(); i++) {
          JSONObject filter = wanted.getJSONObject(i);
          match = (filter.optInt("ruleId") == 0 || filter.optInt("ruleId") == ((JSONObject) event).getInt("ruleId"))
              && (filter.optInt("severity") == 0 || filter.optInt("severity") == ((JSONObject) event).optInt("severity"));
        }
        if (match) {
          result.put(event);
        }
      }
    } else {
      return new JSONObject().put("status", status(404, "Not served by the alert manager stand-in", "history/" + operation));
    }
    return new JSONObject().put("status", status(200, result.length() + " events", "")).put("events", result).put("counter", counter(result, -1));
  }

  private static JSONObject ended(JSONArray keys) {
    JSONObject times = new JSONObject();
    for (Object event : ended) {
      JSONObject e = (JSONObject) event;
      String key = e.getLong("activeId") + "_" + e.getInt("ruleId") + "_" + e.getLong("st");
      if (keys.toList().contains(key)) {
        times.put(key, e.getLong("et"));
      }
    }
    return times;
  }

  private static JSONObject actionHistory(String operation, JSONObject request) {
    if (!List.of("all", "filter", "delete").contains(operation)) {
      return new JSONObject().put("status", status(404, "Not served by the alert manager stand-in", "history/action/" + operation));
    }
    JSONArray result = new JSONArray();
    for (int i = actionsRun.length() - 1; i >= 0; i--) {
      JSONObject run = actionsRun.getJSONObject(i);
      if (request.optLong("et") == 0 || run.getLong("time") >= request.optLong("st") && run.getLong("time") <= request.optLong("et")) {
        result.put(run);
        if (operation.equals("delete")) {
          actionsRun.remove(i);
        }
      }
    }
    return new JSONObject().put("status", status(200, result.length() + " actions " + (operation.equals("delete") ? "deleted" : "run"), ""))
        .put("actionsHistory", result);
  }

  private static JSONObject sendMail(JSONObject request) {
    JSONObject config = request.optJSONObject("config");
    if (config == null) {
      return status(400, "No mail settings in the request", "");
    }
    try {
      Properties properties = new Properties();
      properties.put("mail.smtp.host", config.optString("host"));
      properties.put("mail.smtp.port", String.valueOf(config.optInt("port", 25)));
      properties.put("mail.smtp.auth", String.valueOf(config.optBoolean("authReq")));
      Session session = Session.getInstance(properties, !config.optBoolean("authReq") ? null : new Authenticator() {
        @Override
        protected PasswordAuthentication getPasswordAuthentication() {
          return new PasswordAuthentication(config.optString("user"), config.optString("pwd"));
        }
      });
      MimeMessage message = new MimeMessage(session);
      message.setFrom(new InternetAddress(config.optString("user"), config.optString("userName", null), "UTF-8"));
      recipients(message, Message.RecipientType.TO, config.optString("sendTo"));
      recipients(message, Message.RecipientType.CC, config.optString("sendToCC"));
      recipients(message, Message.RecipientType.BCC, config.optString("sendToBCC"));
      message.setSubject(config.optString("subject"), "UTF-8");
      MimeMultipart content = new MimeMultipart();
      MimeBodyPart body = new MimeBodyPart();
      body.setContent(config.optString("text"), "text/html; charset=UTF-8");
      content.addBodyPart(body);
      if (!config.optString("fileName").isEmpty() && config.has("fileData")) {
        MimeBodyPart attachment = new MimeBodyPart();
        attachment.setDataHandler(new DataHandler(new ByteArrayDataSource(config.getString("fileData").getBytes(StandardCharsets.UTF_8), "application/octet-stream")));
        attachment.setFileName(config.getString("fileName"));
        content.addBodyPart(attachment);
      }
      message.setContent(content);
      Transport.send(message);
      return status(200, "Mail sent successfully", "");
    } catch (Exception e) {
      return status(500, "The mail server did not take the mail", String.valueOf(e.getMessage()));
    }
  }

  private static void recipients(MimeMessage message, Message.RecipientType type, String list) throws Exception {
    if (!list.trim().isEmpty()) {
      message.setRecipients(type, InternetAddress.parse(list));
    }
  }

  private static JSONObject status(int code, String msg, String detail) {
    return new JSONObject().put("httpCode", code).put("code", code).put("msg", msg).put("detailedMsg", detail);
  }

  private static void answer(HttpExchange exchange, JSONObject answer) throws IOException {
    byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "application/json");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  @Override
  public void contextInitialized(ServletContextEvent event) {
    try {
      start();
    } catch (Exception e) {
      System.err.println("AlertManagerServer: cannot serve the alert manager's address: " + e);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    stop();
  }
}
