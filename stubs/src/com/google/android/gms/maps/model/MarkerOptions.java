// Stand-in for the Google Maps SDK (it renders through Google Play services, which these machines lack): what a new marker looks like and where it stands.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  LatLng position;
  BitmapDescriptor icon;
  float anchorU = 0.5f;
  float anchorV = 1f;
  float rotation;
  String title;

  public MarkerOptions position(LatLng position) { this.position = position; return this; }

  public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

  public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

  public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }

  public MarkerOptions title(String title) { this.title = title; return this; }

  public LatLng getPosition() { return position; }
}
