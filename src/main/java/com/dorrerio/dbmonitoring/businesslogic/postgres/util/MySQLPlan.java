/*
 * Wraps a list of Plan root nodes; parseMySQLPlan adds its single root here, and Gson writes the
 * list under the field name statements.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

 class MySQLPlan implements   ConstIfcForPostgres   {
    
    List<Plan> statements= null;

    public MySQLPlan() 
    {
        // Created up front so callers can add to it without a null check.
        statements = new ArrayList<Plan>();
    }
    
    public List<Plan> getStatements() {
        return statements;
    }

    public void setStatements(List<Plan> statements) {
        this.statements = statements;
    }

    @Override
    public String toString() {
        return "MySQLPlan [statements=" + statements + "]";
    }
    
    
    
}
