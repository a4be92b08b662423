package com.dorrerio.ddr.dto;

import java.util.ArrayList;

/**
 * One flow path signature with the figures of its flow paths.
 */
public class FPSignatureDTO {
  private String signature;
  private String fpCount;
  private String avg;
  private String max;
  private String min;
  private ArrayList<String> fpinstances;

  public String getSignature() {
    return signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getFpCount() {
    return fpCount;
  }

  public void setFpCount(String fpCount) {
    this.fpCount = fpCount;
  }

  public String getAvg() {
    return avg;
  }

  public void setAvg(String avg) {
    this.avg = avg;
  }

  public String getMax() {
    return max;
  }

  public void setMax(String max) {
    this.max = max;
  }

  public String getMin() {
    return min;
  }

  public void setMin(String min) {
    this.min = min;
  }

  public ArrayList<String> getFpinstances() {
    return fpinstances;
  }

  public void setFpinstances(ArrayList<String> fpinstances) {
    this.fpinstances = fpinstances;
  }

}
