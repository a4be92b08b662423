/*
 * Holds the pieces of one test-run data selection (expression, group, graph and vector
 * identifiers, a percent value, an attribute, metadata, an outer flag and an oper byte) with plain
 * accessors that store and return values unchanged.
 */
package com.dorrerio.webreport.dto;

public class TestRunDataObject{

	/**
	 * These fields have no modifier, so code in the same package can read and write them directly,
	 * bypassing the accessors.
	 */
	String expression;
	String strGroupId;
	String strGraphId;
	String strVecName;
	String percentValue;
	String attribute;
        String metaData;
        boolean isOuter;
	/**
	 * Public, so any class can assign it directly; it starts at 0.
	 */
	public byte oper;

        public byte getOper()
   {
    return oper;
   }

   public void setOper(byte oper) 
   {
    this.oper = oper;
   }

        public String getMetaData()
   {
    return metaData;
   }

   public void setMetaData(String metaData) 
   {
    this.metaData = metaData;
   }
        
        /**
         * With field isOuter and accessors isOuter() and setOuter, bean tools see the property as
         * outer.
         */
        public boolean isOuter()
   {
    return isOuter;
   }

   public void setOuter(boolean isOuter) 
   {
    this.isOuter = isOuter;
   }
        
	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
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

	public String getStrVecName() {
		return strVecName;
	}

	public void setStrVecName(String strVecName) {
		this.strVecName = strVecName;
	}

	public String getPercentValue() {
		return percentValue;
	}

	public void setPercentValue(String percentValue) {
		this.percentValue = percentValue;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/**
	 * Omits metaData, so two objects differing only in metaData print identically.
	 */
	@Override
	public String toString() {
		return "TestRunDataObject [expression=" + expression + ", strGroupId=" + strGroupId + ", strGraphId="
				+ strGraphId + ", strVecName=" + strVecName + ", percentValue=" + percentValue + ", attribute="
				+ attribute + ", isOuter=" + isOuter + ", oper=" + oper + "]";
	}

	
	

	
	
}
