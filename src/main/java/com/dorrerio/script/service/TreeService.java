/*
 * Single-method contract turning a tree request into a tree response.
 */
package com.dorrerio.script.service;

import com.cav.script.dto.TreeReqDTO;
import com.cav.script.dto.TreeRespDTO;

public interface TreeService {
	public TreeRespDTO getTree(TreeReqDTO req);
}
