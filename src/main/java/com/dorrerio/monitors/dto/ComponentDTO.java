package com.dorrerio.monitors.dto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A component of the driven monitor UI (text box, drop down, table, radio, field set ...).
 */
public class ComponentDTO {

  private String id;
  private String type;
  private String label;
  private String key;
  private String ikey;
  private String args;
  private String value;
  private String defVal;
  private String[] valObj;
  private HashMap valueDefault;
  private String placeholder;
  private String toolTip;
  private String cls;
  private String state;
  private Object style;
  private Object labelStyle;
  private String isQuoteRequired;
  private String useAsOption;
  private String hasCheckbox;
  private String columnSeperator;
  private String keyValueSeperator;
  private String rowSeperator;
  private ValidationDTO validationObj;
  private ArrayList<DropDownDTO> dropDownList;
  private ArrayList<ComponentDTO> dependentComp;
  private ArrayList<ComponentDTO> columnData;
  private ArrayList<ComponentDTO> items;
  private ArrayList<HashMap<String, String>> data;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getIkey() {
    return ikey;
  }

  public void setIkey(String ikey) {
    this.ikey = ikey;
  }

  public String getArgs() {
    return args;
  }

  public void setArgs(String args) {
    this.args = args;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getDefVal() {
    return defVal;
  }

  public void setDefVal(String defVal) {
    this.defVal = defVal;
  }

  public String[] getValObj() {
    return valObj;
  }

  public void setValObj(String[] valObj) {
    this.valObj = valObj;
  }

  public HashMap getValueDefault() {
    return valueDefault;
  }

  public void setValueDefault(HashMap valueDefault) {
    this.valueDefault = valueDefault;
  }

  public String getPlaceholder() {
    return placeholder;
  }

  public void setPlaceholder(String placeholder) {
    this.placeholder = placeholder;
  }

  public String getToolTip() {
    return toolTip;
  }

  public void setToolTip(String toolTip) {
    this.toolTip = toolTip;
  }

  public String getCls() {
    return cls;
  }

  public void setCls(String cls) {
    this.cls = cls;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public Object getStyle() {
    return style;
  }

  public void setStyle(Object style) {
    this.style = style;
  }

  public Object getLabelStyle() {
    return labelStyle;
  }

  public void setLabelStyle(Object labelStyle) {
    this.labelStyle = labelStyle;
  }

  public String getIsQuoteRequired() {
    return isQuoteRequired;
  }

  public void setIsQuoteRequired(String isQuoteRequired) {
    this.isQuoteRequired = isQuoteRequired;
  }

  public String getUseAsOption() {
    return useAsOption;
  }

  public void setUseAsOption(String useAsOption) {
    this.useAsOption = useAsOption;
  }

  public String getHasCheckbox() {
    return hasCheckbox;
  }

  public void setHasCheckbox(String hasCheckbox) {
    this.hasCheckbox = hasCheckbox;
  }

  public String getColumnSeperator() {
    return columnSeperator;
  }

  public void setColumnSeperator(String columnSeperator) {
    this.columnSeperator = columnSeperator;
  }

  public String getKeyValueSeperator() {
    return keyValueSeperator;
  }

  public void setKeyValueSeperator(String keyValueSeperator) {
    this.keyValueSeperator = keyValueSeperator;
  }

  public String getRowSeperator() {
    return rowSeperator;
  }

  public void setRowSeperator(String rowSeperator) {
    this.rowSeperator = rowSeperator;
  }

  public ValidationDTO getValidationObj() {
    return validationObj;
  }

  public void setValidationObj(ValidationDTO validationObj) {
    this.validationObj = validationObj;
  }

  public ArrayList<DropDownDTO> getDropDownList() {
    return dropDownList;
  }

  public void setDropDownList(ArrayList<DropDownDTO> dropDownList) {
    this.dropDownList = dropDownList;
  }

  public ArrayList<ComponentDTO> getDependentComp() {
    return dependentComp;
  }

  public void setDependentComp(ArrayList<ComponentDTO> dependentComp) {
    this.dependentComp = dependentComp;
  }

  public ArrayList<ComponentDTO> getColumnData() {
    return columnData;
  }

  public void setColumnData(ArrayList<ComponentDTO> columnData) {
    this.columnData = columnData;
  }

  public ArrayList<ComponentDTO> getItems() {
    return items;
  }

  public void setItems(ArrayList<ComponentDTO> items) {
    this.items = items;
  }

  public ArrayList<HashMap<String, String>> getData() {
    return data;
  }

  public void setData(ArrayList<HashMap<String, String>> data) {
    this.data = data;
  }

}
