package com.dorrerio.utils.graphs;

public class Title {
  
  private String text;
  
  /**
   * Returns a new instance with the same text.
   */
  public Title copy() {
    Title title = new Title();
    title.setText(this.text);
    return title;
  }
  
  public String getText() {
    return text;
  }
  
  public void setText(String text) {
    this.text = text;
  }
}
