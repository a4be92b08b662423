/*
 * Routes run-logic requests to helpers. Each method logs a trace entry, builds a fresh
 * RunlogicMain or RLSave from its request and returns that helper's result unchanged. commonOP
 * picks one of four RunlogicMain operations by the request's op code and passes it the source and
 * new names it needs.
 */
package com.dorrerio.script.service.impl;

import com.cav.script.runlogic.RLSave;
import com.cav.script.runlogic.RunlogicMain;
import com.cav.script.runlogic.dto.RLCommonRep;
import com.cav.script.runlogic.dto.RLCommonReq;
import com.cav.script.runlogic.dto.RLDownloadRep;
import com.cav.script.runlogic.dto.RLDownloadReq;
import com.cav.script.runlogic.dto.RLRepDTO;
import com.cav.script.runlogic.dto.RLReqDTO;
import com.cav.script.runlogic.dto.RLSaveRep;
import com.cav.script.runlogic.dto.RLSaveReq;
import com.dorrerio.script.service.RunlogicService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RunlogicServiceImpl implements RunlogicService {

  private static final Logger log = LogManager.getLogger(RunlogicServiceImpl.class);

  @Override
  public RLRepDTO getRunlogicTree(RLReqDTO req) {
    log.trace("method called");

    RunlogicMain runlogic = new RunlogicMain(req);
    return runlogic.getTree();
  }

  @Override
  public RLSaveRep saveRunlogic(RLSaveReq req) {
    log.trace("method called");

    // Saving goes through RLSave rather than RunlogicMain, unlike the other operations here.
    RLSave runlogic = new RLSave(req);
    return runlogic.saveTree();
  }

  @Override
  public RLCommonRep commonOP(RLCommonReq req) {
    log.trace("method called");

    // Built before the switch, so it is constructed even when the op code matches no case.
    RunlogicMain runlogic = new RunlogicMain(req);
    RLCommonRep res = new RLCommonRep();
    int opcode = req.getOpCode();
    // 1 = migrate, 2 = rename, 3 = set as default, 4 = delete
    switch (opcode) {
      case 1:
        // Migrate and rename take both the source and the new run logic; set-as-default and delete
        // take only the source.
        return runlogic.migrate(req.getSrcRL(), req.getNewRL());
      case 2:
        return runlogic.rename(req.getSrcRL(), req.getNewRL());
      case 3:
        return runlogic.setAsDefault(req.getSrcRL());
      case 4:
        return runlogic.delete(req.getSrcRL());
    }
    // Any op code outside 1 to 4 returns this empty response rather than an error.
    return res; 
  }

  @Override
  public RLDownloadRep download(RLDownloadReq req) {
    log.trace("method called");

    RunlogicMain runlogic = new RunlogicMain(req);
    return runlogic.download();
  }
}
