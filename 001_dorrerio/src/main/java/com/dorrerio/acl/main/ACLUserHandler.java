package com.dorrerio.acl.main;

public class ACLUserHandler {
}
