package com.dorrerio.accesscontrol.service.impl;

public class RoleServiceImpl {
}
