/*
 * Top-level wrapper that Gson serializes as an object with a single statements array, into which
 * the parser places one root Plan.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

class OraclePlan {
  List<Plan> statements = null;
  
  public OraclePlan() {
    statements = new ArrayList<>();
  }

  public List<Plan> getStatements() {
    return statements;
  }

  public void setStatements(List<Plan> statements) {
    this.statements = statements;
  }

  @Override
  public String toString() {
    return "OraclePlan [statements=" + statements + "]";
  }
  
}
