/*
 * Holds one result row as a flat set of text fields that Gson fills from JSON. The nine fields
 * annotated with @SerializedName take capitalised keys such as "CorID" and "TxName", and the rest
 * bind under their own spelling by default. All public fields are Strings except _si, a list of
 * strings, so times, counts and response times stay unparsed here. Two private fields, diff and
 * logsequenceId, are reached from other code only through their accessors. The public fields and
 * the getter/setter pairs share the same storage, so a value written either way is seen by both.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * There is no constructor, so Gson and callers start from the implicit no-argument one. Every
 * reference field starts null and diff starts at 0, and a key absent from the JSON leaves its
 * field null.
 */
public class SplunkDataResultDTO{
	
	@SerializedName("CorID")
	public String corID;
	
	@SerializedName("Details")
	public String details;

	@SerializedName("EndTS")
	public String endTS;

	@SerializedName("ResponseTime")
	public String responseTime;

	@SerializedName("StartTS")
	public String startTS;

	@SerializedName("Status")
	public String status;

	@SerializedName("Timestamp")
	public String timestamp;

	@SerializedName("TxName")
	public String txName;

	@SerializedName("Type")
	public String type;
	
	/**
	 * From here down the fields have no annotation, so Gson matches them by their own spelling,
	 * underscores included: a key "date_hour" fills date_hour and "_raw" fills _raw.
	 */
	public String date_hour; 
	public String date_mday; 
	public String date_minute; 
	public String date_month; 
	public String date_second; 
	public String date_wday; 
	public String date_year; 
	public String date_zone; 
	public String host; 
	public String index; 
	public String linecount; 
	public String log_group; 
	public String log_stream; 
	public String message; 
	public String punct; 
	public String source; 
	public String sourcetype; 
	public String splunk_server; 
	public String timeendpos; 
	public String timestartpos; 
	public String _bkt; 
	public String _cd; 
	public String _indextime; 
	public String _kv; 
	public String _raw; 
	public String _serial; 
	/**
	 * This is the only field typed as a list, so Gson expects a JSON array of strings or null
	 * here; a bare string value makes the parse fail.
	 */
	public ArrayList<String> _si; 
	public String _sourcetype; 
	public String _subsecond; 
	public String _time;
	
	/**
	 * Unlike every other scalar here it is numeric, and it stays 0 until setDiff is called; being
	 * private with no annotation, Gson fills it only if the JSON carries a "diff" key.
	 */
	private long diff;

	/**
	 * It has no annotation and stays null until set, and outside code reaches it only through the
	 * accessors below.
	 */
	private String logsequenceId;
	
	/**
	 * Returns the stored value as-is; nothing in the class computes it, so it reads 0 unless
	 * setDiff ran first.
	 */
	public long getDiff() {
		return this.diff;
	}

	public void setDiff(long paramdiff) {
		this.diff = paramdiff;
	}

	public String getLogsequenceId() {
		return logsequenceId;
	}

	public void setLogsequenceId(String logsequenceId) {
		this.logsequenceId = logsequenceId;
	}

	/**
	 * The accessors from here on read and write the same public fields Gson fills, so a setter
	 * call after parsing overwrites the parsed text; none of them trims, validates or converts.
	 */
	public String getCorID() {
		return corID;
	}

	public void setCorID(String corID) {
		this.corID = corID;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getEndTS() {
		return endTS;
	}

	public void setEndTS(String endTS) {
		this.endTS = endTS;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public String getStartTS() {
		return startTS;
	}

	public void setStartTS(String startTS) {
		this.startTS = startTS;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getTxName() {
		return txName;
	}

	public void setTxName(String txName) {
		this.txName = txName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDate_hour() {
		return date_hour;
	}

	public void setDate_hour(String date_hour) {
		this.date_hour = date_hour;
	}

	public String getDate_mday() {
		return date_mday;
	}

	public void setDate_mday(String date_mday) {
		this.date_mday = date_mday;
	}

	public String getDate_minute() {
		return date_minute;
	}

	public void setDate_minute(String date_minute) {
		this.date_minute = date_minute;
	}

	public String getDate_month() {
		return date_month;
	}

	public void setDate_month(String date_month) {
		this.date_month = date_month;
	}

	public String getDate_second() {
		return date_second;
	}

	public void setDate_second(String date_second) {
		this.date_second = date_second;
	}

	public String getDate_wday() {
		return date_wday;
	}

	public void setDate_wday(String date_wday) {
		this.date_wday = date_wday;
	}

	public String getDate_year() {
		return date_year;
	}

	public void setDate_year(String date_year) {
		this.date_year = date_year;
	}

	public String getDate_zone() {
		return date_zone;
	}

	public void setDate_zone(String date_zone) {
		this.date_zone = date_zone;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getLinecount() {
		return linecount;
	}

	public void setLinecount(String linecount) {
		this.linecount = linecount;
	}

	public String getLog_group() {
		return log_group;
	}

	public void setLog_group(String log_group) {
		this.log_group = log_group;
	}

	public String getLog_stream() {
		return log_stream;
	}

	public void setLog_stream(String log_stream) {
		this.log_stream = log_stream;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPunct() {
		return punct;
	}

	public void setPunct(String punct) {
		this.punct = punct;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSourcetype() {
		return sourcetype;
	}

	public void setSourcetype(String sourcetype) {
		this.sourcetype = sourcetype;
	}

	public String getSplunk_server() {
		return splunk_server;
	}

	public void setSplunk_server(String splunk_server) {
		this.splunk_server = splunk_server;
	}

	public String getTimeendpos() {
		return timeendpos;
	}

	public void setTimeendpos(String timeendpos) {
		this.timeendpos = timeendpos;
	}

	public String getTimestartpos() {
		return timestartpos;
	}

	public void setTimestartpos(String timestartpos) {
		this.timestartpos = timestartpos;
	}

	public String get_bkt() {
		return _bkt;
	}

	public void set_bkt(String _bkt) {
		this._bkt = _bkt;
	}

	public String get_cd() {
		return _cd;
	}

	public void set_cd(String _cd) {
		this._cd = _cd;
	}

	public String get_indextime() {
		return _indextime;
	}

	public void set_indextime(String _indextime) {
		this._indextime = _indextime;
	}

	public String get_kv() {
		return _kv;
	}

	public void set_kv(String _kv) {
		this._kv = _kv;
	}

	public String get_raw() {
		return _raw;
	}

	public void set_raw(String _raw) {
		this._raw = _raw;
	}

	public String get_serial() {
		return _serial;
	}

	public void set_serial(String _serial) {
		this._serial = _serial;
	}

	/**
	 * Returns the list itself, not a copy, so changes a caller makes to it show up in this object.
	 */
	public ArrayList<String> get_si() {
		return _si;
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list are visible here; null is
	 * accepted.
	 */
	public void set_si(ArrayList<String> _si) {
		this._si = _si;
	}

	public String get_sourcetype() {
		return _sourcetype;
	}

	public void set_sourcetype(String _sourcetype) {
		this._sourcetype = _sourcetype;
	}

	public String get_subsecond() {
		return _subsecond;
	}

	public void set_subsecond(String _subsecond) {
		this._subsecond = _subsecond;
	}

	public String get_time() {
		return _time;
	}

	public void set_time(String _time) {
		this._time = _time;
	}
	
}
