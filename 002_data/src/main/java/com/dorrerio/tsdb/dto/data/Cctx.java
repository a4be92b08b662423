package com.dorrerio.tsdb.dto.data;

/**
 * Client context of a request: client connection key, product key, user and product type.
 */
public class Cctx {
	private String cck;
	private String pk;
	private String u;
	private String prodType;

	@Override
	public String toString() {
		return "Cctx [cck=" + cck + ", pk=" + pk + ", u=" + u + ", prodType=" + prodType + "]";
	}

	public String getCck() {
		return cck;
	}

	public void setCck(String cck) {
		this.cck = cck;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public String getProdType() {
		return prodType;
	}

	public void setProdType(String prodType) {
		this.prodType = prodType;
	}
}
