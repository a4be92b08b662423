package pac1.Bean.NDCMessage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * Asks the collector (NDC, at rptUtilsBean.getNDCHostPort(): settings NDC_HOST_IP and NDC_PORT,
 * loopback by default) to have an instance's agent dump its MBeans. The request is one control
 * line; the reply line is the path of the dump file on the collector, or IS_ACK when the agent
 * only acknowledged.
 */
public class NDCConnectionMessage {

  private static final String className = "NDCConnectionMessage";
  private Socket socket;

  /**
   * The reply of the collector, null when it cannot be reached. keepConnection keeps the socket open
   * for the next request, unless no reply was read from it.
   */
  public String getDataFromNDC(NDCMessageParameters msgParam, boolean keepConnection) {
    try {
      if (socket == null || socket.isClosed()) {
        rptUtilsBean.getNDCHostPort();
        Socket s = new Socket();
        s.connect(new InetSocketAddress(rptUtilsBean.ndcHostIp, Integer.parseInt(rptUtilsBean.ndcPort)), 5000);
        s.setSoTimeout(60000);
        socket = s;
      }
      PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
      out.println("nd_control_req:action=get_mbean_dump;Tier=" + msgParam.getTierName() + ";Server=" + msgParam.getServerName()
          + ";Instance=" + msgParam.getInstanceName() + ";");
      String reply = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
      if (reply == null) {
        close();
      }
      return reply == null ? null : reply.trim();
    } catch (Exception e) {
      Log.errorLog(className, "getDataFromNDC", "", "", "No reply from the collector - " + e);
      // A late reply may still come on this socket: the next request opens a new one.
      close();
      return null;
    } finally {
      if (!keepConnection) {
        close();
      }
    }
  }

  private void close() {
    try {
      if (socket != null) {
        socket.close();
      }
    } catch (Exception e) {
      Log.errorLog(className, "close", "", "", "Close failed - " + e);
    }
    socket = null;
  }
}
