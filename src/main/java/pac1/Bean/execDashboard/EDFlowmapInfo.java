package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * The saved flow maps under webapps/&lt;flow map dir&gt; in the work directory: one folder per flow
 * map, and FlowmapInfo.properties holding per data center the shared flow maps
 * ("&lt;dc&gt;.shared", comma separated) and the system default ("&lt;dc&gt;.systemDefault"), and per
 * user the default flow map ("&lt;user&gt;.&lt;dc&gt;.default").
 */
public class EDFlowmapInfo {
  private static final Logger logger = LogManager.getLogger(EDFlowmapInfo.class);
  static final String INFO_FILE = "FlowmapInfo.properties";
  private final File dir;

  public EDFlowmapInfo(String flowMapDir) {
    this.dir = new File(Config.getWorkPath() + "/webapps/" + flowMapDir);
  }

  static Properties readInfo(File dir) {
    Properties p = new Properties();
    File file = new File(dir, INFO_FILE);
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        p.load(in);
      } catch (Exception e) {
        logger.error("Unable to read {}", file, e);
      }
    }
    return p;
  }

  /** The flow map folders except the default one, sorted and comma separated. */
  static String flowmapNames(File dir) {
    TreeSet<String> names = new TreeSet<String>();
    File[] files = dir.listFiles(File::isDirectory);
    if (files != null)
      for (File f : files)
        if (!f.getName().equals("default"))
          names.add(f.getName());
    return String.join(",", names);
  }

  /** The flow maps that the user sees in the data center. */
  public EDFlowmapDetail getFlowmap(String userName, String dcName) {
    Properties info = readInfo(dir);
    EDFlowmapDetail detail = new EDFlowmapDetail();
    detail.defaultFlowmap = info.getProperty(userName + "." + dcName + ".default", "default");
    detail.flowmapList = flowmapNames(dir);
    detail.sharedFlowmapList = info.getProperty(dcName + ".shared", "");
    detail.systemDefaultFM = info.getProperty(dcName + ".systemDefault", "");
    return detail;
  }

  /** The flow maps of a user: default, all saved, shared and system default (comma separated lists). */
  public static class EDFlowmapDetail {
    private String defaultFlowmap;
    private String flowmapList;
    private String sharedFlowmapList;
    private String systemDefaultFM;

    public String getDefaultFlowmap() {
      return defaultFlowmap;
    }

    public String getFlowmapList() {
      return flowmapList;
    }

    public String getSharedFlowmapList() {
      return sharedFlowmapList;
    }

    public String getSystemDefaultFM() {
      return systemDefaultFM;
    }
  }
}
