/*
 * Plain mutable holder for a calls unit string and three further strings, m1 to m3, with getters,
 * setters and a readable toString.
 */
package com.dorrerio.commons.execDashboard.dto;

public class E2EFilter
{
  private String callsUnit;
  private String m3;
  private String m2;
  private String m1;
  
  public String getCallsUnit()
  {
    return callsUnit;
  }
  public void setCallsUnit(String callsUnit)
  {
    this.callsUnit = callsUnit;
  }
  public String getM3()
  {
    return m3;
  }
  public void setM3(String m3)
  {
    this.m3 = m3;
  }
  public String getM2()
  {
    return m2;
  }
  public void setM2(String m2)
  {
    this.m2 = m2;
  }
  public String getM1()
  {
    return m1;
  }
  public void setM1(String m1)
  {
    this.m1 = m1;
  }
  
  @Override
  public String toString()
  {
    // Null fields appear as the text null through string concatenation.
    return "E2EFilter [callsUnit=" + callsUnit + ", m3=" + m3 + ", m2=" + m2 + ", m1=" + m1 + "]";
  }
}
