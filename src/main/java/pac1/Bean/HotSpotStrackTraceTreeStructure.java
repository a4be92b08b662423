package pac1.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One node of a hotspot stack trace tree table: the values of its row and the nodes under it.
 */
public class HotSpotStrackTraceTreeStructure {
  private LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
  private ArrayList<HotSpotStrackTraceTreeStructure> children = new ArrayList<HotSpotStrackTraceTreeStructure>();

  public LinkedHashMap<String, String> getData() {
    return data;
  }

  public void setData(LinkedHashMap<String, String> data) {
    this.data = data;
  }

  public ArrayList<HotSpotStrackTraceTreeStructure> getChildren() {
    return children;
  }

  public void setChildren(ArrayList<HotSpotStrackTraceTreeStructure> children) {
    this.children = children;
  }
}
