package pac1.Bean.execDashboard;

/**
 * Where a store of the geo map is.
 */
public class GeoMapStoreLocationInfo {
  private double lat;
  private double log;
  private String city;
  private String state;

  public double getLat() {
    return lat;
  }

  public double getLog() {
    return log;
  }

  public String getCity() {
    return city;
  }

  public String getState() {
    return state;
  }
}
