/*
 * Holds one configuration setting: its name, current and in-use values with their minimum and
 * maximum, several flags, a source, a description and an update comment, plus a numeric timestamp
 * and a text one. All access goes through plain getters and setters with no checks, so nothing
 * enforces minimum ≤ value ≤ maximum.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import javax.persistence.Transient;

public class DBConfigData {

	private String name;
	private long value;
	private long minimum;
	private long maximum;
	private long valueInUse;
	/**
	 * isDynamic and isAdvance are ints, while isDefault through isDeprecated are Strings, so the
	 * two groups have to be read and compared differently.
	 */
	private int isDynamic;
	private int isAdvance;
	private long timestamp;
	/**
	 * The JPA Transient annotation excludes lpstimestamp from persistence mapping. It is the only
	 * annotated field in the class.
	 */
	@Transient
	private String lpstimestamp;
	private String source;
	private String isDefault;
	private String isModified;
	private String isAdjusted;
	private String isDeprecated;
	private String description;
	private String updateComment;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public long getMinimum() {
		return minimum;
	}

	public void setMinimum(long minimum) {
		this.minimum = minimum;
	}

	public long getMaximum() {
		return maximum;
	}

	public void setMaximum(long maximum) {
		this.maximum = maximum;
	}

	public long getValueInUse() {
		return valueInUse;
	}

	public String getLpstimestamp() {
		return lpstimestamp;
	}

	public void setLpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}

	public void setValueInUse(long valueInUse) {
		this.valueInUse = valueInUse;
	}

	public int getIsDynamic() {
		return isDynamic;
	}

	public void setIsDynamic(int isDynamic) {
		this.isDynamic = isDynamic;
	}

	public int getIsAdvance() {
		return isAdvance;
	}

	public void setIsAdvance(int isAdvance) {
		this.isAdvance = isAdvance;
	}

	/**
	 * The accessors are named TimeStamp while the field is timestamp, so bean tools expose the
	 * property as timeStamp.
	 */
	public long getTimeStamp() {
		return timestamp;
	}

	public void setTimeStamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getIsModified() {
		return isModified;
	}

	public void setIsModified(String isModified) {
		this.isModified = isModified;
	}

	public String getIsAdjusted() {
		return isAdjusted;
	}

	public void setIsAdjusted(String isAdjusted) {
		this.isAdjusted = isAdjusted;
	}

	public String getIsDeprecated() {
		return isDeprecated;
	}

	public void setIsDeprecated(String isDeprecated) {
		this.isDeprecated = isDeprecated;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUpdateComment() {
		return updateComment;
	}

	public void setUpdateComment(String updateComment) {
		this.updateComment = updateComment;
	}

	@Override
	public String toString() {
		// Prints the name, the four numeric values, isDynamic, isAdvance, source and timestamp. It
		// leaves out lpstimestamp, the String flags, description and updateComment.
		return "DBConfigData [name=" + name + ", value=" + value + ", minimum=" + minimum + ", maximum=" + maximum + ", valueInUse=" + valueInUse + ", isDynamic=" + isDynamic + ", isAdvance=" + isAdvance + ", source=" + source + ", timestamp=" + timestamp + "]";
	}
}
