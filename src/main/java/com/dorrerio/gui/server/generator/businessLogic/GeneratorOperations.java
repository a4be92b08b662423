package com.dorrerio.gui.server.generator.businessLogic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * Operations on the generator servers. The server configuration is the file
 * webapps/sys/generatorServer.conf under the work directory: one "KEY VALUE" pair a line, with
 * lines starting with '#' left out.
 */
public class GeneratorOperations {

  private static final Logger logger = LogManager.getLogger(GeneratorOperations.class);

  public Map<String, String> getGeneratorServerConfig() {
    Map<String, String> config = new HashMap<String, String>();
    File file = new File(Config.getWorkPath() + "/webapps/sys/generatorServer.conf");
    if (!file.isFile())
      return config;
    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
      String line;
      while ((line = reader.readLine()) != null) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#"))
          continue;
        String[] pair = line.split("\\s+", 2);
        config.put(pair[0], pair.length > 1 ? pair[1].trim() : "");
      }
    } catch (Exception e) {
      logger.error("Error while reading generator server config {}", file, e);
    }
    return config;
  }
}
