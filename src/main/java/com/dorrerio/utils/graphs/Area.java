/*
 * Plot settings with a point start and a marker. copy() builds a new Area and duplicates the
 * marker through Marker.copy(); a null marker stays null.
 */
package com.dorrerio.utils.graphs;

public class Area {

  private int pointStart;
  private Marker marker;

  public Area copy() {
    Area area = new Area();
    if (this.marker != null) {
      area.setMarker(this.marker.copy());
    }
    return area;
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
