package pac1.Bean.execDashboard;

/**
 * How the executive dashboard's KPI graphs show their values: orders are shown divided by
 * orderDevident; appCache holds the planned (target) values they are compared with.
 */
public class ExtendedGraphicalInfo {
  public static ApplicationCache appCache = new ApplicationCache();

  private int orderDevident = 1;

  public int getOrderDevident() {
    return orderDevident;
  }

  public void setOrderDevident(int orderDevident) {
    this.orderDevident = orderDevident;
  }
}
