package com.dorrerio.cavmon.client;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;

/**
 * Client of the monitoring agent (cavmon) of a server. It talks to the agent over TCP at the
 * agent's host and port (default 7891) with a line protocol: a request line
 * "OPERATION arg1 arg2" (arguments URL-encoded; UPLOAD sends the file's length as second argument
 * and then its bytes), then the agent's output lines and a last line "STATUS 0|1 message". After
 * setRemoteServerConfig, commands run over SSH on that remote server instead. Failures are
 * appended to the given error buffer, starting with "ERROR:".
 */
public class AdminServer implements AdminServerInterf {

  private static final Logger logger = LogManager.getLogger(AdminServer.class);

  /** Outbound: this program connects to the agent. */
  public static final int DEFAULT_BOUND_MODE = 0;

  public static final int DEFAULT_AGENT_PORT = 7891;

  private final int testRun;
  private final String host;
  private final int port;
  private final int boundMode;
  private final StringBuffer errMsg;
  private int timeout = 30000;
  private boolean ignoreServer;
  private boolean loggingEnable;

  private String remoteServerIP;
  private int remoteServerPort;
  private String remoteUser;
  private String remotePassword;
  private String remoteHostKey;
  private String remoteKeyType;
  private String remotePrivateKey;
  private String remotePassphrase;
  private String proxyIP;
  private int proxyPort;
  private String proxyUsername;
  private String proxyPassword;

  /**
   * cavMonPort is the agent's port; a null or non-numeric value means the default port.
   */
  public AdminServer(int testRun, String adminHost, String adminPort, String cavMonHost, String cavMonPort, int boundMode,
      String localhostIPOnCavmon, int generatorId, StringBuffer errMsg, boolean nsuMode) {
    this.testRun = testRun;
    this.host = cavMonHost;
    this.port = cavMonPort != null && cavMonPort.matches("\\d+") ? Integer.parseInt(cavMonPort) : DEFAULT_AGENT_PORT;
    this.boundMode = boundMode;
    this.errMsg = errMsg;
  }

  /** Connection to the agent at host:port. */
  public AdminServer(String host, int port, StringBuffer errMsg, boolean nsuMode) {
    this(-1, null, null, host, String.valueOf(port), DEFAULT_BOUND_MODE, null, -1, errMsg, nsuMode);
  }

  @Override
  public void setTimeout(int timeoutMillis) {
    this.timeout = timeoutMillis;
  }

  @Override
  public void setIgnoreServer(boolean ignoreServer) {
    this.ignoreServer = ignoreServer;
  }

  @Override
  public void setLoggingEnable(boolean loggingEnable) {
    this.loggingEnable = loggingEnable;
  }

  /**
   * Makes runCommand use SSH on the remote server. A password or a private key file (with its
   * passphrase) authenticates; a proxy IP other than null or "NA" sends the connection through
   * that HTTP proxy. A host key other than null or "NA" (Base64, of the given type such as
   * ssh-rsa, as in known_hosts) is the only key the remote server is accepted with.
   */
  public void setRemoteServerConfig(String remoteServerIP, int remoteServerPort, String remoteUser, String remotePassword,
      String remoteHostKey, String remoteKeyType, String remotePrivateKey, String remotePublicKey, String remotePassphrase,
      String proxyIP, int proxyPort, String proxyUsername, String proxyPassword) {
    this.remoteServerIP = remoteServerIP;
    this.remoteServerPort = remoteServerPort;
    this.remoteUser = remoteUser;
    this.remotePassword = remotePassword;
    this.remoteHostKey = remoteHostKey;
    this.remoteKeyType = remoteKeyType;
    this.remotePrivateKey = remotePrivateKey;
    this.remotePassphrase = remotePassphrase;
    this.proxyIP = proxyIP;
    this.proxyPort = proxyPort;
    this.proxyUsername = proxyUsername;
    this.proxyPassword = proxyPassword;
  }

  @Override
  public boolean runCommand(String command, PrintStream output) {
    if (remoteServerIP != null) {
      return runOverSsh(command, output);
    }
    return request("RUN", command, null, null, output, null);
  }

  /** Runs a monitor on a Windows agent with the given arguments and copies its output. */
  public boolean winRunMonitors(String arguments, PrintStream output) {
    return request("WIN_RUN_MONITORS", arguments.trim(), null, null, output, null);
  }

  /** Has the agent read the MBeans of a JMX connection and saves its answer at downloadPath. */
  public boolean loadMBean(String connectionParams, String downloadPath) {
    ByteArrayOutputStream content = new ByteArrayOutputStream();
    if (!request("LOAD_MBEAN", connectionParams, null, null, null, content)) {
      return false;
    }
    try (OutputStream out = new FileOutputStream(downloadPath)) {
      content.writeTo(out);
      return true;
    } catch (IOException e) {
      error("cannot write " + downloadPath + ": " + e.getMessage());
      return false;
    }
  }

  @Override
  public boolean uploadFile(String localPath, String remotePath) {
    try {
      byte[] data = Files.readAllBytes(new File(localPath).toPath());
      String remote = remotePath.endsWith("/") || remotePath.endsWith("\\") ? remotePath + new File(localPath).getName() : remotePath;
      return request("UPLOAD", remote, String.valueOf(data.length), data, null, null);
    } catch (IOException e) {
      error("cannot read " + localPath + ": " + e.getMessage());
      return false;
    }
  }

  private boolean request(String operation, String arg1, String arg2, byte[] data, PrintStream output, OutputStream content) {
    if (loggingEnable) {
      logger.info("Agent {}:{} operation {} for test run {}", host, port, operation, testRun);
    }
    try (Socket socket = new Socket()) {
      socket.connect(new InetSocketAddress(host, port), timeout);
      socket.setSoTimeout(timeout);
      DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      StringBuilder line = new StringBuilder(operation).append(' ').append(URLEncoder.encode(arg1, "UTF-8"));
      if (arg2 != null) {
        line.append(' ').append(URLEncoder.encode(arg2, "UTF-8"));
      }
      out.write(line.append('\n').toString().getBytes(StandardCharsets.UTF_8));
      if (data != null) {
        out.write(data);
      }
      out.flush();
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      String received;
      while ((received = in.readLine()) != null) {
        if (received.startsWith("STATUS ")) {
          boolean ok = received.startsWith("STATUS 0");
          if (!ok) {
            error(received.length() > 9 ? received.substring(9) : operation + " failed");
          }
          return ok;
        }
        if (output != null) {
          output.println(received);
        }
        if (content != null) {
          content.write((received + "\n").getBytes(StandardCharsets.UTF_8));
        }
      }
      error("agent " + host + ":" + port + " closed the connection without a status");
      return false;
    } catch (IOException e) {
      error("cannot reach agent " + host + ":" + port + ": " + e.getMessage());
      return false;
    }
  }

  private boolean runOverSsh(String command, PrintStream output) {
    Session session = null;
    ChannelExec channel = null;
    try {
      JSch jsch = new JSch();
      if (remotePrivateKey != null && !remotePrivateKey.isEmpty() && !remotePrivateKey.equals("NA")) {
        if (remotePassphrase != null && !remotePassphrase.isEmpty() && !remotePassphrase.equals("NA")) {
          jsch.addIdentity(remotePrivateKey, remotePassphrase);
        } else {
          jsch.addIdentity(remotePrivateKey);
        }
      }
      session = jsch.getSession(remoteUser, remoteServerIP, remoteServerPort);
      if (remotePassword != null && !remotePassword.isEmpty() && !remotePassword.equals("NA")) {
        session.setPassword(remotePassword);
      }
      if (proxyIP != null && !proxyIP.isEmpty() && !proxyIP.equals("NA")) {
        ProxyHTTP proxy = new ProxyHTTP(proxyIP, proxyPort);
        if (proxyUsername != null && !proxyUsername.isEmpty() && !proxyUsername.equals("NA")) {
          proxy.setUserPasswd(proxyUsername, proxyPassword);
        }
        session.setProxy(proxy);
      }
      if (remoteHostKey != null && !remoteHostKey.isEmpty() && !remoteHostKey.equals("NA")) {
        String knownHost = remoteServerPort == 22 ? remoteServerIP : "[" + remoteServerIP + "]:" + remoteServerPort;
        jsch.setKnownHosts(new ByteArrayInputStream((knownHost + " " + remoteKeyType + " " + remoteHostKey + "\n").getBytes(StandardCharsets.UTF_8)));
        session.setConfig("server_host_key", remoteKeyType);
        session.setConfig("StrictHostKeyChecking", "yes");
      } else {
        session.setConfig("StrictHostKeyChecking", "no");
      }
      session.connect(timeout);
      channel = (ChannelExec) session.openChannel("exec");
      channel.setCommand(command);
      InputStream in = channel.getInputStream();
      channel.connect(timeout);
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      String line;
      while ((line = reader.readLine()) != null) {
        output.println(line);
      }
      while (!channel.isClosed()) {
        Thread.sleep(50);
      }
      if (channel.getExitStatus() != 0) {
        error("command exited with status " + channel.getExitStatus());
        return false;
      }
      return true;
    } catch (Exception e) {
      error("ssh to " + remoteServerIP + ":" + remoteServerPort + " failed: " + e.getMessage());
      return false;
    } finally {
      if (channel != null) {
        channel.disconnect();
      }
      if (session != null) {
        session.disconnect();
      }
    }
  }

  private void error(String message) {
    logger.error("AdminServer {}:{}: {}", host, port, message);
    if (errMsg != null) {
      errMsg.append("ERROR: ").append(message).append('\n');
    }
  }

  @Override
  public String toString() {
    return "AdminServer [host=" + host + ", port=" + port + ", testRun=" + testRun + ", boundMode=" + boundMode
        + ", timeout=" + timeout + ", ignoreServer=" + ignoreServer + ", sshServer=" + remoteServerIP + "]";
  }
}
