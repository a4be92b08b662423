/*
 * Holds the settings for one metric series as a mutable bean: roll-up, aggregation, unit mask,
 * grouping, filter, formula and display fields. Each field is read and written through a getter
 * and setter pair that performs no checks. Defaults are set where the fields are declared, so a
 * new instance already has a source type of "TSDB", a single-zero roll-up array, three decimal
 * places and checked set to true. toString renders the fields as text, with arrays expanded
 * element by element.
 */
package com.dorrerio.tsdb.dto.data;

import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.GroupByTagsDTO;
import com.dorrerio.tsdb.dto.common.MetricHealthDTO;

import java.util.Arrays;
import java.util.List;

public class MetricOpSepc {
	
	/**
	 * Defaults to "TSDB". The setter accepts any string, null included.
	 */
	private String dataSourceType = "TSDB";
	/**
	 * Starts as a one-element array holding zero, not null or empty, so element 0 can be read
	 * without a length check until a setter replaces the array.
	 */
	private short[] rollUpBy = { 0 };
	private short autoRollUpValue = 0;  //Automatically set rollupBy
	private byte aggrType = 0;
	private byte aggrSubType = 0;
	private short unitMask = 0;
	/**
	 * Both group-by lists start null, not empty, so callers must null-check them before iterating.
	 */
	private List<GroupByTagsDTO> grpByTagCount = null;
	private List<GroupByTagsDTO> grpBySubCount = null;
	/**
	 * Defaults to three places. Being a byte, the value can be at most 127.
	 */
	private byte decimalPlaces = 3;
	private long aggrArg = 0;
	
	private MetricHealthDTO metricHealthVal = null;
	/**
	 * Starts as an empty array rather than null, so toString prints "[]" until a value is set.
	 */
	private int[] transformation = {};
	private Filter ft = null;
	
	private boolean checked = true;
	private String color = "";
	
	private boolean derived = false;
	/**
	 * formula, disabled and skipData have no initializer, so they start as null, false and false.
	 */
	private String formula;
	private boolean disabled;
	private boolean skipData;
	private String alias = "";
	private String cT = "spline";
	
	public String getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes the caller makes are visible through
	 * this object.
	 */
	public short[] getRollUpBy() {
		return rollUpBy;
	}

	/**
	 * Keeps the caller's array by reference. If null is passed, toString prints "null" for this
	 * field.
	 */
	public void setRollUpBy(short[] rollUpBy) {
		this.rollUpBy = rollUpBy;
	}

	public short getAutoRollUpValue() {
		return autoRollUpValue;
	}

	public void setAutoRollUpValue(short autoRollUpValue) {
		this.autoRollUpValue = autoRollUpValue;
	}

	public byte getAggrType() {
		return aggrType;
	}

	public void setAggrType(byte aggrType) {
		this.aggrType = aggrType;
	}

	
	
	public byte getAggrSubType() {
		return aggrSubType;
	}

	public void setAggrSubType(byte aggrSubType) {
		this.aggrSubType = aggrSubType;
	}

	public short getUnitMask() {
		return unitMask;
	}

	public void setUnitMask(short unitMask) {
		this.unitMask = unitMask;
	}

	public byte getDecimalPlaces() {
		return decimalPlaces;
	}

	public void setDecimalPlaces(byte decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}
	
	public long getAggrArg() {
		return aggrArg;
	}

	public void setAggrArg(long aggrArg) {
		this.aggrArg = aggrArg;
	}

	/**
	 * Returns the stored list itself, which may be null.
	 */
	public List<GroupByTagsDTO> getGrpByTagCount() {
		return grpByTagCount ;
	}

	public void setGrpByTagCount(List<GroupByTagsDTO> grpByTagCount) {
		this.grpByTagCount = grpByTagCount;
	}

	public List<GroupByTagsDTO> getGrpBySubCount() {
		return grpBySubCount;
	}

	public void setGrpBySubCount(List<GroupByTagsDTO> grpBySubCount) {
		this.grpBySubCount = grpBySubCount;
	}

	public MetricHealthDTO getMetricHealthVal() {
		return metricHealthVal;
	}

	public void setMetricHealthVal(MetricHealthDTO metricHealthVal) {
		this.metricHealthVal = metricHealthVal;
	}

	public int[] getTransformation() {
		return transformation;
	}

	public void setTransformation(int[] transformation) {
		this.transformation = transformation;
	}

	public Filter getFt() {
		return ft;
	}

	public void setFt(Filter ft) {
		this.ft = ft;
	}
	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getColor() {
		return color;
	}
	
	public void setColor(String color) {
		this.color = color;
	}


	public boolean isDerived() {
		return derived;
	}

	public void setDerived(boolean derived) {
		this.derived = derived;
	}

	public String getFormula() {
		return formula;
	}
	
	public void setFormula(String formula) {
		this.formula = formula;
	}
	
	
	
	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	

	public boolean isSkipData() {
		return skipData;
	}

	public void setSkipData(boolean skipData) {
		this.skipData = skipData;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getcT() {
		return cT;
	}

	public void setcT(String cT) {
		this.cT = cT;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MetricOpSepc [rollUpBy=");
		builder.append(Arrays.toString(rollUpBy));
		builder.append(", autoRollUpValue=");
		builder.append(autoRollUpValue);
		builder.append(", aggrType=");
		builder.append(aggrType);
		builder.append(", aggrSubType=");
		builder.append(aggrSubType);
		builder.append(", unitMask=");
		builder.append(unitMask);
		builder.append(", grpByTagCount=");
		builder.append(grpByTagCount);
		builder.append(", grpBySubCount=");
		builder.append(grpBySubCount);
		builder.append(", decimalPlaces=");
		builder.append(decimalPlaces);
		builder.append(", aggrArg=");
		builder.append(aggrArg);
		builder.append(", metricHealthVal=");
		builder.append(metricHealthVal);
		builder.append(", transformation=");
		builder.append(Arrays.toString(transformation));
		builder.append(", ft=");
		builder.append(ft);
		builder.append(", checked=");
		builder.append(checked);
		builder.append(", color=");
		builder.append(color);
		builder.append(", derived=");
		builder.append(derived);
		builder.append(", formula=");
		builder.append(formula);
		builder.append(", disabled=");
		builder.append(disabled);
		builder.append(", skipData=");
		builder.append(skipData);
		builder.append(", alias=");
		builder.append(alias);
		builder.append(", cT=");
		builder.append(cT);
		builder.append("]");
		return builder.toString();
	}

}
