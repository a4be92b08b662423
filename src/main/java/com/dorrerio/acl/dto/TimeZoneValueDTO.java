/*
 * Describes one time zone entry with a display value, an abb string, a zone id, an offset string
 * and a long time difference, all through plain accessors.
 */
package com.dorrerio.acl.dto;

public class TimeZoneValueDTO {
	private String value;
	private String abb;
	private String zoneId;
	/**
	 * The offset is kept as text and diffTimeStamp as a long. The setters do no parsing, so
	 * nothing keeps the two values consistent with each other.
	 */
	private String offset;
	private long diffTimeStamp;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAbb() {
		return abb;
	}

	public void setAbb(String abb) {
		this.abb = abb;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public long getDiffTimeStamp() {
		return diffTimeStamp;
	}

	public void setDiffTimeStamp(long diffTimeStamp) {
		this.diffTimeStamp = diffTimeStamp;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TimeZoneValueDTO [value=");
		builder.append(value);
		builder.append(", abb=");
		builder.append(abb);
		builder.append(", zoneId=");
		builder.append(zoneId);
		builder.append(", offset=");
		builder.append(offset);
		builder.append(", diffTimeStamp=");
		builder.append(diffTimeStamp);
		builder.append("]");
		return builder.toString();
	}
}
