package com.dorrerio.tsdb.dto.metadata;

import com.dorrerio.tsdb.dto.common.BaseRequest;
import com.dorrerio.tsdb.dto.common.Filter;

/**
 * Request for the subjects of a metric group (grpBy), optionally limited by a value filter and
 * a count, or to a set of metrics.
 */
public class MetaDataRequestDTO extends BaseRequest {
	private String etag;
	private SubjectMeasureCtx grpBy;
	private Filter ft;
	private byte exclOverall;
	private short limit;
	private int[] metricSetToLookup;

	public String getEtag() {
		return etag;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}

	public SubjectMeasureCtx getGrpBy() {
		return grpBy;
	}

	public void setGrpBy(SubjectMeasureCtx grpBy) {
		this.grpBy = grpBy;
	}

	public Filter getFt() {
		return ft;
	}

	public void setFt(Filter ft) {
		this.ft = ft;
	}

	public byte getExclOverall() {
		return exclOverall;
	}

	public void setExclOverall(byte exclOverall) {
		this.exclOverall = exclOverall;
	}

	public short getLimit() {
		return limit;
	}

	public void setLimit(short limit) {
		this.limit = limit;
	}

	public int[] getMetricSetToLookup() {
		return metricSetToLookup;
	}

	public void setMetricSetToLookup(int[] metricSetToLookup) {
		this.metricSetToLookup = metricSetToLookup;
	}
}
