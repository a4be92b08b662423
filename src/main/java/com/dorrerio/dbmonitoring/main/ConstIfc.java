/*
 * Shared string constants for classes that implement this package-private interface, such as the
 * plan holders, which use them unqualified: a comma and newline separator, and image file names
 * for plan operator kinds.
 */
package com.dorrerio.dbmonitoring.main;

@SuppressWarnings("unused")
interface ConstIfc {

	public static final String COMMA = ",";
	public static final String EOL = "\n";

	public static final String IMG_TABLE = "Table-valued-function.png";
	public static final String IMG_CLUSTERED_INDEX_SCAN = "Clustered-Index-Scan.png";
	public static final String IMG_CLUSTERED_INDEX_SEEK = "Clustered-Index-Seek.png";
	public static final String IMG_NESTED_LOOP = "nested-loops.png";
	public static final String IMG_FILTER = "filter.png";
	public static final String IMG_CMP_SCALER = "compute_scalar.png";
	public static final String IMG_HASH_MATCH = "Hash_Match.png";
	public static final String IMG_DEFAULT = "Assert.png";
}
