package pac1.Bean.execDashboard;

import java.util.ArrayList;

/**
 * A time chart of the executive dashboard: its series of points and the count, average and sum of
 * the graph it shows.
 */
public class JSONGraphData {
  private String name;
  private String dcName;
  private String timeZone;
  private int count;
  private long avg;
  private long sum;
  private ArrayList<Series> series;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDcName() {
    return dcName;
  }

  public void setDcName(String dcName) {
    this.dcName = dcName;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public long getAvg() {
    return avg;
  }

  public void setAvg(long avg) {
    this.avg = avg;
  }

  public long getSum() {
    return sum;
  }

  public void setSum(long sum) {
    this.sum = sum;
  }

  public ArrayList<Series> getSeries() {
    return series;
  }

  public void setSeries(ArrayList<Series> series) {
    this.series = series;
  }

  /** A named series of points. */
  public static class Series {
    private String name;
    private ArrayList<Data> data;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public ArrayList<Data> getData() {
      return data;
    }

    public void setData(ArrayList<Data> data) {
      this.data = data;
    }

    /** A point: time stamp (ms) and value. */
    public static class Data {
      private long x;
      private double y;

      public long getX() {
        return x;
      }

      public void setX(long x) {
        this.x = x;
      }

      public double getY() {
        return y;
      }

      public void setY(double y) {
        this.y = y;
      }
    }
  }
}
