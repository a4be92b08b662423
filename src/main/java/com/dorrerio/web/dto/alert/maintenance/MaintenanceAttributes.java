/*
 * Holds the attributes of a maintenance entry: a subject, a schedule configuration, a mail string,
 * a description and a tag. Every field starts non-null, so a new instance carries an empty Subject
 * and an empty ScheduleConfig, empty strings, and the tag "Default".
 */
package com.dorrerio.web.dto.alert.maintenance;

import com.dorrerio.web.dto.alert.Subject;
import com.dorrerio.web.dto.alert.rule.ScheduleConfig;

public class MaintenanceAttributes {

	/**
	 * The nested objects are built eagerly so that getters never return null unless a caller sets
	 * null; the setters do not reject null.
	 */
	private Subject subject = new Subject();
	private ScheduleConfig scheduleConfig = new ScheduleConfig();
	private String mail = "";
	private String description = "";
	/**
	 * New instances are tagged "Default" until setTagInfo replaces the value.
	 */
	private String tagInfo = "Default";

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public ScheduleConfig getScheduleConfig() {
		return scheduleConfig;
	}

	public void setScheduleConfig(ScheduleConfig scheduleConfig) {
		this.scheduleConfig = scheduleConfig;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTagInfo() {
		return tagInfo;
	}

	public void setTagInfo(String tagInfo) {
		this.tagInfo = tagInfo;
	}

	/**
	 * Nested subject and scheduleConfig are printed by their own toString, so this output depends
	 * on how those classes render.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MaintenanceAttributes [subject=");
		builder.append(subject);
		builder.append(", scheduleConfig=");
		builder.append(scheduleConfig);
		builder.append(", mail=");
		builder.append(mail);
		builder.append(", description=");
		builder.append(description);
		builder.append(", tagInfo=");
		builder.append(tagInfo);
		builder.append("]");
		return builder.toString();
	}

}
