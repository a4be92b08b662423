package pac1.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One stack line of merged hotspot stack traces: how often it was seen, its start times and
 * durations ("start,duration" each) and the total duration, with the lines seen under it. Two nodes
 * are equal when their lines are.
 */
public class HotspotTreeNode {
  private final String entry;
  private final LinkedHashMap<String, HotspotTreeNode> children = new LinkedHashMap<String, HotspotTreeNode>();
  private final ArrayList<String> startTimeAndDurationList = new ArrayList<String>();
  private int counter = 1;
  private long duration;

  public HotspotTreeNode(String entry) {
    this.entry = entry;
  }

  public String getEntry() {
    return entry;
  }

  public LinkedHashMap<String, HotspotTreeNode> getChildren() {
    return children;
  }

  public HotspotTreeNode getChild(String entry) {
    return children.get(entry);
  }

  public void addChild(HotspotTreeNode node) {
    children.put(node.getEntry(), node);
  }

  public int getCounter() {
    return counter;
  }

  public void incrementCounter() {
    counter++;
  }

  public ArrayList<String> getStartTimeAndDurationList() {
    return startTimeAndDurationList;
  }

  public void addStartTimeAndDuration(String startTimeAndDuration) {
    startTimeAndDurationList.add(startTimeAndDuration);
  }

  public long getDuration() {
    return duration;
  }

  /** Adds the duration to the node's total. */
  public void setDuration(long duration) {
    this.duration += duration;
  }

  /** The total duration of the node. */
  public long getTime() {
    return duration;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof HotspotTreeNode && entry.equals(((HotspotTreeNode) obj).entry);
  }

  @Override
  public int hashCode() {
    return entry.hashCode();
  }
}
