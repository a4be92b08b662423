/*
 * Declares one call that builds help content from a String-to-String map.
 */
package com.dorrerio.web.service;

import java.util.HashMap;

public interface HelpService
{
  public StringBuilder helpContent(HashMap<String, String> data);
}
