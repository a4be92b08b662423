package com.dorrerio.tsdb.dto.metadata;

import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import java.util.List;

public class MetaDataCtx {
	private MeasureCtx measure;
	private List<SubjectTags> subject;
	private GTagsContext gTags;
	private String glbMetricId;

	public MeasureCtx getMeasure() {
		return measure;
	}

	public void setMeasure(MeasureCtx measure) {
		this.measure = measure;
	}

	public List<SubjectTags> getSubject() {
		return subject;
	}

	public void setSubject(List<SubjectTags> subject) {
		this.subject = subject;
	}

	public GTagsContext getgTags() {
		return gTags;
	}

	public void setgTags(GTagsContext gTags) {
		this.gTags = gTags;
	}

	public String getGlbMetricId() {
		return glbMetricId;
	}

	public void setGlbMetricId(String glbMetricId) {
		this.glbMetricId = glbMetricId;
	}
}
