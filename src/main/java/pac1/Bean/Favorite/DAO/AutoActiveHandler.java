package pac1.Bean.Favorite.DAO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * Reads the graphs a derived expression uses. Each operand of the expression has the form
 * {group name}{graph name}[subject] where the subject is a subject name or PATTERN#&lt;pattern&gt;; a
 * pattern stands for every active subject of the group that matches it.
 */
public class AutoActiveHandler {

  private static final Pattern OPERAND = Pattern.compile("\\{([^}]*)\\}\\{([^}]*)\\}\\[([^\\]]*)\\]");

  public static ArrayList<GraphUniqueKeyDTO> getExpressionGraphNumbers(String expression, GraphNames graphNames) {
    ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
    if (expression == null || graphNames == null)
      return keys;
    Matcher m = OPERAND.matcher(expression);
    while (m.find()) {
      int groupId = graphNames.getGroupIdByGroupName(m.group(1).trim());
      int graphId = graphNames.getGraphIdByGroupIdGraphName(groupId, m.group(2).trim());
      if (groupId < 0 || graphId < 0)
        continue;
      String subject = m.group(3).trim();
      if (subject.startsWith("PATTERN#")) {
        String pattern = subject.substring("PATTERN#".length());
        List<String> vectors = graphNames.getListOfActiveGroupVectors(groupId);
        if (vectors != null)
          for (String vector : vectors)
            if (graphNames.isVectorMachesPattern(vector, pattern))
              keys.add(new GraphUniqueKeyDTO(groupId, (short) graphId, vector, (byte) 0, graphNames));
      } else {
        keys.add(new GraphUniqueKeyDTO(groupId, (short) graphId, subject.isEmpty() ? "NA" : subject, (byte) 0, graphNames));
      }
    }
    return keys;
  }
}
