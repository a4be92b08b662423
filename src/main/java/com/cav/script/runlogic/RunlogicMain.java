package com.cav.script.runlogic;

import com.cav.script.runlogic.dto.RLCommonRep;
import com.cav.script.runlogic.dto.RLDownloadRep;
import com.cav.script.runlogic.dto.RLRepDTO;
import com.cav.script.runlogic.dto.RLReqDTO;
import com.cav.script.util.ScriptPath;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The runlogics of a script: each is a JSON tree in runlogic/<name>.json of the script's
 * directory; runlogic/default names the default one.
 */
public class RunlogicMain {
  private static final Logger log = LogManager.getLogger(RunlogicMain.class);
  static final String EXT = ".json";
  static final String DEFAULT_FILE = "default";

  private final RLReqDTO req;

  public RunlogicMain(RLReqDTO req) {
    this.req = req;
  }

  static File runlogicDir(RLReqDTO req) throws IOException {
    return new File(ScriptPath.scriptDir(req, req.getScript()), "runlogic");
  }

  static File runlogicFile(File dir, String name) throws IOException {
    if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
      throw new IOException("Invalid runlogic name: " + name);
    }
    return new File(dir, name + EXT);
  }

  static String defaultName(File dir) throws IOException {
    File file = new File(dir, DEFAULT_FILE);
    return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : null;
  }

  /** The runlogics of the script and the tree of the asked one (else of the default one). */
  public RLRepDTO getTree() {
    RLRepDTO rep = new RLRepDTO();
    try {
      File dir = runlogicDir(req);
      List<String> names = new ArrayList<String>();
      File[] files = dir.listFiles((d, n) -> n.endsWith(EXT));
      if (files != null) {
        for (File f : files) {
          names.add(f.getName().substring(0, f.getName().length() - EXT.length()));
        }
      }
      Collections.sort(names);
      rep.setRunlogics(names);
      rep.setDefaultRL(defaultName(dir));
      String rl = req.getRl() != null && !req.getRl().isEmpty() ? req.getRl() : rep.getDefaultRL();
      if (rl != null) {
        File file = runlogicFile(dir, rl);
        if (!file.isFile()) {
          rep.setStatus(false);
          rep.setMsg("Runlogic " + rl + " does not exist");
          return rep;
        }
        rep.setRl(rl);
        rep.setTree(new ObjectMapper().readValue(file, Object.class));
      }
      rep.setStatus(true);
    } catch (Exception e) {
      log.error("Cannot read the runlogic of {}", req.getScript(), e);
      rep.setStatus(false);
      rep.setMsg(e.getMessage());
    }
    return rep;
  }

  /** Makes newRL a copy of srcRL. */
  public RLCommonRep migrate(String srcRL, String newRL) {
    try {
      File dir = runlogicDir(req);
      File src = existing(dir, srcRL);
      File dest = runlogicFile(dir, newRL);
      if (dest.exists()) {
        return rep(false, "Runlogic " + newRL + " already exists");
      }
      Files.copy(src.toPath(), dest.toPath());
      return rep(true, "Runlogic " + srcRL + " migrated to " + newRL);
    } catch (Exception e) {
      return rep(false, e.getMessage());
    }
  }

  /** Renames srcRL to newRL; the default follows the rename. */
  public RLCommonRep rename(String srcRL, String newRL) {
    try {
      File dir = runlogicDir(req);
      File src = existing(dir, srcRL);
      File dest = runlogicFile(dir, newRL);
      if (dest.exists()) {
        return rep(false, "Runlogic " + newRL + " already exists");
      }
      Files.move(src.toPath(), dest.toPath(), StandardCopyOption.ATOMIC_MOVE);
      if (srcRL.equals(defaultName(dir))) {
        writeDefault(dir, newRL);
      }
      return rep(true, "Runlogic " + srcRL + " renamed to " + newRL);
    } catch (Exception e) {
      return rep(false, e.getMessage());
    }
  }

  public RLCommonRep setAsDefault(String srcRL) {
    try {
      File dir = runlogicDir(req);
      existing(dir, srcRL);
      writeDefault(dir, srcRL);
      return rep(true, "Runlogic " + srcRL + " is the default");
    } catch (Exception e) {
      return rep(false, e.getMessage());
    }
  }

  /** Deletes srcRL; the default runlogic cannot be deleted. */
  public RLCommonRep delete(String srcRL) {
    try {
      File dir = runlogicDir(req);
      File src = existing(dir, srcRL);
      if (srcRL.equals(defaultName(dir))) {
        return rep(false, "Runlogic " + srcRL + " is the default and cannot be deleted");
      }
      Files.delete(src.toPath());
      return rep(true, "Runlogic " + srcRL + " deleted");
    } catch (Exception e) {
      return rep(false, e.getMessage());
    }
  }

  /** The file of the asked runlogic (else of the default one). */
  public RLDownloadRep download() {
    RLDownloadRep rep = new RLDownloadRep();
    try {
      File dir = runlogicDir(req);
      String rl = req.getRl() != null && !req.getRl().isEmpty() ? req.getRl() : defaultName(dir);
      File file = existing(dir, rl);
      rep.setFileName(file.getName());
      rep.setContent(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
      rep.setStatus(true);
    } catch (Exception e) {
      rep.setStatus(false);
      rep.setMsg(e.getMessage());
    }
    return rep;
  }

  private static File existing(File dir, String name) throws IOException {
    File file = runlogicFile(dir, name);
    if (!file.isFile()) {
      throw new IOException("Runlogic " + name + " does not exist");
    }
    return file;
  }

  private static void writeDefault(File dir, String name) throws IOException {
    Files.write(new File(dir, DEFAULT_FILE).toPath(), name.getBytes(StandardCharsets.UTF_8));
  }

  private static RLCommonRep rep(boolean status, String msg) {
    RLCommonRep rep = new RLCommonRep();
    rep.setStatus(status);
    rep.setMsg(msg);
    return rep;
  }
}
