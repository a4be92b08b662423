package pac1.Bean;

/**
 * A page dump error count: its label and value.
 */
public class PageDumpErrorDTO {

  private String label;
  private String value;

  public PageDumpErrorDTO(String label, String value) {
    this.label = label;
    this.value = value;
  }

  public String getLabel() {
    return label;
  }

  public String getValue() {
    return value;
  }
}
