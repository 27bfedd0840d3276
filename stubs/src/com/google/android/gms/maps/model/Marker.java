// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): a marker on the map.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
  private LatLng position;
  private BitmapDescriptor icon;
  private float rotation;
  private final String title;
  private final Consumer<Marker> onRemove;

  public Marker(MarkerOptions options, Consumer<Marker> onRemove) {
    position = options.position;
    icon = options.icon;
    rotation = options.rotation;
    title = options.title;
    this.onRemove = onRemove;
  }

  public LatLng getPosition() { return position; }

  public void setPosition(LatLng position) { this.position = position; }

  public float getRotation() { return rotation; }

  public void setRotation(float rotation) { this.rotation = rotation; }

  public BitmapDescriptor getIcon() { return icon; }

  public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

  public String getTitle() { return title; }

  public void remove() { onRemove.accept(this); }
}
