/*
 * Pairs a cmdArgs string with an int ndeId; ndeId reads 0 until set, and accessors store and
 * return values unchanged.
 */
package com.dorrerio.ddr.dto;

public class TrxFlowMapDTO {
    private String cmdArgs;
    private int ndeId;

    public String getCmdArgs() {
        return cmdArgs;
    }

    public void setCmdArgs(String cmdArgs) {
        this.cmdArgs = cmdArgs;
    }

    public int getNdeId() {
        return ndeId;
    }

    public void setNdeId(int ndeId) {
        this.ndeId = ndeId;
    }
    
}
