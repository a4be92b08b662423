/*
 * Plain holder for a wait category, a wait type and a regular-expression form of the wait type.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

public class Category {

/**
 * The fields are public, so callers can read or write them directly without going through the
 * accessors.
 */
public String waitCategory,waitType,Regular_exp_waitType;

public String getWaitCategory() {
	return waitCategory;
}

public void setWaitCategory(String waitCategory) {
	this.waitCategory = waitCategory;
}

public String getWaitType() {
	return waitType;
}

public void setWaitType(String waitType) {
	this.waitType = waitType;
}

public String getRegular_exp_waitType() {
	return Regular_exp_waitType;
}

public void setRegular_exp_waitType(String regular_exp_waitType) {
	Regular_exp_waitType = regular_exp_waitType;
}

}
