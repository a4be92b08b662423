package com.dorrerio.web.dto.cavtable;

import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A column of a table header: its label, the row key it shows, its type (2 a date, 8 icons chosen
 * by value through definition) and its filter. Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TableHeaderCols {

  private String label;
  private String key;
  private int type;
  private List<IconDefination> definition;
  private HeaderFilters filter;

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

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public List<IconDefination> getDefinition() {
    return definition;
  }

  public void setDefinition(List<IconDefination> definition) {
    this.definition = definition;
  }

  public HeaderFilters getFilter() {
    return filter;
  }

  public void setFilter(HeaderFilters filter) {
    this.filter = filter;
  }

}
