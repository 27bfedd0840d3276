// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): what a new polygon looks like.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
  final List<LatLng> points = new ArrayList<>();
  int fillColor;
  int strokeColor;
  float strokeWidth = 10f;
  boolean clickable;

  public PolygonOptions add(LatLng point) { points.add(point); return this; }

  public PolygonOptions addAll(Iterable<LatLng> points) {
    for (LatLng point : points) this.points.add(point);
    return this;
  }

  public PolygonOptions fillColor(int color) { fillColor = color; return this; }

  public PolygonOptions strokeColor(int color) { strokeColor = color; return this; }

  public PolygonOptions strokeWidth(float width) { strokeWidth = width; return this; }

  public PolygonOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
}
