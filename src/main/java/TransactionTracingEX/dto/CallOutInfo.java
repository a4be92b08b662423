package TransactionTracingEX.dto;

import java.util.HashMap;

/**
 * One callout of a flow path.
 */
public class CallOutInfo {
  private int backEndSubType;
  private String callOutType;
  private float duration;
  private HashMap<Integer,BackendCalloutData> mapDBCallouts;

  public int getbackEndSubType() {
    return backEndSubType;
  }

  public void setbackEndSubType(int backEndSubType) {
    this.backEndSubType = backEndSubType;
  }

  public String getcallOutType() {
    return callOutType;
  }

  public void setcallOutType(String callOutType) {
    this.callOutType = callOutType;
  }

  public float getDuration() {
    return duration;
  }

  public void setDuration(float duration) {
    this.duration = duration;
  }

  public HashMap<Integer,BackendCalloutData> getMapDBCallouts() {
    return mapDBCallouts;
  }

  public void setMapDBCallouts(HashMap<Integer,BackendCalloutData> mapDBCallouts) {
    this.mapDBCallouts = mapDBCallouts;
  }

}
