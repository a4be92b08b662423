/*
 * Carries the display and rule settings of a system-health dashboard widget as a mutable bean that
 * Jackson can bind. It has the implicit no-argument constructor, paired getters and setters, and a
 * toString for logging. Setters store what they receive without checks, and getters hand back the
 * same values. Two fields hold HealthWidgetSeverityDef and HealthWidgetRuleInfo objects, which are
 * kept by reference and printed through their own toString. The style flags and font settings come
 * in separate sets, a plain one and one marked Caption or display, and nothing here links one set
 * to the other.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.webdashboard.favorite.core.HealthWidgetRuleInfo;
import com.dorrerio.webdashboard.favorite.core.HealthWidgetSeverityDef;
import com.fasterxml.jackson.annotation.JsonAlias;

public class DashboardWidgetTypeSystemHealthConfig 
{
	private String dataAttrName;
	private String dataImgName;
	private String bgColor;
	private String fontColor;
	private String prefix;
	private String suffix;
	private boolean showIcon;
	private boolean showTitleBar;
	private String decimalConverter;
	
	/**
	 * Both nested objects start as null and stay null until their setters are called. Code that
	 * reads them must handle that case, and toString prints them as the text null.
	 */
	private HealthWidgetSeverityDef healthWidgetSeverityDef = null;
	private HealthWidgetRuleInfo healthWidgetRuleInfo =null;
	/**
	 * Unlike the other String fields, severity starts non-null. A fresh instance therefore prints
	 * severity= with nothing after it, rather than severity=null.
	 */
	private String severity = "";
	private String iconColor;
	/**
	 * The is prefix on this field does not reach the JSON name. Jackson takes the property name
	 * from isGraphNameOnTop() and setGraphNameOnTop(), which yields graphNameOnTop.
	 */
	private boolean isGraphNameOnTop = false;
	private String statusFontFamily;
	private String valueFontFamily;
	private boolean boldCaption;
	private boolean italicCaption;
	private boolean underlineCaption;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private String fontFamily;
	/**
	 * Font sizes are kept as Strings, so any unit text in them passes through untouched, and
	 * nothing here parses or checks them.
	 */
	private String fontSize;
	private String displayFontFamily;
	private String displayFontSize;
	
	public String getDataAttrName() {
		return dataAttrName;
	}

	public void setDataAttrName(String dataAttrName) {
		this.dataAttrName = dataAttrName;
	}

	public String getDataImgName() {
		return dataImgName;
	}

	public void setDataImgName(String dataImgName) {
		this.dataImgName = dataImgName;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public boolean isShowIcon() {
		return showIcon;
	}

	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}
	
	public boolean isShowTitleBar() {
		return showTitleBar;
	}

	public void setShowTitleBar(boolean showTitleBar) {
		this.showTitleBar = showTitleBar;
	}

	public String getDecimalConverter() {
		return decimalConverter;
	}

	public void setDecimalConverter(String decimalConverter) {
		this.decimalConverter = decimalConverter;
	}

	/**
	 * Returns the held object itself, so changes made to it through this getter alter this config
	 * as well.
	 */
	public HealthWidgetSeverityDef getHealthWidgetSeverityDef()
    {
	  return healthWidgetSeverityDef;
	}

	public void setHealthWidgetSeverityDef(HealthWidgetSeverityDef healthWidgetSeverityDef)
    {
	  this.healthWidgetSeverityDef = healthWidgetSeverityDef;
	}

	public HealthWidgetRuleInfo getHealthWidgetRuleInfo()
    {
	  return healthWidgetRuleInfo;
	}

	public void setHealthWidgetRuleInfo(HealthWidgetRuleInfo healthWidgetRuleInfo)
    {
	  this.healthWidgetRuleInfo = healthWidgetRuleInfo;
	}

	public String getSeverity()
    {
	  return severity;
	}

	public void setSeverity(String severity)
    {
	  this.severity = severity;
	}

	public boolean isGraphNameOnTop() {
		return isGraphNameOnTop;
	}
	
	/**
	 * The alias lets incoming JSON use the key isGraphNameOnTop as well as graphNameOnTop. It
	 * affects reading only, so serialized output still uses graphNameOnTop.
	 */
	@JsonAlias("isGraphNameOnTop")
	public void setGraphNameOnTop(boolean isGraphNameOnTop) {
		this.isGraphNameOnTop = isGraphNameOnTop;
	}
	
	
	public String getStatusFontFamily() {
		return statusFontFamily;
	}

	public void setStatusFontFamily(String statusFontFamily) {
		this.statusFontFamily = statusFontFamily;
	}

	public String getValueFontFamily() {
		return valueFontFamily;
	}

	public void setValueFontFamily(String valueFontFamily) {
		this.valueFontFamily = valueFontFamily;
	}

	public boolean isBoldCaption() {
		return boldCaption;
	}

	public void setBoldCaption(boolean boldCaption) {
		this.boldCaption = boldCaption;
	}

	public boolean isItalicCaption() {
		return italicCaption;
	}

	public void setItalicCaption(boolean italicCaption) {
		this.italicCaption = italicCaption;
	}

	public boolean isUnderlineCaption() {
		return underlineCaption;
	}

	public void setUnderlineCaption(boolean underlineCaption) {
		this.underlineCaption = underlineCaption;
	}
	
	public String getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}
    
	public String getDisplayFontFamily() {
		return displayFontFamily;
	}

	public void setDisplayFontFamily(String displayFontFamily) {
		this.displayFontFamily = displayFontFamily;
	}

	public String getDisplayFontSize() {
		return displayFontSize;
	}

	public void setDisplayFontSize(String displayFontSize) {
		this.displayFontSize = displayFontSize;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}
	
    public String getFontSize() {
		return fontSize;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}

	/**
	 * Appends the fields mostly in declaration order, except that fontSize and iconColor are moved
	 * to the end. Nested objects go through StringBuilder.append(Object), which uses their
	 * toString or prints null. For example, a fresh instance yields text starting
	 * DashboardWidgetTypeSystemHealthConfig [dataAttrName=null, dataImgName=null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DashboardWidgetTypeSystemHealthConfig [dataAttrName=");
		builder.append(dataAttrName);
		builder.append(", dataImgName=");
		builder.append(dataImgName);
		builder.append(", bgColor=");
		builder.append(bgColor);
		builder.append(", fontColor=");
		builder.append(fontColor);
		builder.append(", prefix=");
		builder.append(prefix);
		builder.append(", suffix=");
		builder.append(suffix);
		builder.append(", showIcon=");
		builder.append(showIcon);
		builder.append(", showTitleBar=");
		builder.append(showTitleBar);
		builder.append(", decimalConverter=");
		builder.append(decimalConverter);
		builder.append(", healthWidgetSeverityDef=");
		builder.append(healthWidgetSeverityDef);
		builder.append(", healthWidgetRuleInfo=");
		builder.append(healthWidgetRuleInfo);
		builder.append(", severity=");
		builder.append(severity);
		builder.append(", isGraphNameOnTop=");
		builder.append(isGraphNameOnTop);
		builder.append(", statusFontFamily=");
		builder.append(statusFontFamily);
		builder.append(", valueFontFamily=");
		builder.append(valueFontFamily);
		builder.append(", boldCaption=");
		builder.append(boldCaption);
		builder.append(", italicCaption=");
		builder.append(italicCaption);
		builder.append(", underlineCaption=");
		builder.append(underlineCaption);
		builder.append(", bold=");
		builder.append(bold);
		builder.append(", italic=");
		builder.append(italic);
		builder.append(", underline=");
		builder.append(underline);
		builder.append(", fontFamily=");
		builder.append(fontFamily);
		builder.append(", displayFontFamily=");
		builder.append(displayFontFamily);
		builder.append(", displayFontSize=");
		builder.append(displayFontSize);
		builder.append(", fontSize=");
		builder.append(fontSize);
		builder.append(", iconColor=");
		builder.append(iconColor);
		builder.append("]");
		return builder.toString();
	}	
	
}
