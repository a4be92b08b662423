/*
 * Defines the plan-tree node for a conditional statement, which owns a nested statement list and
 * prints its children after its own description.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditional statement node of type 2. Its children are the statements parsed before its end tag.
 */
class StmtCond extends StmtBase {
    private List<StmtBase> children;
    private int nodeId;

    public StmtCond() {
        type = STMT_COND;
        // The list exists from construction because the parser pushes it onto its statement stack
        // right after creating the node.
        children = new ArrayList<StmtBase>();
    }

    public List<StmtBase> getChildren () {
        return children;
    }

    public void setChildren( List<StmtBase> childList ) {
        this.children = childList;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public String toString() {
        StringBuffer descr =  new StringBuffer(super.toString ());
        // Nested conditions print through their own toString, so deeper statements follow
        // recursively, one per line.
        for (StmtBase stmtBase : this.children) {
            descr.append ("\n").append (stmtBase);
        }

        return descr.toString ();
    }

}
