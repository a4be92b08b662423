/*
 * Wraps a single list of ConfigAction entries under the JSON key rightAction.
 */
package com.dorrerio.web.dto.cavtable;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RowAction {

    /**
     * The field has package access, not private, so classes in this package can change it without
     * the setter. Jackson still binds it through the accessors.
     */
    List<ConfigAction> rightAction;

    public List<ConfigAction> getRightAction() {
        return rightAction;
    }

    public void setRightAction(List<ConfigAction> rightAction) {
        this.rightAction = rightAction;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RowAction [rightAction=");
        builder.append(rightAction);
        builder.append("]");
        return builder.toString();
    }
}
