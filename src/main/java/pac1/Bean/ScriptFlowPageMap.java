package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The scripts of a test run and the recorded URL of each page of their flows: a script is a folder
 * of [logs dir]/scripts/, a flow of it lists its pages in [flow].pages, one "pageName|url" a line.
 */
public class ScriptFlowPageMap {
  private String testRun;
  private String dir;
  private final List<String> scripts = new ArrayList<String>();

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  /** Reads the scripts of the logs directory given. */
  public void getScriptList(String logsDir) {
    dir = logsDir;
    scripts.clear();
    File[] files = new File(logsDir, "scripts").listFiles(File::isDirectory);
    if (files != null) {
      for (File f : files) {
        scripts.add(f.getName());
      }
    }
  }

  /** The recorded URL of a page of a flow of a script; null when the script has no such page. */
  public ScriptUrlInfo getUrlInfoForPage(String scriptName, String flowName, String pageName) throws java.io.IOException {
    if (dir == null || !scripts.contains(scriptName)) {
      return null;
    }
    File pages = new File(new File(new File(dir, "scripts"), scriptName), new File(flowName).getName() + ".pages");
    if (!pages.isFile()) {
      return null;
    }
    for (String line : Files.readAllLines(pages.toPath(), StandardCharsets.UTF_8)) {
      String[] f = line.split("\\|", 2);
      if (f.length == 2 && f[0].trim().equals(pageName)) {
        ScriptUrlInfo info = new ScriptUrlInfo();
        info.setPageName(pageName);
        info.setUrl(f[1].trim());
        return info;
      }
    }
    return null;
  }
}
