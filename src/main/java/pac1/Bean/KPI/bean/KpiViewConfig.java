package pac1.Bean.KPI.bean;

/**
 * Settings of the KPI view.
 */
public class KpiViewConfig {
  private boolean enableOrdRev;

  public boolean isEnableOrdRev() {
    return enableOrdRev;
  }

  public void setEnableOrdRev(boolean enableOrdRev) {
    this.enableOrdRev = enableOrdRev;
  }
}
