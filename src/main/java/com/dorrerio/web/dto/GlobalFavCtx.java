/*
 * Collects the settings of one global favorite as a mutable bean: name, relative path,
 * description, updater, layout id, visibility, several mode flags, a rule type and two optional
 * rule objects. String fields start as empty strings rather than null, favPublic starts true, the
 * other flags start false and the rule objects start null. A fresh instance is therefore a public,
 * unnamed favorite with no rule attached. A Jackson annotation shapes how one property is read
 * from JSON.
 */
package com.dorrerio.web.dto;

import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;
import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * This is the global favorite context object used to reflect the global favorite attributes.
 */
public class GlobalFavCtx {
	
	private boolean enableAlertOverlay = false;
	
	/**
	 * Because of the empty-string defaults, the getters for favName, favRelPath, updateBy and
	 * favDesc return a non-null value unless a setter is given null.
	 */
	private String favName = "";
	
	private String favRelPath = "";
	
	/**
	 * Left at 0 until setLayoutId is called.
	 */
	private int layoutId;
	
	/**
	 * Defaults to true, unlike every other boolean here.
	 */
	private boolean favPublic = true;
	
	private String updateBy = "";
	
	private String favDesc = "";
	
	private boolean backToHealthWidget = false;	
	
	private boolean parameteriazationMode = false;
	
	private boolean includeCurrentData = false;
	
	private boolean running = false;
	
	private boolean isShowDiscontinuedGraphs = false;

	/**
	 * A byte, so only values from -128 to 127 fit; starts at 0.
	 */
	private byte ruleType = 0;
	
	/**
	 * Both rule objects may stay null; toString prints them as null, and callers of the getters
	 * must check before use.
	 */
	private RuleInfo globalRuleInfo = null;
	
	private TreeOperationDTO relatedMetricsRuleInfo = null;

	public boolean isEnableAlertOverlay() {
		return enableAlertOverlay;
	}

	public void setEnableAlertOverlay(boolean enableAlertOverlay) {
		this.enableAlertOverlay = enableAlertOverlay;
	}

	public String getFavName() {
		return favName;
	}

	public void setFavName(String favName) {
		this.favName = favName;
	}

	public String getFavRelPath() {
		return favRelPath;
	}

	public void setFavRelPath(String favRelPath) {
		this.favRelPath = favRelPath;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public String getFavDesc() {
		return favDesc;
	}

	public void setFavDesc(String favDesc) {
		this.favDesc = favDesc;
	}

	public boolean isBackToHealthWidget() {
		return backToHealthWidget;
	}

	public void setBackToHealthWidget(boolean backToHealthWidget) {
		this.backToHealthWidget = backToHealthWidget;
	}

	public boolean isParameteriazationMode() {
		return parameteriazationMode;
	}

	public void setParameteriazationMode(boolean parameteriazationMode) {
		this.parameteriazationMode = parameteriazationMode;
	}

	public boolean isIncludeCurrentData() {
		return includeCurrentData;
	}

	public void setIncludeCurrentData(boolean includeCurrentData) {
		this.includeCurrentData = includeCurrentData;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isShowDiscontinuedGraphs() {
		return isShowDiscontinuedGraphs;
	}

	/**
	 * Jackson derives the property name showDiscontinuedGraphs from this setter and the
	 * isShowDiscontinuedGraphs getter. The alias also lets incoming JSON use
	 * isShowDiscontinuedGraphs, so both spellings fill this field.
	 */
	@JsonAlias("isShowDiscontinuedGraphs")
	public void setShowDiscontinuedGraphs(boolean isShowDiscontinuedGraphs) {
		this.isShowDiscontinuedGraphs = isShowDiscontinuedGraphs;
	}

	public byte getRuleType() {
		return ruleType;
	}

	public void setRuleType(byte ruleType) {
		this.ruleType = ruleType;
	}

	public RuleInfo getGlobalRuleInfo() {
		return globalRuleInfo;
	}

	public void setGlobalRuleInfo(RuleInfo globalRuleInfo) {
		this.globalRuleInfo = globalRuleInfo;
	}

	public TreeOperationDTO getRelatedMetricsRuleInfo() {
		return relatedMetricsRuleInfo;
	}

	public void setRelatedMetricsRuleInfo(TreeOperationDTO relatedMetricsRuleInfo) {
		this.relatedMetricsRuleInfo = relatedMetricsRuleInfo;
	}

	public boolean isFavPublic() {
		return favPublic;
	}

	public void setFavPublic(boolean favPublic) {
		this.favPublic = favPublic;
	}

	/**
	 * Lists every field in declaration order. The two rule objects print through their own
	 * toString, or as null when unset, so a fresh instance ends "ruleType=0, globalRuleInfo=null,
	 * relatedMetricsRuleInfo=null]".
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("GlobalFavCtx [enableAlertOverlay=");
		builder.append(enableAlertOverlay);
		builder.append(", favName=");
		builder.append(favName);
		builder.append(", favRelPath=");
		builder.append(favRelPath);
		builder.append(", layoutId=");
		builder.append(layoutId);
		builder.append(", favPublic=");
		builder.append(favPublic);
		builder.append(", updateBy=");
		builder.append(updateBy);
		builder.append(", favDesc=");
		builder.append(favDesc);
		builder.append(", backToHealthWidget=");
		builder.append(backToHealthWidget);
		builder.append(", parameteriazationMode=");
		builder.append(parameteriazationMode);
		builder.append(", includeCurrentData=");
		builder.append(includeCurrentData);
		builder.append(", running=");
		builder.append(running);
		builder.append(", isShowDiscontinuedGraphs=");
		builder.append(isShowDiscontinuedGraphs);
		builder.append(", ruleType=");
		builder.append(ruleType);
		builder.append(", globalRuleInfo=");
		builder.append(globalRuleInfo);
		builder.append(", relatedMetricsRuleInfo=");
		builder.append(relatedMetricsRuleInfo);
		builder.append("]");
		return builder.toString();
	}
	
}
