package pac1.Bean;

import java.util.ArrayList;

/**
 * What a favorite property file (.prop) holds: for each FAVORITE line its project, sub-project
 * and favorite (the three lists share their index), and the menu sequence of its SEQUENCE line.
 */
public class PropFileData {

  public ArrayList<String> projectNamesList = new ArrayList<String>();
  public ArrayList<String> subProjectNamesList = new ArrayList<String>();
  public ArrayList<String> favoriteNamesList = new ArrayList<String>();
  private String sequence;

  public ArrayList<String> getProjectNamesList() {
    return projectNamesList;
  }

  public ArrayList<String> getSubProjectNamesList() {
    return subProjectNamesList;
  }

  public ArrayList<String> getFavoriteNamesList() {
    return favoriteNamesList;
  }

  public String getSequence() {
    return sequence;
  }

  public void setSequence(String sequence) {
    this.sequence = sequence;
  }
}
