// Stand-in for the called google-maps-services classes (its client can't be pointed at another host: the base-URL override is package-private): a point.
package com.google.maps.model;

public class LatLng {
  public double lat;
  public double lng;

  public LatLng(double lat, double lng) {
    this.lat = lat;
    this.lng = lng;
  }

  @Override
  public String toString() { return lat + "," + lng; }
}
