/*
 * Service contract for runlogic trees, with one method per controller endpoint, each taking its
 * own request DTO and returning a matching reply DTO. No checked exceptions are declared, so
 * failures surface unchecked.
 */
package com.dorrerio.script.service;

import com.cav.script.runlogic.dto.RLCommonRep;
import com.cav.script.runlogic.dto.RLCommonReq;
import com.cav.script.runlogic.dto.RLDownloadRep;
import com.cav.script.runlogic.dto.RLDownloadReq;
import com.cav.script.runlogic.dto.RLRepDTO;
import com.cav.script.runlogic.dto.RLReqDTO;
import com.cav.script.runlogic.dto.RLSaveRep;
import com.cav.script.runlogic.dto.RLSaveReq;

public interface RunlogicService {
  public RLRepDTO getRunlogicTree(RLReqDTO req);
	public RLSaveRep saveRunlogic(RLSaveReq req);
	public RLCommonRep commonOP(RLCommonReq req);
	public RLDownloadRep download(RLDownloadReq req);
}
