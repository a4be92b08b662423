package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import net.objecthunter.exp4j.ExpressionBuilder;
import pac1.Bean.Config;
import pac1.Bean.GraphStats;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;

/**
 * Base of the flow map builders: the request settings, the tier renaming and coordinates of the
 * flow map (webapps/.flowmaps/&lt;flow map&gt;/TierMapping.properties and TierCoordinates.properties
 * under the work directory, with the default flow map's files as fallback), icons and the rules
 * that turn graph statistics into node values and alert colours.
 */
public class ExtendedTierInfoJSONGenerator extends com.dorrerio.geoend2end.dto.ExtendedTierInfoJSONGenerator {
  private static final long serialVersionUID = 1L;
  private static final Logger logger = LogManager.getLogger(ExtendedTierInfoJSONGenerator.class);

  /** Value of a node's load when its graphs are not there. */
  public static final int DEFAULT_BTVALUE = -1;
  /** The business transaction graphs of the scorecard, with the colour of each. */
  public static final String[] arrBTGraphNames = { ExecDashboardConstants.STR_TIER_NORMAL, ExecDashboardConstants.STR_TIER_SLOW, ExecDashboardConstants.STR_TIER_VERYSLOW, ExecDashboardConstants.STR_TIER_ERRORS };
  public static final String[] arrBTColors = { "#6FC388", "#FFB565", "#FF8C00", "#FF6262" };

  private ExtendedTierInfo extendedTierInfo;
  protected String userName;
  protected String flowMapName;
  protected boolean isSaveFlowMap;
  protected boolean isMappingShared;
  private boolean nonNDInfo;
  private boolean nonZeroIP;
  private boolean running;
  private String requestType;
  private String dcName;
  private String appName;
  private String storeName;
  protected String tierMapFileName;
  protected String tierCoordinatesFileName;
  /** Backend names that the flow map shows as databases. */
  protected ArrayList<String> dbIPNamesList = new ArrayList<String>();
  private final HashMap<String, ArrayList<String>> zeroClsBackEndsMap = new HashMap<String, ArrayList<String>>();
  private Properties tierMapping;

  public ExtendedTierInfoJSONGenerator(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap) {
    this(extendedTierInfo, userName, flowMapName, isSaveFlowMap, true);
  }

  public ExtendedTierInfoJSONGenerator(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap, boolean isMappingShared) {
    this.extendedTierInfo = extendedTierInfo;
    this.userName = userName;
    this.isSaveFlowMap = isSaveFlowMap;
    this.isMappingShared = isMappingShared;
    setFlowMapName(flowMapName);
  }

  public ExtendedTierInfoJSONGenerator(String flowMapName) {
    setFlowMapName(flowMapName);
  }

  public ExtendedTierInfo getExtendedTierInfo() {
    return extendedTierInfo;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /** Points the tier mapping and coordinate files at the flow map's folder, else the default one. */
  public void setFlowMapName(String flowMapName) {
    this.flowMapName = flowMapName;
    String base = Config.getWorkPath() + "/webapps/.flowmaps/";
    String dir = (flowMapName == null || flowMapName.isEmpty()) ? "default" : flowMapName;
    tierMapFileName = base + (isMappingShared ? "default" : dir) + "/TierMapping.properties";
    tierCoordinatesFileName = base + dir + "/TierCoordinates.properties";
    if (!new File(tierCoordinatesFileName).exists())
      tierCoordinatesFileName = base + "default/TierCoordinates.properties";
    tierMapping = null;
  }

  public void setSaveFlowMap(boolean isSaveFlowMap) {
    this.isSaveFlowMap = isSaveFlowMap;
  }

  public void setRequestType(String requestType) {
    this.requestType = requestType;
  }

  public String getDcName() {
    return dcName;
  }

  public void setDcName(String dcName) {
    this.dcName = dcName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public boolean isNonNDInfo() {
    return nonNDInfo;
  }

  public void setNonNDInfo(boolean nonNDInfo) {
    this.nonNDInfo = nonNDInfo;
  }

  public boolean isNonZeroIP() {
    return nonZeroIP;
  }

  public void setNonZeroIP(boolean nonZeroIP) {
    this.nonZeroIP = nonZeroIP;
  }

  /** Backends without calls, by the actual name of the tier calling them. */
  public HashMap<String, ArrayList<String>> getZeroClsBackEndsMap() {
    return zeroClsBackEndsMap;
  }

  /** The tiers of the selected application (the comma separated "appTierList" setting), empty for all. */
  public List<String> getAppTierList() {
    List<String> list = new ArrayList<String>();
    String value = Config.getValue("appTierList");
    if (value != null)
      for (String s : value.split(","))
        if (!s.trim().isEmpty())
          list.add(s.trim());
    return list;
  }

  private Properties readProperties(String fileName) {
    Properties p = new Properties();
    File file = new File(fileName);
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        p.load(in);
      } catch (Exception e) {
        logger.error("Unable to read {}", fileName, e);
      }
    }
    return p;
  }

  /** The name the flow map shows for a tier or backend: its renaming, else itself. */
  public String getTierMappedName(String name) {
    if (tierMapping == null)
      tierMapping = readProperties(tierMapFileName);
    return tierMapping.getProperty(name, name);
  }

  /** The name shown for a backend that srcTier calls: its renaming, else the backend name. */
  public String getSrcTierMappedName(String srcTier, String backEndName, int testRunNum) {
    return getTierMappedName(backEndName);
  }

  /** JMS producer and consumer queues ("JMSP..." and "JMSC...") show as one "JMS..." node. */
  public void mergeJMSProducerConsumer(String backEndName) {
    if (backEndName == null || !(backEndName.startsWith("JMSP") || backEndName.startsWith("JMSC")))
      return;
    if (tierMapping == null)
      tierMapping = readProperties(tierMapFileName);
    if (!tierMapping.containsKey(backEndName))
      tierMapping.setProperty(backEndName, "JMS" + backEndName.substring(4));
  }

  /** The top and left offsets ("name=top,left") of a node; 0,0 when not placed. */
  public ArrayList<Integer> getTierCordinates(String name) {
    ArrayList<Integer> cordinate = new ArrayList<Integer>();
    String value = readProperties(tierCoordinatesFileName).getProperty(name);
    try {
      if (value != null) {
        String[] parts = value.split(",");
        cordinate.add(Integer.parseInt(parts[0].trim()));
        cordinate.add(Integer.parseInt(parts[1].trim()));
        return cordinate;
      }
    } catch (Exception e) {
      logger.error("Bad coordinates {} for {}", value, name);
      cordinate.clear();
    }
    cordinate.add(0);
    cordinate.add(0);
    return cordinate;
  }

  /** The file names in a directory, empty when it does not exist. */
  public Set<String> getDirectoryListings(String dirName) {
    Set<String> names = new HashSet<String>();
    String[] files = new File(dirName).list();
    if (files != null)
      for (String f : files)
        names.add(f);
    return names;
  }

  /** The image files of a directory by their name without extension, lower case. */
  public HashMap<String, String> getDirectoryListingsFromServer(String dirName) {
    HashMap<String, String> map = new HashMap<String, String>();
    for (String f : getDirectoryListings(dirName)) {
      int dot = f.lastIndexOf('.');
      map.put((dot > 0 ? f.substring(0, dot) : f).toLowerCase(), f);
    }
    return map;
  }

  public EntityDataKey getEntityDataKey(String entityName, String entityType) {
    return new EntityDataKey(entityName, entityType);
  }

  /** The technology of a tier from the given map; "java" when not known. */
  public String getEntityType(String tierName, HashMap<String, String> tierTechTypeMap) {
    String type = tierTechTypeMap == null ? null : tierTechTypeMap.get(tierName);
    return type == null ? "java" : type;
  }

  /**
   * 0 when the (mapped) name is a tier of the test run, 1 when it is a system status tier (no
   * agent), 2 otherwise (an integration point).
   */
  public int getEntityTypeByEntityName(String entityName, String mappedName) {
    if (extendedTierInfo != null) {
      if (extendedTierInfo.getExtendedTierMap().containsKey(entityName) || extendedTierInfo.getExtendedTierMap().containsKey(mappedName))
        return 0;
      if (extendedTierInfo.getSysStatusTierMap().containsKey(entityName) || extendedTierInfo.getSysStatusTierMap().containsKey(mappedName))
        return 1;
    }
    return 2;
  }

  /** As getEntityTypeByEntityName, with 3 for a database backend. */
  public int getEntityTypeForBE(String backEndName, String mappedName) {
    int type = getEntityTypeByEntityName(backEndName, mappedName);
    if (type == 2 && (dbIPNamesList.contains(backEndName) || isDBName(backEndName)))
      return 3;
    return type;
  }

  private static boolean isDBName(String name) {
    String n = name.toLowerCase();
    return name.indexOf("DB") > -1 || n.contains("jdbc") || n.contains("postgresql") || n.contains("ado.net") || n.contains("mongo") || n.contains("redis") || n.contains("memcache");
  }

  /**
   * The icon of a node: an image named after it when there is one, else by its technology or kind.
   */
  public String getIcon(String name, int entityType, HashMap<String, String> dirListMap, HashMap<String, String> tierTechTypeMap) {
    if (name != null && dirListMap != null && dirListMap.containsKey(name.toLowerCase()))
      return dirListMap.get(name.toLowerCase());
    if (name != null) {
      if (name.indexOf("HTTP") > -1)
        return "HTTPDefault.png";
      if (name.indexOf("RMI") > -1)
        return "RMIDefault.jpg";
      if (isDBName(name))
        return "DB.png";
    }
    if (entityType == 0) {
      String tech = tierTechTypeMap == null ? null : tierTechTypeMap.get(name);
      if (tech != null && dirListMap != null && dirListMap.containsKey(tech.toLowerCase()))
        return dirListMap.get(tech.toLowerCase());
      return "JavaInstance.png";
    }
    if (entityType == 1)
      return "NonND.png";
    return "Default__Image.png";
  }

  /** A graph value for the request's value type: average for "average", else the last sample. */
  public double getTierGraphValuePvsResCpu(String graphName, GraphStats graphStats, String valueType) {
    if (graphStats == null)
      return 0;
    if (ExecDashboardConstants.STR_TIER_COUNT.equals(graphName))
      return graphStats.getCount();
    return "average".equals(valueType) ? graphStats.getAvgData() : graphStats.getLastSample();
  }

  /** A graph value for the generator's request type. */
  public double getTierGraphValue(String graphName, GraphStats graphStats) {
    return getTierGraphValuePvsResCpu(graphName, graphStats, requestType);
  }

  /** A static graph ("S" type) has a fixed value, given as its derived formula. */
  public double getStaticGraphValue(TierGraphInfo tierGraphInfo, TierBackendInfo tierBackendInfo, ExtendedOneToOneTierInfo extInfo) {
    try {
      return Double.parseDouble(tierGraphInfo.getDerivedFormula().trim());
    } catch (Exception e) {
      logger.error("No static value for graph {} of {}", tierGraphInfo.getTierGraphName(), tierBackendInfo.getAcutalNodeName());
      return 0;
    }
  }

  /**
   * Applies a formula tail (for example "/1000" or "*100") to a value; the value is returned
   * unchanged when the formula is empty or does not evaluate.
   */
  public double getValueUsingFormula(String formula, String entity, double value) {
    if (formula == null || formula.trim().isEmpty())
      return value;
    try {
      return new ExpressionBuilder("v" + formula).variable("v").build().setVariable("v", value).evaluate();
    } catch (Exception e) {
      logger.error("Bad formula {} for {}", formula, entity);
      return value;
    }
  }

  /** Sets the load value of a node that the named graph stands for. */
  public void setPvsResCpu(TierNodeInfo tierNodeInfo, String graphName, double value) {
    if (ExecDashboardConstants.STR_TIER_PVS.equals(graphName))
      tierNodeInfo.setPvs((int) value);
    else if (ExecDashboardConstants.STR_TIER_RES.equals(graphName))
      tierNodeInfo.setRes(value);
    else if (ExecDashboardConstants.STR_TIER_CPU.equals(graphName))
      tierNodeInfo.setCpu(value);
    else if (ExecDashboardConstants.STR_TIER_COUNT.equals(graphName))
      tierNodeInfo.setCount((int) value);
    else if (ExecDashboardConstants.STR_TIER_EXCEPTION.equals(graphName))
      tierNodeInfo.setExceptionRate((int) value);
  }

  public void setPvsResCpu(NonNDTierNodeInfo tierNodeInfo, String graphName, double value) {
    if (ExecDashboardConstants.STR_TIER_PVS.equals(graphName))
      tierNodeInfo.setPvs((int) value);
    else if (ExecDashboardConstants.STR_TIER_RES.equals(graphName))
      tierNodeInfo.setRes(value);
    else if (ExecDashboardConstants.STR_TIER_CPU.equals(graphName))
      tierNodeInfo.setCpu(value);
  }

  /**
   * Counts the entities by colour: slots 0 to 2 hold the green, yellow and red counts and slots 3
   * to 5 their percentages.
   */
  public int[] getAlertColorPCT(ArrayList<TopologyEntity> entities) {
    int[] data = new int[6];
    if (entities == null)
      return data;
    for (TopologyEntity e : entities) {
      if ("R".equalsIgnoreCase(e.getEntityColor()))
        data[2]++;
      else if ("Y".equalsIgnoreCase(e.getEntityColor()))
        data[1]++;
      else
        data[0]++;
    }
    int total = entities.size();
    if (total > 0)
      for (int i = 0; i < 3; i++)
        data[i + 3] = Math.round(data[i] * 100f / total);
    return data;
  }

  /** Sets the counts (slots 0 to 2: normal, major, critical) and their percentages. */
  public void getColorPct(int[] data, TierNodeInfo.ColorPct colorPct) {
    colorPct.setNormal(data[0]);
    colorPct.setMajor(data[1]);
    colorPct.setCritical(data[2]);
    int total = data[0] + data[1] + data[2];
    if (total == 0) {
      colorPct.setPropNormal(100);
      colorPct.setPropMajor(0);
      colorPct.setPropCritical(0);
    } else {
      colorPct.setPropNormal(Math.round(data[0] * 100f / total));
      colorPct.setPropMajor(Math.round(data[1] * 100f / total));
      colorPct.setPropCritical(Math.round(data[2] * 100f / total));
    }
  }

  /** A tier without alert data is all normal. */
  public void getColorPct(String tierName, TierNodeInfo.ColorPct colorPct) {
    getColorPct(new int[] { 1, 0, 0 }, colorPct);
  }

  /**
   * The alert counts of the last entity of the path (tier, server, instance) as "critical",
   * "major", "normal" and their "prop..." percentages; all normal when no alert is known.
   */
  @SuppressWarnings("unchecked")
  public JSONObject getAlertInfo(EntityDataKey[] path) {
    int[] data = { 1, 0, 0 };
    KPIAlertMapProcessor proc = extendedTierInfo == null ? null : extendedTierInfo.getKpiAlertMapProObj();
    KPIAlertMapProcessor.KPITierAlert tierAlert = (proc == null || path.length == 0) ? null : proc.getTierAlert().get(path[0]);
    TopologyEntity entity = null;
    if (tierAlert != null)
      entity = path.length == 1 ? tierAlert.getTierAlert() : tierAlert.getEntityMap().get(path[path.length - 1]);
    if (entity != null) {
      data = new int[] { 0, 0, 0 };
      data["R".equalsIgnoreCase(entity.getEntityColor()) ? 2 : "Y".equalsIgnoreCase(entity.getEntityColor()) ? 1 : 0] = 1;
    }
    TierNodeInfo.ColorPct pct = new TierNodeInfo.ColorPct();
    getColorPct(data, pct);
    JSONObject obj = new JSONObject();
    obj.put("critical", pct.getCritical());
    obj.put("major", pct.getMajor());
    obj.put("normal", pct.getNormal());
    obj.put("propCritical", pct.getPropCritical());
    obj.put("propMajor", pct.getPropMajor());
    obj.put("propNormal", pct.getPropNormal());
    return obj;
  }

  /** Fills a scorecard row from a business transaction graph: average, count and share of all calls. */
  public static void getTransInfoObject(GraphStats graphStats, long totalCount, String color, TierNodeInfo.Alerts alerts) {
    alerts.setColor(color);
    if (graphStats == null)
      return;
    alerts.setAvg(graphStats.getAvgData());
    alerts.setData(graphStats.getCount());
    alerts.setPercentage(totalCount > 0 ? roundUp(graphStats.getCount() * 100.0 / totalCount, 2) : 0);
  }

  /** Puts a scorecard row in the slot its graph name stands for. */
  public static void setBTTransCardData(TierNodeInfo.TransactionScorecard transCard, String graphName, TierNodeInfo.Alerts alerts) {
    if (ExecDashboardConstants.STR_TIER_NORMAL.equals(graphName))
      transCard.setNormal(alerts);
    else if (ExecDashboardConstants.STR_TIER_SLOW.equals(graphName))
      transCard.setSlow(alerts);
    else if (ExecDashboardConstants.STR_TIER_VERYSLOW.equals(graphName))
      transCard.setVerySlow(alerts);
    else if (ExecDashboardConstants.STR_TIER_ERRORS.equals(graphName))
      transCard.setErrors(alerts);
    else if ("Stalls".equals(graphName))
      transCard.setStalls(alerts);
  }

  /** The donut of a tier in the executive dashboard: its alert shares, colours and graphs. */
  public static class MainDonut {
    private String name;
    private int entityType;
    private ArrayList<ArrayList<Object>> donut;
    private ArrayList<String> colorCode;
    private ArrayList<JSONGraphData> graphInfo;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public int getEntityType() {
      return entityType;
    }

    public void setEntityType(int entityType) {
      this.entityType = entityType;
    }

    public ArrayList<ArrayList<Object>> getDonut() {
      return donut;
    }

    public void setDonut(ArrayList<ArrayList<Object>> donut) {
      this.donut = donut;
    }

    public ArrayList<String> getColorCode() {
      return colorCode;
    }

    public void setColorCode(ArrayList<String> colorCode) {
      this.colorCode = colorCode;
    }

    public ArrayList<JSONGraphData> getGraphInfo() {
      return graphInfo;
    }

    public void setGraphInfo(ArrayList<JSONGraphData> graphInfo) {
      this.graphInfo = graphInfo;
    }
  }
}
