package pac1.Bean;

/**
 * One row of the method timing query output (ndi_get_entity_time_ex), read by position: entity type (0 method, 1 class,
 * 2 package), id, name, functional group, total self time (ms), total CPU time (ns), execution count, average self time,
 * min, max, variance, total wall time (ms), total CPU self time (ns); package, class and method come from the name.
 */
public class MethodTimingDto {
  private String pN;
  private String cN;
  private String mN;
  private String sTOrg;
  private long ID;
  private String avgCpuTime;
  private String avgCPUST;
  private double avgST;
  private double avgWT;
  private String cumCPUST;
  private int eC;
  private String cpuTime;
  private int entityType;
  private String eN;
  private String fG;
  private String IOTime;
  private long max;
  private long min;
  private double percent;
  private long sT;
  private String suspensionTime;
  private String syncTime;
  private double totWT;
  private long variance;
  private String waitTime;

  public MethodTimingDto() {
  }

  public MethodTimingDto(String[] var, String type) {
    String kind = num(at(var, 0));
    this.entityType = Integer.parseInt(kind.matches("\\d+") ? kind : num(type).matches("\\d+") ? num(type) : "0");
    ID = Long.parseLong(num(at(var, 1)));
    eN = at(var, 2);
    fG = at(var, 3);
    sTOrg = at(var, 4);
    sT = Long.parseLong(num(sTOrg));
    cpuTime = at(var, 5);
    eC = Integer.parseInt(num(at(var, 6)));
    avgST = Double.parseDouble(num(at(var, 7)));
    min = Long.parseLong(num(at(var, 8)));
    max = Long.parseLong(num(at(var, 9)));
    variance = Long.parseLong(num(at(var, 10)));
    totWT = Double.parseDouble(num(at(var, 11)));
    cumCPUST = at(var, 12);
    avgWT = eC == 0 ? 0 : totWT / eC;
    avgCpuTime = String.valueOf(eC == 0 ? 0 : Double.parseDouble(num(cpuTime)) / eC);
    avgCPUST = String.valueOf(eC == 0 ? 0 : Double.parseDouble(num(cumCPUST)) / eC);
    waitTime = syncTime = IOTime = suspensionTime = "-";
    // a method is package.Class.method(signature), a class package.Class, a package its own name
    String name = eN == null ? "" : eN;
    String head = name.contains("(") ? name.substring(0, name.indexOf('(')) : name;
    if (entityType == 2) {
      pN = name;
      cN = mN = "-";
    } else if (entityType == 1) {
      cN = name;
      pN = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : "-";
      mN = "-";
    } else {
      cN = head.lastIndexOf('.') > 0 ? head.substring(0, head.lastIndexOf('.')) : "-";
      pN = cN.lastIndexOf('.') > 0 ? cN.substring(0, cN.lastIndexOf('.')) : "-";
      mN = head.lastIndexOf('.') >= 0 ? name.substring(head.lastIndexOf('.') + 1) : name;
    }
  }

  private static String at(String[] var, int i) {
    return i < var.length ? var[i] : null;
  }

  /** A blank or "-" value counts as 0. */
  private static String num(String value) {
    return (value == null || value.trim().isEmpty() || value.trim().equals("-")) ? "0" : value.trim();
  }

  public void setPercentage(double percent) {
    this.percent = percent;
  }

  public String getpN() {
    return pN;
  }

  public void setpN(String pN) {
    this.pN = pN;
  }

  public String getcN() {
    return cN;
  }

  public void setcN(String cN) {
    this.cN = cN;
  }

  public String getmN() {
    return mN;
  }

  public void setmN(String mN) {
    this.mN = mN;
  }

  public String getsTOrg() {
    return sTOrg;
  }

  public void setsTOrg(String sTOrg) {
    this.sTOrg = sTOrg;
  }

  public long getID() {
    return ID;
  }

  public void setID(long ID) {
    this.ID = ID;
  }

  public String getAvgCpuTime() {
    return avgCpuTime;
  }

  public void setAvgCpuTime(String avgCpuTime) {
    this.avgCpuTime = avgCpuTime;
  }

  public String getAvgCPUST() {
    return avgCPUST;
  }

  public void setAvgCPUST(String avgCPUST) {
    this.avgCPUST = avgCPUST;
  }

  public double getAvgST() {
    return avgST;
  }

  public void setAvgST(double avgST) {
    this.avgST = avgST;
  }

  public double getAvgWT() {
    return avgWT;
  }

  public void setAvgWT(double avgWT) {
    this.avgWT = avgWT;
  }

  public String getCumCPUST() {
    return cumCPUST;
  }

  public void setCumCPUST(String cumCPUST) {
    this.cumCPUST = cumCPUST;
  }

  public int geteC() {
    return eC;
  }

  public void seteC(int eC) {
    this.eC = eC;
  }

  public String getCpuTime() {
    return cpuTime;
  }

  public void setCpuTime(String cpuTime) {
    this.cpuTime = cpuTime;
  }

  public int getEntityType() {
    return entityType;
  }

  public void setEntityType(int entityType) {
    this.entityType = entityType;
  }

  public String getEN() {
    return eN;
  }

  public void setEN(String eN) {
    this.eN = eN;
  }

  public String getfG() {
    return fG;
  }

  public void setfG(String fG) {
    this.fG = fG;
  }

  public String getIOTime() {
    return IOTime;
  }

  public void setIOTime(String IOTime) {
    this.IOTime = IOTime;
  }

  public long getMax() {
    return max;
  }

  public void setMax(long max) {
    this.max = max;
  }

  public long getMin() {
    return min;
  }

  public void setMin(long min) {
    this.min = min;
  }

  public double getPercent() {
    return percent;
  }

  public void setPercent(double percent) {
    this.percent = percent;
  }

  public long getST() {
    return sT;
  }

  public void setST(long sT) {
    this.sT = sT;
  }

  public String getSuspensionTime() {
    return suspensionTime;
  }

  public void setSuspensionTime(String suspensionTime) {
    this.suspensionTime = suspensionTime;
  }

  public String getSyncTime() {
    return syncTime;
  }

  public void setSyncTime(String syncTime) {
    this.syncTime = syncTime;
  }

  public double getTotWT() {
    return totWT;
  }

  public void setTotWT(double totWT) {
    this.totWT = totWT;
  }

  public long getVariance() {
    return variance;
  }

  public void setVariance(long variance) {
    this.variance = variance;
  }

  public String getWaitTime() {
    return waitTime;
  }

  public void setWaitTime(String waitTime) {
    this.waitTime = waitTime;
  }

}
