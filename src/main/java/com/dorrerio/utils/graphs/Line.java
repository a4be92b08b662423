/*
 * Line-series settings with a point start and a marker. copy() builds a new Line and duplicates
 * the marker through Marker.copy(); a null marker stays null.
 */
package com.dorrerio.utils.graphs;

public class Line {
  
  private int pointStart;
  private Marker marker;
  
  public Line copy() {
    Line line = new Line();
    if (this.marker != null) {
      line.setMarker(this.marker.copy());
    }
    return line;
  }
  
  public int getPointStart() {
    return pointStart;
  }
  
  public void setPointStart(int pointStart) {
    this.pointStart = pointStart;
  }
  
  public Marker getMarker() {
    return marker;
  }
  
  public void setMarker(Marker marker) {
    this.marker = marker;
  }
}
