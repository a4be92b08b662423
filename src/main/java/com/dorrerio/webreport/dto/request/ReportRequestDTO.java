/*
 * Carries a report request made of a Cctx, a list of ReportInfoDTO entries, a Duration and the
 * scalar fields tR, rT, mO and tN. The int fields start at -1 and the objects at null, so reading
 * -1 back means the setter was never called or was given -1.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.webreport.dto.ReportInfoDTO;

import java.util.ArrayList;

public class ReportRequestDTO {
    private Cctx cctx = null;
	private int tR = -1;
	private ArrayList<ReportInfoDTO> rptInfo = null;
    private int rT = -1;
    private int mO = -1;
    private String tN = null;
    private Duration dur = null;

    
	public Cctx getCctx() {
		return cctx;
	}

	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}
	
    public int gettR() {
		return tR;
	}

	public void settR(int tR) {
		this.tR = tR;
	}

	public ArrayList<ReportInfoDTO> getRptInfo() {
		return rptInfo;
	}

	public void setRptInfo(ArrayList<ReportInfoDTO> rptInfo) {
		this.rptInfo = rptInfo;
	}
	public int getrT() {
		return rT;
	}

	public void setrT(int rT) {
		this.rT = rT;
	}

	public int getmO() {
		return mO;
	}

	public void setmO(int mO) {
		this.mO = mO;
	}

	public String gettN() {
		return tN;
	}

	public void settN(String tN) {
		this.tN = tN;
	}
	
	public Duration getDur() {
		return dur;
	}

	public void setDur(Duration dur) {
		this.dur = dur;
	}

	/**
	 * Only tR, mO, rT and tN are printed, under longer labels, while cctx, rptInfo and dur are
	 * left out; a fresh object gives "ReportRequestDTO [testRun=-1,Metric Option=-1,Report
	 * Type=-1,Template Name=null]".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ReportRequestDTO [testRun=");
		builder.append(tR);
		builder.append(",Metric Option=");
		builder.append(mO);
		builder.append(",Report Type=");
		builder.append(rT);
		builder.append(",Template Name=");
		builder.append(tN);
		builder.append("]");
		return builder.toString();
	}

}
