package pac1.Bean;

/**
 * The debug level of each part of the server (0 = off, higher = more trace), read from the setting
 * of the same name in config.ini (0 when unset). txSuccessNotBySuccessPerSec > 0 makes the
 * transaction success counts come from the success % rather than the success-per-second graph.
 */
public class ModuleDebugLevel {
  public static int webDashboardLogs = level("webDashboardLogs");
  public static int KPILogs = level("KPILogs");
  public static int reportLogs = level("reportLogs");
  public static int testRunDataLog = level("testRunDataLog");
  public static int msSqlLogs = level("msSqlLogs");
  public static int commonLogs = level("commonLogs");
  public static int txSuccessNotBySuccessPerSec = level("txSuccessNotBySuccessPerSec");

  private static int level(String key) {
    try {
      return Integer.parseInt(Config.getIntValue(key, "0"));
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
