/*
 * Describes one entry of a metric hierarchy: metadata, a default value, a key indicator, a filter
 * with its value, the hierarchy text, a prefix and suffix, a pattern, a conversion pair, an OID, a
 * display name and three flags. It is a plain data holder in which each field is read and written
 * through its own accessor pair without validation, and toString prints every field for logging.
 */
package com.dorrerio.monitors.dto;

public class GDFMetricHierarchyDepComp {

  /**
   * All the string fields that have initializers start as "", so only _oid and _dispName can be
   * null on a fresh instance.
   */
  private String _metadata = "";        //_metGdfName;
  private String _defVal = "";          //_defValue;
  private String _keyInd = "";          //_keyIndicator;
  private String _filter = "";          //_fe;
  private String _fVal = "";            //_filterValue;
  private String _hr = "";              //_hierarchy;
  private String prefix = ""; 
  private String suffix = ""; 
  /**
   * Defaults to 0 when setId is never called.
   */
  private int id;
  private String _pat = "";              //_pattern
  /**
   * Has no initializer, so it stays null until set_oid is called.
   */
  private String _oid;
  /**
   * Both flags start false, so a new entry is neither used as a tag nor enabled until a setter
   * changes that.
   */
  private boolean _useAsTag = false;
  private boolean enable = false;
  private String _dispName;
  /**
   * _convertFrom and _convertTo are set separately, and nothing here requires both to be filled
   * together.
   */
  private String _convertFrom = "";
  private String _convertTo = "";
  /**
   * A primitive boolean that defaults to false. Its getter is is_isFixedSubject, which follows the
   * field name.
   */
  private boolean _isFixedSubject = false;

  public boolean is_isFixedSubject() {
    return _isFixedSubject;
  }

  public void set_isFixedSubject(boolean _isFixedSubject) {
    this._isFixedSubject = _isFixedSubject;
  }

  public String get_dispName() {
    return _dispName;
  }

  /**
   * Stores the value as given. Because the field has no initializer, a null here is the same as
   * never setting it.
   */
  public void set_dispName(String _dispName) {
    this._dispName = _dispName;
  }

  public boolean is_useAsTag() {
    return _useAsTag;
  }

  public void set_useAsTag(boolean _useAsTag) {
    this._useAsTag = _useAsTag;
  }

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public String get_oid() {
    return _oid;
  }

  public void set_oid(String _oid) {
    this._oid = _oid;
  }

  public String get_metadata() {
    return _metadata;
  }

  public void set_metadata(String _metadata) {
    this._metadata = _metadata;
  }

  public String get_defVal() {
    return _defVal;
  }

  public void set_defVal(String _defVal) {
    this._defVal = _defVal;
  }

  public String get_keyInd() {
    return _keyInd;
  }

  public void set_keyInd(String _keyInd) {
    this._keyInd = _keyInd;
  }

  public String get_filter() {
    return _filter;
  }

  public void set_filter(String _filter) {
    this._filter = _filter;
  }

  public String get_fVal() {
    return _fVal;
  }

  public void set_fVal(String _fVal) {
    this._fVal = _fVal;
  }

  public String get_hr() {
    return _hr;
  }

  public void set_hr(String _hr) {
    this._hr = _hr;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  public String get_pat() {
    return _pat;
  }

  public void set_pat(String _pat) {
    this._pat = _pat;
  }

  public String get_convertFrom() {
    return _convertFrom;
  }

  public void set_convertFrom(String _convertFrom) {
    this._convertFrom = _convertFrom;
  }

  public String get_convertTo() {
    return _convertTo;
  }

  public void set_convertTo(String _convertTo) {
    this._convertTo = _convertTo;
  }

  @Override
  public String toString() {
    // Prints _oid and _dispName as "null" when they were never set, while the other strings print
    // as empty.
    return "GDFMetricHierarchyDepComp [_metadata=" + _metadata + ", _defVal=" + _defVal + ", _keyInd=" + _keyInd + ", _filter=" + _filter + ", _fVal=" + _fVal + ", _hr=" + _hr + ", prefix=" + prefix + ", suffix="
        + suffix + ", id=" + id + ", _pat=" + _pat + ", _oid=" + _oid + ", _useAsTag=" + _useAsTag + ", enable=" + enable + ", _dispName=" + _dispName + ", _convertFrom=" + _convertFrom + ", _convertTo="
        + _convertTo + ", _isFixedSubject=" + _isFixedSubject + "]";
  }
}
