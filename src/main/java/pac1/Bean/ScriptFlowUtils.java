package pac1.Bean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;
import java.util.stream.Stream;

/**
 * Operations on the scripts of a workspace/profile, given as command-line options:
 * -o create|delete|list, -w workspace/profile, -s project/subproject[/script] (the script for create
 * and delete; list lists the scripts of project/subproject). Scripts are the directories
 * workspace/<w>/<p>/dorrerio/<project>/<subproject>/scripts/<script> of the work directory.
 * listOutput() gives the output lines ("ERROR: ..." on failure), or Boolean.FALSE when the options
 * are incomplete.
 */
public class ScriptFlowUtils {
  private String operation;
  private String wp;
  private String script;

  public void parseOption(String[] args) {
    for (int i = 0; i + 1 < args.length; i++) {
      if (args[i].equals("-o")) {
        operation = args[++i];
      } else if (args[i].equals("-w")) {
        wp = args[++i];
      } else if (args[i].equals("-s")) {
        script = args[++i];
      }
    }
  }

  public Object listOutput() {
    if (operation == null || wp == null || script == null || wp.split("/").length != 2) {
      return Boolean.FALSE;
    }
    Vector<String> out = new Vector<String>();
    String[] parts = script.split("/");
    try {
      File profile = inside(new File(Config.getWorkPath() + "/workspace").getCanonicalFile(), wp + "/dorrerio");
      if (operation.equals("list")) {
        if (parts.length != 2) {
          return Boolean.FALSE;
        }
        File dir = inside(profile, parts[0] + "/" + parts[1] + "/scripts");
        String[] names = dir.list((d, n) -> new File(d, n).isDirectory());
        if (names != null) {
          Arrays.sort(names);
          out.addAll(Arrays.asList(names));
        }
        return out;
      }
      if (parts.length != 3) {
        return Boolean.FALSE;
      }
      File dir = inside(profile, parts[0] + "/" + parts[1] + "/scripts/" + parts[2]);
      if (operation.equals("create")) {
        if (dir.exists()) {
          out.add("ERROR: script " + script + " already exists");
        } else if (dir.mkdirs()) {
          out.add("Script " + script + " created");
        } else {
          out.add("ERROR: cannot create script " + script);
        }
      } else if (operation.equals("delete")) {
        if (!dir.isDirectory()) {
          out.add("ERROR: script " + script + " does not exist");
        } else {
          try (Stream<Path> walk = Files.walk(dir.toPath())) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
          }
          out.add("Script " + script + " deleted");
        }
      } else {
        out.add("ERROR: unknown operation " + operation);
      }
    } catch (IOException e) {
      out.add("ERROR: " + e.getMessage());
    }
    return out;
  }

  private static File inside(File base, String relative) throws IOException {
    File file = new File(base, relative).getCanonicalFile();
    if (!file.toPath().startsWith(base.toPath())) {
      throw new IOException("Path is outside of the workspace: " + relative);
    }
    return file;
  }
}
