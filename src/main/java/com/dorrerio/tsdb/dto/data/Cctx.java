package com.dorrerio.tsdb.dto.data;

/**
 * The client context the time-series requests carry. It is the same context as
 * com.dorrerio.web.dto.Cctx (client connection key, product key, user, product type), so it
 * extends it and can be handed to code that takes that one.
 */
public class Cctx extends com.dorrerio.web.dto.Cctx {
}
