/*
 * Carries the order/revenue channel table as header entries and data entries. Both are typed as
 * OrderRevenueChannelHeaders, so each data entry is also a list of KPITableFields. Both lists are
 * null until set.
 */
package com.dorrerio.kpiweb.dto;

import java.util.List;

public class OrderRevenueChannelInfo {
	private List<OrderRevenueChannelHeaders> headers;
	private List<OrderRevenueChannelHeaders> data;
	
	public List<OrderRevenueChannelHeaders> getHeaders() {
		return headers;
	}
	public void setHeaders(List<OrderRevenueChannelHeaders> headers) {
		this.headers = headers;
	}
	public List<OrderRevenueChannelHeaders> getData() {
		return data;
	}
	public void setData(List<OrderRevenueChannelHeaders> data) {
		this.data = data;
	}
	
}
