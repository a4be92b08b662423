package com.dorrerio.tsdb.dto.metadata;

import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;

public class SubjectMeasureCtx {
	private MeasureCtx measure;
	private SubjectContext subject;
	private GTagsContext gTags;

	public MeasureCtx getMeasure() {
		return measure;
	}

	public void setMeasure(MeasureCtx measure) {
		this.measure = measure;
	}

	public SubjectContext getSubject() {
		return subject;
	}

	public void setSubject(SubjectContext subject) {
		this.subject = subject;
	}

	public GTagsContext getgTags() {
		return gTags;
	}

	public void setgTags(GTagsContext gTags) {
		this.gTags = gTags;
	}
}
