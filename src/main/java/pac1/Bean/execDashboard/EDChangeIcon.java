package pac1.Bean.execDashboard;

import java.util.HashMap;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * The icons of the executive dashboard's instances: the type of each instance (tier&gt;server&gt;instance)
 * of a test run comes from webapps/logs/TR&lt;n&gt;/instanceType.conf under the work directory, one
 * "tier&gt;server&gt;instance|type" a line; the icon of an instance is "&lt;type&gt;.png" (lower case),
 * "default.png" for an instance of unknown type.
 */
public class EDChangeIcon {
  private final HashMap<String, String> instanceTypeMap = new HashMap<String, String>();

  public EDChangeIcon(int testRun, int debugLevel) {
    Vector<String> lines = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/instanceType.conf");
    if (lines != null) {
      for (String line : lines) {
        String[] fields = rptUtilsBean.split(line.trim(), "|");
        if (fields.length >= 2 && !fields[0].trim().isEmpty()) {
          instanceTypeMap.put(fields[0].trim(), fields[1].trim());
        }
      }
    }
    if (debugLevel > 0) {
      Log.debugLog("EDChangeIcon", "EDChangeIcon", String.valueOf(testRun), "", instanceTypeMap.size() + " instance types");
    }
  }

  /** The type of each instance, by tier>server>instance. */
  public HashMap<String, String> getInstanceTypeMap() {
    return instanceTypeMap;
  }

  /** The icon of the instance. */
  public static String getTierIcon(String vector, HashMap<String, String> instanceTypeMap) {
    String type = instanceTypeMap == null ? null : instanceTypeMap.get(vector);
    return type == null || type.isEmpty() ? "default.png" : type.toLowerCase() + ".png";
  }
}
