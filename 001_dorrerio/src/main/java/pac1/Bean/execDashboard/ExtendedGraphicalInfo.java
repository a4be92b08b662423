package pac1.Bean.execDashboard;

/** How the executive dashboard's KPI graphs show their values: orders are shown divided by orderDevident. */
public class ExtendedGraphicalInfo {
  private int orderDevident = 1;

  public int getOrderDevident() {
    return orderDevident;
  }

  public void setOrderDevident(int orderDevident) {
    this.orderDevident = orderDevident;
  }
}
