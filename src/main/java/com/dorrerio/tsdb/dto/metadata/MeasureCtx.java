package com.dorrerio.tsdb.dto.metadata;

/**
 * The metric of an SLO. It is the same context as com.dorrerio.tsdb.dto.common.MeasureCtx, so it
 * extends it.
 */
public class MeasureCtx extends com.dorrerio.tsdb.dto.common.MeasureCtx {
}
