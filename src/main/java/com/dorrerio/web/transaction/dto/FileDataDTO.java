/*
 * Carries one piece of file content: body text, a type, a list of response headers, a pid and a
 * log file suffix.
 */
package com.dorrerio.web.transaction.dto;

import java.util.List;

public class FileDataDTO {

    private String pid = "";
    private String logFileSfx = "";
    private String bodyData;
    private String type = "";
    private List<ResponseHeaders> hdrData;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        // A null argument is ignored, so pid keeps its previous value, "" at first, and the setter
        // never stores null.
        if (pid == null) {
            return;
        }
        this.pid = pid;
    }

    public String getLogFileSfx() {
        return logFileSfx;
    }

    /**
     * Same null guard as setPid: logFileSfx stays "" or its last non-null value.
     */
    public void setLogFileSfx(String logFileSfx) {
        if (logFileSfx == null) {
            return;
        }
        this.logFileSfx = logFileSfx;
    }

    public String getBodyData() {
        return bodyData;
    }

    /**
     * Unlike pid, bodyData, type and hdrData take null as given; bodyData and hdrData are null
     * until set.
     */
    public void setBodyData(String bodyData) {
        this.bodyData = bodyData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ResponseHeaders> getHdrData() {
        return hdrData;
    }

    public void setHdrData(List<ResponseHeaders> hdrData) {
        this.hdrData = hdrData;
    }
}
