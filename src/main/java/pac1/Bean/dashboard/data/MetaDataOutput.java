package pac1.Bean.dashboard.data;

/**
 * A business transaction of a test run as database graphs know it: its id and name.
 */
public class MetaDataOutput {

  private int id;
  private String name;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
