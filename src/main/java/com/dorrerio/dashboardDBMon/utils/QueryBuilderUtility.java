/*
 * Builds SQL fragments (qualified column names, a time-range filter, roll-up bucket expressions
 * and JOIN clauses) from a table description loaded from the JSON cache. readTableInfoFromJSON
 * must run first. It stores the DBTableInfoDTO in a field that the other methods read, so an
 * instance describes one table at a time. Each table name in the fragments goes through
 * appendTestRunInTable. That method adds an underscore and the test run when the table info asks
 * for it, so all fragments name the same per-run table.
 */
package com.dorrerio.dashboardDBMon.utils;

import com.dorrerio.dashboardDBMon.DTO.dbDTO.ColumnDTO;
import com.dorrerio.dashboardDBMon.DTO.dbDTO.DBTableInfoDTO;
import com.dorrerio.dashboardDBMon.DTO.dbDTO.JoinDTO;
import com.dorrerio.dashboardDBMon.cache.DBJsonCacheService;

import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is used as Utility class
 */
public class QueryBuilderUtility
{
  private static final Logger logger = LogManager.getLogger(QueryBuilderUtility.class);
  /**
   * Suffix joined with an underscore to table names when the loaded table info has includeTR set;
   * the no-argument constructor leaves it null.
   */
  private String testRun;
  /**
   * Set by readTableInfoFromJSON and read by the other methods (buildJoinClause only for a
   * non-empty chain), so calling them first throws NullPointerException.
   */
  private DBTableInfoDTO dbTableInfoDTO;
  
  public QueryBuilderUtility(String testRun)
  {
    this.testRun = testRun;
  }
  
  public QueryBuilderUtility()
  {
    
  }

  public String makeTimeFilter(long start, long end, long unixEpochTime)
  {
    // Example: table stats with includeTR on, test run 5, time column ts, millisec 1000 and no
    // epoch; start 60000 and end 120000 give stats_5.ts BETWEEN 60 AND 120.
    return String.format("%s.%s BETWEEN %s AND %s", appendTestRunInTable(dbTableInfoDTO.getTableName()), dbTableInfoDTO.getTimeColumn(), getTimestampWithEpochDiff(start, unixEpochTime), getTimestampWithEpochDiff(end, unixEpochTime));
  }
  public String appendTestRunInTable(String tableName)
  {
    if(!dbTableInfoDTO.isIncludeTR())
    {
      return tableName;
    }
    return tableName + "_" + testRun;
 }

  public long getTimestampWithEpochDiff(long timestamp, long unixEpochTime)
  {
    if (dbTableInfoDTO.isUseEpoc())
    {
      // Integer division converts to the table's unit, then the distance from unixEpochTime is
      // taken: 5000 with millisec 1000 and epoch 3 gives |5 - 3| = 2.
      return (Math.abs((timestamp / dbTableInfoDTO.getMillisec()) - unixEpochTime));
    }
    return (timestamp / dbTableInfoDTO.getMillisec());
  }

  @SuppressWarnings("deprecation")
  public DBTableInfoDTO readTableInfoFromJSON(String tableName)
  {
    try
    {
      // Replaces the shared table info for all later calls; any load failure is rethrown as a
      // RuntimeException naming the table.
      dbTableInfoDTO = DBJsonCacheService.getInstance().loadDBDataJSON(tableName);
      return dbTableInfoDTO;
    }
    catch (Exception e)
    {
      throw new RuntimeException("Failed to read JSON file: " + tableName, e);
    }
  }

  public String getRollUpTimestampFormat(boolean isFromSelect, String tableName, String timeColumn, String rollUpInterval)
  {
    String base = String.format("FLOOR(%s.%s / %s)", appendTestRunInTable(tableName), timeColumn, rollUpInterval);
    return isFromSelect ? base + " * " + rollUpInterval : base;
  }

  private String getFinalizedColumnName(String table, String column)
  {
    // A null or empty table falls back to the loaded table's name.
    String tableName = appendTestRunInTable((table != null && !table.isEmpty()) ? table : dbTableInfoDTO.getTableName());
    return tableName + "." + column;
  }

  public String getFinalizedColumnName(String colName)
  {
    for (ColumnDTO colDTO : dbTableInfoDTO.getDataColumns())
    {
      // The first case-insensitive match wins and uses its own table if set; unknown columns get
      // the loaded table, and the caller's spelling is kept.
      if (colDTO.getName().equalsIgnoreCase(colName))
      {
        if (colDTO.getTableName() != null && (!colDTO.getTableName().isEmpty()))
        {
          return getFinalizedColumnName(colDTO.getTableName(), colName);
        }

        return getFinalizedColumnName(dbTableInfoDTO.getTableName(), colName);
      }
    }

    return getFinalizedColumnName(dbTableInfoDTO.getTableName(), colName);
  }

  public String getAliasName(String colName)
  {
    for (ColumnDTO colDTO : dbTableInfoDTO.getDataColumns())
    {
      if (colDTO.getName().equalsIgnoreCase(colName))
      {
        // Only a null alias falls back to the column name.
        return (colDTO.getAlias() != null) ? colDTO.getAlias() : colName;
      }
    }

    return colName;
  }

  public String buildJoinClause(String tableName, List<JoinDTO> joinChain, Set<String> processedJoins)
  {
    if (joinChain == null || joinChain.isEmpty()) return "";

    StringBuilder joinClause = new StringBuilder();

    for (JoinDTO join : joinChain)
    {
      // Only table names are available here, so the column-name helper is not used
      String fromTable = appendTestRunInTable(join.getFromTable());
      String toTable = appendTestRunInTable(join.getToTable());

      // The caller's set is mutated, so reusing it across calls skips a directed pair already
      // joined; keys use suffixed names, and b->a differs from a->b.
      String joinKey = fromTable + "->" + toTable;
      if (processedJoins.contains(joinKey))
      {
        continue;
      }

      processedJoins.add(joinKey);

      // Each clause starts with a space: LEFT, a.id, b.aid gives " LEFT JOIN b ON a.id = b.aid".
      joinClause.append(String.format(" %s JOIN %s ON %s.%s = %s.%s", join.getJoinType(), toTable, fromTable, join.getFromColumn(), toTable, join.getToColumn()));
    }
    return joinClause.toString();
  }

  
}
