/*
 * Response body of the order/revenue endpoint: header definitions, a list of OrderRevenueDTO rows
 * and a timePeriod label. KPIController sends it only when data is non-null and non-empty, and
 * answers 400 otherwise.
 */
package com.dorrerio.kpiweb.dto;

import java.util.ArrayList;

public class OrderRevenueTable {
	ArrayList<OrderRevenueHeaders> headers;
	ArrayList<OrderRevenueDTO> data;
	String timePeriod;

	public ArrayList<OrderRevenueHeaders> getHeaders() {
		return headers;
	}

	public void setHeaders(ArrayList<OrderRevenueHeaders> headers) {
		this.headers = headers;
	}

	public ArrayList<OrderRevenueDTO> getData() {
		return data;
	}

	public void setData(ArrayList<OrderRevenueDTO> data) {
		this.data = data;
	}

	public String getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(String timePeriod) {
		this.timePeriod = timePeriod;
	}

}
