package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;

import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;

/**
 * The alert state of the tiers of a test run: per tier its own entity, its servers, instances and
 * backends, and all backends by key.
 */
public class KPIAlertMapProcessor {
  private HashMap<EntityDataKey, KPITierAlert> tierAlert = new HashMap<EntityDataKey, KPITierAlert>();
  private HashMap<EntityDataKey, TopologyEntity> backendEDataCMap = new HashMap<EntityDataKey, TopologyEntity>();

  public HashMap<EntityDataKey, KPITierAlert> getTierAlert() {
    return tierAlert;
  }

  public HashMap<EntityDataKey, TopologyEntity> getBackendEDataCMap() {
    return backendEDataCMap;
  }

  /** The alert state of one tier. */
  public static class KPITierAlert {
    private TopologyEntity tierAlert;
    private ArrayList<TopologyEntity> serversList = new ArrayList<TopologyEntity>();
    private ArrayList<TopologyEntity> instancesList = new ArrayList<TopologyEntity>();
    private ArrayList<TopologyEntity> backendsList = new ArrayList<TopologyEntity>();
    private HashMap<EntityDataKey, TopologyEntity> backEndMap = new HashMap<EntityDataKey, TopologyEntity>();
    private HashMap<EntityDataKey, TopologyEntity> entityMap = new HashMap<EntityDataKey, TopologyEntity>();

    public TopologyEntity getTierAlert() {
      return tierAlert;
    }

    public ArrayList<TopologyEntity> getServersList() {
      return serversList;
    }

    public ArrayList<TopologyEntity> getInstancesList() {
      return instancesList;
    }

    public ArrayList<TopologyEntity> getBackendsList() {
      return backendsList;
    }

    public HashMap<EntityDataKey, TopologyEntity> getBackEndMap() {
      return backEndMap;
    }

    /** Servers and instances of the tier by key. */
    public HashMap<EntityDataKey, TopologyEntity> getEntityMap() {
      return entityMap;
    }
  }
}
