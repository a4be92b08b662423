/*
 * Pairs an error name with an untyped chart data object. Equality and hashing use both fields, so
 * how two instances compare depends on the equals and hashCode of whatever object graphData holds
 * at run time.
 */
package com.dorrerio.web.transaction.dto;

import java.util.Objects;

public class TransErrorsInfo 
{
  private String txErrorName = null;
  private Object graphData = null;

  public String getTxErrorName() {
    return txErrorName;
  }

  public void setTxErrorName(String txErrorName) {
    this.txErrorName = txErrorName;
  }

  public Object getGraphData() {
    return graphData;
  }

  public void setGraphData(Object graphData) {
    this.graphData = graphData;
  }

  /**
   * With both fields null the result is 19 * (19 * 3) = 1083.
   */
  @Override
  public int hashCode() {
    int hash = 3;
    hash = 19 * hash + Objects.hashCode(this.txErrorName);
    hash = 19 * hash + Objects.hashCode(this.graphData);
    return hash;
  }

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
    final TransErrorsInfo other = (TransErrorsInfo) obj;
    if (!Objects.equals(this.txErrorName, other.txErrorName)) {
      return false;
    }
    if (!Objects.equals(this.graphData, other.graphData)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Prints graphData through its own toString.
    return "TransErrorsInfo{" + "txErrorName=" + txErrorName + ", graphData=" + graphData + '}';
  }

  
}
