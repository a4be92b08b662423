/*
 * Holds four string values returned with a login response, exposed through plain getters and
 * setters that do no validation.
 */
package com.dorrerio.acl.dto;

public class CctxResponse {
	private String cck;
	private String pk;
	private String u;// Username
	private String prodType;

	public String getCck() {
		return cck;
	}

	public void setCck(String cck) {
		this.cck = cck;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getProdType() {
		return prodType;
	}

	public void setProdType(String prodType) {
		this.prodType = prodType;
	}

	@Override
	public String toString() {
		StringBuffer builder = new StringBuffer();
		builder.append("ClientCtx [cck=");
		builder.append(cck);
		builder.append(", u=");
		builder.append(u);
		builder.append(", pk=");
		builder.append(pk);
		builder.append(",prodType=");
		builder.append(prodType);
		return builder.toString();
	}
}
