package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import pac1.Bean.Config;

/**
 * The geo map's settings under webapps/sys/geoMap/ in the work directory: the applications with
 * their tiers (appTierInfo.json, appTierInfoAll.json for all data centers) and the store
 * locations (storeLocation.json), all JSON objects keyed by application or store name.
 */
public class GeoMapStoreUtility {
  private static final Logger logger = LogManager.getLogger(GeoMapStoreUtility.class);

  private static File geoMapFile(String name) {
    return new File(Config.getWorkPath() + "/webapps/sys/geoMap/" + name);
  }

  private static File appTierFile(boolean isAll) {
    return geoMapFile(isAll ? "appTierInfoAll.json" : "appTierInfo.json");
  }

  private static <T> Map<String, T> read(File file, Type type) {
    if (!file.exists())
      return new HashMap<String, T>();
    try (Reader reader = new FileReader(file)) {
      Map<String, T> map = new Gson().fromJson(reader, type);
      return map == null ? new HashMap<String, T>() : map;
    } catch (Exception e) {
      logger.error("Unable to read {}", file, e);
      return new HashMap<String, T>();
    }
  }

  /** The applications with their tiers; empty when none is saved. */
  public static Map<String, AppTierDetails> retriveAppTierMap(boolean isAll) {
    return read(appTierFile(isAll), new TypeToken<HashMap<String, AppTierDetails>>() {}.getType());
  }

  /** Saves the applications with their tiers; false when it could not be written. */
  public static boolean writeAppTierInfoJson(Map<String, AppTierDetails> appTierMap, boolean isAll) {
    File file = appTierFile(isAll);
    file.getParentFile().mkdirs();
    try (Writer writer = new FileWriter(file)) {
      new Gson().toJson(appTierMap == null ? new HashMap<String, AppTierDetails>() : appTierMap, writer);
      return true;
    } catch (Exception e) {
      logger.error("Unable to write {}", file, e);
      return false;
    }
  }

  /** The store locations by store name; empty when none is saved. */
  public static Map<String, GeoMapStoreLocationInfo> retriveStoreLocationMap() {
    return read(geoMapFile("storeLocation.json"), new TypeToken<HashMap<String, GeoMapStoreLocationInfo>>() {}.getType());
  }
}
