/*
 * Carries a scenario report request: a scenario name, a result count, the requesting user, an
 * access flag over projects and sub-projects, and a mail and SMS config. Defaults are an empty
 * name and user, a count of 5 and access set to true. The config stays null until set.
 */
package com.dorrerio.nethavoc.dto;

import com.dorrerio.web.dto.alert.config.MailSMSConfigRequest;

public class ScenarioReportRequest {
   private String scenarioName = "";
   private int scenarioResultCount = 5;
   private String user = "";
   /**
    * Defaults to true, so a request that never calls the setter keeps the access flag on.
    */
   private boolean accessAllprojSubproj  = true;
   
   public boolean isAccessAllprojSubproj() {
	return accessAllprojSubproj;
}

public void setAccessAllprojSubproj(boolean accessAllprojSubproj) {
	this.accessAllprojSubproj = accessAllprojSubproj;
}

private MailSMSConfigRequest mailSMSConfigRequest;
   
	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public int getScenarioResultCount() {
		return scenarioResultCount;
	}

	public void setScenarioResultCount(int scenarioResultCount) {
		this.scenarioResultCount = scenarioResultCount;
	}
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
	public MailSMSConfigRequest getMailSMSConfigRequest() {
		return mailSMSConfigRequest;
	}
	
	public void setMailSMSConfigRequest(MailSMSConfigRequest mailSMSConfigRequest) {
		this.mailSMSConfigRequest = mailSMSConfigRequest;
	}
	
	/**
	 * Appends all five fields in declaration order. StringBuilder.append writes an unset config as
	 * the text null, so the output stays one bracketed line either way.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ScenarioReportRequest [scenarioName=");
		builder.append(scenarioName);
		builder.append(", scenarioResultCount=");
		builder.append(scenarioResultCount);
		builder.append(", user=");
		builder.append(user);
		builder.append(", accessAllprojSubproj=");
		builder.append(accessAllprojSubproj);
		builder.append(", mailSMSConfigRequest=");
		builder.append(mailSMSConfigRequest);
		builder.append("]");
		return builder.toString();
	}
   
}
