/*
 * Wraps a single list of ColsDTO column entries. The setter keeps the caller's list reference, and
 * toString prints that list, or null if it was never set.
 */
package com.dorrerio.web.dto;

import java.util.ArrayList;

public class HeadersDTO {

    private ArrayList<ColsDTO> cols;

    public ArrayList<ColsDTO> getCols() {
        return cols;
    }

    public void setCols(ArrayList<ColsDTO> cols) {
        this.cols = cols;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("ColsDTO [cols=");
        builder.append(cols);
        builder.append("]");
        return builder.toString();
    }

}
