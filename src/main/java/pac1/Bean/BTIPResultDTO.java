package pac1.Bean;

/**
 * Summary of the callouts to one integration point of a business transaction.
 */
public class BTIPResultDTO {
  private String backendID;
  private double averageNetworkDelay;
  private double avgResponseTime;
  private long maxCount;
  private double minNetworkDelay;
  private double minRespTime;
  private long totalCount;
  private double totalNetworkDelay;
  private double totalRespTime;

  public String getBackendID() {
    return backendID;
  }

  public void setBackendID(String backendID) {
    this.backendID = backendID;
  }

  public double getAverageNetworkDelay() {
    return averageNetworkDelay;
  }

  public void setAverageNetworkDelay(double averageNetworkDelay) {
    this.averageNetworkDelay = averageNetworkDelay;
  }

  public double getAvgResponseTime() {
    return avgResponseTime;
  }

  public void setAvgResponseTime(double avgResponseTime) {
    this.avgResponseTime = avgResponseTime;
  }

  public long getMaxCount() {
    return maxCount;
  }

  public void setMaxCount(long maxCount) {
    this.maxCount = maxCount;
  }

  public double getMinNetworkDelay() {
    return minNetworkDelay;
  }

  public void setMinNetworkDelay(double minNetworkDelay) {
    this.minNetworkDelay = minNetworkDelay;
  }

  public double getMinRespTime() {
    return minRespTime;
  }

  public void setMinRespTime(double minRespTime) {
    this.minRespTime = minRespTime;
  }

  public long getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(long totalCount) {
    this.totalCount = totalCount;
  }

  public double getTotalNetworkDelay() {
    return totalNetworkDelay;
  }

  public void setTotalNetworkDelay(double totalNetworkDelay) {
    this.totalNetworkDelay = totalNetworkDelay;
  }

  public double getTotalRespTime() {
    return totalRespTime;
  }

  public void setTotalRespTime(double totalRespTime) {
    this.totalRespTime = totalRespTime;
  }

}
