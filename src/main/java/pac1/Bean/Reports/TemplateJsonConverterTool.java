package pac1.Bean.Reports;

import java.io.File;

/** File helpers of the template converter. */
public class TemplateJsonConverterTool {

  /** Creates the folder (and its parents) when missing; returns whether it exists afterwards. */
  public static boolean createNewDir(String path) {
    File dir = new File(path);
    if (!dir.exists())
      dir.mkdirs();
    return dir.isDirectory();
  }
}
