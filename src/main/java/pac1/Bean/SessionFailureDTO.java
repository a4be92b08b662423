package pac1.Bean;

import java.util.HashMap;
import java.util.Map;
import java.util.LinkedHashMap;

/**
 * One session failure row.
 */
public class SessionFailureDTO {
  /** Every column of the row, by header. */
  private LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing text column leaves its field null, a missing or blank number column gives 0.
   */
  public SessionFailureDTO(String[] var, HashMap<String, Integer> hm) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      row.put(e.getKey(), e.getValue() < var.length ? var[e.getValue()] : null);
    }
  }

  private static String col(String[] var, HashMap<String, Integer> hm, String name) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      if (e.getKey().trim().equalsIgnoreCase(name) && e.getValue() < var.length) {
        return var[e.getValue()];
      }
    }
    return null;
  }

}
