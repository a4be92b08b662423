package TransactionTracingEX.operationBean;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Config;

/**
 * Names used by transaction tracing that come from files of the work directory: the display names
 * given to backends (sys/ndBackendRename.properties, actual name = display name) and the API
 * information shown for method patterns (sys/ndAPIPattern.properties, pattern = API info).
 */
public class TransactionTracing {
  /** Above 1, tracing code logs its detail. */
  public static int transactionDebugFlag = 0;
  private static final Map<String, String> apiInfoForPattern = new ConcurrentHashMap<String, String>();

  private static Properties load(String name) {
    Properties props = new Properties();
    try (InputStream in = new FileInputStream(Config.getWorkPath() + "/webapps/sys/" + name)) {
      props.load(in);
    } catch (Exception e) {
      // no such file: nothing renamed, no API info
    }
    return props;
  }

  /** The display name given to a backend, or its own name when none is given. */
  public static String getNameFromPropertiesFile(String backendName) {
    if (backendName == null) {
      return null;
    }
    return load("ndBackendRename.properties").getProperty(backendName, backendName);
  }

  /** Reloads the API information of the method patterns. */
  public static void setAPIInfoForPattern() {
    apiInfoForPattern.clear();
    Properties props = load("ndAPIPattern.properties");
    for (String key : props.stringPropertyNames()) {
      apiInfoForPattern.put(key, props.getProperty(key));
    }
  }

  /** The API information of the first pattern contained in the method, or "-". */
  public static String getAPIInfoForPattern(String method) {
    for (Map.Entry<String, String> e : apiInfoForPattern.entrySet()) {
      if (method != null && method.contains(e.getKey())) {
        return e.getValue();
      }
    }
    return "-";
  }
}
