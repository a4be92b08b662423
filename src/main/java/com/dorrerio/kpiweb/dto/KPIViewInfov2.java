/*
 * Bundles the parts that describe a KPI view into one bean: an AutoPlay, the table panels, the dcs
 * list, the order/revenue channel block and the dashboards. Every field starts null. The getters
 * return the stored lists themselves, so changes made through them change this object.
 */
package com.dorrerio.kpiweb.dto;

import java.util.List;

public class KPIViewInfov2 {
	private AutoPlay autoplay;
	private List<KPITablePanel> panels;
	private List<DCDetails> dcs;
	private OrderRevenueChannel orderRevenue;
	private List<DashboardInfo> dashboards;
	
	public AutoPlay getAutoplay() {
		return autoplay;
	}

	public void setAutoplay(AutoPlay autoplay) {
		this.autoplay = autoplay;
	}

	public List<KPITablePanel> getPanels() {
		return panels;
	}

	public void setPanels(List<KPITablePanel> panels) {
		this.panels = panels;
	}

	public List<DCDetails> getDcs() {
		return dcs;
	}

	public void setDcs(List<DCDetails> dcs) {
		this.dcs = dcs;
	}

	public OrderRevenueChannel getOrderRevenue() {
		return orderRevenue;
	}

	public void setOrderRevenue(OrderRevenueChannel orderRevenue) {
		this.orderRevenue = orderRevenue;
	}

	public List<DashboardInfo> getDashboards() {
		return dashboards;
	}

	public void setDashboards(List<DashboardInfo> dashboards) {
		this.dashboards = dashboards;
	}

}
