/*
 * Plain holder for a filter flag and a type string, read and written through getters and setters.
 */
package com.dorrerio.geoend2end.dto;

public class Filter {
	 private boolean  isFilter; 
	 private String type;

	 public void setIsFilter(boolean isFilter) {
		 this.isFilter = isFilter;
	 }

	 public boolean getIsFilter(){
		 return isFilter;
	 }
	 public void setType(String type) {
		 this.type = type;
	 }

	 public String getType(){
		 return type;
	 }
}
