/*
 * Holds the settings of a file-backed widget as a mutable bean: a path, a delimiter, a title, a
 * user name, a background colour and an upload flag, each read and written through its own getter
 * and setter with no checks, and printed by toString.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DashboardWidgetTypeFileConfig {
	 private String filePath;                       
     private String delimiter;                 	
     private String fileWidgetTitle;            	
     private String userName;  
         
     private String bgColor;
     /**
      * Defaults to false, while the String fields start as null.
      */
     private boolean uploadFile;
     
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getDelimiter() {
		return delimiter;
	}
	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}
	public String getFileWidgetTitle() {
		return fileWidgetTitle;
	}
	public void setFileWidgetTitle(String fileWidgetTitle) {
		this.fileWidgetTitle = fileWidgetTitle;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	public boolean isUploadFile() {
		return uploadFile;
	}
	public void setUploadFile(boolean uploadFile) {
		this.uploadFile = uploadFile;
	}
	/**
	 * Lists all six fields in declaration order, so for a fresh instance the output ends with
	 * "bgColor=null, uploadFile=false]".
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DashboardWidgetTypeFileConfig [filePath=");
		builder.append(filePath);
		builder.append(", delimiter=");
		builder.append(delimiter);
		builder.append(", fileWidgetTitle=");
		builder.append(fileWidgetTitle);
		builder.append(", userName=");
		builder.append(userName);
		builder.append(", bgColor=");
		builder.append(bgColor);
		builder.append(", uploadFile=");
		builder.append(uploadFile);
		builder.append("]");
		return builder.toString();
	}
     
     
}
