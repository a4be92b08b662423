package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Opens a scenario's configuration file and gives its keywords. A scenario "project/subProject/name"
 * is the file &lt;scenarioPath&gt;/project/subProject/name.conf (setting scenarioPath, default
 * webapps/scenarios, under the work directory); "TestRun/&lt;n&gt;/name" is the copy of the scenario
 * that test run n ran with, webapps/logs/TR&lt;n&gt;/name.conf. Each line of a scenario file is a
 * keyword followed by its values; lines starting with '#' are comments. A keyword on several lines
 * (SGRP, SCHEDULE, ...) has the values of its lines joined by '|'.
 */
public class FileBean {
  private final String userName;
  private Properties keywords;

  /**
   * @param mode the access the caller wants ("0" read, "2" read a test run's copy)
   * @param userName the user for whom the file is read
   * @param permissions the file mode (e.g. 0x9c) the caller expects
   */
  public FileBean(String mode, String userName, int permissions) {
    this.userName = userName;
  }

  /** Reads the scenario; false (with the reason in errMsg) when it cannot. */
  public boolean openScenFile(String scenName, boolean forWrite, StringBuffer errMsg) {
    return read(scenarioFile(scenName), errMsg);
  }

  /** As openScenFile(); for a profile copied into the scenarios, originalScenName names the scenario it came from. */
  public boolean openScenFile(String scenName, boolean forWrite, StringBuffer errMsg, boolean isProfile, String originalScenName, String owner) {
    return read(scenarioFile(scenName), errMsg);
  }

  /** Reads the copy of the scenario ("TestRun/<n>/name") that a test run ran with. */
  public boolean openTestRunScenFile(String scenName, StringBuffer errMsg) {
    return read(scenarioFile(scenName), errMsg);
  }

  /** The keywords of the scenario opened last (keyword -> its values); empty when none could be read. */
  public Properties getKeyValues(String scenName, StringBuffer errMsg) {
    if (keywords == null) {
      read(scenarioFile(scenName), errMsg);
    }
    return keywords;
  }

  static File scenarioFile(String scenName) {
    String name = scenName.startsWith("/") ? scenName.substring(1) : scenName;
    if (name.startsWith("TestRun/")) {
      String[] parts = name.split("/", 3);
      if (parts.length == 3) {
        return new File(Config.getWorkPath() + "/webapps/logs/TR" + parts[1] + "/" + parts[2] + ".conf");
      }
    }
    return new File(Config.getValueWithPath("scenarioPath", "webapps/scenarios") + "/" + name + ".conf");
  }

  private boolean read(File file, StringBuffer errMsg) {
    keywords = new Properties();
    if (!file.isFile()) {
      errMsg.append("Scenario file ").append(file.getName()).append(" does not exist.");
      return false;
    }
    try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
      Properties lines = new Properties();
      StringBuilder text = new StringBuilder();
      char[] buffer = new char[8192];
      int n;
      while ((n = reader.read(buffer)) > 0) {
        text.append(buffer, 0, n);
      }
      for (String line : text.toString().split("\\r?\\n")) {
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("#")) {
          continue;
        }
        String[] parts = trimmed.split("\\s+", 2);
        String previous = lines.getProperty(parts[0]);
        lines.setProperty(parts[0], (previous == null ? "" : previous + "|") + (parts.length > 1 ? parts[1] : ""));
      }
      keywords = lines;
      return true;
    } catch (Exception e) {
      errMsg.append("Cannot read scenario file ").append(file.getName()).append(" for ").append(userName).append(": ").append(e.getMessage());
      return false;
    }
  }
}
