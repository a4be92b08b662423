/*
 * Holds a list of Panels and seven separate lists of TableHeaders for a transaction flow map
 * table. Each list is set and read on its own; the class does not tie a header list to any panel
 * or check how many are filled.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class TrxnFlowMapTable {
    
    private List<Panels> panels;
    
    /**
     * headers1 to headers7 are distinct fields, so adding an eighth header group means a new field
     * and accessor pair; all start null.
     */
    private List<TableHeaders> headers1;
    
    private List<TableHeaders> headers2;
    
    private List<TableHeaders> headers3;
    
    private List<TableHeaders> headers4;
    
    private List<TableHeaders> headers5;
    
    private List<TableHeaders> headers6;
    
    private List<TableHeaders> headers7;

    public List<TableHeaders> getHeaders1() {
        return headers1;
    }

    public void setHeaders1(List<TableHeaders> headers1) {
        this.headers1 = headers1;
    }

    public List<TableHeaders> getHeaders2() {
        return headers2;
    }

    public void setHeaders2(List<TableHeaders> headers2) {
        this.headers2 = headers2;
    }

    public List<TableHeaders> getHeaders3() {
        return headers3;
    }

    public void setHeaders3(List<TableHeaders> headers3) {
        this.headers3 = headers3;
    }

    public List<TableHeaders> getHeaders4() {
        return headers4;
    }

    public void setHeaders4(List<TableHeaders> headers4) {
        this.headers4 = headers4;
    }

    public List<TableHeaders> getHeaders5() {
        return headers5;
    }

    public void setHeaders5(List<TableHeaders> headers5) {
        this.headers5 = headers5;
    }

    public List<TableHeaders> getHeaders6() {
        return headers6;
    }

    public void setHeaders6(List<TableHeaders> headers6) {
        this.headers6 = headers6;
    }

    public List<TableHeaders> getHeaders7() {
        return headers7;
    }

    public void setHeaders7(List<TableHeaders> headers7) {
        this.headers7 = headers7;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this object.
     */
    public List<Panels> getPanels() {
        return panels;
    }

    public void setPanels(List<Panels> panels) {
        this.panels = panels;
    }    
}
