/*
 * One row of order and revenue figures, each given as a planned value and a plain value held as
 * text.
 */
package com.dorrerio.kpiweb.dto;

public class OrderRevenueDTO {
	/**
	 * Each value defaults to "-", so a row that is never filled still shows a placeholder rather
	 * than null; setting null replaces the placeholder.
	 */
	private String orderPlannedValue="-", orderValue="-", revenuePlannedValue="-", revenueValue="-";

	public String getOrderPlannedValue() {
		return orderPlannedValue;
	}

	public void setOrderPlannedValue(String orderPlannedValue) {
		this.orderPlannedValue = orderPlannedValue;
	}

	public String getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}

	public String getRevenuePlannedValue() {
		return revenuePlannedValue;
	}

	public void setRevenuePlannedValue(String revenuePlannedValue) {
		this.revenuePlannedValue = revenuePlannedValue;
	}

	public String getRevenueValue() {
		return revenueValue;
	}

	public void setRevenueValue(String revenueValue) {
		this.revenueValue = revenueValue;
	}
	
}
