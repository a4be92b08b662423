/*
 * Declares the action operations: a table load, a full listing, add, update, delete, export and
 * import, plus a pattern test and a remediation lookup, each returning its result directly.
 */
package com.dorrerio.web.service.alert;

import com.dorrerio.web.dto.alert.TableData;
import com.dorrerio.web.dto.alert.action.ActionRequest;
import com.dorrerio.web.dto.alert.action.ActionResponse;

import java.util.Map;

/**
 * Every operation except testPattern and getRemediationList takes an ActionRequest, and import
 * also takes a separate path.
 */
public interface ActionService {
	
	/**
	 * Only this operation returns TableData rather than an ActionResponse, so table callers read a
	 * different result type.
	 */
	public TableData loadActionTable(ActionRequest actionRequest);

	public ActionResponse allAction(ActionRequest actionRequest);

	public ActionResponse addAction(ActionRequest actionRequest);

	public ActionResponse updateAction(ActionRequest actionRequest);
	
	public ActionResponse deleteAction(ActionRequest actionRequest);

	public ActionResponse exportAction(ActionRequest actionRequest);

	public ActionResponse importAction(ActionRequest actionRequest, String path);

	public String testPattern(String baseString, String patternString);	

	public Map<String, String> getRemediationList();	
}
