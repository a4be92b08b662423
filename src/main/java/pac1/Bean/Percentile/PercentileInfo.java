package pac1.Bean.Percentile;

/**
 * The percentiles of a graph (percentile[p - 1] is the p-th percentile, p = 1..100) and when they
 * were computed (epoch ms).
 */
public class PercentileInfo {

  private final double[] percentile;
  private final long timeStamp;

  public PercentileInfo(double[] percentile, long timeStamp) {
    this.percentile = percentile;
    this.timeStamp = timeStamp;
  }

  public double[] getPercentile() {
    return percentile;
  }

  public long getTimeStamp() {
    return timeStamp;
  }
}
