/*
 * Public constants for building plan output: a comma and newline separator pair, then image file
 * names keyed by plan-node kind.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

public interface ConstIfcForPostgres {
    String  COMMA = ",";
    String  EOL = "\n";

    String MATERIALIZE = "ex_materialize.png";
    String IMG_TABLE = "Table-valued-function.png";
    /**
     * IMG_CLUSTERED_INDEX_SCAN and IMG_INDEX_SCAN both hold ex_index_scan.png, so either constant
     * yields the same image.
     */
    String IMG_CLUSTERED_INDEX_SCAN = "ex_index_scan.png";
    String IMG_CLUSTERED_INDEX_SEEK = "Clustered-Index-Seek.png";
    String IMG_NESTED_LOOP = "ex_nested.png";
    String IMG_FILTER = "filter.png";
    String IMG_CMP_SCALER = "compute_scalar.png";
    String IMG_HASH_MATCH = "ex_hash.png";
    String IMG_DEFAULT = "postgresDefault.png";
    String IMG_FUNCTION_SCAN = "ex_result.png";
    String IMG_AGGREGATE = "ex_aggregate.png";
    String IMG_HASH_INNER_JOIN ="ex_hash_semi_join.png";
    String IMG_SEQ_SCAN ="ex_scan.png";
    String IMG_INDEX_ONLY_SCAN ="ex_index_only_scan.png";
    String IMG_SORT ="ex_sort.png";
    String IMG_APPEND ="ex_append.png";
    String IMG_INDEX_SCAN ="ex_index_scan.png";
    String IMG_SUB_QUERY ="ex_subplan.png";
    String IMG_LIMIT ="ex_limit.png";

}
