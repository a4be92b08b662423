package pac1.Bean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.ddr.service.impl.DDRServiceImpl;

/**
 * A connection to the collector (NDC) of the monitored agents, at the address that
 * [work]/ndc/conf/ndc.conf gives ("port" or "ip:port", loopback by default). A request is one
 * control line; the reply is the first line the collector sends back.
 */
public class DDR_NDCConnection {
  private static final Logger logger = LogManager.getLogger(DDR_NDCConnection.class);
  private static Socket socket;

  public void makeNewConnection() {
    String ip = "127.0.0.1";
    String port = "7892";
    String conf = DDRServiceImpl.getNDCPort();
    if (conf != null && conf.contains(":") && !conf.startsWith(":") && !conf.endsWith(":")) {
      ip = conf.split(":")[0];
      port = conf.split(":")[1];
    } else if (conf != null && !conf.replace(":", "").trim().isEmpty()) {
      port = conf.replace(":", "").trim();
    }
    try {
      Socket s = new Socket();
      s.connect(new InetSocketAddress(ip, Integer.parseInt(port)), 5000);
      s.setSoTimeout(30000);
      socket = s;
    } catch (Exception e) {
      logger.error("No connection to the collector at {}:{}: {}", ip, port, e.getMessage());
      socket = null;
    }
  }

  /** Asks the collector for the response message of a class on an instance. */
  public static String makeHeaderAndSendResp(String tierName, String serverName, String instanceName, String fqc) {
    if (socket == null) {
      return "Error: Unable to connect to the collector";
    }
    try {
      PrintWriter out = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
      out.println("nd_control_req:action=get_response_msg;Tier=" + tierName + ";Server=" + serverName + ";Instance=" + instanceName + ";FQC=" + fqc + ";");
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      String line = in.readLine();
      return line == null ? "" : line;
    } catch (Exception e) {
      logger.error("Collector request failed: {}", e.getMessage());
      return "Error: " + e.getMessage();
    }
  }

  public void closeSocket() {
    try {
      if (socket != null) {
        socket.close();
      }
    } catch (Exception e) {
      logger.debug("Close failed: {}", e.getMessage());
    }
    socket = null;
  }
}
