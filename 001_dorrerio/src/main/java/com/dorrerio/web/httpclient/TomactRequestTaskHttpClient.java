package com.dorrerio.web.httpclient;

public class TomactRequestTaskHttpClient {
}
