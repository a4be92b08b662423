package com.dorrerio.topology.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.google.gson.Gson;

/**
 * Keeps the tier assignment rules in the config DB collection cav_tier_assign_rule, one document
 * per rule, keyed by rule name.
 */
public class TierAssignRuleImpl implements TierAssignRuleServices {

  public static final String COLLECTION = "cav_tier_assign_rule";

  private final CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
  private final Gson gson = new Gson();

  /** The rules of the topology (all rules when topoName is null), in the order saved. */
  @Override
  @SuppressWarnings("unchecked")
  public List<TierAssignRuleDTO> getTierAssignRules(String topoName) {
    JSONObject filter = new JSONObject();
    if (topoName != null) {
      filter.put("topoName", topoName);
    }
    List<TierAssignRuleDTO> rules = new ArrayList<TierAssignRuleDTO>();
    JSONArray found = repository.findByFilter(COLLECTION, filter.toJSONString(), null);
    for (int i = 0; found != null && i < found.size(); i++) {
      rules.add(gson.fromJson(((JSONObject) found.get(i)).toJSONString(), TierAssignRuleDTO.class));
    }
    return rules;
  }

  /** Adds the rule, or replaces the rule of the same name. */
  @Override
  public JSONObject saveTierAssignRules(TierAssignRuleDTO rule) {
    if (rule == null || isEmpty(rule.getRuleName()) || isEmpty(rule.getTierName()) || isEmpty(rule.getPattern())) {
      return result(false, "Rule name, tier name and pattern are required.");
    }
    try {
      Pattern.compile(rule.getPattern());
    } catch (PatternSyntaxException e) {
      return result(false, "Invalid pattern " + rule.getPattern() + ": " + e.getDescription());
    }
    JSONObject existing = findRule(rule.getRuleName());
    JSONObject saved = existing == null ? repository.insert(COLLECTION, gson.toJson(rule), null)
        : repository.update(COLLECTION, id(existing), gson.toJson(rule), null);
    if (!Boolean.TRUE.equals(saved.get("status"))) {
      return result(false, "Rule " + rule.getRuleName() + " could not be saved: " + saved.get("msg"));
    }
    return result(true, "Rule " + rule.getRuleName() + " saved successfully.");
  }

  @Override
  @SuppressWarnings("unchecked")
  public JSONObject deleteTierAssignRule(String ruleName) {
    if (isEmpty(ruleName) || findRule(ruleName) == null) {
      return result(false, "Rule " + ruleName + " does not exist.");
    }
    JSONObject filter = new JSONObject();
    filter.put("ruleName", ruleName);
    JSONObject deleted = repository.deleteByFilter(COLLECTION, filter.toJSONString(), null);
    if (!Boolean.TRUE.equals(deleted.get("status"))) {
      return result(false, "Rule " + ruleName + " could not be deleted: " + deleted.get("msg"));
    }
    return result(true, "Rule " + ruleName + " deleted successfully.");
  }

  @SuppressWarnings("unchecked")
  private JSONObject findRule(String ruleName) {
    JSONObject filter = new JSONObject();
    filter.put("ruleName", ruleName);
    JSONArray found = repository.findByFilter(COLLECTION, filter.toJSONString(), null);
    return found == null || found.isEmpty() ? null : (JSONObject) found.get(0);
  }

  private static String id(JSONObject document) {
    Object id = document.get("_id");
    if (id instanceof JSONObject && ((JSONObject) id).get("$oid") != null) {
      return ((JSONObject) id).get("$oid").toString();
    }
    return String.valueOf(id);
  }

  @SuppressWarnings("unchecked")
  private static JSONObject result(boolean status, String msg) {
    JSONObject result = new JSONObject();
    result.put("status", status);
    result.put("msg", msg);
    return result;
  }

  private static boolean isEmpty(String value) {
    return value == null || value.trim().isEmpty();
  }
}
