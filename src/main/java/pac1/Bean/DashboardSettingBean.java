package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import com.dorrerio.monitors.constants.MonLogMetricConstant;

/**
 * Saves settings into config.ini under the work directory (then Config.loadConfigFile() reads them
 * again). The log monitor's settings (monitor.nf.*) are collected with the setters and written
 * together by updateConfigFile(); a setting set to null is removed.
 */
public class DashboardSettingBean {
  private final Map<String, String> changes = new LinkedHashMap<String, String>();

  /** @param settingType the kind of settings the caller saves (2: dashboard settings, 4: log monitor settings); all go to config.ini */
  public DashboardSettingBean(int settingType) {
  }

  public void setNfBaseUrl(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_MAIN_BASE_URL, value);
  }

  public void setNfHost(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_HOST, value);
  }

  public void setNfPort(int value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_PORT, String.valueOf(value));
  }

  public void setNfEnv(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_ENV, value);
  }

  public void setNfIndexPattern(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_INDEX_PATTERN, value);
  }

  public void setNfProtocol(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_SECURE, value);
  }

  public void setNfProxyHost(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_PROXY_HOST, value);
  }

  /** A port below 1 removes the proxy port. */
  public void setNfProxyPort(int value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_PROXY_PORT, value > 0 ? String.valueOf(value) : null);
  }

  public void setNfUser(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_PROXY_USER, value);
  }

  public void setNfPwd(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_PROXY_PWD, value);
  }

  public void setNfQueryURL(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_QUERY_URL, value);
  }

  public void setNfGetEnvIdxURL(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_GET_ENV_IDX_URL, value);
  }

  public void setNfGetSaveQueryURL(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_GET_SAVE_QUERY_URL, value);
  }

  public void setNfGetSaveQueryContentURL(String value) {
    changes.put(MonLogMetricConstant.MONITOR_NF_GET_SAVE_QUERY_CONTENT_URL, value);
  }

  /** Writes the settings set on this bean into config.ini. */
  public synchronized boolean updateConfigFile() {
    return save(changes);
  }

  /** Writes one setting into config.ini and reads the settings again. */
  public boolean updateDashboardConfigProperties(String key, String value) {
    Map<String, String> change = new LinkedHashMap<String, String>();
    change.put(key, value);
    boolean saved = save(change);
    Config.loadConfigFile();
    return saved;
  }

  private static synchronized boolean save(Map<String, String> settings) {
    File file = new File(Config.pathToSys() + "config.ini");
    Properties properties = new Properties();
    try {
      if (file.isFile()) {
        try (InputStream in = new FileInputStream(file)) {
          properties.load(in);
        }
      } else {
        file.getParentFile().mkdirs();
      }
      for (Map.Entry<String, String> setting : settings.entrySet()) {
        if (setting.getValue() == null) {
          properties.remove(setting.getKey());
        } else {
          properties.setProperty(setting.getKey(), setting.getValue());
        }
      }
      try (OutputStream out = new FileOutputStream(file)) {
        properties.store(out, null);
      }
      return true;
    } catch (Exception e) {
      Log.errorLog("DashboardSettingBean", "save", "", "", "Cannot write " + file + ": " + e);
      return false;
    }
  }
}
