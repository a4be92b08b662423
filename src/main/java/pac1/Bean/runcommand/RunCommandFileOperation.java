package pac1.Bean.runcommand;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * The files of the run commands under sys/ of the work directory: run_command.dat holds the
 * commands that come with the product, site_run_command.dat those the users add. Each command is a
 * line of 17 '|'-separated fields: group, display name, actual command, role, server type, filter
 * keyword, view type, header (YES/NO), separator, UI arguments, max inline arguments, five unused
 * fields (NA) and the description. Blank lines and lines starting with '#' are skipped.
 */
public class RunCommandFileOperation {
  private static final Logger logger = LogManager.getLogger(RunCommandFileOperation.class);

  public static final String SYSTEM_FILE = "run_command.dat";
  public static final String SITE_FILE = "site_run_command.dat";

  /** { system command lines, user command lines }, each an ArrayList<String>. */
  public Object[] getAllFilesCommandsList() {
    return new Object[] { readCommands(SYSTEM_FILE), readCommands(SITE_FILE) };
  }

  /** Replaces the user commands by the given lines; a failure is added to errMsg. */
  public void saveDataInFiles(ArrayList<String> cmdList, StringBuffer errMsg) {
    File file = getFile(SITE_FILE);
    try {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), cmdList, StandardCharsets.UTF_8);
    } catch (IOException e) {
      logger.error("Cannot write {}", file, e);
      errMsg.append("ERROR: cannot save the commands in ").append(file.getName()).append(".");
    }
  }

  static File getFile(String name) {
    return new File(Config.getWorkPath() + "/sys/" + name);
  }

  static ArrayList<String> readCommands(String name) {
    ArrayList<String> commands = new ArrayList<String>();
    File file = getFile(name);
    if (!file.isFile()) {
      return commands;
    }
    try {
      List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
      for (String line : lines) {
        if (!line.trim().isEmpty() && !line.startsWith("#")) {
          commands.add(line);
        }
      }
    } catch (IOException e) {
      logger.error("Cannot read {}", file, e);
    }
    return commands;
  }
}
