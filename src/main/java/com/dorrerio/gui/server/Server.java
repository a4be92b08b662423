package com.dorrerio.gui.server;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import pac1.Bean.Config;

/**
 * Server-wide objects of the executive dashboard.
 */
public class Server {
  /** Public information the dashboard gives other views. */
  public static final NDPublicInfo ndPublicInfoObj = new NDPublicInfo();

  /** Public information of the dashboard. */
  public static class NDPublicInfo {
    private static final Logger logger = LogManager.getLogger(NDPublicInfo.class);

    /**
     * The system status view's configuration (webapps/sys/systemStatusConfig.json under the work
     * directory), null when there is none.
     */
    public JsonObject getSystemStatConf() {
      File file = new File(Config.getWorkPath() + "/webapps/sys/systemStatusConfig.json");
      if (!file.exists())
        return null;
      try (Reader reader = new FileReader(file)) {
        return JsonParser.parseReader(reader).getAsJsonObject();
      } catch (Exception e) {
        logger.error("Unable to read {}", file, e);
        return null;
      }
    }
  }
}
