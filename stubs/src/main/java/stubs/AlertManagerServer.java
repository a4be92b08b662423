/*
 * Stand-in for the product's alert manager, the service that the alert settings requests go to
 * (com.dorrerio.web.service.impl.alertImpl.ConfigServiceImpl, at the address "protocol host port"
 * of <work path>/AlertManager/manager_host_info). Of its jobs only the mail test is served:
 * POST /alert/mailserver/config/testMailSMS?msconfig=true with a MailSMSConfigRequest as JSON
 * ({"config":{host, port, authReq, user, userName, pwd, sendTo, sendToCC, sendToBCC, subject,
 * text, fileName, fileData}}) sends the mail through the SMTP server of the config's host and port
 * (javax.mail; the user's credentials when authReq) from the address "user", to the comma
 * separated sendTo, CC and BCC, with the text as HTML body and fileData attached as fileName. It
 * answers a MailSMSConfigResponse: {"status":{"httpCode":200,"code":200,"msg":...}} when the SMTP
 * server took the mail, else code 400 (no config) or 500 (the mail server refused) with the reason
 * in detailedMsg; any other path answers code 404. It listens on 127.0.0.1 at the port of
 * manager_host_info.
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
        JSONObject status;
        if (exchange.getRequestURI().getPath().equals("/alert/mailserver/config/testMailSMS")) {
          status = sendMail(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else {
          status = status(404, "Not served by the alert manager stand-in", exchange.getRequestURI().getPath());
        }
        answer(exchange, new JSONObject().put("status", status));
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
