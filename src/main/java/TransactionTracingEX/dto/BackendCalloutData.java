package TransactionTracingEX.dto;

/**
 * Figures of the calls to one DB backend sub type.
 */
public class BackendCalloutData {
  private int backendSubType;
  private int count;
  private float min;
  private float max;
  private double cumAvg;

  public BackendCalloutData() {
  }

  public BackendCalloutData(CallOutInfo callOutInfo) {
    this.backendSubType = callOutInfo.getbackEndSubType();
    addBackendCalloutData(callOutInfo);
  }

  /** Counts one more call and folds its duration into min, max and the running average. */
  public void addBackendCalloutData(CallOutInfo callOutInfo) {
    float d = callOutInfo.getDuration();
    if (count == 0 || d < min) {
      min = d;
    }
    if (count == 0 || d > max) {
      max = d;
    }
    cumAvg = (cumAvg * count + d) / (count + 1);
    count++;
  }

  public int getBackendSubType() {
    return backendSubType;
  }

  public void setBackendSubType(int backendSubType) {
    this.backendSubType = backendSubType;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public float getMin() {
    return min;
  }

  public void setMin(float min) {
    this.min = min;
  }

  public float getMax() {
    return max;
  }

  public void setMax(float max) {
    this.max = max;
  }

  public double getCumAvg() {
    return cumAvg;
  }

  public void setCumAvg(double cumAvg) {
    this.cumAvg = cumAvg;
  }

}
