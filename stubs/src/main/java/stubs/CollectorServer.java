/*
 * Stand-in for the collector (NDC) of the monitored agents that pac1.Bean.DDR_NDCConnection talks to: here the
 * collector and the agents are this machine. It listens on loopback at the port of [work]/ndc/conf/ndc.conf (as
 * DDRServiceImpl.getNDCPort gives it, default 7892) and answers each control line ("nd_control_req:action=...;")
 * with the first line that the stand-in of the product's tool ndi_send_msg_ex prints for it (stubs/bin, found
 * through pac1.Bean.CmdExec), which reads the instances' class paths under [work]/ndc/instances.
 */
package stubs;

import com.dorrerio.ddr.service.impl.DDRServiceImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import pac1.Bean.CmdExec;

public class CollectorServer implements ServletContextListener {

  private static ServerSocket server;

  @Override
  public void contextInitialized(ServletContextEvent event) {
    try {
      start();
    } catch (IOException e) {
      event.getServletContext().log("The collector stand-in cannot listen: " + e.getMessage());
    }
  }

  @Override
  public void contextDestroyed(ServletContextEvent event) {
    stop();
  }

  /** The port of ndc.conf ("port" or "ip:port"). */
  static int port() {
    String conf = DDRServiceImpl.getNDCPort();
    String port = conf == null ? "" : conf.substring(conf.indexOf(':') + 1).replace(":", "").trim();
    return port.isEmpty() ? 7892 : Integer.parseInt(port);
  }

  public static synchronized void start() throws IOException {
    if (server != null) {
      return;
    }
    int port = port();
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    ServerSocket listening = server;
    Thread acceptor = new Thread(() -> {
      while (!listening.isClosed()) {
        try (Socket socket = listening.accept()) {
          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
          OutputStream out = socket.getOutputStream();
          String line;
          while ((line = in.readLine()) != null) {
            Vector<String> answer = new CmdExec().getResultByCommand("ndi_send_msg_ex", "127.0.0.1 " + port + " '" + line.replace("'", "") + "'", 0, null, null);
            out.write(((answer.isEmpty() ? "" : answer.get(0)) + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
          }
        } catch (IOException e) {
          // closed by stop(), or the client went away
        }
      }
    }, "collector-standin");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  public static synchronized void stop() {
    try {
      if (server != null) {
        server.close();
      }
    } catch (IOException e) {
      // already closed
    }
    server = null;
  }
}
