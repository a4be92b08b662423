package pac1.Bean.runcommand;

import com.dorrerio.runcommand.utils.RunCommandUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;

/**
 * Reads the run commands of the command files and runs them. A command runs on this machine (the
 * controller): servers naming another machine are answered with an error, since this server has no
 * agent on them.
 */
public class RunCommand {
  private static final Logger logger = LogManager.getLogger(RunCommand.class);

  private String testRun;

  /** The commands of the system and the user file, in that order. */
  public ArrayList<RunCommandDetailInfoDTO> getRunCommandInfo() {
    Object[] files = new RunCommandFileOperation().getAllFilesCommandsList();
    ArrayList<RunCommandDetailInfoDTO> list = new ArrayList<RunCommandDetailInfoDTO>();
    for (Object lines : files) {
      for (String line : (ArrayList<String>) lines) {
        String[] f = line.split("(?<!\\\\)\\|", -1);
        if (f.length < 17) {
          logger.warn("Skipping run command line with {} fields: {}", f.length, line);
          continue;
        }
        RunCommandDetailInfoDTO dto = new RunCommandDetailInfoDTO();
        dto.setGroupName(f[0]);
        dto.setCommandName(f[1].replace("\\|", "|"));
        dto.setActualCommand(f[2].replace("\\|", "|"));
        dto.setRole(f[3]);
        dto.setServerType(f[4]);
        dto.setSearchKeyword(f[5].replace("\\|", "|"));
        dto.setViewType(f[6]);
        dto.setColumnContains("YES".equalsIgnoreCase(f[7].trim()));
        dto.setSeparator(f[8]);
        dto.setCmdUIArgs(f[9]);
        dto.setMaxInLineArguments(f[10]);
        dto.setActualCmdArgs("");
        dto.setDescription(f[16]);
        ArrayList<java.util.HashMap<String, String>> args = RunCommandUtils.fillCommandArgsToJson(f[9]);
        dto.setCmdUIArgsJson(args == null ? null : new ArrayList<Object>(args));
        list.add(dto);
      }
    }
    return list;
  }

  /** Takes the test run whose output directory saved outputs go to; false when it has none. */
  public boolean getMachineOutBoundInfo(String testRun) {
    this.testRun = testRun;
    return testRun != null && new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun).isDirectory();
  }

  /** Runs each command on its server and fills in status, output and error lines. */
  public ArrayList<RunCommandDTO> runCmdOnMulipleServer(ArrayList<RunCommandDTO> list) {
    for (RunCommandDTO dto : list) {
      Vector<String> out = new Vector<String>();
      Vector<String> err = new Vector<String>();
      dto.setOutput(out);
      dto.setErrMsg(err);
      if (dto.getServerTime() == null || dto.getServerTime().isEmpty()) {
        dto.setServerTime(new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()));
      }
      if (!isThisMachine(dto.getServerName())) {
        err.add("Server " + dto.getServerName() + " cannot be reached from this controller");
        dto.setStatus(false);
        continue;
      }
      RunCommandDetailInfoDTO info = dto.getRunCmdInfoDto();
      String cmd = info.getActualCommand() == null ? "" : info.getActualCommand().trim();
      String args = info.getActualCmdArgs() == null ? "" : info.getActualCmdArgs();
      if (cmd.isEmpty() && dto.getUserDefindCommad() != null) {
        String[] words = dto.getUserDefindCommad().trim().split("\\s+", 2);
        cmd = words[0];
        args = words.length > 1 ? words[1] : "";
      }
      if (cmd.isEmpty()) {
        err.add("No command given");
        dto.setStatus(false);
        continue;
      }
      CmdExec cmdExec = new CmdExec();
      Vector<String> result = new Vector<String>();
      boolean ok = cmdExec.getResultByCommand(result, cmd, args, 0, dto.getUserName(), null);
      if (ok) {
        out.addAll(result);
      } else {
        err.addAll(result);
      }
      dto.setStatus(ok);
    }
    return list;
  }

  /** Writes the output to runcommand/ of the test run's directory (else of the work directory's logs). */
  public void copyOutputOnServer(RunCommandDTO dto, StringBuffer output) {
    String tr = dto.getTestRun() != null && !dto.getTestRun().isEmpty() ? dto.getTestRun() : testRun;
    File dir = tr != null && new File(Config.getWorkPath() + "/webapps/logs/TR" + tr).isDirectory()
        ? new File(Config.getWorkPath() + "/webapps/logs/TR" + tr + "/runcommand")
        : new File(Config.getWorkPath() + "/logs/runcommand");
    String name = (dto.getServerDisplayName() + "_" + dto.getRunCmdInfoDto().getCommandName()).replaceAll("[^A-Za-z0-9_.-]", "_") + "_"
        + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".txt";
    try {
      dir.mkdirs();
      Files.write(new File(dir, name).toPath(), output.toString().getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      logger.error("Cannot save the output of {} in {}", name, dir, e);
    }
  }

  private static boolean isThisMachine(String server) {
    if (server == null || server.isEmpty() || server.equalsIgnoreCase("localhost") || server.equals("127.0.0.1") || server.equals("::1")) {
      return true;
    }
    try {
      InetAddress local = InetAddress.getLocalHost();
      return server.equalsIgnoreCase(local.getHostName()) || server.equals(local.getHostAddress());
    } catch (IOException e) {
      return false;
    }
  }
}
