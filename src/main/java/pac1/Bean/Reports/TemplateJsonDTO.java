package pac1.Bean.Reports;

/** A report template in the old (version 1) format, read with Gson from the template file. */
public class TemplateJsonDTO {
  private String templateName;
  private String description;
  private String creationDate;
  private String modifiedDate;
  private String owner;
  private String testRun;
  private String filterValue;
  private String filterValueOperator;
  private String filterValueFrom;
  private String filterValueTo;
  private String filterValueBy;
  private String filterValueCriteria;
  private TemplateReportSet[] reportSetArray;

  public String getTemplateName() {
    return templateName;
  }

  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  public String getModifiedDate() {
    return modifiedDate;
  }

  public void setModifiedDate(String modifiedDate) {
    this.modifiedDate = modifiedDate;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getFilterValue() {
    return filterValue;
  }

  public void setFilterValue(String filterValue) {
    this.filterValue = filterValue;
  }

  public String getFilterValueOperator() {
    return filterValueOperator;
  }

  public void setFilterValueOperator(String filterValueOperator) {
    this.filterValueOperator = filterValueOperator;
  }

  public String getFilterValueFrom() {
    return filterValueFrom;
  }

  public void setFilterValueFrom(String filterValueFrom) {
    this.filterValueFrom = filterValueFrom;
  }

  public String getFilterValueTo() {
    return filterValueTo;
  }

  public void setFilterValueTo(String filterValueTo) {
    this.filterValueTo = filterValueTo;
  }

  public String getFilterValueBy() {
    return filterValueBy;
  }

  public void setFilterValueBy(String filterValueBy) {
    this.filterValueBy = filterValueBy;
  }

  public String getFilterValueCriteria() {
    return filterValueCriteria;
  }

  public void setFilterValueCriteria(String filterValueCriteria) {
    this.filterValueCriteria = filterValueCriteria;
  }

  public TemplateReportSet[] getReportSetArray() {
    return reportSetArray;
  }

  public void setReportSetArray(TemplateReportSet[] reportSetArray) {
    this.reportSetArray = reportSetArray;
  }

  public static class TemplateReportSet {
    private String reportSetName;
    private String basedOn;
    private boolean chartPerIndices;
    private int chartType;
    private int dataType;
    private boolean legendEnable;
    private String totalBuckets;
    private String formulaType;
    private String percentileSelected;
    private String critical;
    private String major;
    private String min;
    private ReportSetGraphInfo[] reportSetGraphInfo;

    public String getReportSetName() {
      return reportSetName;
    }

    public void setReportSetName(String reportSetName) {
      this.reportSetName = reportSetName;
    }

    public String getBasedOn() {
      return basedOn;
    }

    public void setBasedOn(String basedOn) {
      this.basedOn = basedOn;
    }

    public boolean isChartPerIndices() {
      return chartPerIndices;
    }

    public void setChartPerIndices(boolean chartPerIndices) {
      this.chartPerIndices = chartPerIndices;
    }

    public int getChartType() {
      return chartType;
    }

    public void setChartType(int chartType) {
      this.chartType = chartType;
    }

    public int getDataType() {
      return dataType;
    }

    public void setDataType(int dataType) {
      this.dataType = dataType;
    }

    public boolean isLegendEnable() {
      return legendEnable;
    }

    public void setLegendEnable(boolean legendEnable) {
      this.legendEnable = legendEnable;
    }

    public String getTotalBuckets() {
      return totalBuckets;
    }

    public void setTotalBuckets(String totalBuckets) {
      this.totalBuckets = totalBuckets;
    }

    public String getFormulaType() {
      return formulaType;
    }

    public void setFormulaType(String formulaType) {
      this.formulaType = formulaType;
    }

    public String getPercentileSelected() {
      return percentileSelected;
    }

    public void setPercentileSelected(String percentileSelected) {
      this.percentileSelected = percentileSelected;
    }

    public String getCritical() {
      return critical;
    }

    public void setCritical(String critical) {
      this.critical = critical;
    }

    public String getMajor() {
      return major;
    }

    public void setMajor(String major) {
      this.major = major;
    }

    public String getMin() {
      return min;
    }

    public void setMin(String min) {
      this.min = min;
    }

    public ReportSetGraphInfo[] getReportSetGraphInfo() {
      return reportSetGraphInfo;
    }

    public void setReportSetGraphInfo(ReportSetGraphInfo[] reportSetGraphInfo) {
      this.reportSetGraphInfo = reportSetGraphInfo;
    }

    public static class ReportSetGraphInfo {
      private int groupId;
      private int graphId;
      private String graphName;
      private String vecName;
      private boolean derived;
      private String derivedFormula;

      public int getGroupId() {
        return groupId;
      }

      public int getGraphId() {
        return graphId;
      }

      public String getGraphName() {
        return graphName;
      }

      public String getVecName() {
        return vecName;
      }

      public boolean isDerived() {
        return derived;
      }

      public String getDerivedFormula() {
        return derivedFormula;
      }
    }
  }

}
