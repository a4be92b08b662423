package com.dorrerio.tsdb.dto.common;

import java.util.List;

public class CustomEventsResDTO extends BaseResponse {
	private List<GlobalTimeperiodItem> eventList;

	public List<GlobalTimeperiodItem> getEventList() {
		return eventList;
	}

	public void setEventList(List<GlobalTimeperiodItem> eventList) {
		this.eventList = eventList;
	}
}
