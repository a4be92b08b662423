/*
 * Request body for an LDAP server operation. It holds the connection details (domain, host and SSL
 * state), the bind credentials, a product key, an operation type and a context object. Every field
 * has a plain getter and setter, and nothing here validates or combines them. The only logic is
 * the masking of the bind password in toString.
 */
package com.dorrerio.acl.dto;

import com.dorrerio.web.dto.Cctx;

public class LdapserverReqDTO {
	
	private String lDAPDomainName;
	private String lDAPHostName;
	private String lDAPSslState;
	private String lDAPBindDName;
	private  String lDAPBindPwd;
	private  String lDAPBindUserId;
	private  String productKey;
	/**
	 * Kept as a short; the caller chooses the value, and nothing here restricts its range.
	 */
	private short opType;
	/**
	 * Defaults to false when never set.
	 */
	private boolean domainNameGiven;
	public boolean isDomainNameGiven() {
		return domainNameGiven;
	}
	public void setDomainNameGiven(boolean domainNameGiven) {
		this.domainNameGiven = domainNameGiven;
	}
	//Cctx
	private Cctx cctx; 
	private int tr;
	
	public String getlDAPDomainName() {
		return lDAPDomainName;
	}
	public void setlDAPDomainName(String lDAPDomainName) {
		this.lDAPDomainName = lDAPDomainName;
	}
	public String getlDAPHostName() {
		return lDAPHostName;
	}
	public void setlDAPHostName(String lDAPHostName) {
		this.lDAPHostName = lDAPHostName;
	}
	public String getlDAPSslState() {
		return lDAPSslState;
	}
	public void setlDAPSslState(String lDAPSslState) {
		this.lDAPSslState = lDAPSslState;
	}
	public String getlDAPBindDName() {
		return lDAPBindDName;
	}
	public void setlDAPBindDName(String lDAPBindDName) {
		this.lDAPBindDName = lDAPBindDName;
	}
	public String getlDAPBindPwd() {
		return lDAPBindPwd;
	}
	public void setlDAPBindPwd(String lDAPBindPwd) {
		this.lDAPBindPwd = lDAPBindPwd;
	}
	public String getlDAPBindUserId() {
		return lDAPBindUserId;
	}
	public void setlDAPBindUserId(String lDAPBindUserId) {
		this.lDAPBindUserId = lDAPBindUserId;
	}
	public String getProductKey() {
		return productKey;
	}
	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}
	public short getOpType() {
		return opType;
	}
	public void setOpType(short opType) {
		this.opType = opType;
	}
	public Cctx getCctx() {
		return cctx;
	}
	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}
	public int getTr() {
		return tr;
	}
	public void setTr(int tr) {
		this.tr = tr;
	}
	
	@Override
	public String toString() {
		return "LdapserverReqDTO [lDAPDomainName=" + lDAPDomainName + ", lDAPHostName=" + lDAPHostName
				+ ", lDAPSslState=" + lDAPSslState + ", lDAPBindDName=" + lDAPBindDName + ", lDAPBindPwd="
				+ (lDAPBindPwd == null ? null : "****") + ", lDAPBindUserId=" + lDAPBindUserId + ", productKey=" + productKey + ", opType="
				+ opType + ", domainNameGiven=" + domainNameGiven + ", cctx=" + cctx + ", tr=" + tr + "]";
	}
	
	
}
