/*
 * Turns work-profile requests into argument strings for the external "nsu_wp_mgr" command, runs it
 * through CmdExec, and maps its output into DTOs. setData first rejects shell metacharacters in
 * the user name, profile and destination path. It then builds arguments according to mode, runs
 * the command except in mode 2, and reports "pass" or "fail", using the command output as the
 * failure message. getProfileList runs the list operation and parses each output line as
 * "name|flag". In every "-u" argument the user "dorrerio" is replaced by "admin", while CmdExec
 * still receives the original name.
 */
package com.dorrerio.workprofile.service.impl;

import com.dorrerio.workprofile.dto.WorkProfileDataReqDTO;
import com.dorrerio.workprofile.dto.WorkProfileDataRespDTO;
import com.dorrerio.workprofile.dto.WorkProfileListReqDTO;
import com.dorrerio.workprofile.dto.WorkProfileListRespDTO;
import com.dorrerio.workprofile.service.WorkProfileService;

import java.util.Vector;
import java.util.regex.Pattern;

import pac1.Bean.CmdExec;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class WorkProfileServiceImpl implements WorkProfileService {
  private String className = "WorkProfileServiceImpl";

  /**
   * A null value counts as acceptable. Quotes, backtick, $, ;, &, |, <, > and backslash are always
   * rejected. Unquoted values also reject any whitespace, while quoted values reject only CR and
   * LF, because they are wrapped in double quotes. For example "my dir" passes when quoted but
   * fails when unquoted.
   */
  private boolean isSafeArg(String value, boolean quoted) {
    if (value == null)
      return true;
    String unsafe = quoted ? "[\"'`$;&|<>\\\\\\r\\n]" : "[\"'`$;&|<>\\\\\\s]";
    return !Pattern.compile(unsafe).matcher(value).find();
  }

  public WorkProfileDataRespDTO setData(WorkProfileDataReqDTO reqData) {
    // Setting all request params in variables
    String userName = reqData.getUserName();
    // Formatting the int as text lets the default -1 fall through every mode branch below.
    String mode = reqData.getMode() + "";
    String profile = reqData.getProfile();
    String destinationPath = reqData.getDestinationPath();
    String link = reqData.getLink() + "";
    String defaultProfile = reqData.getDefaultProfile() + "";
    String netoceanProfile = reqData.getNetoceanProfile() + "";
    String activeProfile = reqData.getActiveProfile();

    // userName and profile go into the command unquoted, so they get the stricter check, while
    // destinationPath is placed inside double quotes.
    if (!isSafeArg(userName, false) || !isSafeArg(profile, false) || !isSafeArg(destinationPath, true)) {
      WorkProfileDataRespDTO invalidResp = new WorkProfileDataRespDTO();
      invalidResp.setStatus("fail");
      invalidResp.setMsg("Invalid characters in request.");
      return invalidResp;
    }

    CmdExec cmdExec = new CmdExec();
    String strCmdArgs = "";;
    // based on mode value command will be created
    if (mode.equals("0")) { // for create profile
      // Example: user "dorrerio", profile "p1", path "default" and defaultProfile 0 give -o create
      // -u admin -p p1 -d "." -D 0.
      strCmdArgs = strCmdArgs + "-o create -u " + (userName.equals("dorrerio") ? "admin" : userName) + " -p " + profile;

      if (destinationPath.equals("default")) {
        strCmdArgs = strCmdArgs + " -d \".\"";
      } else if (!destinationPath.equals("default") && link.equals("0")) {
        strCmdArgs = strCmdArgs + " -d \"" + destinationPath + "\"";
      } else if (!destinationPath.equals("default") && link.equals("1")) {
        strCmdArgs = strCmdArgs + " -d \"" + destinationPath + "\" -l 1";
      }

      strCmdArgs = strCmdArgs + " -D " + defaultProfile;

      if (netoceanProfile.equals("1")) {
        strCmdArgs = strCmdArgs + " -t 1";
      }
    } else if (mode.equals("1")) { // for update profile
      // Update always sends "-d 1 -D 1", whatever the request's path or default flag hold.
      strCmdArgs = strCmdArgs + "-o update -u " + (userName.equals("dorrerio") ? "admin" : userName) + " -p " + profile + " -d 1" + " -D " + 1;

      if (netoceanProfile.equals("1")) {
        strCmdArgs = strCmdArgs + " -t 1";
      }
    } else if (mode.equals("2")) { // no command is run for this mode

    } else if (mode.equals("3")) { // for delete profile
      strCmdArgs = strCmdArgs + "-o delete -u " + (userName.equals("dorrerio") ? "admin" : userName) + " -p " + profile;

      // Deleting the active profile first runs a list command and logs each line. Any exception
      // there is only logged, and the delete still runs.
      if (profile.equals(activeProfile)) {
        try {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "setDefaultProfile", "", "", "method called. ");
        
          String listArgs = "-o list -u " + (userName.equals("dorrerio") ? "admin" : userName);
          Vector<String> result = cmdExec.getResultByCommand("nsu_wp_mgr", listArgs, 0, userName, null);

          for (int i = 0; i < result.size(); i++) {
            if(ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLogAlways(className, "setDefaultProfile", "", "", "Result data ==> Index: " + i + " Data: " + result.get(i).toString());

            String[] data = result.get(i).toString().split("\\|");
          }
        } catch (Exception e) {
          Log.stackTraceLog(className, "setDefaultProfile", "", "", "Exception - ", e);
        }
      }
    }

    WorkProfileDataRespDTO respData = new WorkProfileDataRespDTO();

    // Mode 2 skips the command entirely and always reports "pass".
    if (!mode.equals("2")) {
      Vector<String> result = new Vector<String>();
      // This overload fills result with the command output and returns whether the command
      // succeeded.
      boolean flag = cmdExec.getResultByCommand(result, "nsu_wp_mgr", strCmdArgs, 0, userName, null);

      if (flag) {
        respData.setStatus("pass");
        respData.setMsg("");
      } else {
        respData.setStatus("fail");
        respData.setMsg("");
        StringBuffer msg = new StringBuffer();
        // On failure the message is every output line, each followed by the platform line
        // separator, which replaces the empty message set above.
        for (int i = 0; i < result.size(); i++) {
          msg.append(result.get(i).toString());
          msg.append(System.lineSeparator());
        }
        respData.setMsg(msg.toString());
      }
    } else {
      respData.setStatus("pass");
      respData.setMsg("");
    }

    return respData;
  }

  /**
   * Returns one entry per output line. For example "Default|1" becomes name "Default" with
   * favorite true. Any exception, including a line without a pipe that makes data[1] go out of
   * bounds, is logged and yields null instead of a partial list.
   */
  public WorkProfileListRespDTO[] getProfileList(WorkProfileListReqDTO reqData) {
    /*
     * Each result line holds the profile name and the favorite flag (1 = favorite), separated by a pipe.
     */

    try {
      String userName = reqData.getUserName();
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "getUserProfileList", "", "", "method called. ");
      
      CmdExec cmdExec = new CmdExec();
      String strCmdArgs = "-o list -u " + (userName.equals("dorrerio") ? "admin" : userName);
      Vector<String> result = cmdExec.getResultByCommand("nsu_wp_mgr", strCmdArgs, 0, userName, null);

      // The array is sized to the line count, so every slot is filled by the loop below.
      WorkProfileListRespDTO[] list = new WorkProfileListRespDTO[result.size()];

      for (int i = 0; i < result.size(); i++) {
        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "getUserProfileList", "", "", "Result data ==> Index: " + i + " Data: " + result.get(i).toString());
      
        String[] data = result.get(i).toString().split("\\|");

        WorkProfileListRespDTO ele = new WorkProfileListRespDTO();
        ele.setProfileName(data[0]);
        ele.setFavorite(data[1].equals("1") ? true : false);
        list[i] = ele;
      }

      return list;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getUserProfileList", "", "", "Exception - ", e);
      return null;
    }
  }
}
