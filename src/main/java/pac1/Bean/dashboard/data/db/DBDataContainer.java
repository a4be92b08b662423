package pac1.Bean.dashboard.data.db;

/**
 * The statistics of a database graph over the test run: average, minimum, maximum, last value and
 * sample count.
 */
public class DBDataContainer {

  private double avg;
  private double min;
  private double max;
  private double last;
  private double count;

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

  public double getLast() {
    return last;
  }

  public void setLast(double last) {
    this.last = last;
  }

  public double getCount() {
    return count;
  }

  public void setCount(double count) {
    this.count = count;
  }

}
