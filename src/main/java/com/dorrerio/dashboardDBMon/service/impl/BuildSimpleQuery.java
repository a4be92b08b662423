/*
 * Turns a QueryDTO into one SQL SELECT over a time range: a time filter plus the user's filters, a
 * metric aggregate, rollup time buckets with group-by columns, ordering and a limit, assembled by
 * SQLBuilder. initializeComponents must run first, because it loads the table metadata, the column
 * utility and the from-clause manager that every clause builder reads; st and et must be set
 * before buildWhereClause puts them in the time filter. When a DBSourceCtxTSDB is given, the
 * table's epoch and millisecond settings are written back into it and its rollup alignment may be
 * rescaled. The protected builders take a withTimeColumn flag so the group-by subclass can keep or
 * drop the time bucket for each subquery.
 */
package com.dorrerio.dashboardDBMon.service.impl;

import com.dorrerio.dashboardDBMon.DTO.dbDTO.ColumnDTO;
import com.dorrerio.dashboardDBMon.DTO.dbDTO.DBTableInfoDTO;
import com.dorrerio.dashboardDBMon.service.QueryBuilderHandler;
import com.dorrerio.dashboardDBMon.utils.FromClauseManager;
import com.dorrerio.dashboardDBMon.utils.QueryBuilderUtility;
import com.dorrerio.dashboardDBMon.utils.SQLBuilder;
import com.dorrerio.tsdb.dto.db.ComputeDTO;
import com.dorrerio.tsdb.dto.db.DBSourceCtxTSDB;
import com.dorrerio.tsdb.dto.db.FilterDTO;
import com.dorrerio.tsdb.dto.db.QueryDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

public class BuildSimpleQuery implements QueryBuilderHandler {

  private static final Logger logger = LogManager.getLogger(BuildSimpleQuery.class);
  /**
   * Matches an optional comparison, then one non-space token, with spaces allowed around both. The
   * two-character operators are listed before < and > so that "<=5" takes <= as the operator; if <
   * were tried first, the whole-string match would give < and the token "=5". A token that matches
   * but is not a number, such as abc, fails later in BigDecimal.
   */
  private static final Pattern NUMBER_FILTER = Pattern.compile("\\s*(<>|!=|<=|>=|=|<|>)?\\s*(\\S+)\\s*");

  /**
   * Used as the table-name suffix and passed to QueryBuilderUtility; initializeComponents replaces
   * it for tables whose name starts with rum when the config gives a client id.
   */
  protected String TEST_RUN = "1661";
  protected QueryBuilderUtility queryUtility;

  // this will hold the entire table structure
  protected DBTableInfoDTO dbTableInfoDTO;
  protected FromClauseManager fromClauseManager;

  protected long unixEpochTime;
  protected long st = 0;
  protected long et = 0;

  /**
   * Set only by the context overload of buildCustomQuery; while it is null, initializeComponents
   * writes nothing back.
   */
  public DBSourceCtxTSDB dbSourceCtx = null;

  public BuildSimpleQuery(String TEST_RUN, long unixEpochTime) {
    this.TEST_RUN = TEST_RUN;
    this.unixEpochTime = unixEpochTime;
  }

  @Override
  public String buildCustomQuery(DBSourceCtxTSDB dbSourceCtx) {

    // Stored before delegating so initializeComponents can update the context; the call below is
    // dynamically dispatched, so BuildGroupByQuery builds its own query from the same context.
    this.dbSourceCtx = dbSourceCtx;

    return buildCustomQuery(dbSourceCtx.getQuery(), dbSourceCtx.getDuration().getSt(),
        dbSourceCtx.getDuration().getEt());
  }

  /**
   * Build a custom SQL query based on the provided query parameters.
   * 
   * @param queryDTO The query parameters.
   * @param st       Start time.
   * @param et       End time.
   * @return The generated SQL query.
   */
  @Override
  public String buildCustomQuery(QueryDTO queryDTO, long st, long et) {
    logger.debug("Going to build query for TR {} ", TEST_RUN);

    if (queryDTO == null) {
      logger.error("QueryDTO is null, cannot build query");
      return "";
    }

    // init the start and end time
    this.st = st;
    this.et = et;

    if (queryDTO.getSearch() == null || queryDTO.getSearch().getTable() == null
        || queryDTO.getSearch().getTable().trim().isEmpty()) {
      logger.error("Table name is null or empty, cannot build query");
      return "";
    }

    initializeComponents(queryDTO.getSearch().getTable());

    // Every builder reads the alignment after initializeComponents, so each sees the value it may
    // have scaled by 1000; time is kept in select, group by and order by, giving one row per
    // bucket and group, sorted by time first.
    String whereClause = buildWhereClause(queryDTO.getFilter());
    String groupByClause = buildGroupByClause(queryDTO.getRollup().getAlignment(), queryDTO.getGroupby(), true);
    String selectClause = buildSelectClause(queryDTO, true, true);
    String fromClause = fromClauseManager.getFromClause();
    String orderByClause = buildOrderByClause(queryDTO.getCompute(), queryDTO.getSortby(), true, queryDTO);
    int limit = queryDTO.getLimit();

    SQLBuilder sqlBuilder = new SQLBuilder().select(selectClause).from(fromClause).where(whereClause)
        .groupBy(groupByClause).orderBy(orderByClause).limit(limit);

    logger.debug("Build query for TR {} ands query {} ", TEST_RUN, sqlBuilder.build());
    return sqlBuilder.build();
  }

  // Initialize components with table structure and metadata from JSON file
  protected void initializeComponents(String tableName) {

    if (tableName == null || tableName.trim().isEmpty()) {
      // Handle the case where tableName is null
      logger.error("Table name is null or empty, cannot initialize components");
      return;
    }

     // Only the first RUM_CLIENT_ID line counts, even if it is malformed; the id replaces TEST_RUN
     // only when the line splits on single spaces into exactly two parts with a non-blank second
     // part, so a line with two spaces between key and id splits into three parts and is ignored.
     if(tableName.startsWith("rum")) {
       String filePath = Config.getWorkPath() + "/hpd/rum/config/rum.conf";
       Vector vecData = rptUtilsBean.readFileInVector(filePath);
       logger.debug("vecData Data------- {}",vecData);
       
       for (Object lineObj : vecData) {
         String line = (String)lineObj;
         if(line.startsWith("RUM_CLIENT_ID")) {
           // RUM_CLIENT_ID 1244
           String parts[] = line.split(" ");
           if(parts.length == 2) {
             String clientId = parts[1].trim();
             if(!clientId.isEmpty()) {
               TEST_RUN = clientId;
             }
           }
           break;
         }
       }
     }


    // Created after the possible TEST_RUN change, so the utility and everything built from it use
    // the final value.
    queryUtility = new QueryBuilderUtility(TEST_RUN);

    dbTableInfoDTO = queryUtility.readTableInfoFromJSON(tableName);
    fromClauseManager = new FromClauseManager(dbTableInfoDTO, queryUtility);

    if (dbSourceCtx != null) {
      dbSourceCtx.setUseEpoc(dbTableInfoDTO.isUseEpoc());
      dbSourceCtx.setMillisec(dbTableInfoDTO.getMillisec());
      // When getMillisec() is 1, the rollup alignment is multiplied by 1000, e.g. "60" becomes
      // "60000"; the alignment must parse as an int, or this throws NumberFormatException.
      if (dbTableInfoDTO.getMillisec() == 1) {
        int freq = Integer.parseInt(dbSourceCtx.getQuery().getRollup().getAlignment());
        freq = freq * 1000;
        dbSourceCtx.getQuery().getRollup().setAlignment(freq + "");
      }
      // The reference epoch time is scaled only when the table also uses epoch values, but it is
      // stored in the context either way.
      if (dbTableInfoDTO.isUseEpoc() && dbTableInfoDTO.getMillisec() == 1) {
        unixEpochTime = unixEpochTime * 1000;
      }
      dbSourceCtx.setEpochTime(unixEpochTime);
    }

  }

  /**
   * Build the SELECT clause for the SQL query.
   * 
   * @param queryDTO The query parameters.
   * @return The SELECT clause.
   */
  public String buildSelectClause(QueryDTO queryDTO, boolean withTimeColumn, boolean calledFromSimple) {
    StringBuilder selectBuild = new StringBuilder();

    // The time bucket expression is aliased with the bare time column name, which
    // buildOrderByClause quotes in order to sort by it.
    if (withTimeColumn) {
      selectBuild.append(String.format("%s AS \"%s\"", queryUtility.getRollUpTimestampFormat(true,
          dbTableInfoDTO.getTableName(), dbTableInfoDTO.getTimeColumn(), queryDTO.getRollup().getAlignment()),
          dbTableInfoDTO.getTimeColumn()));
    }

    // Both branches add a metric expression; buildMetricExpression falls back to COUNT(*) AS
    // "count" when there is no metric.
    ComputeDTO compute = queryDTO.getCompute();
    if (compute != null && compute.getMetric() != null && !compute.getMetric().trim().isEmpty()) {

      if (selectBuild.length() > 0) {
        selectBuild.append(", ");
      }
      selectBuild.append(buildMetricExpression(compute, queryDTO));
    } else {

      if (selectBuild.length() > 0) {
        selectBuild.append(", ");
      }
      selectBuild.append(buildMetricExpression(compute, queryDTO));
    }

    if (queryDTO.getGroupby() != null && !queryDTO.getGroupby().isEmpty()) {

      // Each group-by column is selected under its alias, which the group-by subclass's outer
      // select reads back from topNEntries.
      List<String> groupByCols = queryDTO.getGroupby().stream()
          .map(col -> queryUtility.getFinalizedColumnName(col) + " AS \"" + queryUtility.getAliasName(col) + "\"")
          .collect(Collectors.toList());

      if (selectBuild.length() > 0) {
        selectBuild.append(", ");
      }

      selectBuild.append(String.join(", ", groupByCols));

    }

    return selectBuild.toString();
  }

  protected String buildMetricExpression(ComputeDTO compute, QueryDTO queryDTO) {
    if (compute == null || compute.getMetric() == null || compute.getMetric().trim().isEmpty()) {
      return "COUNT(*) AS \"count\"";
    }

    String aggregation = compute.getAggregation().toUpperCase();
    // The aggregation name goes into the SQL unquoted, so after upper-casing it must look like an
    // identifier: avg passes as AVG, while SUM(x) or a name with spaces is rejected.
    if (!aggregation.matches("[A-Z_][A-Z0-9_]*")) {
      throw new IllegalArgumentException("Unsupported aggregation: " + compute.getAggregation());
    }
    String metric = compute.getMetric();

    // this function is auto adding all the Joins
    ColumnDTO columnInfo = fromClauseManager.getColumnInfoAndProcessFrom(metric);

    boolean isDistinct = compute.isDistinct();
    String alias = columnInfo.getAlias();

    // Validate UNSUPPORTED operations
    if (isDistinct && !"COUNT".equals(aggregation)) {
      throw new UnsupportedOperationException(aggregation + "(DISTINCT ...) is not supported.");
    }

    // we need to add DISTINCT in first query
    if (isDistinct && "COUNT".equals(aggregation) && (queryDTO.getGroupby() != null && !queryDTO.getGroupby().isEmpty())) {
      alias = "distinct_" + alias; // Prefix alias for DISTINCT COUNT
    }

    // The distinct_ prefix above is applied under the same condition in buildOrderByClause and in
    // the group-by subclass, so all three name the same column, e.g. COUNT of distinct uid with a
    // group-by gives COUNT(DISTINCT <column>) AS "distinct_uid".
    String colSelect = queryUtility.getFinalizedColumnName(metric);
    String metricExpr = isDistinct ? "DISTINCT " + colSelect : colSelect;

    return String.format("%s(%s) AS \"%s\"", aggregation, metricExpr, alias);
  }

  /**
   * Build the WHERE clause for the SQL query.
   * 
   * @param filters List of filters.
   * @return The WHERE clause.
   */
  protected String buildWhereClause(List<FilterDTO> filters) {
    List<String> conditions = new ArrayList<>();
    // The time filter always comes first, so with no filters the clause is just that condition,
    // and each user filter is preceded by a connective.
    conditions.add(queryUtility.makeTimeFilter(st, et, unixEpochTime));

    if (filters == null || filters.isEmpty())
      return String.join(" ", conditions);

    for (int i = 0; i < filters.size(); i++) {
      FilterDTO filter = filters.get(i);
      String column = queryUtility.getFinalizedColumnName(filter.getColumn());

      // The first filter's operator is ignored and AND is used, which attaches it to the time
      // filter; later filters use their own AND or OR, defaulting to AND. E.g. host string "a,b",
      // then cpu number ">90" with OR, gives <time filter> AND <host> IN ('a', 'b') OR <cpu> > 90.
      if (i > 0 && filter.getOperator() != null && !filter.getOperator().isEmpty()) {
        String operator = filter.getOperator().trim().toUpperCase();
        if (!"AND".equals(operator) && !"OR".equals(operator)) {
          throw new IllegalArgumentException("Unsupported filter operator: " + filter.getOperator());
        }
        conditions.add(operator);
      } else {
        conditions.add("AND");
      }

      // The filter type is matched case-insensitively; any type other than string or number
      // throws.
      switch (filter.getType().toLowerCase()) {
        case "string" -> conditions.add(buildStringInClause(column, filter.getValue()));
        case "number" -> conditions.add(buildNumberInClause(column, filter.getValue()));
        default -> throw new IllegalArgumentException("Unsupported filter type: " + filter.getType());
      }
    }

    return String.join(" ", conditions);
  }

  private String buildNumberInClause(String column, String value) {
    // a comparison and a number, e.g. "> 100", or a number alone, which compares equal; the number is
    // written as parsed so that the value cannot add to the SQL
    Matcher matcher = NUMBER_FILTER.matcher(value);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Unsupported number filter: " + value);
    }
    // A bare number compares with =, and the token is re-rendered through BigDecimal, e.g. " >=
    // 1e3" becomes <column> >= 1000, while a non-number throws NumberFormatException.
    String operator = (matcher.group(1) != null) ? matcher.group(1) : "=";
    return column + " " + operator + " " + new BigDecimal(matcher.group(2)).toPlainString();
  }

  private String buildStringInClause(String column, String value) {
    // Values are split on commas and trimmed, e.g. "a, o'b" gives IN ('a', 'o''b'); an empty value
    // gives IN ('').
    String[] values = value.split(",");
    // single quotes are doubled so a value cannot end the SQL literal
    String inClause = Arrays.stream(values).map(v -> "'" + v.trim().replace("'", "''") + "'")
        .collect(Collectors.joining(", "));
    return column + " IN (" + inClause + ")";
  }

  /**
   * Build the GROUP BY clause for the SQL query.
   * 
   * @param rollUpInterval Roll-up interval.
   * @param groupByColumns List of columns to group by.
   * @return The GROUP BY clause.
   */
  protected String buildGroupByClause(String rollUpInterval, List<String> groupByColumns, boolean withTimeColumn) {

    StringBuilder strBuild = new StringBuilder();

    // Produces the time bucket, then the finalized group-by columns, comma separated; the result
    // is empty when the time column is off and there are no group-by columns.
    if (withTimeColumn) {
      strBuild.append(queryUtility.getRollUpTimestampFormat(false, dbTableInfoDTO.getTableName(),
          dbTableInfoDTO.getTimeColumn(), rollUpInterval));
    }

    if (groupByColumns != null && groupByColumns.size() > 0) {
      if (strBuild.length() > 0) {
        strBuild.append(", ");
      }
      strBuild.append(groupByColumns.stream().map(col -> queryUtility.getFinalizedColumnName(col))
          .collect(Collectors.joining(", ")));
    }

    return strBuild.toString();
  }

  /**
   * Build the ORDER BY clause for the SQL query.
   * 
   * @param selectObj Compute object.
   * @param order     Sort order.
   * @return The ORDER BY clause.
   */
  protected String buildOrderByClause(ComputeDTO selectObj, String order, boolean withTimeColumn, QueryDTO queryDTO) {
    String timeCol = dbTableInfoDTO.getTimeColumn();
    // Anything other than desc, in any case with surrounding spaces ignored, sorts ascending; this
    // includes null.
    String direction = (order != null && "DESC".equalsIgnoreCase(order.trim())) ? "DESC" : "ASC";

    // case: no selectObject, only time
    if (selectObj == null && withTimeColumn) {
      // With no compute and the time column on, the sort direction is ignored and rows are ordered
      // by time alone.
      return String.format("\"%s\" ASC", timeCol);
    }

    // Case: GroupBy is present,
    if (selectObj == null && (queryDTO.getGroupby() != null && !queryDTO.getGroupby().isEmpty())) {
      // Sorts by "count", the alias buildMetricExpression gives COUNT(*) when there is no metric;
      // this ranks top-N groups when no compute is given.
      return String.format("\"%s\" %s", "count", direction);
    }

    // Case: selectObject is present
    if (selectObj == null || selectObj.getMetric() == null || selectObj.getMetric().trim().isEmpty()) {
      // A compute without a metric, or no compute with neither time nor group-by columns, gives no
      // ORDER BY text.
      return "";
    }
    ColumnDTO columnInfo = fromClauseManager.getColumnInfoAndProcessFrom(selectObj.getMetric());
    String columnAlias = columnInfo.getAlias();

    boolean isDistinct = selectObj.isDistinct();
    String aggregation = selectObj.getAggregation().toUpperCase();

    // we need to add DISTINCT in first query
    if (isDistinct && "COUNT".equals(aggregation) && (queryDTO.getGroupby() != null && !queryDTO.getGroupby().isEmpty())) {
      columnAlias = "distinct_" + columnAlias; // Prefix alias for DISTINCT COUNT
    }

    // When the time column is selected it stays the primary sort, e.g. "ts" ASC, "uid" DESC;
    // without it the metric alias alone ranks the rows.
    if (withTimeColumn) {
      return String.format("\"%s\" ASC, \"%s\" %s", timeCol, columnAlias, direction);
    }

    return String.format("\"%s\" %s", columnAlias, direction);
  }
}
