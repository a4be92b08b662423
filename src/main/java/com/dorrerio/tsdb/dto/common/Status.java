package com.dorrerio.tsdb.dto.common;

/**
 * Outcome of a request: httpCode is the HTTP status to answer with, code the application code,
 * msg a short text and detailedMsg the cause.
 */
public class Status {
	private int httpCode;
	private int code;
	private String msg;
	private String detailedMsg;

	public Status() {
	}

	public Status(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public Status(int httpCode, int code, String msg, String detailedMsg) {
		this.httpCode = httpCode;
		this.code = code;
		this.msg = msg;
		this.detailedMsg = detailedMsg;
	}

	@Override
	public String toString() {
		return "Status [httpCode=" + httpCode + ", code=" + code + ", msg=" + msg + ", detailedMsg=" + detailedMsg + "]";
	}

	public int getHttpCode() {
		return httpCode;
	}

	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDetailedMsg() {
		return detailedMsg;
	}

	public void setDetailedMsg(String detailedMsg) {
		this.detailedMsg = detailedMsg;
	}
}
