/*
 * Holds seven string fields and one boolean behind getters and setters, with no logic between
 * them.
 */
package com.dorrerio.webreport.dto;

public class ReportInfoDTO
{
  /**
   * rN, rNSuffix, mO, rT and cD start null, while uN starts with a fixed non-empty name, rS with
   * "No" and bR with false, so a reader must expect null from the first five until they are set.
   */
  private String rN = null;
  private String rNSuffix = null;
  private String mO = null;
  private String uN = "dorrerio";
  private boolean bR = false;
  private String rS = "No";
  private String rT = null;
  private String cD = null;
  
  public String getrN()
  {
    return rN;
  }
  public void setrN(String rN)
  {
    this.rN = rN;
  }
  public String getmO()
  {
    return mO;
  }
  public void setmO(String mO)
  {
    this.mO = mO;
  }
  public String getuN()
  {
    return uN;
  }
  public void setuN(String uN)
  {
    this.uN = uN;
  }
  public boolean isbR()
  {
    return bR;
  }
  public void setbR(boolean bR)
  {
    this.bR = bR;
  }
  public String getrS()
  {
    return rS;
  }
  public void setrS(String rS)
  {
    this.rS = rS;
  }
  public String getrT()
  {
    return rT;
  }
  public void setrT(String rT)
  {
    this.rT = rT;
  }
  public String getcD()
  {
    return cD;
  }
  public void setcD(String cD)
  {
    this.cD = cD;
  }
  public String getrNSuffix()
  {
    return rNSuffix;
  }
  public void setrNSuffix(String rNSuffix)
  {
    this.rNSuffix = rNSuffix;
  }
}
