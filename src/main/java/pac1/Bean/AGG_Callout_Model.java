package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Aggregate of the callouts made to one backend within flow paths. The duration and network-delay lists keep the running total at index 0 and one entry per callout after it; the start time list keeps a blank entry at index 0.
 */
public class AGG_Callout_Model {
  private HashMap<String,Integer> agg_count;
  private String backendID;
  private String backendType;

  private int countIndex;
  private int errorCountIndex;
  private String prevFPT;
  private String seqNo;
  private String callReSeqNo;
  private String statusCode;
  private String asyncFlag;
  private String resourceID;
  private String minDur;
  private String maxDur;
  private String totalDur;

  public void initialize() {
    agg_count = new HashMap<String, Integer>();
    backendSubType = new ArrayList<String>();
    callOutType = new ArrayList<String>();
    startAndEndTimeMap = new ArrayList<String>();
    startAndEndTimeMap.add("");
    duration = new ArrayList<Double>();
    duration.add(0.0);
    senderNWDelay = new ArrayList<Double>();
    senderNWDelay.add(0.0);
    receiveNWDelay = new ArrayList<Double>();
    receiveNWDelay.add(0.0);
  }

  private static void addWithTotal(ArrayList<Double> list, String value) {
    double v = (value == null || value.trim().isEmpty() || value.equals("-")) ? 0.0 : Double.parseDouble(value.trim());
    list.set(0, list.get(0) + v);
    list.add(v);
  }

  public ArrayList<String> getBackendSubType() {
    return backendSubType;
  }

  public void setBackendSubType(String backendSubType) {
    this.backendSubType.add(backendSubType);
  }

  public ArrayList<String> getCallOutType() {
    return callOutType;
  }

  public void setCallOutType(String callOutType) {
    this.callOutType.add(callOutType);
  }

  public ArrayList<String> getStartAndEndTimeMap() {
    return startAndEndTimeMap;
  }

  public void setStartAndEndTimeMap(long startTime) {
    this.startAndEndTimeMap.add(String.valueOf(startTime));
  }

  public ArrayList<Double> getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    addWithTotal(this.duration, duration);
  }

  public ArrayList<Double> getSenderNWDelay() {
    return senderNWDelay;
  }

  public void setSenderNWDelay(String senderNWDelay) {
    addWithTotal(this.senderNWDelay, senderNWDelay);
  }

  public ArrayList<Double> getReceiveNWDelay() {
    return receiveNWDelay;
  }

  public void setReceiveNWDelay(String receiveNWDelay) {
    addWithTotal(this.receiveNWDelay, receiveNWDelay);
  }

  public void setCount(String count) {
    countIndex += Integer.parseInt(count.trim());
  }

  public void setErrorCount(String errorCount) {
    errorCountIndex += Integer.parseInt(errorCount.trim());
  }

  public int getCountIndex() {
    return countIndex;
  }

  public int getErrorCountIndex() {
    return errorCountIndex;
  }

  public void setPrevFPT(String prevFPT) {
    this.prevFPT = prevFPT;
  }

  public void setSeqNo(String seqNo) {
    this.seqNo = seqNo;
  }

  public void setCallReSeqNo(String callReSeqNo) {
    this.callReSeqNo = callReSeqNo;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public void setAsyncFlag(String asyncFlag) {
    this.asyncFlag = asyncFlag;
  }

  public void setResourceID(String resourceID) {
    this.resourceID = resourceID;
  }

  public void setMinDur(String minDur) {
    this.minDur = minDur;
  }

  public void setMaxDur(String maxDur) {
    this.maxDur = maxDur;
  }

  public void setTotalDur(String totalDur) {
    this.totalDur = totalDur;
  }
  private ArrayList<String> backendSubType;
  private ArrayList<String> callOutType;
  private ArrayList<String> startAndEndTimeMap;
  private ArrayList<Double> duration;
  private ArrayList<Double> senderNWDelay;
  private ArrayList<Double> receiveNWDelay;

  public HashMap<String,Integer> getAgg_count() {
    return agg_count;
  }

  public void setAgg_count(HashMap<String,Integer> agg_count) {
    this.agg_count = agg_count;
  }

  public String getBackendID() {
    return backendID;
  }

  public void setBackendID(String backendID) {
    this.backendID = backendID;
  }

  public String getBackendType() {
    return backendType;
  }

  public void setBackendType(String backendType) {
    this.backendType = backendType;
  }

}
