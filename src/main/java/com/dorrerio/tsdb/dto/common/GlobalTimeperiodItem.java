package com.dorrerio.tsdb.dto.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * One entry of the global time bar (a phase, an event or a group of them in items). _id is the
 * config DB document id as read back ({"$oid": ...}); dbId keeps its string form.
 */
public class GlobalTimeperiodItem extends BaseResponse implements Serializable {
	private String id;
	private String label;
	private long st;
	private long et;
	private String tr;
	private boolean cmt;
	private String dbId;
	private Map<String, Object> _id;
	private GlobalTimeperiodItemState state;
	private ArrayList<GlobalTimeperiodItem> items;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public long getSt() {
		return st;
	}

	public void setSt(long st) {
		this.st = st;
	}

	public long getEt() {
		return et;
	}

	public void setEt(long et) {
		this.et = et;
	}

	public String getTr() {
		return tr;
	}

	public void setTr(String tr) {
		this.tr = tr;
	}

	public boolean isCmt() {
		return cmt;
	}

	public void setCmt(boolean cmt) {
		this.cmt = cmt;
	}

	public String getDbId() {
		return dbId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}

	public Map<String, Object> get_id() {
		return _id;
	}

	public void set_id(Map<String, Object> _id) {
		this._id = _id;
	}

	public GlobalTimeperiodItemState getState() {
		return state;
	}

	public void setState(GlobalTimeperiodItemState state) {
		this.state = state;
	}

	public ArrayList<GlobalTimeperiodItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<GlobalTimeperiodItem> items) {
		this.items = items;
	}
}
