package com.dorrerio.acl.queries;

public class ACLQueries {
}
