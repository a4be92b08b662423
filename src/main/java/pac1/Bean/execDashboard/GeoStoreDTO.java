package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;

/**
 * The geo map of a data center: its stores, its applications and the tiers of each application.
 */
public class GeoStoreDTO {
  private String dcName;
  private String storeName;
  private HashSet<String> tierList;
  private ArrayList<StoreInfo> storeInfoList;
  private ArrayList<AppInfo> appInfoList;
  private Map<String, AppTierDetails> appTierMap;

  public void setDcName(String dcName) {
    this.dcName = dcName;
  }

  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  public void setTierList(HashSet<String> tierList) {
    this.tierList = tierList;
  }

  public ArrayList<StoreInfo> getStoreInfoList() {
    return storeInfoList;
  }

  public void setStoreInfoList(ArrayList<StoreInfo> storeInfoList) {
    this.storeInfoList = storeInfoList;
  }

  public ArrayList<AppInfo> getAppInfoList() {
    return appInfoList;
  }

  public void setAppInfoList(ArrayList<AppInfo> appInfoList) {
    this.appInfoList = appInfoList;
  }

  public void setAppTierMap(Map<String, AppTierDetails> appTierMap) {
    this.appTierMap = appTierMap;
  }

  /** Orders the stores by name. */
  public void postProcessStoreInfoList() {
    if (storeInfoList != null)
      storeInfoList.sort(Comparator.comparing(StoreInfo::getStoreName, Comparator.nullsFirst(Comparator.naturalOrder())));
  }

  /** Completes each application and orders them by name. */
  public void postProcessAppInfoList() {
    if (appInfoList == null)
      return;
    for (AppInfo appInfo : appInfoList)
      appInfo.postProcess();
    appInfoList.sort(Comparator.comparing(AppInfo::getAppName, Comparator.nullsFirst(Comparator.naturalOrder())));
  }
}
