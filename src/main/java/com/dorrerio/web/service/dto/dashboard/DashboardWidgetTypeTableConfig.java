/*
 * Holds a table widget's display settings as a plain mutable bean: grid switches and sizes, column
 * definitions, text, colour and icon styling, apdex, percentage and threshold options, prefix and
 * suffix text, and a nested health-severity object. Each field is read and written only through
 * its own getter and setter. There is no validation, parsing or default beyond Java's, so a new
 * instance has each reference field null, each boolean false and thresholdValue 0. Lists, arrays
 * and nested objects are stored and returned by reference, never copied. toString is the one
 * method that reads all fields together, printing them in declaration order.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.Arrays;
import java.util.List;

public class DashboardWidgetTypeTableConfig 
{
	 /**
	  * These grid switches are Strings rather than booleans, so whatever text a caller supplies,
	  * such as "true" or "false", is stored and handed back unchanged. Nothing in this class
	  * parses or checks it, and an unset switch reads as null.
	  */
	 private String enableSorting; 
	 private String enableColumnResizing;
	 private String enableFiltering; 
	 private String enableGridMenu;
	 private String showGridFooter;
	 private String showColumnFooter;
	 private String fastWatch;
	 /**
	  * Row and table heights are also kept as text, so any unit or number format is left to the
	  * code that reads them.
	  */
	 private String rowHeight; 
	 private String tableHeight; 
	 private String tableType; 
	 /**
	  * setCols keeps the caller's list itself, so adding or removing columns in that list
	  * afterwards changes this config too; the field is null until set.
	  */
	 private List<DashboardWidgetTypeTableColumnDef> cols;
	 private String bgColor;
	 /**
	  * Reachable only through getDecimalFormatter and setDecimalFormatter, so code that maps this
	  * class by accessor names sees a property called decimalFormatter, while toString labels it
	  * format.
	  */
	 private String format;
	 /**
	  * Like every boolean field here, these style flags start false until their setters are
	  * called.
	  */
	 private boolean underline;
	 private boolean italic;
	 private boolean bold;
	 private boolean iconSelected;
	 private String displayWidgetFontColor;
	 private String iconColor;
	 private String displayWidgetFontFamily;
	 private boolean showRankScore;
	 private boolean showApdexCheck;
	 /**
	  * Kept by reference and null until set, so readers must allow for null as well as an empty
	  * list.
	  */
	 private List<String> selectedMetricsForApdex;
	 private String showMetricInOptionValue;
	 private boolean showPercentage;
	 /**
	  * A long with no initializer, so a threshold that was never set reads as 0, the same as one
	  * set to 0.
	  */
	 private long thresholdValue;
	 /**
	  * The type is named tableHeaders, lower-case as it stands; the value is held by reference and
	  * printed through its own toString.
	  */
	 private tableHeaders headers;
	 private boolean colorByAlertRule;
	 private boolean showColorOntableCell;
	 private String dataValueFontFamily;
	 /**
	  * The two options arrays are the only array fields, and toString prints them with
	  * Arrays.toString so that their contents, not the array identity, appear.
	  */
	 private String[] dataValueFontFamilyOptions;
	 private String tableDataValuefontSize;
	 private String prefix;
	 private String suffix;
	 private String prefixSuffixFontFamily;
	 private String prefixSuffixFontSize;
	 private String[] prefixSuffixFontFamilyOptions;
	 private boolean colorByThreshold;
	 /**
	  * Null until setTableWidgetHealthSeverityDTO is called.
	  */
	 private TableWidgetHealthSeverityDTO tableWidgetHealthSeverityDTO;
	 
	 public String getDataValueFontFamily() {
	        return dataValueFontFamily;
	 }

	 public void setDataValueFontFamily(String dataValueFontFamily) {
        this.dataValueFontFamily = dataValueFontFamily;
	 }

	 /**
	  * Returns the stored array itself, so writing into the result changes this config; the setter
	  * likewise keeps the caller's array.
	  */
	 public String[] getDataValueFontFamilyOptions() {
	        return dataValueFontFamilyOptions;
	 }

	 public void setDataValueFontFamilyOptions(String[] dataValueFontFamilyOptions) {
        this.dataValueFontFamilyOptions = dataValueFontFamilyOptions;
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

	public void setPrefixSuffixFontFamilyOptions(String[] prefixSuffixFontFamilyOptions) {
		this.prefixSuffixFontFamilyOptions = prefixSuffixFontFamilyOptions;
	}
	
	public String getEnableSorting() {
		return enableSorting;
	}

	public void setEnableSorting(String enableSorting) {
		this.enableSorting = enableSorting;
	}


	public String getEnableColumnResizing() {
		return enableColumnResizing;
	}


	public void setEnableColumnResizing(String enableColumnResizing) {
		this.enableColumnResizing = enableColumnResizing;
	}


	public String getEnableFiltering() {
		return enableFiltering;
	}


	public void setEnableFiltering(String enableFiltering) {
		this.enableFiltering = enableFiltering;
	}


	public String getEnableGridMenu() {
		return enableGridMenu;
	}


	public void setEnableGridMenu(String enableGridMenu) {
		this.enableGridMenu = enableGridMenu;
	}


	public String getShowGridFooter() {
		return showGridFooter;
	}


	public void setShowGridFooter(String showGridFooter) {
		this.showGridFooter = showGridFooter;
	}


	public String getShowColumnFooter() {
		return showColumnFooter;
	}


	public void setShowColumnFooter(String showColumnFooter) {
		this.showColumnFooter = showColumnFooter;
	}


	public String getFastWatch() {
		return fastWatch;
	}


	public void setFastWatch(String fastWatch) {
		this.fastWatch = fastWatch;
	}


	public String getRowHeight() {
		return rowHeight;
	}


	public void setRowHeight(String rowHeight) {
		this.rowHeight = rowHeight;
	}


	public String getTableHeight() {
		return tableHeight;
	}


	public void setTableHeight(String tableHeight) {
		this.tableHeight = tableHeight;
	}


	public String getTableType() {
		return tableType;
	}


	public void setTableType(String tableType) {
		this.tableType = tableType;
	}


	public List<DashboardWidgetTypeTableColumnDef> getCols() {
		return cols;
	}


	public void setCols(List<DashboardWidgetTypeTableColumnDef> cols) {
		this.cols = cols;
	}


	public String getBgColor() {
		return bgColor;
	}


	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

    /**
     * Accessor pair for the format field under a different name; it returns and stores the value
     * unchanged.
     */
    public String getDecimalFormatter() {
        return format;
    }
    
    public void setDecimalFormatter(String format) {
        this.format = format;
    }


	public boolean isUnderline() {
		return underline;
	}


	public void setUnderline(boolean underline) {
		this.underline = underline;
	}


	public boolean isItalic() {
		return italic;
	}


	public void setItalic(boolean italic) {
		this.italic = italic;
	}


	public boolean isBold() {
		return bold;
	}


	public void setBold(boolean bold) {
		this.bold = bold;
	}
	
	


	public boolean isIconSelected() {
		return iconSelected;
	}
 

	public void setIconSelected(boolean iconSelected) {
		this.iconSelected = iconSelected;
	}


	public String getDisplayWidgetFontColor() {
		return displayWidgetFontColor;
	}


	public void setDisplayWidgetFontColor(String displayWidgetFontColor) {
		this.displayWidgetFontColor = displayWidgetFontColor;
	}


	public String getIconColor() {
		return iconColor;
	}


	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}


	public String getDisplayWidgetFontFamily() {
		return displayWidgetFontFamily;
	}


	public void setDisplayWidgetFontFamily(String displayWidgetFontFamily) {
		this.displayWidgetFontFamily = displayWidgetFontFamily;
	}


	public boolean isShowRankScore() {
		return showRankScore;
	}


	public void setShowRankScore(boolean showRankScore) {
		this.showRankScore = showRankScore;
	}


	public boolean isShowApdexCheck() {
		return showApdexCheck;
	}


	public void setShowApdexCheck(boolean showApdexCheck) {
		this.showApdexCheck = showApdexCheck;
	}


	public List<String> getSelectedMetricsForApdex() {
		return selectedMetricsForApdex;
	}


	public void setSelectedMetricsForApdex(List<String> selectedMetricsForApdex) {
		this.selectedMetricsForApdex = selectedMetricsForApdex;
	}


	public String getShowMetricInOptionValue() {
		return showMetricInOptionValue;
	}


	public void setShowMetricInOptionValue(String showMetricInOptionValue) {
		this.showMetricInOptionValue = showMetricInOptionValue;
	}


	public boolean isShowPercentage() {
		return showPercentage;
	}


	public void setShowPercentage(boolean showPercentage) {
		this.showPercentage = showPercentage;
	}


	
 

	/**
	 * Returns 0 on a fresh instance, since the field has no initializer.
	 */
	public long getThresholdValue() {
		return thresholdValue;
	}


	public void setThresholdValue(long thresholdValue) {
		this.thresholdValue = thresholdValue;
	}


	public tableHeaders getHeaders() {
		return headers;
	}


	public void setHeaders(tableHeaders headers) {
		this.headers = headers;
	}
	
	
	public boolean isColorByAlertRule() {
		return colorByAlertRule;
	}

	public void setColorByAlertRule(boolean colorByAlertRule) {
		this.colorByAlertRule = colorByAlertRule;
	}

	public boolean isShowColorOntableCell() {
		return showColorOntableCell;
	}

	public void setShowColorOntableCell(boolean showColorOntableCell) {
		this.showColorOntableCell = showColorOntableCell;
	}
	
	
	 public String getTableDataValuefontSize() {
		 return tableDataValuefontSize;
	 }
	 
	 public void setTableDataValuefontSize(String tableDataValuefontSize) {
		 this.tableDataValuefontSize = tableDataValuefontSize;
	 }
	 
	 public boolean isColorByThreshold() {
	        return colorByThreshold;
	    }


    public void setColorByThreshold(boolean colorByThreshold) {
        this.colorByThreshold  = colorByThreshold;
    }

 
	 public TableWidgetHealthSeverityDTO getTableWidgetHealthSeverityDTO() {
	        return tableWidgetHealthSeverityDTO;
	    }

	    public void setTableWidgetHealthSeverityDTO(TableWidgetHealthSeverityDTO tableWidgetHealthSeverityDTO) {
	        this.tableWidgetHealthSeverityDTO = tableWidgetHealthSeverityDTO;
	    }


	@Override
	public String toString() {
		// Builds the text in one StringBuilder, appending a fixed label before each field, and
		// null references come out as "null". A fresh instance therefore starts
		// "DashboardWidgetTypeTableConfig [enableSorting=null, enableColumnResizing=null" and
		// further on shows "underline=false" and "thresholdValue=0".
		StringBuilder builder = new StringBuilder();
		builder.append("DashboardWidgetTypeTableConfig [enableSorting=");
		builder.append(enableSorting);
		builder.append(", enableColumnResizing=");
		builder.append(enableColumnResizing);
		builder.append(", enableFiltering=");
		builder.append(enableFiltering);
		builder.append(", enableGridMenu=");
		builder.append(enableGridMenu);
		builder.append(", showGridFooter=");
		builder.append(showGridFooter);
		builder.append(", showColumnFooter=");
		builder.append(showColumnFooter);
		builder.append(", fastWatch=");
		builder.append(fastWatch);
		builder.append(", rowHeight=");
		builder.append(rowHeight);
		builder.append(", tableHeight=");
		builder.append(tableHeight);
		builder.append(", tableType=");
		builder.append(tableType);
		builder.append(", cols=");
		// Printed through the list's own toString, which prints each column definition by its
		// toString.
		builder.append(cols);
		builder.append(", bgColor=");
		builder.append(bgColor);
		builder.append(", format=");
		builder.append(format);
		builder.append(", underline=");
		builder.append(underline);
		builder.append(", italic=");
		builder.append(italic);
		builder.append(", bold=");
		builder.append(bold);
		builder.append(", iconSelected=");
		builder.append(iconSelected);
		builder.append(", displayWidgetFontColor=");
		builder.append(displayWidgetFontColor);
		builder.append(", iconColor=");
		builder.append(iconColor);
		builder.append(", displayWidgetFontFamily=");
		builder.append(displayWidgetFontFamily);
		builder.append(", showRankScore=");
		builder.append(showRankScore);
		builder.append(", showApdexCheck=");
		builder.append(showApdexCheck);
		builder.append(", selectedMetricsForApdex=");
		builder.append(selectedMetricsForApdex);
		builder.append(", showMetricInOptionValue=");
		builder.append(showMetricInOptionValue);
		builder.append(", showPercentage=");
		builder.append(showPercentage);
		builder.append(", thresholdValue=");
		builder.append(thresholdValue);
		builder.append(", headers=");
		builder.append(headers);
		builder.append(", colorByAlertRule=");
		builder.append(colorByAlertRule);
		builder.append(", showColorOntableCell=");
		builder.append(showColorOntableCell);
		builder.append(", dataValueFontFamily=");
		builder.append(dataValueFontFamily);
		builder.append(", dataValueFontFamilyOptions=");
		// Arrays.toString prints the elements, so {"serif", "monospace"} becomes "[serif,
		// monospace]" and a null array becomes "null". Appending the array directly would print
		// only its type and hash code.
		builder.append(Arrays.toString(dataValueFontFamilyOptions));
		builder.append(", tableDataValuefontSize=");
		builder.append(tableDataValuefontSize);
		builder.append(", prefix=");
		builder.append(prefix);
		builder.append(", suffix=");
		builder.append(suffix);
		builder.append(", prefixSuffixFontFamily=");
		builder.append(prefixSuffixFontFamily);
		builder.append(", prefixSuffixFontSize=");
		builder.append(prefixSuffixFontSize);
		builder.append(", prefixSuffixFontFamilyOptions=");
		builder.append(Arrays.toString(prefixSuffixFontFamilyOptions));
		builder.append(", colorByThreshold=");
		builder.append(colorByThreshold);
		builder.append(", tableWidgetHealthSeverityDTO=");
		// The nested severity object goes last, printed by its own toString or as "null" when
		// unset.
		builder.append(tableWidgetHealthSeverityDTO);
		builder.append("]");
		return builder.toString();
	}
	
	
	 
}
