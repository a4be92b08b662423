package pac1.Bean;

/** The samples of one graph over a time window: average, count, minimum, maximum and sum of squares per sample. */
public class TimeBasedDTO {
  private double[] arrGraphSamplesData = new double[0];
  private long[] arrCountData = new long[0];
  private double[] arrMinData = new double[0];
  private double[] arrMaxData = new double[0];
  private double[] arrSumSqrData = new double[0];

  public double[] getArrGraphSamplesData() {
    return arrGraphSamplesData;
  }

  public void setArrGraphSamplesData(double[] arrGraphSamplesData) {
    this.arrGraphSamplesData = arrGraphSamplesData;
  }

  public long[] getArrCountData() {
    return arrCountData;
  }

  public void setArrCountData(long[] arrCountData) {
    this.arrCountData = arrCountData;
  }

  public double[] getArrMinData() {
    return arrMinData;
  }

  public void setArrMinData(double[] arrMinData) {
    this.arrMinData = arrMinData;
  }

  public double[] getArrMaxData() {
    return arrMaxData;
  }

  public void setArrMaxData(double[] arrMaxData) {
    this.arrMaxData = arrMaxData;
  }

  public double[] getArrSumSqrData() {
    return arrSumSqrData;
  }

  public void setArrSumSqrData(double[] arrSumSqrData) {
    this.arrSumSqrData = arrSumSqrData;
  }

  /** The sum per sample (average times count) of the first count samples; an empty sample stays NaN. */
  public double[] getArrSumCountData(int count) {
    double[] sums = new double[Math.min(count, arrGraphSamplesData.length)];
    for (int i = 0; i < sums.length; i++) {
      boolean empty = TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesData[i]) || i >= arrCountData.length
          || TimeBasedDataUtils.isEmptyORNaNSample(arrCountData[i]);
      sums[i] = empty ? Double.NaN : arrGraphSamplesData[i] * arrCountData[i];
    }
    return sums;
  }

  /** The minimum per sample with the empty samples as 0. */
  public double[] getFilteredMinDataArray() {
    double[] filtered = new double[arrMinData.length];
    for (int i = 0; i < filtered.length; i++) {
      filtered[i] = TimeBasedDataUtils.isEmptyORNaNSample(arrMinData[i]) ? 0 : arrMinData[i];
    }
    return filtered;
  }

  /** The last sample (NaN when there is none). */
  public double getLastSampleData() {
    return arrGraphSamplesData.length == 0 ? Double.NaN : arrGraphSamplesData[arrGraphSamplesData.length - 1];
  }
}
