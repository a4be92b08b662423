package pac1.Bean.KPI.bean;

import javax.ws.rs.core.MultivaluedHashMap;

/**
 * The query parameters of a KPI request.
 */
public class KPIRequestDTO {
  private MultivaluedHashMap<String, String> paramHashMap = new MultivaluedHashMap<String, String>();

  public MultivaluedHashMap<String, String> getParamHashMap() {
    return paramHashMap;
  }

  public void setParamHashMap(MultivaluedHashMap<String, String> paramHashMap) {
    this.paramHashMap = paramHashMap;
  }

  /** The value given last for the named parameter, null when absent. */
  public String getParameter(String name) {
    java.util.List<String> values = paramHashMap == null ? null : paramHashMap.get(name);
    return (values == null || values.isEmpty()) ? null : values.get(values.size() - 1);
  }
}
