/*
 * Carries a template request made of a Cctx, a list of TemplateInfoLineDTO lines, a
 * TemplateJsonDTO, fN and rT. Every field starts null except rT, which starts at -1.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.webreport.dto.json.TemplateInfoLineDTO;
import com.dorrerio.webreport.dto.json.TemplateJsonDTO;

import java.util.ArrayList;

public class TemplateRequestDTO {
    private Cctx cctx = null;
	private  ArrayList<TemplateInfoLineDTO> temInfo =null;
    private TemplateJsonDTO templateDTO = null;
    private String fN = null;
    /**
     * rT has no access modifier, so classes in this package can read or change it directly without
     * going through setrT.
     */
    int rT=-1;
  


	
	public Cctx getCctx() {
		return cctx;
	}

	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}
	public TemplateJsonDTO getTemplateDTO() {
		return templateDTO;
	}

	public void setTemplateDTO(TemplateJsonDTO templateDTO) {
		this.templateDTO = templateDTO;
	}
	public ArrayList<TemplateInfoLineDTO> getTemInfo() {
		return temInfo;
	}

	public void setTemInfo(ArrayList<TemplateInfoLineDTO> temInfo) {
		this.temInfo = temInfo;
	}
	public String getfN() {
		return fN;
	}

	public void setfN(String fN) {
		this.fN = fN;
	}

	public int getrT() {
		return rT;
	}

	public void setrT(int rT) {
		this.rT = rT;
	}
	
	
}
