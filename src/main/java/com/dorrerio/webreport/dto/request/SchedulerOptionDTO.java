/*
 * Holds options for images in a mail body: a flag, a count and a list of string-to-string maps.
 * The flag starts false, the count -1 and the list null.
 */
package com.dorrerio.webreport.dto.request;

import java.util.ArrayList;
import java.util.HashMap;

public class SchedulerOptionDTO {

	private boolean addImgMailBdy = false;
	private int numImgMailBdy=-1;
	private ArrayList<HashMap<String, String>> imgPathMailBdy = null;
	
	public boolean isAddImgMailBdy() {
		return addImgMailBdy;
	}
	public void setAddImgMailBdy(boolean addImgMailBody) {
		this.addImgMailBdy = addImgMailBody;
	}
	public int getNumImgMailBdy() {
		return numImgMailBdy;
	}
	public void setNumImgMailBdy(int numImgMailBody) {
		this.numImgMailBdy = numImgMailBody;
	}
	public ArrayList<HashMap<String, String>> getImgPathMailBdy() {
		return imgPathMailBdy;
	}
	public void setImgPathMailBdy(ArrayList<HashMap<String, String>> imgPathMailBody) {
		this.imgPathMailBdy = imgPathMailBody;
	}
	
	/**
	 * The list part is appended only when the list is not null, so a fresh object prints
	 * "SchedulerOptionDTO [AddImgMailBody=false,NumImgMailBdy=-1]".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SchedulerOptionDTO [AddImgMailBody=");
		builder.append(addImgMailBdy);
		builder.append(",NumImgMailBdy=");
		builder.append(numImgMailBdy);
		if(imgPathMailBdy != null)
		{
			builder.append(",ImgPathMailBdy=");
			builder.append(imgPathMailBdy.toString());
		}
		builder.append("]");
		return builder.toString();
	}	
}
