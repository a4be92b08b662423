/*
 * Groups a node's controller details, an array of DcInfo entries and its system info into one
 * bean. The array is stored and returned as the same reference, so a change made through either
 * side shows on the other.
 */
package com.dorrerio.web.dto;

import java.util.Arrays;

public class NodeConfiguration
{
  private ControllerDetails controllerDetails;
  private DcInfo[] dcInfoArray;
  private SystemInfo systemInfo;

  public ControllerDetails getControllerDetails()
  {
    return controllerDetails;
  }

  public void setControllerDetails(ControllerDetails controllerDetails)
  {
    this.controllerDetails = controllerDetails;
  }

  public DcInfo[] getDcInfoArray()
  {
    return dcInfoArray;
  }

  public void setDcInfoArray(DcInfo[] dcInfoArray)
  {
    this.dcInfoArray = dcInfoArray;
  }

  public SystemInfo getSystemInfo()
  {
    return systemInfo;
  }

  public void setSystemInfo(SystemInfo systemInfo)
  {
    this.systemInfo = systemInfo;
  }

  @Override
  public String toString()
  {
    // Uses Arrays.toString, so the DcInfo entries print one by one; a null array prints as null.
    return "NodeConfiguration{" +
            "controllerDetails=" + controllerDetails +
            ", dcInfoArray=" + Arrays.toString(dcInfoArray) +
            ", systemInfo=" + systemInfo +
            '}';
  }
}
