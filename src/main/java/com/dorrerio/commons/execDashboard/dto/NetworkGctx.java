/*
 * Holds an array of GraphContext entries, passing the array reference through in both directions.
 */
package com.dorrerio.commons.execDashboard.dto;

import com.dorrerio.tsdb.dto.data.GraphContext;

public class NetworkGctx {

	private GraphContext[] gCtx;

	public GraphContext[] getgCtx() {
		return gCtx;
	}

	public void setgCtx(GraphContext[] gCtx) {
		this.gCtx = gCtx;
	}
}
