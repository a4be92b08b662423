package com.dorrerio.tsdb.dto.data;

import com.dorrerio.tsdb.dto.common.BucketConfig;
import com.dorrerio.tsdb.dto.common.Filter;
import java.util.List;

/**
 * What to fetch: the graphs (gCtx) and the data-wide options (filters, buckets, derived and
 * correlated settings, data source).
 */
public class DataContext {
	private GraphContext[] gCtx;
	private Filter ft;
	private List<MetricDataFilter> metricDataFilter;
	private BucketConfig buketConf;
	private CorrelatedContext corellatedCtx;
	private DerivedCtx derivedCtx;
	private short derivedFlag;
	private String dataSourceType = "TSDB";
	private String accountName;

	public GraphContext[] getgCtx() {
		return gCtx;
	}

	public void setgCtx(GraphContext[] gCtx) {
		this.gCtx = gCtx;
	}

	public Filter getFt() {
		return ft;
	}

	public void setFt(Filter ft) {
		this.ft = ft;
	}

	public List<MetricDataFilter> getMetricDataFilter() {
		return metricDataFilter;
	}

	public void setMetricDataFilter(List<MetricDataFilter> metricDataFilter) {
		this.metricDataFilter = metricDataFilter;
	}

	public BucketConfig getBuketConf() {
		return buketConf;
	}

	public void setBuketConf(BucketConfig buketConf) {
		this.buketConf = buketConf;
	}

	public CorrelatedContext getCorellatedCtx() {
		return corellatedCtx;
	}

	public void setCorellatedCtx(CorrelatedContext corellatedCtx) {
		this.corellatedCtx = corellatedCtx;
	}

	public DerivedCtx getDerivedCtx() {
		return derivedCtx;
	}

	public void setDerivedCtx(DerivedCtx derivedCtx) {
		this.derivedCtx = derivedCtx;
	}

	public short getDerivedFlag() {
		return derivedFlag;
	}

	public void setDerivedFlag(short derivedFlag) {
		this.derivedFlag = derivedFlag;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
