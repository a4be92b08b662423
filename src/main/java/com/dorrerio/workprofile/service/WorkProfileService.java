/*
 * Contract for the two work-profile operations. The controller calls it to apply a create, update
 * or delete request and to fetch a user's profiles.
 */
package com.dorrerio.workprofile.service;

import com.dorrerio.workprofile.dto.WorkProfileDataReqDTO;
import com.dorrerio.workprofile.dto.WorkProfileDataRespDTO;
import com.dorrerio.workprofile.dto.WorkProfileListReqDTO;
import com.dorrerio.workprofile.dto.WorkProfileListRespDTO;

public interface WorkProfileService {
  public WorkProfileDataRespDTO setData(WorkProfileDataReqDTO reqData);
  public WorkProfileListRespDTO[] getProfileList(WorkProfileListReqDTO reqData);
}
