/*
 * Extends FileManagerDTO with a path, a type string, two boolean flags and a Cctx, each exposed
 * through a plain getter and setter.
 */
package com.dorrerio.web.dto;

import com.dorrerio.gui.server.webdashboard.dto.FileManagerDTO;

public class FileManagerDtoV2 extends FileManagerDTO {

    private String path;

    private boolean mulitDc;

    private boolean callFromAlert;

    private String type;

    private Cctx cctx;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Boolean accessors here use the get prefix rather than is.
     */
    public boolean getMulitDc() {
        return mulitDc;
    }

    public void setMulitDc(boolean mulitDc) {
        this.mulitDc = mulitDc;
    }

    public boolean getCallFromAlert() {
        return callFromAlert;
    }

    public void setCallFromAlert(boolean callFromAlert) {
        this.callFromAlert = callFromAlert;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Cctx getCctx() {
        return cctx;
    }

    public void setCctx(Cctx cctx) {
        this.cctx = cctx;
    }

    /**
     * Prints only the five fields declared here and not any state held by FileManagerDTO, since
     * super.toString is not called.
     */
    @Override
    public String toString() {
        return "FileManagerDtoV2 [path=" + path + ", mulitDc=" + mulitDc + ", callFromAlert=" + callFromAlert + ", type=" + type + ", cctx=" + cctx + " ]";
    }

}
