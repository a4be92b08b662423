/*
 * Holds a success percentage, a message key and header details as nullable fields, each read and
 * replaced through a plain getter and setter.
 */
package com.dorrerio.nethavoc.dto;

public class OtherSShDetails {
	/** To store successful Percentage */
    private Integer successfulPct = null;

    /** To store Message Key */
    private String msgkey = null;
    
    private String headerDetails = null;
    
	public Integer getSuccessfulPct() {
		return successfulPct;
	}
	public void setSuccessfulPct(Integer successfulPct) {
		this.successfulPct = successfulPct;
	}
	
	public String getMsgkey() {
		return msgkey;
	}
	
	public void setMsgkey(String msgkey) {
		this.msgkey = msgkey;
	}
	
	 public String getHeaderDetails() {
			return headerDetails;
		}
	 
	public void setHeaderDetails(String headerDetails) {
			this.headerDetails = headerDetails;
		}
	
    
    public static void main(String[] args) {

	}

	
}
