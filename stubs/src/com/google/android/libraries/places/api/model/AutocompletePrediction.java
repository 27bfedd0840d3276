// Stand-in for the Google Places SDK (only an unusable version is served): one suggestion for the text typed.
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {
  private final String placeId;

  public AutocompletePrediction(String placeId) { this.placeId = placeId; }

  public String getPlaceId() { return placeId; }
}
