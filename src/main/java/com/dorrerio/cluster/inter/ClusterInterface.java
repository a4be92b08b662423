package com.dorrerio.cluster.inter;

import com.dorrerio.cluster.dto.NodeInfo;
import com.dorrerio.cluster.dto.SystemInfo;
import com.dorrerio.web.dto.ResponseWithStatusDTO;

/**
 * Where the multi-node configuration is kept: the controllers (a Vector of NodeInfo as data) and
 * the node server settings (a SystemInfo as data, null when none is saved).
 */
public interface ClusterInterface {

  ResponseWithStatusDTO getNodeInfoVector();

  ResponseWithStatusDTO getSystemInfo();

  boolean saveClusterInfo(NodeInfo[] nodeInfos, boolean flagOnOtherMachine);

  boolean saveSystemInfo(SystemInfo systemInfo, String controllerProtocol, boolean flagOnOtherMachine, String baseUrl);
}
