/*
 * Carries the display and data settings of one widget as a plain mutable bean. Each value lives in
 * a private field that is read and written only through its own getter and setter, with no checks,
 * conversions or links between fields. Callers may therefore set properties in any order, and any
 * value, including null, is stored as given. Nested settings come from three other types (a
 * severity definition, a health severity and a policy), all held by reference. toString turns most
 * of the fields into one bracketed name=value line.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.webdashboard.favorite.core.DataWidgetSeverityDef;

import java.util.Arrays;

/**
 * A new instance starts with every String, array and nested object null, every boolean false
 * except showTrendData, and countData at 0; nothing else is filled in until a caller uses the
 * setters.
 */
public class DashboardWidgetTypeDataConfig {
	
		/**
		 * Text values such as names, colours, prefix and suffix are kept exactly as passed; no
		 * getter trims them or swaps a null for a default.
		 */
		private String dataAttrName;
		private String dataDisplayName;
		private String dataImgName;
		private String bgColor;
		private String fontColor;
		private String prefix;
		private String suffix;
		
		/**
		 * Flags left unset stay false, the Java default for boolean fields.
		 */
		private boolean showIcon;
		private boolean showTitleBar;
		private String valueFontColor;
		
		private String textFontColor;                    
		/**
		 * Font sizes and families are plain strings, so no unit or format is checked here;
		 * whatever text a caller sets comes back from the getter unchanged.
		 */
		private String displayFontSize;                   				
		private String displayFontFamily; 		         				
		private String valueFontSize;                    				
		private String valueFontFamily;
		
		/**
		 * DataWidgetSeverityDef is imported from another package, while
		 * DataWidgetHealthSeverityDTO and PolicyDTO carry no import and so resolve to types in
		 * this same package.
		 */
		private DataWidgetSeverityDef dataWidgetSeverityDefDTO;
		private DataWidgetHealthSeverityDTO dataWidgetHealthSeverityDTO;
		
		private PolicyDTO countAndNanPolicy;
		
		
		/**
		 * Kept as text; this class never parses or applies it, so any check of its content falls
		 * to the code that reads it.
		 */
		private String decimalFormat;

		private String widgetBgColor;                    
		private String displayWidgetFontFamily;
		private String fontSize;
		/**
		 * The only field with an initializer: a fresh instance reports isShowTrendData() as true
		 * until setShowTrendData(false) is called, unlike every other flag here.
		 */
		private boolean showTrendData = true;
		private boolean bold;
		
		
		private String dataValueFontFamily;
		/**
		 * Option arrays are stored by reference, so a caller that changes an element of the array
		 * it passed in, or of the one a getter returned, changes this object's state as well.
		 */
		private String[] dataValueFontFamilyOptions;
		
		private boolean enabledPrefix;
		private boolean enabledSuffix;
		
		private String prefixSuffixFontFamily;
		private String prefixSuffixFontSize;
		/**
		 * The brackets after the name declare the same String[] type as the form used on
		 * dataValueFontFamilyOptions, which is why the getter and setter below use String[].
		 */
		private String prefixSuffixFontFamilyOptions[];
		
		private String dataCaptionName;
		private boolean enableDataCaption;
		private String dataCaptionFontfamily;
		private String dataCaptionFontSize;
		
		private String dataCaptionFontFamilyOptions[];
		private boolean showMetricName;
		private boolean italic;
		private boolean underline;
		
		private boolean enableHealthIndication;

		private boolean enabledData;		
		
		/**
		 * Defaults to 0; the setter accepts any int, negative included, with no range check.
		 */
		private int countData;
		private String titleBackgroundColor;
		private String dataWidgetBackgroundColor;
		
	
		private String titleAlign;				
		/**
		 * The showRollup accessors come before the field they use; Java lets members refer to
		 * fields declared later in the class body, so the order has no effect.
		 */
		public boolean isShowRollup() {
			return showRollup;
		}

		public void setShowRollup(boolean showRollup) {
			this.showRollup = showRollup;
		}


		/**
		 * Defaults to false; its accessors are declared above.
		 */
		private boolean showRollup;
		
		public String getTitleBackgroundColor() {
			return titleBackgroundColor;
		}

		public void setTitleBackgroundColor(String titleBackgroundColor) {
			this.titleBackgroundColor = titleBackgroundColor;
		}

		public String getDataWidgetBackgroundColor() {
			return dataWidgetBackgroundColor;
		}

		public void setDataWidgetBackgroundColor(String dataWidgetBackgroundColor) {
			this.dataWidgetBackgroundColor = dataWidgetBackgroundColor;
		}

		public String getTitleAlign() {
			return titleAlign;
		}

		/**
		 * Any string is accepted; no set of allowed alignments is enforced here.
		 */
		public void setTitleAlign(String titleAlign) {
			this.titleAlign = titleAlign;
		}

		public String getDataAttrName() {
			return dataAttrName;
		}
		public void setDataAttrName(String dataAttrName) {
			this.dataAttrName = dataAttrName;
		}
		public String getDataDisplayName() {
			return dataDisplayName;
		}
		public void setDataDisplayName(String dataDisplayName) {
			this.dataDisplayName = dataDisplayName;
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



		/**
		 * Stores the prefix whether or not enabledPrefix is true; the two are independent, so
		 * turning the flag off leaves the text in place.
		 */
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
		public String getValueFontColor() {
			return valueFontColor;
		}
		public void setValueFontColor(String valueFontColor) {
			this.valueFontColor = valueFontColor;
		}

		public String getTextFontColor() {
			return textFontColor;
		}

		public void setTextFontColor(String textFontColor) {
			this.textFontColor = textFontColor;
		}

		public String getDisplayFontSize() {
			return displayFontSize;
		}

		public void setDisplayFontSize(String displayFontSize) {
			this.displayFontSize = displayFontSize;
		}

		public String getDisplayFontFamily() {
			return displayFontFamily;
		}

		public void setDisplayFontFamily(String displayFontFamily) {
			this.displayFontFamily = displayFontFamily;
		}

		public String getValueFontSize() {
			return valueFontSize;
		}

		public void setValueFontSize(String valueFontSize) {
			this.valueFontSize = valueFontSize;
		}

		public String getValueFontFamily() {
			return valueFontFamily;
		}

		public void setValueFontFamily(String valueFontFamily) {
			this.valueFontFamily = valueFontFamily;
		}

		/**
		 * The severity definition's setter appears further down, after the decimalFormat pair;
		 * this getter hands back the stored reference itself.
		 */
		public DataWidgetSeverityDef getDataWidgetSeverityDefDTO() {
			return dataWidgetSeverityDefDTO;
		}
		
		
		public String getDecimalFormat() {
			return decimalFormat;
		}

		public void setDecimalFormat(String decimalFormat) {
			this.decimalFormat = decimalFormat;
		}

		public void setDataWidgetSeverityDefDTO(
				DataWidgetSeverityDef dataWidgetSeverityDefDTO) {
			this.dataWidgetSeverityDefDTO = dataWidgetSeverityDefDTO;
		}

		public String getWidgetBgColor() {
			return widgetBgColor;
		}

		public void setWidgetBgColor(String widgetBgColor) {
			this.widgetBgColor = widgetBgColor;
		}

		

		public boolean isBold() {
			return bold;
		}

		public void setBold(boolean bold) {
			this.bold = bold;
		}

		public String getDisplayWidgetFontFamily() {
			return displayWidgetFontFamily;
		}

		public void setDisplayWidgetFontFamily(String displayWidgetFontFamily) {
			this.displayWidgetFontFamily = displayWidgetFontFamily;
		}

		public String getFontSize() {
			return fontSize;
		}

		public void setFontSize(String fontSize) {
			this.fontSize = fontSize;
		}

		public boolean isShowTrendData() {
			return showTrendData;
		}

		public void setShowTrendData(boolean showTrendData) {
			this.showTrendData = showTrendData;
		}

		/**
		 * Returns the stored health severity object by reference, or null if the setter was never
		 * called.
		 */
		public DataWidgetHealthSeverityDTO getDataWidgetHealthSeverityDTO() {
			return dataWidgetHealthSeverityDTO;
		}

		public void setDataWidgetHealthSeverityDTO(
				DataWidgetHealthSeverityDTO dataWidgetHealthSeverityDTO) {
			this.dataWidgetHealthSeverityDTO = dataWidgetHealthSeverityDTO;
		}

		public String getDataValueFontFamily() {
			return dataValueFontFamily;
		}

		public void setDataValueFontFamily(String dataValueFontFamily) {
			this.dataValueFontFamily = dataValueFontFamily;
		}

		/**
		 * Returns the same array instance that was set, not a copy.
		 */
		public String[] getDataValueFontFamilyOptions() {
			return dataValueFontFamilyOptions;
		}

		public void setDataValueFontFamilyOptions(String[] dataValueFontFamilyOptions) {
			this.dataValueFontFamilyOptions = dataValueFontFamilyOptions;
		}

		public boolean isEnabledPrefix() {
			return enabledPrefix;
		}

		public void setEnabledPrefix(boolean enabledPrefix) {
			this.enabledPrefix = enabledPrefix;
		}

		public boolean isEnabledSuffix() {
			return enabledSuffix;
		}

		public void setEnabledSuffix(boolean enabledSuffix) {
			this.enabledSuffix = enabledSuffix;
		}

		public String getPrefixSuffixFontFamily() {
			return prefixSuffixFontFamily;
		}

		public void setPrefixSuffixFontFamily(String prefixSuffixFontFamily) {
			this.prefixSuffixFontFamily = prefixSuffixFontFamily;
		}

		public String getPrefixSuffixFontSize() {
			return prefixSuffixFontSize;
		}

		public void setPrefixSuffixFontSize(String prefixSuffixFontSize) {
			this.prefixSuffixFontSize = prefixSuffixFontSize;
		}

		public String[] getPrefixSuffixFontFamilyOptions() {
			return prefixSuffixFontFamilyOptions;
		}

		public void setPrefixSuffixFontFamilyOptions(
				String[] prefixSuffixFontFamilyOptions) {
			this.prefixSuffixFontFamilyOptions = prefixSuffixFontFamilyOptions;
		}

		public String getDataCaptionName() {
			return dataCaptionName;
		}

		public void setDataCaptionName(String dataCaptionName) {
			this.dataCaptionName = dataCaptionName;
		}

		public boolean isEnableDataCaption() {
			return enableDataCaption;
		}

		/**
		 * Toggling the flag does not clear dataCaptionName or its font settings.
		 */
		public void setEnableDataCaption(boolean enableDataCaption) {
			this.enableDataCaption = enableDataCaption;
		}

		public String getDataCaptionFontfamily() {
			return dataCaptionFontfamily;
		}

		public void setDataCaptionFontfamily(String dataCaptionFontfamily) {
			this.dataCaptionFontfamily = dataCaptionFontfamily;
		}

		public String getDataCaptionFontSize() {
			return dataCaptionFontSize;
		}

		public void setDataCaptionFontSize(String dataCaptionFontSize) {
			this.dataCaptionFontSize = dataCaptionFontSize;
		}

		public String[] getDataCaptionFontFamilyOptions() {
			return dataCaptionFontFamilyOptions;
		}

		public void setDataCaptionFontFamilyOptions(String[] dataCaptionFontFamilyOptions) {
			this.dataCaptionFontFamilyOptions = dataCaptionFontFamilyOptions;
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

		public boolean isEnableHealthIndication() {
			return enableHealthIndication;
		}

		/**
		 * Changing this flag leaves dataWidgetHealthSeverityDTO as it was; the two are set
		 * separately.
		 */
		public void setEnableHealthIndication(boolean enableHealthIndication) {
			this.enableHealthIndication = enableHealthIndication;
		}

		/**
		 * Returns the policy object held for this widget, or null by default.
		 */
		public PolicyDTO getCountAndNanPolicy() {
			return countAndNanPolicy;
		}

		public void setCountAndNanPolicy(PolicyDTO countAndNanPolicy) {
			this.countAndNanPolicy = countAndNanPolicy;
		}

		public boolean isShowMetricName() {
			return showMetricName;
		}

		public void setShowMetricName(boolean showMetricName) {
			this.showMetricName = showMetricName;
		}

		public boolean isEnabledData() {
			return enabledData;
		}

		public void setEnabledData(boolean enabledData) {
			this.enabledData = enabledData;
		}

		public int getCountData() {
			return countData;
		}

		public void setCountData(int countData) {
			this.countData = countData;
		}

		/**
		 * Builds the text field by field in declaration order up to countData, appending Strings
		 * and nested objects through StringBuilder.append, which writes "null" for a null
		 * reference, and booleans and the int as their literal values.
		 */
		@Override
		public String toString() {
			final StringBuilder builder = new StringBuilder();
			// For a new instance the output begins "DashboardWidgetTypeDataConfig
			// [dataAttrName=null, dataDisplayName=null" and later shows showTrendData=true and
			// countData=0.
			builder.append("DashboardWidgetTypeDataConfig [dataAttrName=");
			builder.append(dataAttrName);
			builder.append(", dataDisplayName=");
			builder.append(dataDisplayName);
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
			builder.append(", valueFontColor=");
			builder.append(valueFontColor);
			builder.append(", textFontColor=");
			builder.append(textFontColor);
			builder.append(", displayFontSize=");
			builder.append(displayFontSize);
			builder.append(", displayFontFamily=");
			builder.append(displayFontFamily);
			builder.append(", valueFontSize=");
			builder.append(valueFontSize);
			builder.append(", valueFontFamily=");
			builder.append(valueFontFamily);
			builder.append(", dataWidgetSeverityDefDTO=");
			// Nested objects contribute whatever their own toString returns.
			builder.append(dataWidgetSeverityDefDTO);
			builder.append(", dataWidgetHealthSeverityDTO=");
			builder.append(dataWidgetHealthSeverityDTO);
			builder.append(", decimalFormat=");
			builder.append(decimalFormat);
			builder.append(", widgetBgColor=");
			builder.append(widgetBgColor);
			builder.append(", displayWidgetFontFamily=");
			builder.append(displayWidgetFontFamily);
			builder.append(", fontSize=");
			builder.append(fontSize);
			builder.append(", showTrendData=");
			builder.append(showTrendData);
			builder.append(", bold=");
			builder.append(bold);
			builder.append(", dataValueFontFamily=");
			builder.append(dataValueFontFamily);
			builder.append(", dataValueFontFamilyOptions=");
			// Arrays go through Arrays.toString, which lists their elements, so {"a", "b"} becomes
			// "[a, b]" and a null array becomes "null"; appending the array itself would print
			// only its type and hash code.
			builder.append(Arrays.toString(dataValueFontFamilyOptions));
			builder.append(", enabledPrefix=");
			builder.append(enabledPrefix);
			builder.append(", enabledSuffix=");
			builder.append(enabledSuffix);
			builder.append(", prefixSuffixFontFamily=");
			builder.append(prefixSuffixFontFamily);
			builder.append(", prefixSuffixFontSize=");
			builder.append(prefixSuffixFontSize);
			builder.append(", prefixSuffixFontFamilyOptions=");
			builder.append(Arrays.toString(prefixSuffixFontFamilyOptions));
			builder.append(", dataCaptionName=");
			builder.append(dataCaptionName);
			builder.append(", enableDataCaption=");
			builder.append(enableDataCaption);
			builder.append(", dataCaptionFontfamily=");
			builder.append(dataCaptionFontfamily);
			builder.append(", dataCaptionFontSize=");
			builder.append(dataCaptionFontSize);
			builder.append(", dataCaptionFontFamilyOptions=");
			builder.append(Arrays.toString(dataCaptionFontFamilyOptions));
			builder.append(", showMetricName=");
			builder.append(showMetricName);
			builder.append(", italic=");
			builder.append(italic);
			builder.append(", underline=");
			builder.append(underline);
			builder.append(", enableHealthIndication=");
			builder.append(enableHealthIndication);
			builder.append(", countAndNanPolicy=");
			builder.append(countAndNanPolicy);
			builder.append(", enabledData=");
			builder.append(enabledData);
			builder.append(", countData=");
			builder.append(countData);
			// The closing bracket ends the list; titleBackgroundColor, dataWidgetBackgroundColor,
			// titleAlign and showRollup never appear, so a field added to the class shows up here
			// only if appended explicitly.
			builder.append("]");
			return builder.toString();
		}

}
