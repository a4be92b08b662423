/*
 * Builds a FROM clause step by step for one base table from column metadata: each column resolved
 * through getColumnInfoAndProcessFrom appends the joins its join chain needs, and getFromClause
 * returns the text accumulated so far. The column cache and the set of joined tables make each
 * target table join at most once however many columns need it. Read the clause only after every
 * column the query uses has been resolved. Table names are qualified through
 * QueryBuilderUtility.appendTestRunInTable.
 */
package com.dorrerio.dashboardDBMon.utils;

import com.dorrerio.dashboardDBMon.DTO.dbDTO.ColumnDTO;
import com.dorrerio.dashboardDBMon.DTO.dbDTO.DBTableInfoDTO;
import com.dorrerio.dashboardDBMon.DTO.dbDTO.JoinDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FromClauseManager {
    private final String baseTableName;
    private final List<ColumnDTO> columns;
    /**
     * Keyed by the name exactly as requested, so "Col" and "col" are separate entries even though
     * both resolve to the same column; the second one's joins are skipped by processedJoins.
     */
    private final Map<String, ColumnDTO> columnCache = new HashMap<>();
    /**
     * Qualified names of target tables already joined into the clause.
     */
    private final Set<String> processedJoins = new HashSet<>();
    private StringBuilder fromClauseBuilder;
    private final QueryBuilderUtility queryUtility;
    private final DBTableInfoDTO dbTableInfoDTO;

    public FromClauseManager(DBTableInfoDTO dbTableInfoDTO, QueryBuilderUtility queryUtility) {
        this.dbTableInfoDTO = dbTableInfoDTO;
        this.queryUtility = queryUtility;
        this.baseTableName = dbTableInfoDTO.getTableName();
        this.columns = dbTableInfoDTO.getDataColumns();
        this.fromClauseBuilder = new StringBuilder("FROM ").append(queryUtility.appendTestRunInTable(baseTableName));
    }

    /**
     * The first call for a name finds the column ignoring case and appends its joins; later calls
     * return the cached column and leave the clause unchanged. An unknown name throws before
     * anything is cached or appended.
     */
    public ColumnDTO getColumnInfoAndProcessFrom(String columnName) {
        if (columnCache.containsKey(columnName)) {
            return columnCache.get(columnName);
        }

        ColumnDTO column = findColumnByName(columnName);
        columnCache.put(columnName, column);

        appendJoinsForColumn(column);

        return column;
    }

    private ColumnDTO findColumnByName(String columnName) {
        return columns.stream()
                .filter(col -> col.getName().equalsIgnoreCase(columnName))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("Column not found: " + columnName));
    }

    private void appendJoinsForColumn(ColumnDTO column) {
        List<JoinDTO> joinChain = column.getJoinChain();
        if (joinChain == null || joinChain.isEmpty()) {
            return;
        }

        // Group joins by their target table to handle multi-column conditions
        Map<String, List<JoinDTO>> joinsByTarget = new LinkedHashMap<>();
        for (JoinDTO join : joinChain) {
            String toTable = join.getToTable();
            joinsByTarget.computeIfAbsent(toTable, k -> new ArrayList<>()).add(join);
        }

        for (Map.Entry<String, List<JoinDTO>> entry : joinsByTarget.entrySet()) {
            List<JoinDTO> joinsToTable = entry.getValue();
            String targetTable = entry.getKey();
            String qualifiedTargetTable = queryUtility.appendTestRunInTable(targetTable);

            // Check if this join has already been added
            if (processedJoins.contains(qualifiedTargetTable)) {
                continue;
            }

            processedJoins.add(qualifiedTargetTable);
            fromClauseBuilder.append(buildJoinClauseForTable(joinsToTable));
        }
    }

    /**
     * All conditions to one target are combined with AND, using the join type of the first entry;
     * type "LEFT" with joins a.x to b.x and a.y to b.y, where qualified names are A and B, gives "
     * LEFT JOIN B ON (A.x = B.x AND A.y = B.y)".
     */
    private String buildJoinClauseForTable(List<JoinDTO> joinsToTable) {
        if (joinsToTable.isEmpty()) {
            return "";
        }

        // Take join type from the first condition (all joins to same table should have same join type)
        JoinDTO firstJoin = joinsToTable.get(0);
        String joinType = firstJoin.getJoinType();
        String toTable = queryUtility.appendTestRunInTable(firstJoin.getToTable());

        // Build join conditions with AND operator
        StringBuilder joinConditions = new StringBuilder();
        for (int i = 0; i < joinsToTable.size(); i++) {
            JoinDTO join = joinsToTable.get(i);
            String fromTable = queryUtility.appendTestRunInTable(join.getFromTable());
            
            if (i > 0) {
                joinConditions.append(" AND ");
            }
            joinConditions.append(fromTable).append(".").append(join.getFromColumn())
                    .append(" = ").append(toTable).append(".").append(join.getToColumn());
        }

        return String.format(" %s JOIN %s ON (%s)", joinType, toTable, joinConditions.toString());
    }

    public String getFromClause() {
        return fromClauseBuilder.toString();
    }
}
