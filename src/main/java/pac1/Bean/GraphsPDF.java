package pac1.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;

/** The value tables of the stats report exports, for the data centre being shown. */
public class GraphsPDF {
  private String activeDC;

  public void setActiveDC(String activeDC) {
    this.activeDC = activeDC;
  }

  /**
   * The table of the stats values: a JSON array of objects, one row each, the columns being the
   * fields of the first object in their order (without reportSetName); the header row comes first.
   * The given table is replaced.
   */
  @SuppressWarnings("unchecked")
  public String[][] fillLowerDataForStats(String statsLowerData, String[][] rowColumns) {
    try {
      Object parsed = new JSONParser().parse(statsLowerData, new ContainerFactory() {
        @Override
        public Map createObjectContainer() {
          return new LinkedHashMap();
        }

        @Override
        public List creatArrayContainer() {
          return new ArrayList();
        }
      });
      List<Map<String, Object>> rows = (List<Map<String, Object>>) parsed;
      List<String> columns = new ArrayList<String>();
      for (String key : rows.get(0).keySet()) {
        if (!"reportSetName".equals(key)) {
          columns.add(key);
        }
      }
      String[][] table = new String[rows.size() + 1][columns.size()];
      table[0] = columns.toArray(new String[0]);
      for (int r = 0; r < rows.size(); r++) {
        for (int c = 0; c < columns.size(); c++) {
          Object value = rows.get(r).get(columns.get(c));
          table[r + 1][c] = value == null ? "" : String.valueOf(value);
        }
      }
      return table;
    } catch (Exception e) {
      Log.errorLog("GraphsPDF", "fillLowerDataForStats", activeDC, "", "Stats values are not a JSON array of objects: " + e);
      return new String[][] {{""}};
    }
  }
}
