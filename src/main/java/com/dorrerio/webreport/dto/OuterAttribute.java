/*
 * Pairs an attribute and its key with a list of InnerObjectNew entries; toString prints all three,
 * using each entry's own toString.
 */
package com.dorrerio.webreport.dto;

import java.util.ArrayList;

public class OuterAttribute {
	String attribute;
	String attributeKey;

	public ArrayList<InnerObjectNew> getArrInnerObjects() {
		return arrInnerObjects;
	}

	public String getAttributeKey() {
		return attributeKey;
	}

	public void setAttributeKey(String attributeKey) {
		this.attributeKey = attributeKey;
	}

	public void setArrInnerObjects(ArrayList<InnerObjectNew> arrInnerObjects) {
		this.arrInnerObjects = arrInnerObjects;
	}

	/**
	 * Declared after the methods that use it, which Java allows; it starts null, so
	 * getArrInnerObjects returns null until the setter runs.
	 */
	ArrayList<InnerObjectNew> arrInnerObjects;

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	@Override
	public String toString() {
		return "OuterAttribute [attribute=" + attribute + ", attributeKey=" + attributeKey + ", arrInnerObjects="
				+ arrInnerObjects + "]";
	}
}
