/*
 * Holds static defaults: a host name, a port and an executor thread count.
 */
package com.dorrerio.web.httpclient;

public class TSDBAlertManagerConfiguration
{

	private static String hostAddress = "localhost";
	private static int port = 8081;
	private static int totalExecutorThreads = 5;
}
