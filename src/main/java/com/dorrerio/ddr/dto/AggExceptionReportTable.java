/*
 * Holds a list of ExceptionPanels behind a getter and setter; the list is null until set.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class AggExceptionReportTable {

    private List<ExceptionPanels> panels;

    public List<ExceptionPanels> getPanels() {
        return panels;
    }

    public void setPanels(List<ExceptionPanels> panels) {
        this.panels = panels;
    }
}
