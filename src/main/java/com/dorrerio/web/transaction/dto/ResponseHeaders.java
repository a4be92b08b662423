/*
 * One response header as a key and value pair, set by the constructor and changeable by setters;
 * FileDataDTO keeps a list of these.
 */
package com.dorrerio.web.transaction.dto;

public class ResponseHeaders {

    private String hdrKey;
    private String hdrValue;

    public ResponseHeaders(String hdrKey, String hdrValue) {
        this.hdrKey = hdrKey;
        this.hdrValue = hdrValue;
    }

    public String getHdrKey() {
        return hdrKey;
    }

    public void setHdrKey(String hdrKey) {
        this.hdrKey = hdrKey;
    }

    public String getHdrValue() {
        return hdrValue;
    }

    public void setHdrValue(String hdrValue) {
        this.hdrValue = hdrValue;
    }

}
