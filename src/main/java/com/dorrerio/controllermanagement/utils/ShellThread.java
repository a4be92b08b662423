/*
 * Runs nsu_manage_controller as appuser, with the arguments given at construction, when an
 * executor invokes call(); it keeps the output lines in outputData and returns them as
 * Vector.toString text such as "[line1, line2]".
 */
package com.dorrerio.controllermanagement.utils;

import java.util.Vector;
import java.util.concurrent.Callable;

import pac1.Bean.CmdExec;

class ShellThread implements Callable<String> {

	private static String className = "ShellThread";
	
	private String cmdArgs;
	
	/**
	 * Each call() replaces this vector, and being package-private it is readable only from this
	 * package.
	 */
	Vector<String> outputData = new Vector<String>();
	
	public ShellThread(String cmdArgs) {
		this.cmdArgs = cmdArgs;
	}

	@Override
	public String call() throws Exception {
		String shell_name = "nsu_manage_controller";
		CmdExec cmdExec = new CmdExec();
		outputData = cmdExec.getResultByCommand(shell_name,cmdArgs.toString(),1,"appuser","appuser");
		return outputData.toString();
	}
}
