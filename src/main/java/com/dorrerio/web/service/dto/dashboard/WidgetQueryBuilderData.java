/*
 * Holds the inputs of a widget query as one mutable bean: a DBSourceDataDTO and lists of tables,
 * y-axis settings, where clauses, join values and order-by columns. It also holds single ColumnDTO
 * values for the time column, where, value and two join columns, plus two string arrays, two
 * option strings and a viewByEnable flag. Every reference field starts null and the flag starts
 * false. No accessor copies, checks or links one field to another, so any consistency between them
 * is left to callers.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.List;

public class WidgetQueryBuilderData {
	private DBSourceDataDTO dbSourceData;
	private List<TableListDTO> tableList;
	private List<YAxisSettingDataDTO> yAxisSettingData;
	private ColumnDTO xAxisTimeColumn;
	private List<WhereClauseDTO> whereClause;
	private List<JoinValuesDTO> joinValues;
	private List<ColumnDTO> orderBy;
	private boolean viewByEnable;
	private List<ColumnDTO> yAxisColumn;
	private ColumnDTO whereOptionValue;
	private ColumnDTO valueOptionValue;
	/**
	 * Both arrays are stored and returned by reference, so a caller that edits an array after
	 * setConditionChipValues or setYaxisChipValues also changes this object's contents.
	 */
	private String[] conditionChipValues;
	private String[] yaxisChipValues;
	private String operatorOptionValue;
	private String joinOptionValue;
	private ColumnDTO joinColumn1;
	private ColumnDTO joinColumn2;
	
	public ColumnDTO getJoinColumn1() {
		return joinColumn1;
	}

	public void setJoinColumn1(ColumnDTO joinColumn1) {
		this.joinColumn1 = joinColumn1;
	}

	public ColumnDTO getJoinColumn2() {
		return joinColumn2;
	}

	public void setJoinColumn2(ColumnDTO joinColumn2) {
		this.joinColumn2 = joinColumn2;
	}

	public ColumnDTO getWhereOptionValue() {
		return whereOptionValue;
	}

	public void setWhereOptionValue(ColumnDTO whereOptionValue) {
		this.whereOptionValue = whereOptionValue;
	}

	public ColumnDTO getValueOptionValue() {
		return valueOptionValue;
	}

	public void setValueOptionValue(ColumnDTO valueOptionValue) {
		this.valueOptionValue = valueOptionValue;
	}

	public String[] getConditionChipValues() {
		return conditionChipValues;
	}

	public void setConditionChipValues(String[] conditionChipValues) {
		this.conditionChipValues = conditionChipValues;
	}

	public String[] getYaxisChipValues() {
		return yaxisChipValues;
	}

	public void setYaxisChipValues(String[] yaxisChipValues) {
		this.yaxisChipValues = yaxisChipValues;
	}

	public String getOperatorOptionValue() {
		return operatorOptionValue;
	}

	public void setOperatorOptionValue(String operatorOptionValue) {
		this.operatorOptionValue = operatorOptionValue;
	}

	public String getJoinOptionValue() {
		return joinOptionValue;
	}

	public void setJoinOptionValue(String joinOptionValue) {
		this.joinOptionValue = joinOptionValue;
	}

	public DBSourceDataDTO getDbSourceData() {
		return dbSourceData;
	}
	public void setDbSourceData(DBSourceDataDTO dbSourceData) {
		this.dbSourceData = dbSourceData;
	}
	public List<TableListDTO> getTableList() {
		return tableList;
	}
	public void setTableList(List<TableListDTO> tableList) {
		this.tableList = tableList;
	}
	/**
	 * The accessor names capitalise the second letter, as in getYAxisSettingData and
	 * getXAxisTimeColumn, while the fields are yAxisSettingData and xAxisTimeColumn. Mappers that
	 * bind by field and mappers that bind by accessor can therefore see different property names.
	 */
	public List<YAxisSettingDataDTO> getYAxisSettingData() {
		return yAxisSettingData;
	}
	public void setYAxisSettingData(List<YAxisSettingDataDTO> yAxisSettingData) {
		this.yAxisSettingData = yAxisSettingData;
	}
	public ColumnDTO getXAxisTimeColumn() {
		return xAxisTimeColumn;
	}
	public void setXAxisTimeColumn(ColumnDTO xAxisTimeColumn) {
		this.xAxisTimeColumn = xAxisTimeColumn;
	}
	public List<WhereClauseDTO> getWhereClause() {
		return whereClause;
	}
	public void setWhereClause(List<WhereClauseDTO> whereClause) {
		this.whereClause = whereClause;
	}
	public List<JoinValuesDTO> getJoinValues() {
		return joinValues;
	}
	public void setJoinValues(List<JoinValuesDTO> joinValues) {
		this.joinValues = joinValues;
	}
	public List<ColumnDTO> getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(List<ColumnDTO> orderBy) {
		this.orderBy = orderBy;
	}
	/**
	 * The boolean reader is named getViewByEnable rather than isViewByEnable, so code that looks
	 * the property up by accessor name must use this form.
	 */
	public boolean getViewByEnable() {
		return viewByEnable;
	}
	public void setViewByEnable(boolean viewByEnable) {
		this.viewByEnable = viewByEnable;
	}
	public List<ColumnDTO> getYAxisColumn() {
		return yAxisColumn;
	}
	public void setYAxisColumn(List<ColumnDTO> yAxisColumn) {
		this.yAxisColumn = yAxisColumn;
	}
	
}
