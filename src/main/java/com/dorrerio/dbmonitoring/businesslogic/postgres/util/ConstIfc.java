/*
 * Package-private set of image file names, one per plan-node kind such as scans, joins, sorts,
 * unions, row locks and writes, which classes in this package can refer to by constant name.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

interface ConstIfc {
    String IMG_TABLE = "Table-valued-function.png";
    String IMG_CLUSTERED_INDEX_SCAN = "Clustered-Index-Scan.png";
    String IMG_CLUSTERED_INDEX_SEEK = "Clustered-Index-Seek.png";
    String IMG_NESTED_LOOP = "nested-loops.png";
    String IMG_FILTER = "filter.png";
    String IMG_CMP_SCALER = "compute_scalar.png";
    String IMG_HASH_MATCH = "Hash_Match.png";
    String IMG_DEFAULT = "Assert.png";
    String IMG_STATEMENT = "statements.png";
    String IMG_CONDITION = "condition.png";
    /**
     * Unlike its neighbours this name has no IMG_ prefix, so refer to it as MATERIALIZE.
     */
    String MATERIALIZE = "ex_materialize.png";
    String IMG_SORT = "ex_sort.png";
    String IMG_SEQ_SCAN = "ex_scan.png";
    String IMG_MERGE = "ex_merge.png";
    String IMG_UNION = "ex_recursive_union.png";
    String IMG_FOR_UPDATE = "ex_lock_rows.png";
    String IMG_BITMAP = "ex_bmp_index.png";
    String IMG_DELETE = "ex_delete.png";
    String IMG_INSERT = "ex_insert.png";
    String IMG_UPDATE = "ex_update.png";
}
