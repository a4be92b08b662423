/*
 * Holds an image widget's image path, title, caption-edit flag and background colour as a mutable
 * bean whose setters store values unchanged.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DashboardWidgetTypeImageConfig {
	private String imgPath;
	private String imageTitle;
	private boolean editCaption;
	private String bgColor; 
	
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getImageTitle() {
		return imageTitle;
	}
	public void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}
	public boolean isEditCaption() {
		return editCaption;
	}
	public void setEditCaption(boolean editCaption) {
		this.editCaption = editCaption;
	}
	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	/**
	 * Appends the fields in declaration order with a StringBuilder; unset strings print as null
	 * and an unset editCaption prints as false.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DashboardWidgetTypeImageConfig [imgPath=");
		builder.append(imgPath);
		builder.append(", imageTitle=");
		builder.append(imageTitle);
		builder.append(", editCaption=");
		builder.append(editCaption);
		builder.append(", bgColor=");
		builder.append(bgColor);
		builder.append("]");
		return builder.toString();
	}	
}
