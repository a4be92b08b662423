package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/** Helpers shared by the report builders for subject (vector) names of the form "a>b>c". */
public class ReportCommonBeanUtils {

  /** The first level (0 based) at which the '>'-separated subjects differ, 0 when none. */
  public static int getBreakLevel(LinkedHashSet<String> subjects) {
    List<List<String>> levels = new ArrayList<List<String>>();
    for (String s : subjects) {
      String[] parts = s.split(">");
      while (levels.size() < parts.length)
        levels.add(new ArrayList<String>());
      for (int i = 0; i < parts.length; i++)
        levels.get(i).add(parts[i]);
    }
    for (int i = 0; i < levels.size(); i++) {
      List<String> l = levels.get(i);
      for (int j = 0; j < l.size() - 1; j++)
        if (!l.get(j).equals(l.get(j + 1)))
          return i;
    }
    return 0;
  }

  /** Cuts every subject to its levels from level on; subjects with no such level are dropped. */
  public static void filterSubjectListByLevel(LinkedHashSet<String> subjects, int level) {
    LinkedHashSet<String> cut = new LinkedHashSet<String>();
    for (String s : subjects) {
      List<String> parts = Arrays.asList(s.split(">"));
      if (parts.size() > level)
        cut.add(String.join(">", parts.subList(level, parts.size())));
    }
    subjects.clear();
    subjects.addAll(cut);
  }
}
