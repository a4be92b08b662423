package com.dorrerio.tsdb.dto.common;

import java.util.List;

public class CustomEventsDTO extends BaseResponse {
	private String operation;
	private List<EventsListDTO> eventList;

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public List<EventsListDTO> getEventList() {
		return eventList;
	}

	public void setEventList(List<EventsListDTO> eventList) {
		this.eventList = eventList;
	}
}
