package pac1.Bean.runcommand;

import java.util.Vector;

/**
 * A command to run on one server, and its result: status, the output lines, or the error lines.
 */
public class RunCommandDTO {
  private String serverName;
  private String serverDisplayName;
  private String serverTime;
  private String testRun;
  private String userName;
  private String userDefindCommad;
  private boolean outPutSaveOnServer;
  private String filerKeyword;
  private String subOutputOption;
  private int subOutputValue;
  private RunCommandDetailInfoDTO runCmdInfoDto;
  private boolean status;
  private Vector<String> output;
  private Vector<String> errMsg;

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getServerDisplayName() {
    return serverDisplayName;
  }

  public void setServerDisplayName(String serverDisplayName) {
    this.serverDisplayName = serverDisplayName;
  }

  public String getServerTime() {
    return serverTime;
  }

  public void setServerTime(String serverTime) {
    this.serverTime = serverTime;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserDefindCommad() {
    return userDefindCommad;
  }

  public void setUserDefindCommad(String userDefindCommad) {
    this.userDefindCommad = userDefindCommad;
  }

  public boolean isOutPutSaveOnServer() {
    return outPutSaveOnServer;
  }

  public void setOutPutSaveOnServer(boolean outPutSaveOnServer) {
    this.outPutSaveOnServer = outPutSaveOnServer;
  }

  public String getFilerKeyword() {
    return filerKeyword;
  }

  public void setFilerKeyword(String filerKeyword) {
    this.filerKeyword = filerKeyword;
  }

  public String getSubOutputOption() {
    return subOutputOption;
  }

  public void setSubOutputOption(String subOutputOption) {
    this.subOutputOption = subOutputOption;
  }

  public int getSubOutputValue() {
    return subOutputValue;
  }

  public void setSubOutputValue(int subOutputValue) {
    this.subOutputValue = subOutputValue;
  }

  public RunCommandDetailInfoDTO getRunCmdInfoDto() {
    return runCmdInfoDto;
  }

  public void setRunCmdInfoDto(RunCommandDetailInfoDTO runCmdInfoDto) {
    this.runCmdInfoDto = runCmdInfoDto;
  }

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public Vector<String> getOutput() {
    return output;
  }

  public void setOutput(Vector<String> output) {
    this.output = output;
  }

  public Vector<String> getErrMsg() {
    return errMsg;
  }

  public void setErrMsg(Vector<String> errMsg) {
    this.errMsg = errMsg;
  }
}
