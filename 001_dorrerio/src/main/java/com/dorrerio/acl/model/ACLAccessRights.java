package com.dorrerio.acl.model;

public class ACLAccessRights {
}
