package pac1.Bean.execDashboard;

/**
 * Names of the graphs of a tier in the executive dashboard's tier graph maps.
 */
public class ExecDashboardConstants {
  public static final String STR_TIER_PVS = "pvs";
  public static final String STR_TIER_RES = "res";
  public static final String STR_TIER_CPU = "cpu";
  public static final String STR_TIER_CPU_MAX = "cpuMax";
  public static final String STR_TIER_COUNT = "count";
  public static final String STR_TIER_EXCEPTION = "exception";
  public static final String STR_TIER_NORMAL = "Normal";
  public static final String STR_TIER_SLOW = "Slow";
  public static final String STR_TIER_VERYSLOW = "Very Slow";
  public static final String STR_TIER_ERRORS = "Errors";
  public static final String STR_TIER_SCAN = "scan";
  public static final String STR_TIER_ORDERS = "orders";
}
