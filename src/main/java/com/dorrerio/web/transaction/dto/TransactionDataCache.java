/*
 * Groups the cached chart and error data for one test run: a map of graph objects, a string
 * version tag, a map of TransErrorDataDTO results, a test run number and a partition name. Both
 * maps are null until set. Equality and hashing use the two maps and the version only, so caches
 * for different runs or partitions are equal if their data matches. Getters return the stored maps
 * themselves, so changes made through them show in this object.
 */
package com.dorrerio.web.transaction.dto;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import pac1.Bean.GraphsTRDTO;

public class TransactionDataCache 
{
  /**
   * LinkedHashMap keeps graphs in the order they were added, which matters to anyone iterating
   * them.
   */
  private LinkedHashMap<String, GraphsTRDTO> allTxGraphMap = null;
  private String gdfVersion = "";
  /**
   * Each value's equals compares only its chart map, DDR info and top-N value, and that result
   * feeds into this cache's equals.
   */
  private HashMap<String, TransErrorDataDTO> txErrorsDataMap = null;
   /**
    * -1 means no run is set.
    */
   private int testRun = -1;
  private String partitionName = "";

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public String getPartitionName() {
    return partitionName;
  }

  public void setPartitionName(String partitionName) {
    this.partitionName = partitionName;
  }

  public LinkedHashMap<String, GraphsTRDTO> getAllTxGraphMap() {
    return allTxGraphMap;
  }

  public void setAllTxGraphMap(LinkedHashMap<String, GraphsTRDTO> allTxGraphMap) {
    this.allTxGraphMap = allTxGraphMap;
  }

  public String getGdfVersion() {
    return gdfVersion;
  }

  public void setGdfVersion(String gdfVersion) {
    this.gdfVersion = gdfVersion;
  }

  public HashMap<String, TransErrorDataDTO> getTxErrorsDataMap() {
    return txErrorsDataMap;
  }

  public void setTxErrorsDataMap(HashMap<String, TransErrorDataDTO> txErrorsDataMap) {
    this.txErrorsDataMap = txErrorsDataMap;
  }

  /**
   * Must stay in step with equals; adding testRun or partitionName to one but not the other would
   * break the rule that equal objects have equal hashes.
   */
  @Override
  public int hashCode() {
    int hash = 3;
    hash = 83 * hash + Objects.hashCode(this.allTxGraphMap);
    hash = 83 * hash + Objects.hashCode(this.gdfVersion);
    hash = 83 * hash + Objects.hashCode(this.txErrorsDataMap);
    return hash;
  }

  /**
   * The version string is compared first, since it is cheaper than walking both maps.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final TransactionDataCache other = (TransactionDataCache) obj;
    if (!Objects.equals(this.gdfVersion, other.gdfVersion)) {
      return false;
    }
    if (!Objects.equals(this.allTxGraphMap, other.allTxGraphMap)) {
      return false;
    }
    if (!Objects.equals(this.txErrorsDataMap, other.txErrorsDataMap)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "TransactionDataCache{" + "allTxGraphMap=" + allTxGraphMap + ", gdfVersion=" + gdfVersion + ", txErrorsDataMap=" + txErrorsDataMap +" ,testRun =" + testRun +" ,partitionName =" + partitionName +  '}';
  }
  
}
