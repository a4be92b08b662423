package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * Settings of the executive dashboard, read from webapps/sys/KPIConfig.ini under the work
 * directory (key=value lines).
 */
public class EDConfig {
  private static final Logger logger = LogManager.getLogger(EDConfig.class);
  private static final Properties config = new Properties();
  private static int debugLevel = 0;


  public static void setDebugLevel(int level) {
    debugLevel = level;
  }

  /** Reads the settings file again; a missing file leaves no settings. */
  public static synchronized void loadConfig() {
    config.clear();
    File file = new File(Config.getWorkPath() + "/webapps/sys/KPIConfig.ini");
    if (!file.exists())
      return;
    try (InputStream in = new FileInputStream(file)) {
      config.load(in);
    } catch (Exception e) {
      logger.error("Unable to read {}", file, e);
    }
  }

}
