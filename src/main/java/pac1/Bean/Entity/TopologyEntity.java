package pac1.Bean.Entity;

/**
 * A tier, server, instance or integration point of the topology with its alert counts. Entity
 * colour "R" is critical, "Y" major, anything else normal.
 */
public class TopologyEntity {
  private String entityColor;
  private int criticalAlertCounter;
  private int majorAlertCounter;
  private int minorAlertCounter;

  public String getEntityColor() {
    return entityColor;
  }

  public void setEntityColor(String entityColor) {
    this.entityColor = entityColor;
  }

  public int getCriticalAlertCounter() {
    return criticalAlertCounter;
  }

  public void setCriticalAlertCounter(int criticalAlertCounter) {
    this.criticalAlertCounter = criticalAlertCounter;
  }

  public int getMajorAlertCounter() {
    return majorAlertCounter;
  }

  public void setMajorAlertCounter(int majorAlertCounter) {
    this.majorAlertCounter = majorAlertCounter;
  }

  public int getMinorAlertCounter() {
    return minorAlertCounter;
  }

  public void setMinorAlertCounter(int minorAlertCounter) {
    this.minorAlertCounter = minorAlertCounter;
  }
}
