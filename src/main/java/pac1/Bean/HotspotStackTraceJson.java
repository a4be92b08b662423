package pac1.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Turns hotspot stack traces into tree table nodes (outermost frame at the top, each frame holding
 * the frame it called) and keeps a flat list of the frames for download.
 */
public class HotspotStackTraceJson {
  private final ArrayList<StackTraceDTO> downloadJSON = new ArrayList<StackTraceDTO>();

  public ArrayList<StackTraceDTO> getdownloadJSON() {
    return downloadJSON;
  }

  private HotSpotStrackTraceTreeStructure node(String id, String frame, String agentType, String count, String duration) {
    HotSpotStrackTraceTreeStructure node = new HotSpotStrackTraceTreeStructure();
    LinkedHashMap<String, String> data = node.getData();
    data.put("id", id);
    int paren = frame.indexOf('(');
    String method = paren == -1 ? frame : frame.substring(0, paren);
    String source = paren == -1 ? "-" : frame.substring(paren + 1, frame.endsWith(")") ? frame.length() - 1 : frame.length());
    data.put("method", method.trim());
    data.put("source", source.trim().isEmpty() ? "-" : source.trim());
    data.put("agentType", agentType);
    data.put("count", count);
    data.put("duration", duration);
    StackTraceDTO row = new StackTraceDTO();
    row.setStackTrace(frame);
    row.setCount(count);
    row.setDuration(duration);
    downloadJSON.add(row);
    return node;
  }

  /**
   * One stack trace given as frames separated by '|', innermost first (as a thread dump lists them):
   * the returned list holds its outermost frame with the others nested under it.
   */
  public ArrayList<HotSpotStrackTraceTreeStructure> parseData(String stackTrace, String instanceType, String hsDuration) {
    ArrayList<HotSpotStrackTraceTreeStructure> roots = new ArrayList<HotSpotStrackTraceTreeStructure>();
    String[] frames = stackTrace.split("\\|");
    HotSpotStrackTraceTreeStructure parent = null;
    for (int i = frames.length - 1; i >= 0; i--) {
      if (frames[i].trim().isEmpty()) {
        continue;
      }
      HotSpotStrackTraceTreeStructure node = node(String.valueOf(frames.length - 1 - i), frames[i].trim(), instanceType, "1", hsDuration);
      if (parent == null) {
        roots.add(node);
      } else {
        parent.getChildren().add(node);
      }
      parent = node;
    }
    return roots;
  }

  private void addMerged(HotspotTreeNode tree, HotSpotStrackTraceTreeStructure parent, ArrayList<HotSpotStrackTraceTreeStructure> roots, String agentType, int[] id) {
    for (HotspotTreeNode child : tree.getChildren().values()) {
      HotSpotStrackTraceTreeStructure node = node(String.valueOf(id[0]++), child.getEntry(), agentType, String.valueOf(child.getCounter()), String.valueOf(child.getDuration()));
      if (parent == null) {
        roots.add(node);
      } else {
        parent.getChildren().add(node);
      }
      addMerged(child, node, roots, agentType, id);
    }
  }

  /** The merged tree of stack lines, each node with its count and total duration. */
  public ArrayList<HotSpotStrackTraceTreeStructure> parseMergeStaticData(HotspotTreeNode tree, String agentType) {
    ArrayList<HotSpotStrackTraceTreeStructure> roots = new ArrayList<HotSpotStrackTraceTreeStructure>();
    addMerged(tree, null, roots, agentType, new int[] {0});
    return roots;
  }

  /**
   * The stack traces that vary between hotspots, each given as frames separated by '|' and
   * optionally followed by "#count"; ids continue from startId.
   */
  public ArrayList<HotSpotStrackTraceTreeStructure> parseMergeVaribleData(ArrayList<String> stackTraces, String agentType, int startId) {
    ArrayList<HotSpotStrackTraceTreeStructure> roots = new ArrayList<HotSpotStrackTraceTreeStructure>();
    int id = startId;
    for (String stack : stackTraces) {
      String count = "1";
      int hash = stack.lastIndexOf('#');
      if (hash != -1) {
        count = stack.substring(hash + 1).trim();
        stack = stack.substring(0, hash);
      }
      roots.add(node(String.valueOf(id++), stack, agentType, count, "-"));
    }
    return roots;
  }
}
