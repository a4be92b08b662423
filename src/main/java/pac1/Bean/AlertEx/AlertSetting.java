package pac1.Bean.AlertEx;

/**
 * Settings of the alert module; alertDebugLevel is the trace level of alert code (0 = none).
 */
public class AlertSetting {
  public static int alertDebugLevel = 0;
}
