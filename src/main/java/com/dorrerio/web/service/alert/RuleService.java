/*
 * Declares the rule lifecycle as calls that each take a RuleRequest and return a RuleResponse,
 * covering creation, change, export and import, lookup, deletion and enabling or disabling.
 */
package com.dorrerio.web.service.alert;

import com.dorrerio.web.dto.alert.rule.RuleRequest;
import com.dorrerio.web.dto.alert.rule.RuleResponse;

public interface RuleService {
	
	public RuleResponse addRule(RuleRequest mEventReq);
	
	public RuleResponse updateRule(RuleRequest mEventReq);
	
	public RuleResponse exportRule(RuleRequest mEventReq);
	
	/**
	 * Import is the only call that also takes a path string.
	 */
	public RuleResponse importRule(RuleRequest mEventReq, String path);
	
	public RuleResponse allRule(RuleRequest mEventReq);
	
	public RuleResponse anyRule(RuleRequest mEventReq);
	
	public RuleResponse deleteRule(RuleRequest mEventReq);

	public RuleResponse enableRule(RuleRequest mEventReq);
	
	public RuleResponse disableRule(RuleRequest mEventReq);
}
