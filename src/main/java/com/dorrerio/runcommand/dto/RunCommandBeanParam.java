package com.dorrerio.runcommand.dto;

/**
 * One server and the command to run on it, as the run command page sends it.
 */
public class RunCommandBeanParam {
  private String serverName;
  private String serverDisplayName;
  private String serverTime;
  private String testRun;
  private String userName;
  private String userDefindCommad;
  private boolean isOutPutSaveOnServer;
  private String filerKeyword;
  private String subOutputOption = "";
  private int subOutputValue;
  private String groupName;
  private String commandName;
  private String actualCommand;
  private String actualCmdArgs;
  private String cmdUIArgs;
  private String role;
  private String serverType;
  private String viewType;
  private String description;
  private String searchKeyword;
  private boolean isColumnContains;
  private String maxInLineArguments;
  private String separator;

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

  public boolean getIsOutPutSaveOnServer() {
    return isOutPutSaveOnServer;
  }

  public void setIsOutPutSaveOnServer(boolean isOutPutSaveOnServer) {
    this.isOutPutSaveOnServer = isOutPutSaveOnServer;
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

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getCommandName() {
    return commandName;
  }

  public void setCommandName(String commandName) {
    this.commandName = commandName;
  }

  public String getActualCommand() {
    return actualCommand;
  }

  public void setActualCommand(String actualCommand) {
    this.actualCommand = actualCommand;
  }

  public String getActualCmdArgs() {
    return actualCmdArgs;
  }

  public void setActualCmdArgs(String actualCmdArgs) {
    this.actualCmdArgs = actualCmdArgs;
  }

  public String getCmdUIArgs() {
    return cmdUIArgs;
  }

  public void setCmdUIArgs(String cmdUIArgs) {
    this.cmdUIArgs = cmdUIArgs;
  }

  public String getRole() {
    return role;
  }

  public void setRole(String role) {
    this.role = role;
  }

  public String getServerType() {
    return serverType;
  }

  public void setServerType(String serverType) {
    this.serverType = serverType;
  }

  public String getViewType() {
    return viewType;
  }

  public void setViewType(String viewType) {
    this.viewType = viewType;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getSearchKeyword() {
    return searchKeyword;
  }

  public void setSearchKeyword(String searchKeyword) {
    this.searchKeyword = searchKeyword;
  }

  public boolean getIsColumnContains() {
    return isColumnContains;
  }

  public void setIsColumnContains(boolean isColumnContains) {
    this.isColumnContains = isColumnContains;
  }

  public String getMaxInLineArguments() {
    return maxInLineArguments;
  }

  public void setMaxInLineArguments(String maxInLineArguments) {
    this.maxInLineArguments = maxInLineArguments;
  }

  public String getSeparator() {
    return separator;
  }

  public void setSeparator(String separator) {
    this.separator = separator;
  }

  @Override
  public String toString() {
    return "RunCommandBeanParam [serverName=" + serverName + ", serverDisplayName=" + serverDisplayName + ", commandName=" + commandName
        + ", actualCommand=" + actualCommand + ", actualCmdArgs=" + actualCmdArgs + ", userDefindCommad=" + userDefindCommad + "]";
  }
}
