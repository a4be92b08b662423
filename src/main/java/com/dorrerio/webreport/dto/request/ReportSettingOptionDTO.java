/*
 * Holds on/off switches for the sections of a report, each with a getter and a setter and no other
 * logic. The first ten flags start false, as Java defaults boolean fields, while
 * engineHealthEnabled and kpiEnabled start true, so a new object has exactly those two switched
 * on. Getters for the first ten begin with get and those for the last two with is.
 */
package com.dorrerio.webreport.dto.request;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ReportSettingOptionDTO {

	private boolean analysisSummaryEnabled;
	/**
	 * The field and its accessors are spelled performanceSummaryEnable, without the trailing d the
	 * other flags carry, so code reading or writing it by name must use that spelling.
	 */
	private boolean performanceSummaryEnable;
	private boolean overviewEnabled;
	private boolean sessionsEnabled;
	private boolean transactionsEnabled;
	private boolean pagesEnabled;
	private boolean networkEnabled;
	private boolean errorsEnabled;
	private boolean metricsSummaryEnabled;
	private boolean metricsChartsEnabled;
	
	public boolean getAnalysisSummaryEnabled() {
		return analysisSummaryEnabled;
	}

	public void setAnalysisSummaryEnabled(boolean analysisSummaryEnabled) {
		this.analysisSummaryEnabled = analysisSummaryEnabled;
	}

	public boolean getPerformanceSummaryEnable() {
		return performanceSummaryEnable;
	}

	public void setPerformanceSummaryEnable(boolean performanceSummaryEnable) {
		this.performanceSummaryEnable = performanceSummaryEnable;
	}

	public boolean getOverviewEnabled() {
		return overviewEnabled;
	}

	public void setOverviewEnabled(boolean overviewEnabled) {
		this.overviewEnabled = overviewEnabled;
	}

	public boolean getSessionsEnabled() {
		return sessionsEnabled;
	}

	public void setSessionsEnabled(boolean sessionsEnabled) {
		this.sessionsEnabled = sessionsEnabled;
	}

	public boolean getTransactionsEnabled() {
		return transactionsEnabled;
	}

	public void setTransactionsEnabled(boolean transactionsEnabled) {
		this.transactionsEnabled = transactionsEnabled;
	}

	public boolean getPagesEnabled() {
		return pagesEnabled;
	}

	public void setPagesEnabled(boolean pagesEnabled) {
		this.pagesEnabled = pagesEnabled;
	}

	public boolean getNetworkEnabled() {
		return networkEnabled;
	}

	public void setNetworkEnabled(boolean networkEnabled) {
		this.networkEnabled = networkEnabled;
	}

	public boolean getErrorsEnabled() {
		return errorsEnabled;
	}

	public void setErrorsEnabled(boolean errorsEnabled) {
		this.errorsEnabled = errorsEnabled;
	}

	public boolean getMetricsSummaryEnabled() {
		return metricsSummaryEnabled;
	}

	public void setMetricsSummaryEnabled(boolean metricsSummaryEnabled) {
		this.metricsSummaryEnabled = metricsSummaryEnabled;
	}

	public boolean getMetricsChartsEnabled() {
		return metricsChartsEnabled;
	}

	public void setMetricsChartsEnabled(boolean metricsChartsEnabled) {
		this.metricsChartsEnabled = metricsChartsEnabled;
	}

	/**
	 * Uses commons-lang ToStringBuilder in its default style, which writes the class name, an
	 * identity hash and the name=value pairs in brackets. Only the first ten flags are appended,
	 * so engineHealthEnabled and kpiEnabled never appear in the output.
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this).append("analysisSummaryEnabled", analysisSummaryEnabled)
				.append("performanceSummaryEnable", performanceSummaryEnable)
				.append("overviewEnabled", overviewEnabled).append("sessionsEnabled", sessionsEnabled)
				.append("transactionsEnabled", transactionsEnabled).append("pagesEnabled", pagesEnabled)
				.append("networkEnabled", networkEnabled).append("errorsEnabled", errorsEnabled)
				.append("metricsSummaryEnabled", metricsSummaryEnabled)
				.append("metricsChartsEnabled", metricsChartsEnabled).toString();
	}

  /**
   * Though declared after toString, these are ordinary instance fields whose true initialisers run
   * when the object is constructed, before any setter can be called.
   */
  private boolean engineHealthEnabled = true;
  private boolean kpiEnabled = true;

  public boolean isEngineHealthEnabled() {
    return engineHealthEnabled;
  }

  /**
   * Because the default is true, calling this with false is the only way to switch the flag off.
   */
  public void setEngineHealthEnabled(boolean engineHealthEnabled) {
    this.engineHealthEnabled = engineHealthEnabled;
  }

  public boolean isKpiEnabled() {
    return kpiEnabled;
  }

  public void setKpiEnabled(boolean kpiEnabled) {
    this.kpiEnabled = kpiEnabled;
  }

}
