/*
 * Runs the build_upgrade command as appuser, with the arguments given at construction, when an
 * executor invokes call(); the command's output is discarded and call() always returns null.
 */
package com.dorrerio.controllermanagement.utils;

import java.util.concurrent.Callable;

import pac1.Bean.CmdExec;

class BuildThread implements Callable<Integer> {
	
	private static String className = "BuildThread";

	private String cmdArgs;
	
	public BuildThread(String cmdArgs) {
		this.cmdArgs = cmdArgs;
	}
	
	@Override
	public Integer call() throws Exception {
		String shell_name = "build_upgrade";
		CmdExec cmdExec = new CmdExec();
		cmdExec.getResultByCommand(shell_name,cmdArgs.toString(),1,"appuser","appuser");
		return null;
	}
}
