/*
 * Holds the filter attached to a honeycomb config: a byte type and subject, a value string, a
 * pattern input string, and an int array of colours, all set and read through plain accessors.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.Arrays;

public class DashboardWidgetTypeHoneyCombFilter 
{
		private byte type;
	    /**
	     * Starts as a four-element array of zeros. setColor replaces it with whatever is passed,
	     * of any length or null, and getColor returns the stored array itself, so element writes
	     * by a caller change this object.
	     */
	    private int [] color = new int[4];
	    private byte subject;
        private String value;
        private String patternInput;
        
		public byte getType() {
			return type;
		}
		public void setType(byte type) {
			this.type = type;
		}
		public int[] getColor() {
			return color;
		}
		public void setColor(int[] color) {
			this.color = color;
		}
		public byte getSubject() {
			return subject;
		}
		public void setSubject(byte subject) {
			this.subject = subject;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
		public String getPatternInput() {
			return patternInput;
		}
		public void setPatternInput(String patternInput) {
			this.patternInput = patternInput;
		}
		/**
		 * Arrays.toString prints the colour contents: [0, 0, 0, 0] for a fresh instance, or null
		 * if it was set to null.
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("HoneyCombFilter [type=");
			builder.append(type);
			builder.append(", color=");
			builder.append(Arrays.toString(color));
			builder.append(", subject=");
			builder.append(subject);
			builder.append(", value=");
			builder.append(value);
			builder.append(", patternInput=");
			builder.append(patternInput);
			builder.append("]");
			return builder.toString();
		}
}
