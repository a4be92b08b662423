package com.cav.script;

import com.cav.script.dto.FileReadRepDTO;
import com.cav.script.dto.FileReadReqDTO;
import com.cav.script.util.ScriptPath;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads a file of the scripts of a workspace/profile.
 */
public class ScriptFileReader {
  private static final Logger log = LogManager.getLogger(ScriptFileReader.class);

  private final FileReadReqDTO req;

  public ScriptFileReader(FileReadReqDTO req) {
    this.req = req;
  }

  public FileReadRepDTO read() {
    FileReadRepDTO rep = new FileReadRepDTO();
    try {
      File file = ScriptPath.resolve(ScriptPath.profileDir(req), req.getPath());
      if (!file.isFile()) {
        rep.setStatus(false);
        rep.setMsg("File " + req.getPath() + " does not exist");
        return rep;
      }
      rep.setContent(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      rep.setStatus(true);
    } catch (Exception e) {
      log.error("Cannot read {}", req.getPath(), e);
      rep.setStatus(false);
      rep.setMsg(e.getMessage());
    }
    return rep;
  }
}
