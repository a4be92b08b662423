package com.dorrerio.acl.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds data, status, errMsg and capabilities fields, serialized under those names.
 */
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
	 * The capabilities list starts empty rather than null.
	 */
	@Expose
	@SerializedName(value = "capabilities")
	private List<String> userCapabilities = new ArrayList<>();
}
