package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Runs a command of the product (or of the system) and gives its output lines (stdout and stderr
 * together). A command without a '/' is looked up first in the product's bin directory (system
 * property dashboard.binPath, else env DASHBOARD_BIN_PATH, else bin/ of the work directory), then on
 * the PATH. The arguments are split into words as a shell does (quotes and backslashes); a line with
 * shell syntax outside quotes ($, ;, |, &, <, >, `) runs as written through /bin/sh -c. When the
 * command fails, the output ends with the line "ERROR: exit value N". The command runs as the server's own user: userName/runAsUser name the
 * product user it is run for. The command gets the server's settings (system properties dashboard.*)
 * in its environment, e.g. dashboard.db.url as DASHBOARD_DB_URL.
 */
public class CmdExec {
  private static final String ERROR_PREFIX = "ERROR: exit value ";

  private int exitValue;

  /** The output lines of the command; they end with an ERROR line when it failed. */
  public Vector<String> getResultByCommand(String cmdName, String args, int cmdType, String userName, String runAsUser) {
    Vector<String> out = new Vector<String>();
    run(out, cmdName, args, null);
    return out;
  }

  /** Adds the output lines of the command to out; true when it succeeded. */
  public boolean getResultByCommand(Vector out, String cmdName, String args, int cmdType, String userName, String runAsUser) {
    return run(out, cmdName, args, null);
  }

  /** As getResultByCommand(Vector, ...); module names the part that runs it. */
  public boolean getResultByCommand(Vector out, String cmdName, String args, int cmdType, String userName, String runAsUser, String module) {
    return run(out, cmdName, args, null);
  }

  /** The output lines of the command up to the line eof (procName names the run); out gets them too when given. */
  public Vector<String> getResultByCommandExtendedVersion(Vector<String> out, String cmdName, String args, int cmdType, String userName,
      String runAsUser, String procName, String eof) {
    Vector<String> result = out == null ? new Vector<String>() : out;
    run(result, cmdName, args, eof);
    return result;
  }

  public Vector<String> getResultByCommandExtendedVersionNetHavoc(Vector<String> out, String cmdName, String args, int cmdType, String userName,
      String runAsUser, String procName, String eof) {
    return getResultByCommandExtendedVersion(out, cmdName, args, cmdType, userName, runAsUser, procName, eof);
  }

  /** The output lines of the command that the user runs for the module. */
  public Vector<String> executeCommandByUserName(String cmdName, String args, int cmdType, String userName, String runAsUser, String module) {
    return getResultByCommand(cmdName, args, cmdType, userName, runAsUser);
  }

  /** The exit value of the last command run. */
  public int getExitValue() {
    return exitValue;
  }

  /** The exit value of the command whose output this is (0 when it did not fail). */
  public int getExitValue(Vector out) {
    if (out != null && !out.isEmpty()) {
      String last = String.valueOf(out.lastElement());
      if (last.startsWith(ERROR_PREFIX)) {
        try {
          return Integer.parseInt(last.substring(ERROR_PREFIX.length()).trim());
        } catch (NumberFormatException e) {
          return exitValue;
        }
      }
    }
    return 0;
  }

  @SuppressWarnings("unchecked")
  private boolean run(Vector out, String cmdName, String args, String eof) {
    List<String> command = new ArrayList<String>();
    List<String> words = words(args);
    if (words == null) {
      command.add("/bin/sh");
      command.add("-c");
      command.add("'" + resolve(cmdName).replace("'", "'\\''") + "' " + args);
    } else {
      command.add(resolve(cmdName));
      command.addAll(words);
    }
    try {
      ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
      for (String name : System.getProperties().stringPropertyNames()) {
        if (name.startsWith("dashboard.")) {
          builder.environment().put(name.replace('.', '_').toUpperCase(), System.getProperty(name));
        }
      }
      Process process = builder.start();
      process.getOutputStream().close();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
        String line;
        boolean ended = false;
        while ((line = reader.readLine()) != null) {
          if (eof != null && line.equals(eof)) {
            ended = true;
          }
          if (!ended) {
            out.add(line);
          }
        }
      }
      exitValue = process.waitFor();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      exitValue = -1;
    } catch (Exception e) {
      out.add("Cannot run " + cmdName + ": " + e.getMessage());
      exitValue = 127;
    }
    if (exitValue != 0) {
      out.add(ERROR_PREFIX + exitValue);
    }
    return exitValue == 0;
  }

  private static String resolve(String cmdName) {
    if (cmdName.contains("/")) {
      return cmdName;
    }
    String binPath = System.getProperty("dashboard.binPath", System.getenv("DASHBOARD_BIN_PATH"));
    if (binPath == null && Config.getWorkPath() != null) {
      binPath = Config.getWorkPath() + "/bin";
    }
    if (binPath != null) {
      File file = new File(binPath, cmdName);
      if (file.canExecute()) {
        return file.getPath();
      }
    }
    return cmdName;
  }

  /** The words of the argument string, split as a shell splits them (quotes and backslashes); null when it needs a shell. */
  private static List<String> words(String args) {
    List<String> words = new ArrayList<String>();
    if (args == null) {
      return words;
    }
    StringBuilder word = new StringBuilder();
    boolean inWord = false;
    char quote = 0;
    for (int i = 0; i < args.length(); i++) {
      char c = args.charAt(i);
      if (quote != 0) {
        if (c == quote) {
          quote = 0;
        } else if (c == '\\' && quote == '"' && i + 1 < args.length() && "\"\\$`".indexOf(args.charAt(i + 1)) >= 0) {
          word.append(args.charAt(++i));
        } else {
          word.append(c);
        }
      } else if (c == '\'' || c == '"') {
        quote = c;
        inWord = true;
      } else if (c == '\\' && i + 1 < args.length()) {
        word.append(args.charAt(++i));
        inWord = true;
      } else if (Character.isWhitespace(c)) {
        if (inWord) {
          words.add(word.toString());
          word.setLength(0);
          inWord = false;
        }
      } else if ("$;|&<>`".indexOf(c) >= 0) {
        return null;
      } else {
        word.append(c);
        inWord = true;
      }
    }
    if (inWord) {
      words.add(word.toString());
    }
    return words;
  }
}
