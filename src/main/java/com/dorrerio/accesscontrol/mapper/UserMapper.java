package com.dorrerio.accesscontrol.mapper;

import org.json.simple.JSONObject;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.google.gson.Gson;

/**
 * Maps a user profile of the SAAS controller (keys as in UserRoleMappingDTO) to the DTO.
 */
public class UserMapper {

  public UserRoleMappingDTO mapToUserRoleMappingDTO(JSONObject data) {
    return new Gson().fromJson(data.toJSONString(), UserRoleMappingDTO.class);
  }
}
