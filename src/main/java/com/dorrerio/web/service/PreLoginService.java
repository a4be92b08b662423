package com.dorrerio.web.service;

import com.dorrerio.saas.dto.SignupRequestDTO;
import com.dorrerio.web.dto.CommonStatusResponse;
import com.dorrerio.web.dto.PreLoginDataDto;

public interface PreLoginService
{
	public PreLoginDataDto getDataForLogin();

	public CommonStatusResponse sendVerificationMailForSignup(SignupRequestDTO signupRequest);

	/**
	 * bodyMessage is passed through to the template as is, and redirectUrl is a plain string here.
	 */
	public String generateTemplateForSignup(String titleMessage, String bodyMessage, String redirectUrl);

	public String validateVerificationLink(String sessionId);
}
