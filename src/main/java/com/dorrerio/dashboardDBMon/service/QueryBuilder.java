package com.dorrerio.dashboardDBMon.service;

import com.dorrerio.dashboardDBMon.DTO.CustomQueryDTO;
import com.dorrerio.dashboardDBMon.DTO.RequestDTO;
import com.dorrerio.dashboardDBMon.utils.DBUtility;
import com.dorrerio.tsdb.dto.db.ComputeDTO;
import com.dorrerio.tsdb.dto.db.QueryDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryBuilder {

    private static final Logger logger = LoggerFactory.getLogger(QueryBuilder.class);

    private static final int EXECUTOR_TERMINATION_TIMEOUT = 30;

    private static final Pattern SQL_IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    private static final Pattern ORDER_BY_LIST = Pattern.compile(
            "\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:ASC|DESC))?\\s*)*");

    private final DBUtility dbUtility = new DBUtility();

    /**
     * Builds a list of Top-N SQL queries based on query metadata.
     *
     * <p>This method constructs a query list by iterating over query definitions
     * present in {@link CustomQueryDTO}. Each query has its placeholder values
     * replaced using database-specific utility logic.</p>
     *
     * @param customQueryDTO custom query request wrapping a {@link RequestDTO}
     * @return list of generated SQL queries
     */
    public List<String> buildTopNEntriesQuery(CustomQueryDTO customQueryDTO) {

        // Final list to hold all generated queries
        List<String> queryList = new ArrayList<>();

        // Return empty list if request payload is missing
        if (customQueryDTO == null || customQueryDTO.getRequests() == null) {
            return queryList;
        }

        RequestDTO requestDTO = customQueryDTO.getRequests();

        List<QueryDTO> queryDTOList = requestDTO.getQueries();

        if (queryDTOList == null || queryDTOList.isEmpty()) {
            return queryList;
        }

        // Iterate through each query definition and build its SQL
        for (QueryDTO queryDTO : queryDTOList) {
            /*
             * Apply DBUtility to replace placeholders (e.g., $START, $END, etc.)
             * in the query string with actual runtime values or formatted parameters.
             */

            String query = String.format(
                    "%s %s %s %s %s %s %s ) SELECT * FROM topNEntries\n ",
                    withClauseForTopN(),
                    selectClauseForTopN(queryDTO.getGroupby(), queryDTO.getCompute()),
                    dbUtility.buildFromClasue(queryDTO),
                    whereFilterForTimestamp(),
                    groupByClauseForTopN(queryDTO.getGroupby()),
                    orderByClauseForTopN(queryDTO.getSortby()),
                    limitClauseForTopN(queryDTO.getLimit())
            ).replaceAll("\\s+", " ").trim();
            query = dbUtility.queryReplaceValues(queryDTO, query);
            queryList.add(query);
        }

        return queryList;
    }

    // Opens the topNEntries CTE
    private String withClauseForTopN() {
        return "WITH topNEntries AS (";
    }

    private String selectClauseForTopN(List<String> groupByList, ComputeDTO compute) {

        /*
         * 1. Handle GROUP BY columns if present
         */
        String groupByColumns = (groupByList != null && !groupByList.isEmpty())
                ? groupByList.stream()
                        .map(dbUtility::mapColumn)
                        .collect(Collectors.joining(", "))
                : "";

        /*
         * 2. Handle COMPUTE (aggregation) logic
         */
        String metricColumn;

        if (compute == null) {
            // Default fallback → total request count
            metricColumn = "COUNT(*) AS count";
        } else {
            // Build: AGG(metric)
            metricColumn = String.format(
                    "%s(%s) AS %s",
                    requireIdentifier(compute.getAggregation(), "aggregation"),
                    dbUtility.mapColumn(compute.getMetric()),
                    requireIdentifier(compute.getMetric(), "metric")
            );
        }

        /*
         * 3. Combine everything into final SELECT clause
         */
        return groupByColumns.isEmpty()
                ? String.format("SELECT %s", metricColumn)
                : String.format("SELECT %s, %s", groupByColumns, metricColumn);
    }
    
	
	private String whereFilterForTimestamp() {
		
		return  "WHERE child.timestamp BETWEEN $START AND $END";

	}
	
	private String groupByClauseForTopN(List<String> groupByList) {
	    /*
	     * | Function Execution Flow:
	     * | 1. Validate incoming groupBy list:
	     * |    - If null OR empty → no GROUP BY required
	     * | 2. Process each groupBy column:
	     * |    - Map business column name → DB column name using DBUtility
	     * | 3. Join multiple columns with ", "
	     * | 4. Construct final GROUP BY clause:
	     * |    Example → "GROUP BY timestamp"
	     *             → "GROUP BY timestamp, sqltext"
	     * | 5. Return empty string if no grouping is required
	     */
		
	    // If no grouping is required, return empty string
	    if (groupByList == null || groupByList.isEmpty()) {
	        return "";
	    }

	    // Map each groupBy column using DBUtility
	    String mappedColumns = groupByList.stream()
	            .map(dbUtility::mapColumn)
	            .collect(Collectors.joining(", "));

	    // Construct GROUP BY clause dynamically
	    return String.format("GROUP BY %s", mappedColumns);
	}

	private String orderByClauseForTopN(String sortObjList) {
	    /*
	     * | Function Execution Flow:
	     * | 1. Validate incoming sortObjList (input):
	     * |    - If input is null OR empty string → return empty ORDER BY clause
	     * |      (Scenario: Query does not require sorting)
	     * | 2. Input must be a column list with optional ASC/DESC and is used as-is, e.g. "requestCount DESC"
	     * | 3. Construct final ORDER BY clause:
	     * |    Example:
	     * |      Input  → "requestCount DESC"
	     * |      Output → "ORDER BY requestCount DESC"
	     */

		if (sortObjList == null || sortObjList.isEmpty()) {
			return "";
		}
		if (!ORDER_BY_LIST.matcher(sortObjList).matches()) {
			throw new IllegalArgumentException("Invalid sortby: " + sortObjList);
		}
	    // Use the string directly
	return String.format("ORDER BY %s", sortObjList);
	}

	private static String requireIdentifier(String value, String name) {
		if (value == null || !SQL_IDENTIFIER.matcher(value).matches()) {
			throw new IllegalArgumentException("Invalid " + name + ": " + value);
		}
		return value;
	}

	private String limitClauseForTopN(int limit) {
		
		// No LIMIT clause if zero or negative
		return (limit > 0) ? String.format("LIMIT %d", limit) : "";
	}
	
	private String lateralSelectClause(QueryDTO queryDTO) {
		
		// Fixed LATERAL SELECT per minute bucket; the query definition is not used
		return "SELECT FLOOR(child.timestamp / 60)*60 AS timestamp, MAX(child.totalexecutioncount) AS totalexecutioncount";
	}
       
}
