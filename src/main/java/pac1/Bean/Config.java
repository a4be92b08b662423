package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of the server. The work directory comes from the system property
 * {@code dashboard.workPath} (else the environment variable DASHBOARD_WORK_PATH); the other settings
 * are the key=value lines of webapps/sys/config.ini under it, read once and again on loadConfigFile().
 */
public class Config {
  public static Properties configProp = new Properties();

  static {
    loadConfigFile();
  }

  public static String getWorkPath() {
    String workPath = System.getProperty("dashboard.workPath");
    if (workPath == null || workPath.trim().isEmpty()) {
      workPath = System.getenv("DASHBOARD_WORK_PATH");
    }
    return workPath;
  }

  /** The sys directory of the work directory, with a trailing '/'. */
  public static String pathToSys() {
    return getWorkPath() + "/webapps/sys/";
  }

  /** The name of this controller: the last folder of the work path. */
  public static String getControllerName() {
    String workPath = getWorkPath();
    if (workPath == null) {
      return "work";
    }
    String[] parts = workPath.replaceAll("/+$", "").split("/");
    return parts[parts.length - 1];
  }

  /** (Re)reads config.ini; without it every setting takes its default. */
  public static synchronized void loadConfigFile() {
    Properties prop = new Properties();
    if (getWorkPath() != null) {
      File file = new File(pathToSys() + "config.ini");
      if (file.isFile()) {
        try (InputStream in = new FileInputStream(file)) {
          prop.load(in);
        } catch (Exception e) {
          System.err.println("Config: cannot read " + file + ": " + e);
        }
      }
    }
    configProp = prop;
  }

  /** The value of the key, trimmed; "" when it is not set. */
  public static String getValue(String key) {
    String value = configProp.getProperty(key);
    return value == null ? "" : value.trim();
  }

  /** The value of the key, trimmed; null when it is not set. */
  public static String getIntValue(String key) {
    String value = configProp.getProperty(key);
    return value == null ? null : value.trim();
  }

  /** The value of the key, trimmed; defaultValue when it is not set or blank. */
  public static String getIntValue(String key, String defaultValue) {
    String value = getIntValue(key);
    return value == null || value.isEmpty() ? defaultValue : value;
  }

  /** The path that the key names, relative to the work directory, as an absolute path. */
  public static String getValueWithPath(String key) {
    return getWorkPath() + "/" + getValue(key);
  }

  /** The path that the key names (else defaultPath), relative to the work directory, as an absolute path. */
  public static String getValueWithPath(String key, String defaultPath) {
    return getWorkPath() + "/" + getIntValue(key, defaultPath);
  }
}
