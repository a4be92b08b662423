package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A page dump file of a test run: where it lies (in the partition folder when the run has
 * partitions) and what kind of file it is.
 */
public class PageDumpUtils {
  private final int testRun;
  private final long partition;
  private final String scriptName;
  private final String flowName;
  private final ScriptUrlInfo scriptUrlInfo;
  private final String projectName;
  private final String subProjectName;
  private String userName;
  private String pageDumpPath;

  public PageDumpUtils(int testRun, long partition, String scriptName, String flowName, ScriptUrlInfo scriptUrlInfo, String projectName, String subProjectName) {
    this.testRun = testRun;
    this.partition = partition;
    this.scriptName = scriptName;
    this.flowName = flowName;
    this.scriptUrlInfo = scriptUrlInfo;
    this.projectName = projectName;
    this.subProjectName = subProjectName;
  }

  /** Whether the logs of the test run are kept in partitions (it has a common_files folder). */
  public static boolean checkPartition(String testRun) {
    return new File(Config.getWorkPath() + "/logs/TR" + testRun + "/common_files").isDirectory();
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /** Sets the page dump file, relative to the logs of the run (or of its partition). */
  public void changePageDumpURLPath(String path) {
    pageDumpPath = Config.getWorkPath() + "/logs/TR" + testRun + (partition > 0 ? "/" + partition : "") + "/" + path;
  }

  /** "html", "jpeg", "png", "gif", "pdf", "json" or "" by the first bytes of the file. */
  public String getFileType() {
    if (pageDumpPath == null) {
      return "";
    }
    byte[] b = new byte[8];
    int n;
    try (InputStream in = new FileInputStream(pageDumpPath)) {
      n = in.read(b);
    } catch (Exception e) {
      return "";
    }
    if (n >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
      return "jpeg";
    }
    if (n >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
      return "png";
    }
    String head = new String(b, 0, Math.max(n, 0)).trim().toLowerCase();
    if (head.startsWith("gif8")) {
      return "gif";
    }
    if (head.startsWith("%pdf")) {
      return "pdf";
    }
    if (head.startsWith("{") || head.startsWith("[")) {
      return "json";
    }
    return head.startsWith("<") ? "html" : "";
  }
}
