package com.dorrerio.dbmonitoring.model;

import org.json.simple.JSONArray;

/**
 * Response payload of a custom query: the result rows, or the error rows, as a JSON array.
 */
public class CustomQueryModel extends CommonResponse {

	private JSONArray jsonArray;

	public JSONArray getJsonArray() {
		return jsonArray;
	}

	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
	}
}
