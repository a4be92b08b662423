/*
 * Holds four text values, event id, log group, ingestion time and log stream, in public snake_case
 * fields with plain accessors. ingestion_time is kept as a String, so no parsing into a number or
 * time is done here.
 */
package com.dorrerio.web.service.dto.dashboard.nf;

public class CloudwatchLogs {

	public String event_id;
	public String log_group;
	public String ingestion_time;
	public String log_stream;

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getLog_group() {
		return log_group;
	}

	public void setLog_group(String log_group) {
		this.log_group = log_group;
	}

	public String getIngestion_time() {
		return ingestion_time;
	}

	public void setIngestion_time(String ingestion_time) {
		this.ingestion_time = ingestion_time;
	}

	public String getLog_stream() {
		return log_stream;
	}

	public void setLog_stream(String log_stream) {
		this.log_stream = log_stream;
	}

}
