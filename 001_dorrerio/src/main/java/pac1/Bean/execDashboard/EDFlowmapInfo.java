package pac1.Bean.execDashboard;

public class EDFlowmapInfo {

  public static class EDFlowmapDetail {
  }
}
