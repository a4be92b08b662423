package pac1.Bean;

import java.util.ArrayList;

/**
 * The sessions of one user in the page dump list.
 */
public class DataMapDTO {
  private String id;
  private ArrayList<Object> children;
  private boolean expanded;

  public DataMapDTO(String id, ArrayList<Object> children, boolean expanded) {
    this.id = id;
    this.children = children;
    this.expanded = expanded;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ArrayList<Object> getChildren() {
    return children;
  }

  public void setChildren(ArrayList<Object> children) {
    this.children = children;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

}
