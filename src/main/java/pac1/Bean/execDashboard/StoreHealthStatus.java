package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the geo map's store health: the data center, the alert kind asked for (0 business
 * transactions, else infrastructure), the store locations and the applications with their tiers.
 */
public class StoreHealthStatus {
  protected boolean isOnline;
  protected byte alertType;
  protected String dcName;
  protected boolean isAll;
  protected Map<String, GeoMapStoreLocationInfo> storeLoacationInfoMap;
  protected Map<String, AppTierDetails> appTierMap;
  /** The active alerts of the stores; null while no alert source has given them. */
  protected ActiveAlert activeAlert;

  public StoreHealthStatus(boolean isOnline, byte alertType, String dcName, boolean isAll) {
    this.isOnline = isOnline;
    this.alertType = alertType;
    this.dcName = dcName;
    this.isAll = isAll;
    this.storeLoacationInfoMap = GeoMapStoreUtility.retriveStoreLocationMap();
    this.appTierMap = GeoMapStoreUtility.retriveAppTierMap(isAll);
  }

  /** The application whose front tier the tier is, null when none. */
  public String getAppNameBaseOnFrontTier(String tierName) {
    for (Map.Entry<String, AppTierDetails> e : appTierMap.entrySet())
      if (tierName != null && tierName.equalsIgnoreCase(e.getValue().getFrontTier()))
        return e.getKey();
    return null;
  }

  /** The front tier of an application, null when it is not known. */
  public String getFrontTierByAppName(String appName) {
    AppTierDetails details = appName == null ? null : appTierMap.get(appName);
    return details == null ? null : details.getFrontTier();
  }

  /** The front tiers of all applications. */
  public List<String> getFronTierListForAll() {
    List<String> list = new ArrayList<String>();
    for (AppTierDetails details : appTierMap.values())
      list.add(details.getFrontTier());
    return list;
  }

  public boolean isFrontTierOfSpecifiedApp(String appName, String tierName) {
    String frontTier = getFrontTierByAppName(appName);
    return frontTier != null && frontTier.equalsIgnoreCase(tierName);
  }

  /** The names joined by the separator. */
  public String join(Set<String> names, String separator) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<String> it = names.iterator(); it.hasNext();) {
      sb.append(it.next());
      if (it.hasNext())
        sb.append(separator);
    }
    return sb.toString();
  }

  /**
   * Active alert counts (critical, major, minor) per store tier ("store!tier"), for business
   * transaction and for infrastructure alerts.
   */
  public static class ActiveAlert {
    private final HashMap<String, Integer[]> btAlertMap = new HashMap<String, Integer[]>();
    private final HashMap<String, Integer[]> infraStrAlertMap = new HashMap<String, Integer[]>();

    public synchronized HashMap<String, Integer[]> getBtAlertMapClone() {
      return new HashMap<String, Integer[]>(btAlertMap);
    }

    public synchronized HashMap<String, Integer[]> getInfraStrAlertMapClone() {
      return new HashMap<String, Integer[]>(infraStrAlertMap);
    }
  }
}
