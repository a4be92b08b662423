package pac1.Bean.Reporting;

import pac1.Bean.Config;

/** Settings shared by the report writers. */
public class ReportingUtils {
  /** The work directory (images such as webapps/netstorm/images/logo.png are read under it). */
  public static String workPath = Config.getWorkPath();
}
