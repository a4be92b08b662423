/*
 * Pairs two lists of table references for one table, a referencing list and a referenced-by list.
 * The constructor stores the lists without copying, so lists built with Arrays.asList or
 * Collections.emptyList keep their fixed size or immutability here.
 */
package com.dorrerio.cavDbTools.model;

import java.util.List;

public class TableAssociationResponse {
    private List<TableReference> referencingTables;
    private List<TableReference> referencedByTables;

    public TableAssociationResponse(List<TableReference> referencingTables, List<TableReference> referencedByTables) {
        this.referencingTables = referencingTables;
        this.referencedByTables = referencedByTables;
    }

    public List<TableReference> getReferencingTables() {
        return referencingTables;
    }

    public void setReferencingTables(List<TableReference> referencingTables) {
        this.referencingTables = referencingTables;
    }

    public List<TableReference> getReferencedByTables() {
        return referencedByTables;
    }

    public void setReferencedByTables(List<TableReference> referencedByTables) {
        this.referencedByTables = referencedByTables;
    }
}
