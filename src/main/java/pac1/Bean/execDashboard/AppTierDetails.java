package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.List;

/**
 * An application of the geo map: the tier its requests enter by and all its tiers.
 */
public class AppTierDetails {
  private String frontTier;
  private List<String> tierList = new ArrayList<String>();

  public String getFrontTier() {
    return frontTier;
  }

  public void setFrontTier(String frontTier) {
    this.frontTier = frontTier;
  }

  public List<String> getTierList() {
    return tierList;
  }

  public void setTierList(List<String> tierList) {
    this.tierList = tierList;
  }
}
