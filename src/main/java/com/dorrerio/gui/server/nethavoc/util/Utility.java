package com.dorrerio.gui.server.nethavoc.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class Utility
{
  private static final Logger logger = LogManager.getLogger(Utility.class);

  /**
   * Servers of a test run by display name, with their IP address as value, read from
   * webapps/logs/TR<testRun>/topology/ServerDisplayIP.conf under the work path: one server a line,
   * "displayName ip". Blank lines and lines starting with # are skipped. Returns an empty map when
   * the file cannot be read.
   */
  public static Map<String, String> getDisplayIPMap(int testRun)
  {
    Map<String, String> displayIPMap = new LinkedHashMap<String, String>();
    Path file = Paths.get(Config.getWorkPath(), "webapps", "logs", "TR" + testRun, "topology", "ServerDisplayIP.conf");
    try
    {
      for (String line : Files.readAllLines(file))
      {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#"))
          continue;
        String[] fields = line.split("\\s+");
        if (fields.length >= 2)
          displayIPMap.put(fields[0], fields[1]);
      }
    }
    catch (IOException e)
    {
      logger.error("Cannot read server display names of test run {} from {}", testRun, file, e);
    }
    return displayIPMap;
  }
}
