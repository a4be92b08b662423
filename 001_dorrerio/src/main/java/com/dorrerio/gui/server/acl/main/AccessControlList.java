package com.dorrerio.gui.server.acl.main;

public class AccessControlList {
}
