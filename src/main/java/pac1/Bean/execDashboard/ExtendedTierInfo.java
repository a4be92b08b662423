package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.utils.EDDataUtil;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.GraphName.GraphNames;

/**
 * The tiers of a test run as the executive dashboard and the KPI view show them: the tiers with
 * their graphs and backends, the system status tiers, the KPI table cells and the alert state.
 */
public class ExtendedTierInfo {
  /** Group of the business transaction graphs. */
  public static final int BUSINESS_TRANS_GROUPID = 10245;
  /** Group of the backend call graphs. */
  public static final int ND_BACKEND_CALL_GROUP_ID = 10242;
  /** Graph of the normal business transactions in the business transaction group. */
  public static final int BUSINESS_NORMAL_GRAPHID = 1;
  /** Whether tiers that no agent monitors are shown. */
  public static boolean enableNonNDETiers = false;

  private final int testRunNum;
  private final GraphNames graphNames;
  private KPIAlertMapProcessor kpiAlertMapProObj = new KPIAlertMapProcessor();
  private HashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = new HashMap<String, ExtendedOneToOneTierInfo>();
  private HashMap<String, String> tierTypeMap = new HashMap<String, String>();
  private HashMap<String, ExtendedOneToOneTierInfo> sysStatusTierMap = new HashMap<String, ExtendedOneToOneTierInfo>();
  private HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>> commonStatsMap = new HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>>();
  private HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>> mySqlTblStatsMap = new HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>>();
  /** The order revenue graphs, one list per row. */
  public ArrayList<ArrayList<GraphUniqueKeyDTO>> orderRevnueDTOList = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();
  /** The KPI favourite file the order revenue rows come from. */
  public String scsKpiFav;

  public ExtendedTierInfo(int testRunNum) {
    this(testRunNum, null);
  }

  /** For a time window whose graph names differ from the test run's (discontinued graphs merged). */
  public ExtendedTierInfo(int testRunNum, GraphNames graphNames) {
    this.testRunNum = testRunNum;
    this.graphNames = graphNames;
    initTierMaps(graphNames != null ? graphNames : GraphNames.read(testRunNum, false, 0, Long.MAX_VALUE));
  }

  /**
   * Fills the tier maps from the subjects of the graphs (the level "Tier" of each group's
   * hierarchy): one entry per tier as EDDataUtil.getOneToOneMap makes it; the system status tiers
   * are those entries not of the business transaction or backend call groups.
   */
  private void initTierMaps(GraphNames names) {
    HashMap<Integer, HashMap<String, ExtendedTierData>> groupData = new HashMap<>();
    HashMap<Integer, ArrayList<String>> groupMetaInfo = new HashMap<>();
    for (GraphUniqueKeyDTO key : names.getAllAvailableGroupAndGraphVectorDTO()) {
      int groupId = key.getGroupId();
      if (groupMetaInfo.containsKey(groupId))
        continue;
      groupMetaInfo.put(groupId, new ArrayList<String>(names.getListOfActiveGroupVectors(groupId)));
      List<String> levels = Arrays.asList(names.getHirarchicalComponentByGroupId(groupId).split(">"));
      int tierIdx = levels.contains("Tier") ? levels.indexOf("Tier") : levels.indexOf("Store!Tier");
      int ipIdx = levels.indexOf("Integration Points");
      for (String vector : groupMetaInfo.get(groupId)) {
        String[] parts = vector.split(">");
        if (tierIdx < 0 || tierIdx >= parts.length)
          continue;
        HashMap<String, ExtendedTierData> tiers = groupData.computeIfAbsent(groupId, id -> new HashMap<>());
        ExtendedTierData tier = tiers.get(parts[tierIdx]);
        if (tier == null) {
          tier = new ExtendedTierData();
          tier.setTierName(parts[tierIdx]);
          tier.setMgId(groupId);
          tier.setGraphsData(new ArrayList<EDMetricInfo>());
          tier.setBackends(new HashMap<String, ArrayList<EDMetricInfo>>());
          tiers.put(parts[tierIdx], tier);
        }
        if (ipIdx >= 0 && ipIdx < parts.length)
          tier.getBackends().put(parts[ipIdx], new ArrayList<EDMetricInfo>());
      }
    }
    extendedTierMap = EDDataUtil.getOneToOneMap(groupData, groupMetaInfo);
    for (Map.Entry<String, ExtendedOneToOneTierInfo> entry : extendedTierMap.entrySet()) {
      if (entry.getValue().getGroupID() != BUSINESS_TRANS_GROUPID && entry.getValue().getGroupID() != ND_BACKEND_CALL_GROUP_ID)
        sysStatusTierMap.put(entry.getKey(), entry.getValue());
    }
  }

  public int getTestRunNum() {
    return testRunNum;
  }

  public KPIAlertMapProcessor getKpiAlertMapProObj() {
    return kpiAlertMapProObj;
  }

  public HashMap<String, ExtendedOneToOneTierInfo> getExtendedTierMap() {
    return extendedTierMap;
  }

  public HashMap<String, ExtendedOneToOneTierInfo> getSysStatusTierMap() {
    return sysStatusTierMap;
  }

  public HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>> getCommonStatsMap() {
    return commonStatsMap;
  }

  public HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>> getMySqlTblStatsMap() {
    return mySqlTblStatsMap;
  }

  /** The technology of each tier by name. */
  public HashMap<String, String> getTierTypeMap() {
    return tierTypeMap;
  }

  /**
   * Counts the distinct servers and instances of a tier among vector names of the form
   * tier&gt;server&gt;instance; {1, 1} when the tier has none.
   */
  public int[] getServerAndInstanceCountByGroupIdAndTierName(String[] vectorNames, String tierName) {
    java.util.Set<String> servers = new java.util.HashSet<String>();
    java.util.Set<String> instances = new java.util.HashSet<String>();
    for (String vector : vectorNames) {
      String[] parts = vector.split(">");
      if (parts.length < 2 || !parts[0].equals(tierName))
        continue;
      servers.add(parts[1]);
      if (parts.length > 2)
        instances.add(parts[1] + ">" + parts[2]);
    }
    if (servers.isEmpty())
      return new int[] { 1, 1 };
    return new int[] { servers.size(), Math.max(instances.size(), 1) };
  }
}
