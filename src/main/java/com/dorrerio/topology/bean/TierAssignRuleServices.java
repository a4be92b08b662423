package com.dorrerio.topology.bean;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * The rules that put a newly seen server into a tier.
 */
public interface TierAssignRuleServices {

  List<TierAssignRuleDTO> getTierAssignRules(String topoName);

  JSONObject saveTierAssignRules(TierAssignRuleDTO tierAssignRuleDTO);

  JSONObject deleteTierAssignRule(String ruleName);
}
