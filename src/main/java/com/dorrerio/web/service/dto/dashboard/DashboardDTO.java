package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.web.dto.CompareDataTable;
import com.dorrerio.web.dto.GlobalFavCtx;
import com.dorrerio.web.dto.GlobalTagArrDTO;
import com.dorrerio.web.utils.DashboardOperations;
import com.fasterxml.jackson.annotation.JsonAlias;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This is a mutable holder for one dashboard. Every setter stores the given reference without a
 * check or a copy. Lists, maps and arrays are therefore shared with whoever passed them in, and
 * any value, null included, is kept as given.
 */
public class DashboardDTO {
	private DashboardLayoutDTO layout;
	private GlobalFavCtx globalFavCtx;
	private DashboardGlobalRuleDTO dashboardGlobalRule;
	/**
	 * This flag is independent of dashboardGlobalRule, and setting one never updates the other.
	 * Keep them consistent at the call site.
	 */
	private boolean globalRule = false;
	/**
	 * There is no default, so getWidgets returns null until setWidgets is called.
	 */
	private List<DashboardWidget> widgets;
	private DashboardGraphTime dashboardGraphTime;
	private DashboardViewBy viewBy;
	/**
	 * Status starts null, so read it only after checking for null.
	 */
	private Status status = null;
	private HashMap<String, Long> rsTime;
	private int interval;
	/**
	 * This index is never checked against the size of widgets, so any int, negative included, is
	 * kept.
	 */
	private int selectedWidgetIndex;
	private String gdfVersion;
	private String activePartitionName;
	private boolean paused;
	private boolean showDiscontinued;
	private String updatedBy;
	/**
	 * Under JavaBeans naming, isPublic() and setPublic() form the property "public", not
	 * "isPublic". A bean-based mapper uses that name.
	 */
	private boolean isPublic;
	private boolean dashboardGraphTimeMode;
	/**
	 * By the same bean rule, this field is exposed as the property "trendCompareData".
	 */
	private boolean isTrendCompareData;
	/**
	 * The accessor is isGetAllSamples(), so the bean property name is "getAllSamples".
	 */
	private boolean getAllSamples;
	private DashboardSettings settings;
	private List<MAttrCtx> mattr;
	private GraphContext[] testsuiteReportLinkGCtx;
	/**
	 * A new DTO starts in read mode, as READ_MODE's int value. The value is a plain int, and
	 * setReadWriteMode accepts any number, not just the enum's values.
	 */
	private int readWriteMode = DashboardOperations.READ_MODE.value();

	/**
	 * createdDate is a String while modifiedDate is a long, so the two cannot be compared or
	 * sorted against each other directly.
	 */
	private String createdDate;
	private String owner;
	/**
	 * description, template, templateDef and testsuiteReportLinkTitle all start null, so callers
	 * must null-check them before use.
	 */
	private String description = null;
	private CompareDataTable compareData;
	private DashboardTemplate template = null;
	private DashboardTemplateDef templateDef = null;
	private String testsuiteReportLinkTitle = null;
	private boolean enableMaximizeMode = false;
	/**
	 * glbTags starts as an empty list, so getGlbTags returns null only if a caller has set null.
	 */
	private List<GlobalTagArrDTO> glbTags = new ArrayList<>();
	private long modifiedDate;
	private boolean custom = false;
	private boolean internal = false;
	/**
	 * cd starts at 0 and nothing here assigns it, so 0 means it was never set.
	 */
	private long cd = 0;

	public long getCd() {
		return cd;
	}

	public void setCd(long cd) {
		this.cd = cd;
	}

	/**
	 * @return the testsuiteReportLinkTitle
	 */
	public String getTestsuiteReportLinkTitle() {
		return testsuiteReportLinkTitle;
	}

	/**
	 * @param testsuiteReportLinkTitle
	 *            the testsuiteReportLinkTitle to set
	 */
	public void setTestsuiteReportLinkTitle(String testsuiteReportLinkTitle) {
		this.testsuiteReportLinkTitle = testsuiteReportLinkTitle;
	}

	/**
	 * @return the templateDef
	 */
	public DashboardTemplateDef getTemplateDef() {
		return templateDef;
	}

	/**
	 * @param templateDef
	 *            the templateDef to set
	 */
	public void setTemplateDef(DashboardTemplateDef templateDef) {
		this.templateDef = templateDef;
	}

	/**
	 * @return the layout
	 */
	public DashboardLayoutDTO getLayout() {
		return layout;
	}

	/**
	 * @param layout
	 *            the layout to set
	 */
	public void setLayout(DashboardLayoutDTO layout) {
		this.layout = layout;
	}

	/**
	 * @return the widgets
	 */
	public List<DashboardWidget> getWidgets() {
		return widgets;
	}

	/**
	 * @param widgets
	 *            the widgets to set
	 */
	public void setWidgets(List<DashboardWidget> widgets) {
		this.widgets = widgets;
	}

	/**
	 * @return the dashboardGraphTime
	 */
	public DashboardGraphTime getDashboardGraphTime() {
		return dashboardGraphTime;
	}

	/**
	 * @param dashboardGraphTime
	 *            the dashboardGraphTime to set
	 */
	public void setDashboardGraphTime(DashboardGraphTime dashboardGraphTime) {
		this.dashboardGraphTime = dashboardGraphTime;
	}

	/**
	 * @return the viewBy
	 */
	public DashboardViewBy getViewBy() {
		return viewBy;
	}

	/**
	 * @param viewBy
	 *            the viewBy to set
	 */
	public void setViewBy(DashboardViewBy viewBy) {
		this.viewBy = viewBy;
	}

	/**
	 * @return the status
	 */
	public Status getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * @return the rsTime
	 */
	public HashMap<String, Long> getRsTime() {
		return rsTime;
	}

	/**
	 * @param rsTime
	 *            the rsTime to set
	 */
	public void setRsTime(HashMap<String, Long> rsTime) {
		this.rsTime = rsTime;
	}

	/**
	 * @return the interval
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * @param interval
	 *            the interval to set
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * @return the selectedWidgetIndex
	 */
	public int getSelectedWidgetIndex() {
		return selectedWidgetIndex;
	}

	/**
	 * @param selectedWidgetIndex
	 *            the selectedWidgetIndex to set
	 */
	public void setSelectedWidgetIndex(int selectedWidgetIndex) {
		this.selectedWidgetIndex = selectedWidgetIndex;
	}

	/**
	 * @return the gdfVersion
	 */
	public String getGdfVersion() {
		return gdfVersion;
	}

	/**
	 * @param gdfVersion
	 *            the gdfVersion to set
	 */
	public void setGdfVersion(String gdfVersion) {
		this.gdfVersion = gdfVersion;
	}

	/**
	 * @return the activePartitionName
	 */
	public String getActivePartitionName() {
		return activePartitionName;
	}

	/**
	 * @param activePartitionName
	 *            the activePartitionName to set
	 */
	public void setActivePartitionName(String activePartitionName) {
		this.activePartitionName = activePartitionName;
	}

	/**
	 * @return the paused
	 */
	public boolean isPaused() {
		return paused;
	}

	/**
	 * @param paused
	 *            the paused to set
	 */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * @return the showDiscontinued
	 */
	public boolean isShowDiscontinued() {
		return showDiscontinued;
	}

	/**
	 * @param showDiscontinued
	 *            the showDiscontinued to set
	 */
	public void setShowDiscontinued(boolean showDiscontinued) {
		this.showDiscontinued = showDiscontinued;
	}

	/**
	 * @return the updatedBy
	 */
	public String getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	/**
	 * @return the isPublic
	 */
	public boolean isPublic() {
		return isPublic;
	}

	/**
	 * @param isPublic
	 *            the isPublic to set
	 */
	@JsonAlias("isPublic")
	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	/**
	 * @return the dashboardGraphTimeMode
	 */
	public boolean isDashboardGraphTimeMode() {
		return dashboardGraphTimeMode;
	}

	/**
	 * @param dashboardGraphTimeMode
	 *            the dashboardGraphTimeMode to set
	 */
	public void setDashboardGraphTimeMode(boolean dashboardGraphTimeMode) {
		this.dashboardGraphTimeMode = dashboardGraphTimeMode;
	}

	/**
	 * @return the isTrendCompareData
	 */
	public boolean isTrendCompareData() {
		return isTrendCompareData;
	}

	/**
	 * @param isTrendCompareData
	 *            the isTrendCompareData to set
	 */
	@JsonAlias("isTrendCompareData")
	public void setTrendCompareData(boolean isTrendCompareData) {
		this.isTrendCompareData = isTrendCompareData;
	}

	/**
	 * @return the getAllSamples
	 */
	public boolean isGetAllSamples() {
		return getAllSamples;
	}

	/**
	 * @param getAllSamples
	 *            the getAllSamples to set
	 */
	public void setGetAllSamples(boolean getAllSamples) {
		this.getAllSamples = getAllSamples;
	}

	/**
	 * @return the settings
	 */
	public DashboardSettings getSettings() {
		return settings;
	}

	/**
	 * @param settings
	 *            the settings to set
	 */
	public void setSettings(DashboardSettings settings) {
		this.settings = settings;
	}

	/**
	 * @return the globalFavCtx
	 */
	public GlobalFavCtx getGlobalFavCtx() {
		return globalFavCtx;
	}

	/**
	 * @param globalFavCtx
	 *            the globalFavCtx to set
	 */
	public void setGlobalFavCtx(GlobalFavCtx globalFavCtx) {
		this.globalFavCtx = globalFavCtx;
	}

	/**
	 * @return the readWriteMode
	 */
	public int getReadWriteMode() {
		return readWriteMode;
	}

	/**
	 * @param readWriteMode
	 *            the readWriteMode to set
	 */
	public void setReadWriteMode(int readWriteMode) {
		this.readWriteMode = readWriteMode;
	}

	/**
	 * @return the createdDate
	 */
	public String getCreatedDate() {
		return createdDate;
	}

	/**
	 * @param createdDate
	 *            the createdDate to set
	 */
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @param owner
	 *            the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the template
	 */
	public DashboardTemplate getTemplate() {
		return template;
	}

	/**
	 * @param template
	 *            the template to set
	 */
	public void setTemplate(DashboardTemplate template) {
		this.template = template;
	}

	/**
	 * @return the compareData
	 */
	public CompareDataTable getCompareData() {
		return compareData;
	}

	/**
	 * @param compareData
	 *            the compareData to set
	 */
	public void setCompareData(CompareDataTable compareData) {
		this.compareData = compareData;
	}

	/**
	 * @return the globalRule
	 */
	public boolean isGlobalRule() {
		return globalRule;
	}

	/**
	 * @param globalRule
	 *            the globalRule to set
	 */
	public void setGlobalRule(boolean globalRule) {
		this.globalRule = globalRule;
	}

	/**
	 * @return the mattr
	 */
	public List<MAttrCtx> getMattr() {
		return mattr;
	}

	/**
	 * @param mattr
	 *            the mattr to set
	 */
	public void setMattr(List<MAttrCtx> mattr) {
		this.mattr = mattr;
	}

	/**
	 * @return the enableMaximizeMode
	 */
	public boolean isEnableMaximizeMode() {
		return enableMaximizeMode;
	}

	/**
	 * @param enableMaximizeMode
	 *            the enableMaximizeMode to set
	 */
	public void setEnableMaximizeMode(boolean enableMaximizeMode) {
		this.enableMaximizeMode = enableMaximizeMode;
	}

	/**
	 * @return the dashboardGlobalRule
	 */
	public DashboardGlobalRuleDTO getDashboardGlobalRule() {
		return dashboardGlobalRule;
	}

	/**
	 * @param dashboardGlobalRule
	 *            the dashboardGlobalRule to set
	 */
	public void setDashboardGlobalRule(DashboardGlobalRuleDTO dashboardGlobalRule) {
		this.dashboardGlobalRule = dashboardGlobalRule;
	}

	public GraphContext[] getTestsuiteReportLinkGCtx() {
		return testsuiteReportLinkGCtx;
	}

	public void setTestsuiteReportLinkGCtx(GraphContext[] testsuiteReportLinkGCtx) {
		this.testsuiteReportLinkGCtx = testsuiteReportLinkGCtx;
	}

	/**
	 * @return the glbTags
	 */
	public List<GlobalTagArrDTO> getGlbTags() {
		// This returns the live list, so adding tags through it changes this DTO.
		return glbTags;
	}

	/**
	 * @param glbTags
	 *            the glbTags to set
	 */
	public void setGlbTags(List<GlobalTagArrDTO> glbTags) {
		this.glbTags = glbTags;
	}

	public long getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(long modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	/**
	 * @return the custom
	 */
	public boolean isCustom() {
		return custom;
	}

	/**
	 * @param custom
	 *            the custom to set
	 */
	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	/**
	 * @return the internal
	 */
	public boolean isInternal() {
		return internal;
	}

	/**
	 * @param internal
	 *            the internal to set
	 */
	public void setInternal(boolean internal) {
		this.internal = internal;
	}

	@Override
	public String toString() {
		// The output includes every field. The array field prints its elements via
		// Arrays.toString, while lists and maps rely on their own toString, so large widget lists
		// make this string long.
		return "DashboardDTO [layout=" + layout + ", globalFavCtx=" + globalFavCtx + ", dashboardGlobalRule="
		    + dashboardGlobalRule + ", globalRule=" + globalRule + ", widgets=" + widgets + ", dashboardGraphTime="
		    + dashboardGraphTime + ", viewBy=" + viewBy + ", status=" + status + ", rsTime=" + rsTime + ", interval="
		    + interval + ", selectedWidgetIndex=" + selectedWidgetIndex + ", gdfVersion=" + gdfVersion
		    + ", activePartitionName=" + activePartitionName + ", paused=" + paused + ", showDiscontinued="
		    + showDiscontinued + ", updatedBy=" + updatedBy + ", isPublic=" + isPublic + ", dashboardGraphTimeMode="
		    + dashboardGraphTimeMode + ", isTrendCompareData=" + isTrendCompareData + ", getAllSamples=" + getAllSamples
		    + ", settings=" + settings + ", mattr=" + mattr + ", testsuiteReportLinkGCtx="
		    + Arrays.toString(testsuiteReportLinkGCtx) + ", readWriteMode=" + readWriteMode + ", createdDate="
		    + createdDate + ", owner=" + owner + ", description=" + description + ", compareData=" + compareData
		    + ", template=" + template + ", templateDef=" + templateDef + ", testsuiteReportLinkTitle="
		    + testsuiteReportLinkTitle + ", enableMaximizeMode=" + enableMaximizeMode + ", glbTags=" + glbTags
		    + ", modifiedDate=" + modifiedDate + ", custom=" + custom + ", internal=" + internal + ", cd=" + cd + "]";
	}

}
