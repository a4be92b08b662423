package pac1.Bean.execDashboard;

import java.util.List;

/**
 * The backend name mappings of the topology: for each source tier, the backends it calls and the
 * tiers they stand for.
 */
public class TopologyBackendMapping {
  private List<E2ESrcDestBackendData> backendNamesMappings;

  public List<E2ESrcDestBackendData> getBackendNamesMappings() {
    return backendNamesMappings;
  }
}
