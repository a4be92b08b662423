/*
 * Loads a properties file from the work path's webapps/sys directory into one static Properties
 * object that every caller shares, and serves keyed lookups from it. The getters load lazily when
 * the object is still null, and constructing an instance reloads it. If reading fails, the code
 * copies the .bkp file over the main file and loads that copy instead.
 */
package com.dorrerio.dbmonitoring.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class DBMonitoringConfigProperties implements Serializable {

  private static final long serialVersionUID = 8797079777378578766L;

  private static final Logger logger = LogManager.getLogger(DBMonitoringConfigProperties.class);
  static String workPath = null;
  /**
   * Stays null until the first load. Every load assigns a fresh Properties near its start, so a
   * reload replaces the whole set rather than merging into it.
   */
  private static Properties configProp = null;

  /**
   * Reloads the shared properties. Failures are logged only at debug level, so creating an
   * instance never fails because of loading.
   */
  public DBMonitoringConfigProperties() {
    try {
      loadConfigFile();
    } catch (Exception e) {
      logger.debug("Exception in loadConfigFile ", e);
    }
  }

  public static void loadConfigFile() {
    try {

      logger.debug("Method Called.");

      configProp = new Properties();
      String configPath = Config.getWorkPath() + "/webapps/sys/dbMonitoringConfig.properties";

      File configFile = new File(configPath);

      // avoid configuration files reading in windows enviroment.
      String osname = System.getProperty("os.name");
      // On Windows the method returns with the freshly created, empty Properties, so every lookup
      // there falls back to its default value.
      if (osname != null && osname.trim().toLowerCase().startsWith("win")) {
        logger.debug("Preventing configuration files reading in windows enviroment.");
        return;
      }

      try (FileInputStream in = new FileInputStream(configFile)) {
        configProp.load(in);
      }

    } catch (Exception e) {
      // Any failure above, such as a missing file, triggers recovery: the backup is copied over
      // the main file and the main file is read again. If that also fails, the error is only
      // logged and the properties stay empty or partly loaded.
      logger.error("Exception Occured : ", e);
      String configPathBackUpFile = Config.getWorkPath() + "/webapps/sys/dbMonitoringConfig.properties.bkp";
      File backupFile = new File(configPathBackUpFile);

      String configPathOiginalFile = Config.getWorkPath() + "/webapps/sys/dbMonitoringConfig.properties";

      File configFile = new File(configPathOiginalFile);

      try {
        copyFileUsingStream(backupFile, configFile);
        configProp = new Properties();
        try (FileInputStream in = new FileInputStream(configFile)) {
          configProp.load(in);
        }

      } catch (IOException e1) {
        logger.error("Exception Occured :", e1);
      }

    }
  }

  /**
   * Copies source to dest in 1 KB chunks, overwriting dest. Errors while opening, reading or
   * writing are logged and swallowed, so the caller only sees an IOException raised while closing
   * in the finally block. A failed copy can leave dest truncated.
   */
  public static void copyFileUsingStream(File source, File dest) throws IOException {
    logger.debug("Method Called.");
    InputStream is = null;
    OutputStream os = null;

    try {
      is = new FileInputStream(source);
      os = new FileOutputStream(dest);
      byte[] buffer = new byte[1024];
      int length;
      while ((length = is.read(buffer)) > 0) {
        os.write(buffer, 0, length);
      }
      is.close();
      os.close();
    } catch (Exception e) {
      logger.error("Exception in loadConfigFile ", e);
    } finally {
      try {
        if (is != null) {
          is.close();
        }
      } finally {
        if (os != null) {
          os.close();
        }
      }
    }
  }

  /**
   * Returns the trimmed value for key, loading the file first if nothing has been loaded yet. A
   * missing key or an empty string yields DefaultValue, while a value of only spaces is kept and
   * trims to an empty string. Example: "port= 1433 " returns "1433".
   */
  public static String getKeyWordValue(String key, String DefaultValue) {
    if (configProp == null) {
      loadConfigFile();
    }
    String value = configProp.getProperty(key);
    if (value == null || value.equals("")) {
      value = DefaultValue;
    }
    return value.trim();
  }

  /**
   * Returns the shared object itself, so changes made by a caller are seen by all later lookups
   * until the next load replaces it.
   */
  public static Properties getConfigProp() {
    if (configProp == null)
      loadConfigFile();
    return configProp;
  }

}
