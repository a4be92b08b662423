/*
 * Groups a list of event-type strings, an enable flag starting false, an int wLinkLevel starting
 * at 0 and a list of WidgetLinkSource. Both lists stay null until set, and the setters keep the
 * caller's list reference, so later edits to that list show through.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.List;

public class WidgetLinkSettings {
	
	private List<String> eventTypes;
	private boolean enable;
	private int wLinkLevel;
	private List<WidgetLinkSource> wLinkSources;
	
	public List<String> getEventTypes() {
		return eventTypes;
	}
	
	public void setEventTypes(List<String> eventTypes) {
		this.eventTypes = eventTypes;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getWLinkLevel() {
		return wLinkLevel;
	}

	public void setWLinkLevel(int wLinkLevel) {
		this.wLinkLevel = wLinkLevel;
	}

	public List<WidgetLinkSource> getWLinkSources() {
		return wLinkSources;
	}

	public void setWLinkSources(List<WidgetLinkSource> wLinkSources) {
		this.wLinkSources = wLinkSources;
	}
}
