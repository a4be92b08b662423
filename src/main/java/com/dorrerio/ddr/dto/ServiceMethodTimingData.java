/*
 * Wraps one ServiceMethodTimingTable, which is null until setSmtData is called.
 */
package com.dorrerio.ddr.dto;

public class ServiceMethodTimingData {

  private ServiceMethodTimingTable smtData = null;

  public ServiceMethodTimingTable getSmtData() {
    return smtData;
  }


  public void setSmtData(ServiceMethodTimingTable smtData) {
    this.smtData = smtData;
  }

}
