package com.dorrerio.cavmon.client;

import java.io.PrintStream;

/**
 * Runs commands and moves files on a monitored server through its monitoring agent.
 */
public interface AdminServerInterf {

  boolean runCommand(String command, PrintStream output);

  boolean uploadFile(String localPath, String remotePath);

  void setTimeout(int timeoutMillis);

  void setIgnoreServer(boolean ignoreServer);

  void setLoggingEnable(boolean loggingEnable);
}
