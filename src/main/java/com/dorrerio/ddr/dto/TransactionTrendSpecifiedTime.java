/*
 * Holds a time selection as MenuItem values: the currently selected item, the previous one and the
 * list of options. Setters accept any values, so selected need not appear in options.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class TransactionTrendSpecifiedTime {
    private MenuItem selected;
    
    private MenuItem previous;
    
    private List<MenuItem> options;

    public MenuItem getSelected() {
        return selected;
    }

    public void setSelected(MenuItem selected) {
        this.selected = selected;
    }

    public MenuItem getPrevious() {
        return previous;
    }

    public void setPrevious(MenuItem previous) {
        this.previous = previous;
    }

    public List<MenuItem> getOptions() {
        return options;
    }

    public void setOptions(List<MenuItem> options) {
        this.options = options;
    }    
}
