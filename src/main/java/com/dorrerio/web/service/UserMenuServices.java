/*
 * Declares a contract that returns menu data as text and adds or reads default settings as JSON
 * objects.
 */
package com.dorrerio.web.service;

import com.dorrerio.web.dto.UserDefaultSettingsReqDTO;

import org.json.simple.JSONObject;

public interface UserMenuServices {
  public String getUserMenuData();
  public JSONObject addUserOrSystemDefaultSettings(UserDefaultSettingsReqDTO reqDTO);
  public JSONObject getUserDefaultSettings(String userName, int opType);
}
