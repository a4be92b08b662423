package pac1.Bean;

import java.util.ArrayList;

/**
 * One backend call made during a hotspot.
 */
public class BackendHotSpotDTO {
  private int backendId;
  private int backendType;
  private int backendSubType;
  private float backendDuration;
  private String backendStartTime;
  private String modifiedBackendStartTime;
  private float starttimeInMs;
  private boolean errorCount;
  private String fpInstance;
  private String seqNumber;
  private String networkreq;
  private String networkres;
  private ArrayList coherenceCallOuts;

  public int getBackendId() {
    return backendId;
  }

  public void setBackendId(int backendId) {
    this.backendId = backendId;
  }

  public int getBackendType() {
    return backendType;
  }

  public void setBackendType(int backendType) {
    this.backendType = backendType;
  }

  public int getBackendSubType() {
    return backendSubType;
  }

  public void setBackendSubType(int backendSubType) {
    this.backendSubType = backendSubType;
  }

  public float getBackendDuration() {
    return backendDuration;
  }

  public void setBackendDuration(float backendDuration) {
    this.backendDuration = backendDuration;
  }

  public String getBackendStartTime() {
    return backendStartTime;
  }

  public void setBackendStartTime(String backendStartTime) {
    this.backendStartTime = backendStartTime;
  }

  public String getModifiedBackendStartTime() {
    return modifiedBackendStartTime;
  }

  public void setModifiedBackendStartTime(String modifiedBackendStartTime) {
    this.modifiedBackendStartTime = modifiedBackendStartTime;
  }

  public float getStarttimeInMs() {
    return starttimeInMs;
  }

  public void setStarttimeInMs(float starttimeInMs) {
    this.starttimeInMs = starttimeInMs;
  }

  public boolean isErrorCount() {
    return errorCount;
  }

  public void setErrorCount(boolean errorCount) {
    this.errorCount = errorCount;
  }

  public String getFpInstance() {
    return fpInstance;
  }

  public void setFpInstance(String fpInstance) {
    this.fpInstance = fpInstance;
  }

  public String getSeqNumber() {
    return seqNumber;
  }

  public void setSeqNumber(String seqNumber) {
    this.seqNumber = seqNumber;
  }

  public String getNetworkreq() {
    return networkreq;
  }

  public void setNetworkreq(String networkreq) {
    this.networkreq = networkreq;
  }

  public String getNetworkres() {
    return networkres;
  }

  public void setNetworkres(String networkres) {
    this.networkres = networkres;
  }

  public ArrayList getCoherenceCallOuts() {
    return coherenceCallOuts;
  }

  public void setCoherenceCallOuts(ArrayList coherenceCallOuts) {
    this.coherenceCallOuts = coherenceCallOuts;
  }

}
