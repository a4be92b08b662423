package pac1.Bean.execDashboard;

/**
 * Helpers of the KPI view.
 */
public class ExtendedKPIUtils {

  /**
   * The number under which a KPI cell's derived graph is kept: a non-negative number made from
   * the cell's group, graph, vector pattern and formula, so equal cells share it.
   */
  public static int getDerivedGraphNumberUsingHashCode(KPITableCellInfo cell) {
    String key = cell.getGroupID() + "_" + cell.getGraphID() + "_" + cell.getDerivedVecPattern() + "_" + cell.getDerivedFromula();
    return key.hashCode() & Integer.MAX_VALUE;
  }
}
