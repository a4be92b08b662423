package com.dorrerio.tsdb.dto.data;

import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;

/**
 * Filter applied to the samples of one metric (and subject, when given).
 */
public class MetricDataFilter {
	private SubjectContext subject;
	private MeasureCtx measure;
	private String glbMetricId;
	private Filter ft;

	public MetricDataFilter() {
	}

	public MetricDataFilter(SubjectContext subject, MeasureCtx measure, String glbMetricId, Filter ft) {
		this.subject = subject;
		this.measure = measure;
		this.glbMetricId = glbMetricId;
		this.ft = ft;
	}

	public SubjectContext getSubject() {
		return subject;
	}

	public void setSubject(SubjectContext subject) {
		this.subject = subject;
	}

	public MeasureCtx getMeasure() {
		return measure;
	}

	public void setMeasure(MeasureCtx measure) {
		this.measure = measure;
	}

	public String getGlbMetricId() {
		return glbMetricId;
	}

	public void setGlbMetricId(String glbMetricId) {
		this.glbMetricId = glbMetricId;
	}

	public Filter getFt() {
		return ft;
	}

	public void setFt(Filter ft) {
		this.ft = ft;
	}
}
