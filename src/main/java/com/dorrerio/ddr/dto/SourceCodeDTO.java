/*
 * Pairs a line number with the code text of that line. Both are set only in the constructor, and
 * the class has no accessors.
 */
package com.dorrerio.ddr.dto;

public class SourceCodeDTO {

  private String lineNumber;
  private String code;

  public SourceCodeDTO(String line, String sCode) {
    this.lineNumber = line;
    this.code = sCode;
  }

}
