package com.dorrerio.commons.http;

public class cm_http_monitor {
}
