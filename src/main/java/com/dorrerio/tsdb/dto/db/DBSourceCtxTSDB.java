package com.dorrerio.tsdb.dto.db;

import com.dorrerio.tsdb.dto.common.Duration;

/**
 * A graph read from a database instead of the time-series store: the structured query or a
 * custom query, the source, its time window and how its time column is stored.
 */
public class DBSourceCtxTSDB {
	private QueryDTO query;
	private String customQuery;
	private String dataSource;
	private String type;
	private Duration duration;
	private int tr = -1;
	private boolean useEpoc;
	private int millisec;
	private long epochTime;

	public QueryDTO getQuery() {
		return query;
	}

	public void setQuery(QueryDTO query) {
		this.query = query;
	}

	public String getCustomQuery() {
		return customQuery;
	}

	public void setCustomQuery(String customQuery) {
		this.customQuery = customQuery;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}

	public int getTr() {
		return tr;
	}

	public void setTr(int tr) {
		this.tr = tr;
	}

	public boolean isUseEpoc() {
		return useEpoc;
	}

	public void setUseEpoc(boolean useEpoc) {
		this.useEpoc = useEpoc;
	}

	public int getMillisec() {
		return millisec;
	}

	public void setMillisec(int millisec) {
		this.millisec = millisec;
	}

	public long getEpochTime() {
		return epochTime;
	}

	public void setEpochTime(long epochTime) {
		this.epochTime = epochTime;
	}
}
