// Stand-in for the called google-maps-services classes (its client can't be pointed at another host: the base-URL override is package-private): reverse geocoding.
package com.google.maps;

public final class GeocodingApi {
  private GeocodingApi() {}

  public static GeocodingApiRequest newRequest(GeoApiContext context) { return new GeocodingApiRequest(context); }
}
