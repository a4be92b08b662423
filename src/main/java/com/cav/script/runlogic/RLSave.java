package com.cav.script.runlogic;

import com.cav.script.runlogic.dto.RLSaveRep;
import com.cav.script.runlogic.dto.RLSaveReq;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Saves a runlogic tree of a script (see RunlogicMain); the first runlogic of a script becomes its
 * default.
 */
public class RLSave {
  private static final Logger log = LogManager.getLogger(RLSave.class);

  private final RLSaveReq req;

  public RLSave(RLSaveReq req) {
    this.req = req;
  }

  public RLSaveRep saveTree() {
    RLSaveRep rep = new RLSaveRep();
    try {
      if (req.getTree() == null) {
        rep.setStatus(false);
        rep.setMsg("No runlogic tree given");
        return rep;
      }
      File dir = RunlogicMain.runlogicDir(req);
      File file = RunlogicMain.runlogicFile(dir, req.getRl());
      dir.mkdirs();
      new ObjectMapper().writerWithDefaultPrettyPrinter().writeValue(file, req.getTree());
      if (RunlogicMain.defaultName(dir) == null) {
        new RunlogicMain(req).setAsDefault(req.getRl());
      }
      rep.setStatus(true);
      rep.setMsg("Runlogic " + req.getRl() + " saved");
    } catch (Exception e) {
      log.error("Cannot save runlogic {} of {}", req.getRl(), req.getScript(), e);
      rep.setStatus(false);
      rep.setMsg(e.getMessage());
    }
    return rep;
  }
}
