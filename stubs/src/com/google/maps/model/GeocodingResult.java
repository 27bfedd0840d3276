// Stand-in for the called google-maps-services classes (its client can't be pointed at another host: the base-URL override is package-private): one geocoding answer.
package com.google.maps.model;

public class GeocodingResult {
  public String placeId;
  public String formattedAddress;
  public String[] types;
}
