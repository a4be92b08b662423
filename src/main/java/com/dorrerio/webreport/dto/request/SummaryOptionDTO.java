/*
 * Holds summary options: three booleans, string arrays for column names, error code names and a
 * preset sequence, an int array and a list of Duration values. Booleans start false and the arrays
 * and list start null. Setters store the given array or list without copying, so later changes
 * made by the caller to that array or list show up here.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.common.Duration;

import java.util.ArrayList;
import java.util.Arrays;

public class SummaryOptionDTO 
{
	private boolean shwUnusedTrans = false;
	private boolean shwTransErr = false;
	private boolean shwTransErrChgPer = false;
	private String[] detailTransColName = null;
	private String[] transErrCodeName = null;
	private int[] perVal = null;
	private String[] presetSeq = null;
	private ArrayList<Duration> sumStEnTimeList = null;
	
	public boolean isShwUnusedTrans() {
		return shwUnusedTrans;
	}
	public void setShwUnusedTrans(boolean shwUnusedTrans) {
		this.shwUnusedTrans = shwUnusedTrans;
	}
	public boolean isShwTransErr() {
		return shwTransErr;
	}
	public void setShwTransErr(boolean shwTransErr) {
		this.shwTransErr = shwTransErr;
	}
	public boolean isShwTransErrChgPer() {
		return shwTransErrChgPer;
	}
	public void setShwTransErrChgPer(boolean shwTransErrChgPer) {
		this.shwTransErrChgPer = shwTransErrChgPer;
	}
	public String[] getDetailTransColName() {
		return detailTransColName;
	}
	public void setDetailTransColName(String[] detailTransColName) {
		this.detailTransColName = detailTransColName;
	}
	public String[] getTransErrCodeName() {
		return transErrCodeName;
	}
	public void setTransErrCodeName(String[] transErrCodeName) {
		this.transErrCodeName = transErrCodeName;
	}
	public int[] getPerVal() {
		return perVal;
	}
	public void setPerVal(int[] perVal) {
		this.perVal = perVal;
	}
	public String[] getPresetSeq() {
		return presetSeq;
	}
	public void setPresetSeq(String[] presetSeq) {
		this.presetSeq = presetSeq;
	}
	public ArrayList<Duration> getSumStEnTimeList() {
		return sumStEnTimeList;
	}
	public void setSumStEnTimeList(ArrayList<Duration> sumStEnTimeList) {
		this.sumStEnTimeList = sumStEnTimeList;
	}

	/**
	 * Arrays.toString prints "null" for a null array, so detailTransColName, transErrCodeName and
	 * perVal always appear, while presetSeq and sumStEnTimeList are left out when null. A fresh
	 * object gives "SummaryOptionDTO
	 * [showUnusedtrans=false,showTransErr=false,showTransErrChangePer=false,detailTransColumnName=null,transErrorCodeName=null,PerValue=null]";
	 * with perVal set to {90, 95} that part reads PerValue=[90, 95].
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("SummaryOptionDTO [showUnusedtrans=");
		builder.append(shwUnusedTrans);
		builder.append(",showTransErr=");
		builder.append(shwTransErr);
		builder.append(",showTransErrChangePer=");
		builder.append(shwTransErrChgPer);
		builder.append(",detailTransColumnName=");
		builder.append(Arrays.toString(detailTransColName));
		builder.append(",transErrorCodeName=");
		builder.append(Arrays.toString(transErrCodeName));
		builder.append(",PerValue=");
		builder.append(Arrays.toString(perVal));
		if(presetSeq != null)
		{
			builder.append(",PresetSequence=");
			builder.append(Arrays.toString(presetSeq));
		}
		if (sumStEnTimeList != null)
		{
			builder.append(",SumStEnTimeList=");
			// The list's toString writes each Duration through Duration's own toString, inside
			// square brackets.
			builder.append(sumStEnTimeList.toString());
		}
		builder.append("]");
		return builder.toString();
	}
}
