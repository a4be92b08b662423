package com.cav.script.util;

import com.cav.script.dto.BaseRequest;

import java.io.File;
import java.io.IOException;

import pac1.Bean.Config;

/**
 * Where the scripts of a workspace/profile are: <work>/workspace/<w>/<p>/dorrerio, and a script
 * "project/subproject/name" is at project/subproject/scripts/name below it.
 */
public class ScriptPath {

  public static File profileDir(BaseRequest req) {
    return new File(Config.getWorkPath() + "/workspace/" + req.getWp().getW() + "/" + req.getWp().getP() + "/dorrerio");
  }

  /** The directory of the script "project/subproject/name". */
  public static File scriptDir(BaseRequest req, String script) throws IOException {
    String[] parts = script.split("/");
    if (parts.length != 3) {
      throw new IOException("Script must be given as project/subproject/name: " + script);
    }
    return resolve(profileDir(req), parts[0] + "/" + parts[1] + "/scripts/" + parts[2]);
  }

  /** The file at the relative path below base; an IOException when the path leads out of base. */
  public static File resolve(File base, String relative) throws IOException {
    File root = base.getCanonicalFile();
    File file = relative == null || relative.isEmpty() ? root : new File(root, relative).getCanonicalFile();
    if (!file.toPath().startsWith(root.toPath())) {
      throw new IOException("Path is outside of " + root + ": " + relative);
    }
    return file;
  }
}
