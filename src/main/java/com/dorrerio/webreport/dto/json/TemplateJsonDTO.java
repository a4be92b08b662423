/*
 * Groups a template's info line, a Filter, a filter category string and an array of
 * ReportSetInfoDTO into one mutable bean with plain getters and setters.
 */
package com.dorrerio.webreport.dto.json;

import java.util.Arrays;

import com.dorrerio.tsdb.dto.common.Filter;

public class TemplateJsonDTO 
{
  private TemplateInfoLineDTO tInfo = null;
  private Filter ft = null;
	private ReportSetInfoDTO[] ars = null;
	private String ftCategory = null;
	
	public String getFtCategory() {
  	return ftCategory;
  }
	public void setFtCategory(String ftCategory) {
  	this.ftCategory = ftCategory;
  }
	
	public TemplateInfoLineDTO gettInfo() {
		return tInfo;
	}
	public void settInfo(TemplateInfoLineDTO tInfo) {
		this.tInfo = tInfo;
	}
	public Filter getFt() {
		return ft;
	}
	public void setFt(Filter ft) {
	  this.ft = ft;
	}
	
	public ReportSetInfoDTO[] getArs() {
		return ars;
	}
	public void setArs(ReportSetInfoDTO[] ars) {
		this.ars = ars;
	}
	
  @Override
	public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TemplateJsonDTO [");
    // start records the length just after the opening bracket. Each later field adds a leading
    // comma only if something was already printed after it. With only ars set, the output is
    // "TemplateJsonDTO [ars=[...]]", and with nothing set it is "TemplateJsonDTO []".
    int start = sb.length();
    
    if(tInfo != null) {
      sb.append("tInfo=");
      sb.append(tInfo.toString());
    }
    
    if(ft != null) {
      sb.append(sb.length() > start ? ",ft=" : "ft=");
      sb.append(ft.toString());
    }
    
    if(ars != null) {
      sb.append(sb.length() > start ? ",ars=" : "ars=");
      sb.append(Arrays.toString(ars));
    }
    
    if(ftCategory != null)
    {
      sb.append(sb.length() > start ? ",ftCategory=" : "ftCategory=");
      sb.append(ftCategory);
    }
    
    sb.append("]");
    
    return sb.toString();
  }
	
}
