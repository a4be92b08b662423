package com.dorrerio.gui.server.webdashboard.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs the commands of a multi-node setup (node, npm and the server admin command for another
 * machine) and, as a task, starts the node server of this machine. A command line is split into
 * words, with double quotes grouping words, and run without a shell.
 */
public class MultiDcOperationHandler implements Runnable {

  private static final Logger logger = LogManager.getLogger(MultiDcOperationHandler.class);
  private static final long COMMAND_TIMEOUT_SECONDS = 120;
  private static final String START_SCRIPT = "/IntegratedNodeServer/bin/start_node_server";

  private final String nodeAppsDirectory;

  public MultiDcOperationHandler(String nodeAppsDirectory) {
    this.nodeAppsDirectory = nodeAppsDirectory;
  }

  /** Starts the node server of this machine from the nodeapps directory. */
  @Override
  public void run() {
    String script = nodeAppsDirectory + START_SCRIPT;
    if (!new File(script).canExecute()) {
      logger.error("Node server start script {} is missing", script);
      return;
    }
    if (!executeNodeCommand("\"" + script + "\""))
      logger.error("Node server could not be started with {}", script);
  }

  /** True when the command ran and ended with exit code 0. */
  public static boolean executeNodeCommand(String command) {
    return run(command, null);
  }

  /** True when the command succeeds and one line of its output is the controller's name. */
  public static boolean checkControllerName(String command, String controllerName) {
    List<String> output = new ArrayList<String>();
    if (!run(command, output))
      return false;
    for (String line : output)
      for (String word : line.trim().split("\\s+"))
        if (word.equals(controllerName) || word.endsWith("/" + controllerName))
          return true;
    return false;
  }

  /** Starts the node server of the named controller on the machine at controllerIP. */
  public static boolean startNodeServerOnOtherMachine(String controllerIP, String controllerName) {
    return executeNodeCommand("nsu_server_admin -s " + controllerIP + " -z 0 -c \"/home/dorrerio/" + controllerName
        + "/nodeapps" + START_SCRIPT + "\"");
  }

  private static boolean run(String command, List<String> output) {
    List<String> words = split(command);
    if (words.isEmpty())
      return false;
    try {
      Process process = new ProcessBuilder(words).redirectErrorStream(true).start();
      process.getOutputStream().close();
      long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(COMMAND_TIMEOUT_SECONDS);
      List<String> lines = new ArrayList<String>();
      // Read on a thread of its own: a background child may hold the output open after the command ends.
      Thread reader = new Thread(() -> {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
          String line;
          while ((line = in.readLine()) != null) {
            logger.debug("{}: {}", words.get(0), line);
            synchronized (lines) {
              lines.add(line);
            }
          }
        } catch (Exception e) {
          // the output ends early when the command is stopped
        }
      }, "MultiDcOperationHandler-output");
      reader.setDaemon(true);
      reader.start();
      if (!process.waitFor(COMMAND_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        process.destroyForcibly();
        return false;
      }
      reader.join(Math.max(1, deadline - System.currentTimeMillis()));
      if (output != null)
        synchronized (lines) {
          output.addAll(lines);
        }
      return process.exitValue() == 0;
    } catch (Exception e) {
      logger.error("Command {} failed: {}", words.get(0), e.getMessage());
      return false;
    }
  }

  private static List<String> split(String command) {
    List<String> words = new ArrayList<String>();
    StringBuilder word = new StringBuilder();
    boolean quoted = false;
    boolean inWord = false;
    for (char c : command.toCharArray()) {
      if (c == '"') {
        quoted = !quoted;
        inWord = true;
      } else if (Character.isWhitespace(c) && !quoted) {
        if (inWord)
          words.add(word.toString());
        word.setLength(0);
        inWord = false;
      } else {
        word.append(c);
        inWord = true;
      }
    }
    if (inWord)
      words.add(word.toString());
    return words;
  }
}
