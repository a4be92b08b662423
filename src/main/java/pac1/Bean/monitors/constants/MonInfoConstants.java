package pac1.Bean.monitors.constants;

import pac1.Bean.Config;

/**
 * Paths of the monitor configuration files under the work directory, fixed at class load.
 */
public class MonInfoConstants {

  /** The data driven UI files (one json per monitor type). */
  public static String DATA_DRIVEN_FILE_PATH = Config.getWorkPath() + "/webapps/sys/new_generic_ui_config/";

  /** The default monitor files, one <tech>.json per technology. */
  public static String DEFAULT_MON_FILE_DIR = Config.getWorkPath() + "/webapps/sys/default_mon";

  /** The monitors applied automatically (a saved monitor configuration). */
  public static String DEFAULT_MON_FILE_PATH = DEFAULT_MON_FILE_DIR + "/DorrerioMonitoring.json";

  /** The kubeconfig files of the clusters, <cluster>_config. */
  public static String KUB_CONF_PATH = Config.getWorkPath() + "/netHavoc/kubernetes/conf/";

  /** The list of configured clusters (a json array). */
  public static String KUB_CLUSTER_LIST_PATH = KUB_CONF_PATH + "clusterList.json";
}
