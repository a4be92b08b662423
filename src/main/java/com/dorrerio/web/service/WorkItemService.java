package com.dorrerio.web.service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads work items (parent items such as epics, and the stories under one) from a Jira server
 * through its REST search API. The server, user and API token come in the config map.
 */
public class WorkItemService {

  private static final String JIRA = "jira";

  public List<Map<String, Object>> getParentItems(String systemType, String projectName, Map<String, String> configMap) throws Exception {
    checkSystemType(systemType);
    String issueType = configMap.get("issueType");
    if (issueType == null || issueType.isEmpty())
      issueType = "Epic";
    String jql = "project = \"" + quote(projectName) + "\" AND issuetype = \"" + quote(issueType) + "\"";
    return search(jql, configMap);
  }

  public List<Map<String, Object>> getStoriesForParentItem(String systemType, String parentKey, Map<String, String> configMap) throws Exception {
    checkSystemType(systemType);
    return search("parent = \"" + quote(parentKey) + "\"", configMap);
  }

  private void checkSystemType(String systemType) {
    if (!JIRA.equalsIgnoreCase(systemType))
      throw new IllegalArgumentException("Unsupported system type: " + systemType);
  }

  private String quote(String value) {
    if (value == null || value.isEmpty())
      throw new IllegalArgumentException("Missing value in work item query");
    return value.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  private List<Map<String, Object>> search(String jql, Map<String, String> configMap) throws Exception {
    String baseUrl = configMap.get("baseUrl");
    if (baseUrl == null || baseUrl.isEmpty())
      throw new IllegalArgumentException("Missing baseUrl");
    if (baseUrl.endsWith("/"))
      baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
    URL url = new URL(baseUrl + "/rest/api/2/search?fields=summary,status,issuetype&jql="
        + URLEncoder.encode(jql, StandardCharsets.UTF_8.name()));
    HttpURLConnection con = (HttpURLConnection) url.openConnection();
    con.setRequestMethod("GET");
    con.setRequestProperty("Accept", "application/json");
    String auth = configMap.get("username") + ":" + configMap.get("token");
    con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
    int code = con.getResponseCode();
    if (code != HttpURLConnection.HTTP_OK)
      throw new IllegalStateException("Work item server answered " + code);
    String body;
    try (InputStream in = con.getInputStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) > 0)
        out.write(buf, 0, n);
      body = new String(out.toByteArray(), StandardCharsets.UTF_8);
    } finally {
      con.disconnect();
    }
    List<Map<String, Object>> items = new ArrayList<>();
    JSONArray issues = new JSONObject(body).optJSONArray("issues");
    if (issues == null)
      return items;
    for (int i = 0; i < issues.length(); i++) {
      JSONObject issue = issues.getJSONObject(i);
      JSONObject fields = issue.optJSONObject("fields");
      Map<String, Object> item = new HashMap<>();
      item.put("id", issue.optString("id"));
      item.put("key", issue.optString("key"));
      if (fields != null) {
        item.put("summary", fields.optString("summary"));
        JSONObject status = fields.optJSONObject("status");
        item.put("status", status == null ? null : status.optString("name"));
        JSONObject type = fields.optJSONObject("issuetype");
        item.put("issueType", type == null ? null : type.optString("name"));
      }
      items.add(item);
    }
    return items;
  }
}
