/*
 * Holds an SLO metric definition as a list of labeled metrics plus a formula string;
 * MetricSloConfigDTO uses one instance for good events and another for total events.
 */
package com.dorrerio.slo.dto;

import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.MetricOpSepc;
import com.dorrerio.tsdb.dto.metadata.MeasureCtx;

import java.util.List;

public class MetricInfo {
  private List<Metric> metrices;//Lis of metric like {{A,sub,measure,spec}}
  /**
   * Kept as a raw string; nothing in this class parses it or checks it against the metric labels.
   */
  private String formula;

  public List<Metric> getMetrices() {
    return metrices;
  }

  public void setMetrices(List<Metric> metrices) {
    this.metrices = metrices;
  }

  public String getFormula() {
    return formula;
  }

  public void setFormula(String formula) {
    this.formula = formula;
  }

  /**
   * Bundles a label with subject, measure and spec objects from the tsdb DTO packages; nothing
   * here checks that labels are unique or non-null.
   */
  public static class Metric {
    private String label;
    private SubjectContext subject;
    private MeasureCtx measure;
    private MetricOpSepc spec;

    public String getLabel() {
      return label;
    }

    public void setLabel(String label) {
      this.label = label;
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

    public MetricOpSepc getSpec() {
      return spec;
    }

    public void setSpec(MetricOpSepc spec) {
      this.spec = spec;
    }
  }
}
