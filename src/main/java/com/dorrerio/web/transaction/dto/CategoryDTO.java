package com.dorrerio.web.transaction.dto;

/**
 * A category of a compare table: its name and the field it groups by.
 */
public class CategoryDTO {

  private String name;
  private String cateField;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCateField() {
    return cateField;
  }

  public void setCateField(String cateField) {
    this.cateField = cateField;
  }

}
