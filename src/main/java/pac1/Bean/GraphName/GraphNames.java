package pac1.Bean.GraphName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import pac1.Bean.Config;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.rptUtilsBean;

/**
 * The graphs of a test run: its groups, each with graphs and subjects (vectors, "Tier>Server>..."),
 * read from webapps/logs/TR&lt;n&gt;/testrun.gdf under the work directory, one item a line, '|'-separated:
 * <pre>
 * Info|&lt;gdf version&gt;|&lt;sample interval ms&gt;
 * Group|&lt;group id&gt;|&lt;group name&gt;|&lt;metrics name&gt;|&lt;hierarchy, e.g. Tier&gt;Server&gt;Instance&gt;
 * Graph|&lt;graph id&gt;|&lt;graph name&gt;|&lt;data source: 0 test run, 1 database&gt;|&lt;formula&gt;[|&lt;data type&gt;]
 * Vector|&lt;subject&gt;[|&lt;ms at which it was discontinued&gt;]
 * </pre>
 * Graph and Vector lines belong to the Group line before them. The data of a graph's subject is at
 * the index of (group, graph, subject) in the order of the file.
 */
public class GraphNames {
  private final int testRun;
  private String gdfVersion = "";
  private int interval = 10000;
  private String partitionDirName = "";
  private final LinkedHashMap<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
  private final HashMap<String, Integer> vectorMappingIndxMap = new HashMap<String, Integer>();
  private int vectorMapCounter;

  private static class Group {
    String name = "";
    String metricsName = "";
    String hierarchy = "";
    final LinkedHashMap<Short, String[]> graphs = new LinkedHashMap<Short, String[]>(); // name, data source, formula, data type
    final List<String> vectors = new ArrayList<String>();
  }

  public GraphNames(int testRun) {
    this.testRun = testRun;
  }

  /**
   * The graphs of the test run's definition file. With deleted, only the subjects discontinued between
   * start and end (ms); otherwise only those still active.
   */
  public static GraphNames read(int testRun, boolean deleted, long start, long end) {
    GraphNames names = new GraphNames(testRun);
    names.partitionDirName = new pac1.Bean.PartitionInfoUtils().getCurrentPartitionNameByTestRunNumber(testRun);
    Vector<String> lines = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/testrun.gdf");
    Group group = null;
    for (String line : lines == null ? new Vector<String>() : lines) {
      String[] f = rptUtilsBean.split(line.trim(), "|");
      try {
        if (f[0].equals("Info") && f.length >= 3) {
          names.gdfVersion = f[1].trim();
          names.interval = Integer.parseInt(f[2].trim());
        } else if (f[0].equals("Group") && f.length >= 5) {
          group = new Group();
          group.name = f[2].trim();
          group.metricsName = f[3].trim();
          group.hierarchy = f[4].trim();
          names.groups.put(Integer.parseInt(f[1].trim()), group);
        } else if (f[0].equals("Graph") && f.length >= 5 && group != null) {
          String[] graph = {f[2].trim(), f[3].trim(), f[4].trim(), f.length >= 6 ? f[5].trim() : "0"};
          Byte.parseByte(graph[1]);
          Byte.parseByte(graph[2]);
          Byte.parseByte(graph[3]);
          group.graphs.put(Short.parseShort(f[1].trim()), graph);
        } else if (f[0].equals("Vector") && f.length >= 2 && group != null) {
          long discontinuedAt = f.length >= 3 && !f[2].trim().isEmpty() ? Long.parseLong(f[2].trim()) : -1;
          boolean keep = deleted ? discontinuedAt >= 0 && discontinuedAt >= start && discontinuedAt <= end : discontinuedAt < 0;
          if (keep) {
            group.vectors.add(f[1].trim());
          }
        }
      } catch (NumberFormatException e) {
        // a line with a bad number is not part of the definitions
      }
    }
    return names;
  }

  /** A copy holding the groups, graphs and subjects of both. */
  public GraphNames mergeWith(GraphNames other) {
    GraphNames merged = new GraphNames(testRun);
    merged.gdfVersion = gdfVersion;
    merged.interval = interval;
    merged.partitionDirName = partitionDirName;
    for (GraphNames source : new GraphNames[] {this, other}) {
      for (Map.Entry<Integer, Group> entry : source.groups.entrySet()) {
        Group group = merged.groups.get(entry.getKey());
        if (group == null) {
          group = new Group();
          group.name = entry.getValue().name;
          group.metricsName = entry.getValue().metricsName;
          group.hierarchy = entry.getValue().hierarchy;
          merged.groups.put(entry.getKey(), group);
        }
        for (Map.Entry<Short, String[]> graph : entry.getValue().graphs.entrySet()) {
          if (!group.graphs.containsKey(graph.getKey())) {
            group.graphs.put(graph.getKey(), graph.getValue());
          }
        }
        for (String vector : entry.getValue().vectors) {
          if (!group.vectors.contains(vector)) {
            group.vectors.add(vector);
          }
        }
      }
    }
    return merged;
  }

  public int getTestRun() {
    return testRun;
  }

  public String getGdfVersion() {
    return gdfVersion;
  }

  /** The sample interval (ms). */
  public int getInterval() {
    return interval;
  }

  public String getPartitionDirName() {
    return partitionDirName;
  }

  public String getGroupNameByGroupId(int groupId) {
    Group group = groups.get(groupId);
    return group == null ? "" : group.name;
  }

  public String getMetricsNameByGroupId(int groupId) {
    Group group = groups.get(groupId);
    return group == null ? "" : group.metricsName;
  }

  /** The levels of the group's subjects, e.g. "Tier>Server>Instance". */
  public String getHirarchicalComponentByGroupId(int groupId) {
    Group group = groups.get(groupId);
    return group == null ? "" : group.hierarchy;
  }

  /** The group's id; -1 when there is no group of that name. */
  public int getGroupIdByGroupName(String groupName) {
    for (Map.Entry<Integer, Group> entry : groups.entrySet()) {
      if (entry.getValue().name.equals(groupName)) {
        return entry.getKey();
      }
    }
    return -1;
  }

  /** The graph's id in the group; -1 when the group has no graph of that name. */
  public int getGraphIdByGroupIdGraphName(int groupId, String graphName) {
    Group group = groups.get(groupId);
    if (group != null) {
      for (Map.Entry<Short, String[]> graph : group.graphs.entrySet()) {
        if (graph.getValue()[0].equals(graphName)) {
          return graph.getKey();
        }
      }
    }
    return -1;
  }

  public String getGraphNameByGroupIdGraphId(int groupId, int graphId) {
    String[] graph = graph(groupId, graphId);
    return graph == null ? "" : graph[0];
  }

  /** The graph's name, followed by " - subject" when withVector and it has one. */
  public String getGraphNameByGraphUniqueKeyDTO(GraphUniqueKeyDTO key, boolean withVector) {
    String name = getGraphNameByGroupIdGraphId(key.getGroupId(), key.getGraphId());
    String vector = key.getVectorName();
    return withVector && vector != null && !vector.isEmpty() && !"NA".equals(vector) ? name + " - " + vector : name;
  }

  public short[] getGraphIdArrayByGroupId(int groupId) {
    Group group = groups.get(groupId);
    if (group == null) {
      return new short[0];
    }
    short[] ids = new short[group.graphs.size()];
    int i = 0;
    for (Short id : group.graphs.keySet()) {
      ids[i++] = id;
    }
    return ids;
  }

  /** The data source of the graph: 0 the test run, 1 a database. */
  public byte getGraphDataSourceByGroupIdGraphId(int groupId, short graphId) {
    String[] graph = graph(groupId, graphId);
    return graph == null ? 0 : Byte.parseByte(graph[1]);
  }

  public byte getGraphFormula(int groupId, short graphId) {
    String[] graph = graph(groupId, graphId);
    return graph == null ? 0 : Byte.parseByte(graph[2]);
  }

  public byte getDataTypeNum(int groupId, short graphId) {
    String[] graph = graph(groupId, graphId);
    return graph == null ? 0 : Byte.parseByte(graph[3]);
  }

  private String[] graph(int groupId, int graphId) {
    Group group = groups.get(groupId);
    return group == null ? null : group.graphs.get((short) graphId);
  }

  public List<String> getListOfActiveGroupVectors(int groupId) {
    Group group = groups.get(groupId);
    return group == null ? new ArrayList<String>() : new ArrayList<String>(group.vectors);
  }

  /** The group's subjects; withNA adds "NA" (no subject) for a group without any. */
  public List<String> getAvailableGroupVectorList(int groupId, boolean withNA) {
    List<String> vectors = getListOfActiveGroupVectors(groupId);
    if (vectors.isEmpty() && withNA) {
      vectors.add("NA");
    }
    return vectors;
  }

  public String[] getVectorNamesArrByGroupId(int groupId) {
    return getListOfActiveGroupVectors(groupId).toArray(new String[0]);
  }

  /** The subjects of the graph's group ("NA" alone for a group without subjects). */
  public String[] getNameOfIndicesByGroupIdAndGraphId(int groupId, int graphId) {
    return getAvailableGroupVectorList(groupId, true).toArray(new String[0]);
  }

  /** A key for every graph of every group and each of its subjects ("NA" for a group without any). */
  public ArrayList<GraphUniqueKeyDTO> getAllAvailableGroupAndGraphVectorDTO() {
    ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
    for (Map.Entry<Integer, Group> group : groups.entrySet()) {
      for (Short graphId : group.getValue().graphs.keySet()) {
        for (String vector : getAvailableGroupVectorList(group.getKey(), true)) {
          keys.add(new GraphUniqueKeyDTO(group.getKey(), graphId, vector, (byte) 0, null));
        }
      }
    }
    return keys;
  }

  /** The index of the data of the key's graph and subject; -1 when the test run has no such graph. */
  public int getGraphDataIndexByGraphUniqueKeyDTO(GraphUniqueKeyDTO key) {
    int index = 0;
    for (Map.Entry<Integer, Group> group : groups.entrySet()) {
      List<String> vectors = getAvailableGroupVectorList(group.getKey(), true);
      for (Short graphId : group.getValue().graphs.keySet()) {
        for (String vector : vectors) {
          if (group.getKey() == key.getGroupId() && graphId == key.getGraphId() && vector.equals(key.getVectorName())) {
            return index;
          }
          index++;
        }
      }
    }
    return -1;
  }

  /** True when the subject matches the pattern (a regular expression). */
  public boolean isVectorMachesPattern(String vector, Pattern pattern) {
    return vector != null && pattern != null && pattern.matcher(vector).matches();
  }

  public boolean isVectorMachesPattern(String vector, String pattern) {
    try {
      return isVectorMachesPattern(vector, Pattern.compile(pattern));
    } catch (Exception e) {
      return false;
    }
  }

  /** The numbers given to the subjects seen (subject -> number). */
  public HashMap<String, Integer> getVectorMappingIndxMap() {
    return vectorMappingIndxMap;
  }

  /** The next number to give a subject. */
  public int getVectorMapCounter() {
    return vectorMapCounter;
  }

  public void addVectorMapCounter() {
    vectorMapCounter++;
  }
}
