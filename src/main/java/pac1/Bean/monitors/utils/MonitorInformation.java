package pac1.Bean.monitors.utils;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.dorrerio.monitors.constants.MonDrivenConstants;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.monitors.dto.GdfInfoDTO;
import pac1.Bean.monitors.dto.MonConfiguredInfoDTO;
import pac1.Bean.monitors.dto.MonTRConfiguredInfoDTO;
import pac1.Bean.monitors.dto.MonitorInfoDTO;
import pac1.Bean.monitors.dto.MonitorUIInfoDTO;
import pac1.Bean.monitors.dto.TechInfoDTO;

/**
 * The catalogue of the technologies that can be monitored, read from monitorInfo.json in the driven
 * UI folder (webapps/sys/new_generic_ui_config/ under the work directory):
 * <pre>
 * {"errCodes": {"&lt;code&gt;": {"reason": "...", "steps": "..."}},
 *  "tech": [{"name": "...", "displayName": "...", "icon": "...", "drivenJson": "...",
 *            "category": "cloud" | "apm" | "other", "topoBasedLock": {"&lt;topology&gt;": n},
 *            "monitors": [{"name": "...", "displayName": "...", "mConf": "...", "minFrequency": n,
 *                          "cmd": true|false, "gdf": [{"gdfName": "...", "desc": "...", "osType": "..."}]}]}]}
 * </pre>
 * It also caches per test run the monitors configured on it.
 */
public class MonitorInformation {
  private static MonitorInformation instance;
  private static HashMap<String, String> errCodeSteps = new HashMap<String, String>();

  private final LinkedHashMap<String, TechInfoDTO> monInfoMap = new LinkedHashMap<String, TechInfoDTO>();
  private final LinkedHashMap<String, TechInfoDTO> cloudMonInfoMap = new LinkedHashMap<String, TechInfoDTO>();
  private final LinkedHashMap<String, TechInfoDTO> apmInfoMap = new LinkedHashMap<String, TechInfoDTO>();
  private final LinkedHashMap<String, MonConfiguredInfoDTO> otherMonInfoMap = new LinkedHashMap<String, MonConfiguredInfoDTO>();
  private final LinkedHashMap<String, MonitorUIInfoDTO> customMonInfoMap = new LinkedHashMap<String, MonitorUIInfoDTO>();
  private final HashMap<String, MonTRConfiguredInfoDTO> configuredMonInfo = new HashMap<String, MonTRConfiguredInfoDTO>();
  private final HashMap<String, String> errCodeReason = new HashMap<String, String>();

  private MonitorInformation() {
    load();
  }

  public static synchronized MonitorInformation getInstance() {
    if (instance == null) {
      instance = new MonitorInformation();
    }
    return instance;
  }

  /** Reads the catalogue again. */
  public synchronized void reload() {
    monInfoMap.clear();
    cloudMonInfoMap.clear();
    apmInfoMap.clear();
    errCodeReason.clear();
    load();
  }

  private void load() {
    String path = MonDrivenConstants.DATA_DRIVEN_FILE_PATH + "monitorInfo.json";
    JSONObject catalogue;
    try (Reader reader = new FileReader(path)) {
      catalogue = (JSONObject) new JSONParser().parse(reader);
    } catch (Exception e) {
      Log.debugLogAlways("MonitorInformation", "load", "", "", "No monitor catalogue at " + path + ": " + e.getMessage());
      return;
    }
    HashMap<String, String> steps = new HashMap<String, String>();
    JSONObject errCodes = (JSONObject) catalogue.get("errCodes");
    if (errCodes != null) {
      for (Object code : errCodes.keySet()) {
        JSONObject info = (JSONObject) errCodes.get(code);
        errCodeReason.put(String.valueOf(code), (String) info.get("reason"));
        steps.put(String.valueOf(code), (String) info.get("steps"));
      }
    }
    errCodeSteps = steps;
    JSONArray techs = (JSONArray) catalogue.get("tech");
    for (Object item : techs == null ? new JSONArray() : techs) {
      JSONObject tech = (JSONObject) item;
      TechInfoDTO dto = new TechInfoDTO();
      dto.setDisplayTechName((String) tech.get("displayName"));
      dto.setIcon((String) tech.get("icon"));
      dto.setDrivenJson((String) tech.get("drivenJson"));
      JSONObject locks = (JSONObject) tech.get("topoBasedLock");
      if (locks != null) {
        for (Object topo : locks.keySet()) {
          dto.getTopoBasedLock().put(String.valueOf(topo), ((Number) locks.get(topo)).longValue());
        }
      }
      JSONArray monitors = (JSONArray) tech.get("monitors");
      for (Object monItem : monitors == null ? new JSONArray() : monitors) {
        JSONObject mon = (JSONObject) monItem;
        MonitorInfoDTO monitor = new MonitorInfoDTO();
        monitor.setMonName((String) mon.get("name"));
        monitor.setMonDisplayName((String) mon.get("displayName"));
        monitor.setmConf((String) mon.get("mConf"));
        monitor.setMinFrequency(mon.get("minFrequency") == null ? 1 : ((Number) mon.get("minFrequency")).intValue());
        monitor.setCMD(Boolean.TRUE.equals(mon.get("cmd")));
        JSONArray gdfs = (JSONArray) mon.get("gdf");
        for (Object gdfItem : gdfs == null ? new JSONArray() : gdfs) {
          JSONObject gdf = (JSONObject) gdfItem;
          GdfInfoDTO gdfInfo = new GdfInfoDTO();
          gdfInfo.setGdfName((String) gdf.get("gdfName"));
          gdfInfo.setDesc((String) gdf.get("desc"));
          gdfInfo.setOsType((String) gdf.get("osType"));
          monitor.getGdfList().add(gdfInfo);
        }
        dto.getMonInfoList().add(monitor);
      }
      String name = (String) tech.get("name");
      String category = tech.get("category") == null ? "other" : String.valueOf(tech.get("category"));
      if ("cloud".equals(category)) {
        cloudMonInfoMap.put(name, dto);
      } else if ("apm".equals(category)) {
        apmInfoMap.put(name, dto);
      } else {
        monInfoMap.put(name, dto);
      }
    }
  }

  /** The technologies by name (neither cloud nor APM). */
  public LinkedHashMap<String, TechInfoDTO> getMonInfoMap() {
    return monInfoMap;
  }

  public LinkedHashMap<String, TechInfoDTO> getCloudMonInfoMap() {
    return cloudMonInfoMap;
  }

  public LinkedHashMap<String, TechInfoDTO> getApmInfoMap() {
    return apmInfoMap;
  }

  /** Every technology by name. */
  public HashMap<String, TechInfoDTO> getAllTech() {
    HashMap<String, TechInfoDTO> all = new HashMap<String, TechInfoDTO>(monInfoMap);
    all.putAll(cloudMonInfoMap);
    all.putAll(apmInfoMap);
    return all;
  }

  /** The monitors configured outside the catalogue's technologies, by name. */
  public LinkedHashMap<String, MonConfiguredInfoDTO> getOtherMonInfoMap() {
    return otherMonInfoMap;
  }

  /** The custom monitors, by name. */
  public LinkedHashMap<String, MonitorUIInfoDTO> getCustomMonInfoMap() {
    return customMonInfoMap;
  }

  /** The monitors configured per cache key (test run and user). */
  public HashMap<String, MonTRConfiguredInfoDTO> getConfiguredMonInfo() {
    return configuredMonInfo;
  }

  /** The monitors configured for the cache key; empty when none is cached. */
  public ArrayList<MonConfiguredInfoDTO> getConfiguredMonInfoMap(String cacheKey) {
    MonTRConfiguredInfoDTO info = configuredMonInfo.get(cacheKey);
    return info == null ? new ArrayList<MonConfiguredInfoDTO>() : info.getConfiguredInfoDTOs();
  }

  /** The reason of each monitor error code. */
  public HashMap<String, String> getErrCodeReason() {
    return errCodeReason;
  }

  /** The steps that mend each monitor error code. */
  public static Map<String, String> getErrCodeSteps() {
    getInstance();
    return errCodeSteps;
  }

  /** "1" when the monitors' secrets must be kept encrypted (setting securityEnableMode). */
  public static String getSecurityEnableMode() {
    return Config.getIntValue("securityEnableMode", "0");
  }
}
