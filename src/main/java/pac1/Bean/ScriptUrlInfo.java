package pac1.Bean;

/**
 * The recorded URL of a page in a script flow.
 */
public class ScriptUrlInfo {
  private String pageName;
  private String url;

  public ScriptUrlInfo() {
  }

  public String getPageName() {
    return pageName;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
