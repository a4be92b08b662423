package pac1.Bean.execDashboard;

import java.util.Objects;

/**
 * A store of the geo map with its location, load and alert counts. Stores of the same name are
 * grouped into one (see group).
 */
public class StoreInfo {
  private String storeName;
  private String tierName;
  private String dc;
  private String cityName;
  private String stateName;
  private double lat;
  private double lon;
  private double tps;
  private double res;
  private double eps;
  private int count;
  private int errCount;
  private long totErrCount;
  private int grpCount = 1;
  private int critical;
  private int major;
  private int minor;

  public String getStoreName() {
    return storeName;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public void setDc(String dc) {
    this.dc = dc;
  }

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getStateName() {
    return stateName;
  }

  public void setStateName(String stateName) {
    this.stateName = stateName;
  }

  public double getLat() {
    return lat;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public double getLon() {
    return lon;
  }

  public void setLon(double lon) {
    this.lon = lon;
  }

  public double getTps() {
    return tps;
  }

  public void setTps(double tps) {
    this.tps = tps;
  }

  public double getRes() {
    return res;
  }

  public void setRes(double res) {
    this.res = res;
  }

  public double getEps() {
    return eps;
  }

  public void setEps(double eps) {
    this.eps = eps;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setErrCount(int errCount) {
    this.errCount = errCount;
  }

  public void setTotErrCount(long totErrCount) {
    this.totErrCount = totErrCount;
  }

  public int getGrpCount() {
    return grpCount;
  }

  public int getCritical() {
    return critical;
  }

  public void setCritical(int critical) {
    this.critical = critical;
  }

  public int getMajor() {
    return major;
  }

  public void setMajor(int major) {
    this.major = major;
  }

  public int getMinor() {
    return minor;
  }

  public void setMinor(int minor) {
    this.minor = minor;
  }

  /**
   * "GRY" for a store without tier data, "R" with critical alerts, "Y" with major or minor ones,
   * else "G".
   */
  public String getColor() {
    if (tierName == null || tierName.isEmpty())
      return "GRY";
    if (critical > 0)
      return "R";
    if (major > 0 || minor > 0)
      return "Y";
    return "G";
  }

  /**
   * Adds another tier of the same store: load, counts and alerts are summed, the response time
   * is weighted by the call counts and the error share is taken over both.
   */
  public void group(StoreInfo other) {
    int total = count + other.count;
    res = total == 0 ? (res + other.res) / 2 : (res * count + other.res * other.count) / total;
    tps += other.tps;
    count = total;
    errCount += other.errCount;
    totErrCount += other.totErrCount;
    eps = totErrCount == 0 ? 0 : errCount * 100.0 / totErrCount;
    critical += other.critical;
    major += other.major;
    minor += other.minor;
    grpCount += other.grpCount;
  }

  /** Stores are the same when their names are. */
  @Override
  public boolean equals(Object o) {
    return o instanceof StoreInfo && Objects.equals(storeName, ((StoreInfo) o).storeName);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(storeName);
  }
}
