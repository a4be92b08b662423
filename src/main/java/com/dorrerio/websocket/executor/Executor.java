/*
 * Common contract for executors that run a query and return response data.
 */
package com.dorrerio.websocket.executor;

import com.dorrerio.tsdb.dto.data.ResponseData;

public interface Executor {

    public ResponseData execute();
}
