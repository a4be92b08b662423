package com.dorrerio.tsdb.dto.data;

import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;

/**
 * Samples of one graph, one array slot per time stamp of the frequency: avg, min, max, count,
 * sum of counts and sum of squares; percentile/slab data for those graph types; summary over
 * the window. gctxIndex is the index of the requested GraphContext, -1 if unknown.
 */
public class ResponseMetricData {
	private MeasureCtx measure;
	private SubjectContext subject;
	private GTagsContext gTags;
	private String glbMetricId;
	private int gctxIndex = -1;
	private int dataType;
	private int nativeFreq = -1;
	private boolean baselineGraph;
	private long[] tsData;
	private double[] avg;
	private double[] min;
	private double[] max;
	private double[] count;
	private double[] sumCount;
	private double[] sumSquare;
	private double[] percentile;
	private double[] slabCount;
	private String[] slabName;
	private SummaryData summary;

	/**
	 * ggv ("group-graph-vector" id) and dataCenter are set only here; they reach the client in the
	 * JSON of the response.
	 */
	private String ggv;
	private String dataCenter;

	public ResponseMetricData() {
	}

	public ResponseMetricData(SubjectContext subject, MeasureCtx measure, String ggv, byte dataType, int nativeFreq, double[] avg, double[] min, double[] max,
			double[] count, double[] sumCount, double[] sumSquare, SummaryData summary, double[] percentile, String[] slabName, double[] slabCount,
			String dataCenter, boolean baselineGraph, GTagsContext gTags) {
		this.subject = subject;
		this.measure = measure;
		this.ggv = ggv;
		this.dataType = dataType;
		this.nativeFreq = nativeFreq;
		this.avg = avg;
		this.min = min;
		this.max = max;
		this.count = count;
		this.sumCount = sumCount;
		this.sumSquare = sumSquare;
		this.summary = summary;
		this.percentile = percentile;
		this.slabName = slabName;
		this.slabCount = slabCount;
		this.dataCenter = dataCenter;
		this.baselineGraph = baselineGraph;
		this.gTags = gTags;
	}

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

	public String getGlbMetricId() {
		return glbMetricId;
	}

	public void setGlbMetricId(String glbMetricId) {
		this.glbMetricId = glbMetricId;
	}

	public int getGctxIndex() {
		return gctxIndex;
	}

	public void setGctxIndex(int gctxIndex) {
		this.gctxIndex = gctxIndex;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getNativeFreq() {
		return nativeFreq;
	}

	public void setNativeFreq(int nativeFreq) {
		this.nativeFreq = nativeFreq;
	}

	public boolean isBaselineGraph() {
		return baselineGraph;
	}

	public void setBaselineGraph(boolean baselineGraph) {
		this.baselineGraph = baselineGraph;
	}

	public long[] getTsData() {
		return tsData;
	}

	public void setTsData(long[] tsData) {
		this.tsData = tsData;
	}

	public double[] getAvg() {
		return avg;
	}

	public void setAvg(double[] avg) {
		this.avg = avg;
	}

	public double[] getMin() {
		return min;
	}

	public void setMin(double[] min) {
		this.min = min;
	}

	public double[] getMax() {
		return max;
	}

	public void setMax(double[] max) {
		this.max = max;
	}

	public double[] getCount() {
		return count;
	}

	public void setCount(double[] count) {
		this.count = count;
	}

	public double[] getSumCount() {
		return sumCount;
	}

	public void setSumCount(double[] sumCount) {
		this.sumCount = sumCount;
	}

	public double[] getSumSquare() {
		return sumSquare;
	}

	public void setSumSquare(double[] sumSquare) {
		this.sumSquare = sumSquare;
	}

	public double[] getPercentile() {
		return percentile;
	}

	public void setPercentile(double[] percentile) {
		this.percentile = percentile;
	}

	public double[] getSlabCount() {
		return slabCount;
	}

	public void setSlabCount(double[] slabCount) {
		this.slabCount = slabCount;
	}

	public String[] getSlabName() {
		return slabName;
	}

	public void setSlabName(String[] slabName) {
		this.slabName = slabName;
	}

	public SummaryData getSummary() {
		return summary;
	}

	public void setSummary(SummaryData summary) {
		this.summary = summary;
	}
}
