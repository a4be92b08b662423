package pac1.Bean.execDashboard;

/**
 * A node of the flow map that no agent monitors (a backend shown by its name only).
 */
public class NonNDTierNodeInfo {
  private String name;
  private int pvs;
  private double res;
  private double cpu;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getPvs() {
    return pvs;
  }

  public void setPvs(int pvs) {
    this.pvs = pvs;
  }

  public double getRes() {
    return res;
  }

  public void setRes(double res) {
    this.res = res;
  }

  public double getCpu() {
    return cpu;
  }

  public void setCpu(double cpu) {
    this.cpu = cpu;
  }
}
