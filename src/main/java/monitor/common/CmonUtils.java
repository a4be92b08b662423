package monitor.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.ProxyHTTP;
import com.jcraft.jsch.Session;

import pac1.Bean.EncryptDecryptText;

/**
 * SSH access to a monitored host: connects with a password and/or key pair, optionally through
 * an HTTP proxy, and runs a command. Passwords come encrypted (EncryptDecryptText); "NA" means
 * not given.
 */
public class CmonUtils {

  private static final String NA = "NA";
  private final CmonConfig config;
  private final CmonLog log;
  private final String caller;

  public CmonUtils(CmonConfig config, CmonLog log, String caller) {
    this.config = config;
    this.log = log;
    this.caller = caller;
  }

  /** A connected session; throws when the host cannot be reached or refuses the credentials. */
  public Session makeSshConnection(String host, int port, String user, String encPwd, String prvKey, String pubKey, String encPassphrase,
      String pHost, int pPort, String pUser, String encProxyPwd) throws JSchException {
    EncryptDecryptText crypt = new EncryptDecryptText();
    JSch jsch = new JSch();
    if (given(prvKey)) {
      byte[] passphrase = given(encPassphrase) ? crypt.decryptText(encPassphrase).getBytes(StandardCharsets.UTF_8) : null;
      jsch.addIdentity(user + "@" + host, prvKey.getBytes(StandardCharsets.UTF_8),
          given(pubKey) ? pubKey.getBytes(StandardCharsets.UTF_8) : null, passphrase);
    }
    Session session = jsch.getSession(user, host, port > 0 ? port : 22);
    if (given(encPwd)) {
      session.setPassword(crypt.decryptText(encPwd));
    }
    if (given(pHost)) {
      ProxyHTTP proxy = new ProxyHTTP(pHost, pPort);
      if (given(pUser)) {
        proxy.setUserPasswd(pUser, given(encProxyPwd) ? crypt.decryptText(encProxyPwd) : "");
      }
      session.setProxy(proxy);
    }
    session.setConfig("StrictHostKeyChecking", "no");
    log.debug("CmonUtils", caller, "Connecting to " + user + "@" + host + ":" + port);
    session.connect(config.getSshConnectTimeout());
    return session;
  }

  /** The output (stdout then stderr) of cmd run on the session, which is closed afterwards. */
  public String getRunCommandOutput(String cmd, Session session) throws Exception {
    ChannelExec channel = (ChannelExec) session.openChannel("exec");
    try {
      channel.setCommand(cmd);
      ByteArrayOutputStream err = new ByteArrayOutputStream();
      channel.setErrStream(err);
      InputStream in = channel.getInputStream();
      channel.connect(config.getSshConnectTimeout());
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      long end = System.currentTimeMillis() + config.getCommandTimeout();
      while (System.currentTimeMillis() < end) {
        while (in.available() > 0) {
          int n = in.read(buffer);
          if (n < 0) {
            break;
          }
          out.write(buffer, 0, n);
        }
        if (channel.isClosed() && in.available() == 0) {
          break;
        }
        Thread.sleep(100);
      }
      return out.toString("UTF-8") + err.toString("UTF-8");
    } finally {
      channel.disconnect();
      session.disconnect();
    }
  }

  private static boolean given(String value) {
    return value != null && !value.isEmpty() && !value.equals(NA);
  }
}
