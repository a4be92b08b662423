package pac1.Bean;

/** The dashboard's tuning settings, kept in config.ini with the server's other settings. */
public class DashboardConfigProperties {

  /** The setting's value; defaultValue when it is not set. */
  public static String getKeyWordValue(String key, String defaultValue) {
    return Config.getIntValue(key, defaultValue);
  }
}
