/*
 * Stand-in for the SMTP mail server that the alert manager sends the product's mails through (the
 * host and port of the stored mail settings, collection msconfig of the config DB). It accepts on
 * 127.0.0.1 at the port of the setting dashboard.smtp.port (env DASHBOARD_SMTP_PORT, default 2525;
 * 0 takes a free port) and speaks the SMTP that javax.mail uses: EHLO/HELO, AUTH PLAIN/LOGIN (any
 * credentials pass), MAIL, RCPT, DATA, RSET, NOOP, QUIT. Each message is stored as one file
 * <n>.eml under the folder of the setting dashboard.smtp.dir (env DASHBOARD_SMTP_DIR, default
 * <work path>/smtp): the lines "X-Envelope-From: <sender>" and "X-Envelope-To: <recipients, comma
 * separated>" followed by the message as received. It delivers nothing further.
 */
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class SmtpServer implements ServletContextListener {

  private static ServerSocket server;
  private static File folder;
  private static final AtomicInteger count = new AtomicInteger();

  /** Starts the server (once) and returns the port it accepts on. */
  public static synchronized int start() throws IOException {
    if (server == null) {
      String work = System.getProperty("dashboard.workPath", System.getenv("DASHBOARD_WORK_PATH"));
      folder = new File(setting("dashboard.smtp.dir", "DASHBOARD_SMTP_DIR", (work == null ? "." : work) + "/smtp"));
      folder.mkdirs();
      server = new ServerSocket(Integer.parseInt(setting("dashboard.smtp.port", "DASHBOARD_SMTP_PORT", "2525")), 50, InetAddress.getLoopbackAddress());
      Thread acceptor = new Thread(SmtpServer::acceptAll, "smtp-stand-in");
      acceptor.setDaemon(true);
      acceptor.start();
    }
    return server.getLocalPort();
  }

  /** The folder that the messages are stored in. */
  public static synchronized File folder() {
    return folder;
  }

  public static synchronized void stop() throws IOException {
    if (server != null) {
      server.close();
      server = null;
    }
  }

  private static void acceptAll() {
    ServerSocket listening = server;
    while (!listening.isClosed()) {
      try {
        Socket socket = listening.accept();
        Thread session = new Thread(() -> serve(socket), "smtp-session");
        session.setDaemon(true);
        session.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private static void serve(Socket socket) {
    try (Socket s = socket;
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        OutputStream raw = s.getOutputStream()) {
      PrintWriter out = new PrintWriter(new java.io.OutputStreamWriter(raw, StandardCharsets.UTF_8), true);
      reply(out, "220 localhost SMTP stand-in ready");
      String from = null;
      List<String> to = new ArrayList<>();
      String line;
      while ((line = in.readLine()) != null) {
        String command = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
        if (command.equals("EHLO")) {
          reply(out, "250-localhost\r\n250-AUTH PLAIN LOGIN\r\n250 8BITMIME");
        } else if (command.equals("HELO")) {
          reply(out, "250 localhost");
        } else if (command.equals("AUTH")) {
          String[] parts = line.split(" ");
          if (parts.length > 1 && parts[1].equalsIgnoreCase("LOGIN")) {
            // user name and password, each asked for in base64 ("Username:", "Password:")
            int asked = parts.length > 2 ? 1 : 0;
            for (; asked < 2; asked++) {
              reply(out, asked == 0 ? "334 VXNlcm5hbWU6" : "334 UGFzc3dvcmQ6");
              in.readLine();
            }
          } else if (parts.length == 2) {
            reply(out, "334 ");
            in.readLine();
          }
          reply(out, "235 2.7.0 Authentication successful");
        } else if (command.equals("MAIL")) {
          from = address(line);
          to.clear();
          reply(out, "250 OK");
        } else if (command.equals("RCPT")) {
          to.add(address(line));
          reply(out, "250 OK");
        } else if (command.equals("DATA")) {
          reply(out, "354 End data with <CR><LF>.<CR><LF>");
          StringBuilder message = new StringBuilder();
          while ((line = in.readLine()) != null && !line.equals(".")) {
            message.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
          }
          File file = new File(folder(), count.incrementAndGet() + ".eml");
          String text = "X-Envelope-From: " + from + "\r\nX-Envelope-To: " + String.join(",", to) + "\r\n" + message;
          Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
          reply(out, "250 OK stored as " + file.getName());
        } else if (command.equals("RSET")) {
          from = null;
          to.clear();
          reply(out, "250 OK");
        } else if (command.equals("NOOP")) {
          reply(out, "250 OK");
        } else if (command.equals("QUIT")) {
          reply(out, "221 Bye");
          return;
        } else {
          reply(out, "502 Command not implemented");
        }
      }
    } catch (IOException e) {
      System.err.println("SmtpServer: session ended: " + e);
    }
  }

  /** The address of "MAIL FROM:<a@b>" or "RCPT TO:<a@b>". */
  private static String address(String line) {
    String value = line.substring(line.indexOf(':') + 1).trim();
    int end = value.indexOf('>');
    return value.startsWith("<") && end > 0 ? value.substring(1, end) : value.split(" ")[0];
  }

  private static void reply(PrintWriter out, String text) {
    out.print(text + "\r\n");
    out.flush();
  }

  @Override
  public void contextInitialized(ServletContextEvent event) {
    try {
      start();
    } catch (IOException e) {
      System.err.println("SmtpServer: cannot serve the SMTP port: " + e);
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    try {
      stop();
    } catch (IOException e) {
      System.err.println("SmtpServer: " + e);
    }
  }

  /** Runs the server alone (e.g. beside a MailSender run from the shell) until the process ends. */
  public static void main(String[] args) throws Exception {
    System.out.println("SMTP stand-in on 127.0.0.1:" + start() + ", messages under " + folder());
    Thread.currentThread().join();
  }

  private static String setting(String property, String env, String defaultValue) {
    String value = System.getProperty(property, System.getenv(env));
    return value == null || value.trim().isEmpty() ? defaultValue : value.trim();
  }
}
