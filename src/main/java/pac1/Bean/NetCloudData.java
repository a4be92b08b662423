package pac1.Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The generators of a test run spread over several machines, from
 * webapps/logs/TR&lt;n&gt;/NetCloud/NetCloud.data under the work directory: one generator a line,
 * "TestRun &lt;its test run&gt;|&lt;generator name&gt;|&lt;more fields&gt;...". The generator id is the
 * line's position (0 for the first).
 */
public class NetCloudData {
  /** The reason the last look-up found nothing, for the callers' messages. */
  public static String errMsg = "";

  /** The lines of the test run's generators; null when it ran on one machine. */
  public static Vector<String> getNetCloudData(int testRun) {
    Vector<String> lines = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/NetCloud/NetCloud.data");
    if (lines == null) {
      errMsg = "Test run " + testRun + " has no generators.";
      return null;
    }
    Vector<String> generators = new Vector<String>();
    for (String line : lines) {
      if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
        generators.add(line.trim());
      }
    }
    return generators;
  }

  /** The generator names of the lines. */
  public static Vector<String> getGeneratorsList(Vector<String> lines) {
    Vector<String> names = new Vector<String>();
    for (String line : lines) {
      String[] fields = line.split("\\|");
      if (fields.length > 1) {
        names.add(fields[1].trim());
      }
    }
    return names;
  }

  /** The generators by id: id -> the line's fields (1: the generator's name). */
  public static LinkedHashMap<String, ArrayList<String>> getGeneratorDetailsWithTR(Vector<String> lines, int testRun) {
    LinkedHashMap<String, ArrayList<String>> generators = new LinkedHashMap<String, ArrayList<String>>();
    for (int i = 0; i < lines.size(); i++) {
      String[] fields = lines.get(i).split("\\|");
      if (fields.length > 1) {
        generators.put(String.valueOf(i), new ArrayList<String>(Arrays.asList(fields)));
      }
    }
    return generators;
  }
}
