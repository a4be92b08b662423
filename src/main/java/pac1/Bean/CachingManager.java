package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * File cache of drill-down report results: one file per request key under
 * [work]/webapps/logs/ddrCache/[cache id or test run]/[report id]/[hash of the key].json.
 */
public class CachingManager {
  private static final Logger logger = LogManager.getLogger(CachingManager.class);

  private static File dir(int reportId, String cacheId) {
    return new File(Config.getWorkPath() + "/webapps/logs/ddrCache/" + new File(String.valueOf(cacheId)).getName() + "/" + reportId);
  }

  /** The key of a request: its parameters in name order, as name=value joined by '&'. */
  public static String getKeyForCaching(TreeMap<String, String> inputCmdMap) {
    StringBuilder key = new StringBuilder();
    for (Map.Entry<String, String> e : inputCmdMap.entrySet()) {
      if (key.length() > 0) {
        key.append('&');
      }
      key.append(e.getKey()).append('=').append(e.getValue());
    }
    return key.toString();
  }

  /** The cached result of the key, or "" when none is cached. */
  public static String InitCache(String key, int reportId, String cacheId) {
    String data = getDataFromFile(key.hashCode(), reportId, cacheId);
    return data == null ? "" : data;
  }

  /** The cached result stored under the hash, or null when none is cached. */
  public static String getDataFromFile(int hash, int reportId, String cacheId) {
    File file = new File(dir(reportId, cacheId), hash + ".json");
    try {
      return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    } catch (Exception e) {
      logger.error("Cache read failed: {}", e.getMessage());
      return null;
    }
  }

  public static void saveDataIntoFile(int hash, String json, int reportId, String cacheId) {
    try {
      File d = dir(reportId, cacheId);
      d.mkdirs();
      Files.write(new File(d, hash + ".json").toPath(), String.valueOf(json).getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      logger.error("Cache write failed: {}", e.getMessage());
    }
  }

  /** Removes every cached result of the report; true when nothing of it is left. */
  public static boolean clearDataFromCache(String reportId, String cacheId) {
    File d = dir(Integer.parseInt(reportId.trim()), cacheId);
    File[] files = d.listFiles();
    if (files != null) {
      for (File f : files) {
        f.delete();
      }
    }
    d.delete();
    return !d.exists();
  }
}
