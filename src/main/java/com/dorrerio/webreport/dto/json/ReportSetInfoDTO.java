/*
 * Carries the settings of one report set: a name, integer codes, two integer arrays, boolean
 * flags, string fields, an optional ThresholdDTO and an optional array of GraphContext. Setters
 * store whatever they are given, including null. Array getters return the held array itself, so
 * changing an element changes this object. TemplateJsonDTO keeps an array of these and prints each
 * one through this toString.
 */
package com.dorrerio.webreport.dto.json;

import java.util.Arrays;

import com.dorrerio.tsdb.dto.data.GraphContext;

public class ReportSetInfoDTO {
	private String rsName = null;
	private int dt = 0;
	private int ct = 0;
	/**
	 * fType starts as an empty array while pct starts as null. Arrays.toString shows them as "[]"
	 * and "null" respectively.
	 */
	private int[] fType = new int[0];
	private int[] pct = null;
	private int basedOn = -1;
	private boolean sl = false;
	/**
	 * Held as a string, so its default is the text "10", not a number.
	 */
	private String tb = "10";
	private ThresholdDTO threshold = null;
	private boolean cpi = false;
	private String indices = null;
	private GraphContext[] gCtx =  null;  
	public String getRsName() {
		return rsName;
	}
	public void setRsName(String rsName) {
		this.rsName = rsName;
	}
	public int getDt() {
		return dt;
	}
	public void setDt(int dt) {
		this.dt = dt;
	}
	public int getCt() {
		return ct;
	}
	public void setCt(int ct) {
		this.ct = ct;
	}
	public int[] getfType() {
		return fType;
	}
	public void setfType(int[] fType) {
		this.fType = fType;
	}
	public int[] getPct() {
		return pct;
	}
	public void setPct(int[] pct) {
		this.pct = pct;
	}
	public int getBasedOn() {
		return basedOn;
	}
	public void setBasedOn(int basedOn) {
		this.basedOn = basedOn;
	}
	public boolean isSl() {
		return sl;
	}
	public void setSl(boolean sl) {
		this.sl = sl;
	}
	public String getTb() {
		return tb;
	}
	public void setTb(String tb) {
		this.tb = tb;
	}
	
	public ThresholdDTO getThreshold() {
  return threshold;
  }
	public void setThreshold(ThresholdDTO threshold) {
    this.threshold = threshold;
  }
	public boolean isCpi() {
		return cpi;
	}
	public void setCpi(boolean cpi) {
		this.cpi = cpi;
	}
	
	public GraphContext[] getgCtx() {
		return gCtx;
	}
	public void setgCtx(GraphContext[] gCtx) {
		this.gCtx = gCtx;
	}
	
	public String getIndices() {
    return indices;
  }
  public void setIndices(String indices) {
    this.indices = indices;
  }
  /**
   * Always prints rsName, dt, ct, fType, pct, basedOn, sl, tb and cpi. threshold and gCtx appear
   * only when non-null, and indices is never printed. The defaults give "ReportSetInfoDTO
   * [rsName=null,dt=0,ct=0,fType=[],pct=null,basedOn=-1,sl=false,tb=10,cpi=false]".
   */
  @Override
	public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ReportSetInfoDTO [");
    sb.append("rsName=");
    sb.append(rsName);
    sb.append(",dt=");
    sb.append(dt);
    sb.append(",ct=");
    sb.append(ct);
    sb.append(",fType=");
    sb.append(Arrays.toString(fType));
    sb.append(",pct=");
    sb.append(Arrays.toString(pct));
    sb.append(",basedOn=");
    sb.append(basedOn);
    sb.append(",sl=");
    sb.append(sl);
    sb.append(",tb=");
    sb.append(tb);
    
    if(threshold != null) {
      sb.append(",threshold=");
      sb.append(threshold.toString());
    }
    
    sb.append(",cpi=");
    sb.append(cpi);
    
    if(gCtx != null) {
      sb.append(",gCtx=");
      sb.append(Arrays.toString(gCtx));
    }
    
    sb.append("]");

    return sb.toString();
  }
	
}
