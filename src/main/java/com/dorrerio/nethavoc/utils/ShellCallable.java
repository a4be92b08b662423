package com.dorrerio.nethavoc.utils;

import java.util.Vector;
import java.util.concurrent.Callable;

import pac1.Bean.CmdExec;

/**
 * Holds the arguments for one CmdExec extended command run. The output replaces list.
 */
public class ShellCallable implements Callable<Vector<String>>
{
  private Vector<String> list = null;
  private String cmd = null;
  private String args = null;
  private int cmdType;
  private String userName = null;
  private String runAsUser = null;
  private String procName = null;
  private String eof = null;
  
  public ShellCallable(Vector<String> list, String cmd, String args, int cmdType, String userName, String runAsUser, String procName, String eof)
  {
    this.list = list;
    this.cmd = cmd;
    this.args = args;
    this.cmdType = cmdType;
    this.userName = userName;
    this.runAsUser = runAsUser;
    this.procName = procName;
    this.eof = eof;
  }
  
  public String getEof() {
		return eof;
	}

	public void setEof(String eof) {
		this.eof = eof;
	}

public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public int getCmdType() {
		return cmdType;
	}

	public void setCmdType(int cmdType) {
		this.cmdType = cmdType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRunAsUser() {
		return runAsUser;
	}

	public void setRunAsUser(String runAsUser) {
		this.runAsUser = runAsUser;
	}

	public String getProcName() {
		return procName;
	}

	public void setProcName(String procName) {
		this.procName = procName;
	}

	public Vector<String> getList() {
		return list;
	}

	public void setList(Vector<String> list) {
		this.list = list;
	}

/**
 * Every Exception is caught, so only Errors reach the caller. A second call passes the previous
 * output back in as list.
 */
public Vector<String> call() throws Exception
  {
    CmdExec cmd=null;
    try 
    {
      cmd = new CmdExec();
      // this.cmd is needed because the local CmdExec variable shadows the field.
      list = cmd.getResultByCommandExtendedVersion(list, this.cmd, args, cmdType, userName, runAsUser, procName, eof);
      cmd=null;
    }
    catch(Exception e)
    {
      // On failure, list keeps its previous contents.
      e.printStackTrace();
      cmd=null;
    }
    finally
    {
      cmd=null;
    }
    return list;
  }
  
}
