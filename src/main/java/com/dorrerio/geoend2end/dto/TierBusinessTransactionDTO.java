package com.dorrerio.geoend2end.dto;

import java.util.ArrayList;

/**
 * Business transaction rows of a tier for one category (all, external or one of the others) over
 * a time window. A row whose groupCount is above 1 holds, in each average, the sum of average
 * times count of the rows merged into it; postProcess turns those sums back into averages.
 */
public class TierBusinessTransactionDTO {

  private String btCategory;
  private long startTimeStamp;
  private long endTimeStamp;
  private ArrayList<AllRowData> allrowdata;
  private ArrayList<ExtRowData> extRowData;
  private ArrayList<RowData> data;

  public String getBtCategory() {
    return btCategory;
  }

  public void setBtCategory(String btCategory) {
    this.btCategory = btCategory;
  }

  public long getStartTimeStamp() {
    return startTimeStamp;
  }

  public void setStartTimeStamp(long startTimeStamp) {
    this.startTimeStamp = startTimeStamp;
  }

  public long getEndTimeStamp() {
    return endTimeStamp;
  }

  public void setEndTimeStamp(long endTimeStamp) {
    this.endTimeStamp = endTimeStamp;
  }

  public ArrayList<AllRowData> getAllrowdata() {
    return allrowdata;
  }

  public void setAllrowdata(ArrayList<AllRowData> allrowdata) {
    this.allrowdata = allrowdata;
  }

  public ArrayList<ExtRowData> getExtRowData() {
    return extRowData;
  }

  public void setExtRowData(ArrayList<ExtRowData> extRowData) {
    this.extRowData = extRowData;
  }

  public ArrayList<RowData> getData() {
    return data;
  }

  public void setData(ArrayList<RowData> data) {
    this.data = data;
  }

  /**
   * Run once, after the rows are filled: merged rows get their averages back.
   */
  public void postProcess() {
    if (allrowdata != null) {
      for (AllRowData row : allrowdata) {
        row.postProcess();
      }
    }
    if (data != null) {
      for (RowData row : data) {
        row.postProcess();
      }
    }
  }

  public static class AllRowData {

    private String tier;
    private String bt;
    private int groupCount;
    private double oPct;
    private double totalTPS;
    private long totalCount;
    private double totalAvg;
    private long normalCount;
    private double normalAvg;
    private long slowCount;
    private double slowAvg;
    private long vslowCount;
    private double vslowAvg;
    private long errorCount;
    private double errorAvg;

    public String getTier() {
      return tier;
    }

    public void setTier(String tier) {
      this.tier = tier;
    }

    public String getBt() {
      return bt;
    }

    public void setBt(String bt) {
      this.bt = bt;
    }

    public int getGroupCount() {
      return groupCount;
    }

    public void setGroupCount(int groupCount) {
      this.groupCount = groupCount;
    }

    public double getoPct() {
      return oPct;
    }

    public void setoPct(double oPct) {
      this.oPct = oPct;
    }

    public double getTotalTPS() {
      return totalTPS;
    }

    public void setTotalTPS(double totalTPS) {
      this.totalTPS = totalTPS;
    }

    public long getTotalCount() {
      return totalCount;
    }

    public void setTotalCount(long totalCount) {
      this.totalCount = totalCount;
    }

    public double getTotalAvg() {
      return totalAvg;
    }

    public void setTotalAvg(double totalAvg) {
      this.totalAvg = totalAvg;
    }

    public long getNormalCount() {
      return normalCount;
    }

    public void setNormalCount(long normalCount) {
      this.normalCount = normalCount;
    }

    public double getNormalAvg() {
      return normalAvg;
    }

    public void setNormalAvg(double normalAvg) {
      this.normalAvg = normalAvg;
    }

    public long getSlowCount() {
      return slowCount;
    }

    public void setSlowCount(long slowCount) {
      this.slowCount = slowCount;
    }

    public double getSlowAvg() {
      return slowAvg;
    }

    public void setSlowAvg(double slowAvg) {
      this.slowAvg = slowAvg;
    }

    public long getVslowCount() {
      return vslowCount;
    }

    public void setVslowCount(long vslowCount) {
      this.vslowCount = vslowCount;
    }

    public double getVslowAvg() {
      return vslowAvg;
    }

    public void setVslowAvg(double vslowAvg) {
      this.vslowAvg = vslowAvg;
    }

    public long getErrorCount() {
      return errorCount;
    }

    public void setErrorCount(long errorCount) {
      this.errorCount = errorCount;
    }

    public double getErrorAvg() {
      return errorAvg;
    }

    public void setErrorAvg(double errorAvg) {
      this.errorAvg = errorAvg;
    }

    void postProcess() {
      if (groupCount <= 1) {
        return;
      }
      totalAvg = average(totalAvg, totalCount);
      normalAvg = average(normalAvg, normalCount);
      slowAvg = average(slowAvg, slowCount);
      vslowAvg = average(vslowAvg, vslowCount);
      errorAvg = average(errorAvg, errorCount);
      groupCount = 1;
    }
  }

  public static class ExtRowData {

    private String tier;
    private String bt;
    private double oPct;
    private String health;
    private double calls;
    private double cps;
    private double cpsMin;
    private double cpsMax;
    private double res;
    private double resMin;
    private double resMax;
    private double eps;
    private double epsMin;
    private double epsMax;
    private double[] callData;
    private double[] resData;
    private double[] errorData;
    private long normalCount;
    private double normalAvg;
    private long slowCount;
    private double slowAvg;
    private long vslowCount;
    private double vslowAvg;
    private long errorCount;
    private double errorAvg;

    public String getTier() {
      return tier;
    }

    public void setTier(String tier) {
      this.tier = tier;
    }

    public String getBt() {
      return bt;
    }

    public void setBt(String bt) {
      this.bt = bt;
    }

    public double getoPct() {
      return oPct;
    }

    public void setoPct(double oPct) {
      this.oPct = oPct;
    }

    public String getHealth() {
      return health;
    }

    public void setHealth(String health) {
      this.health = health;
    }

    public double getCalls() {
      return calls;
    }

    public void setCalls(double calls) {
      this.calls = calls;
    }

    public double getCps() {
      return cps;
    }

    public void setCps(double cps) {
      this.cps = cps;
    }

    public double getCpsMin() {
      return cpsMin;
    }

    public void setCpsMin(double cpsMin) {
      this.cpsMin = cpsMin;
    }

    public double getCpsMax() {
      return cpsMax;
    }

    public void setCpsMax(double cpsMax) {
      this.cpsMax = cpsMax;
    }

    public double getRes() {
      return res;
    }

    public void setRes(double res) {
      this.res = res;
    }

    public double getResMin() {
      return resMin;
    }

    public void setResMin(double resMin) {
      this.resMin = resMin;
    }

    public double getResMax() {
      return resMax;
    }

    public void setResMax(double resMax) {
      this.resMax = resMax;
    }

    public double getEps() {
      return eps;
    }

    public void setEps(double eps) {
      this.eps = eps;
    }

    public double getEpsMin() {
      return epsMin;
    }

    public void setEpsMin(double epsMin) {
      this.epsMin = epsMin;
    }

    public double getEpsMax() {
      return epsMax;
    }

    public void setEpsMax(double epsMax) {
      this.epsMax = epsMax;
    }

    public double[] getCallData() {
      return callData;
    }

    public void setCallData(double[] callData) {
      this.callData = callData;
    }

    public double[] getResData() {
      return resData;
    }

    public void setResData(double[] resData) {
      this.resData = resData;
    }

    public double[] getErrorData() {
      return errorData;
    }

    public void setErrorData(double[] errorData) {
      this.errorData = errorData;
    }

    public long getNormalCount() {
      return normalCount;
    }

    public void setNormalCount(long normalCount) {
      this.normalCount = normalCount;
    }

    public double getNormalAvg() {
      return normalAvg;
    }

    public void setNormalAvg(double normalAvg) {
      this.normalAvg = normalAvg;
    }

    public long getSlowCount() {
      return slowCount;
    }

    public void setSlowCount(long slowCount) {
      this.slowCount = slowCount;
    }

    public double getSlowAvg() {
      return slowAvg;
    }

    public void setSlowAvg(double slowAvg) {
      this.slowAvg = slowAvg;
    }

    public long getVslowCount() {
      return vslowCount;
    }

    public void setVslowCount(long vslowCount) {
      this.vslowCount = vslowCount;
    }

    public double getVslowAvg() {
      return vslowAvg;
    }

    public void setVslowAvg(double vslowAvg) {
      this.vslowAvg = vslowAvg;
    }

    public long getErrorCount() {
      return errorCount;
    }

    public void setErrorCount(long errorCount) {
      this.errorCount = errorCount;
    }

    public double getErrorAvg() {
      return errorAvg;
    }

    public void setErrorAvg(double errorAvg) {
      this.errorAvg = errorAvg;
    }

  }

  public static class RowData {

    private String tier;
    private String bt;
    private int groupCount;
    private long count;
    private long totalCount;
    private double avg;
    private double min;
    private double max;

    public String getTier() {
      return tier;
    }

    public void setTier(String tier) {
      this.tier = tier;
    }

    public String getBt() {
      return bt;
    }

    public void setBt(String bt) {
      this.bt = bt;
    }

    public int getGroupCount() {
      return groupCount;
    }

    public void setGroupCount(int groupCount) {
      this.groupCount = groupCount;
    }

    public long getCount() {
      return count;
    }

    public void setCount(long count) {
      this.count = count;
    }

    public long getTotalCount() {
      return totalCount;
    }

    public void setTotalCount(long totalCount) {
      this.totalCount = totalCount;
    }

    public double getAvg() {
      return avg;
    }

    public void setAvg(double avg) {
      this.avg = avg;
    }

    public double getMin() {
      return min;
    }

    public void setMin(double min) {
      this.min = min;
    }

    public double getMax() {
      return max;
    }

    public void setMax(double max) {
      this.max = max;
    }

    void postProcess() {
      if (groupCount <= 1) {
        return;
      }
      avg = average(avg, count);
      groupCount = 1;
    }
  }

  /** A count-weighted sum divided by its count; a zero count leaves the sum as it is. */
  private static double average(double weightedSum, long count) {
    return count == 0 ? weightedSum : weightedSum / count;
  }
}
