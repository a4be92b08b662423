package com.dorrerio.acl.exception;

public class ACLCustomException {
}
