/*
 * Groups the int status codes for transaction-detail responses as static constants. The codes fall
 * into three ranges: 0 and the 100s for data or client availability, the 300s for exceptions, and
 * the 500s for failures while building transaction data.
 */
package com.dorrerio.web.transaction.dto;

public class TransactionDetailErrorCode {

    /**
     * 0 matches the default errorCode in TransactionsDataDTO, so a response whose code is never
     * set reports this state.
     */
    public static final int DATA_AVAILABLE = 0;
    public static final int WEB_DASHBOARD_CLIENT_NOT_AVAILABLE = 106;
    public static final int TEST_RUN_DATA_TYPE_NOT_AVAILABLE = 108;
    public static final int TIME_BASED_TEST_RUN_DATA_NOT_AVAILABLE = 112;

    /**
     * Codes in the 300s report exceptions raised while processing, rather than data that is
     * absent.
     */
    public static final int EXCEPTION_IN_CLASS = 310;
    public static final int EXCEPTION_IN_GETTING_COMPARE_ARRAY = 312;

    /**
     * The 500-range codes report transaction graph, stats or data pieces that could not be built
     * or found. There is no constant for 510.
     */
    public static final int ERROR_IN_CREATING_TRANSACTION_DATA = 500;
    public static final int TRANSACTION_GRAPH_NOT_AVAL = 501;
    public static final int TRANSACTION_GRAPH_TBTRD_NOT_AVAL = 502;
    public static final int TRANSACTION_GRAPH_NAMES_OBJ_NOT_AVAL = 503;
    public static final int TRANSACTION_DATA_NOT_AVAL = 504;
    public static final int TRANSACTION_PCT_DATA_MAP_NOT_AVAL = 505;
    public static final int TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL = 506;
    public static final int TRANSACTION_COMPARE_JSON_DTO_NOT_AVAL = 507;
    public static final int TRANSACTION_STATS_NOT_AVAL = 508;
    public static final int TRANSACTION_GEN_NOT_AVAL = 509;
    public static final int TRANSACTION_ERROR_DATA_NOT_AVAL = 511;

}
