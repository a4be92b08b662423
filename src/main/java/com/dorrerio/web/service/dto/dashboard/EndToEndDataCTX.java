/*
 * Carries the context applied to end-to-end data: a subject context, a tag context, the applied
 * metadata, subject and pattern values, and a flag for whether a pattern was applied. Each
 * accessor only stores or returns its own field.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.SubjectContext;

public class EndToEndDataCTX {
	/**
	 * The two context objects start null explicitly; the strings start null and the flag false by
	 * default.
	 */
	private SubjectContext subject = null;
	private GTagsContext gTags = null;
	private String appliedMetaDataValue;
	private String appliedSubjectValue;
	/**
	 * Independent of appliedPatternValue: setting the value does not set this flag, so callers
	 * keep the two in step themselves.
	 */
	private boolean patternApplied;
	private String appliedPatternValue;
	  

	public boolean isPatternApplied() {
		return patternApplied;
	}
	public void setPatternApplied(boolean patternApplied) {
		this.patternApplied = patternApplied;
	}
	public String getAppliedPatternValue() {
		return appliedPatternValue;
	}
	public void setAppliedPatternValue(String appliedPatternValue) {
		this.appliedPatternValue = appliedPatternValue;
	}
	public String getAppliedMetaDataValue() {
		return appliedMetaDataValue;
	}
	public void setAppliedMetaDataValue(String appliedMetaDataValue) {
		this.appliedMetaDataValue = appliedMetaDataValue;
	}
	public String getAppliedSubjectValue() {
		return appliedSubjectValue;
	}
	public void setAppliedSubjectValue(String appliedSubjectValue) {
		this.appliedSubjectValue = appliedSubjectValue;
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
	@Override
	public String toString() {
		// Builds one string by concatenation; the two contexts appear through their own toString,
		// and null fields print as "null".
		return "EndToEndDataCTX [subject=" + subject + ", gTags=" + gTags + ", appliedMetaDataValue="
				+ appliedMetaDataValue + ", appliedSubjectValue=" + appliedSubjectValue + ", patternApplied="
				+ patternApplied + ", appliedPatternValue=" + appliedPatternValue + "]";
	}
	
		
}
