package pac1.Bean.multiConditionAlert;

/** An active alert of the multi-condition alert rules: the vector it fired on and when (ms). */
public class ActiveAlerts {
  private String vectorName;
  private long alertTimeLong;

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public long getAlertTimeLong() {
    return alertTimeLong;
  }

  public void setAlertTimeLong(long alertTimeLong) {
    this.alertTimeLong = alertTimeLong;
  }
}
