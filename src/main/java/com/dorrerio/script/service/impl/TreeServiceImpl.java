/*
 * Answers tree requests by creating a new ScriptTree on each call and returning its result for the
 * request.
 */
package com.dorrerio.script.service.impl;

import com.cav.script.dto.TreeReqDTO;
import com.cav.script.dto.TreeRespDTO;
import com.cav.script.tree.ScriptTree;
import com.dorrerio.script.service.TreeService;

public class TreeServiceImpl implements TreeService {

  @Override
  public TreeRespDTO getTree(TreeReqDTO reqDTO) {
    ScriptTree tree = new ScriptTree();
    return tree.getTree(reqDTO);
  }
}
