/*
 * Defines short metric key strings and numeric graph ids, and pairs them in a static map from id
 * to key. Ids set to -1 all share one map slot, so after initialization the map has 9 entries and
 * id -1 resolves to "orders". Lookups by the real ids, for example 18 giving "cpu" or 4 giving
 * "errors", are unaffected.
 */
package com.dorrerio.commons.execDashboard.constants;

import java.util.HashMap;

public class GraphNickName {

    // ------------------------------------------------------------------------------------------
    // SLOT META-KEY CONSTANTS
    // ------------------------------------------------------------------------------------------

    public static final String PVS = "pvs";
    public static final String RES = "res";               // Avg. Response time
    public static final String CPU = "cpu";               // Cpu from server-side
    public static final String CALLS = "calls";
    /**
     * Has the same value as CALLS, so the two metrics cannot be told apart by key.
     */
    public static final String CALLS_PER_SEC = "calls";
    public static final String COUNT = "count";
    /**
     * Keys are compared as exact, case-sensitive strings. This one is mixed case, unlike the
     * lower-case keys above.
     */
    public static final String EXCEPTION = "ExceptionRate";
    public static final String NORMAL = "Normal";
    public static final String VERY_SLOW = "VerySlow";
    public static final String SLOW = "Slow";
    public static final String ERRORS = "Errors";
    public static final String ERRORS_PER_SEC = "errors";

    public static final String CPU_MAX = "cpumax";
    public static final String PVS_INSTANCE = "pvsinstance";
    public static final String SCAN = "scan";
    public static final String ORDERS = "orders";

    public static final int PVS_GRAPH_ID = 1;
    public static final int RES_GRAPH_ID = 2;
    public static final int CPU_GRAPH_ID = 18;
    public static final int CALLS_GRAPH_ID = -1;
    public static final int CALLS_PER_SEC_GRAPH_ID = -1;
    public static final int COUNT_GRAPH_ID = -1;
    public static final int EXCEPTION_GRAPH_ID = -1;
    public static final int NORMAL_GRAPH_ID = 5;
    public static final int VERY_SLOW_GRAPH_ID = 7;
    public static final int SLOW_GRAPH_ID = 6;
    public static final int ERRORS_GRAPH_ID = 8;
    /**
     * Errors per second uses id 4 while Errors uses 8. Their keys differ only in case: "errors"
     * and "Errors".
     */
    public static final int ERRORS_PER_SEC_GRAPH_ID = 4;
    public static final int CPU_MAX_GRAPH_ID = -1;
    public static final int PVS_INSTANCE_GRAPH_ID = -1;
    public static final int SCAN_GRAPH_ID = -1;
    public static final int ORDERS_GRAPH_ID = -1;



    // Entries sharing the id -1 overwrite each other; the last one put wins.
    private static final HashMap<Integer,String> nickNames = new HashMap<Integer,String>() {{

        put(PVS_GRAPH_ID,PVS);
        put(RES_GRAPH_ID,RES);
        put(CPU_GRAPH_ID,CPU);

        put(CALLS_GRAPH_ID, CALLS);
        // Puts CALLS rather than CALLS_PER_SEC, which is the same string anyway, into the shared
        // -1 slot.
        put(CALLS_PER_SEC_GRAPH_ID, CALLS);
        put(COUNT_GRAPH_ID, COUNT);
        put(EXCEPTION_GRAPH_ID, EXCEPTION);
        put(NORMAL_GRAPH_ID, NORMAL);
        put(VERY_SLOW_GRAPH_ID, VERY_SLOW);
        put(SLOW_GRAPH_ID, SLOW);
        put(ERRORS_GRAPH_ID, ERRORS);
        put(ERRORS_PER_SEC_GRAPH_ID, ERRORS_PER_SEC);
        put(CPU_MAX_GRAPH_ID, CPU_MAX);
        put(PVS_INSTANCE_GRAPH_ID, PVS_INSTANCE);
        put(SCAN_GRAPH_ID, SCAN);
        put(ORDERS_GRAPH_ID, ORDERS);

    }};

    /**
     * Getter for graphNickName hashmap
     * @return nickNames
     */
    public static final HashMap<Integer,String> getNickNames() {
        // Returns the shared static map itself, so any change a caller makes to it is seen by
        // every other caller.
        return nickNames;
    }
}
