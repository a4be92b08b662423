/*
 * Holds one monitor's settings as a mutable bean: mostly strings, plus an int, a long, a boolean
 * and three nested settings objects, each read and written through a plain getter/setter pair with
 * no checks. Most string fields start empty, so a field that was never set reads as "" rather than
 * null. Setters store whatever they are given, null included, so those defaults hold only until a
 * setter is called. toString joins the field values into one line.
 */
package com.dorrerio.monitors.dto;

public class CustMonInfo
{
  public CustMonInfo(){}
  
	/**
	 * Starts at 0; setMode accepts any int with no range check.
	 */
	private int mode = 0;
  
  private String monN = "";
  private String oN = "";
  private String opt = "";
  private String mdata = "";
  private String aM = "";
  private String ins = "";
  /**
   * Unlike most string fields, pN starts with a fixed non-empty value, so an object that is never
   * configured still reports it.
   */
  private String pN = "cm_generic_rest_monitor";
  private String rO = "";
  private String gN = "";
  /**
   * Holds a boolean as text, starting at "false"; setEnbl stores any string unchanged, so callers
   * that read it must handle values other than "true" and "false".
   */
  private String enbl = "false";
  private String uA = "";
  private String cfp = "";
  private String dvm = "";
  private String aN = "";
  private String jH = "";
  private String jC = "";
  private String typ = "";
  /**
   * Another field with a non-empty default, kept until setaT replaces it.
   */
  private String aT = "BCI";
  /**
   * A long starting at 60; no unit or bounds are enforced here.
   */
  private long r = 60;
  /**
   * Defaults to "java" until setpT is called.
   */
  private String pT = "java";
  private String newOpt = "";
  /**
   * adv, gdfInfo and nf have no initializer, so they are null until their setters run; callers
   * must check for null before using them.
   */
  private AdvSettings adv;
  private GdfInfo gdfInfo;
  private NFGlobalSettingDTO nf;
 
  /**
   * Defaults to false and is not part of the toString output.
   */
  private boolean isenc;

  public String getNewOpt() {
	return newOpt;
  }
  public void setNewOpt(String newOpt) {
	this.newOpt = newOpt;
  }

  public boolean isIsenc() {
	return isenc;
  }
  public void setIsenc(boolean isenc) {
	this.isenc = isenc;
  }
  public String getoN() {
	return oN;
  }
  public void setoN(String oN) {
	this.oN = oN;
  }
  public String getaM() {
	return aM;
  }
  public void setaM(String aM) {
	this.aM = aM;
  }
  public int getMode() {
	return mode;
  }
  public void setMode(int mode) {
	this.mode = mode;
  }
  public String getMonN() {
	return monN;
  }
  public void setMonN(String monN) {
	this.monN = monN;
  }
  public String getOpt() {
	return opt;
  }
  public void setOpt(String opt) {
	this.opt = opt;
  }
  public String getMdata() {
	return mdata;
  }
  public void setMdata(String mdata) {
	this.mdata = mdata;
  }
  public String getIns() {
	return ins;
  }
  public void setIns(String ins) {
	this.ins = ins;
  }
  public String getpN() {
	return pN;
  }
  public void setpN(String pN) {
	this.pN = pN;
  }
  public String getrO() {
	return rO;
  }
  public void setrO(String rO) {
	this.rO = rO;
  }
  public String getgN() {
	return gN;
  }
  public void setgN(String gN) {
	this.gN = gN;
  }
  
  public String getEnbl() {
	return enbl;
  }
  public void setEnbl(String enbl) {
	this.enbl = enbl;
  }
  public String getuA() {
	return uA;
  }
  public void setuA(String uA) {
	this.uA = uA;
  }
  public String getCfp() {
	return cfp;
  }
  public void setCfp(String cfp) {
	this.cfp = cfp;
  }
  public String getDvm() {
	return dvm;
  }
  public void setDvm(String dvm) {
	this.dvm = dvm;
  }
  public String getaN() {
	return aN;
  }
  public void setaN(String aN) {
	this.aN = aN;
  }
  public String getjH() {
	return jH;
  }
  public void setjH(String jH) {
	this.jH = jH;
  }
  public String getjC() {
	return jC;
  }
  public void setjC(String jC) {
	this.jC = jC;
  }
  public String getTyp() {
	return typ;
  }
  public void setTyp(String typ) {
	this.typ = typ;
  }
  public String getaT() {
	return aT;
  }
  public void setaT(String aT) {
	this.aT = aT;
  }
  public long getR() {
	return r;
  }
  public void setR(long r) {
	this.r = r;
  }
  public String getpT() {
	return pT;
  }
  public void setpT(String pT) {
	this.pT = pT;
  }
  
  public AdvSettings getAdv() {
	return adv;
  }
  public void setAdv(AdvSettings adv) {
	this.adv = adv;
  }
  	
  public GdfInfo getGdfInfo() {
	return gdfInfo;
  }
  public void setGdfInfo(GdfInfo gdfInfo) {
	this.gdfInfo = gdfInfo;
  }
 
  public NFGlobalSettingDTO getNf() {
	return nf;
  }
  public void setNf(NFGlobalSettingDTO nf) {
	this.nf = nf;
  }

  /**
   * Declared after the accessors, but Java still initializes it to "" at construction together
   * with the other fields; it is a String, separate from the long r.
   */
  private String frequency = "";
  public String getFrequency() {
	return frequency;
  }
  public void setFrequency(String frequency) {
	this.frequency = frequency;
  }
  /**
   * Built by string concatenation, so the nested objects appear through their own toString, and a
   * null field prints as "null" instead of throwing.
   */
  @Override
  public String toString() {
	return "CustMonInfo [mode=" + mode + ", monN=" + monN + ", oN=" + oN + ", opt="
			+ opt + ", newOpt=" + newOpt + ", mdata=" + mdata + ", aM=" + aM + ", ins=" + ins + ", pN=" + pN
			+ ", rO=" + rO + ", gN=" + gN + ", enbl=" + enbl + ", uA="
			+ uA + ", cfp=" + cfp + ", dvm=" + dvm + ", aN=" + aN + ", jH=" + jH + ", jC=" + jC + ", typ="
			+ typ + ", aT=" + aT + ", r=" + r + ", pT=" + pT + ", adv=" + adv + ", gdfInfo=" + gdfInfo + ", nf=" + nf + ",frequency=" + frequency + "]";
  }
  
 
 }
