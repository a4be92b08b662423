/*
 * Holds every part of one report generation request as a mutable bean: a context object, one
 * option object per report area, a timestamp array, rendering, alert, download and
 * compare-chart-image settings, and a replaceTR flag. Each accessor pair only stores and returns a
 * reference, with no checks or copies, so whatever a setter receives is exactly what the matching
 * getter yields. toString joins the reference fields into one bracketed line of text. No method
 * here calls another or needs a call order.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.webreport.dto.response.ReportDownloadRequestDTO;
import com.dorrerio.webreport.dto.response.SummaryReportDownloadDTO;

/**
 * Carries one option object per report area, plus the request context and the timestamps. Every
 * field starts null and only its setter fills it. Code that reads a group must allow for null when
 * that group was not sent.
 */
public class ReportGenerationRequestDTO 
{
	private Cctx cctx = null;
	private BasicOptionDTO basic = null;
	private PresetOptionDTO preset = null;
	private MetricOptionDTO metric = null;
	private StatsOptionDTO stats = null;
	private CompareOptionDTO compare = null;
	private ExcelOptionDTO excel = null;
	private HierarchicalOptionDTO hierarchical = null;
	private SummaryOptionDTO summary = null;
	private SchedulerOptionDTO scheduler = null;
	/**
	 * The array is stored and returned as the same reference. A write through the caller's copy or
	 * through the getter's result changes what this request holds.
	 */
	private long[] arrayTimeStamp = null;
	private ReportRenderingDTO  render = null;
	private ReportAlertDTO reportAlertDto = null;
	private ReportDownloadRequestDTO rptDownloadDTO = null;
	private CompareChartImageRequestDTO cmpChartImgDTO = null;
	private SummaryReportDownloadDTO summaryReportDownloadDTO = null;
	
	/**
	 * Each field has one getter and one setter. The hierarchical pair sits between preset's getter
	 * and setter, and this order has no effect on behaviour.
	 */
	public CompareChartImageRequestDTO getCmpChartImgDTO() {
		return cmpChartImgDTO;
	}
	public void setCmpChartImgDTO(CompareChartImageRequestDTO cmpChartImgDTO) {
		this.cmpChartImgDTO = cmpChartImgDTO;
	}
	public ReportDownloadRequestDTO getRptDownloadDTO() {
		return rptDownloadDTO;
	}
	public void setRptDownloadDTO(ReportDownloadRequestDTO rptDownloadDTO) {
		this.rptDownloadDTO = rptDownloadDTO;
	}
	public Cctx getCctx() {
		return cctx;
	}
	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}
	public BasicOptionDTO getBasic() {
		return basic;
	}
	public void setBasic(BasicOptionDTO basic) {
		this.basic = basic;
	}
	public PresetOptionDTO getPreset() {
		return preset;
	}
	public HierarchicalOptionDTO getHierarchical() {
		return hierarchical;
	}
	public void setHierarchical(HierarchicalOptionDTO hierarchical) {
		this.hierarchical = hierarchical;
	}
	public void setPreset(PresetOptionDTO preset) {
		this.preset = preset;
	}
	public MetricOptionDTO getMetric() {
		return metric;
	}
	public void setMetric(MetricOptionDTO metric) {
		this.metric = metric;
	}
	public StatsOptionDTO getStats() {
		return stats;
	}
	public void setStats(StatsOptionDTO stats) {
		this.stats = stats;
	}
	public CompareOptionDTO getCompare() {
		return compare;
	}
	public void setCompare(CompareOptionDTO compare) {
		this.compare = compare;
	}
	public ExcelOptionDTO getExcel() {
		return excel;
	}
	public void setExcel(ExcelOptionDTO excel) {
		this.excel = excel;
	}
	public SummaryOptionDTO getSummary() {
		return summary;
	}
	public void setSummary(SummaryOptionDTO summary) {
		this.summary = summary;
	}
	public SchedulerOptionDTO getScheduler() {
		return scheduler;
	}
	public void setScheduler(SchedulerOptionDTO scheduler) {
		this.scheduler = scheduler;
	}
	public long[] getArrayTimeStamp() {
		return arrayTimeStamp;
	}
	/**
	 * Stores the reference as given, with no check on length or order. A null argument clears the
	 * field, and an empty array is kept as an empty array.
	 */
	public void setArrayTimeStamp(long[] arrayTimeStamp) {
		this.arrayTimeStamp = arrayTimeStamp;
	}
	public ReportRenderingDTO getRender() {
		return render;
	}
	public void setRender(ReportRenderingDTO render) {
		this.render = render;
	}
	public ReportAlertDTO getReportAlertDto() {
		return reportAlertDto;
	}
	public void setReportAlertDto(ReportAlertDTO reportAlertDto) {
		this.reportAlertDto = reportAlertDto;
	}
	public SummaryReportDownloadDTO getSummaryReportDownloadDTO() {
		return summaryReportDownloadDTO;
	}
	public void setSummaryReportDownloadDTO(SummaryReportDownloadDTO summaryReportDownloadDTO) {
		this.summaryReportDownloadDTO = summaryReportDownloadDTO;
	}
	
	@Override
	public String toString() {
		// Labels follow the field declaration order and use each field's declared name. A new
		// field shows up in this text only if a matching label append and value append are added
		// here. A null field prints as the text null, which is how StringBuilder.append(Object)
		// handles null.
		StringBuilder builder = new StringBuilder();
		builder.append("ReportGenerationRequestDTO [cctx=");
		builder.append(cctx);
		builder.append(", basic=");
		builder.append(basic);
		builder.append(", preset=");
		builder.append(preset);
		builder.append(", metric=");
		builder.append(metric);
		builder.append(", stats=");
		builder.append(stats);
		builder.append(", compare=");
		builder.append(compare);
		builder.append(", excel=");
		builder.append(excel);
		builder.append(", hierarchical=");
		builder.append(hierarchical);
		builder.append(", summary=");
		builder.append(summary);
		builder.append(", scheduler=");
		builder.append(scheduler);
		builder.append(", arrayTimeStamp=");
		// append(Object) on a long array uses the array's Object.toString. The text is therefore
		// the array type marker [J@ followed by a hexadecimal hash code, not the timestamp values
		// themselves.
		builder.append(arrayTimeStamp);
		builder.append(", render=");
		builder.append(render);
		builder.append(", reportAlertDto=");
		builder.append(reportAlertDto);
		builder.append(", rptDownloadDTO=");
		builder.append(rptDownloadDTO);
		builder.append(", cmpChartImgDTO=");
		builder.append(cmpChartImgDTO);
		builder.append(", summaryReportDownloadDTO=");
		builder.append(summaryReportDownloadDTO);
		builder.append("]");
		return builder.toString();
	}

  /**
   * This is a primitive boolean, so it reads false until setReplaceTR(true) is called, while the
   * reference fields above read null. toString does not include it, so its value never appears in
   * that text.
   */
  private boolean replaceTR;

  public boolean isReplaceTR() {
    return replaceTR;
  }

  public void setReplaceTR(boolean replaceTR) {
    this.replaceTR = replaceTR;
  }

}
