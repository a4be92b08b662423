package monitor.common;

import pac1.Bean.Log;

/**
 * The log of a monitor run by the server: lines go to the server's Log, prefixed with the
 * monitor's name and vector when given.
 */
public class CmonLog {

  private final String prefix;

  public CmonLog(String monitorName, String vectorName, CmonConfig config) {
    String name = (monitorName == null ? "" : monitorName) + (vectorName == null || vectorName.isEmpty() ? "" : ":" + vectorName);
    this.prefix = name.isEmpty() ? "" : "[" + name + "] ";
  }

  public void debug(String className, String method, String message) {
    Log.debugLogAlways(className, method, "", "", prefix + message);
  }

  public void error(String className, String method, String message) {
    Log.errorLog(className, method, "", "", prefix + message);
  }
}
