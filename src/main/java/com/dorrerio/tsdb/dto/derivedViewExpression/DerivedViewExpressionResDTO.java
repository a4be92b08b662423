package com.dorrerio.tsdb.dto.derivedViewExpression;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.data.MetricExpression;
import java.util.List;

public class DerivedViewExpressionResDTO extends BaseResponse {
	private List<MetricExpression> metricExpression;

	public List<MetricExpression> getMetricExpression() {
		return metricExpression;
	}

	public void setMetricExpression(List<MetricExpression> metricExpression) {
		this.metricExpression = metricExpression;
	}
}
