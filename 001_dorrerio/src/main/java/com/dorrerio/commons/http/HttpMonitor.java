package com.dorrerio.commons.http;

public class HttpMonitor {
}
