// Stand-in for the called google-maps-services classes (its client can't be pointed at another host: the base-URL override is package-private): the key and the host (the server that the setting udid.backend names, else Google's).
package com.google.maps;

public class GeoApiContext {
  final String apiKey;
  final String base;

  GeoApiContext(String apiKey) {
    this.apiKey = apiKey;
    String host = System.getProperty("udid.backend", "https://maps.googleapis.com/");
    this.base = host.endsWith("/") ? host : host + "/";
  }

  public static class Builder {
    private String apiKey;

    public Builder apiKey(String apiKey) { this.apiKey = apiKey; return this; }

    public GeoApiContext build() { return new GeoApiContext(apiKey); }
  }
}
