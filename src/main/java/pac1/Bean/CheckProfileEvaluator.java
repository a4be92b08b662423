package pac1.Bean;

import java.util.ArrayList;

/** Splits the lines of a check profile file. */
public class CheckProfileEvaluator {

  /** Splits a rule line on '|' into its fields (empty fields kept, each trimmed). */
  public static String[] convertStringToArrayByPipeSeparator(String line) {
    String[] arr = line.split("\\|", -1);
    for (int i = 0; i < arr.length; i++)
      arr[i] = arr[i].trim();
    return arr;
  }

  /** Splits a graph definition on ',' into its non-empty, trimmed parts. */
  public static String[] convertStringToArray(String str) {
    if (str == null)
      return null;
    ArrayList<String> list = new ArrayList<String>();
    for (String s : str.split(",")) {
      if (s.trim().length() > 0)
        list.add(s.trim());
    }
    return list.toArray(new String[list.size()]);
  }
}
