package com.dorrerio.tsdb.dto.data;

import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.db.DBSourceCtxTSDB;
import java.util.List;

/**
 * One graph to fetch: metric (measure), subject, group tags, metric options, data center,
 * derived formula, global metric id, for graphs read from a database the query and, for cloud
 * metrics, their namespaces.
 */
public class GraphContext {
	private MeasureCtx measure;
	private SubjectContext subject;
	private GTagsContext gTags;
	private MetricOpSepc mOpSpec;
	private String dataCenter;
	private String derivedFormula;
	private String glbMetricId;
	private DBSourceCtxTSDB dbSourceCtx;
	private List<String> namespace;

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

	public MetricOpSepc getmOpSpec() {
		return mOpSpec;
	}

	public void setmOpSpec(MetricOpSepc mOpSpec) {
		this.mOpSpec = mOpSpec;
	}

	public String getDataCenter() {
		return dataCenter;
	}

	public void setDataCenter(String dataCenter) {
		this.dataCenter = dataCenter;
	}

	public String getDerivedFormula() {
		return derivedFormula;
	}

	public void setDerivedFormula(String derivedFormula) {
		this.derivedFormula = derivedFormula;
	}

	public String getGlbMetricId() {
		return glbMetricId;
	}

	public void setGlbMetricId(String glbMetricId) {
		this.glbMetricId = glbMetricId;
	}

	public DBSourceCtxTSDB getDbSourceCtx() {
		return dbSourceCtx;
	}

	public void setDbSourceCtx(DBSourceCtxTSDB dbSourceCtx) {
		this.dbSourceCtx = dbSourceCtx;
	}

	public List<String> getNamespace() {
		return namespace;
	}

	public void setNamespace(List<String> namespace) {
		this.namespace = namespace;
	}
}
