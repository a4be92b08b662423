/*
 * Stand-in for the monitoring agent (cavmon) that runs on each target machine and that
 * com.dorrerio.cavmon.client.AdminServer talks to: here the one target machine is this one. It listens on
 * loopback at the port of the setting dashboard.agent.port (default 7891, the agents' port) and answers
 * the line protocol of AdminServer for the operation RUN: the request "RUN <command>" (URL-encoded; the
 * product sends its commands URL-encoded once more, so they are decoded again) runs the command with
 * /bin/sh on this machine (the product's tools, dashboard.binPath, first on its PATH, and the server's
 * settings dashboard.* in its environment as CmdExec hands them on), sends its output lines, then "STATUS 0" or "STATUS 1 exit value N". Other
 * operations are refused with "STATUS 1". Nothing is run on other hosts.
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
import java.nio.charset.StandardCharsets;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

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
}
