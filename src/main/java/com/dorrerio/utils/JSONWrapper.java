package com.dorrerio.utils;

import org.json.simple.JSONObject;

/**
 * One registered JSON object with its id, status and progress percentage.
 */
public class JSONWrapper {

	private String id;
	private String status;
	private Double percentage;
	private JSONObject jSONObject;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Double getPercentage() {
		return percentage;
	}

	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}

	public JSONObject getjSONObject() {
		return jSONObject;
	}

	public void setjSONObject(JSONObject jSONObject) {
		this.jSONObject = jSONObject;
	}
}
