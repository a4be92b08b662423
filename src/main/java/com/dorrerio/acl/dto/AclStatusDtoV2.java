/*
 * Status reply DTO whose fields are marked @Expose and written under the JSON keys data, status,
 * errMsg and capabilities; the capability controller fills it and serialises it.
 */
package com.dorrerio.acl.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AclStatusDtoV2 extends ACLStatusDTO {

	@Expose
	@SerializedName(value = "data")
	private Object data;
	@Expose
	@SerializedName(value = "status")
	private int statusCode;
	@Expose
	@SerializedName(value = "errMsg")
	private String errorMsg;

	/**
	 * Starts as an empty list, so a new object carries no capabilities rather than null.
	 */
	@Expose
	@SerializedName(value = "capabilities")
	private List<String> userCapabilities = new ArrayList<>();

	// The accessors reach these fields, the ones written out, not the parent's of the same names.
	@Override
	public Object getData() {
		return data;
	}

	@Override
	public void setData(Object data) {
		this.data = data;
	}

	@Override
	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String getErrorMsg() {
		return errorMsg;
	}

	@Override
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public List<String> getUserCapabilities() {
		return userCapabilities;
	}

	@Override
	public void setUserCapabilities(List<String> userCapabilities) {
		this.userCapabilities = userCapabilities;
	}
}
