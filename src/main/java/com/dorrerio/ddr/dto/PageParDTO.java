/*
 * Holds one parameter's name, value and encoded form, all set once by the constructor.
 */
package com.dorrerio.ddr.dto;

public class PageParDTO {
  
  String name = "", value = "", encoded; 

  public PageParDTO(String eachParameter, String paramValue , String encodedVal)
  {
    name = eachParameter;
    value = paramValue;
    encoded = encodedVal;
  }
}
