package pac1.Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The timing detail of the objects (URLs) of a session or page: the table rows and the bar chart
 * rows that nsi_db_get_obj_timing_detail gives. Its output holds the table (header first), a line
 * "BAR", then the bar rows (header first).
 */
public class DrillDownObjDetailTime {
  private final String testRun;
  private final String userName;
  private final boolean ndKeyValue;
  private final int objectType;
  private final int controllerMode;
  private String[][] dataForTable = new String[0][];
  private String[][] dataForBar = new String[0][];

  public DrillDownObjDetailTime(String testRun, String userName, boolean ndKeyValue, int objectType, int controllerMode) {
    this.testRun = testRun;
    this.userName = userName;
    this.ndKeyValue = ndKeyValue;
    this.objectType = objectType;
    this.controllerMode = controllerMode;
  }

  /** Runs the query; "" when it worked, else the error it gave. */
  public String execute_get_obj_timing_detail(String cmdArgs, int objectType, StringBuffer colSort, StringBuffer colSortDefault, DrillDownBreadCrumb breadCrumb) {
    Vector<String> out = new Vector<String>();
    if (!new CmdExec().getResultByCommand(out, "nsi_db_get_obj_timing_detail", cmdArgs + " --object " + objectType, 0, userName, null)) {
      return "Error: " + String.join(" ", out);
    }
    List<String[]> table = new ArrayList<String[]>();
    List<String[]> bar = new ArrayList<String[]>();
    List<String[]> current = table;
    for (Object line : out) {
      if (line.toString().trim().equals("BAR")) {
        current = bar;
        continue;
      }
      current.add(line.toString().split("\\|", -1));
    }
    dataForTable = table.toArray(new String[0][]);
    dataForBar = bar.toArray(new String[0][]);
    return "";
  }

  public String[][] getDataForTable() {
    return dataForTable;
  }

  public String[][] getDataForBar() {
    return dataForBar;
  }

  private int column(String name) {
    for (int c = 0; dataForTable.length > 0 && c < dataForTable[0].length; c++) {
      if (dataForTable[0][c].trim().equalsIgnoreCase(name)) {
        return c;
      }
    }
    return -1;
  }

  /** The DNS lookup time of each table row (the header row included), "-" where none is given. */
  public String[] getDnsLookupData() {
    String[] dns = new String[dataForTable.length];
    int c = column("dnsLookup");
    for (int r = 0; r < dataForTable.length; r++) {
      dns[r] = (c >= 0 && c < dataForTable[r].length) ? dataForTable[r][c] : "-";
    }
    return dns;
  }

  /** The bytes of all rows. */
  public long getTotalByte() {
    long total = 0;
    int c = column("totalBytes");
    for (int r = 1; c >= 0 && r < dataForTable.length; r++) {
      try {
        total += Long.parseLong(dataForTable[r][c].trim());
      } catch (Exception e) {
        // not a number
      }
    }
    return total;
  }

  /** The scale of the bar chart in seconds: from 0 to the longest row's total time. */
  public String[] getScaleForBar() {
    double max = 0;
    int c = column("totalTime");
    for (int r = 1; c >= 0 && r < dataForTable.length; r++) {
      try {
        max = Math.max(max, Double.parseDouble(dataForTable[r][c].trim()));
      } catch (Exception e) {
        // not a number
      }
    }
    return new String[] {"0", String.valueOf(max)};
  }
}
