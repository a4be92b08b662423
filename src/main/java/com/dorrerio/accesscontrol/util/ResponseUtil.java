package com.dorrerio.accesscontrol.util;

import org.json.simple.JSONObject;

/**
 * Builds the JSON bodies of service answers: a success carries a message and the data, an error a
 * message and the cause.
 */
public class ResponseUtil {

  @SuppressWarnings("unchecked")
  public static JSONObject createSuccessResponse(Object data, String message) {
    JSONObject response = new JSONObject();
    response.put("status", "success");
    response.put("message", message);
    response.put("data", data);
    return response;
  }

  @SuppressWarnings("unchecked")
  public static JSONObject createErrorResponse(String message, String error) {
    JSONObject response = new JSONObject();
    response.put("status", "error");
    response.put("message", message);
    response.put("error", error);
    return response;
  }
}
