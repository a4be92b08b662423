package com.dorrerio.acl.utils;

public class ACLCommonUtils {
}
