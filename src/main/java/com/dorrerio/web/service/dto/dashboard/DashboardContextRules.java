/*
 * Pairs one RuleInfo with an array of PanelGraphJsonInfo entries for a widget and prints both
 * through toString.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;

import java.util.Arrays;

public class DashboardContextRules {

	private RuleInfo widgetRule;
	/**
	 * Package-private and null until set, so classes in this package can read or replace it
	 * directly without the accessors.
	 */
	PanelGraphJsonInfo[] widgetGraphs = null;

	public RuleInfo getWidgetRule() {
		return widgetRule;
	}

	public void setWidgetRule(RuleInfo widgetRule) {
		this.widgetRule = widgetRule;
	}

	public PanelGraphJsonInfo[] getWidgetGraphs() {
		return widgetGraphs;
	}

	public void setWidgetGraphs(PanelGraphJsonInfo[] widgetGraphs) {
		this.widgetGraphs = widgetGraphs;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DashboardContextRules [widgetRule=");
		builder.append(widgetRule);
		builder.append(", widgetGraphs=");
		// Arrays.toString prints each element, or null when the array is unset.
		builder.append(Arrays.toString(widgetGraphs));
		builder.append("]");
		return builder.toString();
	}

}
