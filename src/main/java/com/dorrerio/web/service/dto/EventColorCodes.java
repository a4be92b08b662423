package com.dorrerio.web.service.dto;

/**
 * The Class EventColorCodes.
 */
public class EventColorCodes {
  
  /** The Constant CRITICAL_SEVERITY_COLOR_CODE. */
	public static final String CRITICAL_SEVERITY_COLOR_CODE = "#FF8484";
  
  /** The Constant MAJOR_SEVERITY_COLOR_CODE. */
	public static final String MAJOR_SEVERITY_COLOR_CODE = "#FFB5B5";
  
  /** The Constant MINOR_SEVERITY_COLOR_CODE. */
	public static final String MINOR_SEVERITY_COLOR_CODE = "#FFDBDB";
	  
	/** The Constant ROW_BACKGROUND_COLOR_CODE. */
	public static final String ROW_BACKGROUND_COLOR_CODE = "#ff848424";
	
	/** The Constant INFO_SEVERITY_COLOR_CODE. */
	public static final String INFO_SEVERITY_COLOR_CODE = "#b7d8b7";
}
