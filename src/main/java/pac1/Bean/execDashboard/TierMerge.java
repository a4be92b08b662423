package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;

/**
 * Edits the saved flow maps under webapps/&lt;flow map dir&gt; in the work directory. Each flow map
 * is a folder holding TierCoordinates.properties (node=top,left), TierGroups.properties
 * (group=tier,tier...), FlowmapSettings.properties (the view settings it was saved with) and, when
 * renaming is not shared, TierMapping.properties (actual name=shown name); the shared renaming is
 * the default folder's. FlowmapInfo.properties (see EDFlowmapInfo) holds the default and shared
 * flow maps.
 */
public class TierMerge {
  private static final Logger logger = LogManager.getLogger(TierMerge.class);
  private static final String DEFAULT = "default";
  private final File dir;

  public TierMerge(String flowMapDir) {
    this.dir = new File(Config.getWorkPath() + "/webapps/" + (flowMapDir == null ? ".flowmaps" : flowMapDir));
  }

  /** The flow map's folder; a name that is not one folder right inside the flow map root is refused. */
  private File flowmapFolder(String flowMapName) {
    File folder = new File(dir, (flowMapName == null || flowMapName.isEmpty()) ? DEFAULT : flowMapName);
    if (!dir.toPath().normalize().equals(folder.toPath().normalize().getParent()))
      throw new IllegalArgumentException("Not a flow map name: " + flowMapName);
    return folder;
  }

  private File mappingFile(String flowMapName, boolean isMappingShared) {
    return new File(isMappingShared ? flowmapFolder(DEFAULT) : flowmapFolder(flowMapName), "TierMapping.properties");
  }

  private static Properties read(File file) {
    Properties p = new Properties();
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        p.load(in);
      } catch (Exception e) {
        logger.error("Unable to read {}", file, e);
      }
    }
    return p;
  }

  private static boolean write(File file, Properties p) {
    file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file)) {
      p.store(out, null);
      return true;
    } catch (Exception e) {
      logger.error("Unable to write {}", file, e);
      return false;
    }
  }

  private static Set<String> split(String list) {
    Set<String> set = new LinkedHashSet<String>();
    if (list != null)
      for (String s : list.split(","))
        if (!s.trim().isEmpty())
          set.add(s.trim());
    return set;
  }

  /**
   * The flow maps the user can open in the given data centers (comma separated) as a JSON object:
   * "flowMapList", "sharedFlowmapList" (arrays), "defaultFlowmap", "systemDefaultFM" and the
   * requested "flowMapName".
   */
  @SuppressWarnings("unchecked")
  public String getOnlineCopyFlowmapList(String flowMapName, String sessLoginName, String DCs, String flowMapDir) {
    Properties info = EDFlowmapInfo.readInfo(dir);
    String dc = split(DCs).isEmpty() ? "" : split(DCs).iterator().next();
    JSONObject json = new JSONObject();
    JSONArray list = new JSONArray();
    list.addAll(split(EDFlowmapInfo.flowmapNames(dir)));
    JSONArray shared = new JSONArray();
    for (String d : split(DCs).isEmpty() ? Arrays.asList("") : new ArrayList<String>(split(DCs)))
      shared.addAll(split(info.getProperty(d + ".shared", "")));
    json.put("flowMapName", flowMapName);
    json.put("flowMapList", list);
    json.put("sharedFlowmapList", shared);
    json.put("defaultFlowmap", info.getProperty(sessLoginName + "." + dc + ".default", DEFAULT));
    json.put("systemDefaultFM", info.getProperty(dc + ".systemDefault", ""));
    return json.toJSONString();
  }

  /** Renames a flow map's folder; false when it does not exist or the new name is taken. */
  public boolean renameFlowMap(String oldFileName, String newFileName, String userName, String dcNames) {
    File from = flowmapFolder(oldFileName);
    File to = flowmapFolder(newFileName);
    if (!from.isDirectory() || to.exists() || DEFAULT.equals(oldFileName))
      return false;
    return from.renameTo(to);
  }

  /** The view settings a flow map was saved with ("key=value" joined by "@"), empty when none. */
  public String getOnlineCopyFlowInfo(String testRunNum, String sessLoginName, String fileName) {
    Properties settings = read(new File(flowmapFolder(fileName), "FlowmapSettings.properties"));
    StringBuilder sb = new StringBuilder();
    for (String key : settings.stringPropertyNames()) {
      if (sb.length() > 0)
        sb.append('@');
      sb.append(key).append('=').append(settings.getProperty(key));
    }
    return sb.toString();
  }

  /** Removes a group of tiers from a flow map; false when there was no such group. */
  public boolean deleteGroup(String deleteGroupName, String flowMapName) {
    File file = new File(flowmapFolder(flowMapName), "TierGroups.properties");
    Properties groups = read(file);
    if (groups.remove(deleteGroupName) == null)
      return false;
    return write(file, groups);
  }

  /**
   * Takes the listed tiers (comma separated) out of the group named node and drops their renaming.
   */
  public void deleteGroupTierList(String deleteGroupTierList, String flowMapName, String node, Boolean isMappingShared) {
    Set<String> tiers = split(deleteGroupTierList);
    File groupFile = new File(flowmapFolder(flowMapName), "TierGroups.properties");
    Properties groups = read(groupFile);
    if (node != null && groups.containsKey(node)) {
      Set<String> members = split(groups.getProperty(node));
      members.removeAll(tiers);
      if (members.isEmpty())
        groups.remove(node);
      else
        groups.setProperty(node, String.join(",", members));
      write(groupFile, groups);
    }
    File mapFile = mappingFile(flowMapName, isMappingShared == null || isMappingShared);
    Properties mapping = read(mapFile);
    for (String tier : tiers)
      mapping.remove(tier);
    write(mapFile, mapping);
  }

  /** Shows a backend or tier under a new name; an empty new name drops the renaming. */
  public boolean renameBackend(String actualTierName, String newTierName, String flowMapName, Boolean isMappingShared) {
    if (actualTierName == null || actualTierName.isEmpty())
      return false;
    File mapFile = mappingFile(flowMapName, isMappingShared == null || isMappingShared);
    Properties mapping = read(mapFile);
    if (newTierName == null || newTierName.isEmpty() || newTierName.equals(actualTierName))
      mapping.remove(actualTierName);
    else
      mapping.setProperty(actualTierName, newTierName);
    return write(mapFile, mapping);
  }

  /** Sets the flow maps (comma separated) shared in a data center. */
  public void sharedFlowmapList(String sessLoginName, String sharedFlowData, String dcName) {
    Properties info = EDFlowmapInfo.readInfo(dir);
    info.setProperty(dcName + ".shared", String.join(",", split(sharedFlowData)));
    write(new File(dir, EDFlowmapInfo.INFO_FILE), info);
  }

  /** Sets the user's default flow map and, when given, the data center's system default. */
  public boolean setDefaultFlowmap(String sessLoginName, String defaultFM, String dcName, String systemDefaultFM) {
    if (defaultFM == null || defaultFM.isEmpty())
      return false;
    Properties info = EDFlowmapInfo.readInfo(dir);
    info.setProperty(sessLoginName + "." + dcName + ".default", defaultFM);
    if (systemDefaultFM != null && !systemDefaultFM.isEmpty())
      info.setProperty(dcName + ".systemDefault", systemDefaultFM);
    return write(new File(dir, EDFlowmapInfo.INFO_FILE), info);
  }

  /**
   * Deletes the listed flow maps (comma separated, never the default one), drops them from the
   * shared and default settings and returns the flow maps left (comma separated).
   */
  public String deleteFlowmapList(String sessLoginName, String deleteFlowData, String dcName) {
    Set<String> names = split(deleteFlowData);
    names.remove(DEFAULT);
    for (String name : names) {
      File folder = flowmapFolder(name);
      File[] files = folder.listFiles();
      if (files != null)
        for (File f : files)
          f.delete();
      folder.delete();
    }
    Properties info = EDFlowmapInfo.readInfo(dir);
    for (String key : info.stringPropertyNames()) {
      if (key.endsWith(".shared")) {
        Set<String> shared = split(info.getProperty(key));
        shared.removeAll(names);
        info.setProperty(key, String.join(",", shared));
      } else if (names.contains(info.getProperty(key))) {
        info.remove(key);
      }
    }
    write(new File(dir, EDFlowmapInfo.INFO_FILE), info);
    return EDFlowmapInfo.flowmapNames(dir);
  }

  /**
   * Saves the online flow map as a named one: its node positions (copied from the given
   * coordinates file of the flow map folder, or the default's) and its view settings. An existing
   * flow map is only replaced when override is set.
   */
  public boolean saveOnlineCopyMap(String graphKey, String testRunNum, String sessLoginName, String sessGroupName, String valueType, String tierCordinateFileName,
      String hideInfo, String flowMapName, boolean overrideFlow, String dcName) {
    if (flowMapName == null || flowMapName.isEmpty() || DEFAULT.equals(flowMapName))
      return false;
    File folder = flowmapFolder(flowMapName);
    if (folder.exists() && !overrideFlow)
      return false;
    String coordinatesName = (tierCordinateFileName == null || tierCordinateFileName.isEmpty()) ? "TierCoordinates.properties" : new File(tierCordinateFileName).getName();
    Properties coordinates = read(new File(flowmapFolder(DEFAULT), coordinatesName));
    if (!write(new File(folder, "TierCoordinates.properties"), coordinates))
      return false;
    Properties settings = new Properties();
    if (hideInfo != null)
      for (String pair : hideInfo.split("@")) {
        int eq = pair.indexOf('=');
        if (eq > 0)
          settings.setProperty(pair.substring(0, eq), pair.substring(eq + 1));
      }
    settings.setProperty("graphKey", String.valueOf(graphKey));
    settings.setProperty("testRun", String.valueOf(testRunNum));
    settings.setProperty("valueType", String.valueOf(valueType));
    settings.setProperty("owner", String.valueOf(sessLoginName));
    return write(new File(folder, "FlowmapSettings.properties"), settings);
  }

  /**
   * Stores node positions given as "node=top,left" lines into the flow map's coordinates file
   * (the default flow map's when none is named).
   */
  public boolean setTierCordinates(String tierCordinateFileName, String sessLoginName, String sessGroupName, String tierCordinatesData, String flowmapType,
      String selectedTierName, String flowMapName) {
    if (tierCordinatesData == null)
      return false;
    String fileName = (tierCordinateFileName == null || tierCordinateFileName.isEmpty()) ? "TierCoordinates.properties" : new File(tierCordinateFileName).getName();
    File file = new File(flowmapFolder(flowMapName), fileName);
    Properties coordinates = read(file);
    try {
      Properties given = new Properties();
      given.load(new StringReader(tierCordinatesData));
      for (Map.Entry<Object, Object> e : given.entrySet())
        coordinates.put(e.getKey(), e.getValue());
    } catch (Exception e) {
      logger.error("Bad coordinates {}", tierCordinatesData, e);
      return false;
    }
    return write(file, coordinates);
  }

  /** Changes one view setting of a saved flow map. */
  public void flowmapUpdateValues(String flowMapName, String key, String value) {
    File file = new File(flowmapFolder(flowMapName), "FlowmapSettings.properties");
    Properties settings = read(file);
    settings.setProperty(key, String.valueOf(value));
    write(file, settings);
  }

  /** The renaming of the flow map (or the shared one) as a JSON object of actual name to shown name. */
  @SuppressWarnings("unchecked")
  public String readTierMappingFile(String flowMapName, boolean globalRenaming) {
    JSONObject json = new JSONObject();
    json.putAll(read(mappingFile(flowMapName, globalRenaming)));
    return json.toJSONString();
  }

  /** Drops the renaming of the listed actual names. */
  public void saveUndoRenaming(String flowMapName, ArrayList<String> actualNameList, boolean globalRenaming) {
    File mapFile = mappingFile(flowMapName, globalRenaming);
    Properties mapping = read(mapFile);
    for (String name : actualNameList)
      mapping.remove(name);
    write(mapFile, mapping);
  }
  /** Adds the tiers (comma separated, may be none) to a group of the flow map, making it when new. */
  public boolean createGroup(String groupName, String tierList, String flowMapName) {
    if (groupName == null || groupName.trim().isEmpty())
      return false;
    File file = new File(flowmapFolder(flowMapName), "TierGroups.properties");
    Properties groups = read(file);
    Set<String> members = split(groups.getProperty(groupName.trim(), ""));
    members.addAll(split(tierList));
    groups.setProperty(groupName.trim(), String.join(",", members));
    return write(file, groups);
  }

  /** The groups of the flow map, comma separated. */
  public String getGroupNames(String flowMapName) {
    return String.join(",", new java.util.TreeSet<String>(read(new File(flowmapFolder(flowMapName), "TierGroups.properties")).stringPropertyNames()));
  }

  /** Renames a group of the flow map; false when there is no such group or the new name is taken. */
  public boolean renameGroup(String oldGroupName, String newGroupName, String flowMapName) {
    File file = new File(flowmapFolder(flowMapName), "TierGroups.properties");
    Properties groups = read(file);
    if (oldGroupName == null || newGroupName == null || newGroupName.trim().isEmpty() || !groups.containsKey(oldGroupName) || groups.containsKey(newGroupName.trim()))
      return false;
    groups.setProperty(newGroupName.trim(), (String) groups.remove(oldGroupName));
    return write(file, groups);
  }
}
