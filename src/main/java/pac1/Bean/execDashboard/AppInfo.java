package pac1.Bean.execDashboard;

import java.util.Objects;

/**
 * An application of the geo map (over all stores) with its load, alert counts and number of good
 * and bad stores. Entries of the same application are grouped into one (see group).
 */
public class AppInfo {
  private String appName;
  private String tierName;
  private double tps;
  private double res;
  private double eps;
  private double scan;
  private double order;
  private int count;
  private int errCount;
  private long totErrCount;
  private int critical;
  private int major;
  private int minor;
  private int goodStore;
  private int badStore;
  private int grpCount = 1;

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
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

  public double getScan() {
    return scan;
  }

  public void setScan(double scan) {
    this.scan = scan;
  }

  public double getOrder() {
    return order;
  }

  public void setOrder(double order) {
    this.order = order;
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

  public void setMinor(int minor) {
    this.minor = minor;
  }

  public void setGoodStore(int goodStore) {
    this.goodStore = goodStore;
  }

  public void setBadStore(int badStore) {
    this.badStore = badStore;
  }

  public void setGrpCount(int grpCount) {
    this.grpCount = grpCount;
  }

  /** Adds another store of the same application: load, counts, alerts and stores are summed. */
  public void group(AppInfo other) {
    res = res * grpCount + other.res * other.grpCount;
    grpCount += other.grpCount;
    res = res / grpCount;
    tps += other.tps;
    scan += other.scan;
    order += other.order;
    count += other.count;
    errCount += other.errCount;
    totErrCount += other.totErrCount;
    critical += other.critical;
    major += other.major;
    minor += other.minor;
    goodStore += other.goodStore;
    badStore += other.badStore;
  }

  /** Once grouped, the error share is taken over all stores. */
  public void postProcess() {
    eps = totErrCount == 0 ? 0 : errCount * 100.0 / totErrCount;
  }

  /** Applications are the same when their names are. */
  @Override
  public boolean equals(Object o) {
    return o instanceof AppInfo && Objects.equals(appName, ((AppInfo) o).appName);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(appName);
  }
}
