/*
 * Holds one custom monitor configuration as a mutable bean with unchecked getters and setters. The
 * four underscore-prefixed strings start empty, oid and tech start null, and id and inUse start at
 * 0. toString lists all eight fields.
 */
package com.dorrerio.monitors.dto;

public class CustomMonitorConfDTO {
  
  private String _m =""; // monitor name
  private String _g =""; // GDF name
  private String _meta =""; // metadata
  private String _opt =""; // monitor command-line options
  /**
   * A byte, so only -128 to 127 fit; a caller that casts an int, for example (byte) 200, stores
   * -56.
   */
  private byte id;  // id
  /**
   * No initializer, so oid and tech are null until set, unlike the underscore-prefixed fields.
   */
  private String oid;
  private String tech;
  /**
   * Starts at 0; setInUse stores any int unchanged.
   */
  private int inUse = 0;
  
  public int getInUse() {
		return inUse;
	}
	public void setInUse(int inUse) {
		this.inUse = inUse;
	}
	public String getOid() {
		return oid;
	}
	public void setOid(String oid) {
		this.oid = oid;
	}
	public String getTech() {
		return tech;
	}
	public void setTech(String tech) {
		this.tech = tech;
	}
	public CustomMonitorConfDTO(){}
  
  public String get_m() {
	return _m;
  }
  public void set_m(String _m) {
	this._m = _m;
  }
  public String get_g() {
	return _g;
  }
  public void set_g(String _g) {
	this._g = _g;
  }
  public String get_meta() {
	return _meta;
  }
  public void set_meta(String _meta) {
	this._meta = _meta;
  }
  public String get_opt() {
	return _opt;
  }
  public void set_opt(String _opt) {
	this._opt = _opt;
  }
  
  public byte getId() {
	return id;
  }
  public void setId(byte id) {
	this.id = id;
  }
  
  @Override
  public String toString() {
	return "CustomMonitorConfDTO [_m=" + _m + ", _g=" + _g + ", _meta=" + _meta + ", _opt=" + _opt + ", id=" + id
		+ ", oid=" + oid + ", tech=" + tech + ", inUse=" + inUse + "]";
  }

}
