package com.dorrerio.web.dto.alert.config;

import com.dorrerio.tsdb.dto.common.BaseResponse;

/**
 * The answer to a mail/SMS settings request; its status tells the outcome.
 */
public class MailSMSConfigResponse extends BaseResponse {
}
