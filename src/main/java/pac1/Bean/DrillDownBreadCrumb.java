package pac1.Bean;

/**
 * The bread crumb of a drill-down.
 */
public class DrillDownBreadCrumb {
  private String breadCrumb;

  public String getBreadCrumb() {
    return breadCrumb;
  }

  public void setBreadCrumb(String breadCrumb) {
    this.breadCrumb = breadCrumb;
  }

}
