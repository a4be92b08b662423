package com.dorrerio.tsdb.dto.db;

/**
 * One condition of a query's WHERE clause: column, value type ("string" or "number"), value and the
 * operator (AND/OR) that joins it to the condition before.
 */
public class FilterDTO {
  private String column;
  private String type;
  private String value;
  private String operator;

  public String getColumn() {
    return column;
  }

  public void setColumn(String column) {
    this.column = column;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  @Override
  public String toString() {
    return "FilterDTO [column=" + column + ", type=" + type + ", value=" + value + ", operator=" + operator + "]";
  }
}
