/*
 * Holds the configuration of one metric: its name, unit, type strings, description, two pattern
 * lists, lists of checked fields and titles, display data, a numeric default and SNMP-related
 * fields such as attributeType and _oid. It is a plain data holder. The list getters return the
 * live lists, the list setters replace them, and toString writes every field, including the nested
 * lists, into one line for logging.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class GDFMetricConfDepComp {

  /**
   * The underscored string fields up to dF start as "", while _rD, _wR, _mP, _mV, _mDN, _opr,
   * _metKeyIdx_ui, selectedMetricSubject, selectAlias, syntax, mMappedPath and _oid start as null.
   * Callers must handle both empty and missing values.
   */
  private String _mN = ""; //metric name
  private String _unit="";//unit
  private String _metKeyIdx="";
  
  
  private String _metType = "";
  private String _dT = "";
  private String _mF = "";
  private String _metDesc = "";
  private String dF = "";
  /**
   * Both pattern lists start empty, not null, so adding through the getters works on a fresh
   * instance.
   */
  private ArrayList<GDFPatternDepComp> advPattern = new ArrayList<GDFPatternDepComp>(); 
  private ArrayList<DataFromPatternDTO> dataFP = new ArrayList<DataFromPatternDTO>();
  /**
   * Defaults to 0 when setId is never called.
   */
  private int id;
  
  private String _rD;
  private String _wR;
  private boolean _isChk = false;
  private String _mP;    //prefix
  private String _mV;    //Value   
  private String _mDN;   //Display Name
  private String _opr;
  /**
   * _cF and _cT are separate lists, and nothing here keeps their sizes or order matched.
   */
  private ArrayList<String> _cF = new ArrayList<String>();    //checked Field 
  private ArrayList<String> _cT = new ArrayList<String>();    //CheckedTitles
  
  
  /**
   * Independent of _metKeyIdx: setting one leaves the other unchanged.
   */
  private String _metKeyIdx_ui;    //set for subject UI
  private String selectedMetricSubject;
  private String selectAlias;
  private boolean _subNfromsub = false;
  /**
   * A primitive double that defaults to 0.0, so an unset default cannot be told apart from an
   * explicit zero.
   */
  private double defValue;
  private String syntax;
  
  
  
  public String getSyntax() {
    return syntax;
  }

  public void setSyntax(String syntax) {
    this.syntax = syntax;
  }

  /**
   * Although it is declared between methods, this field is initialized to 1 at construction like
   * the fields above it, so an unset instance reports 1, not 0.
   */
  private int attributeType=1;//SNMP Parameter Type

  
  private String mMappedPath;    //Mapped Path
  private String _oid;
  /**
   * Defaults to 0 when setMode is never called.
   */
  private long mode;

  public long getMode() {
    return mode;
  }

  public void setMode(long mode) {
    this.mode = mode;
  }

  public String get_oid() {
    return _oid;
  }

  public void set_oid(String _oid) {
    this._oid = _oid;
  }

  public String getmMappedPath() {
    return mMappedPath;
  }

  public void setmMappedPath(String mMappedPath) {
    this.mMappedPath = mMappedPath;
  }

  public String get_metKeyIdx_ui() {
    return _metKeyIdx_ui;
  }

  public void set_metKeyIdx_ui(String _metKeyIdx_ui) {
    this._metKeyIdx_ui = _metKeyIdx_ui;
  }

  public String getSelectedMetricSubject() {
    return selectedMetricSubject;
  }

  public void setSelectedMetricSubject(String selectedMetricSubject) {
    this.selectedMetricSubject = selectedMetricSubject;
  }

  public String getSelectAlias() {
    return selectAlias;
  }

  public void setSelectAlias(String selectAlias) {
    this.selectAlias = selectAlias;
  }

  public String get_mN() {
    return _mN;
  }

  public void set_mN(String _mN) {
    this._mN = _mN;
  }

  /**
   * The matching setter, set_metKeyIdx, appears further down among the other setters.
   */
  public String get_metKeyIdx() {
    return _metKeyIdx;
  }

  public String get_mP() {
    return _mP;
  }

  public void set_mP(String _mP) {
    this._mP = _mP;
  }

  public String get_mV() {
    return _mV;
  }

  public void set_mV(String _mV) {
    this._mV = _mV;
  }

  public String get_mDN() {
    return _mDN;
  }

  public void set_mDN(String _mDN) {
    this._mDN = _mDN;
  }

  public String get_opr() {
    return _opr;
  }

  public void set_opr(String _opr) {
    this._opr = _opr;
  }

  public ArrayList<String> get_cF() {
    return _cF;
  }

  public void set_cF(ArrayList<String> _cF) {
    // Replaces the whole list, so a list obtained earlier from get_cF no longer belongs to this
    // object after the call.
    this._cF = _cF;
  }

  public ArrayList<String> get_cT() {
    return _cT;
  }

  public void set_cT(ArrayList<String> _cT) {
    this._cT = _cT;
  }

  public boolean is_subNfromsub() {
    return _subNfromsub;
  }

  public void set_subNfromsub(boolean _subNfromsub) {
    this._subNfromsub = _subNfromsub;
  }

  public void set_metKeyIdx(String _metKeyIdx) {
    this._metKeyIdx = _metKeyIdx;
  }

  public String get_metType() {
    return _metType;
  }

  public void set_metType(String _metType) {
    this._metType = _metType;
  }

  public String get_dT() {
    return _dT;
  }

  public void set_dT(String _dT) {
    this._dT = _dT;
  }

  public String get_mF() {
    return _mF;
  }

  public void set_mF(String _mF) {
    this._mF = _mF;
  }

  public String get_metDesc() {
    return _metDesc;
  }

  public void set_metDesc(String _metDesc) {
    this._metDesc = _metDesc;
  }

  public String getdF() {
    return dF;
  }

  public void setdF(String dF) {
    this.dF = dF;
  }

  public ArrayList<GDFPatternDepComp> getAdvPattern() {
    return advPattern;
  }

  public void setAdvPattern(ArrayList<GDFPatternDepComp> advPattern) {
    // Stores the list it is given and accepts null, after which getAdvPattern returns null instead
    // of an empty list.
    this.advPattern = advPattern;
  }

  public ArrayList<DataFromPatternDTO> getDataFP() {
    return dataFP;
  }

  public void setDataFP(ArrayList<DataFromPatternDTO> dataFP) {
    this.dataFP = dataFP;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String get_unit() {
    return _unit;
  }

  public void set_unit(String _unit) {
    this._unit = _unit;
  }

  public String get_rD() {
    return _rD;
  }

  public void set_rD(String _rD) {
    this._rD = _rD;
  }

  public String get_wR() {
    return _wR;
  }

  public void set_wR(String _wR) {
    this._wR = _wR;
  }

  public boolean is_isChk() {
    return _isChk;
  }

  public void set_isChk(boolean _isChk) {
    this._isChk = _isChk;
  }

  @Override
  public String toString() {
    // Relies on each element's own toString for advPattern and dataFP, so the output for those
    // lists depends on those classes.
    return "GDFMetricConfDepComp [_mN=" + _mN + ", _unit=" + _unit + ", _metKeyIdx=" + _metKeyIdx + ", _metType=" + _metType + ", _dT=" + _dT + ", _mF=" + _mF + ", _metDesc=" + _metDesc + ", dF=" + dF
        + ", advPattern=" + advPattern + ", dataFP=" + dataFP + ", id=" + id + ", _rD=" + _rD + ", _wR=" + _wR + ", _isChk=" + _isChk + ", _mP=" + _mP + ", _mV=" + _mV + ", _mDN=" + _mDN + ", _opr="
        + _opr + ", _cF=" + _cF + ", _cT=" + _cT + ", _metKeyIdx_ui=" + _metKeyIdx_ui + ", selectedMetricSubject=" + selectedMetricSubject + ", selectAlias=" + selectAlias + ", _subNfromsub=" + _subNfromsub
        + ", defValue=" + defValue + ", syntax=" + syntax + ", attributeType=" + attributeType + ", mMappedPath=" + mMappedPath + ", _oid=" + _oid + ", mode=" + mode + "]";
  }

  public int getAttributeType() {
    return attributeType;
  }

  public void setAttributeType(int attributeType) {
    this.attributeType = attributeType;
  }

  public double getDefValue() {
    return defValue;
  }

  public void setDefValue(double defValue) {
    this.defValue = defValue;
  }
}
