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

  /** The first value of the named parameter, null when absent. */
  public String getParameter(String name) {
    return paramHashMap == null ? null : paramHashMap.getFirst(name);
  }
}
