/*
 * Mirrors TrxFlowMapDTO with a cmdArgs string and an int ndeId defaulting to 0, yet is a separate,
 * unrelated type.
 */
package com.dorrerio.ddr.dto;

public class TrxFlowMapRootFpCheckDTO {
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
