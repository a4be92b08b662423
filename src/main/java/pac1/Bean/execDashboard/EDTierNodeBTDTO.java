package pac1.Bean.execDashboard;

/**
 * Business transaction table of a tier node.
 */
public class EDTierNodeBTDTO {

  /** A business transaction row: its name, load, response time and call statistics. */
  public static class TierBTTableData {
    private String btName;
    private double TPS;
    private double RES;
    private long count;
    private double avg;
    private double min;
    private double max;

    public String getBtName() {
      return btName;
    }

    public void setBtName(String btName) {
      this.btName = btName;
    }

    public double getTPS() {
      return TPS;
    }

    public void setTPS(double TPS) {
      this.TPS = TPS;
    }

    public double getRES() {
      return RES;
    }

    public void setRES(double RES) {
      this.RES = RES;
    }

    public long getCount() {
      return count;
    }

    public void setCount(long count) {
      this.count = count;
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
  }
}
