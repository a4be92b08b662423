package com.dorrerio.web.service;

import com.dorrerio.saas.dto.SignupRequestDTO;
import com.dorrerio.web.dto.CommonStatusResponse;
import com.dorrerio.web.dto.PreLoginDataDto;

public interface PreLoginService
{
	public PreLoginDataDto getDataForLogin();

	public CommonStatusResponse sendVerificationMailForSignup(SignupRequestDTO signupRequest);

	/**
	 * i is passed through to the template as is, and request is a plain string here.
	 */
	public String generateTemplateForSignup(String userName, String i, String request);

	public String validateVerificationLink(String sessionId);
}
