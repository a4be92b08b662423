/*
 * Describes one graph entry by group and graph id, a list of names, an attribute name, metadata
 * and a value string, plus a change flag; InnerObject maps strings to these and OuterAttribute
 * lists them.
 */
package com.dorrerio.webreport.dto;

import java.util.ArrayList;

public class InnerObjectNew {

	/**
	 * outerAttribute here is a plain String, not an OuterAttribute, so printing an OuterAttribute
	 * that lists these entries does not recurse back into it.
	 */
	String outerAttribute;
	String attributeName;
	String strGroupId;
	String strGraphId;
	ArrayList<String> strVecName;
	String metaData;
	/**
	 * percOrMovAvgValue starts empty and changeFlag false, while the other fields start null.
	 */
	String percOrMovAvgValue = "";
	boolean changeFlag = false;

	public String getOuterAttribute() {
		return outerAttribute;
	}

	public void setOuterAttribute(String outerAttribute) {
		this.outerAttribute = outerAttribute;
	}

	public String getMetaData() {
		return metaData;
	}

	public void setMetaData(String metaData) {
		this.metaData = metaData;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public boolean isChangeFlag() {
		return changeFlag;
	}

	public void setChangeFlag(boolean changeFlag) {
		this.changeFlag = changeFlag;
	}

	public String getStrGroupId() {
		return strGroupId;
	}

	public void setStrGroupId(String strGroupId) {
		this.strGroupId = strGroupId;
	}

	public String getStrGraphId() {
		return strGraphId;
	}

	public void setStrGraphId(String strGraphId) {
		this.strGraphId = strGraphId;
	}

	public ArrayList<String> getStrVecName() {
		return strVecName;
	}

	public void setStrVecName(ArrayList<String> strVecName) {
		this.strVecName = strVecName;
	}

	public String getPercOrMovAvgValue() {
		return percOrMovAvgValue;
	}

	public void setPercOrMovAvgValue(String percOrMovAvgValue) {
		this.percOrMovAvgValue = percOrMovAvgValue;
	}

	@Override
	public String toString() {
		// metaData is left out of this output, so two entries differing only in metadata print
		// alike.
		return "InnerObjectNew [outerAttribute=" + outerAttribute + ", attributeName=" + attributeName + ", strGroupId="
				+ strGroupId + ", strGraphId=" + strGraphId + ", strVecName=" + strVecName + ", percOrMovAvgValue="
				+ percOrMovAvgValue + ", changeFlag=" + changeFlag + "]";
	}
	
	

}
