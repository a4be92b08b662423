/*
 * Declares admin calls to read and write a git configuration and to fetch version-control data.
 * The write call takes the settings as a String-to-String map.
 */
package com.dorrerio.web.service;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.web.dto.ResponseWithStatusDTO;

import java.util.HashMap;

import pac1.Bean.versionControl.VersionControlDTO;

public interface AdminUIService
{
  public BaseResponse getGitConfiguration();
  
  public ResponseWithStatusDTO setGitConfiguration(HashMap<String, String> configuration);
  
  public ResponseWithStatusDTO getVersionControlData(VersionControlDTO versionControlDTO, String reqType);
}
