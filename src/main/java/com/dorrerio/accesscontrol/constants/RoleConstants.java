package com.dorrerio.accesscontrol.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the permission levels of roles (NoPermission 0, ReadOnly 4, ReadWrite 6), by level.
 */
public class RoleConstants {

  public static final Map<Integer, String> REVERSED_PERMISSION_LEVELS = new HashMap<Integer, String>();
  static {
    REVERSED_PERMISSION_LEVELS.put(0x0, "NoPermission");
    REVERSED_PERMISSION_LEVELS.put(0x4, "ReadOnly");
    REVERSED_PERMISSION_LEVELS.put(0x6, "ReadWrite");
  }
}
