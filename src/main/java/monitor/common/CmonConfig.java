package monitor.common;

/**
 * Settings of the monitors run by the server itself: the SSH connect and command timeouts (ms).
 */
public class CmonConfig {

  private int sshConnectTimeout = 15000;
  private int commandTimeout = 60000;

  public int getSshConnectTimeout() {
    return sshConnectTimeout;
  }

  public int getCommandTimeout() {
    return commandTimeout;
  }
}
