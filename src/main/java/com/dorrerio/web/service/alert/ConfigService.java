/*
 * Declares the alert configuration operations over request and response DTOs. They cover reading
 * and updating general and mail/SMS configuration, testing the mail or SMS setup, exporting and
 * importing configuration, and testing extensions supplied in a name-keyed map.
 */
package com.dorrerio.web.service.alert;

import com.dorrerio.web.dto.alert.config.ConfigRequest;
import com.dorrerio.web.dto.alert.config.ConfigResponse;
import com.dorrerio.web.dto.alert.config.GenericExtensionConfig;
import com.dorrerio.web.dto.alert.config.MailSMSConfigRequest;
import com.dorrerio.web.dto.alert.config.MailSMSConfigResponse;

import java.util.Map;

public interface ConfigService {

	public ConfigResponse getConfig(ConfigRequest req);

	public ConfigResponse updateConfig(ConfigRequest req);
	
	public MailSMSConfigResponse getMailSMSConfig(MailSMSConfigRequest req);
	
	public MailSMSConfigResponse updateMailSMSConfig(MailSMSConfigRequest req);

	/**
	 * The boolean tells the implementation whether the mail setting or the SMS one is tested.
	 */
	public MailSMSConfigResponse configTestMailSMS(MailSMSConfigRequest req, boolean isMailSetting);

	public ConfigResponse exportAction(ConfigRequest req);

	/**
	 * Unlike exportAction, import also takes a path string alongside the request.
	 */
	public ConfigResponse importAction(ConfigRequest req, String path);
	
	public ConfigResponse extensionTest(Map<String, GenericExtensionConfig> extensionContentMap);
}
