package com.dorrerio.topology.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.dto.ClusterInfoDTO;
import com.dorrerio.monitors.dto.InstanceDTO;
import com.dorrerio.monitors.dto.ServerDTO;
import com.dorrerio.monitors.dto.TierDTO;

/**
 * The topologies: which tiers, servers and instances the collector knows. Each topology is one
 * document of the config DB collection cav_topology:
 * {"topoName", "createdBy", "createdTime", "tiers": [{"tName", "servers": [{"sName", "serverIP",
 * "osType", "machineType", "status", "instances": [{"iName", "iType", "pid", "version"}]}]}]}.
 * A tier's type is the union (bitwise or) of its instances' types. An empty topology name means
 * "default".
 */
public class TopologyUtils {

  private static final Logger logger = LogManager.getLogger(TopologyUtils.class);

  public static final String TOPOLOGY_COLLECTION = "cav_topology";
  public static final String DEFAULT_TOPOLOGY = "default";

  /** Instance type bits and their display names. */
  private static final int[] INSTANCE_TYPE_BITS = { 1, 2, 4, 8, 16, 32 };
  private static final String[] INSTANCE_TYPE_NAMES = { "Java", "NodeJS", "DotNet", "PHP", "Python", "CMON" };

  private final CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();

  /** Whether tiers without servers are listed too. */
  private boolean allTierFlag;

  public void setAllTierFlag(boolean allTierFlag) {
    this.allTierFlag = allTierFlag;
  }

  /** The display names of the type bits set in iType, joined by ","; "" when none is set. */
  public static String getInstanceDisplayTypeByBitMask(int iType) {
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < INSTANCE_TYPE_BITS.length; i++) {
      if ((iType & INSTANCE_TYPE_BITS[i]) != 0) {
        names.append(names.length() > 0 ? "," : "").append(INSTANCE_TYPE_NAMES[i]);
      }
    }
    return names.toString();
  }

  /** The topology names, sorted. */
  @SuppressWarnings("unchecked")
  public ArrayList<String> getTopologyNameList() {
    ArrayList<String> names = new ArrayList<String>();
    JSONArray topologies = repository.find(TOPOLOGY_COLLECTION, "topoName", null);
    if (topologies != null) {
      for (Object topology : topologies) {
        Object name = ((JSONObject) topology).get("topoName");
        if (name != null && !names.contains(name.toString())) {
          names.add(name.toString());
        }
      }
    }
    Collections.sort(names);
    return names;
  }

  @SuppressWarnings("unchecked")
  public JSONObject addTopology(String topoName, String createdBy) {
    JSONObject result = new JSONObject();
    if (topoName == null || topoName.trim().isEmpty()) {
      return failed(result, "Topology name is required.");
    }
    if (findTopology(topoName) != null) {
      return failed(result, "Topology " + topoName + " already exists.");
    }
    JSONObject topology = new JSONObject();
    topology.put("topoName", topoName);
    topology.put("createdBy", createdBy);
    topology.put("createdTime", System.currentTimeMillis());
    topology.put("tiers", new JSONArray());
    JSONObject inserted = repository.insert(TOPOLOGY_COLLECTION, topology.toJSONString(), null);
    if (!Boolean.TRUE.equals(inserted.get("status"))) {
      return failed(result, "Topology " + topoName + " could not be saved: " + inserted.get("msg"));
    }
    result.put("status", true);
    result.put("msg", "Topology " + topoName + " added successfully.");
    return result;
  }

  @SuppressWarnings("unchecked")
  public JSONObject deleteTopology(String topoName, String createdBy) {
    JSONObject result = new JSONObject();
    if (topoName == null || topoName.equals(DEFAULT_TOPOLOGY)) {
      return failed(result, "The default topology cannot be deleted.");
    }
    if (findTopology(topoName) == null) {
      return failed(result, "Topology " + topoName + " does not exist.");
    }
    JSONObject filter = new JSONObject();
    filter.put("topoName", topoName);
    JSONObject deleted = repository.deleteByFilter(TOPOLOGY_COLLECTION, filter.toJSONString(), null);
    if (!Boolean.TRUE.equals(deleted.get("status"))) {
      return failed(result, "Topology " + topoName + " could not be deleted: " + deleted.get("msg"));
    }
    logger.info("Topology {} deleted by {}", topoName, createdBy);
    result.put("status", true);
    result.put("msg", "Topology " + topoName + " deleted successfully.");
    return result;
  }

  public ArrayList<TierDTO> getTierListFromNDC(String tr, String topoName, StringBuffer errMsg) {
    return getTierListFromNDC(0, null, tr, topoName, errMsg, null, 0);
  }

  /**
   * The tiers of the topology with their server counts per OS. agentType (when given) keeps the
   * servers with an instance of that type, status (when above 0) the servers in that status;
   * clusterInfoDTO (when given) is attached to each tier as the node it was read for.
   */
  public ArrayList<TierDTO> getTierListFromNDC(int outputFormat, String agentType, String tr, String topoName, StringBuffer errMsg,
      ClusterInfoDTO clusterInfoDTO, int status) {
    ArrayList<TierDTO> tierList = new ArrayList<TierDTO>();
    JSONArray tiers = getTiers(topoName, errMsg);
    for (Object tierObj : tiers) {
      JSONObject tier = (JSONObject) tierObj;
      TierDTO tierDTO = new TierDTO();
      tierDTO.settName(string(tier.get("tName")));
      int iType = 0;
      for (ServerDTO server : toServers(tier, agentType, status)) {
        tierDTO.setTotalServer(tierDTO.getTotalServer() + 1);
        String os = server.getOsType() == null ? "" : server.getOsType().toLowerCase();
        if (os.startsWith("win")) {
          tierDTO.setWinServer(tierDTO.getWinServer() + 1);
        } else if (os.startsWith("linux")) {
          tierDTO.setLinuxServer(tierDTO.getLinuxServer() + 1);
        } else if (os.startsWith("sunos") || os.startsWith("solaris")) {
          tierDTO.setSolarisServer(tierDTO.getSolarisServer() + 1);
        } else if (os.startsWith("aix")) {
          tierDTO.setAIXServer(tierDTO.getAIXServer() + 1);
        } else if (os.startsWith("hp")) {
          tierDTO.setHPUXServer(tierDTO.getHPUXServer() + 1);
        } else {
          tierDTO.setOtherServer(tierDTO.getOtherServer() + 1);
        }
        for (InstanceDTO instance : server.getInstances()) {
          iType |= instance.getiType();
        }
      }
      tierDTO.setiType(iType);
      if (tierDTO.getTotalServer() == 0 && !allTierFlag) {
        continue;
      }
      if (clusterInfoDTO != null) {
        tierDTO.addClusters(clusterInfoDTO);
      }
      tierList.add(tierDTO);
    }
    return tierList;
  }

  public ArrayList<ServerDTO> getServerListFromNDC(String tr, String topoName, String tierName, StringBuffer errMsg) {
    return getServerListFromNDC(0, null, tr, topoName, tierName, errMsg, null, 0);
  }

  /** The servers of one tier (all tiers for "All Tiers"), filtered as in getTierListFromNDC. */
  public ArrayList<ServerDTO> getServerListFromNDC(int outputFormat, String agentType, String tr, String topoName, String tierName,
      StringBuffer errMsg, ClusterInfoDTO clusterInfoDTO, int status) {
    ArrayList<ServerDTO> serverList = new ArrayList<ServerDTO>();
    for (Object tierObj : getTiers(topoName, errMsg)) {
      JSONObject tier = (JSONObject) tierObj;
      if (tierName != null && !tierName.equals("All Tiers") && !tierName.equals(tier.get("tName"))) {
        continue;
      }
      for (ServerDTO server : toServers(tier, agentType, status)) {
        if (clusterInfoDTO != null) {
          server.addClusters(clusterInfoDTO);
        }
        serverList.add(server);
      }
    }
    return serverList;
  }

  private List<ServerDTO> toServers(JSONObject tier, String agentType, int status) {
    List<ServerDTO> servers = new ArrayList<ServerDTO>();
    JSONArray serverArray = (JSONArray) tier.get("servers");
    if (serverArray == null) {
      return servers;
    }
    for (Object serverObj : serverArray) {
      JSONObject server = (JSONObject) serverObj;
      ServerDTO serverDTO = new ServerDTO();
      serverDTO.setsName(string(server.get("sName")));
      serverDTO.setServer(string(server.get("sName")));
      serverDTO.setServerIP(string(server.get("serverIP")));
      serverDTO.setOsType(string(server.get("osType")));
      serverDTO.setMachineType(string(server.get("machineType")));
      serverDTO.setTier(string(tier.get("tName")));
      serverDTO.setStatus(number(server.get("status")));
      boolean hasAgent = agentType == null || agentType.isEmpty() || agentType.equalsIgnoreCase("All");
      JSONArray instances = (JSONArray) server.get("instances");
      if (instances != null) {
        for (Object instanceObj : instances) {
          JSONObject instance = (JSONObject) instanceObj;
          InstanceDTO instanceDTO = new InstanceDTO();
          instanceDTO.setiName(string(instance.get("iName")));
          instanceDTO.setiType(number(instance.get("iType")));
          instanceDTO.setPid(number(instance.get("pid")));
          instanceDTO.setVersion(string(instance.get("version")));
          serverDTO.getInstances().add(instanceDTO);
          if (!hasAgent) {
            for (String type : getInstanceDisplayTypeByBitMask(instanceDTO.getiType()).split(",")) {
              hasAgent |= type.equalsIgnoreCase(agentType);
            }
          }
        }
      }
      if (hasAgent && (status <= 0 || serverDTO.getStatus() == status)) {
        servers.add(serverDTO);
      }
    }
    return servers;
  }

  private JSONArray getTiers(String topoName, StringBuffer errMsg) {
    String name = topoName == null || topoName.isEmpty() ? DEFAULT_TOPOLOGY : topoName;
    JSONObject topology = findTopology(name);
    if (topology == null || topology.get("tiers") == null) {
      if (errMsg != null) {
        errMsg.append("Topology ").append(name).append(" not found.");
      }
      return new JSONArray();
    }
    return (JSONArray) topology.get("tiers");
  }

  @SuppressWarnings("unchecked")
  private JSONObject findTopology(String topoName) {
    JSONObject filter = new JSONObject();
    filter.put("topoName", topoName);
    JSONArray found = repository.findByFilter(TOPOLOGY_COLLECTION, filter.toJSONString(), null);
    return found == null || found.isEmpty() ? null : (JSONObject) found.get(0);
  }

  @SuppressWarnings("unchecked")
  private static JSONObject failed(JSONObject result, String msg) {
    result.put("status", false);
    result.put("msg", msg);
    return result;
  }

  private static String string(Object value) {
    return value == null ? null : value.toString();
  }

  private static int number(Object value) {
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }
}
