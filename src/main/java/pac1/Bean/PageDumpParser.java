package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Prepares the page dump rows of a test run for the report: generator ids become generator names.
 */
public class PageDumpParser {
  private boolean ndeMode;
  private String testRun;
  private HashMap<String, String> hmapWithGenIdAsKey;
  private ScriptFlowPageMap scriptFlowPageMap;
  private ArrayList<String> pageDumpDetailsList;
  private ArrayList<String> pageDumpRecordedURLList;

  public void setNDEMode(boolean ndeMode) {
    this.ndeMode = ndeMode;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public void setHmapWithGenIdAsKey(HashMap<String, String> hmapWithGenIdAsKey) {
    this.hmapWithGenIdAsKey = hmapWithGenIdAsKey;
  }

  public void setScriptFlowPageMap(ScriptFlowPageMap scriptFlowPageMap) {
    this.scriptFlowPageMap = scriptFlowPageMap;
  }

  public void setPageDumpDetailsList(ArrayList<String> pageDumpDetailsList) {
    this.pageDumpDetailsList = pageDumpDetailsList;
  }

  public void setPageDumpRecordedURLList(ArrayList<String> pageDumpRecordedURLList) {
    this.pageDumpRecordedURLList = pageDumpRecordedURLList;
  }

  /** A copy of the rows (header first) with the generator column holding names instead of ids. */
  public String[][] getParsedData(String[][] rows) {
    String[][] out = new String[rows.length][];
    int gen = -1;
    for (int c = 0; rows.length > 0 && c < rows[0].length; c++) {
      if (rows[0][c] != null && rows[0][c].trim().equalsIgnoreCase("generatorid")) {
        gen = c;
      }
    }
    for (int r = 0; r < rows.length; r++) {
      out[r] = rows[r].clone();
      if (r > 0 && gen >= 0 && gen < out[r].length && hmapWithGenIdAsKey != null && hmapWithGenIdAsKey.containsKey(out[r][gen].trim())) {
        out[r][gen] = hmapWithGenIdAsKey.get(out[r][gen].trim());
      }
    }
    return out;
  }
}
