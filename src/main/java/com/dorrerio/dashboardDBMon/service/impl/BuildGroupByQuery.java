/*
 * Builds a two-stage SQL query for grouped time series. A CTE named topNEntries first ranks the
 * group-by value combinations over the whole time range and keeps the first limit rows. A lateral
 * subquery then runs once per kept row and returns that combination's metric per rollup time
 * bucket. It reuses the base class's clause builders and the table metadata loaded by
 * initializeComponents, so that call must come before validateGroupBy and before any builder. The
 * isGroupByJoinPresent field, set from validateGroupBy, decides whether buildTopNQueries appends
 * the joins made by generateJoinSQL.
 */
package com.dorrerio.dashboardDBMon.service.impl;

import com.dorrerio.dashboardDBMon.DTO.dbDTO.ColumnDTO;
import com.dorrerio.dashboardDBMon.DTO.dbDTO.JoinDTO;
import com.dorrerio.dashboardDBMon.service.QueryBuilderHandler;
import com.dorrerio.dashboardDBMon.utils.SQLBuilder;
import com.dorrerio.tsdb.dto.db.ComputeDTO;
import com.dorrerio.tsdb.dto.db.QueryDTO;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BuildGroupByQuery extends BuildSimpleQuery implements QueryBuilderHandler {
  private static final Logger logger = LogManager.getLogger(BuildSimpleQuery.class);

  public BuildGroupByQuery(String TEST_RUN, long unixEpochTime) {
    super(TEST_RUN, unixEpochTime);
  }

  /**
   * Set on every buildCustomQuery call before the top-N query is built, and read by
   * buildTopNQueries.
   */
  boolean isGroupByJoinPresent = false;

  @Override
  public String buildCustomQuery(QueryDTO queryDTO, long st, long et) {

    logger.debug("Going to build query for TR {} ", TEST_RUN);

    if (queryDTO == null) {
      logger.error("QueryDTO is null, cannot build query");
      return "";
    }

    this.st = st;
    this.et = et;

    if (queryDTO.getSearch() == null || queryDTO.getSearch().getTable() == null
        || queryDTO.getSearch().getTable().trim().isEmpty()) {
      logger.error("Table name is null or empty, cannot build query");
      return "";
    }

    // Loads the table metadata and helpers that validateGroupBy and every builder below read; for
    // tables whose name starts with rum it may also replace TEST_RUN.
    super.initializeComponents(queryDTO.getSearch().getTable());

    // Check whether any group by column needs joins
    isGroupByJoinPresent = validateGroupBy(queryDTO);

    // Must follow validateGroupBy, since buildTopNQueries reads the flag it sets; the result has
    // the form WITH topNEntries AS (top-N select) SELECT ... FROM topNEntries INNER JOIN LATERAL
    // (inner select) AS INQ ON TRUE.
    StringBuilder sqlBuilder = new StringBuilder();

    sqlBuilder.append("WITH topNEntries AS (");
    sqlBuilder.append(buildTopNQueries(queryDTO));
    sqlBuilder.append(")");

    //First CTE query which have top N entries
    //Second INQ(inner query) which run for each time stamp and apply all the groupby other sys filter on that query
    sqlBuilder.append(joinTopAndINQQuery(queryDTO));
    
    logger.debug("Build query for TR {} ands query {} ", TEST_RUN, sqlBuilder.toString());
    return sqlBuilder.toString();
  }

  /**
   * Scans every data column of the loaded table and returns true if one is named in the group-by
   * list and has a non-empty join chain, e.g. group by [host] where host's column has one join
   * step gives true, while a null or empty group-by list gives false at once; the AtomicBoolean
   * lets the lambda set the result, since a lambda cannot assign a local variable.
   */
  public boolean validateGroupBy(QueryDTO queryDTO) {
    // returns true if any group by column has a join chain
    AtomicBoolean isGroupByJoinPresent = new AtomicBoolean(false);

    if (queryDTO.getGroupby() == null || queryDTO.getGroupby().isEmpty()) {
      return false;
    }

    // Check if the group by column have any joins
    dbTableInfoDTO.getDataColumns().forEach(column -> {
      if (column.getJoinChain() != null && !column.getJoinChain().isEmpty()
          && queryDTO.getGroupby().contains(column.getName())) {
        isGroupByJoinPresent.set(true);
      }
    });
    return isGroupByJoinPresent.get();
  }

  /**
   * Selects the time column from the lateral subquery, each group-by value from the top-N row
   * under the alias the top-N select gave it, then the metric column; the group-by list must be
   * non-null because it is iterated directly. LATERAL lets the subquery refer to topNEntries
   * columns, and ON TRUE keeps every pairing, so each top-N row yields one output row per time
   * bucket that has data.
   */
  private String joinTopAndINQQuery(QueryDTO queryDTO) {
    StringBuilder sqlBuilder = new StringBuilder();

    sqlBuilder.append(" SELECT ");
    sqlBuilder.append("INQ. " + dbTableInfoDTO.getTimeColumn());
    for (String groupBy : queryDTO.getGroupby()) {
      sqlBuilder.append(", topNEntries.");
      sqlBuilder.append("\"" + queryUtility.getAliasName(groupBy) + "\"");
    }
    sqlBuilder.append(buildINQSelect(queryDTO.getCompute(), queryDTO));
    sqlBuilder.append(" FROM topNEntries INNER JOIN LATERAL ( ");
    sqlBuilder.append(buildINQQuery(queryDTO));
    sqlBuilder.append(") AS INQ ON TRUE");

    return sqlBuilder.toString();
  }

  /**
   * Returns only a reference to the metric column the inner query produced, so its alias rules
   * must match buildMetricExpression: with no metric it refers to "count" from COUNT(*) AS
   * "count", and COUNT DISTINCT with group-by columns refers to the prefixed alias, e.g. alias uid
   * becomes INQ."distinct_uid".
   */
  protected String buildINQSelect(ComputeDTO compute, QueryDTO queryDTO) {
    if (compute == null || compute.getMetric() == null || compute.getMetric().trim().isEmpty()) {
      return ", INQ.\"count\"";
    }

    String metric = compute.getMetric();
    ColumnDTO columnInfo = fromClauseManager.getColumnInfoAndProcessFrom(metric);
    String alias = columnInfo.getAlias();

    boolean isDistinct = compute.isDistinct();
    String aggregation = compute.getAggregation().toUpperCase();

    if (isDistinct && !"COUNT".equals(aggregation)) {
      throw new UnsupportedOperationException(aggregation + "(DISTINCT ...) is not supported.");
    }

    if (isDistinct && "COUNT".equals(aggregation) && (queryDTO.getGroupby() != null && !queryDTO.getGroupby().isEmpty())) {
      alias = "distinct_" + alias;
    }

    return String.format(", INQ.\"%s\"", alias);
  }

  /**
   * Starts with the base time and user filter conditions, then ties each group-by column to the
   * current top-N row, e.g. group by host adds AND <host column> = topNEntries."<host alias>",
   * which limits the inner query to that one combination.
   */
  private String buildINQWhere(QueryDTO queryDTO) {
    StringBuilder sqlBuilder = new StringBuilder();

    sqlBuilder.append(" WHERE ");
    sqlBuilder.append(super.buildWhereClause(queryDTO.getFilter()));
    for (String groupBy : queryDTO.getGroupby()) {
      sqlBuilder.append(" AND ");
      sqlBuilder.append(queryUtility.getFinalizedColumnName(groupBy));
      sqlBuilder.append(" = ");
      sqlBuilder.append("topNEntries.");
      sqlBuilder.append("\"" + queryUtility.getAliasName(groupBy) + "\"");
    }

    return sqlBuilder.toString();
  }

  /**
   * Unlike the top-N query, select and group by both keep the rollup time bucket here, so the
   * subquery returns one row per bucket, sorted by the time column ascending; getRollup() must be
   * non-null.
   */
  public String buildINQQuery(QueryDTO queryDTO) {

    StringBuilder sqlBuilder = new StringBuilder();

    sqlBuilder.append("SELECT ");
    sqlBuilder.append(super.buildSelectClause(queryDTO, true, false));
    sqlBuilder.append(" ");
    sqlBuilder.append(fromClauseManager.getFromClause());

    sqlBuilder.append(buildINQWhere(queryDTO));
    sqlBuilder.append(" GROUP BY ");
    sqlBuilder.append(super.buildGroupByClause(queryDTO.getRollup().getAlignment(), queryDTO.getGroupby(), true));
    sqlBuilder.append(" ");
    sqlBuilder.append("ORDER BY " + dbTableInfoDTO.getTimeColumn()+" ASC");

    return sqlBuilder.toString();
  }

  /**
   * Builds join text for every group-by column that has a join chain, with table names suffixed by
   * an underscore and TEST_RUN. Steps are keyed by their from->to table pair, so repeated steps
   * for one pair become extra AND conditions inside one ON, e.g. two inner steps A->B on a=b and
   * c=d with TEST_RUN x give INNER JOIN B_x ON (A_x.a = B_x.b AND A_x.c = B_x.d). LinkedHashMap
   * keeps the chain's order in the output.
   */
  public String generateJoinSQL(QueryDTO queryDTO) {

    StringBuilder joinSql = new StringBuilder();
    // joins already added for an earlier group by column, which a later column's chain may lead through again
    Set<String> addedJoins = new HashSet<>();

    if (queryDTO.getGroupby() == null || queryDTO.getGroupby().isEmpty()) {
      return "";
    }
    // Get One Join at a time
    for (int groupIndex = 0; queryDTO.getGroupby().size() > groupIndex; groupIndex++) {

      String columnName = queryDTO.getGroupby().get(groupIndex);

      // get the column metadata
      ColumnDTO column = fromClauseManager.getColumnInfoAndProcessFrom(columnName);

      // A group-by column with no metadata ends the whole method with an empty string, so joins
      // already built for earlier columns are dropped too.
      if (column == null) {
        return "";
      }

      if (column.getJoinChain() != null && !column.getJoinChain().isEmpty()) {

        LinkedHashMap<String, StringBuilder> processedJoins = new LinkedHashMap<>();

        // Process join conditions
        for (int i = 0; i < column.getJoinChain().size(); i++) {
          JoinDTO step = column.getJoinChain().get(i);

          String fromTable = step.getFromTable() + "_" + TEST_RUN;
          String toTable = step.getToTable() + "_" + TEST_RUN;
          String joinType = step.getJoinType().toUpperCase();

          // Create a key for the join relationship
          String key = fromTable + "->" + toTable;

          // Get or create the join string for this relationship
          StringBuilder joinBuilder = processedJoins.get(key);

          // If we already have a join with the same from and to tables,
          // add additional join conditions using AND
          if (joinBuilder != null) {
            joinBuilder.append(" AND ").append(fromTable).append(".").append(step.getFromColumn());
            joinBuilder.append(" = ").append(toTable).append(".").append(step.getToColumn());
          } else {
            // Create a new join clause
            joinBuilder = new StringBuilder();
            joinBuilder.append(" " + joinType).append(" JOIN ").append(toTable).append(" ON (").append(fromTable)
                .append(".").append(step.getFromColumn()).append(" = ").append(toTable).append(".")
                .append(step.getToColumn());
            processedJoins.put(key, joinBuilder);
          }
        }

        // Final SQL query construction
        processedJoins.forEach((joinKey, builder) -> {
          // The closing parenthesis is added for each relationship, but addedJoins lets a
          // relationship through only the first time; a pair that was also in an earlier column's
          // chain keeps that column's conditions and is not joined twice.
          builder.append(")");
          // Append it to the main join SQL, once per relationship
          if (addedJoins.add(joinKey)) {
            joinSql.append(builder.toString());
          }
        });
      }
    }

    return joinSql.toString();
  }

  /**
   * Ranks group-by combinations over the whole range. The time column is left out of select, group
   * by and order by, so each group is one row, ordered by its metric alias (or by "count" when
   * there is no compute) and cut to the query limit. The joins from generateJoinSQL are appended
   * to the from clause only when a group-by column needs them.
   */
  public String buildTopNQueries(QueryDTO queryDTO) {

    String whereClause = super.buildWhereClause(queryDTO.getFilter());
    String groupByClause = super.buildGroupByClause(queryDTO.getRollup().getAlignment(), queryDTO.getGroupby(), false);
    String selectClause = super.buildSelectClause(queryDTO, false, false);
    String fromClause = fromClauseManager.getFromClause();

    if (isGroupByJoinPresent) {
      fromClause = fromClause + generateJoinSQL(queryDTO);
    }

    String orderByClause = super.buildOrderByClause(queryDTO.getCompute(), queryDTO.getSortby(), false, queryDTO);

    int limit = queryDTO.getLimit();

    SQLBuilder sqlBuilder = new SQLBuilder().select(selectClause).from(fromClause).where(whereClause)
        .groupBy(groupByClause).orderBy(orderByClause).limit(limit);

    return sqlBuilder.build();
  }
}
