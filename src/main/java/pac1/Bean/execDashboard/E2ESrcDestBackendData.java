package pac1.Bean.execDashboard;

import java.util.List;

/**
 * The backends a source tier calls, with the tier each stands for.
 */
public class E2ESrcDestBackendData {
  private String srcTier;
  private List<E2ESrcDestMapping> backendData;

  public String getSrcTier() {
    return srcTier;
  }

  public List<E2ESrcDestMapping> getBackendData() {
    return backendData;
  }
}
