/*
 * Pairs a transaction number with a list of GraphContext entries. The list starts empty, and the
 * getter returns it directly, so callers can add entries in place without calling the setter.
 */
package com.dorrerio.web.transaction.dto;

import com.dorrerio.tsdb.dto.data.GraphContext;

import java.util.ArrayList;

public class TransactionGraphContextDTO {
	private int trNum;
	/**
	 * Starts as an empty list, so reading it before any set never gives null. Passing null to
	 * setGraphContext removes that guarantee.
	 */
	private ArrayList<GraphContext> graphContext = new ArrayList<>();
	public int getTrNum() {
		return trNum;
	}
	public void setTrNum(int trNum) {
		this.trNum = trNum;
	}
	public ArrayList<GraphContext> getGraphContext() {
		return graphContext;
	}
	public void setGraphContext(ArrayList<GraphContext> graphContext) {
		this.graphContext = graphContext;
	}
	@Override
	public String toString() {
	    StringBuilder builder = new StringBuilder();
	    builder.append("GraphContextDTO [trNum=");
	    builder.append(trNum);
	    builder.append(", graphContext=");
	    builder.append(graphContext);
	    builder.append("]");
	    return builder.toString();
	}


    	
}
