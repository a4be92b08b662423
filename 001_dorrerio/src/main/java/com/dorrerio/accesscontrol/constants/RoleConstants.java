package com.dorrerio.accesscontrol.constants;

public class RoleConstants {
}
