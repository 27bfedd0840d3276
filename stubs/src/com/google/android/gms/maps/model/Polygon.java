// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): a polygon on the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Polygon {
  private final List<LatLng> points;
  private final Consumer<Polygon> onRemove;

  public Polygon(PolygonOptions options, Consumer<Polygon> onRemove) {
    points = new ArrayList<>(options.points);
    this.onRemove = onRemove;
  }

  public List<LatLng> getPoints() { return new ArrayList<>(points); }

  public void remove() { onRemove.accept(this); }
}
