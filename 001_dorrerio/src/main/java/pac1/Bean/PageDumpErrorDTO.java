package pac1.Bean;

/**
 * A page dump error count: its label and value.
 */
public class PageDumpErrorDTO {

  private String label;
  private Object value;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

}
