package com.dorrerio.acl.logger;

public class ACLLogger {
}
