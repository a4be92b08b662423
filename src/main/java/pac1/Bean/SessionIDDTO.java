package pac1.Bean;

/**
 * One session, page or user entry of the page dump list.
 */
public class SessionIDDTO {
  private String id;
  private String scriptName;
  private String status;
  private String group;
  private Object[] data;
  private String groupBy;

  public SessionIDDTO(String id, String scriptName, String status, String group, Object[] data, String groupBy) {
    this.id = id;
    this.scriptName = scriptName;
    this.status = status;
    this.group = group;
    this.data = data;
    this.groupBy = groupBy;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getScriptName() {
    return scriptName;
  }

  public void setScriptName(String scriptName) {
    this.scriptName = scriptName;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public Object[] getData() {
    return data;
  }

  public void setData(Object[] data) {
    this.data = data;
  }

  public String getGroupBy() {
    return groupBy;
  }

  public void setGroupBy(String groupBy) {
    this.groupBy = groupBy;
  }

}
