package com.dorrerio.acl.dao;

public interface AclDAO {
}
