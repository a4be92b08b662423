package pac1.Bean.runcommand;

import java.util.ArrayList;

/**
 * One command of the run command files: a line of 17 '|'-separated fields (see RunCommandFileOperation).
 */
public class RunCommandDetailInfoDTO {
  private String groupName;
  private String commandName;
  private String actualCommand;
  private String actualCmdArgs;
  private String cmdUIArgs;
  private ArrayList<Object> cmdUIArgsJson;
  private boolean columnContains;
  private String role;
  private String serverType;
  private String viewType;
  private String searchKeyword;
  private String maxInLineArguments;
  private String separator;
  private String description;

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

  public ArrayList<Object> getCmdUIArgsJson() {
    return cmdUIArgsJson;
  }

  public void setCmdUIArgsJson(ArrayList<Object> cmdUIArgsJson) {
    this.cmdUIArgsJson = cmdUIArgsJson;
  }

  public boolean isColumnContains() {
    return columnContains;
  }

  public void setColumnContains(boolean columnContains) {
    this.columnContains = columnContains;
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

  public String getSearchKeyword() {
    return searchKeyword;
  }

  public void setSearchKeyword(String searchKeyword) {
    this.searchKeyword = searchKeyword;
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

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
