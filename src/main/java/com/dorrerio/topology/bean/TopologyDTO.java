package com.dorrerio.topology.bean;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;

/**
 * One topology read from the config DB (see TopologyUtils for the document) as tier, server and
 * instance objects. Ids are positions: a tier's in the topology, a server's in its tier, an
 * instance's on its server. Set the topology name, then call getTopologyObject() to read it; a
 * topology that does not exist reads as empty.
 */
public class TopologyDTO {

  private String topologyName = TopologyUtils.DEFAULT_TOPOLOGY;
  private String operationName;
  private int sourceLevel;
  private JSONArray tiers = new JSONArray();

  public void setTopologyName(String topologyName) {
    this.topologyName = topologyName == null || topologyName.isEmpty() ? TopologyUtils.DEFAULT_TOPOLOGY : topologyName;
  }

  public void setOperationName(String operationName) {
    this.operationName = operationName;
  }

  public void setSourceLevel(int sourceLevel) {
    this.sourceLevel = sourceLevel;
  }

  /** Reads the topology's tiers from the config DB. */
  @SuppressWarnings("unchecked")
  public void getTopologyObject() {
    JSONObject filter = new JSONObject();
    filter.put("topoName", topologyName);
    JSONArray found = DBManagerFactory.getDBManagerInstance().getRepository()
        .findByFilter(TopologyUtils.TOPOLOGY_COLLECTION, filter.toJSONString(), null);
    tiers = new JSONArray();
    if (found != null && !found.isEmpty() && ((JSONObject) found.get(0)).get("tiers") instanceof JSONArray) {
      tiers = (JSONArray) ((JSONObject) found.get(0)).get("tiers");
    }
  }

  public ArrayList<Tier> getAllTierObjects() {
    ArrayList<Tier> list = new ArrayList<Tier>();
    for (int i = 0; i < tiers.size(); i++) {
      list.add(new Tier(i, string(((JSONObject) tiers.get(i)).get("tName"))));
    }
    return list;
  }

  /** The tier with that id, null when there is none. */
  public Tier getTierObjectByTierId(int tierId) {
    JSONObject tier = tier(tierId);
    return tier == null ? null : new Tier(tierId, string(tier.get("tName")));
  }

  public ArrayList<Server> getServerObjectsByTierId(int tierId) {
    ArrayList<Server> list = new ArrayList<Server>();
    JSONObject tier = tier(tierId);
    JSONArray servers = tier == null ? null : (JSONArray) tier.get("servers");
    for (int i = 0; servers != null && i < servers.size(); i++) {
      JSONObject server = (JSONObject) servers.get(i);
      list.add(new Server(tierId, string(tier.get("tName")), i, string(server.get("sName")), string(server.get("serverIP")),
          string(server.get("osType"))));
    }
    return list;
  }

  public ArrayList<Instance> getInstancesObjectByTierIdAndServerId(int tierId, int serverId) {
    ArrayList<Instance> list = new ArrayList<Instance>();
    JSONObject tier = tier(tierId);
    JSONArray servers = tier == null ? null : (JSONArray) tier.get("servers");
    if (servers == null || serverId < 0 || serverId >= servers.size()) {
      return list;
    }
    JSONObject server = (JSONObject) servers.get(serverId);
    JSONArray instances = (JSONArray) server.get("instances");
    for (int i = 0; instances != null && i < instances.size(); i++) {
      JSONObject instance = (JSONObject) instances.get(i);
      Object iType = instance.get("iType");
      list.add(new Instance(tierId, string(tier.get("tName")), serverId, string(server.get("sName")), i,
          string(instance.get("iName")), iType instanceof Number ? ((Number) iType).intValue() : 0));
    }
    return list;
  }

  private JSONObject tier(int tierId) {
    return tierId < 0 || tierId >= tiers.size() ? null : (JSONObject) tiers.get(tierId);
  }

  private static String string(Object value) {
    return value == null ? null : value.toString();
  }
}
