package pac1.Bean.execDashboard;

/**
 * A backend name and the tier it stands for.
 */
public class E2ESrcDestMapping {
  private String backendName;
  private String destTier;

  public String getBackendName() {
    return backendName;
  }

  public String getDestTier() {
    return destTier;
  }
}
