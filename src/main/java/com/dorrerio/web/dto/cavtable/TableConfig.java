/*
 * A top-level bean that Jackson builds from one JSON object, nesting a Config, a RowAction and two
 * lists of ConfigAction entries. Each part is bound on its own, so any of them may be null when
 * its key is absent, and unknown keys are skipped. toString prints the whole tree by calling the
 * nested objects' own toString.
 */
package com.dorrerio.web.dto.cavtable;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TableConfig {

    private Config config;
    /**
     * tableAction and multiRowTableAction share the ConfigAction type but are separate lists under
     * separate JSON keys. Nothing here copies or merges entries between them.
     */
    private List<ConfigAction> tableAction;
    private RowAction rowAction;
    private List<ConfigAction> multiRowTableAction;

    public List<ConfigAction> getMultiRowTableAction() {
        return multiRowTableAction;
    }

    public void setMultiRowTableAction(List<ConfigAction> multiRowTableAction) {
        this.multiRowTableAction = multiRowTableAction;
    }
        
    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public List<ConfigAction> getTableAction() {
        return tableAction;
    }

    public void setTableAction(List<ConfigAction> tableAction) {
        this.tableAction = tableAction;
    }

    public RowAction getRowAction() {
        return rowAction;
    }

    public void setRowAction(RowAction rowAction) {
        this.rowAction = rowAction;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TableConfig [config=");
        builder.append(config);
        builder.append(", tableAction=");
        builder.append(tableAction);
        builder.append(", rowAction=");
        builder.append(rowAction);
        builder.append(", multiRowTableAction=");
        builder.append(multiRowTableAction);
        builder.append("]");
        return builder.toString();
    }
}
