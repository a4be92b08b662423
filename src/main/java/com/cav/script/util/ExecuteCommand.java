package com.cav.script.util;

import java.util.Vector;

import pac1.Bean.CmdExec;

/**
 * Runs a product tool (see pac1.Bean.CmdExec) and gives its output lines; the last line starts with
 * "ERROR" when the tool failed.
 */
public class ExecuteCommand {

  public static Vector<String> execute(String cmd, String args) {
    return new CmdExec().getResultByCommand(cmd, args, 0, null, null);
  }
}
