// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): a marker on the map.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
  private LatLng position;
  private float rotation;
  private final Consumer<Marker> onRemove;

  public Marker(MarkerOptions options, Consumer<Marker> onRemove) {
    position = options.position;
    rotation = options.rotation;
    this.onRemove = onRemove;
  }

  public LatLng getPosition() { return position; }

  public void setPosition(LatLng position) { this.position = position; }

  public float getRotation() { return rotation; }

  public void setRotation(float rotation) { this.rotation = rotation; }

  public void remove() { onRemove.accept(this); }
}
