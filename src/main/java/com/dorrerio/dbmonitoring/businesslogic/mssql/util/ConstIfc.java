/*
 * Shares string and short constants with the classes that implement this interface, such as RelOp,
 * which picks one of these icon file names for each plan operator and falls back to IMG_DEFAULT.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

/**
 * Constant file having all the required constants
 *
 */
interface ConstIfc {
	String COMMA = ",";
	String EOL = "\n";
	String IMG_TABLE = "Table-valued-function.png";
	String IMG_CLUSTERED_INDEX_SCAN = "Clustered-Index-Scan.png";
	String IMG_CLUSTERED_INDEX_SEEK = "Clustered-Index-Seek.png";
	String IMG_NESTED_LOOP = "nested-loops.png";
	String IMG_FILTER = "filter.png";
	String IMG_CMP_SCALER = "compute_scalar.png";
	String IMG_HASH_MATCH = "Hash_Match.png";
	String IMG_DEFAULT = "Assert.png";
	
	short STMT_SIMPLE = 1;
	short STMT_COND = 2;
	
	String IMG_STATEMENT = "statements.png" ;
	String IMG_CONDITION = "condition.png";
}
