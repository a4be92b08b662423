package com.dorrerio.dashboardDBMon.utils;

public class SQLBuilder
{
  private String selectClause;   // SELECT columns
  private String fromClause;     // FROM tables and JOINs
  private String whereClause;    // WHERE conditions
  private String groupByClause;  // GROUP BY columns
  private String orderByClause;  // ORDER BY clause
  private String limitClause;    // LIMIT clause

  // ------------------ BUILDER METHODS ------------------
  
  // Set SELECT clause
  public SQLBuilder select(String selectClause)
  {
    this.selectClause = "SELECT " + selectClause;
    return this;
  }
  
  // Set FROM clause
  public SQLBuilder from(String fromClause)
  {
    this.fromClause = fromClause;
    return this;
  }
  
  // Set WHERE clause
  public SQLBuilder where(String whereConditions)
  {
    this.whereClause = "WHERE " + whereConditions;
    return this;
  }
  
  // Set GROUP BY clause
  public SQLBuilder groupBy(String groupByClause)
  {
    if (groupByClause != null && !groupByClause.isEmpty())
    {
      this.groupByClause = "GROUP BY " + groupByClause;
    }
    return this;
  }
  
  // Set ORDER BY clause
  public SQLBuilder orderBy(String orderByClause)
  {
    if (orderByClause != null && !orderByClause.isEmpty())
    {
      this.orderByClause = "ORDER BY " + orderByClause;
    }
    return this;
  }
  
  // Set LIMIT clause
  public SQLBuilder limit(int limit)
  {
    if(limit <= 0)
    {
      this.limitClause = null;
      return this;
    }
    this.limitClause = "LIMIT " + limit;
    return this;
  }

  // ------------------ FINAL SQL BUILD ------------------
  
  // Build the final SQL query
  public String build()
  {
    StringBuilder sql = new StringBuilder();
    
    appendIfNotNull(sql, selectClause);
    appendIfNotNull(sql, fromClause);
    appendIfNotNull(sql, whereClause);
    appendIfNotNull(sql, groupByClause);
    appendIfNotNull(sql, orderByClause);
    appendIfNotNull(sql, limitClause);
    
    return sql.toString();
  }
  
  private void appendIfNotNull(StringBuilder builder, String clause)
  {
    if (clause != null && !clause.isEmpty())
    {
      if (builder.length() > 0) builder.append(" ");
      builder.append(clause);
    }
  }
}
