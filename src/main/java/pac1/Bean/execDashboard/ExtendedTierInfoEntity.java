package pac1.Bean.execDashboard;

import java.util.LinkedHashMap;

import pac1.Bean.Entity.EntityDataKey;

/**
 * A tier, server or instance of the drill-down with the entities below it and the vectors of its
 * flow path and business transaction graphs.
 */
public class ExtendedTierInfoEntity {
  private LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> topologyEntityMap;
  private String flowPathVectorName;
  private String btVectorName;
  private final String entityName;
  private final String entityType;

  public ExtendedTierInfoEntity(String entityName, String entityType) {
    this.entityName = entityName;
    this.entityType = entityType;
  }

  public LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> getTopologyEntityMap() {
    return topologyEntityMap;
  }

  public void setTopologyEntityMap(LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> topologyEntityMap) {
    this.topologyEntityMap = topologyEntityMap;
  }

  /** Sets the vector of the entity's flow path graphs; the time window is the run's when null. */
  public void initFlowPathGraphDTOS(String vectorName, String startTime, String endTime) {
    this.flowPathVectorName = vectorName;
  }

  /** Sets the vector of the entity's business transaction graphs; the time window is the run's when null. */
  public void initBusinessTransactionGraphDTOS(String vectorName, String startTime, String endTime) {
    this.btVectorName = vectorName;
  }
}
