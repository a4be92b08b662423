package com.dorrerio.nethavoc.dto;

/**
 * Outcome of a token check: validateToken tells whether it passed, user whom it names.
 */
public class OperationResult {

	private boolean validateToken = false;
	private String user = "";
	private String resultStatus = "";
	private String message = "";

	public boolean isValidateToken() {
		return validateToken;
	}

	public void setValidateToken(boolean validateToken) {
		this.validateToken = validateToken;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
