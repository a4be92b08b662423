package pac1.Bean;

/** The statistics of one graph over a time window. */
public class GraphStats {
  private double avgData;
  private double minData;
  private double maxData;
  private double lastSample;
  private long count;
  private double stdDev;
  private double sum;
  private byte graphDataType;

  public GraphStats() {
  }

  public GraphStats(double avgData, double maxData, double minData, double lastSample, long count, double sum) {
    this.avgData = avgData;
    this.maxData = maxData;
    this.minData = minData;
    this.lastSample = lastSample;
    this.count = count;
    this.sum = sum;
  }

  public double getAvgData() {
    return avgData;
  }

  public void setAvgData(double avgData) {
    this.avgData = avgData;
  }

  public double getMinData() {
    return minData;
  }

  public void setMinData(double minData) {
    this.minData = minData;
  }

  public double getMaxData() {
    return maxData;
  }

  public void setMaxData(double maxData) {
    this.maxData = maxData;
  }

  public double getLastSample() {
    return lastSample;
  }

  public void setLastSample(double lastSample) {
    this.lastSample = lastSample;
  }

  public long getCount() {
    return count;
  }

  public void setCount(long count) {
    this.count = count;
  }

  public double getStdDev() {
    return stdDev;
  }

  public void setStdDev(double stdDev) {
    this.stdDev = stdDev;
  }

  public double getSum() {
    return sum;
  }

  public void setSum(double sum) {
    this.sum = sum;
  }

  public byte getGraphDataType() {
    return graphDataType;
  }

  public void setGraphDataType(byte graphDataType) {
    this.graphDataType = graphDataType;
  }
}
