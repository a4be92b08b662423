package com.dorrerio.commons.execDashboard.constants;

/**
 * VectorMeta defines the various levels of vector data granularity.
 *
 * These levels represent different tiers at which system behavior or test results
 * can be visualized, from high-level infrastructure components (like servers)
 * down to transaction-level breakdowns.
 */
public enum VectorMeta {

    /** Represents a logical tier in the system architecture (e.g., Web, Application, Database). */
    TIER,

    /** Represents the application layer */
    APPLICATION,

    /** Represents the server layer */
    SERVER,

    /** Represents the instance layer */
    INSTANCE,

    /** Represents the IP name layer */
    IP_NAME,

    /** Represents the BT layer */
    BT,

    /** Represents the Page layer */
    PAGE
}
