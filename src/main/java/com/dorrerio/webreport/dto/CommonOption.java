/*
 * Bundles the shared options of one report set entry: a name, three int type codes, percentile and
 * graph-context arrays, two index values and a policy object, with toString printing every field.
 */
package com.dorrerio.webreport.dto;

import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.web.service.dto.dashboard.PolicyDTO;

import java.util.Arrays;

public class CommonOption
{
  private String name = null;
  private int gType = 0;
  private int cType = 0; 
  /**
   * fType starts as a one-element array holding 0, while pct and gCtx start null; toString uses
   * Arrays.toString, which prints a null array as "null", so it never fails on them.
   */
  private int[] fType = new int[]{0};
  private int[] pct = null;
  private GraphContext[] gCtx = null;
  /**
   * basedOn and idx both start at -1.
   */
  private int basedOn = -1;
  private int idx = -1;
  private PolicyDTO countAndNanPolicy;  
  
  public PolicyDTO getCountAndNanPolicy()
  {
    return countAndNanPolicy;
  }
  public void setCountAndNanPolicy(PolicyDTO countAndNanPolicy)
  {
    this.countAndNanPolicy = countAndNanPolicy;
  }
  public String getName()
  {
    return name;
  }
  public void setName(String name)
  {
    this.name = name;
  }
  public int getgType()
  {
    return gType;
  }
  public void setgType(int gType)
  {
    this.gType = gType;
  }
  public int getcType()
  {
    return cType;
  }
  public void setcType(int cType)
  {
    this.cType = cType;
  }
  /**
   * The getter hands back the stored array itself and the setter keeps the caller's array, so
   * changing an element through either reference changes what this object holds.
   */
  public int[] getfType()
  {
    return fType;
  }
  public void setfType(int[] fType)
  {
    this.fType = fType;
  }
  public GraphContext[] getgCtx()
  {
    return gCtx;
  }
  public void setgCtx(GraphContext[] gCtx)
  {
    this.gCtx = gCtx;
  }
  public int[] getPct()
  {
    return pct;
  }
  public void setPct(int[] pct)
  {
    this.pct = pct;
  }
  public int getBasedOn()
  {
    return basedOn;
  }
  public void setBasedOn(int basedOn)
  {
    this.basedOn = basedOn;
  }
  public int getIdx()
  {
    return idx;
  }
  public void setIdx(int idx)
  {
    this.idx = idx;
  }
  @Override
  public String toString()
  {
    return "CommonOption [name=" + name + ", gType=" + gType + ", cType=" + cType + ", fType=" + Arrays.toString(fType)
        + ", pct=" + Arrays.toString(pct) + ", gCtx=" + Arrays.toString(gCtx) + ", basedOn=" + basedOn + ", idx=" + idx
        + ", countAndNanPolicy=" + countAndNanPolicy + "]";
  }
}
