/*
 * Pairs an OrderRevenueChannelInfo with a TimeDuration and a dc string, and serves as the
 * orderRevenue part of KPIViewInfov2; all three stay null until set.
 */
package com.dorrerio.kpiweb.dto;

public class OrderRevenueChannel {
	private OrderRevenueChannelInfo channels;
	private TimeDuration duration;
	private String dc;

	public OrderRevenueChannelInfo getChannels() {
		return channels;
	}

	public void setChannels(OrderRevenueChannelInfo channels) {
		this.channels = channels;
	}

	public TimeDuration getDuration() {
		return duration;
	}

	public void setDuration(TimeDuration duration) {
		this.duration = duration;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

}
