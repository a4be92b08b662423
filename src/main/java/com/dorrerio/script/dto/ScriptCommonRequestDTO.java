/*
 * Request body carrying one free-text reqData string on top of BaseRequest's fields.
 */
package com.dorrerio.script.dto;

import com.cav.script.dto.BaseRequest;

public class ScriptCommonRequestDTO extends BaseRequest {

	String reqData;

	public String getReqData() {
		return reqData;
	}
	public void setReqData(String reqData) {
		this.reqData = reqData;
	}
}
