/*
 * Declares one call returning the theme options as a single string.
 */
package com.dorrerio.web.service;

public interface ThemeServices
{

	String getThemeOptions();

}
