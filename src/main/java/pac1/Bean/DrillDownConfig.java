package pac1.Bean;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The drill-down settings: the keywords of [work]/webapps/sys/ddrConfig.ini ("keyword = value"
 * lines), read once by init and forgotten by destroy.
 */
public class DrillDownConfig {
  private static Properties params;

  public static synchronized void init() {
    if (params != null) {
      return;
    }
    Properties props = new Properties();
    try (InputStream in = new FileInputStream(Config.getWorkPath() + "/webapps/sys/ddrConfig.ini")) {
      props.load(in);
    } catch (Exception e) {
      // no file: no keywords
    }
    params = props;
  }

  public static synchronized void destroy() {
    params = null;
  }

  /** The keywords read, in name order. */
  public static synchronized String showAllConfigParams() {
    return params == null ? "{}" : new TreeMap<Object, Object>(params).toString();
  }
}
