/*
 * Holds a query text and its plan as two strings, both starting empty, with plain accessors and a
 * toString that prints both.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

public class PlanDTO 
{
   private String Query = "";

   @Override
  public String toString() {
    return "PlanDTO [Query=" + Query + ", Plan=" + Plan + "]";
  }

  private  String Plan = "";

   public String getQuery() {
     return Query;
   }

   public void setQuery(String query) {
     Query = query;
   }

   public String getPlan() {
     return Plan;
   }

   public void setPlan(String plan) {
     Plan = plan;
   }

}
