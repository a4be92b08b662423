/*
 * Statement node for a StmtSimple tag, adding the query hashes, subtree cost and operator tree
 * beneath it, plus the cost percentage and formatted cost the cost pass writes back. Its children
 * list is pushed onto the parser's operator stack, so RelOps are added to it in place during
 * parsing.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

import java.util.ArrayList;
import java.util.List;

 class StmtSimpleExt extends StmtBase {    
        public double statementSubTreeCost;
        public String queryHash;
        public String queryPlanHash;
        /**
         * Cost percentage string; filled only after parsing, by the cost pass.
         */
        public String cost;
        public int nodeId;
        /**
         * Cost value with an "ms" or "sec" suffix, chosen by whether the statement subtree cost is
         * at most 0.1.
         */
        public String costVal;
        public int getNodeId() {
            return nodeId;
        }

        public void setNodeId(int nodeId) {
            this.nodeId = nodeId;
        }

        public String getCostVal() {
            return costVal;
        }

        public void setCostVal(String costVal) {
            this.costVal = costVal;
        }

        /**
         * Starts as an empty list so the parser can push and fill it at once; getChildren returns
         * this same list.
         */
        private List<RelOp> children = new ArrayList<RelOp>();

        public StmtSimpleExt() {
            type = STMT_SIMPLE;
        }

        public double getStatementSubTreeCost() {
            return statementSubTreeCost;
        }

        public String getQueryHash() {
            return queryHash;
        }

        public String getQueryPlanHash() {
            return queryPlanHash;
        }

        public List<RelOp> getChildren () {
            return children;
        }

        public void setStatementSubTreeCost( double statementSubTreeCost ) {
            this.statementSubTreeCost = statementSubTreeCost;
        }

        public void setQueryHash( String queryHash ) {
            this.queryHash = queryHash;
        }

        public void setQueryPlanHash( String queryPlanHash ) {
            this.queryPlanHash = queryPlanHash;
        }

        public void setChildren( List<RelOp> children ) {
            // Replacing the list after the parser has pushed it would leave later RelOps in the
            // old list.
            this.children = children;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        @Override
        public String toString() {
            StringBuffer descr = new StringBuffer();
            descr.append(label).append("(").append("cost:").append(this.cost).append(",").append("Query Hash:").append(queryHash).append(",").append("Statement ID:").append(statementId).append(",").append("Statement Subtree Cost:").append(statementSubTreeCost).append(",").append("Statement Text:").append(statementText).append(",").append("Statement Type:").append(statementType);

            // Each operator is appended on its own line through its own toString.
            for ( RelOp relOp : this.children ) {
                descr.append ("\n").append (relOp);   
            }

            return descr.toString ();
        }

}
