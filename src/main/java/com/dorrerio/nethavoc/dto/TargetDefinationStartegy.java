/*
 * Strategy bean defaulting to percentage 100 and type "RandomPercent"; each instance builds its
 * own TargetDefinationAttr, so a new strategy always carries the seeded "local-ip" tag.
 */
package com.dorrerio.nethavoc.dto;

public class TargetDefinationStartegy {
      private Long percentage =100L;
      private String type ="RandomPercent";
      private TargetDefinationAttr attrs=new TargetDefinationAttr();

	public TargetDefinationAttr getAttrs() {
		return attrs;
	}

	public void setAttrs(TargetDefinationAttr attrs) {
		this.attrs = attrs;
	}

	public Long getPercentage() {
		return percentage;
	}

	public void setPercentage(Long percentage) {
		this.percentage = percentage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


	/**
	 * Prints attrs under the label targetDefinationAttr, not the field name.
	 */
	@Override
	public String toString() {
		return "{" +
				"percentage=" + percentage +
				", type='" + type + '\'' +
				", targetDefinationAttr=" + attrs +
				'}';
	}
}
